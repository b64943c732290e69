/*
 * A page of chemists, with the inherited last-page flag.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistDTO;

public class ChemistListResponseData extends BaseListResponseData<ChemistDTO> {
}
