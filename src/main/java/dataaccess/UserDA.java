/*
 * Data access for User rows: getInstance makes a new BaseDA over userDao on every call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.User;

public class UserDA extends BaseDA<User> {

    private UserDA(AppDatabase database) {
        super(database.userDao(), User.class);
    }

    public static UserDA getInstance(AppDatabase database) {
        return new UserDA(database);
    }
}
