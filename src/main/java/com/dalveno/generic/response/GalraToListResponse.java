/*
 * A BaseResponse whose data part lists GalraToDTO records.
 */
package com.dalveno.generic.response;

public class GalraToListResponse extends BaseResponse {

    private GalraToListResponseData data;

    public GalraToListResponseData getData() {
        return data;
    }
}
