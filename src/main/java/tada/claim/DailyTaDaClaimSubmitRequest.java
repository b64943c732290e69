/*
 * Base class for submitting a daily TA/DA claim through the authenticated Retrofit instance.
 * Subclasses call submitClaim and override handleAddResponse to react to the saved record.
 * submitClaim sorts replies like the claim list request: a 401 refreshes the token, a success or
 * non-null body is validated by handleAddResponse, and otherwise the error body is parsed and
 * validated. handleAddResponse only checks that the data and its id are present, and signals
 * failure by throwing.
 */
package tada.claim;

import android.content.Context;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.TokenRefreshHelper;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import exception.DataMissingException;
import exception.ResponseParseException;

import network.RetrofitProvider;

import service.DailyTaDaClaimService;

@Deprecated
public abstract class DailyTaDaClaimSubmitRequest extends BaseRetrofitService {
    /**
     * Subclasses inherit this tag, so it is hashed from this class's name, not theirs.
     */
    public static Integer requestId = DailyTaDaClaimSubmitRequest.class.getName().hashCode();

    public DailyTaDaClaimSubmitRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Any failure, including one from handleBaseResponse or a null response, is rethrown as
     * ResponseParseException with the original message. On success nothing is returned and the
     * listener is not called here.
     */
    protected void handleAddResponse(BaseAddResponse response) throws ResponseParseException {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException("Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new DataMissingException("Id");
            }
        } catch (Exception ex) {
            throw new ResponseParseException(ex.getMessage());
        }
    }

    protected void submitClaim(DailyTaDaClaimDTO claim) {
        // Builds the service and the call in one chain; the call is enqueued only after the
        // progress dialog starts.
        Call<BaseAddResponse> call = RetrofitProvider.getAuthRetrofit(context).create(DailyTaDaClaimService.class).submitDailyTaDaClaim(claim);

        startProgressDialog();

        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> apiResponse) {
                stopProgressDialog();
                // A 401 refreshes the token and shows a notice; the claim is not resent.
                if (apiResponse.code() == 401) {
                    try {
                        TokenRefreshHelper.refreshToken(context);
                        showAlertDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                    try {
                        handleAddResponse(apiResponse.body());
                    } catch (Exception ex) {
                        // Validation errors on the success path are shown to the user.
                        showAlertDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                } else {
                    try {
                        BaseAddResponse errorResponse = new ObjectMapper().readValue(apiResponse.errorBody().string(), BaseAddResponse.class);
                        handleAddResponse(errorResponse);
                    } catch (Exception ex) {
                        // Errors on the parsed error body, including a failed validation, are only
                        // printed, so no dialog appears on this path.
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                stopProgressDialog();
                showAlertDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
