package com.dalveno.generic.dto.dms;

/** Which orders an order summary covers; none named means all. */
public class OrderSummaryRequestDto {
}
