/*
 * Binds the generic page-and-last-flag list data to allowed promotion types.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.AllowedPromotionTypeDTO;

public class AllowedPromotionTypeListResponseData extends BaseListResponseData<AllowedPromotionTypeDTO> {
}
