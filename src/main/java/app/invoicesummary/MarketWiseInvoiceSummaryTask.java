/*
 * Requests the market-wise invoice summary list through InvoiceSummaryService and passes it to an
 * ApiResultListener. requestSummary opens a progress dialog and enqueues the call. Both callbacks
 * close that dialog. A response body goes to processResponse, which passes on the list, or on any
 * exception shows an error dialog and then sends an ApiErrorException result. All results carry
 * this class's requestId, which comes from its class name and so differs from the sibling summary
 * tasks.
 */
package app.invoicesummary;

import android.content.Context;

import com.dalveno.generic.dto.dms.MarketWiseInvoiceSummaryDto;
import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.response.MarketWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.MarketWiseInvoiceSummaryResponseData;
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

/** Market wise invoice summary task */
public class MarketWiseInvoiceSummaryTask extends BaseRetrofitService {

    // Tags the results this task passes to the listener
    public static Integer requestId = MarketWiseInvoiceSummaryTask.class.getName().hashCode();

    /**
     * A null listener is allowed; results are then simply not delivered.
     */
    public MarketWiseInvoiceSummaryTask(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The try covers every step, so a null body, a base-response check that throws, or a missing
     * data wrapper all lead to the same error dialog and error result.
     */
    private void processResponse(MarketWiseInvoiceSummaryResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            MarketWiseInvoiceSummaryResponseData responseData = response.getData();
            // Only a missing wrapper is rejected; an empty or null list inside it still goes out
            // as a normal result.
            if (responseData == null) {
                throw new DataMissingException(super.apiName, "Data");
            }
            List<MarketWiseInvoiceSummaryDto> data = responseData.getList();

            if (super.retrofitResponseListener != null) {
                super.retrofitResponseListener.onResult(new ApiResult(data, requestId));
            }

        } catch (Exception e) {
            // The user sees the caught exception's message, and the listener then gets an
            // ApiErrorException, which carries none of that message.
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

        Call<MarketWiseInvoiceSummaryResponse> call = service.marketWiseSummary(request);

        startProgressDialog();
        // Set before enqueue so that a later DataMissingException can report the name held in
        // super.apiName.
        setApiName(call);

        call.enqueue(
                new RetrofitCallback<MarketWiseInvoiceSummaryResponse>(super.context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // A transport failure closes the dialog and reports an ApiErrorException
                        // without showing any dialog of its own.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onResult(
                                    new ApiResult(new ApiErrorException(), requestId));
                        }
                    }

                    @Override
                    public void onResponse(Response<MarketWiseInvoiceSummaryResponse> response) {
                        stopProgressDialog();
                        // The dialog closes before processing, so any error dialog from
                        // processResponse is not left under a running progress dialog.
                        processResponse(response.body());
                    }
                });
    }
}
