/*
 * Binds BaseListResponseData to PaymentMethodDTO and declares no fields of its own.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentMethodDTO;

public class PaymentMethodListResponseData extends BaseListResponseData<PaymentMethodDTO> {
}
