package network;

import android.content.Context;

/** The session's auth token, as the last token refresh stored it (TokenRefreshHelper); null before any. */
public class AuthHelper {

    public static String getAuthToken(Context context) {
        return context.getSharedPreferences("auth", Context.MODE_PRIVATE).getString("token", null);
    }
}
