/*
 * Builds one Retrofit service for the app's API and hands it out through a lazily created shared
 * instance. getInstance creates the client on first use under a class lock. release drops that
 * instance, so the next getInstance builds a fresh client and service.
 */
package app.network;

import app.api.ApiConfig;
import app.api.ApiInterface;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    
    public static ApiClient instance;
    public ApiInterface service;
    
    public ApiClient() {
        // Every call goes through LogInterceptor and may wait up to 60 seconds to connect, read or
        // write. OkHttp may also retry a call after a connection failure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new LogInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // Responses are parsed with Gson, and calls can be returned as RxJava 2 types.
        service = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiInterface.class);
    }
    
    /**
     * 释放资源
     */
    public static void release() {
        if(instance !=null){
            instance = null;
        }
    }
    public static ApiClient getInstance() {
        synchronized (ApiClient.class) {
            if (instance == null) {
                instance = new ApiClient();
            }
        }
        return instance;
    }

    public ApiInterface getService() {
        return service;
    }

}
