/*
 * Holds one SiteDTO; getSite returns null until the field is set.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SiteDTO;

public class SiteDetailsResponseData {

    private SiteDTO site;

    public SiteDTO getSite() {
        return site;
    }
}
