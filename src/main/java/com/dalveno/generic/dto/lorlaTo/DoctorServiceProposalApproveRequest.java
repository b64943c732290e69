package com.dalveno.generic.dto.lorlaTo;

import com.dalveno.generic.dto.ApproveDisapproveDTO;

/** A decision on a doctor service proposal. */
public class DoctorServiceProposalApproveRequest extends ApproveDisapproveDTO {
}
