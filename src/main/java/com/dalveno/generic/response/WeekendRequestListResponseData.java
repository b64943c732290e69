/*
 * A page of WeekendRequestDTO records, the list counterpart of WeekendDetailsResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.WeekendRequestDTO;

public class WeekendRequestListResponseData extends BaseListResponseData<WeekendRequestDTO> {
}
