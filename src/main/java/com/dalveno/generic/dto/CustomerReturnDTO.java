package com.dalveno.generic.dto;

/** A customer's return of goods, to be approved or rejected. */
public class CustomerReturnDTO extends BaseEntityDTO {
}
