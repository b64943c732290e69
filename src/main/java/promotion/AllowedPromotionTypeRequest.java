/*
 * Fetches the promotion types the server allows and hands them to an ApiResultListener. request()
 * builds a search for active records with only Id and PromotionType returned, shows a progress
 * dialog and queues the call. The callback closes the dialog and passes the body to
 * handlePromotionTypes, which checks it and emits either the list or an ApiErrorException, both
 * tagged with requestCode.
 */
package promotion;

import android.content.Context;

import com.dalveno.generic.dto.AllowedPromotionTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AllowedPromotionTypeListResponse;
import com.dalveno.generic.response.AllowedPromotionTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;

import q3.PromotionTypeApi;

import utils.DisplayUtils;

public class AllowedPromotionTypeRequest extends BaseRetrofitService {

    /**
     * Derived from the fully qualified class name, so it is the same for every instance, and it
     * goes out with both success and error results from this class.
     */
    public static Integer requestCode = AllowedPromotionTypeRequest.class.getName().hashCode();

    public AllowedPromotionTypeRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handlePromotionTypes(AllowedPromotionTypeListResponse response) {
        try {
            super.handleBaseResponse(response);
            AllowedPromotionTypeListResponseData data = response.getData();
            // A missing data block or content list becomes a DataMissingException, so it ends in
            // the same error dialog and error result as any other problem; an empty list still
            // counts as a success.
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            List<AllowedPromotionTypeDTO> content = data.getContent();
            if (content == null) {
                throw new DataMissingException(apiName, "List");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult<>(content, requestCode));
            }
        } catch (Exception e) {
            // A null body also ends up here, because it fails inside the try at getData at the
            // latest; the user sees the message and the listener still gets an error result.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult<>(new ApiErrorException(), requestCode));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // Limits the reply to the two fields the listener receives in each DTO.
        searchCriteriaDTO.setResponseFields("Id,PromotionType");
        PromotionTypeApi api = retrofit.create(PromotionTypeApi.class);
        Call<AllowedPromotionTypeListResponse> apiCall = api.getAllowedPromotionTypeList(searchCriteriaDTO);
        // startProgressDialog and setApiName both run before enqueue, so they are in place before
        // either callback can fire.
        this.startProgressDialog();
        this.setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<AllowedPromotionTypeListResponse>(context) {
            @Override
            public void onResponse(Response<AllowedPromotionTypeListResponse> response) {
                stopProgressDialog();
                handlePromotionTypes(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // This path only emits the error result: no dialog is shown here, and the
                // Throwable is not passed on.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult<>(new ApiErrorException(), requestCode));
                }
            }
        });
    }
}
