/*
 * A BaseResponse whose data part lists IxvoTixDTO records.
 */
package com.dalveno.generic.response;

public class IxvoTixListResponse extends BaseResponse {

    private IxvoTixListResponseData data;

    public IxvoTixListResponseData getData() {
        return data;
    }
}
