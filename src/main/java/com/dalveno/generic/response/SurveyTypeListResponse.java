package com.dalveno.generic.response;

public class SurveyTypeListResponse extends BaseResponse {

    private SurveyTypeListResponseData data;

    public SurveyTypeListResponseData getData() {
        return data;
    }
}
