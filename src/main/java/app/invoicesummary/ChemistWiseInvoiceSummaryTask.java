/*
 * Fetches the chemist-wise invoice summary list from InvoiceSummaryService and passes it to an
 * ApiResultListener. requestSummary builds the call, shows a progress dialog and enqueues it. The
 * callback closes the dialog and sends the body through processResponse. That method passes on the
 * list, or on any exception shows an error dialog and sends an ApiErrorException result. Every
 * result, success or failure, carries the class-wide requestId so a shared listener can tell this
 * task's results apart.
 */
package app.invoicesummary;

import android.content.Context;

import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.dto.microservice.ChemistWiseInvoiceSummaryDto;
import com.dalveno.generic.response.ChemistWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.ChemistWiseInvoiceSummaryResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;

import service.InvoiceSummaryService;

import utils.DisplayUtils;

/** Chemist wise invoice summary task */
public class ChemistWiseInvoiceSummaryTask extends BaseRetrofitService {

    // Tags the results this task passes to the listener
    public static Integer requestId = ChemistWiseInvoiceSummaryTask.class.getName().hashCode();

    /**
     * The listener is stored unchecked and may be null; every delivery below checks for that and
     * otherwise drops the result.
     */
    public ChemistWiseInvoiceSummaryTask(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Anything thrown in the try ends in the catch, including the NullPointerException from a null
     * body, so a bad body becomes an error result instead of escaping the callback.
     */
    private void processResponse(ChemistWiseInvoiceSummaryResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            ChemistWiseInvoiceSummaryResponseData responseData = response.getData();
            // A body without its data wrapper counts as an error, but the list inside it is passed
            // on as is, even when null or empty.
            if (responseData == null) {
                throw new DataMissingException(super.apiName, "Data");
            }
            List<ChemistWiseInvoiceSummaryDto> data = responseData.getList();

            if (super.retrofitResponseListener != null) {
                super.retrofitResponseListener.onResult(new ApiResult(data, requestId));
            }

        } catch (Exception e) {
            // The error dialog is raised before the listener hears of the failure, and the message
            // is that of whichever exception was caught.
            DisplayUtils.showDialog(
                    super.context, R.string.dialog_title_error, e.getMessage());

            if (super.retrofitResponseListener != null) {
                super.retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }

    public void requestSummary(InvoiceSummaryRequest request) {
        InvoiceSummaryService service =
                RetrofitProvider.getMicroServiceRetrofit(super.context).create(InvoiceSummaryService.class);

        Call<ChemistWiseInvoiceSummaryResponse> call = service.chemistWiseSummary(request);

        startProgressDialog();
        // This runs before enqueue, so the name is set before any callback can reach super.apiName
        // in processResponse.
        setApiName(call);

        call.enqueue(
                new RetrofitCallback<ChemistWiseInvoiceSummaryResponse>(super.context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // The dialog opened in requestSummary is closed first on both paths; this
                        // failure path shows no error dialog, only the ApiErrorException result.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onResult(
                                    new ApiResult(new ApiErrorException(), requestId));
                        }
                    }

                    @Override
                    public void onResponse(Response<ChemistWiseInvoiceSummaryResponse> response) {
                        stopProgressDialog();
                        // Retrofit leaves body() null for unsuccessful HTTP responses;
                        // processResponse turns that into the error path.
                        processResponse(response.body());
                    }
                });
    }
}
