/*
 * onCreateView reads every market from the app database and shows their names in a spinner. Each
 * selection rebuilds check-box lists of that market's doctors and chemists, tagging every box with
 * its entity. The add button copies the market and the checked entities into DTOs, appends a
 * TourPlanDTO to the activity-scoped RouteViewModel list, and closes the dialog.
 */
package app.route;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.TourPlanDTO;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import entity.Market;
import entity.NamedEntity;

/**
 * Adds one route to the routes dialog's working list: the user picks a market and, of the doctors
 * and chemists that the sync stored for it, those to visit.
 */
public class AddRouteDialogFragment extends DialogFragment {

    /**
     * Shared by every instance; it copies entities into DTO classes by writing them to a JSON tree
     * and reading that back, so fields carry over where their JSON names match.
     */
    private static final Gson gson = new Gson();

    /**
     * Filled once in onCreateView; spinner position i is markets.get(i), so this list and the
     * adapter's names must stay in the same order.
     */
    private List<Market> markets;
    private Spinner marketSpinner;
    private LinearLayout doctorList;
    private LinearLayout chemistList;

    public static AddRouteDialogFragment newInstance(Calendar calendar) {
        AddRouteDialogFragment fragment = new AddRouteDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("calendar", calendar);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_route_dialog_fragment, container, false);
        marketSpinner = view.findViewById(R.id.market_spinner);
        doctorList = view.findViewById(R.id.doctor_list);
        chemistList = view.findViewById(R.id.chemist_list);
        // This read and those in showContacts run synchronously on the calling thread.
        markets = database().marketDao().getAll();
        List<String> names = new ArrayList<>();
        for (Market market : markets) {
            names.add(market.getName());
        }
        marketSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
        // A Spinner also reports its initial selection, so the first market's contacts appear
        // without a tap.
        marketSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                showContacts(markets.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        view.findViewById(R.id.add_button).setOnClickListener(v -> addRoute());
        return view;
    }

    private static AppDatabase database() {
        return DalveNoApplication.getInstance().getDatabase();
    }

    /** One check box per doctor and chemist of the market, each holding its record. */
    private void showContacts(long marketId) {
        fill(doctorList, database().doctorDao().getByMarket(marketId));
        fill(chemistList, database().chemistDao().getByMarket(marketId));
    }

    private void fill(LinearLayout list, List<? extends NamedEntity> contacts) {
        // Clears the previous market's boxes; without this, switching markets would append to the
        // old boxes and keep their checks.
        list.removeAllViews();
        for (NamedEntity contact : contacts) {
            CheckBox box = new CheckBox(requireContext());
            box.setText(contact.getName());
            // The tag keeps the entity itself, so checked can build the DTO without another
            // database read.
            box.setTag(contact);
            list.addView(box);
        }
    }

    /**
     * Casts every child to CheckBox, since fill adds nothing else; for boxes A, B and C with A and
     * C checked, it returns [A, C] as dtoClass objects, or an empty list when none is checked.
     */
    private static <T> List<T> checked(LinearLayout list, Class<T> dtoClass) {
        List<T> picked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = (CheckBox) list.getChildAt(i);
            if (box.isChecked()) {
                picked.add(gson.fromJson(gson.toJsonTree(box.getTag()), dtoClass));
            }
        }
        return picked;
    }

    private void addRoute() {
        // With no markets the spinner has no selection and getSelectedItemPosition gives -1, which
        // markets.get would reject.
        if (markets.isEmpty()) {
            dismiss();
            return;
        }
        TourPlanDTO route = new TourPlanDTO();
        route.setMarket(gson.fromJson(gson.toJsonTree(markets.get(marketSpinner.getSelectedItemPosition())), MarketDTO.class));
        route.setDoctorList(checked(doctorList, DoctorDTO.class));
        route.setChemistList(checked(chemistList, ChemistDTO.class));
        // Scoped to the activity, so the list is shared with it and outlives this dialog.
        RouteViewModel routeViewModel = new ViewModelProvider(requireActivity()).get(RouteViewModel.class);
        // A null value starts a new list; otherwise the existing list is appended to and handed
        // back through setRouteList.
        List<TourPlanDTO> routes = routeViewModel.getRouteList().getValue() == null
                ? new ArrayList<>() : routeViewModel.getRouteList().getValue();
        routes.add(route);
        routeViewModel.setRouteList(routes);
        dismiss();
    }
}
