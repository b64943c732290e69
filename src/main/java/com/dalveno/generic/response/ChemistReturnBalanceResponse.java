/*
 * Reply envelope for a chemist's return balance; its data wraps the single balance object.
 */
package com.dalveno.generic.response;

public class ChemistReturnBalanceResponse extends BaseResponse {

    private ChemistReturnBalanceBalanceResponseData data;

    public ChemistReturnBalanceBalanceResponseData getData() {
        return data;
    }
}
