/*
 * Saves return reasons through BaseDA and reads them back; getInstance builds a new instance on
 * each call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import dao.ReturnReasonDao;
import entity.ReturnReason;

public class ReturnReasonDA extends BaseDA<ReturnReason> {

    private final ReturnReasonDao dao;

    private ReturnReasonDA(AppDatabase database) {
        super(database.returnReasonDao(), ReturnReason.class);
        // BaseDA's dao field is private and typed as BaseDao, which lacks getAll, so a typed
        // reference is kept here.
        dao = database.returnReasonDao();
    }

    public static ReturnReasonDA getInstance(AppDatabase database) {
        return new ReturnReasonDA(database);
    }

    /** The return reasons the sync stored, by name. */
    public List<ReturnReason> getAll() {
        return dao.getAll();
    }
}
