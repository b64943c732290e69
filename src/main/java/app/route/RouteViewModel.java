package app.route;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.TourPlanDTO;

import java.util.Calendar;
import java.util.List;

/** The routes dialog's working state: the route list being edited, the plan's day and whether to open the add dialog. */
public class RouteViewModel extends ViewModel {

    private final MutableLiveData<List<TourPlanDTO>> routeList = new MutableLiveData<>();
    private Calendar calendar;
    private boolean openAddRoute;

    public LiveData<List<TourPlanDTO>> getRouteList() {
        return routeList;
    }

    public void setRouteList(List<TourPlanDTO> routes) {
        routeList.setValue(routes);
    }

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
