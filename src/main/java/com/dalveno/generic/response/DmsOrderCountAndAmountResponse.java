/*
 * Reply envelope whose data is a single count-and-amount record for one order type, not a list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.DmsOrderCountAndAmountDTO;

public class DmsOrderCountAndAmountResponse extends BaseResponse {

    private DmsOrderCountAndAmountDTO data;

    public DmsOrderCountAndAmountDTO getData() {
        return data;
    }
}
