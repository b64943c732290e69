/*
 * Loads the active doctor payment methods and reports them to an ApiResultListener. request()
 * sends an active-only search and shows a progress dialog until the callback fires. On a response,
 * handleResponse validates the base response, the data wrapper and the list, then hands the list
 * on. Any failure, network or validation, is delivered as an ApiErrorException result under the
 * same requestCode, so callers see exactly one result kind per request path.
 */
package lorlato;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.lorlaTo.DoctorPaymentMethodDto;
import com.dalveno.generic.response.DoctorPaymentMethodListResponse;
import com.dalveno.generic.response.DoctorPaymentMethodListResponseData;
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

import q3.DoctorPaymentMethodApi;

import exception.DataMissingException;

import utils.DisplayUtils;

public class DoctorPaymentMethodListService extends BaseRetrofitService {
    /**
     * Derived from the class name's hash and attached to every result, letting a listener tell
     * this service's results from those of other services.
     */
    public static Integer requestCode = DoctorPaymentMethodListService.class.getName().hashCode();

    public DoctorPaymentMethodListService(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Checks run in order: handleBaseResponse, then a non-null data wrapper, then a non-null list.
     * The first to fail throws into the catch block, and its message is shown before the error
     * result is sent.
     */
    private void handleResponse(DoctorPaymentMethodListResponse response) {
        try {
            handleBaseResponse(response);
            DoctorPaymentMethodListResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<DoctorPaymentMethodDto> list = data.getList();
            // A null list is an error labelled "List", while an empty list is passed through as a
            // normal result.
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

    @Override
    public void request() {
        // The two-argument overload of getRetrofit is used here with true; the same form is used
        // by every other service in the lorlato package.
        Retrofit retrofit = RetrofitProvider.getRetrofit(context, true);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Only the active flag is set on the criteria, so no field restriction is applied to the
        // returned payment methods.
        criteria.setActive(true);
        DoctorPaymentMethodApi api = retrofit.create(DoctorPaymentMethodApi.class);
        Call<DoctorPaymentMethodListResponse> call = api.list(criteria);
        startProgressDialog();
        // apiName must be set before the callback runs, because handleResponse passes it into
        // every DataMissingException.
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorPaymentMethodListResponse>(context) {
            @Override
            public void onResponse(Response<DoctorPaymentMethodListResponse> response) {
                // Closing the dialog first keeps it from staying on screen behind the error dialog
                // that handleResponse may show.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Unlike the response path, a failed call shows no error dialog here; it only
                // notifies the listener.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }
}
