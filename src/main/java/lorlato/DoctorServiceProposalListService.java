/*
 * Lists doctor service proposals, optionally limited to a month range, and delivers them to an
 * ApiResultListener. A caller may set a DateRange with setDateRange. request() then builds the
 * list request, adds month bounds only when a range is present, and sends it behind a progress
 * dialog. handleResponse checks the body layer by layer and passes on the list. Failures of any
 * kind reach the listener as an ApiErrorException result with requestCode.
 */
package lorlato;

import android.content.Context;

import com.dalveno.generic.dto.DoctorServiceProposalListRequest;
import com.dalveno.generic.dto.lorlaTo.DoctorServiceProposalListDto;
import com.dalveno.generic.response.DoctorServiceProposalListResponse;
import com.dalveno.generic.response.DoctorServiceProposalListResponseData;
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

import network.RetrofitProvider;

import model.DateRange;

import q3.DoctorServiceProposalApi;

import exception.DataMissingException;

import utils.DateUtils;
import utils.DisplayUtils;

public class DoctorServiceProposalListService extends BaseRetrofitService {
    /**
     * Hash of the class name, carried by every result so a shared listener can tell this service's
     * answers apart.
     */
    public static Integer requestCode = DoctorServiceProposalListService.class.getName().hashCode();

    /**
     * Stays null until setDateRange is called. Once set, it persists for every later request() on
     * this instance, until it is replaced or set back to null.
     */
    private DateRange dateRange;

    public DoctorServiceProposalListService(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Requires, in order, a passing handleBaseResponse, a non-null data wrapper and a non-null
     * list. The first failure throws into the catch, which shows its message and sends an error
     * result.
     */
    private void handleResponse(DoctorServiceProposalListResponse response) {
        try {
            handleBaseResponse(response);
            DoctorServiceProposalListResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<DoctorServiceProposalListDto> list = data.getList();
            // An empty list is a valid result; only a null list is reported as missing, under the
            // label "List".
            if (list == null) throw new DataMissingException(apiName, "List");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(list, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * Must be called before request() to affect it, since request() reads the field when it builds
     * the call.
     */
    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context, true);
        DoctorServiceProposalApi api = retrofit.create(DoctorServiceProposalApi.class);
        DoctorServiceProposalListRequest request = new DoctorServiceProposalListRequest();
        // With no range, the request goes out with neither month field set, leaving the period to
        // the server.
        if (dateRange != null) {
            // Both ends are reduced to month precision, four-digit year, dash, two-digit month.
            // Any two days of the same month therefore produce the same string.
            request.setFromMonthString(DateUtils.format("yyyy-MM", dateRange.getFromDate()));
            request.setToMonthString(DateUtils.format("yyyy-MM", dateRange.getToDate()));
        }
        // The request object is built fresh on each call, so month fields from an earlier range
        // never carry over.
        Call<DoctorServiceProposalListResponse> call = api.list(request);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorServiceProposalListResponse>(context) {
            @Override
            public void onResponse(Response<DoctorServiceProposalListResponse> response) {
                // The dialog closes before handling, so it is gone whether the list is delivered
                // or an error is shown.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A network failure only reports the error result to the listener; no dialog is
                // raised from this code.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }
}
