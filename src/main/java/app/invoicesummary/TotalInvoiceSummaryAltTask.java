/*
 * Fetches a total invoice summary through the totalSummaryAlt endpoint and delivers the single
 * TotalCountOfInvoiceSummaryDto to an ApiResultListener. The flow matches the other summary tasks:
 * requestSummary shows a progress dialog and enqueues the call, and both callbacks close that
 * dialog. processResponse then delivers the object, or an error dialog followed by an
 * ApiErrorException. The response type is shared with TotalInvoiceSummaryTask, so this class's own
 * requestId is what lets a listener tell the two results apart.
 */
package app.invoicesummary;

import android.content.Context;

import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.dto.microservice.TotalCountOfInvoiceSummaryDto;
import com.dalveno.generic.response.TotalOfInvoiceSummaryResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;

import exception.DataMissingException;

import network.RetrofitProvider;

import service.InvoiceSummaryService;

import utils.DisplayUtils;

/** Total invoice summary task */
public class TotalInvoiceSummaryAltTask extends BaseRetrofitService {

    // Tags the results this task passes to the listener
    public static Integer requestId = TotalInvoiceSummaryAltTask.class.getName().hashCode();

    /**
     * Accepts a null listener; results are then silently dropped.
     */
    public TotalInvoiceSummaryAltTask(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Everything runs inside one try, so a null body, a failed base check or missing data all
     * produce the same error dialog and error result.
     */
    private void processResponse(TotalOfInvoiceSummaryResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            TotalCountOfInvoiceSummaryDto data = response.getData();
            // The summary object itself is checked, since getData returns it directly.
            if (data == null) {
                throw new DataMissingException(super.apiName, "Data");
            }

            if (super.retrofitResponseListener != null) {
                super.retrofitResponseListener.onResult(new ApiResult(data, requestId));
            }

        } catch (Exception e) {
            // The dialog shows the caught exception's message before the listener hears of the
            // failure.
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

        // Same request and response types as TotalInvoiceSummaryTask, but a different service
        // method.
        Call<TotalOfInvoiceSummaryResponse> call = service.totalSummaryAlt(request);

        startProgressDialog();
        // Set before enqueue so that super.apiName is ready for a possible DataMissingException.
        setApiName(call);

        call.enqueue(
                new RetrofitCallback<TotalOfInvoiceSummaryResponse>(super.context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // The failure path closes the dialog and reports an error result without a
                        // dialog.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onResult(
                                    new ApiResult(new ApiErrorException(), requestId));
                        }
                    }

                    @Override
                    public void onResponse(Response<TotalOfInvoiceSummaryResponse> response) {
                        stopProgressDialog();
                        // A null body from an unsuccessful response is handled inside
                        // processResponse.
                        processResponse(response.body());
                    }
                });
    }
}
