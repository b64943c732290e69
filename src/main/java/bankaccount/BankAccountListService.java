/*
 * Fetches the active bank accounts from the server and hands them to an ApiResultListener.
 * request() builds the search criteria, shows a progress dialog and sends the call. Its callback
 * closes the dialog and passes the body to handleResponse, which checks it layer by layer. Each
 * outcome reaches the listener as an ApiResult tagged with requestCode: the account list on
 * success, an ApiErrorException otherwise.
 */
package bankaccount;

import android.content.Context;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BankAccountListResponse;
import com.dalveno.generic.response.BankAccountListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;

import q3.BankAccountApi;

import utils.DisplayUtils;

/**
 * Service to handle Bank Account List API services
 */

public class BankAccountListService extends BaseRetrofitService {
    /**
     * Hash of the fully qualified class name. Every ApiResult this class emits carries it, so a
     * listener shared by several services can tell the results apart.
     */
    public static Integer requestCode = BankAccountListService.class.getName().hashCode();

    public BankAccountListService(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Runs handleBaseResponse first, then requires both the data wrapper and its content list to
     * be non-null. Any exception on the way, including one from handleBaseResponse, turns into an
     * error dialog plus an error result.
     */
    private void handleResponse(BankAccountListResponse response) {
        try {
            handleBaseResponse(response);
            BankAccountListResponseData data = response.getData();
            if(data == null) throw new DataMissingException(apiName, "Data");
            List<BankAccountDTO> details = data.getContent();
            // An empty list passes this check and is delivered as a success; only a missing list
            // counts as an error.
            if(details == null) throw new DataMissingException(apiName, "Details");
            if(retrofitResponseListener !=  null) {
                retrofitResponseListener.onResult(new ApiResult(details, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(retrofitResponseListener !=  null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Only active accounts are asked for, and the response fields are limited to the four
        // names in one comma-separated string.
        criteria.setActive(true);
        criteria.setResponseFields("Id,BankName,Branch,AccountNumber");
        BankAccountApi api = retrofit.create(BankAccountApi.class);
        Call<BankAccountListResponse> call = api.list(criteria);
        startProgressDialog();
        // Sets apiName from the call before it is sent, so the DataMissingException messages built
        // in handleResponse can name the API.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BankAccountListResponse>(context) {
            @Override
            public void onResponse(Response<BankAccountListResponse> response) {
                // The dialog is closed before the body is handled, so it is dismissed on both the
                // success path and the error path.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure raises no dialog from this code; the listener only receives
                // the error result.
                stopProgressDialog();
                if(retrofitResponseListener !=  null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }
}
