package com.ixvonor.spreeconnectproviders.webservices;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the web service APIs on the server's webservice folder. Callbacks arrive on the main
 * thread. The Context is not needed; several callers pass one that was never set.
 */
public class APIService {
    public static final String BASE_URL = "http://provider-portal.example/admin/webservice/";

    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static <S> S createService(Context context, Class<S> serviceClass) {
        return createService(BASE_URL, serviceClass);
    }

    static <S> S createService(String baseUrl, Class<S> serviceClass) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build()
                .create(serviceClass);
    }
}
