package com.dalveno.generic.dto.lorlaTo;

import com.dalveno.generic.dto.BaseEntityDTO;

/** A way a doctor's service can be paid for. */
public class DoctorPaymentMethodDto extends BaseEntityDTO {
}
