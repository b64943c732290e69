package com.dalveno.generic.dto;

import java.util.List;

/** Several prescriptions submitted at once. */
public class MultipleRxSubmitDTO {

    private List<PrescriptionDTO> prescriptionList;
}
