/*
 * Posts a new doctor visit and reports the id the server assigns. saveVisit sends the
 * DoctorVisitDTO and starts the progress dialog, which stays up until the callback fires. The
 * callback passes the body to handleAddResponse, which requires both a data wrapper and an id. The
 * listener receives the id, or an ApiErrorException when the transport fails or the body is
 * incomplete, always tagged with loaderTag.
 */
package app.doctorvisit;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.DataMissingException;
import network.RetrofitProvider;
import api.DoctorVisitApi;
import utils.DisplayUtils;

public class DoctorVisitSaver extends BaseRetrofitService {
    public static Integer loaderTag = DoctorVisitSaver.class.getName().hashCode();

    public DoctorVisitSaver(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * processes save response
     *
     * @param saveResponse
     */
    private void handleAddResponse(BaseAddResponse saveResponse) {
        try {
            handleBaseResponse(saveResponse);
            BaseAddResponseData data = saveResponse.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            Long id = data.getId();
            // A null id counts as a failed save: the user sees the error dialog and the listener
            // gets an error result instead of an id.
            if (id == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, loaderTag));
            }
        } catch (Exception e) {
            // Only the response path shows a dialog; onFailure below reports the error result
            // without any message to the user.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), loaderTag));
            }
        }
    }

    /**
     * saves a visit in server
     *
     * @param doctorVisitDto
     */
    public void saveVisit(DoctorVisitDTO doctorVisitDto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // The DTO is sent as given, with no null check here.
        Call<BaseAddResponse> call = retrofit.create(DoctorVisitApi.class).addDoctorVisit(doctorVisitDto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Each path stops the dialog once, matching the single startProgressDialog before
                // the call.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), loaderTag));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                BaseAddResponse addResponse = response.body();
                handleAddResponse(addResponse);
            }
        });
    }

}
