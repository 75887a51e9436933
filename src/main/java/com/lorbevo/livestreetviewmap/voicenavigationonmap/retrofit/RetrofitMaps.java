/*
 * Retrofit interface for a directions JSON GET. getDistanceDuration adds units, origin,
 * destination and mode as query parameters, and the reply is read as an Example.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.retrofit;

import com.lorbevo.livestreetviewmap.voicenavigationonmap.routefindersernior.Example;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitMaps {

    @GET("api/directions/json?key=")
    Call<Example> getDistanceDuration(@Query("units") String units, @Query("origin") String origin, @Query("destination") String destination, @Query("mode") String mode);

}
