/*
 * Loads the list of active sites, limited to a fixed set of response fields, and delivers it to a
 * listener. request builds the search criteria, shows the progress dialog and registers a
 * callback. onResponse closes the dialog and passes the body to handleListResponse, which checks
 * it with handleBaseResponse and extracts the content list. A failed call, or a missing data
 * object or list, reaches the listener as an ApiErrorException result tagged with requestCode.
 * Failed checks also show an error dialog.
 */
package site;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.SiteListResponse;
import com.dalveno.generic.response.SiteListResponseData;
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

import exception.DataMissingException;

import network.RetrofitProvider;

import api.SiteApi;

import utils.DisplayUtils;

public class SiteListLoader extends BaseRetrofitService {

    /**
     * The hash of the fully qualified class name, attached to every result from this loader.
     */
    public static Integer requestCode = SiteListLoader.class.getName().hashCode();

    public SiteListLoader(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * An empty site list is delivered as a normal result. Only a null list raises the "List"
     * DataMissingException, and a null data object raises "Data".
     */
    private void handleListResponse(SiteListResponse response) {
        try {
            handleBaseResponse(response);
            SiteListResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<SiteDTO> siteList = data.getContent();
            if (siteList == null) throw new DataMissingException(apiName, "List");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(siteList, requestCode));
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
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Only active sites are asked for; no date or other filter is set.
        searchCriteria.setActive(true);
        // Nested parentheses pick the sub-fields of related objects. Each site market brings its
        // Market with Id, Code, Name and the Ids in ParentList, and each product line entry brings
        // its ProductLine Id and Name. Fields left out of this string are not requested.
        searchCriteria.setResponseFields(
                "Id," +
                        "Name," +
                        "Code," +
                        "Address," +
                        "Mobile," +
                        "SiteType(Id,Name)," +
                        "OwnerType(Id,Name)," +
                        "OwnerName," +
                        "Latitude," +
                        "Longitude," +
                        "SiteMarketList(Id,Market(Id,Code,Name,ParentList(Id)))," +
                        "SiteProductLineList(Id,ProductLine(Id,Name))," +
                        "Image," +
                        "IsApproved");
        Call<SiteListResponse> call = retrofit
                .create(SiteApi.class)
                .getSiteList(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<SiteListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // No error dialog is opened here; the failure reaches only the listener as
                        // an ApiErrorException result.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) retrofitResponseListener
                                .onResult(new ApiResult(new ApiErrorException(), requestCode));
                    }

                    @Override
                    public void onResponse(Response<SiteListResponse> response) {
                        stopProgressDialog();
                        handleListResponse(response.body());
                    }
                }
        );
    }
}
