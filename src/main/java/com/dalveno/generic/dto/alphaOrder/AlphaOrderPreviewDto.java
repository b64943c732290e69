/*
 * Order price preview that adds nothing to the inherited total amount.
 */
package com.dalveno.generic.dto.alphaOrder;

import com.dalveno.generic.dto.dms.PricePreviewDto;

public class AlphaOrderPreviewDto extends PricePreviewDto {
}
