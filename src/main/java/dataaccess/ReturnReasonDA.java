package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.ReturnReason;

public class ReturnReasonDA extends BaseDA<ReturnReason> {

    private ReturnReasonDA(AppDatabase database) {
        super(database.returnReasonDao(), ReturnReason.class);
    }

    public static ReturnReasonDA getInstance(AppDatabase database) {
        return new ReturnReasonDA(database);
    }
}
