/*
 * A BaseResponse whose data part pairs expense claims with a stat block.
 */
package com.dalveno.generic.response;

public class LanteRixListResponse extends BaseResponse {

    private LanteRixListResponseData data;

    public LanteRixListResponseData getData() {
        return data;
    }
}
