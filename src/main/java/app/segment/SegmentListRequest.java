/*
 * Fetches the list of active segments and passes it to an ApiResultListener, tagged with
 * requestCode. request() takes no parameters: it sends a fixed SearchCriteriaDTO and shows a
 * progress dialog. The callback hands the body to processResponse, which validates it and reports
 * either the segment list or an ApiErrorException.
 */
package app.segment;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.response.SegmentListResponse;
import com.dalveno.generic.response.SegmentListResponseData;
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

import service.SegmentService;

import utils.DisplayUtils;

public class SegmentListRequest extends BaseRetrofitService {
    /**
     * Hash of the class name, used to tag both success and error results so a shared listener can
     * tell which results came from this request.
     */
    public static Integer requestCode = SegmentListRequest.class.getName().hashCode();

    public SegmentListRequest(Context context, ApiResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Checks run in order: base response handling, then a null data object, then a null content
     * list. The first exception ends in the catch, which shows an error dialog and reports an
     * error result.
     */
    private void processResponse(SegmentListResponse response) {
        try {
            handleBaseResponse(response);
            SegmentListResponseData data = response.getData();
            if (data == null)
                throw new DataMissingException(apiName, "Data");
            List<SegmentDTO> segments = data.getContent();
            if (segments == null)
                throw new DataMissingException(apiName, "Details");

            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(segments, requestCode));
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
        searchCriteria.setActive(true);
        // Only these five fields are requested for each segment.
        searchCriteria.setResponseFields("Id,Name,ForDoctor,ForChemist,ForProduct");
        SegmentService service = retrofit.create(SegmentService.class);
        Call<SegmentListResponse> call = service.getSegments(searchCriteria);
        startProgressDialog();
        // setApiName is called before enqueue so apiName is set when processResponse builds
        // DataMissingException messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<SegmentListResponse>(context) {
            @Override
            public void onResponse(Response<SegmentListResponse> response) {
                stopProgressDialog();
                SegmentListResponse body = response.body();
                processResponse(body);
            }

            @Override
            public void onFailure(Throwable t) {
                // On a failed call, the listener still gets a result, an ApiErrorException, after
                // the progress dialog is stopped.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }

}
