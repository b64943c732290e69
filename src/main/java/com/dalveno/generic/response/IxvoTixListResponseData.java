/*
 * Binds BaseListResponseData to IxvoTixDTO and adds no fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.IxvoTixDTO;

public class IxvoTixListResponseData extends BaseListResponseData<IxvoTixDTO> {
}
