package com.cylelin.android.gpstracker.di.interceptor;

import com.cylelin.android.gpstracker.mvp.model.User;

import java.io.IOException;

import m.B;
import m.C;
import m.J;
import m.N;

public class AuthTokenInterceptor implements C {

    private String token;

    @Override
    public N a(C.a_2 chain) throws IOException {

        J request = chain.request();
        long dataRespons = System.currentTimeMillis();

        // Appends the current time as the "dc" query parameter
        B.a_2 builder = request.g().i();
        builder.b("dc", "" + dataRespons);

        N response;
        B headers = builder.a();
        System.out.println("attaching data:" + dataRespons);

        J.a_2 builderRequest;
        if(token!=null) {
            System.out.println("Token found");
            builderRequest = request.f();
            builderRequest.a(headers);
            builderRequest.a("x-auth-token", token);
        }else {
            builderRequest = request.f();
            builderRequest.a(headers);
        }

        response = chain.a(builderRequest.a());

        return response;
    }

    public void setUser(User user){
        token = user!=null && user.getToken()!=null ? user.getToken() : null;
    }
}
