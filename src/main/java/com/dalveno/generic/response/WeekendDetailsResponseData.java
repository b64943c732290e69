/*
 * The data of a weekend details reply, which holds one WeekendRequestDTO rather than a list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.WeekendRequestDTO;

public class WeekendDetailsResponseData {

    private WeekendRequestDTO weekendRequest;

    public WeekendRequestDTO getWeekendRequest() {
        return weekendRequest;
    }
}
