/*
 * Fetches the active chamber types (Id and Name) and passes the list to the listener given at
 * construction, tagged with TASK. A bad reply shows its message in an error dialog; it and a
 * failed call reach the listener as an ApiErrorException.
 */
package chambertype;

import android.content.Context;

import com.dalveno.generic.dto.ChamberTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChamberTypeListResponse;
import com.dalveno.generic.response.ChamberTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.List;

import api.ChamberTypeApi;
import exception.DataMissingException;
import network.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Response;
import utils.DisplayUtils;

public class ChamberTypeListRequest extends BaseRetrofitService {

    public static Integer TASK = ChamberTypeListRequest.class.getName().hashCode();

    public ChamberTypeListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(ChamberTypeListResponse response) {
        try {
            handleBaseResponse(response);
            ChamberTypeListResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            List<ChamberTypeDTO> list = data.getContent();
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
        Call<ChamberTypeListResponse> call = RetrofitProvider.getRetrofit(context).create(ChamberTypeApi.class).getList(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ChamberTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), TASK));
                }
            }

            @Override
            public void onResponse(Response<ChamberTypeListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
