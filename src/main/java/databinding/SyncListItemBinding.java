/*
 * Gives typed access to one sync status row: a status text, a loading bar and two result icons.
 * bind looks each of them up by id once, and callers show or hide these views themselves.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalveno.seliconPlus.whiteHorse.R;

/** Binding of layout sync_list_item: one status row of the sync screen. */
public class SyncListItemBinding {

    private final View root;
    public final TextView tvStatus;
    public final ProgressBar pbLoading;
    public final ImageView ivCompleted;
    public final ImageView ivFailed;

    /**
     * Each view is looked up under the row's root; a missing id leaves that field null.
     */
    private SyncListItemBinding(View root) {
        this.root = root;
        tvStatus = root.findViewById(R.id.tv_status);
        pbLoading = root.findViewById(R.id.pb_loading);
        ivCompleted = root.findViewById(R.id.iv_completed);
        ivFailed = root.findViewById(R.id.iv_failed);
    }

    public static SyncListItemBinding bind(View root) {
        return new SyncListItemBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
