package helper;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.google.gson.Gson;

import java.util.List;

import dataaccess.ConfigurationDA;
import entity.Configuration;

/**
 * Keeps the user's latest check-in and check-out from a downloaded attendance list (newest first),
 * each as JSON under the configuration id "In" or "Out".
 */
public class AttendanceHelper {

    public static void saveInAttendance(Context context, List<UserAttendanceDTO> attendances) {
        saveLatest(attendances, "In");
    }

    public static void saveOutAttendance(Context context, List<UserAttendanceDTO> attendances) {
        saveLatest(attendances, "Out");
    }

    private static void saveLatest(List<UserAttendanceDTO> attendances, String type) {
        for (UserAttendanceDTO attendance : attendances) {
            if (type.equalsIgnoreCase(attendance.getAttendanceType())) {
                Configuration configuration = new Configuration();
                configuration.setId(type);
                configuration.setValue(new Gson().toJson(attendance));
                ConfigurationDA.getInstance(DalveNoApplication.getInstance().getDatabase()).insert(configuration);
                return;
            }
        }
    }
}
