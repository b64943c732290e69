/*
 * Reply envelope whose data wraps a single chemist balance.
 */
package com.dalveno.generic.response;

public class ChemistBalanceResponse extends BaseResponse {

    private ChemistBalanceResponseData data;

    public ChemistBalanceResponseData getData() {
        return data;
    }
}
