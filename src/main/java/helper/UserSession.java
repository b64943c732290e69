/*
 * Keeps the user and the organization as Gson JSON in a private preferences file. Every getter
 * decodes the stored user again, so the objects it returns are new each time, and changing one
 * stores nothing until saveUser. The ID getters work from that decoded user.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.UserDTO;
import com.google.gson.Gson;

/** The session: the signed-in user and their organization, kept in the app's preferences. */
public class UserSession {

    /**
     * This file is separate from the app_settings file.
     */
    private static final String PREFERENCES = "user_session";
    private static final String USER = "user";
    private static final String ORGANIZATION = "organization";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static UserDTO getUser(Context context) {
        // Before anything is saved the string is null, and Gson's fromJson gives null for it, so
        // the caller gets no user.
        return new Gson().fromJson(preferences(context).getString(USER, null), UserDTO.class);
    }

    public static void saveUser(Context context, UserDTO user) {
        // apply() saves in the background, but getUser reads the value written here right away.
        preferences(context).edit().putString(USER, new Gson().toJson(user)).apply();
    }

    public static Long getUserId(Context context) {
        UserDTO user = getUser(context);
        return user == null ? null : user.getId();
    }

    /** True when the stored user is the given one (same id). */
    public static boolean isSameUser(Context context, UserDTO user) {
        Long storedId = getUserId(context);
        // Returns false if either user is missing or has no ID.
        return storedId != null && user != null && storedId.equals(user.getId());
    }

    public static Long getOrganizationId(Context context) {
        UserDTO user = getUser(context);
        // Takes the ID from the organization inside the stored user, not from the one
        // saveOrganization stores.
        return user == null || user.getOrganization() == null ? null : user.getOrganization().getId();
    }

    public static void saveOrganization(Context context, OrganizationDTO organization) {
        // Saved under its own key, and no method here reads it back.
        preferences(context).edit().putString(ORGANIZATION, new Gson().toJson(organization)).apply();
    }
}
