package com.dalveno.generic.response;

import com.dalveno.generic.dto.LanteRixDTO;

import java.util.Map;

/** A page of expense claims, with the stat block (counts by name) that the list shows beside it. */
public class LanteRixListResponseData extends BaseListResponseData<LanteRixDTO> {

    private Map<String, Long> stat;

    public Map<String, Long> getStat() {
        return stat;
    }
}
