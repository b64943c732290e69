package com.dalveno.generic.dto;

/** A payment method. */
public class PaymentMethodDTO {

    private Long id;
    private String name;
    private Boolean bankAccountRequired;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getBankAccountRequired() {
        return bankAccountRequired;
    }
}
