/*
 * Data access for Transport rows: each getInstance call builds a new BaseDA over the database's
 * transportDao.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.Transport;

public class TransportDA extends BaseDA<Transport> {

    private TransportDA(AppDatabase database) {
        super(database.transportDao(), Transport.class);
    }

    public static TransportDA getInstance(AppDatabase database) {
        return new TransportDA(database);
    }
}
