/*
 * Rewrites each outgoing OkHttp request before passing it down the chain. The URL gains a dc query
 * parameter holding the current epoch milliseconds. An x-auth-token header is added only when
 * setUser has stored a token, so requests reflect the most recent setUser call.
 */
package com.cylelin.android.gpstracker.di.interceptor;

import com.cylelin.android.gpstracker.mvp.model.User;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthTokenInterceptor implements Interceptor {

    /**
     * Stays null until setUser gets a user that has a token. A null user, or a user without a
     * token, resets it to null.
     */
    private String token;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        long dataRespons = System.currentTimeMillis();

        // Appends the current time as the "dc" query parameter
        HttpUrl.Builder builder = request.url().newBuilder();
        builder.addQueryParameter("dc", "" + dataRespons);

        Response response;
        HttpUrl headers = builder.build();
        System.out.println("attaching data:" + dataRespons);

        Request.Builder builderRequest;
        if(token!=null) {
            System.out.println("Token found");
            builderRequest = request.newBuilder();
            builderRequest.url(headers);
            // header() replaces any existing x-auth-token value instead of adding a second one.
            builderRequest.header("x-auth-token", token);
        }else {
            builderRequest = request.newBuilder();
            builderRequest.url(headers);
        }

        response = chain.proceed(builderRequest.build());

        return response;
    }

    public void setUser(User user){
        token = user!=null && user.getToken()!=null ? user.getToken() : null;
    }
}
