package filter;

import com.dalveno.generic.dto.BaseEntityDTO;

import java.util.Calendar;

/** What the survey respondent list is narrowed to: approval state, a span of days and one survey type. */
public class SurveyFilter {

    private String approveFilter;
    private Calendar fromDate;
    private Calendar toDate;
    private BaseEntityDTO surveyType;

    public String getApproveFilter() {
        return approveFilter;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public BaseEntityDTO getSurveyType() {
        return surveyType;
    }
}
