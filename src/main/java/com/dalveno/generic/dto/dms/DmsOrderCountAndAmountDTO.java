package com.dalveno.generic.dto.dms;

/** How many orders of one type were taken, and what they come to. */
public class DmsOrderCountAndAmountDTO {

    private Long count;
    private Double amount;
    private int type;

    public Long getCount() {
        return count;
    }

    public Double getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
