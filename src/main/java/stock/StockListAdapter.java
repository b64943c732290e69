/*
 * Shows product stock rows in a list and narrows them by search text. The constructor keeps the
 * given list as both the full set (allItems) and the shown set (items). getCount, getItem and
 * getView read only items, while StockFilter builds a subset from allItems, swaps it into items
 * and refreshes the list. Filtering never changes allItems, so clearing the search brings every
 * row back.
 */
package stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utils.CircleTransform;
import utils.ListUtils;

public class StockListAdapter extends ArrayAdapter<ProductStockDTO> implements Filterable {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Full unfiltered list that every search starts from; an empty search shows exactly this list.
     */
    private List<? extends ProductStockDTO> allItems;
    /**
     * Rows currently shown. It starts as the same list object as allItems, and publishResults
     * replaces it rather than editing it.
     */
    private List<? extends ProductStockDTO> items;
    private StockFilter filter;

    public StockListAdapter(Context context, List<? extends ProductStockDTO> items){
        super(context, R.layout.listitem_stock);
        this.context = context;
        this.items = items;
        this.allItems = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes one shared empty list, so getCount returns 0 and filtering yields no
        // rows instead of failing.
        if(this.items == null) {
            this.items = allItems = new ArrayList<>();
        }
    }


    @Override
    public long getItemId(int position) {
        // The id is just the row index, so the same product gets a different id when a filter
        // shifts its row.
        return position;
    }

    @Override
    public ProductStockDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount(){
        return items.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View v = convertView;
        // Rows are recycled: a new row is inflated once and its child views are cached in a
        // ViewHolder kept as the view's tag, so later binds skip the lookups.
        if(v==null){
            v = inflater.inflate(R.layout.listitem_stock,null);
            holder = new ViewHolder();
            holder.image = v.findViewById(R.id.iv_product);
            holder.name = v.findViewById(R.id.tv_product_name);
            holder.code = v.findViewById(R.id.tv_product_code);
            holder.quantity = v.findViewById(R.id.tv_quantity);
            v.setTag(holder);
        }
        else {
            holder = (ViewHolder) v.getTag();
        }
        ProductStockDTO item = getItem(position);
        // set default values
        holder.name.setVisibility(View.GONE);
        holder.code.setVisibility(View.GONE);
        holder.quantity.setText(null);
        holder.image.setImageResource(R.drawable.ic_product);
        // populate view
        if(item != null) {
            ProductDTO product = item.getProduct();
            if(product != null) {
                String name = product.getName();
                if(ListUtils.isNotEmpty(name)) {
                    holder.name.setVisibility(View.VISIBLE);
                    holder.name.setText(String.format("%s", name));
                }
                String code = product.getCode();
                if(ListUtils.isNotEmpty(code)) {
                    holder.code.setVisibility(View.VISIBLE);
                    // The code is passed as the format argument of the product_code_tv string
                    // resource.
                    holder.code.setText(String.format(v.getResources().getString(R.string.product_code_tv), code));
                }
            }
            if (item.getQuantity() != null) {
                // Prints with no decimals in US formatting, so 12.6 shows as 13 and 12.4 as 12.
                holder.quantity.setText(String.format(Locale.US,"%.0f",item.getQuantity()));
            }

           Picasso.get().load("a")
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_product))
                    .error(context.getResources().getDrawable(R.drawable.ic_product))
                    .transform(new CircleTransform())
                    .into(holder.image);
        }
        return v;
    }

    @Override
    public Filter getFilter() {
        // One filter is created on first request and reused after that.
        if (filter == null) {
            filter = new StockFilter();
        }
        return filter;
    }

    public class StockFilter extends Filter {

        /**
         * An item matches when its product's name or code contains the search text according to
         * ListUtils.contains. A null item or a null product never matches.
         */
        private boolean matchesFilter(ProductStockDTO item, String filter) {
            if(item == null) return false;
            ProductDTO product = item.getProduct();
            if(product == null) return false;
            if(ListUtils.contains(product.getName(),filter)) return true;
            if(ListUtils.contains(product.getCode(),filter)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence filter) {
            FilterResults result = new FilterResults();
            if(filter == null || filter.length() == 0) {
                result.values = allItems;
                result.count = allItems.size();
            }
            else  {
                List list = new ArrayList<ProductStockDTO>();
                for (ProductStockDTO item : allItems) {
                    if(matchesFilter(item, filter.toString())) {
                        list.add(item);
                    }
                }
                result.values = list;
                result.count = list.size();
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Runs on the main thread. The result list becomes items, and a null result falls back
            // to an empty list so getCount stays valid.
            items = (List<ProductStockDTO>) results.values;
            if(items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

    }

    class ViewHolder{
        ImageView image;
        TextView name;
        TextView code;
        TextView quantity;
    }
}
