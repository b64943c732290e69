/*
 * Submits a new weekend request to the main API, not the micro-service one, and reports the id the
 * server assigns. submit enqueues the add call behind a progress dialog. handleResponse applies
 * the base response checks and then requires a data block carrying a non-null id. The listener
 * receives that id as a Long or an ApiErrorException, both tagged with this class's tag.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.DataMissingException;
import network.RetrofitProvider;
import utils.DisplayUtils;

import api.WeekendRequestService;

public class WeekendRequestSaver extends BaseRetrofitService {

    /**
     * Hash of this class's fully qualified name, attached to every result so the listener can
     * recognise save outcomes.
     */
    public static Integer tag = WeekendRequestSaver.class.getName().hashCode();

    public WeekendRequestSaver(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    /**
     * Uses the non-micro-service base check, matching the main Retrofit instance used in submit.
     * Any exception here, including one from a null body, is caught so the listener still gets a
     * result.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            super.handleBaseResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) throw new DataMissingException(apiName, "Data");
            Long id = responseData.getId();
            // A missing id counts as failure even when a data block is present, so callers can
            // rely on a non-null id on success.
            if (id == null) throw new DataMissingException(apiName, "Details");
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(id, tag));
            }
        } catch (Exception e) {
            // The exception's message is shown in a dialog, and the listener gets a new
            // ApiErrorException without the cause.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

    public void submit(WeekendRequestDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null argument is replaced by an empty DTO, so the request always has a body, though
        // with no fields set.
        if(dto == null) {
            dto = new WeekendRequestDTO();
        }
        WeekendRequestService service = retrofit.create(WeekendRequestService.class);
        Call<BaseAddResponse> call = service.addWeekendRequest(dto);
        // Started before enqueue and stopped in both callbacks, so the dialog closes on success
        // and failure.
        this.startProgressDialog();
        // apiName must be set before the response arrives, because handleResponse uses it in
        // DataMissingException.
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failure: no dialog on this path, only an error ApiResult with this
                // tag.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
                }
            }
        });
    }
}
