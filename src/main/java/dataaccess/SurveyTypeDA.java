/*
 * Data access for SurveyType rows: each getInstance call builds a new BaseDA over the database's
 * surveyTypeDao.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.SurveyType;

public class SurveyTypeDA extends BaseDA<SurveyType> {

    private SurveyTypeDA(AppDatabase database) {
        super(database.surveyTypeDao(), SurveyType.class);
    }

    public static SurveyTypeDA getInstance(AppDatabase database) {
        return new SurveyTypeDA(database);
    }
}
