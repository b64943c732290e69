/*
 * Carries one route between client and server; the id has only a getter, so it comes only from a
 * parsed reply, while the deleted flag, the market and both visit lists also have setters, so a
 * route can be changed in place.
 */
package com.dalveno.generic.dto;

import java.util.List;

/** One route of a tour plan: a market and the doctors and chemists to visit there. */
public class TourPlanDTO {

    private Long id;
    /**
     * Boxed, so null is possible as well as true and false.
     */
    private Boolean deleted;
    private MarketDTO market;
    private List<DoctorDTO> doctorList;
    private List<ChemistDTO> chemistList;

    public Long getId() {
        return id;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public List<DoctorDTO> getDoctorList() {
        return doctorList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show here.
     */
    public void setDoctorList(List<DoctorDTO> doctorList) {
        this.doctorList = doctorList;
    }

    public List<ChemistDTO> getChemistList() {
        return chemistList;
    }

    public void setChemistList(List<ChemistDTO> chemistList) {
        this.chemistList = chemistList;
    }
}
