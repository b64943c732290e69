/*
 * Lets the user review a tour plan's routes in a dialog, add routes through AddRouteDialogFragment
 * and remove them with a long press. Two activity-scoped view models carry the state.
 * TourPlanViewModel holds the plan and the doctor and chemist flags. RouteViewModel holds the
 * working route list plus the calendar and open-add flag read from the arguments. Each plan change
 * copies its route list into RouteViewModel, and every change of that list or of either flag
 * rebuilds the whole route container. Done writes the working list back into the plan object and
 * republishes it before dismissing.
 */
package app.route;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.TourPlanDTO;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import databinding.RouteManageDialogBinding;
import databinding.TourPlanDoctorChemistItemBinding;
import databinding.TourPlanRouteItemBinding;

import utils.CircleTransform;
import utils.DisplayUtils;
import utils.ListUtils;

import model.RouteManageArgs;
import model.TourPlanState;

/** Dialog that shows the routes of a tour plan and lets the user add or remove them. */
public class RouteManageDialogFragment extends DialogFragment {

  private Context context;
  private RouteViewModel routeViewModel;
  private TourPlanViewModel tourPlanViewModel;
  private RouteManageDialogBinding binding;

  private void readArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      RouteManageArgs args =
          (RouteManageArgs) arguments.getSerializable("FRAGMENT_DATA_HOLDER");
      if (args != null) {
        routeViewModel.setCalendar(args.getCalendar());
        routeViewModel.setOpenAddRoute(args.isOpenAddRoute());
      }
    }
  }

  private void initEmptyState() {}

  private void onAddRouteButtonClick(View view) {
    showAddRouteDialog();
  }

  private void onDoctorFlagChanged(Boolean status) {
    showRoutes(routeViewModel.getRouteList().getValue());
  }

  private void onChemistFlagChanged(Boolean status) {
    showRoutes(routeViewModel.getRouteList().getValue());
  }

  private void deleteRoute(
      TourPlanDTO dto, List<TourPlanDTO> routeList, int i, DialogInterface dialog, int id) {
    // A route without an id is simply removed from the list. A route with an id stays in the list
    // and is flagged instead, so it remains in the list that Done writes back while showRoutes
    // hides it.
    if (dto.getId() == null) {
      // delete row from the list;
      routeList.remove(i);
    } else {
      // mark it as deleted
      dto.setDeleted(Boolean.TRUE);
    }
    // The edit is made in place, so the list is handed back to the view model to publish the
    // change. The removed or flagged row stays on screen until the container is rebuilt from a new
    // value.
    routeViewModel.setRouteList(routeList);
  }

  private static void expandDetails(TourPlanRouteItemBinding row, View view) {
    row.expandButton.setVisibility(View.GONE);
    row.summaryText.setVisibility(View.GONE);
    row.collapseButton.setVisibility(View.VISIBLE);
    row.detailsLayout.setVisibility(View.VISIBLE);
  }

  private static void collapseDetails(TourPlanRouteItemBinding row, View view) {
    row.expandButton.setVisibility(View.VISIBLE);
    row.summaryText.setVisibility(View.VISIBLE);
    row.collapseButton.setVisibility(View.GONE);
    row.detailsLayout.setVisibility(View.GONE);
  }

  /**
   * Rebuilds every row: it clears the container, then inflates one route row per visible entry,
   * fills its doctor and chemist sub-lists and wires the expand, collapse and long-press handlers.
   * A null or empty list leaves the container empty.
   */
  private void showRoutes(List<TourPlanDTO> list) {
    binding.routeContainer.removeAllViews();
    if (ListUtils.isNotEmpty(list)) {
      int itemNo = list.size();
      for (int i = 0; i < itemNo; i++) {
        TourPlanDTO dto = list.get(i);
        // Null entries are hidden, and so are entries whose deleted flag does not pass
        // ListUtils.isFalse. Routes flagged by deleteRoute therefore disappear from view but keep
        // their index in the list.
        if (dto == null || !ListUtils.isFalse(dto.getDeleted())) {
          continue;
        }
        TourPlanRouteItemBinding row =
            DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.tour_plan_rout_list_item, null, false);
        row.setTourPlan(dto);
        // Totals come from list sizes, so null entries skipped below still count; a doctor list of
        // [d1, null] gives a total of 2 but only one card.
        int doctorTotal = 0;
        int chemistTotal = 0;

        if (ListUtils.isNotEmpty(dto.getDoctorList())) {
          doctorTotal = dto.getDoctorList().size();
          for (DoctorDTO doctorDTO : dto.getDoctorList()) {
            if (doctorDTO == null) {
              continue;
            }
            addContactItem(
                row.doctorContainer,
                doctorDTO.getName(),
                joinDegreeNames(doctorDTO.getDoctorDegreeList()),
                doctorDTO.getImage(),
                true);
          }
        }

        if (ListUtils.isNotEmpty(dto.getChemistList())) {
          chemistTotal = dto.getChemistList().size();
          for (ChemistDTO chemistDTO : dto.getChemistList()) {
            if (chemistDTO == null) {
              continue;
            }
            addContactItem(
                row.chemistContainer,
                chemistDTO.getName(),
                chemistDTO.getAddress(),
                chemistDTO.getImage(),
                false);
          }
        }

        // A route with no contacts hides the expand and collapse controls, the summary and the
        // details, leaving only the route row itself.
        if (doctorTotal == 0 && chemistTotal == 0) {
          row.expandButton.setVisibility(View.GONE);
          row.summaryText.setVisibility(View.GONE);
          row.collapseButton.setVisibility(View.GONE);
          row.detailsLayout.setVisibility(View.GONE);
        }
        // For 3 doctors and 1 chemist this reads "3 Doctors, 1 Chemist". The text is set even when
        // the summary was hidden above.
        row.summaryText.setText(doctorTotal + " Doctors, " + chemistTotal + " Chemist");

        row.expandButton.setOnClickListener(v -> expandDetails(row, v));
        row.collapseButton.setOnClickListener(v -> collapseDetails(row, v));
        // Deletion is offered only when both the chemist and the doctor flag are true. The flags
        // are read at draw time, which is why a change to either flag triggers a redraw.
        final boolean canDelete =
            ListUtils.isTrue(tourPlanViewModel.getChemistFlag().getValue())
                && ListUtils.isTrue(tourPlanViewModel.getDoctorFlag().getValue());
        // The index is copied into a final local for the lambda and points into list, the same
        // object deleteRoute edits.
        final int position = i;
        row.itemLayout.setOnLongClickListener(
            v -> onRouteLongPress(canDelete, dto, list, position, v));

        binding.routeContainer.addView(row.getRoot());
      }
    }
  }

  /**
   * Always returns true, consuming the long press even when deletion is not allowed. The confirm
   * dialog gets the market name, or an empty string when the market or its name is missing.
   */
  private boolean onRouteLongPress(boolean canDelete, TourPlanDTO dto, List<TourPlanDTO> routeList, int i, View v) {
    if (canDelete) {
      String marketName =
          dto.getMarket() == null
                  || !ListUtils.isNotEmpty(dto.getMarket().getName())
              ? ""
              : dto.getMarket().getName();
      DisplayUtils.showDeleteConfirmDialog(
          context,
          marketName,
          (dialog, id) -> deleteRoute(dto, routeList, i, dialog, id));
    }
    return true;
  }

  /**
   * Inflates one contact card into container; isDoctor only picks the placeholder, so doctors and
   * chemists share one layout. Picasso loads the image asynchronously and crops it to a circle,
   * showing the placeholder while loading and a sync-problem icon on failure.
   */
  private void addContactItem(
      LinearLayout container, String name, String details, String imageUrl, boolean isDoctor) {
    TourPlanDoctorChemistItemBinding row =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.tour_plan_doctor_or_chemist_list_item,
            null,
            false);

    int placeHolderId;
    if (isDoctor) {
      placeHolderId = R.drawable.ic_doctor_new;
    } else {
      placeHolderId = R.drawable.ic_chemist;
    }

    Picasso.get()
        .load(ListUtils.getImageUrl(imageUrl))
        .placeholder(placeHolderId)
        .error(R.drawable.baseline_sync_problem_24)
        .transform(new CircleTransform())
        .into(row.imageView);

    row.setName(name);
    row.setDetails(details);

    container.addView(row.getRoot());
  }

  private void onAddRouteClick(View view) {
    showAddRouteDialog();
  }

  /**
   * Opens the add dialog as a child of this fragment, passing the calendar read from the
   * arguments.
   */
  private void showAddRouteDialog() {
    final FragmentTransaction tran = getChildFragmentManager().beginTransaction();
    AddRouteDialogFragment.newInstance(routeViewModel.getCalendar()).show(tran, "Add Route");
  }

  private void observeDoctorFlag(LiveData<Boolean> doctorFlag) {
    doctorFlag.observe(getViewLifecycleOwner(), this::onDoctorFlagChanged);
  }

  private void observeChemistFlag(LiveData<Boolean> chemistFlag) {
    chemistFlag.observe(getViewLifecycleOwner(), this::onChemistFlagChanged);
  }

  private void observeRoutes(LiveData<List<TourPlanDTO>> routes) {
    routes.observe(getViewLifecycleOwner(), this::onRoutesChanged);
  }

  private void observePlan(LiveData<TourPlanState> plan) {
    plan.observe(getViewLifecycleOwner(), this::onPlanChanged);
  }

  private void onRoutesChanged(List<TourPlanDTO> tourPlanDTOS) {
    showRoutes(tourPlanDTOS);
  }

  /**
   * The plan's route list is copied, so adding or removing entries here leaves the plan's own list
   * unchanged until Done. The TourPlanDTO objects themselves are shared, so flagging one as
   * deleted is seen through both lists. A null plan or list gives a null list.
   */
  private void onPlanChanged(TourPlanState state) {
    List<TourPlanDTO> copy =
        state != null && state.getRouteList() != null ? new ArrayList<>(state.getRouteList()) : null;
    routeViewModel.setRouteList(copy);
  }

  /**
   * All observers are tied to the view lifecycle, so they stop when the dialog's view is destroyed
   * and are not registered twice if it is recreated.
   */
  private void observeData() {
    observePlan(tourPlanViewModel.getTourPlanState());
    observeRoutes(routeViewModel.getRouteList());
    observeChemistFlag(tourPlanViewModel.getChemistFlag());
    observeDoctorFlag(tourPlanViewModel.getDoctorFlag());
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Both view models are scoped to the activity, so other fragments of the same activity get the
    // same instances. They must be fetched before readArguments, which writes into routeViewModel;
    // the binding already exists because onCreateView has run.
    routeViewModel = new ViewModelProvider(requireActivity()).get(RouteViewModel.class);
    binding.setRouteViewModel(routeViewModel);
    tourPlanViewModel = new ViewModelProvider(requireActivity()).get(TourPlanViewModel.class);
    binding.setTourPlanViewModel(tourPlanViewModel);
    readArguments();
    // When the dialog was created with isNew true, the add dialog opens straight away on top of
    // this one; a recreated dialog gets its add dialog back from the saved state.
    if (savedInstanceState == null && routeViewModel.isOpenAddRoute()) {
      showAddRouteDialog();
    }
    initEmptyState();
    observeData();
    setupClickListeners();
  }

  private void onDoneClick(View view) {
    saveAndClose();
  }

  /**
   * Publishes the plan with the working list written into it, then dismisses; if no plan was set,
   * null is published.
   */
  private void saveAndClose() {
    TourPlanState state = currentPlan();
    tourPlanViewModel.setTourPlanState(state);
    dismiss();
  }

  private void setupClickListeners() {
    binding.addRoute.setOnClickListener(this::onAddRouteClick);
    binding.addRouteButton.setOnClickListener(this::onAddRouteButtonClick);
    binding.doneButton.setOnClickListener(this::onDoneClick);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.route_manage_dialog_fragment, container, false);
    // Lets data-bound expressions in the layout follow LiveData in the view models.
    binding.setLifecycleOwner(this);

    final Dialog dialog = getDialog();

    // Removes the dialog's title bar and stretches the dialog to full width, with the height
    // following the content.
    if (dialog != null) {
      final Window window = dialog.getWindow();
      if (window != null) {
        window.requestFeature(
            Window.FEATURE_NO_TITLE);
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
    }
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Changes the current plan object in place rather than copying it, then returns it; returns null
   * when no plan has been set.
   */
  private TourPlanState currentPlan() {
    final TourPlanState plan = tourPlanViewModel.getTourPlanState().getValue();
    if (plan != null) {
      plan.setRouteList(routeViewModel.getRouteList().getValue());
    }
    return plan;
  }

  /**
   * Packs the calendar and open-add flag into a serializable holder under the key readArguments
   * reads, so both places must use the same key.
   */
  public static RouteManageDialogFragment newInstance(Calendar calendar, boolean isNew) {
    RouteManageDialogFragment fragment = new RouteManageDialogFragment();
    Bundle arguments = new Bundle();
    RouteManageArgs dataHolder = new RouteManageArgs();
    dataHolder.setCalendar(calendar);
    dataHolder.setOpenAddRoute(isNew);
    arguments.putSerializable("FRAGMENT_DATA_HOLDER", dataHolder);
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Collects the names of non-null degrees for a doctor's detail line. A null or empty list still
   * goes through ListUtils.join, with no names.
   */
  private String joinDegreeNames(List<DoctorDegreeDTO> degrees) {
    List<String> names = new ArrayList<>();
    if (!ListUtils.isNotEmpty(degrees)) return ListUtils.join(names);
    for (DoctorDegreeDTO item : degrees) {
      if (item != null && item.getDegree() != null) {
        names.add(item.getDegree().getName());
      }
    }

    return ListUtils.join(names);
  }
}
