package com.velnetia.android.sdk;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The paygate's calls. Each takes its absolute address, so the base URL of the Retrofit instance
 * is never used.
 */
interface VelnetiaService {

    @GET
    Observable<String> initiatePayment(@Url String url);

    /**
     * Posts the map as JSON. The raw Map takes each caller's map; Retrofit refuses wildcard types.
     */
    @POST
    Observable<AuthModel> auth(@Url String url, @Body Map body);
}
