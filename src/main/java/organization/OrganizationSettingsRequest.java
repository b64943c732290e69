/*
 * Fetches the settings of the signed-in user's organization and passes them, as the server names
 * them, to the listener given at construction, tagged with TASK. A bad reply shows its message in
 * an error dialog; it and a failed call reach the listener as an ApiErrorException.
 */
package organization;

import android.content.Context;

import com.dalveno.generic.response.OrganizationSettingsResponse;
import com.dalveno.generic.response.OrganizationSettingsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.Map;

import api.OrganizationApi;
import exception.DataMissingException;
import network.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Response;
import utils.DisplayUtils;

/**
 * Callers build it with a listener and then call request(); the outcome never comes back from
 * request() itself but arrives later on the listener, from the Retrofit callback, as an ApiResult
 * tagged with TASK.
 */
public class OrganizationSettingsRequest extends BaseRetrofitService {

    public static Integer TASK = OrganizationSettingsRequest.class.getName().hashCode();

    public OrganizationSettingsRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Any exception from handleBaseResponse or from the two null checks below lands in the catch
     * block; a null body that handleBaseResponse lets through would fail at getData() and take the
     * same path.
     */
    private void handleResponse(OrganizationSettingsResponse response) {
        try {
            handleBaseResponse(response);
            OrganizationSettingsResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            Map<String, Object> settings = data.getOrganizationSettings();
            if (settings == null) {
                throw new DataMissingException(apiName, "Details");
            }
            // The listener may be null; then a good reply is dropped silently, while a bad one
            // still shows its dialog.
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(settings, TASK));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                // A fresh ApiErrorException is sent rather than ex, so the listener learns only
                // that the call failed; the reason reaches the user through the dialog alone.
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), TASK));
            }
        }
    }

    @Override
    public void request() {
        Call<OrganizationSettingsResponse> call = RetrofitProvider.getRetrofit(context).create(OrganizationApi.class).getSettings();
        // The progress dialog opens before enqueue and both callbacks close it first, so it is
        // dismissed however the call ends.
        startProgressDialog();
        // Records the name that DataMissingException messages carry, so it has to be set before
        // any reply can be handled.
        setApiName(call);
        call.enqueue(new RetrofitCallback<OrganizationSettingsResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // Unlike a bad reply, this path shows no dialog of its own.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), TASK));
                }
            }

            @Override
            public void onResponse(Response<OrganizationSettingsResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
