package com.dalveno.generic.dto.alphaOrder;

/** An order in a list. */
public class AlphaOrderListDto {

    private Long id;

    public Long getId() {
        return id;
    }
}
