package com.dalveno.generic.dto;

/** A survey respondent: who answered which survey, about which customer, and how it was judged. */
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
}
