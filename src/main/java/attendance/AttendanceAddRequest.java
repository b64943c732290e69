/*
 * Submits one attendance record to the server and reports the new record's id back to the caller
 * through the listener. addAttendance builds the API call, shows a progress dialog and registers a
 * callback. Both callback branches close the dialog first, and a reply is then checked by
 * handleAddResponse. Every outcome reaches the listener tagged with requestTag, carrying either
 * the Long id or an ApiErrorException.
 */
package attendance;

import android.content.Context;

import com.dalveno.generic.dto.UserAttendanceDTO;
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

import api.AttendanceApi;

import utils.DisplayUtils;

public class AttendanceAddRequest extends BaseRetrofitService {
    /**
     * The tag is derived from the fully qualified class name, so a listener that receives results
     * from several request classes can compare tags to tell which one answered.
     */
    public static Integer requestTag = AttendanceAddRequest.class.getName().hashCode();

    public AttendanceAddRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void addAttendance(UserAttendanceDTO attendance) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        AttendanceApi attendanceApi = retrofit.create(AttendanceApi.class);
        Call<BaseAddResponse> call = attendanceApi.addAttendance(attendance);
        startProgressDialog();
        // setApiName runs before the callback is registered, so apiName is already set when
        // handleAddResponse puts it into a DataMissingException.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if(retrofitResponseListener != null) {
                    // A transport failure gives the listener a bare ApiErrorException and shows no
                    // dialog here, and the Throwable is not passed on.
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleAddResponse(response.body());
            }
        });
    }

    private void handleAddResponse(BaseAddResponse addResponse) {
        // Any exception thrown below, whether from handleBaseResponse or from either missing-field
        // check, lands in the catch, so the listener gets an error result instead of an id.
        try {
            handleBaseResponse(addResponse);
            BaseAddResponseData data = addResponse.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, requestTag));
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
            }
        }
    }
}
