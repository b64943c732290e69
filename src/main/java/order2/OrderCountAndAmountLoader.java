/*
 * Fetches the order count and amount for today's date for one of two order types from the
 * microservice, then hands the DTO to a listener. loadCountAndAmount stores the type in a field
 * and picks the endpoint by type. It then shows the progress dialog and registers a callback.
 * onResponse closes the dialog and passes the body to handleCountAndAmountResponse, which writes
 * the type that call asked for onto the returned DTO so the listener can tell the two loads apart.
 * Call failures and missing data both reach the listener as an ApiErrorException result tagged
 * with requestCode.
 */
package order2;

import android.content.Context;

import com.dalveno.generic.dto.dms.DmsOrderCountAndAmountDTO;
import com.dalveno.generic.dto.dms.DmsOrderCountAndAmountRequest;
import com.dalveno.generic.response.DmsOrderCountAndAmountResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Calendar;

import exception.DataMissingException;

import network.RetrofitProvider;

import api.OrderCountApi;

import utils.DateUtils;
import utils.DisplayUtils;

public class OrderCountAndAmountLoader extends BaseRetrofitService {

    /******************************* FIELDS ***************************/
    private int type;

    /**
     * The hash of this class's fully qualified name, attached to every result this loader sends.
     */
    public static Integer requestCode = OrderCountAndAmountLoader.class.getName().hashCode();

    /******************************* CONSTRUCTOR **********************/
    public OrderCountAndAmountLoader(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /******************************* HANDLE ***************************/
    private void handleCountAndAmountResponse(DmsOrderCountAndAmountResponse response, int type) {
        // An exception from the base check or the null-data check becomes an error dialog plus an
        // ApiErrorException result.
        try {
            handleBaseMicroServiceResponse(response);
            DmsOrderCountAndAmountDTO data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            // Stamps the type of the call that answered onto the DTO before delivery. For example,
            // after loadCountAndAmount(1) the listener receives a DTO whose type is 1, the same
            // value that selected getSecondTypeCountAndAmount.
            data.setType(type);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(data, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /******************************* LOAD *****************************/

    public void loadCountAndAmount(int type){
        // The type is stored before the call is built; each response handler is handed the type of
        // its own call.
        this.type = type;
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        DmsOrderCountAndAmountRequest request = new DmsOrderCountAndAmountRequest();
        request.setDate(DateUtils.formatDate(Calendar.getInstance()));
        OrderCountApi orderCountApi = retrofit.create(OrderCountApi.class);
        // only types 0 and 1 map to an endpoint
        Call<DmsOrderCountAndAmountResponse> call = null;
        // Each endpoint takes only today's date, formatted by DateUtils.formatDate from a fresh
        // Calendar instance. For example, loadCountAndAmount(0) calls getFirstTypeCountAndAmount.
        if(type == 0) {
             call = orderCountApi
                    .getFirstTypeCountAndAmount(DateUtils.formatDate(Calendar.getInstance()));
        }else if(type == 1){
             call = orderCountApi
                    .getSecondTypeCountAndAmount(DateUtils.formatDate(Calendar.getInstance()));
        }
        startProgressDialog();
        setApiName(call);
        // For any type other than 0 or 1 the call stays null, no callback is registered, and the
        // listener gets no result.
        if (call != null) {
            call.enqueue(
                    new RetrofitCallback<DmsOrderCountAndAmountResponse>(context) {
                        @Override
                        public void onFailure(Throwable t) {
                            stopProgressDialog();
                            if (retrofitResponseListener != null) retrofitResponseListener
                                    .onResult(new ApiResult(new ApiErrorException(), requestCode));
                        }

                        @Override
                        public void onResponse(Response<DmsOrderCountAndAmountResponse> response) {
                            stopProgressDialog();
                            // The body goes straight to the handler, whose catch block turns a
                            // null body into an error result.
                            handleCountAndAmountResponse(response.body(), type);
                        }
                    }
            );
        }
    }
}
