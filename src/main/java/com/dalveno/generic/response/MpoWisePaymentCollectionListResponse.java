/*
 * A BaseResponse whose data part lists Mpo-wise payment collections through
 * MpoWisePaymentCollectionListResponseData.
 */
package com.dalveno.generic.response;

public class MpoWisePaymentCollectionListResponse extends BaseResponse {

    private MpoWisePaymentCollectionListResponseData data;

    public MpoWisePaymentCollectionListResponseData getData() {
        return data;
    }
}
