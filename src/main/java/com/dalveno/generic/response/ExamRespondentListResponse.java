/*
 * A BaseResponse whose data part lists exam respondents through ExamRespondentListResponseData.
 */
package com.dalveno.generic.response;

public class ExamRespondentListResponse extends BaseResponse {

    private ExamRespondentListResponseData data;

    public ExamRespondentListResponseData getData() {
        return data;
    }
}
