/*
 * Retrieves a single SynoRio by id and hands the SynoRioDTO to the listener. fetchSynoRio enqueues
 * the lookup behind a progress dialog. handleDetailsResponse rejects a reply that lacks either the
 * data part or the SynoRio itself; in that case it shows an error dialog and sends an
 * ApiErrorException. Every result carries requestCode.
 */
package app.synorio;

import android.content.Context;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.SynoRioDetailsResponse;
import com.dalveno.generic.response.SynoRioDetailsResponseData;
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

/** SynoRio Details */
public class SynoRioDetails extends BaseRetrofitService {

    /** request code */
    public static Integer requestCode = SynoRioDetails.class.getName().hashCode();

    /**
     * Construction only stores the context and listener; fetchSynoRio starts the work.
     */
    public SynoRioDetails(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handles the API response
     *
     * @param resp response from the server
     */
    private void handleDetailsResponse(SynoRioDetailsResponse resp) {
        // Checks run from the outside in: the base response, then the data, then the SynoRio. The
        // first failure throws, and the catch handles it.
        try {
            handleBaseResponse(resp);
            SynoRioDetailsResponseData data = resp.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            // A missing SynoRio is labelled Details, whereas a missing data part is labelled Data.
            SynoRioDTO detail = data.getSynoRio();
            if (detail == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(detail, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * Requests for getting the details of a SynoRio
     *
     * @param synoRioId ID of the SynoRio
     */
    public void fetchSynoRio(Long synoRioId) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SeenRxApi api = retrofit.create(SeenRxApi.class);
        // The id is passed through unchecked, null included.
        Call<SynoRioDetailsResponse> call = api.getById(synoRioId);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<SynoRioDetailsResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failure before any reply gives the listener an error result without a
                        // dialog.
                        stopProgressDialog();
                        if(retrofitResponseListener != null) {
                            retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(Response<SynoRioDetailsResponse> response) {
                        // If body() is null, handleDetailsResponse throws on it and reports an
                        // error.
                        stopProgressDialog();
                        handleDetailsResponse(response.body());
                    }
                });
    }
}
