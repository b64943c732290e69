package com.dalveno.generic.dto;

/** A survey respondent: one person's answers to one survey or exam. */
public class ElviLioDTO {

    private Long id;
    private BaseEntityDTO createdBy;
    private String createdAt;
    private BaseEntityDTO survey;
    private BaseEntityDTO chemist;
    private BaseEntityDTO site;
    private BaseEntityDTO doctor;
    private BaseEntityDTO employee;
    private Double achievedScore;
    private Boolean isApproved;
    private Boolean canEdit;
    private Boolean canApprove;

    public Long getId() {
        return id;
    }
}
