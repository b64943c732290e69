/*
 * Collects the optional filters for one list request as write-only fields. Each field is boxed and
 * starts null, and every method is a setter, so a caller sets just the filters it needs and only
 * serialization reads them. With a JSON converter that skips nulls, as Gson does by default, unset
 * filters are left out of the body, so the server sees them as absent rather than false or zero.
 * No setter checks its value or how fields combine.
 */
package com.dalveno.generic.dto;

import java.util.List;

/** The body of a list request: which records to send and which of their fields. */
public class SearchCriteriaDTO {

    private Boolean active;
    private String responseFields;
    /**
     * Sent as given; nothing here sets a default page number or page size.
     */
    private Integer pageNumber;
    private Integer recordsPerPage;
    /**
     * userId and notUserId are independent, so setting both sends both.
     */
    private Long userId;
    private Long notUserId;
    /**
     * Dates travel as strings in whatever format the caller writes; nothing here parses or checks
     * them.
     */
    private String fromDate;
    private String toDate;
    private String approveFilter;
    private Long userRoleId;
    /**
     * Stored by reference: changes the caller makes to this list before the request is serialized
     * go into the body.
     */
    private List<Long> marketIdList;
    private Long valneTroId;
    private String sortOrder;
    private List<Long> regionIdList;
    private Long marketLevelId;
    private Long prescriptionTypeId;
    private Long doctorId;
    private Boolean subOrdinatesOnly;
    private String searchKey;
    private Boolean withAccompany;
    private Long chemistId;
    private Long siteId;
    private Boolean customerRequired;
    private Boolean siteRequired;
    private Boolean doctorRequired;
    /**
     * Calendar.MONTH counts from 0, so March taken from a Calendar is get(Calendar.MONTH) + 1 = 2
     * + 1 = 3 here.
     */
    private Integer month;
    private Integer year;
    /**
     * sample, gift and ppm are separate flags, each null unless set, so leaving one unset differs
     * from setting it to false.
     */
    private Boolean sample;
    private Boolean gift;
    private Boolean ppm;
    private String examFromDate;
    private String examToDate;
    /**
     * fromMonth and toMonth are plain integers apart from month and year; no order or range
     * between them is enforced.
     */
    private Integer fromMonth;
    private Integer toMonth;
    private Long employeeId;
    private Long surveyTypeId;
    private Boolean employeeRequired;

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setResponseFields(String responseFields) {
        this.responseFields = responseFields;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordsPerPage(Integer recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setNotUserId(Long notUserId) {
        this.notUserId = notUserId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setUserRoleId(Long userRoleId) {
        this.userRoleId = userRoleId;
    }

    public void setMarketIdList(List<Long> marketIdList) {
        this.marketIdList = marketIdList;
    }

    public void setValneTroId(Long valneTroId) {
        this.valneTroId = valneTroId;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setRegionIdList(List<Long> regionIdList) {
        this.regionIdList = regionIdList;
    }

    public void setMarketLevelId(Long marketLevelId) {
        this.marketLevelId = marketLevelId;
    }

    public void setPrescriptionTypeId(Long prescriptionTypeId) {
        this.prescriptionTypeId = prescriptionTypeId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setSubOrdinatesOnly(Boolean subOrdinatesOnly) {
        this.subOrdinatesOnly = subOrdinatesOnly;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setWithAccompany(Boolean withAccompany) {
        this.withAccompany = withAccompany;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public void setCustomerRequired(Boolean customerRequired) {
        this.customerRequired = customerRequired;
    }

    public void setSiteRequired(Boolean siteRequired) {
        this.siteRequired = siteRequired;
    }

    public void setDoctorRequired(Boolean doctorRequired) {
        this.doctorRequired = doctorRequired;
    }

    /** From 1 (January). */
    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setSample(Boolean sample) {
        this.sample = sample;
    }

    public void setGift(Boolean gift) {
        this.gift = gift;
    }

    /**
     * Field-based serializers such as Gson name the key after the field, ppm, not after this
     * setter's capitalised name.
     */
    public void setPPM(Boolean ppm) {
        this.ppm = ppm;
    }

    public void setExamFromDate(String examFromDate) {
        this.examFromDate = examFromDate;
    }

    public void setExamToDate(String examToDate) {
        this.examToDate = examToDate;
    }

    public void setFromMonth(Integer fromMonth) {
        this.fromMonth = fromMonth;
    }

    public void setToMonth(Integer toMonth) {
        this.toMonth = toMonth;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public void setSurveyTypeId(Long surveyTypeId) {
        this.surveyTypeId = surveyTypeId;
    }

    public void setEmployeeRequired(Boolean employeeRequired) {
        this.employeeRequired = employeeRequired;
    }
}
