package com.dalveno.generic.response;

import com.dalveno.generic.dto.QuavoLorDTO;

import java.util.List;

/** A page of Rx surveys; this reply names its records "list". */
public class QuavoLorListResponseData extends BaseListResponseData<QuavoLorDTO> {

    private List<QuavoLorDTO> list;

    public List<QuavoLorDTO> getList() {
        return list;
    }
}
