/*
 * Fetches the return balance of one chemist and reports it to an ApiResultListener. loadBalance
 * starts the progress dialog and the request. The callback stops the dialog before handing the
 * body to handleBalanceResponse, which unwraps the ChemistReturnBalanceDTO. Every result carries
 * loaderTag. Failures arrive as an ApiErrorException, and problems found in the body also show an
 * error dialog.
 */
package app.chemist.sync;

import android.content.Context;

import com.dalveno.generic.dto.ChemistReturnBalanceDTO;
import com.dalveno.generic.response.ChemistReturnBalanceBalanceResponseData;
import com.dalveno.generic.response.ChemistReturnBalanceResponse;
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
import api.ChemistApi;
import utils.DisplayUtils;

public class ChemistBalanceLoader extends BaseRetrofitService {

    /**
     * Uses the same class-name hash on every instance; listeners compare it with the tag on each
     * ApiResult.
     */
    public static Integer loaderTag = ChemistBalanceLoader.class.getName().hashCode();

    public ChemistBalanceLoader(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleBalanceResponse(ChemistReturnBalanceResponse balanceResponse) {
        try {
            handleBaseResponse(balanceResponse);
            ChemistReturnBalanceBalanceResponseData data = balanceResponse.getData();
            // A missing data wrapper and a missing DTO both throw DataMissingException, and the
            // two cases differ only in the "Data" or "Details" label.
            if (data == null) throw new DataMissingException(apiName, "Data");
            ChemistReturnBalanceDTO balance = data.getDto();
            if (balance == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(balance, loaderTag));
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), loaderTag));
            }
        }
    }

    /**
     * loads balance from server
     *
     * @param chemistId
     */
    public void loadBalance(Long chemistId) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null id returns at once with no dialog, no request and no result, so a caller waiting
        // for a loaderTag result hears nothing.
        if (chemistId == null) return;
        Call<ChemistReturnBalanceResponse> call = retrofit.create(ChemistApi.class).getReturnBalance(chemistId);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ChemistReturnBalanceResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The dialog is stopped on both paths before the listener runs; a transport
                // failure shows no error dialog, only the error result.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), loaderTag));
                }
            }

            @Override
            public void onResponse(Response<ChemistReturnBalanceResponse> response) {
                stopProgressDialog();
                ChemistReturnBalanceResponse balanceResponse = response.body();
                handleBalanceResponse(balanceResponse);
            }
        });
    }
}
