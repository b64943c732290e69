/*
 * Fetches the total invoice summary, a single TotalCountOfInvoiceSummaryDto rather than a list,
 * and passes it to an ApiResultListener. requestSummary starts a progress dialog and enqueues the
 * totalSummary call. Each callback closes the dialog, and a response body goes through
 * processResponse. That method delivers the object, or shows an error dialog and then an
 * ApiErrorException result. Results are tagged with requestId, drawn from this class's name.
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
public class TotalInvoiceSummaryTask extends BaseRetrofitService {

    // Tags the results this task passes to the listener
    public static Integer requestId = TotalInvoiceSummaryTask.class.getName().hashCode();

    /**
     * The listener may be null; results are then dropped at each null check.
     */
    public TotalInvoiceSummaryTask(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Unlike the list tasks, data here comes straight from getData, so the null check applies to
     * the summary object itself.
     */
    private void processResponse(TotalOfInvoiceSummaryResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            TotalCountOfInvoiceSummaryDto data = response.getData();
            // A null summary turns into a DataMissingException and so into the catch branch; a
            // null body fails even earlier, on getData.
            if (data == null) {
                throw new DataMissingException(super.apiName, "Data");
            }

            if (super.retrofitResponseListener != null) {
                super.retrofitResponseListener.onResult(new ApiResult(data, requestId));
            }

        } catch (Exception e) {
            // The user-facing message comes from the caught exception; the listener only learns
            // that an ApiErrorException occurred.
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

        Call<TotalOfInvoiceSummaryResponse> call = service.totalSummary(request);

        startProgressDialog();
        // Called before enqueue so that super.apiName holds a value before processResponse can use
        // it.
        setApiName(call);

        call.enqueue(
                new RetrofitCallback<TotalOfInvoiceSummaryResponse>(super.context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // On failure the dialog is closed and an error result is sent; this branch
                        // shows no error dialog.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onResult(
                                    new ApiResult(new ApiErrorException(), requestId));
                        }
                    }

                    @Override
                    public void onResponse(Response<TotalOfInvoiceSummaryResponse> response) {
                        stopProgressDialog();
                        // body() is null for unsuccessful HTTP responses, and processResponse
                        // treats that as an error.
                        processResponse(response.body());
                    }
                });
    }
}
