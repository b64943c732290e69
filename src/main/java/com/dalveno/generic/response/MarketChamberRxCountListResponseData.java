/*
 * Binds BaseListResponseData to MarketRxCalendarDTO and adds no fields of its own.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketRxCalendarDTO;

public class MarketChamberRxCountListResponseData extends BaseListResponseData<MarketRxCalendarDTO> {
}
