/*
 * Sends a chemist location update and reports the id the server returns. updateLocation sends the
 * request object unchanged and starts the progress dialog while the request is in flight. The
 * callback stops the dialog and lets handleAddResponse check the body for a data wrapper and an
 * id. The listener gets that Long id tagged with loaderTag, or an ApiErrorException on failure.
 */
package app.chemist.sync;

import android.content.Context;

import com.dalveno.generic.dto.ChemistLocationUpdateRequest;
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
import api.ChemistApi;
import utils.DisplayUtils;

public class ChemistLocationUpdater extends BaseRetrofitService {
    public static Integer loaderTag = ChemistLocationUpdater.class.getName().hashCode();

    public ChemistLocationUpdater(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * processes location update response
     *
     * @param addResponse
     */
    private void handleAddResponse(BaseAddResponse addResponse) {
        try {
            handleBaseResponse(addResponse);
            BaseAddResponseData data = addResponse.getData();
            // A body without data or without an id is treated as an error, so a success result
            // always carries a non-null id.
            if (data == null) throw new DataMissingException(apiName, "Data");
            Long id = data.getId();
            if (id == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, loaderTag));
            }
        } catch (Exception e) {
            // Shows the exception's message and then sends a separate error result; the message
            // itself is not passed to the listener.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), loaderTag));
            }
        }
    }

    public void updateLocation(ChemistLocationUpdateRequest request) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ChemistApi api = retrofit.create(ChemistApi.class);
        // The request is not checked for null here; it is sent as given.
        Call<BaseAddResponse> call = api.updateLocation(request);
        startProgressDialog();
        // Must run before the callback, whose handler puts apiName into its DataMissingException
        // messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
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
