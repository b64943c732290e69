/*
 * Gives typed access to the routes dialog's views: bind looks each one up by id once, and the
 * container and the three buttons stay public so callers attach listeners and add rows directly.
 * The setters only store the route view model, the tour plan view model and the lifecycle owner;
 * they update no view, so setting a view model shows nothing by itself.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.dalveno.seliconPlus.whiteHorse.R;

import app.route.RouteViewModel;
import app.route.TourPlanViewModel;

/** Binding of layout route_manage_dialog_fragment: the tour plan's routes dialog. */
public class RouteManageDialogBinding {

    private final View root;
    public final LinearLayout routeContainer;
    public final Button addRoute;
    public final Button addRouteButton;
    public final Button doneButton;
    private RouteViewModel routeViewModel;
    private TourPlanViewModel tourPlanViewModel;
    private LifecycleOwner lifecycleOwner;

    /**
     * Every view is searched for under root. An id absent from the inflated layout leaves its
     * field null, because findViewById returns null when nothing matches.
     */
    private RouteManageDialogBinding(View root) {
        this.root = root;
        routeContainer = root.findViewById(R.id.route_container);
        addRoute = root.findViewById(R.id.add_route);
        addRouteButton = root.findViewById(R.id.add_route_button);
        doneButton = root.findViewById(R.id.done_button);
    }

    public static RouteManageDialogBinding bind(View root) {
        return new RouteManageDialogBinding(root);
    }

    public View getRoot() {
        return root;
    }

    public void setRouteViewModel(RouteViewModel routeViewModel) {
        this.routeViewModel = routeViewModel;
    }

    public void setTourPlanViewModel(TourPlanViewModel tourPlanViewModel) {
        this.tourPlanViewModel = tourPlanViewModel;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
