package com.dalveno.generic.dto;

/** A promotion type a doctor visit may carry. */
public class AllowedPromotionTypeDTO {

    private Long id;
    private String promotionType;

    public Long getId() {
        return id;
    }

    public String getPromotionType() {
        return promotionType;
    }
}
