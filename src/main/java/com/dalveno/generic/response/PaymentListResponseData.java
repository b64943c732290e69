package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentDTO;

import java.util.Map;

/** A page of payments, with the stat block (counts by name) that the list shows beside it. */
public class PaymentListResponseData extends BaseListResponseData<PaymentDTO> {

    private Map<String, Long> stat;

    public Map<String, Long> getStat() {
        return stat;
    }
}
