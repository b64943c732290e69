/*
 * Sends an expense claim through ExpenseClaimService.save and reports the returned id to the
 * ApiResultListener under this class's tag. The flow is progress dialog, API name, then callback.
 * onSaveResponse checks the data and the id and delivers either the Long id or an
 * ApiErrorException.
 */
package app.lanterix;

import android.content.Context;

import api.ExpenseClaimService;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import network.RetrofitProvider;

import retrofit2.Response;
import retrofit2.Call;

import exception.DataMissingException;

import utils.DisplayUtils;

public class LanteRixSaver extends BaseRetrofitService {
    public static Integer tag = LanteRixSaver.class.getName().hashCode();

    public LanteRixSaver(Context context, ApiResultListener mListener) {
        super(context, mListener);
    }

    /**
     * Saves a expense claim data
     *
     * @param lanteRix expense claim data.
     */
    public void save(LanteRixDTO lanteRix) {
        ExpenseClaimService service = RetrofitProvider.getRetrofit(context).create(ExpenseClaimService.class);
        // Apart from calling save instead of create, this request and its checks match the
        // creator's, with the same BaseAddResponse type.
        Call<BaseAddResponse> call = service.save(lanteRix);
        startProgressDialog();
        // apiName must be set before any response is handled, because the DataMissingException
        // messages include it.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                onSaveResponse(response.body());
            }

            @Override
            public void onFailure(Throwable e) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
                }
            }
        });
    }

    private void onSaveResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData resData = response.getData();
            if (resData == null) {
                throw new DataMissingException(apiName, "Data");
            }
            Long id = resData.getId();
            // A missing id is a failure even when data exists. For example, data present with a
            // null id produces the Details error and no success result.
            if (id == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, tag));
            }
        } catch (Exception ex) {
            // A bad response shows an error dialog first, and then the listener still receives the
            // error result for the same failure.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

}
