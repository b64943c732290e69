package com.dalveno.generic.retrofitServiceImpl;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that hands every reply, successful or not, to onResponse and every transport
 * or conversion failure to onFailure, without the call.
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    protected final Context context;

    public RetrofitCallback(Context context) {
        this.context = context;
    }

    public abstract void onResponse(Response<T> response);

    public abstract void onFailure(Throwable throwable);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        onResponse(response);
    }

    @Override
    public final void onFailure(Call<T> call, Throwable throwable) {
        onFailure(throwable);
    }
}
