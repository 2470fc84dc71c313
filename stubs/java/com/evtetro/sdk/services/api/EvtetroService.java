// Stand-in for the map SDK: the base of its Retrofit web service requests.
package com.evtetro.sdk.services.api;

import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class EvtetroService<T, S> {
    private final Class<S> serviceType;
    private Call<T> call;

    protected EvtetroService(Class<S> serviceType) {
        this.serviceType = serviceType;
    }

    public abstract String baseUrl();

    public abstract Call<T> initializeCall();

    public GsonBuilder getGsonBuilder() {
        return new GsonBuilder();
    }

    /** The Retrofit service; with interceptors it carries the region and analytics headers. */
    public S getLoginService(boolean withInterceptors) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (withInterceptors) {
            client.addInterceptor(new RegionInterceptor());
            client.addInterceptor(new AnalyticsInterceptor());
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(getGsonBuilder().create()))
                .build();
        return retrofit.create(serviceType);
    }

    protected Call<T> getCall() {
        if (call == null) {
            call = initializeCall();
        }
        return call;
    }

    public Response<T> executeCall() throws IOException {
        return getCall().execute();
    }

    public void enqueueCall(Callback<T> callback) {
        getCall().enqueue(callback);
    }
}
