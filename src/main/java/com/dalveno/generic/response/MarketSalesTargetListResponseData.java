/*
 * Binds BaseListResponseData to MarketSalesTargetDTO and adds no fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketSalesTargetDTO;

public class MarketSalesTargetListResponseData extends BaseListResponseData<MarketSalesTargetDTO> {
}
