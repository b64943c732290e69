package com.dalveno.generic.dto.dms;

/** An order to submit, in the form it was priced in. */
public class OrderRequest extends OrderPreviewRequest {
}
