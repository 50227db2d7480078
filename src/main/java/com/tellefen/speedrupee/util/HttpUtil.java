/*
 * Builds one Retrofit instance and uses it for every service interface. Gson reads the JSON, and
 * the RxJava 1 call adapter lets methods return Observable.
 */
package com.tellefen.speedrupee.util;

import com.example.skn.framework.http.Api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on the Api base URL, answering as RxJava Observables read by Gson.
 */
public class HttpUtil {

    /**
     * Created on the first getDefault call and reused for the life of the process.
     */
    private static Retrofit retrofit;

    /**
     * synchronized keeps two threads from both building an instance on the first call.
     * Api.getBaseUrl() is read only at that moment.
     */
    public static synchronized <T> T getDefault(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Api.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        // Each call returns a new service proxy, and all of them share the one client.
        return retrofit.create(service);
    }
}
