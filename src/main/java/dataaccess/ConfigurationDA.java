/*
 * A thin wrapper over ConfigurationDao for single Configuration rows. It bypasses BaseDA, so
 * nothing is mapped, and getInstance builds a new wrapper on each call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import dao.ConfigurationDao;
import entity.Configuration;

public class ConfigurationDA {

    private final ConfigurationDao dao;

    private ConfigurationDA(AppDatabase database) {
        dao = database.configurationDao();
    }

    public static ConfigurationDA getInstance(AppDatabase database) {
        return new ConfigurationDA(database);
    }

    /**
     * Deleting an id that isn't stored changes nothing.
     */
    public void deleteById(String id) {
        dao.deleteById(id);
    }

    /** Stores the configuration, replacing one with the same id. */
    public void insert(Configuration configuration) {
        dao.insert(configuration);
    }
}
