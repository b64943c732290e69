/*
 * Loads the active doctor visit types, limited to Id and Name, and reports the list to the
 * listener passed in at construction. request() sets up the criteria and a progress dialog and
 * registers a callback. The callback closes the dialog and passes the body to
 * handleDoctorVisitTypes, which validates it and sends either the list or an ApiErrorException.
 * Both outcomes carry requestId.
 */
package galrato;

import android.content.Context;

import com.dalveno.generic.dto.GalraToDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.GalraToListResponse;
import com.dalveno.generic.response.GalraToListResponseData;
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

import service.DoctorVisitTypeService;

import utils.DisplayUtils;

public class GalraToListRequest extends BaseRetrofitService {

  /**
   * Derived from the class name's hash, so it is the same for all instances and different from the
   * ids of the other request classes in this set.
   */
  public static Integer requestId = GalraToListRequest.class.getName().hashCode();

  public GalraToListRequest(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * A null body reaches the catch whether handleBaseResponse or getData throws first. A null data
   * block or content list is turned into DataMissingException, so the caller sees one error result
   * for all these cases.
   */
  private void handleDoctorVisitTypes(GalraToListResponse response) {
    try {
      handleBaseResponse(response);
      GalraToListResponseData data = response.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      List<GalraToDTO> content = data.getContent();
      if (content == null) {
        throw new DataMissingException(apiName, "List");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(content, requestId));
      }
    } catch (Exception e) {
      // The error dialog appears only for faults found in the body. onFailure below reports
      // transport errors silently.
      DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
      }
    }
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
    // Only active entries are requested, and the field list limits each returned entry to Id and
    // Name.
    searchCriteriaDTO.setActive(true);
    searchCriteriaDTO.setResponseFields("Id,Name");
    Call<GalraToListResponse> apiCall = retrofit
        .create(DoctorVisitTypeService.class).list(searchCriteriaDTO);
    startProgressDialog();
    setApiName(apiCall);
    apiCall.enqueue(new RetrofitCallback<GalraToListResponse>(context) {
      @Override
      public void onResponse(Response<GalraToListResponse> response) {
        // The dialog is closed before the body is handled, so it never stays open while the
        // listener runs.
        stopProgressDialog();
        handleDoctorVisitTypes(response.body());
      }

      @Override
      public void onFailure(Throwable error) {
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
        }
      }
    });
  }
}
