/*
 * Requests the active prescription types with only Id and Name per entry and forwards the list to
 * the listener given at construction. request() fills the criteria, shows a progress dialog and
 * registers a callback. The callback closes the dialog and routes the body through
 * handlePrescriptionTypes, which either delivers the list or, on any check failure, shows an error
 * dialog and delivers ApiErrorException. Results are tagged with requestId.
 */
package prescriptiontype;

import android.content.Context;

import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionTypeListResponse;
import com.dalveno.generic.response.PrescriptionTypeListResponseData;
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

import service.PrescriptionTypeService;

import utils.DisplayUtils;

public class PrescriptionTypeListRequest extends BaseRetrofitService {

  /**
   * Hash of the fully qualified class name. It is shared by all instances, so listeners match
   * results by class, not by individual call.
   */
  public static Integer requestId = PrescriptionTypeListRequest.class.getName().hashCode();

  public PrescriptionTypeListRequest(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * If the body is null, handleBaseResponse or the getData call throws, and the catch handles it.
   * An empty content list is not an error here; only a null one is, and it raises
   * DataMissingException.
   */
  private void handlePrescriptionTypes(PrescriptionTypeListResponse response) {
    try {
      handleBaseResponse(response);
      PrescriptionTypeListResponseData data = response.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      List<PrescriptionTypeDTO> prescriptionTypes = data.getContent();
      if (prescriptionTypes == null) {
        throw new DataMissingException(apiName, "List");
      }
      // With no listener set, a valid list is simply dropped.
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(prescriptionTypes, requestId));
      }
    } catch (Exception e) {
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
    searchCriteriaDTO.setActive(true);
    searchCriteriaDTO.setResponseFields("Id,Name");
    Call<PrescriptionTypeListResponse> apiCall = retrofit.create(PrescriptionTypeService.class)
        .list(searchCriteriaDTO);
    // The progress dialog is opened here and closed at the start of both callbacks, so every
    // finished call closes it exactly once.
    startProgressDialog();
    setApiName(apiCall);
    apiCall.enqueue(new RetrofitCallback<PrescriptionTypeListResponse>(context) {
      @Override
      public void onResponse(Response<PrescriptionTypeListResponse> response) {
        stopProgressDialog();
        handlePrescriptionTypes(response.body());
      }

      @Override
      public void onFailure(Throwable error) {
        // A transport failure shows no dialog. The listener alone learns of it, through
        // ApiErrorException.
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
        }
      }
    });
  }
}
