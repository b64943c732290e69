/*
 * A BaseResponse wrapping one Mpo-wise payment collection, read through getData and then
 * getPaymentCollection.
 */
package com.dalveno.generic.response;

public class MpoWisePaymentCollectionDetailsResponse extends BaseResponse {

    private MpoWisePaymentCollectionDetailsResponseData data;

    public MpoWisePaymentCollectionDetailsResponseData getData() {
        return data;
    }
}
