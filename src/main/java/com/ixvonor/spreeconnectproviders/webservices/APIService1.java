package com.ixvonor.spreeconnectproviders.webservices;

import android.content.Context;

/**
 * Builds the APIs whose paths start at the folder above APIService's ("webservice/...").
 */
public class APIService1 {
    public static final String BASE_URL = "http://provider-portal.example/admin/";

    public static <S> S createService(Context context, Class<S> serviceClass) {
        return APIService.createService(BASE_URL, serviceClass);
    }
}
