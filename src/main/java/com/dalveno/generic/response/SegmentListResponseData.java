/*
 * Binds BaseListResponseData to SegmentDTO and declares no fields of its own.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SegmentDTO;

public class SegmentListResponseData extends BaseListResponseData<SegmentDTO> {
}
