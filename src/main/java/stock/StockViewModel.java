package stock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import z2.ItemFilter;

/** The stock screen's filter, shared with its filter dialog; applyFilter tells the screen that Apply was pressed. */
public class StockViewModel extends ViewModel {

    private ItemFilter filter;
    private final MutableLiveData<Boolean> applyFilter = new MutableLiveData<>();

    public ItemFilter getFilter() {
        return filter;
    }

    public void setFilter(ItemFilter filter) {
        this.filter = filter;
    }

    public LiveData<Boolean> getApplyFilter() {
        return applyFilter;
    }

    public void setApplyFilter(boolean apply) {
        applyFilter.setValue(apply);
    }
}
