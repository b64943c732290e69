/*
 * Fetches daily TA/DA claims matching caller-supplied criteria through the authenticated Retrofit
 * instance and delivers the claim list to the listener. fetchClaims enqueues the call with a plain
 * Retrofit Callback and sorts each reply into three paths. A 401 triggers a token refresh. A
 * success or any non-null body goes to handleResponse. Otherwise the error body is parsed into the
 * same response type and handled the same way. Only a valid list reaches the listener; every
 * failure either shows a dialog or is printed.
 */
package tada.claim;

import android.content.Context;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailyTaDaClaimListResponse;
import com.dalveno.generic.response.DailyTaDaClaimListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.TokenRefreshHelper;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;

import service.DailyTaDaClaimService;

@Deprecated
public class DailyTaDaClaimListRequest extends BaseRetrofitService {
    public static Integer requestId = DailyTaDaClaimListRequest.class.getName().hashCode();

    public DailyTaDaClaimListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(DailyTaDaClaimListResponse response) {
        try {
            handleBaseResponse(response);
            DailyTaDaClaimListResponseData data = response.getData();
            if (data == null) {
                // This class never calls setApiName, so these exceptions are built without an API
                // name.
                throw new DataMissingException("Data");
            }
            List<DailyTaDaClaimDTO> content = data.getContent();
            if (content == null) {
                throw new DataMissingException("TA DA Claim List");
            }
            // An empty list shows a no-data dialog but is still delivered to the listener
            // afterwards.
            if (content.size() == 0) {
                showAlertDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(content, requestId));
            }
        } catch (Exception ex) {
            // Errors only show a dialog; the listener gets no result on failure.
            showAlertDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void fetchClaims(SearchCriteriaDTO criteria) {
        Retrofit retrofit = RetrofitProvider.getAuthRetrofit(context);
        DailyTaDaClaimService service = retrofit.create(DailyTaDaClaimService.class);
        Call<DailyTaDaClaimListResponse> call = service.getDailyTaDaClaims(criteria);

        startProgressDialog();

        call.enqueue(new Callback<DailyTaDaClaimListResponse>() {
            @Override
            public void onResponse(Call<DailyTaDaClaimListResponse> call, Response<DailyTaDaClaimListResponse> response) {
                stopProgressDialog();
                // On a 401 the token is refreshed and the user is told through a dialog. The
                // request is not retried and the listener is not notified.
                if (response.code() == 401) {
                    try {
                        TokenRefreshHelper.refreshToken(context);
                        showAlertDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleResponse(response.body());
                } else {
                    try {
                        // Parsing the error body with Jackson lets server failure details pass
                        // through handleBaseResponse. If the body is absent or cannot be parsed,
                        // the exception is only printed and nothing is shown.
                        DailyTaDaClaimListResponse errorResponse = new ObjectMapper().readValue(response.errorBody().string(), DailyTaDaClaimListResponse.class);
                        handleResponse(errorResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DailyTaDaClaimListResponse> call, Throwable t) {
                stopProgressDialog();
                // Transport failures show the throwable's message and do not notify the listener.
                showAlertDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
