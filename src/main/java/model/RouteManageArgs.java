package model;

import java.io.Serializable;
import java.util.Calendar;

/** The routes dialog's arguments: the plan's day and whether the add dialog opens at once. */
public class RouteManageArgs implements Serializable {

    private Calendar calendar;
    private boolean openAddRoute;

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public boolean isOpenAddRoute() {
        return openAddRoute;
    }

    public void setOpenAddRoute(boolean openAddRoute) {
        this.openAddRoute = openAddRoute;
    }
}
