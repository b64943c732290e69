/*
 * Holds one full proposal under the JSON key proposal, rather than a list of proposals.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.lorlaTo.DoctorServiceProposalDetailDto;

public class DoctorServiceProposalDetailsResponseContent {

    private DoctorServiceProposalDetailDto proposal;

    public DoctorServiceProposalDetailDto getProposal() {
        return proposal;
    }
}
