/*
 * Stores downloaded survey types as RxSurveyType rows through BaseDA; getInstance returns a fresh
 * object each time.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.RxSurveyType;

public class RxSurveyTypeDA extends BaseDA<RxSurveyType> {

    private RxSurveyTypeDA(AppDatabase database) {
        super(database.rxSurveyTypeDao(), RxSurveyType.class);
    }

    public static RxSurveyTypeDA getInstance(AppDatabase database) {
        return new RxSurveyTypeDA(database);
    }
}
