/*
 * Loads one weekend request by id from the main API and hands the resulting WeekendRequestDTO to
 * an ApiResultListener. loadDetails passes the id straight to the service call and enqueues it
 * behind a progress dialog. handleResponse applies the base response checks, then requires both
 * the data block and the request inside it. The listener gets either the DTO or an
 * ApiErrorException, both tagged with this class's tag.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.response.WeekendDetailsResponse;
import com.dalveno.generic.response.WeekendDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import network.RetrofitProvider;
import utils.DisplayUtils;
import exception.DataMissingException;

import api.WeekendRequestService;

/**
 * Loads details for a weekend request by its id
 */
public class WeekendDetailsLoader extends BaseRetrofitService {

    /**
     * Hash of the fully qualified class name, attached to every result so listeners can tell
     * details results apart.
     */
    public static Integer tag = WeekendDetailsLoader.class.getName().hashCode();

    public WeekendDetailsLoader(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    /**
     * Uses the main API's base check rather than the micro-service one. Any exception, including
     * one from a null body, is caught, so the listener always gets one outcome.
     */
    private void handleResponse(WeekendDetailsResponse response) {
        try {
            super.handleBaseResponse(response);
            WeekendDetailsResponseData responseData = response.getData();
            if (responseData == null) throw new DataMissingException(apiName, "Data");
            WeekendRequestDTO body = responseData.getWeekendRequest();
            // A data block without a weekend request is an error labelled "Details", separate from
            // a missing block ("Data").
            if (body == null) throw new DataMissingException(apiName, "Details");
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(body, tag));
            }
        } catch (Exception e) {
            // Shows the exception's message in a dialog and reports a fresh ApiErrorException,
            // dropping the original cause.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

    /**
     * The id is passed to the service unchecked.
     */
    public void loadDetails(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        WeekendRequestService service = retrofit.create(WeekendRequestService.class);
        Call<WeekendDetailsResponse> call = service.getWeekendRequestDetails(id);
        // The dialog starts before enqueue and both callbacks stop it, so it closes whether the
        // call succeeds or fails.
        this.startProgressDialog();
        // Must run before enqueue so apiName is set when handleResponse throws
        // DataMissingException.
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<WeekendDetailsResponse>(context) {
            @Override
            public void onResponse(Response<WeekendDetailsResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failure: no dialog on this path, only an error ApiResult carrying this
                // loader's tag.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
                }
            }
        });
    }
}
