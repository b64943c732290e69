/*
 * Inflates one order_product_item row per Product read from the app database, in the order the DAO
 * returns them. It keeps each row's quantity field keyed by product id. items() then walks those
 * fields in insertion order and builds an OrderItemDTO for each whole quantity above zero.
 */
package com.dalveno.generic.ui.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.dms.OrderItemDTO;
import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import entity.Product;

/** A quantity field per stored product, one order_product_item row each, and the lines typed into them. */
public class ProductQuantityRows {

    private final Map<Long, EditText> quantities = new LinkedHashMap<>();

    public ProductQuantityRows(Activity activity, LinearLayout productRows) {
        // The products are read from the database on the calling thread while the object is being
        // constructed.
        for (Product product : ((DalveNoApplication) activity.getApplication()).getDatabase().productDao().getAll()) {
            View row = LayoutInflater.from(activity).inflate(R.layout.order_product_item, productRows, false);
            ((TextView) row.findViewById(R.id.tv_product_name)).setText(product.getName());
            // A duplicate product id would replace the earlier field in the map, so that earlier
            // row would never be read.
            quantities.put(product.getId(), row.findViewById(R.id.et_quantity));
            productRows.addView(row);
        }
    }

    /** One item per product given a quantity. */
    public List<OrderItemDTO> items() {
        List<OrderItemDTO> items = new ArrayList<>();
        for (Map.Entry<Long, EditText> entry : quantities.entrySet()) {
            String quantity = entry.getValue().getText().toString().trim();
            // Empty fields and zero or negative values are skipped; for example, "3" gives an item
            // of 3, while "0" gives none. Text that is not a whole number makes parseInt throw
            // NumberFormatException.
            if (!quantity.isEmpty() && Integer.parseInt(quantity) > 0) {
                items.add(new OrderItemDTO(entry.getKey(), Integer.parseInt(quantity)));
            }
        }
        return items;
    }
}
