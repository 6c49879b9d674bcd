package com.solrario.sketchartphotoeditor.RetrfitJsonData;

import d.F;

import f.m;
import f.y;

public class RetrofitClient {

    private static y retrofit;

    /**
     * Builds the Retrofit instance with the logging client on the first call only. Later calls
     * return that same instance and ignore their baseUrl.
     */
    public static y createClient(String baseUrl){

        d.b.a_2 _loggingInterceptor =  new d.b.a_2();
        _loggingInterceptor.a(d.b.a_2.a_3.BODY);

        //Creating the client
        F.a_2 httpClient = new F.a_2();
        httpClient.a(_loggingInterceptor);
        F client = httpClient.a();

        //creating retrofit object
        if (retrofit == null) {
            retrofit = new y
                    .a_2()
                    .a(baseUrl)
                    .a(m.a())

                    //Adding the client to retrofit
                    .a(client)

                    //Building retrofit object
                    .a();
        }

        return retrofit;
    }

}
