package stock;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.ArrayList;
import java.util.List;

import d3.SelectableItem;
import z2.ItemFilter;

/**
 * The filter dialog's pending choice and what it can be: the product types that the sample stock
 * request filters by (sample, gift, PPM), named as that request compares them.
 */
public class FilterViewModel extends ViewModel {

    private final MutableLiveData<ItemFilter> filter = new MutableLiveData<>();
    private final MutableLiveData<List<SelectableItem>> itemList = new MutableLiveData<>();

    public FilterViewModel() {
        Context context = DalveNoApplication.getInstance();
        List<SelectableItem> items = new ArrayList<>();
        int[] types = {R.string.sample, R.string.gift, R.string.ppm};
        for (int i = 0; i < types.length; i++) {
            items.add(new SelectableItem((long) i + 1, context.getString(types[i])));
        }
        itemList.setValue(items);
    }

    public MutableLiveData<ItemFilter> getFilter() {
        return filter;
    }

    public void setFilter(ItemFilter itemFilter) {
        filter.setValue(itemFilter);
    }

    public LiveData<List<SelectableItem>> getItemList() {
        return itemList;
    }
}
