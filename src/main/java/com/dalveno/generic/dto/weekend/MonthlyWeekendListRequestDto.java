package com.dalveno.generic.dto.weekend;

/** Which weekend requests a list asks for: whose, in which approval state, which month. */
public class MonthlyWeekendListRequestDto {

    private Long userId;
    private String approveFilter;
    private Integer year;
    private Integer month;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }
}
