/*
 * Posts a new expense claim through ExpenseClaimService.create and reports the new id to the
 * ApiResultListener, tagged with this class's tag. create starts the progress dialog, records the
 * API name and registers a RetrofitCallback. Both callbacks stop the dialog, and onAddResponse
 * checks each response and delivers either the Long id or an ApiErrorException.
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

public class LanteRixCreator extends BaseRetrofitService {
    /**
     * Hash of the class name, attached to every ApiResult so that a listener shared by several
     * loaders can tell this one's results apart.
     */
    public static Integer tag = LanteRixCreator.class.getName().hashCode();

    public LanteRixCreator(Context context, ApiResultListener mListener) {
        super(context, mListener);
    }

    /**
     * Saves a expense claim data
     *
     * @param lanteRix expense claim data.
     */
    public void create(LanteRixDTO lanteRix) {
        ExpenseClaimService service = RetrofitProvider.getRetrofit(context).create(ExpenseClaimService.class);
        Call<BaseAddResponse> call = service.create(lanteRix);
        startProgressDialog();
        // setApiName runs before the callback is registered, so apiName is ready for the
        // DataMissingException messages built in onAddResponse.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                onAddResponse(response.body());
            }

            @Override
            public void onFailure(Throwable e) {
                stopProgressDialog();
                // A failed call sends only the error result; unlike a bad response, it shows no
                // dialog.
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
                }
            }
        });
    }

    private void onAddResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData resData = response.getData();
            if (resData == null) {
                throw new DataMissingException(apiName, "Data");
            }
            Long id = resData.getId();
            // A reply that has data but no id counts as a failure, so a success result always
            // carries a non-null id.
            if (id == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, tag));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

}
