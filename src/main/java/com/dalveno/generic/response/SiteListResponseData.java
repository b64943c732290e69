/*
 * Binds BaseListResponseData to SiteDTO; SiteDetailsResponseData carries the same type singly.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SiteDTO;

public class SiteListResponseData extends BaseListResponseData<SiteDTO> {
}
