package com.dalveno.generic.dto.lorlaTo;

/** A new doctor service proposal. */
public class DoctorServiceProposalCreateRequest {
}
