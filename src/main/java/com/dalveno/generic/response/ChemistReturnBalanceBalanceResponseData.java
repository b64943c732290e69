/*
 * Holds one chemist return balance under the key dto, the same shape the balance reply uses.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistReturnBalanceDTO;

public class ChemistReturnBalanceBalanceResponseData {

    private ChemistReturnBalanceDTO dto;

    public ChemistReturnBalanceDTO getDto() {
        return dto;
    }
}
