/*
 * Retrofit interface that issues a GET for banner_response.php and returns the raw, unparsed
 * response body.
 */
package com.solrario.sketchartphotoeditor.RetrfitJsonData;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

public interface BannerApi {

    @GET("banner_response.php")
    Call<ResponseBody> fetchBanner();

}
