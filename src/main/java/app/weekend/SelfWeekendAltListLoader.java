/*
 * Loads the user's weekend list from a second micro-service endpoint, getSelfWeekendAltList. It
 * decodes into the same response and DTO types as the primary self list. The caller provides the
 * full request DTO, and the class holds no request state, so calls are independent. loadSelfAlt
 * enqueues the request behind a progress dialog. handleResponse then delivers either the list of
 * entries or an ApiErrorException to the listener under this class's own tag.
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

public class SelfWeekendAltListLoader extends BaseRetrofitService {

    /**
     * Its own hash-based tag keeps this endpoint's results separate from SelfWeekendListLoader's,
     * even though both deliver the same list type.
     */
    public static Integer tag = SelfWeekendAltListLoader.class.getName().hashCode();

    public SelfWeekendAltListLoader(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    /**
     * Applies the base micro-service checks, then insists on a data wrapper and a content list.
     * Any exception, including one from a null body, falls into the catch, so the listener always
     * gets one outcome per response.
     */
    private void handleResponse(SelfWeekendListResponse response) {
        try {
            super.handleBaseMicroServiceResponse(response);
            SelfWeekendListResponseData responseData = response.getData();
            if (responseData == null) throw new DataMissingException(apiName, "Data");
            List<SelfWeekendListDTO> body = responseData.getContent();
            // A null list fails with the "Details" label; an empty list is a valid result.
            if (body == null) throw new DataMissingException(apiName, "Details");
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(body, tag));
            }
        } catch (Exception e) {
            // Shows the message of whatever was thrown, then reports a new ApiErrorException, so
            // the listener never sees the original cause.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

    /**
     * Sends the caller's DTO unchanged; any filtering depends entirely on what the caller put in
     * it.
     */
    public void loadSelfAlt(MonthlyWeekendListRequestDto requestDto) {
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        WeekendListService service = retrofit.create(WeekendListService.class);
        Call<SelfWeekendListResponse> call = service.getSelfWeekendAltList(requestDto);
        // Started before enqueue and stopped in both callbacks, so the dialog closes however the
        // call ends.
        this.startProgressDialog();
        // Has to run before enqueue so handleResponse can name the API in any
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
                // On transport failure this path shows no dialog and reports only an error
                // ApiResult carrying this tag.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
                }
            }
        });
    }
}
