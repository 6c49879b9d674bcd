/*
 * Lazily builds a single Retrofit instance with a Gson converter and an OkHttp client that logs
 * full request and response bodies, then returns it on every call.
 */
package com.solrario.sketchartphotoeditor.RetrfitJsonData;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * This is cached for the life of the process. Once it is set, later baseUrl arguments have no
     * effect.
     */
    private static Retrofit retrofit;

    public static Retrofit createClient(String baseUrl){

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // The BODY level logs the headers and bodies of both requests and responses.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        //Creating the client
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(loggingInterceptor);
        OkHttpClient client = httpClientBuilder.build();

        //creating retrofit object
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())

                    //Adding the client to retrofit
                    .client(client)

                    //Building retrofit object
                    .build();
        }

        return retrofit;
    }

}
