/*
 * A BaseResponse whose data part lists QuavoLorDTO records under the name list.
 */
package com.dalveno.generic.response;

public class QuavoLorListResponse extends BaseResponse {

    private QuavoLorListResponseData data;

    public QuavoLorListResponseData getData() {
        return data;
    }
}
