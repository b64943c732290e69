/*
 * Gives typed access to the stock filter dialog's views. The layout is split into two included
 * parts, a filter part with a spinner and a buttons part with Cancel and Apply. Each part gets its
 * own nested binding, which looks its views up inside that part only.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.lifecycle.LifecycleOwner;

import com.dalveno.seliconPlus.whiteHorse.R;

/** Binding of layout stock_list_filter_dialog_fragment: the stock filter's spinner and its two buttons. */
public class StockFilterDialogBinding {

    private final View root;
    public final LayoutFilterBinding layoutFilter;
    public final LayoutButtonsBinding layoutButtons;
    private LifecycleOwner lifecycleOwner;

    /** The filter part: the spinner of choices. */
    public static class LayoutFilterBinding {
        public final Spinner spinner;

        /**
         * The root here is the included filter layout, not the dialog, so the spinner id is looked
         * up only inside that part.
         */
        LayoutFilterBinding(View root) {
            spinner = root.findViewById(R.id.spinner);
        }
    }

    /** The buttons part: Cancel and Apply. */
    public static class LayoutButtonsBinding {
        public final Button btnCancel;
        public final Button btnApply;

        /**
         * The root here is the included buttons layout, so both button ids resolve only inside it.
         */
        LayoutButtonsBinding(View root) {
            btnCancel = root.findViewById(R.id.btn_cancel);
            btnApply = root.findViewById(R.id.btn_apply);
        }
    }

    private StockFilterDialogBinding(View root) {
        this.root = root;
        // The include containers are found first and their children second. If layout_filter or
        // layout_buttons is missing, findViewById yields null and the nested constructor throws a
        // NullPointerException.
        layoutFilter = new LayoutFilterBinding(root.findViewById(R.id.layout_filter));
        layoutButtons = new LayoutButtonsBinding(root.findViewById(R.id.layout_buttons));
    }

    public static StockFilterDialogBinding bind(View root) {
        return new StockFilterDialogBinding(root);
    }

    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
