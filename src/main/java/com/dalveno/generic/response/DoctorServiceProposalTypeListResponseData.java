/*
 * Carries DoctorServiceProposalTypeDto records in a list field of its own, rather than through
 * BaseListResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.lorlaTo.DoctorServiceProposalTypeDto;

import java.util.List;

public class DoctorServiceProposalTypeListResponseData {

    private List<DoctorServiceProposalTypeDto> list;

    public List<DoctorServiceProposalTypeDto> getList() {
        return list;
    }
}
