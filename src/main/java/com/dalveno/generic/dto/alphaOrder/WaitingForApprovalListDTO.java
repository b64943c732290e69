package com.dalveno.generic.dto.alphaOrder;

/** An order waiting for approval. */
public class WaitingForApprovalListDTO extends AlphaOrderListDto {
}
