/*
 * Stores a user's roles and subordinate roles. BaseDA.toEntities converts each given list to its
 * entity class, and each list is then inserted through its own DAO. getInstance makes a new
 * instance per call around the given database.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import entity.UserRole;
import entity.UserRoleSubordinate;

public class UserRoleDA {

    private final AppDatabase database;

    private UserRoleDA(AppDatabase database) {
        this.database = database;
    }

    public static UserRoleDA getInstance(AppDatabase database) {
        return new UserRoleDA(database);
    }

    /** Saves the user's roles and their subordinate roles, each into its own table. */
    public void save(List<?> roles, List<?> subordinates) {
        // Roles are written first. The two inserts are separate calls, so if the second throws,
        // the roles already written stay stored unless a caller's transaction undoes them.
        database.userRoleDao().insertAll(BaseDA.toEntities(roles, UserRole.class));
        database.userRoleSubordinateDao().insertAll(BaseDA.toEntities(subordinates, UserRoleSubordinate.class));
    }
}
