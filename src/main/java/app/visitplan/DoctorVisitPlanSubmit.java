/*
 * Submits a doctor visit plan to the server and tells an ApiResultListener whether it was
 * accepted. submitVisitPlan builds the call from DoctorVisitPlanApi, shows a progress dialog and
 * enqueues the call. The callback hides the dialog and, when a reply arrives, hands it to
 * handleSuccessResponse for checking. The listener gets a result tagged with requestCode: true on
 * success, otherwise an ApiErrorException.
 */
package app.visitplan;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import api.DoctorVisitPlanApi;

import network.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.DataMissingException;

import utils.DisplayUtils;

/**
 * Submit a doctor visit plan
 */
public class DoctorVisitPlanSubmit extends BaseRetrofitService {

    /**
     * Tags each ApiResult from this class and is derived from the hash of the class name.
     */
    public static Integer requestCode = DoctorVisitPlanSubmit.class.getName().hashCode();

    public DoctorVisitPlanSubmit(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void submitVisitPlan(DoctorVisitPlanDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<BaseSuccessResponse> call = retrofit.create(DoctorVisitPlanApi.class).submitVisitPlan(dto);
        startProgressDialog();
        // Set before enqueue so that apiName refers to this call when the handler builds its error
        // messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseSuccessResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog in this override and reaches the listener
                // only as an ApiErrorException.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }

            @Override
            public void onResponse(Response<BaseSuccessResponse> response) {
                stopProgressDialog();
                handleSuccessResponse(response.body());
            }
        });
    }

    private void handleSuccessResponse(BaseSuccessResponse response) {
        try {
            handleBaseResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            boolean success = data.getSuccess();
            // A false flag throws at this point, so the value passed to the listener below is
            // always true.
            if (!success) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(success, requestCode));
        } catch (Exception ex) {
            // Failures from handleBaseResponse and from the checks above all arrive here. Each one
            // shows its message and ends in an ApiErrorException for the listener.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
        }
    }
}
