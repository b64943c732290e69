/*
 * Bottom sheet where the user picks one item to filter the stock list by. onAttach keeps the
 * context, and onCreateView inflates the data-bound layout. onActivityCreated then gets a
 * FilterViewModel scoped to this dialog, which holds the pending choice, and a StockViewModel
 * scoped to the activity, which the host screen shares. The item list observed from
 * FilterViewModel fills the spinner. The pending choice reaches StockViewModel only when Apply is
 * pressed, while Cancel just closes the dialog.
 */
package stock;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.whiteHorse.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import d3.SelectableItem;

import java.util.ArrayList;
import java.util.List;

import databinding.StockFilterDialogBinding;

import z2.ItemFilter;

import utils.DisplayUtils;

public class StockFilterDialog extends BottomSheetDialogFragment {
  private Context context;
  private StockFilterDialogBinding binding;
  private StockViewModel sharedViewModel;
  private FilterViewModel filterViewModel;

  private void bindClickListeners() {

    this.binding.layoutButtons.btnCancel.setOnClickListener(this::onCancelClicked);
    this.binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClicked);
  }

  private void onCancelClicked(View v) {
    dismiss();
  }

  private void onApplyClicked(View v) {
    // Copies the pending filter into the shared model and raises the apply flag for the host to
    // react to. The filter is null if no selection was ever reported.
    this.sharedViewModel.setFilter(this.filterViewModel.getFilter().getValue());
    this.sharedViewModel.setApplyFilter(true);
    dismiss();
  }

  public static StockFilterDialog newInstance() {
    StockFilterDialog fragment = new StockFilterDialog();
    return fragment;
  }

  private void populateSpinner(List<SelectableItem> list) {
    // The list from LiveData is edited in place. Checking the first entry keeps a second delivery
    // of the same list from getting another leading null.
    if (list == null) list = new ArrayList<>();
    // first entry (null) stands for "all"
    if (list.isEmpty() || list.get(0) != null) list.add(0, null);
    // idList and the labels follow list order, so a spinner position, an idList index and an
    // itemList index all point to the same entry. For example, items with ids 5 and 7 give ids
    // [null, 5, 7] and labels [all, name of 5, name of 7].
    List<Long> idList = new ArrayList<>();
    List<String> items = new ArrayList<>();
    for (SelectableItem item : list) {
      String label = "";
      if (item == null) {
        idList.add(null);
        label = getResources().getString(R.string.all);
      } else {
        idList.add(item.getId());
        label = DisplayUtils.displayText(context, item.getName());
      }
      items.add(label);
    }
    ArrayAdapter<String> adapter =
      new ArrayAdapter<String>(
        context, android.R.layout.simple_spinner_dropdown_item, items);
    this.binding.layoutFilter.spinner.setAdapter(adapter);
    // Preselects the entry whose id matches the shared filter's item; id 7 above gives index 2.
    // With no filter or no item, the "all" row at 0 stays selected.
    int index = 0;
    ItemFilter filter = sharedViewModel.getFilter();
    if (filter != null) {
      SelectableItem selectedItem = filter.getItem();
      if (selectedItem != null) index = DisplayUtils.indexOf(idList, selectedItem.getId());
    }
    this.binding.layoutFilter.spinner.setSelection(index);
    List<SelectableItem> itemList = list;
    this.binding.layoutFilter.spinner.setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(
          AdapterView<?> parent, View view, int position, long id) {
          // The filter object is created on the first selection. Picking "all" stores a null item.
          if (filterViewModel.getFilter().getValue() == null) {
            filterViewModel.setFilter(new ItemFilter());
          }
          filterViewModel.getFilter().getValue().setItem(itemList.get(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
      });
  }

  private void observeFilter() {
    LiveData<List<SelectableItem>> liveData = this.filterViewModel.getItemList();
    observeStockItems(liveData);
  }

  private void observeStockItems(LiveData<List<SelectableItem>> liveData) {
    // Observing with the view's lifecycle owner stops updates once the dialog view is destroyed.
    liveData.observe(getViewLifecycleOwner(), list -> populateSpinner(list));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // ViewModelProvider(this) ties FilterViewModel to this dialog, while the activity scope lets
    // StockViewModel outlive the dialog for the host to read. Both must exist before the listeners
    // and the observer that use them are set up.
    this.filterViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
    FragmentActivity activity = requireActivity();
    this.sharedViewModel = new ViewModelProvider(activity).get(StockViewModel.class);
    this.bindClickListeners();
    this.observeFilter();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState) {
    binding =
      DataBindingUtil.inflate(
        inflater, R.layout.stock_list_filter_dialog_fragment, container, false);
    this.binding.setLifecycleOwner(this);
    View view = binding.getRoot();
    return view;
  }
}
