package com.dalveno.generic.dto.dms;

import com.dalveno.generic.dto.SearchCriteriaDTO;

import java.util.List;

/** The criteria of an invoice list: besides dates and paging, a chemist, markets and a status. */
public class InvoiceSearchCriteria extends SearchCriteriaDTO {

    private Long chemistId;
    private List<Long> marketFilters;
    private String statusFilter;

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setMarketFilters(List<Long> marketFilters) {
        this.marketFilters = marketFilters;
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }
}
