/*
 * A page of WaitingForApprovalListDTO records, with the inherited list and paging fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListDTO;

public class WaitingForApprovalListResponseData extends BaseListResponseData<WaitingForApprovalListDTO> {
}
