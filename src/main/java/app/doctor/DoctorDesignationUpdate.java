/*
 * Sends one update that sets a doctor's designation and reports the outcome to an
 * ApiResultListener. The caller sets both ids and then calls request(), which builds an
 * UpdateDoctorDesignationRequestDto, opens a progress dialog and hands a RetrofitCallback to the
 * call. Both callback paths close the dialog first. A failure goes straight to the listener as an
 * ApiErrorException. A response goes through handleResponse, which checks it and passes on the
 * returned id, and every result carries tag.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.UpdateDoctorDesignationRequestDto;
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

import exception.DataMissingException;

import network.RetrofitProvider;

import api.DoctorApi;

import utils.DisplayUtils;

public class DoctorDesignationUpdate extends BaseRetrofitService {
    // identifies this request's results for the listener
    public static Integer tag = DoctorDesignationUpdate.class.getName().hashCode();

    /**
     * Both ids stay null until their setters run, and request() needs both; the setters may be
     * called again before a later request().
     */
    private Long doctorId;
    private Long designationId;

    public DoctorDesignationUpdate(Context context, ApiResultListener resultListener) {
        super(context, resultListener);
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setDesignationId(Long designationId) {
        this.designationId = designationId;
    }

    @Override
    public void request() {
        // If either id is missing, request() returns before any dialog or call, so the listener
        // gets no result at all.
        if(doctorId == null || designationId == null) return;
        DoctorApi api = RetrofitProvider.getRetrofit(context).create(DoctorApi.class);
        UpdateDoctorDesignationRequestDto request = new UpdateDoctorDesignationRequestDto();
        request.setDoctorId(doctorId);
        request.setDesignationId(designationId);
        Call<BaseAddResponse> call = api.updateDesignation(request);
        // The dialog opened here is closed in whichever callback runs, always before the listener
        // is told anything.
        startProgressDialog();
        // The call is given to setApiName before any callback can run; handleResponse later passes
        // apiName into DataMissingException.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    // A failure shows no error dialog here and tells the listener nothing beyond a
                    // fresh ApiErrorException and tag.
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), DoctorDesignationUpdate.tag));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    /**
     * The checks run in order: handleBaseResponse, then data, then its id, and the first that
     * throws skips the rest. For example, if data is present but getId() is null,
     * DataMissingException is thrown with "Details", and the listener gets an error instead of an
     * id.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            Long id = data.getId();
            if (id == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, tag));
            }
        } catch (Exception ex) {
            // Any exception from the try, including one from handleBaseResponse, shows its message
            // in an error dialog and then reaches the listener as an ApiErrorException under the
            // same tag. The listener therefore gets exactly one result for each response.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }
}
