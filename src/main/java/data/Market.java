package data;

import com.dalveno.generic.dto.BaseEntityDTO;

/** A market chosen to narrow a list down to it. */
public class Market extends BaseEntityDTO {
}
