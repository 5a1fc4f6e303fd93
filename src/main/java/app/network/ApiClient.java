package app.network;

import app.api.ApiConfig;
import app.api.ApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    
    public static ApiClient instance2;
    public ApiService service;
    
    public ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .a(new LogInterceptor())
                .b(60, TimeUnit.SECONDS)
                .e(60, TimeUnit.SECONDS)
                .d(60, TimeUnit.SECONDS)
                .c(true);

        service = new Retrofit.Builder()
                .baseUrl(ApiConfig.HOST_ONE)
                .client(builder.a())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
    
    /**
     * 释放资源
     */
    public static void release() {
        if(instance2 !=null){
            instance2 = null;
        }
    }
    public static ApiClient getInstance() {
        synchronized (ApiClient.class) {
            if (instance2 == null) {
                instance2 = new ApiClient();
            }
        }
        return instance2;
    }

    public ApiService getService() {
        return service;
    }

}
