package model;

import com.dalveno.generic.dto.TourPlanDTO;

import java.util.List;

/** A day's tour plan: its routes, each a market with the doctors and chemists to visit there. */
public class TourPlanState {

    private List<TourPlanDTO> routeList;

    public List<TourPlanDTO> getRouteList() {
        return routeList;
    }

    public void setRouteList(List<TourPlanDTO> routeList) {
        this.routeList = routeList;
    }
}
