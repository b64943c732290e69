package com.dalveno.generic.dto.dms;

import java.util.List;

/** An order to be priced: the chemist it is for and its lines. */
public class OrderPreviewRequest {

    private Long chemistId;
    private List<OrderItemDTO> items;

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setItems(List<OrderItemDTO> items) {
        this.items = items;
    }
}
