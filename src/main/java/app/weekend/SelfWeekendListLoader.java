/*
 * Loads the current user's weekend list from the micro-service API using a request DTO supplied
 * entirely by the caller. The class keeps no request state of its own, so one instance can be
 * reused with different DTOs. loadSelf enqueues the call behind a progress dialog, and the
 * response callback hands the body to handleResponse. That method reports either the list of
 * entries or an ApiErrorException to the listener, tagged with this class's tag.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.weekend.MonthlyWeekendListRequestDto;
import com.dalveno.generic.dto.weekend.SelfWeekendListDTO;
import com.dalveno.generic.response.SelfWeekendListResponse;
import com.dalveno.generic.response.SelfWeekendListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.DataMissingException;
import network.RetrofitProvider;
import utils.DisplayUtils;

import api.WeekendListService;

public class SelfWeekendListLoader extends BaseRetrofitService {

    /**
     * Hash of the fully qualified class name; every ApiResult from this loader carries it so
     * listeners can route results.
     */
    public static Integer tag = SelfWeekendListLoader.class.getName().hashCode();

    public SelfWeekendListLoader(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    /**
     * Runs the micro-service base checks, then requires a data wrapper ("Data") and a content list
     * ("Details"). A failure at any step, including a null body, is caught, so the listener gets
     * either the list or an error.
     */
    private void handleResponse(SelfWeekendListResponse response) {
        try {
            super.handleBaseMicroServiceResponse(response);
            SelfWeekendListResponseData responseData = response.getData();
            if (responseData == null) throw new DataMissingException(apiName, "Data");
            List<SelfWeekendListDTO> body = responseData.getContent();
            // Only a null list is rejected; an empty one is delivered as a normal result.
            if (body == null) throw new DataMissingException(apiName, "Details");
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(body, tag));
            }
        } catch (Exception e) {
            // The exception's message goes to an error dialog, while the listener receives a new
            // ApiErrorException without the cause.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

    /**
     * The DTO is forwarded as given; this method neither fills nor checks it.
     */
    public void loadSelf(MonthlyWeekendListRequestDto requestDto) {
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        WeekendListService service = retrofit.create(WeekendListService.class);
        Call<SelfWeekendListResponse> call = service.getSelfWeekendList(requestDto);
        // Opened before enqueue and closed in both callbacks, so the dialog ends on success and on
        // failure alike.
        this.startProgressDialog();
        // Sets apiName before the response can arrive, since handleResponse uses it in
        // DataMissingException.
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<SelfWeekendListResponse>(context) {
            @Override
            public void onResponse(Response<SelfWeekendListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport-level failure: no dialog is shown here, only an error ApiResult with
                // this class's tag.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
                }
            }
        });
    }
}
