/*
 * Fetches the list of active institutes with their type, location, image and market links, and
 * reports it to the listener given at construction. request() shows a progress dialog and sends
 * the call. Both callback paths close the dialog, and responses go through
 * handleInstituteListResponse for checking. The listener always gets an ApiResult tagged with
 * requestId, carrying either the institute list or an ApiErrorException.
 */
package institute;

import android.content.Context;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteListResponse;
import com.dalveno.generic.response.InstituteListResponseData;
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

import q3.InstituteService;

import utils.DisplayUtils;

public class InstituteListRequest extends BaseRetrofitService {
  /**
   * Hash of the class name, used to tag every result from this request.
   */
  public static Integer requestId = InstituteListRequest.class.getName().hashCode();

  public InstituteListRequest(Context context, ApiResultListener responseListener) {
    super(context, responseListener);
  }

  private void handleInstituteListResponse(InstituteListResponse response) {
    try {
      // The base check and the null checks below all throw into the same catch. An empty list is a
      // valid result; only a missing data block or a missing list is rejected.
      handleBaseResponse(response);
      InstituteListResponseData data = response.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      List<InstituteDTO> instituteList = data.getContent();
      if (instituteList == null) {
        throw new DataMissingException(apiName, "List");
      }
      if (retrofitResponseListener != null) {
        ApiResult result = new ApiResult(instituteList, requestId);
        retrofitResponseListener.onResult(result);
      }
    } catch (Exception ex) {
      // A bad response shows the message in an error dialog and then reports the error result, so
      // the listener gets exactly one result per response.
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(
                new ApiResult(new ApiErrorException(), requestId));
      }
    }
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    InstituteService service = retrofit.create(InstituteService.class);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    // Limits the query to active institutes. The field string names what to return, with
    // parenthesized groups for the fields of nested objects such as the type and each market
    // link's market.
    criteria.setActive(true);
    criteria.setResponseFields("Id,Name,Address,InstituteType(Id,Name)," +
            "Latitude,Longitude,Image,InstituteMarketList(Id,Market(Id,Name))");
    final Call<InstituteListResponse> call = service.getList(criteria);
    startProgressDialog();
    // Records the API name that DataMissingException messages use, so it has to be set before the
    // callback runs.
    setApiName(call);
    call.enqueue(
            new RetrofitCallback<InstituteListResponse>(context) {
              @Override
              public void onFailure(Throwable throwable) {
                // A transport failure closes the progress dialog and reports the error result
                // without showing a dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                  retrofitResponseListener.onResult(
                          new ApiResult(new ApiErrorException(), requestId));
                }
              }

              @Override
              public void onResponse(Response<InstituteListResponse> response) {
                stopProgressDialog();
                handleInstituteListResponse(response.body());
              }
            });
  }
}
