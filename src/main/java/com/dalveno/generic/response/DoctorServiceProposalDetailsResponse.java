/*
 * Reply envelope whose data wraps one doctor service proposal in full detail.
 */
package com.dalveno.generic.response;

public class DoctorServiceProposalDetailsResponse extends BaseResponse {

    private DoctorServiceProposalDetailsResponseContent data;

    public DoctorServiceProposalDetailsResponseContent getData() {
        return data;
    }
}
