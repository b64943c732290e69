/*
 * Sends one update that sets a doctor's speciality and reports the outcome to an
 * ApiResultListener. The caller sets doctorId and specialityId and then calls request(). That
 * method fills an UpdateDoctorSpecialityRequestDto, opens a progress dialog and registers a
 * RetrofitCallback. Each callback closes the dialog before doing anything else. A failure becomes
 * an ApiErrorException for the listener, while a response is checked in handleResponse and yields
 * the id it returns. All results carry tag.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.UpdateDoctorSpecialityRequestDto;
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

public class DoctorSpecialityUpdate extends BaseRetrofitService {
    // identifies this request's results for the listener
    public static Integer tag = DoctorSpecialityUpdate.class.getName().hashCode();

    /**
     * Both are null until set; a null in either makes request() do nothing.
     */
    private Long doctorId;
    private Long specialityId;

    public DoctorSpecialityUpdate(Context context, ApiResultListener resultListener) {
        super(context, resultListener);
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setSpecialityId(Long specialityId) {
        this.specialityId = specialityId;
    }

    @Override
    public void request() {
        // This guard returns before the dialog opens and before any call is made, so a missing id
        // leaves the listener without any result.
        if(doctorId == null || specialityId == null) return;
        DoctorApi api = RetrofitProvider.getRetrofit(context).create(DoctorApi.class);
        UpdateDoctorSpecialityRequestDto request = new UpdateDoctorSpecialityRequestDto();
        request.setDoctorId(doctorId);
        request.setSpecialityId(specialityId);
        Call<BaseAddResponse> call = api.updateSpeciality(request);
        // The dialog must open before the call starts, because either callback will close it.
        startProgressDialog();
        // setApiName runs before the callback is registered; apiName is later used to label
        // DataMissingException.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    // The Throwable is dropped: the listener only gets a new ApiErrorException
                    // with tag, and no dialog is shown.
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), DoctorSpecialityUpdate.tag));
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
     * A result counts as a success only if handleBaseResponse returns normally, data is non-null
     * and data.getId() is non-null. A missing data throws with "Data" and a missing id throws with
     * "Details", so the two cases give different messages.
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
            // Every failure in the try ends here. The exception's message is shown in an error
            // dialog, and the listener then gets an ApiErrorException under tag, never the partial
            // data.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }
}
