/*
 * A BaseResponse whose data part is the PricePreviewDto itself, with no separate data wrapper
 * class.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.PricePreviewDto;

public class OrderCalculatePriceResponse extends BaseResponse {

    private PricePreviewDto data;

    public PricePreviewDto getData() {
        return data;
    }
}
