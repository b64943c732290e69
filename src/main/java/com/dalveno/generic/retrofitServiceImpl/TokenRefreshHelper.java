package com.dalveno.generic.retrofitServiceImpl;

import android.content.Context;

import com.dalveno.seliconPlus.whiteHorse.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the auth server for a new token after a 401 and keeps it in the app's preferences. The
 * request runs in the background, so callers on any thread go on at once; a failed refresh is only
 * printed.
 */
public class TokenRefreshHelper {

    private static final OkHttpClient client = new OkHttpClient();

    public static void refreshToken(Context context) {
        Context appContext = context.getApplicationContext();
        Request request = new Request.Builder()
                .url(appContext.getString(R.string.auth_base_url) + "token/refresh-token").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response reply = response) {
                    JsonObject data = new Gson().fromJson(reply.body().string(), JsonObject.class).getAsJsonObject("data");
                    if (!reply.isSuccessful() || data == null) {
                        System.err.println("Token refresh failed: " + reply.code());
                        return;
                    }
                    appContext.getSharedPreferences("auth", Context.MODE_PRIVATE).edit()
                            .putString("token", data.get("token").getAsString()).apply();
                }
            }
        });
    }
}
