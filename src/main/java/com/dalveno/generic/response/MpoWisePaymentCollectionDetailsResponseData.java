/*
 * Holds one payment collection, typed as MpoWisePaymentCollectionListDTO, the same type the list
 * reply's records use; it is null until set.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionListDTO;

public class MpoWisePaymentCollectionDetailsResponseData {

    private MpoWisePaymentCollectionListDTO paymentCollection;

    public MpoWisePaymentCollectionListDTO getPaymentCollection() {
        return paymentCollection;
    }
}
