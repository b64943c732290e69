package model;

import java.util.List;

/** A downloaded list together with the filter type that produced it. */
public class GroupedAttendanceList {

    private int filterType;
    private List<?> items;

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    private int userType;

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
