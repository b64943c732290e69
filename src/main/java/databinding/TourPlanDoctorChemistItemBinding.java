/*
 * Gives typed access to a doctor or chemist card. The image view is public, but the two texts are
 * private and are reached only through setName and setDetails. bind performs all three lookups
 * once, under the card's root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.seliconPlus.whiteHorse.R;

/** Binding of layout tour_plan_doctor_or_chemist_list_item: a doctor's or chemist's card in a route. */
public class TourPlanDoctorChemistItemBinding {

    private final View root;
    public final ImageView imageView;
    private final TextView name;
    private final TextView details;

    private TourPlanDoctorChemistItemBinding(View root) {
        this.root = root;
        imageView = root.findViewById(R.id.image_view);
        name = root.findViewById(R.id.name);
        details = root.findViewById(R.id.details);
    }

    public static TourPlanDoctorChemistItemBinding bind(View root) {
        return new TourPlanDoctorChemistItemBinding(root);
    }

    public View getRoot() {
        return root;
    }

    /**
     * A null text leaves the TextView empty, since TextView shows null as an empty string.
     */
    public void setName(String text) {
        name.setText(text);
    }

    public void setDetails(String text) {
        details.setText(text);
    }
}
