package filter;

import com.dalveno.generic.dto.BaseEntityDTO;

import java.util.Calendar;

/** What the survey respondent list is narrowed to: approval state, a span of days and one survey type. */
public class SurveyFilter extends DateFilter {

    private final BaseEntityDTO surveyType;

    public SurveyFilter(String approveFilter, Calendar fromDate, Calendar toDate, BaseEntityDTO surveyType) {
        super(approveFilter, fromDate, toDate);
        this.surveyType = surveyType;
    }

    public BaseEntityDTO getSurveyType() {
        return surveyType;
    }
}
