package network;

import android.content.Context;

import com.dalveno.seliconPlus.whiteHorse.R;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Plain requests on the main API whose reply the caller reads itself, such as a stream of lines. */
public class HttpRequestHelper {

    private static final OkHttpClient client = new OkHttpClient();

    /** GETs the path on the main API's base URL; the caller closes the response. */
    public static Response execute(Context context, String path) throws IOException {
        Request request = new Request.Builder().url(context.getString(R.string.api_base_url) + path).build();
        return client.newCall(request).execute();
    }
}
