/*
 * Maps downloaded items onto AccompanyWith rows and stores them through BaseDA.save; each
 * getInstance call builds a fresh instance.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.AccompanyWith;

public class AccompanyWithDA extends BaseDA<AccompanyWith> {

    private AccompanyWithDA(AppDatabase database) {
        super(database.accompanyWithDao(), AccompanyWith.class);
    }

    public static AccompanyWithDA getInstance(AppDatabase database) {
        return new AccompanyWithDA(database);
    }
}
