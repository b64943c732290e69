package network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Hands out one Retrofit per server; each base URL is a string resource of the app. */
public class RetrofitProvider {

    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    /** The main API. */
    public static Retrofit getRetrofit(Context context) {
        return forBaseUrl(context.getString(R.string.api_base_url));
    }

    private static synchronized Retrofit forBaseUrl(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as the request classes show dialogs there.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
