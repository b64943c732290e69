/*
 * Adapts a customer list for an AdapterView and narrows it by typed text. The full list stays in
 * customers, and the rows on screen are in shown; getCount, getItem and getView read only shown. A
 * Filter from getFilter scans customers on the Filter's worker thread. Its publishResults then
 * swaps shown on the UI thread and asks the view to redraw.
 */
package d8;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dalveno.generic.dto.CustomerDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utils.DisplayUtils;

/**
 * The customer list's rows: each customer's name over its code. The filter keeps the customers
 * whose name or code contains the typed text, in any case; an empty text shows them all.
 */
public class CustomerListAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final List<CustomerDTO> customers;
    /**
     * Starts as the very list passed in, not a copy; after a filter it is a new list.
     */
    private List<CustomerDTO> shown;

    public CustomerListAdapter(Context context, List<CustomerDTO> customers) {
        this.context = context;
        this.customers = customers;
        this.shown = customers;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public CustomerDTO getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so a row's id changes whenever filtering moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled two-line row when given one; otherwise it inflates the platform's
        // two-line layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        CustomerDTO customer = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(DisplayUtils.displayText(context, customer.getCustomerName()));
        ((TextView) view.findViewById(android.R.id.text2)).setText(DisplayUtils.displayText(context, customer.getCustomerCode()));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // Null counts as empty. Trimming and lowering the text once here lets contains
                // compare without regard to case; for example, " AB " becomes "ab" and matches a
                // name "Abbott".
                String wanted = text == null ? "" : text.toString().trim().toLowerCase(Locale.ROOT);
                List<CustomerDTO> matching = new ArrayList<>();
                for (CustomerDTO customer : customers) {
                    if (wanted.isEmpty() || contains(customer.getCustomerName(), wanted) || contains(customer.getCustomerCode(), wanted)) {
                        matching.add(customer);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matching;
                results.count = matching.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                shown = (List<CustomerDTO>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * A null field never matches, so a customer without a code can still match by name.
     */
    private static boolean contains(String field, String wanted) {
        return field != null && field.toLowerCase(Locale.ROOT).contains(wanted);
    }
}
