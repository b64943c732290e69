/*
 * A BaseResponse wrapping the details of one exam in its data part.
 */
package com.dalveno.generic.response;

public class ExamDetailsResponse extends BaseResponse {

    private ExamDetailsResponseData data;

    public ExamDetailsResponseData getData() {
        return data;
    }
}
