package network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Hands out one Retrofit per server; each base URL is a string resource of the app. */
public class RetrofitProvider {

    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    /** The main API. */
    public static Retrofit getRetrofit(Context context) {
        return forBaseUrl(context.getString(R.string.api_base_url));
    }

    /** The main API; with authenticated true, each call carries the session's auth token. */
    public static Retrofit getRetrofit(Context context, boolean authenticated) {
        return authenticated ? forBaseUrl(context.getString(R.string.api_base_url), context.getApplicationContext())
                : getRetrofit(context);
    }

    /** The micro-service. */
    public static Retrofit getMicroServiceRetrofit(Context context) {
        return forBaseUrl(context.getString(R.string.micro_service_base_url));
    }

    /** The V2 server. */
    public static Retrofit getRetrofitV2(Context context) {
        return forBaseUrl(context.getString(R.string.api_v2_base_url));
    }

    /** The auth server, each call carrying the session's auth token. */
    public static Retrofit getAuthRetrofit(Context context) {
        return forBaseUrl(context.getString(R.string.auth_base_url), context.getApplicationContext());
    }

    private static Retrofit forBaseUrl(String baseUrl) {
        return forBaseUrl(baseUrl, null);
    }

    /** One Retrofit per base URL, and one more per base URL whose calls carry the token read through tokenContext. */
    private static synchronized Retrofit forBaseUrl(String baseUrl, Context tokenContext) {
        String key = tokenContext == null ? baseUrl : "token:" + baseUrl;
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            if (tokenContext != null) {
                client.addInterceptor(chain -> {
                    String token = AuthHelper.getAuthToken(tokenContext);
                    return chain.proceed(token == null ? chain.request()
                            : chain.request().newBuilder().header("Authorization", token).build());
                });
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as the request classes show dialogs there.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            retrofits.put(key, retrofit);
        }
        return retrofit;
    }
}
