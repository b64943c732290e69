package com.dalveno.generic.dto.mpoWisePayment;

import com.dalveno.generic.dto.SearchCriteriaDTO;

/** The criteria of a payment collection list. */
public class MpoWIsePaymentCollectionListRequestDTO extends SearchCriteriaDTO {
}
