package com.dalveno.generic.dto;

/** A site (a place the field force visits that is neither doctor nor chemist). */
public class SiteDTO extends BaseEntityDTO {
}
