/*
 * Binds BaseListResponseData to MarketDTO; MarketDetailsResponseData carries the same type singly.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketDTO;

public class MarketListResponseData extends BaseListResponseData<MarketDTO> {
}
