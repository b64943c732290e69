package com.dalveno.generic.dto.dms;

import com.dalveno.generic.dto.SearchCriteriaDTO;

import java.util.List;

/** The criteria of an invoice list: besides a chemist, dates and paging, markets and a status. */
public class InvoiceSearchCriteria extends SearchCriteriaDTO {

    private List<Long> marketFilters;
    private String statusFilter;

    public void setMarketFilters(List<Long> marketFilters) {
        this.marketFilters = marketFilters;
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }
}
