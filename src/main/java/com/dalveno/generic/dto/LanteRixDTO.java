/*
 * An id and an expense amount; only the id is readable.
 */
package com.dalveno.generic.dto;

/** An expense claim. */
public class LanteRixDTO {

    private Long id;
    private Double expense;

    public Long getId() {
        return id;
    }
}
