package com.dalveno.generic.response;

import com.dalveno.generic.dto.LeaveAccountDTO;

/** A user's leave accounts. */
public class UserLeaveAccountListResponseData extends BaseListResponseData<LeaveAccountDTO> {
}
