package com.dalveno.generic.dto;

/** An approve or reject decision on one record. */
public class ApproveDisapproveDTO {

    private Long id;
    private Boolean isApproved;

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }
}
