/*
 * A page of order list rows, with the inherited last-page flag.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderListDto;

public class AlphaOrderListResponseData extends BaseListResponseData<AlphaOrderListDto> {
}
