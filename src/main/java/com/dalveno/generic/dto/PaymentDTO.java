package com.dalveno.generic.dto;

/** A payment collected from a chemist. */
public class PaymentDTO {

    private Long id;
    private Double amount;

    public Long getId() {
        return id;
    }

    public Double getAmount() {
        return amount;
    }
}
