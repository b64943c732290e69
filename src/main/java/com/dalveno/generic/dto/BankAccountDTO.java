package com.dalveno.generic.dto;

/** A bank account payments can be made into. */
public class BankAccountDTO {

    private Long id;

    public Long getId() {
        return id;
    }
}
