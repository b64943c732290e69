/*
 * Loads the product-wise invoice summary list from InvoiceSummaryService and delivers it to an
 * ApiResultListener. requestSummary creates the service call, starts a progress dialog, records
 * the API name and enqueues the request. The callback stops the dialog and gives the body to
 * processResponse. That method delivers the list or, if anything throws, shows an error dialog and
 * delivers an ApiErrorException. The static requestId tags every delivery so a listener that
 * serves several tasks can route this one.
 */
package app.invoicesummary;

import android.content.Context;

import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.dto.microservice.ProductWiseInvoiceSummaryDto;
import com.dalveno.generic.response.ProductWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.ProductWiseInvoiceSummaryResponseData;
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

/** Product wise invoice summary task */
public class ProductWiseInvoiceSummaryTask extends BaseRetrofitService {

    // Tags the results this task passes to the listener
    public static Integer requestId = ProductWiseInvoiceSummaryTask.class.getName().hashCode();

    /**
     * The listener may be null; each delivery point checks it and otherwise does nothing.
     */
    public ProductWiseInvoiceSummaryTask(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * One catch covers the whole chain, so a null body gives an error result just like a missing
     * data wrapper does.
     */
    private void processResponse(ProductWiseInvoiceSummaryResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            ProductWiseInvoiceSummaryResponseData responseData = response.getData();
            // The check covers the wrapper only; the list from getList is passed on unchecked, so
            // null or empty reaches the listener as success.
            if (responseData == null) {
                throw new DataMissingException(super.apiName, "Data");
            }
            List<ProductWiseInvoiceSummaryDto> data = responseData.getList();

            if (super.retrofitResponseListener != null) {
                super.retrofitResponseListener.onResult(new ApiResult(data, requestId));
            }

        } catch (Exception e) {
            // The dialog shows the caught exception's own message; the listener gets a fresh
            // ApiErrorException in its place.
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

        Call<ProductWiseInvoiceSummaryResponse> call = service.productWiseSummary(request);

        startProgressDialog();
        // Must run before enqueue so that super.apiName is set by the time processResponse may
        // build a DataMissingException.
        setApiName(call);

        call.enqueue(
                new RetrofitCallback<ProductWiseInvoiceSummaryResponse>(super.context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // Network failure: the dialog closes and an error result goes out, but no
                        // dialog is shown here.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onResult(
                                    new ApiResult(new ApiErrorException(), requestId));
                        }
                    }

                    @Override
                    public void onResponse(Response<ProductWiseInvoiceSummaryResponse> response) {
                        stopProgressDialog();
                        // body() is null when the HTTP status is not a success; processResponse
                        // catches the failure that follows.
                        processResponse(response.body());
                    }
                });
    }
}
