package com.dalveno.generic.dto;

/** A user's daily TA/DA claim and the decision on it. */
public class DailyTaDaClaimDTO {

    private Long id;
    private Boolean forwarded;
    private Boolean isApproved;

    public Long getId() {
        return id;
    }

    public void setForwarded(Boolean forwarded) {
        this.forwarded = forwarded;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }
}
