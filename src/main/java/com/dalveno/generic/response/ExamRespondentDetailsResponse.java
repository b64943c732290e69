/*
 * A BaseResponse wrapping one exam respondent, read through getData and then getElviLio.
 */
package com.dalveno.generic.response;

public class ExamRespondentDetailsResponse extends BaseResponse {

    private ExamRespondentDetailsResponseData data;

    public ExamRespondentDetailsResponseData getData() {
        return data;
    }
}
