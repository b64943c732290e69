package com.dalveno.generic.dto.dms;

/** One line of an order: a product and how many of it. */
public class OrderItemDTO {

    private Long productId;
    private Integer quantity;

    public OrderItemDTO(Long productId, Integer quantity) {
        this.productId = productId;
        this.quantity = quantity;
    }
}
