/*
 * Holds a plain list of DoctorServiceProposalListDto records in its own field, without extending
 * BaseListResponseData; getList returns null until the field is filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.lorlaTo.DoctorServiceProposalListDto;

import java.util.List;

public class DoctorServiceProposalListResponseData {

    private List<DoctorServiceProposalListDto> list;

    public List<DoctorServiceProposalListDto> getList() {
        return list;
    }
}
