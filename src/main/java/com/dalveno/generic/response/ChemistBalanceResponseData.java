/*
 * Wraps a single chemist balance object under the JSON key dto, not in a list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistBalanceDetailsDto;

public class ChemistBalanceResponseData {

    private ChemistBalanceDetailsDto dto;

    public ChemistBalanceDetailsDto getDto() {
        return dto;
    }
}
