/*
 * Shows a list of CustomerMenuItem entries as RecyclerView cells. onCreateViewHolder inflates one
 * menu_grid_item cell, ViewHolder looks up its icon and label views once, and onBindViewHolder
 * fills them from the item at the position and makes a tap start that item's Intent through the
 * adapter's Context.
 */
package b8;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.List;

import y2.CustomerMenuItem;

/** A grid of menu cells, each an icon over a label; a tap opens the cell's screen. */
public class MenuGridAdapter extends RecyclerView.Adapter<MenuGridAdapter.ViewHolder> {

    private final Context context;
    /**
     * Kept by reference: if the caller changes this list, it must notify the adapter, or the count
     * and the bound cells disagree.
     */
    private final List<CustomerMenuItem> items;

    public MenuGridAdapter(Context context, List<CustomerMenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.menu_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CustomerMenuItem item = items.get(position);
        holder.icon.setImageResource(item.getDrawableRes());
        holder.label.setText(item.getLabel());
        // The listener is replaced on every bind, so a recycled cell opens the Intent of the item
        // it shows now, not of an earlier one.
        holder.itemView.setOnClickListener(view -> context.startActivity(item.getIntent()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView label;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_menu_icon);
            label = view.findViewById(R.id.tv_menu_label);
        }
    }
}
