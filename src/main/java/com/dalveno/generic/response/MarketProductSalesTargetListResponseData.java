/*
 * Binds BaseListResponseData to MarketProductSalesTargetDTO and adds no fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductSalesTargetDTO;

public class MarketProductSalesTargetListResponseData extends BaseListResponseData<MarketProductSalesTargetDTO> {
}
