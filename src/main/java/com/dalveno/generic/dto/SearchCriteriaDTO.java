package com.dalveno.generic.dto;

import java.util.List;

/** The body of a list request: which records to send and which of their fields. */
public class SearchCriteriaDTO {

    private Boolean active;
    private String responseFields;
    private Integer pageNumber;
    private Integer recordsPerPage;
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

    public void setRegionIdList(List<Long> regionIdList) {
        this.regionIdList = regionIdList;
    }
}
