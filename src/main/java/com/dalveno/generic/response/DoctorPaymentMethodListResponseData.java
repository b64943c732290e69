/*
 * Doctor payment methods as one plain list under the key list, with no paging or last-page flag.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.lorlaTo.DoctorPaymentMethodDto;

import java.util.List;

public class DoctorPaymentMethodListResponseData {

    private List<DoctorPaymentMethodDto> list;

    public List<DoctorPaymentMethodDto> getList() {
        return list;
    }
}
