/*
 * Checks the session user's permission names against ReportPermission constants.
 */
package helper;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;

import permission.ReportPermission;

/** Answers whether the session's user has been granted a permission. */
public class PermissionHelper {

    public static boolean hasPermission(Context context, ReportPermission permission) {
        UserDTO user = UserSession.getUser(context);
        // Returns false when there is no stored user or no permission list. Matching uses the
        // constant's exact name.
        return user != null && user.getPermissionList() != null
                && user.getPermissionList().contains(permission.name());
    }

    /**
     * Returns true at the first permission that is granted. With no arguments it returns false.
     */
    public static boolean hasAnyPermission(Context context, ReportPermission... permissions) {
        for (ReportPermission permission : permissions) {
            if (hasPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }
}
