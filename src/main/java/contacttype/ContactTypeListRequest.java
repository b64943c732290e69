/*
 * Fetches the active contact types (Id and Name) and passes the list to the listener given at
 * construction, tagged with TASK. A bad reply shows its message in an error dialog; it and a
 * failed call reach the listener as an ApiErrorException.
 */
package contacttype;

import android.content.Context;

import com.dalveno.generic.dto.ContactTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ContactTypeListResponse;
import com.dalveno.generic.response.ContactTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.List;

import api.ContactTypeApi;
import exception.DataMissingException;
import network.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Response;
import utils.DisplayUtils;

public class ContactTypeListRequest extends BaseRetrofitService {

    public static Integer TASK = ContactTypeListRequest.class.getName().hashCode();

    public ContactTypeListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(ContactTypeListResponse response) {
        try {
            handleBaseResponse(response);
            ContactTypeListResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            List<ContactTypeDTO> list = data.getContent();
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
        Call<ContactTypeListResponse> call = RetrofitProvider.getRetrofit(context).create(ContactTypeApi.class).getList(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ContactTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), TASK));
                }
            }

            @Override
            public void onResponse(Response<ContactTypeListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
