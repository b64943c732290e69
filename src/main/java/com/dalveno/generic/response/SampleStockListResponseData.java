package com.dalveno.generic.response;

import com.dalveno.generic.dto.SampleStockDTO;

/** One page of the user's sample stock, with its page number (from 0) and the number of pages. */
public class SampleStockListResponseData extends BaseListResponseData<SampleStockDTO> {

    private Integer pageNumber;
    private Integer totalPages;

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getTotalPages() {
        return totalPages;
    }
}
