/*
 * Reply envelope whose data holds one page of allowed promotion types.
 */
package com.dalveno.generic.response;

public class AllowedPromotionTypeListResponse extends BaseResponse {

    private AllowedPromotionTypeListResponseData data;

    public AllowedPromotionTypeListResponseData getData() {
        return data;
    }
}
