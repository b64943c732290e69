/*
 * Loads the current user's active leave accounts for the current calendar year and hands the list
 * to an ApiResultListener, tagged with requestCode. request() fills the search criteria from the
 * session and the device clock, shows a progress dialog and attaches a RetrofitCallback whose
 * handlers close the dialog. A received body is checked in handleResponse. No page number or page
 * size is sent and no further page is requested, so one response is the whole result.
 */
package leave;

import android.content.Context;

import com.dalveno.generic.dto.LeaveAccountDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserLeaveAccountListResponse;
import com.dalveno.generic.response.UserLeaveAccountListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;
import helper.UserSession;

import api.LeaveAccountApi;

import utils.DisplayUtils;

public class LeaveAccountListService extends BaseRetrofitService {

    /**
     * Built from the class name so results from this service can be told apart in a shared
     * listener.
     */
    public static Integer requestCode = LeaveAccountListService.class.getName().hashCode();

    public LeaveAccountListService(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(UserLeaveAccountListResponse response) {
        try {
            // Runs first so its checks apply before data is read; anything it throws lands in the
            // catch below.
            handleBaseResponse(response);
            UserLeaveAccountListResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<LeaveAccountDTO> list = data.getContent();
            if (list == null) throw new DataMissingException(apiName, "List");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(list, requestCode));
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }
    
    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        // The user id is read from the session at request time, so calling request() after the
        // session changes queries the new user.
        dto.setUserId(UserSession.getUserId(context));
        // Calendar.getInstance() uses the default time zone and locale, so near the turn of the
        // year the year sent follows the device's local date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        dto.setYear(year);
        Call<UserLeaveAccountListResponse> call = retrofit.create(LeaveAccountApi.class).getList(dto);
        this.startProgressDialog();
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<UserLeaveAccountListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<UserLeaveAccountListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
