/*
 * Fetches one organization by id (requestOrganization) and passes the OrganizationDTO to the
 * listener given at construction, tagged with TASK. A bad reply shows its message in an error
 * dialog; it and a failed call reach the listener as an ApiErrorException.
 */
package organizationinfo;

import android.content.Context;

import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.response.OrganizationDetailsResponse;
import com.dalveno.generic.response.OrganizationDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import api.OrganizationApi;
import exception.DataMissingException;
import network.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Response;
import utils.DisplayUtils;

/**
 * Each requestOrganization call enqueues one request; its result, good or bad, reaches the
 * listener asynchronously as an ApiResult tagged with TASK, never as a return value.
 */
public class OrganizationInfoRequest extends BaseRetrofitService {

    public static Integer TASK = OrganizationInfoRequest.class.getName().hashCode();

    public OrganizationInfoRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Checks run in order (base reply, then data, then the OrganizationDTO), and the first to fail
     * throws into the catch, so the listener gets either the DTO or an error, never both.
     */
    private void handleResponse(OrganizationDetailsResponse response) {
        try {
            handleBaseResponse(response);
            OrganizationDetailsResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            OrganizationDTO organization = data.getOrganization();
            if (organization == null) {
                throw new DataMissingException(apiName, "Details");
            }
            // With no listener, a valid organization is discarded without notice.
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(organization, TASK));
            }
        } catch (Exception ex) {
            // For a missing part, the message is the DataMissingException text, built from apiName
            // and the label "Data" or "Details".
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                // The error result wraps a new ApiErrorException, so the cause itself stays in the
                // dialog.
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), TASK));
            }
        }
    }

    public void requestOrganization(Long organizationId) {
        // A null id returns at once: no call and no result.
        if (organizationId == null) {
            return;
        }
        // A new OrganizationApi proxy is created for each request, and the id goes to getDetails
        // as given.
        Call<OrganizationDetailsResponse> call = RetrofitProvider.getRetrofit(context).create(OrganizationApi.class).getDetails(organizationId);
        // Paired with stopProgressDialog at the top of both callbacks, so the dialog closes on
        // every outcome.
        startProgressDialog();
        // apiName is set here, before enqueue, because the reply handler uses it in its error
        // messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<OrganizationDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), TASK));
                }
            }

            @Override
            public void onResponse(Response<OrganizationDetailsResponse> response) {
                stopProgressDialog();
                // The body is passed on unchecked; handleResponse does all validation.
                handleResponse(response.body());
            }
        });
    }
}
