package com.dalveno.generic.dto;

/** A decision on one record: approve (true) or reject (false). */
public class ApproveDisapproveDTO {

    private Long id;
    private Boolean isApproved;
    private String approvalNote;

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public void setApprovalNote(String approvalNote) {
        this.approvalNote = approvalNote;
    }
}
