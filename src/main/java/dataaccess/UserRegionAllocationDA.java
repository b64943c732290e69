/*
 * Wraps the user region allocation DAO and exposes only two operations, reading every row and
 * clearing the table. Unlike the BaseDA subclasses, it holds the DAO itself. Each getInstance call
 * makes a new wrapper, which fetches the DAO from the database once, in its constructor.
 */
package dataaccess;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import dao.UserRegionAllocationDao;
import entity.UserRegionAllocation;

public class UserRegionAllocationDA {

    private final UserRegionAllocationDao dao;

    private UserRegionAllocationDA(AppDatabase database) {
        dao = database.userRegionAllocationDao();
    }

    public static UserRegionAllocationDA getInstance(AppDatabase database) {
        return new UserRegionAllocationDA(database);
    }

    /** The stored allocations, delivered again whenever the table changes. */
    public LiveData<List<UserRegionAllocation>> getAll() {
        return dao.getAll();
    }

    /**
     * Removes every stored allocation through the DAO, so observers of getAll then receive the
     * emptied table.
     */
    public void deleteAll() {
        dao.deleteAll();
    }
}
