/*
 * Creates a SynoRio record on the server and reports back the id assigned to it. addSynoRio enqueues
 * the add call behind a progress dialog. When the reply arrives, handleAddResponse requires a data
 * part with a non-null id and passes that Long to the listener. Otherwise it shows an error dialog
 * and sends an ApiErrorException; all results are tagged with requestCode.
 */
package app.synorio;

import android.content.Context;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.DataMissingException;

import network.RetrofitProvider;

import api.SeenRxApi;

import utils.DisplayUtils;

/** Add SynoRio */
public class SynoRioAdd extends BaseRetrofitService {
    /** request code */
    public static Integer requestCode = SynoRioAdd.class.getName().hashCode();

    /**
     * The context is used for the Retrofit instance, the dialogs and the callback; the listener
     * may be null.
     */
    public SynoRioAdd(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handles the API response
     *
     * @param resp response from the server
     */
    private void handleAddResponse(BaseAddResponse resp) {
        // A null body makes resp.getData() throw at the latest, so it goes down the same error
        // path as a missing id.
        try {
            handleBaseResponse(resp);
            BaseAddResponseData data = resp.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new DataMissingException(apiName, "Details");
            }
            // Success delivers only the new id, not the DTO that was sent.
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * Requests for inserting a new SynoRio
     *
     * @param synoRio details
     */
    public void addSynoRio(SynoRioDTO synoRio) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SeenRxApi api = retrofit.create(SeenRxApi.class);
        // The DTO is sent as given; no fields are checked here before the call.
        Call<BaseAddResponse> call = api.add(synoRio);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<BaseAddResponse>(context) {

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A transport failure skips the error dialog and only notifies the
                        // listener.
                        stopProgressDialog();
                        if(retrofitResponseListener != null) {
                            retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(Response<BaseAddResponse> response) {
                        // The dialog is closed before the body is examined, so it closes on both
                        // the success and the error branches.
                        stopProgressDialog();
                        handleAddResponse(response.body());
                    }
                });
    }
}
