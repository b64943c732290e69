/*
 * Gives typed access to one route card of the tour plan: its market name, a summary, expand and
 * collapse buttons, and a details area that holds separate doctor and chemist containers. bind
 * looks each view up once. setTourPlan fills only the market name; the summary, the containers and
 * the buttons are left to the caller.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.dto.TourPlanDTO;
import com.dalveno.seliconPlus.whiteHorse.R;

/** Binding of layout tour_plan_rout_list_item: one route, its market's name and its doctors and chemists. */
public class TourPlanRouteItemBinding {

    private final View root;
    public final LinearLayout itemLayout;
    public final TextView marketName;
    public final TextView summaryText;
    public final Button expandButton;
    public final Button collapseButton;
    public final LinearLayout detailsLayout;
    public final LinearLayout doctorContainer;
    public final LinearLayout chemistContainer;

    private TourPlanRouteItemBinding(View root) {
        this.root = root;
        itemLayout = root.findViewById(R.id.item_layout);
        marketName = root.findViewById(R.id.market_name);
        summaryText = root.findViewById(R.id.summary_text);
        expandButton = root.findViewById(R.id.expand_button);
        collapseButton = root.findViewById(R.id.collapse_button);
        detailsLayout = root.findViewById(R.id.details_layout);
        doctorContainer = root.findViewById(R.id.doctor_container);
        chemistContainer = root.findViewById(R.id.chemist_container);
    }

    public static TourPlanRouteItemBinding bind(View root) {
        return new TourPlanRouteItemBinding(root);
    }

    public View getRoot() {
        return root;
    }

    /** Shows the route's market name. */
    public void setTourPlan(TourPlanDTO tourPlan) {
        // A plan whose market is null sets null text, which clears the name rather than keeping
        // the old one. This matters when a recycled card is rebound. A null tourPlan itself throws
        // a NullPointerException.
        marketName.setText(tourPlan.getMarket() == null ? null : tourPlan.getMarket().getName());
    }
}
