/*
 * Binds BaseListResponseData to MpoWisePaymentCollectionListDTO, the type that the details reply
 * also carries.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionListDTO;

public class MpoWisePaymentCollectionListResponseData extends BaseListResponseData<MpoWisePaymentCollectionListDTO> {
}
