package com.dalveno.generic.dto;

/** A payment method. */
public class PaymentMethodDTO extends BaseEntityDTO {
}
