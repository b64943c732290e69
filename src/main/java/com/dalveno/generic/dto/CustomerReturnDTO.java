package com.dalveno.generic.dto;

import com.dalveno.generic.dto.dms.OrderItemDTO;

import java.util.List;

/** A customer's return of goods, to be approved or rejected: the chemist, the reason and the returned lines. */
public class CustomerReturnDTO extends BaseEntityDTO {

    private Long chemistId;
    private Long returnReasonId;
    private List<OrderItemDTO> items;

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setReturnReasonId(Long returnReasonId) {
        this.returnReasonId = returnReasonId;
    }

    public void setItems(List<OrderItemDTO> items) {
        this.items = items;
    }
}
