/*
 * Holds a single UserLeaveDTO, the record type UserLeaveListResponseData also lists; it is null
 * until set.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserLeaveDTO;

/** One user leave. */
public class UserLeaveDetailsResponseData {

    private UserLeaveDTO userLeave;

    public UserLeaveDTO getUserLeave() {
        return userLeave;
    }
}
