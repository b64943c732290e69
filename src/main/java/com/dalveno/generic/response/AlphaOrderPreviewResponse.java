/*
 * Reply envelope whose data is the order price preview itself, a single object rather than a list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderPreviewDto;

public class AlphaOrderPreviewResponse extends BaseResponse {

    private AlphaOrderPreviewDto data;

    public AlphaOrderPreviewDto getData() {
        return data;
    }
}
