package com.dalveno.generic.dto.alphaOrder;

import com.dalveno.generic.dto.SearchCriteriaDTO;

/** The criteria of the list of orders waiting for approval. */
public class WaitingForApprovalListRequestDTO extends SearchCriteriaDTO {
}
