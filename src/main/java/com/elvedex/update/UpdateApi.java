/*
 * Retrofit interface that declares a single GET request returning update data as a CheckResponse.
 */
package com.elvedex.update;

import com.elvedex.update.response.CheckResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UpdateApi {

    @GET("/wnl/api/update.json")
    Call<CheckResponse> checkUpdate();

}
