/*
 * Reply envelope for joining an exam, wrapping the page of questions.
 */
package com.dalveno.generic.response;

public class AnswerJoinResponse extends BaseResponse {

    private AnswerJoinResponseData data;

    public AnswerJoinResponseData getData() {
        return data;
    }
}
