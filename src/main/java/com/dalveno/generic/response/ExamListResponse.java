/*
 * A BaseResponse whose data part lists exams as SurveyDTO records.
 */
package com.dalveno.generic.response;

public class ExamListResponse extends BaseResponse {

    private ExamListResponseData data;

    public ExamListResponseData getData() {
        return data;
    }
}
