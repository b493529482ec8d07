/*
 * Builds an ApiService whose Observables carry Gson-parsed responses. host() lets the
 * guide.api.host system property replace the base URL a caller passes in.
 */
package com.jalretro.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口服务；系统属性 guide.api.host 可把请求指向别的服务器
 */
public class ApiClient {

    public static final String HOST_PROPERTY = "guide.api.host";

    /**
     * A new Retrofit instance is built on every call. Retrofit rejects a base URL without a
     * trailing slash, so both hosts and overrides must end with one.
     */
    public static ApiService create(String host) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host(host))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }

    public static String host(String host) {
        String override = System.getProperty(HOST_PROPERTY);
        if (override != null && override.trim().length() > 0) {
            return override.trim();
        }
        return host;
    }
}
