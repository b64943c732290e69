/*
 * Reply envelope whose data is a page of chemists.
 */
package com.dalveno.generic.response;

public class ChemistListResponse extends BaseResponse {

    private ChemistListResponseData data;

    public ChemistListResponseData getData() {
        return data;
    }
}
