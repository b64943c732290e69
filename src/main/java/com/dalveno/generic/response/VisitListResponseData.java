/*
 * The data of a reply listing visits, a page of VisitDTO records.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitDTO;

public class VisitListResponseData extends BaseListResponseData<VisitDTO> {
}
