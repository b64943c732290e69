package app.route;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.TourPlanState;

/**
 * The tour plan being edited, shared by the plan's screens, and whether its doctors and its chemists
 * may be changed (both may until a screen says otherwise).
 */
public class TourPlanViewModel extends ViewModel {

    private final MutableLiveData<TourPlanState> tourPlanState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> doctorFlag = new MutableLiveData<>(Boolean.TRUE);
    private final MutableLiveData<Boolean> chemistFlag = new MutableLiveData<>(Boolean.TRUE);

    public LiveData<TourPlanState> getTourPlanState() {
        return tourPlanState;
    }

    public void setTourPlanState(TourPlanState state) {
        tourPlanState.setValue(state);
    }

    public LiveData<Boolean> getDoctorFlag() {
        return doctorFlag;
    }

    public LiveData<Boolean> getChemistFlag() {
        return chemistFlag;
    }
}
