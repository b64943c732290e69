/*
 * onCreate wires the search field, the Filter button and the StockViewModel observer, then loads
 * with no filter. Each load empties rows and starts a new SampleStockList request. onResult
 * appends each list it delivers and rebuilds the adapter through showRows. showRows reapplies the
 * current search text, so the search keeps working after every page and reload.
 */
package stock;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.SampleStockDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.ArrayList;
import java.util.List;

import model.SampleStockFilter;
import sample.stock.SampleStockList;
import utils.ListUtils;
import z2.ItemFilter;

/**
 * The session user's stock, as the sample stock request gives it page by page, in StockListAdapter.
 * The search field narrows the rows by product name or code; Filter opens StockFilterDialog, and
 * its Apply reloads the rows for the chosen product type.
 */
public class StockActivity extends AppCompatActivity {

    /**
     * Every row delivered since the last load, across all pages; only load clears it.
     */
    private final List<SampleStockDTO> rows = new ArrayList<>();
    private ListView stockList;
    private EditText search;
    /**
     * Replaced on every showRows, so the search watcher reads this field to reach the current
     * adapter.
     */
    private StockListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);
        setTitle(R.string.stock_title);
        stockList = findViewById(R.id.stock_list);
        search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Filters the adapter only, without a new request; rows that have already arrived
                // are narrowed by the typed text.
                adapter.getFilter().filter(text);
            }
        });
        findViewById(R.id.filter).setOnClickListener(v ->
                StockFilterDialog.newInstance().show(getSupportFragmentManager(), "filter"));
        // Scoped to this activity, so the filter and the Apply flag survive rotation.
        StockViewModel stockViewModel = new ViewModelProvider(this).get(StockViewModel.class);
        // LiveData hands over its latest value once the activity is started, and only a true value
        // triggers a reload.
        stockViewModel.getApplyFilter().observe(this, apply -> {
            if (ListUtils.isTrue(apply)) {
                load(stockViewModel.getFilter());
            }
        });
        load(null);
    }

    /** Asks for the stock again, of the filter's product type, or of all types without one. */
    private void load(ItemFilter filter) {
        // Clears first so that rows of the previous filter don't mix with the new request's pages,
        // and shows the empty list while it runs.
        rows.clear();
        showRows();
        SampleStockList request = new SampleStockList(this, this::onResult);
        // A null filter or a null item means all types, so no SampleStockFilter is set.
        if (filter != null && filter.getItem() != null) {
            // Filters by the item's display name, which FilterViewModel fills from the sample,
            // gift and PPM strings.
            request.setFilter(new SampleStockFilter(filter.getItem().getName()));
        }
        request.request();
    }

    @SuppressWarnings("unchecked")
    private void onResult(ApiResult result) {
        // A result whose data is not a List, such as an error, leaves the rows as they are.
        if (result.getData() instanceof List) {
            rows.addAll((List<SampleStockDTO>) result.getData());
            showRows();
        }
    }

    private void showRows() {
        // The adapter gets a copy, so its filtering never changes rows.
        adapter = new StockListAdapter(this, new ArrayList<>(rows));
        stockList.setAdapter(adapter);
        // A new adapter starts unfiltered, so the current search text is applied again.
        adapter.getFilter().filter(search.getText());
    }
}
