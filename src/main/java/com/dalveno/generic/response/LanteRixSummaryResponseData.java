package com.dalveno.generic.response;

import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;

/** A user's TA/DA and mileage summary of one month. */
public class LanteRixSummaryResponseData {

    private MonthlyTaDaAndMileageSummaryDTO monthlyTaDaAndMileageOfUser;

    public MonthlyTaDaAndMileageSummaryDTO getMonthlyTaDaAndMileageOfUser() {
        return monthlyTaDaAndMileageOfUser;
    }
}
