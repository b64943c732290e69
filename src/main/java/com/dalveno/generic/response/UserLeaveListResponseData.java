package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserLeaveDTO;

/** A page of user leaves. */
public class UserLeaveListResponseData extends BaseListResponseData<UserLeaveDTO> {
}
