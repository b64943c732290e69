package com.dalveno.generic.retrofitServiceImpl;

/** Receives every result a request class reports, success or error alike. */
public interface ApiResultListener {

    void onResult(ApiResult apiResult);
}
