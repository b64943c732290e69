package com.dalveno.generic.dto;

import java.util.List;

/** The body of a list request: which records to send and which of their fields. */
public class SearchCriteriaDTO {

    private Boolean active;
    private String responseFields;
    private Integer pageNumber;
    private Integer recordsPerPage;
    private Long userId;
    private Long notUserId;
    private String fromDate;
    private String toDate;
    private String approveFilter;
    private Long userRoleId;
    private List<Long> marketIdList;
    private Long valneTroId;
    private String sortOrder;
    private List<Long> regionIdList;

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

    private Integer month;
    private Integer year;
    private Boolean sample;
    private Boolean gift;
    private Boolean ppm;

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

    public void setPPM(Boolean ppm) {
        this.ppm = ppm;
    }

    private String examFromDate;
    private String examToDate;

    public void setExamFromDate(String examFromDate) {
        this.examFromDate = examFromDate;
    }

    public void setExamToDate(String examToDate) {
        this.examToDate = examToDate;
    }

    private Integer fromMonth;
    private Integer toMonth;

    public void setFromMonth(Integer fromMonth) {
        this.fromMonth = fromMonth;
    }

    public void setToMonth(Integer toMonth) {
        this.toMonth = toMonth;
    }

    private Boolean subOrdinatesOnly;

    public void setSubOrdinatesOnly(Boolean subOrdinatesOnly) {
        this.subOrdinatesOnly = subOrdinatesOnly;
    }
}
