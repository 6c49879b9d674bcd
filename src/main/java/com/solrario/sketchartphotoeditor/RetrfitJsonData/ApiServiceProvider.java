/*
 * Creates the BannerApi service from the shared Retrofit instance, using the base URL taken from
 * ApiConfig.
 */
package com.solrario.sketchartphotoeditor.RetrfitJsonData;

import app.sketch.editor.ApiConfig;

public class ApiServiceProvider {


    public static final String BASE_URL = ApiConfig.BASE_URL;


    /**
     * RetrofitClient keeps its first instance, so this URL takes effect only on the first call.
     */
    public static BannerApi getApiService(){
        return RetrofitClient.createClient(BASE_URL).create(BannerApi.class);
    }


}
