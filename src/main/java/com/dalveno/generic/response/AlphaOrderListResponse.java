/*
 * Reply envelope whose data is a page of order list rows.
 */
package com.dalveno.generic.response;

public class AlphaOrderListResponse extends BaseResponse {

    private AlphaOrderListResponseData data;

    public AlphaOrderListResponseData getData() {
        return data;
    }
}
