/*
 * Fetches the active Rx survey types (Id and Name) and passes the list to the listener given at
 * construction, tagged with TASK. A bad reply shows its message in an error dialog; it and a
 * failed call reach the listener as an ApiErrorException.
 */
package rxsurveytype;

import android.content.Context;

import com.dalveno.generic.dto.QuavoLorTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.QuavoLorTypeListResponse;
import com.dalveno.generic.response.QuavoLorTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.List;

import api.QuavoLorTypeApi;
import exception.DataMissingException;
import network.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Response;
import utils.DisplayUtils;

public class QuavoLorTypeListRequest extends BaseRetrofitService {

    public static Integer TASK = QuavoLorTypeListRequest.class.getName().hashCode();

    public QuavoLorTypeListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(QuavoLorTypeListResponse response) {
        try {
            handleBaseResponse(response);
            QuavoLorTypeListResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            List<QuavoLorTypeDTO> list = data.getContent();
            if (list == null) {
                throw new DataMissingException(apiName, "List");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(list, TASK));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), TASK));
            }
        }
    }

    @Override
    public void request() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setResponseFields("Id,Name");
        Call<QuavoLorTypeListResponse> call = RetrofitProvider.getRetrofit(context).create(QuavoLorTypeApi.class).getList(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<QuavoLorTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), TASK));
                }
            }

            @Override
            public void onResponse(Response<QuavoLorTypeListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
