/*
 * Row of a payment collection list, read only through its id.
 */
package com.dalveno.generic.dto.mpoWisePayment;

/** A payment collection. */
public class MpoWisePaymentCollectionListDTO {

    private Long id;

    public Long getId() {
        return id;
    }
}
