package com.solrario.sketchartphotoeditor.RetrfitJsonData;

import d.N;

public interface BannerApi {

    /**
     * This path is relative and is resolved against the base URL the Retrofit instance was built
     * with.
     */
    @f.a.d_2("banner_response.php")
    f.b_2<N> fetchBanner();

}
