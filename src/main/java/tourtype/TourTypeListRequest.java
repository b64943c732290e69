/*
 * Fetches the active tour types (Id and Name) for the listener given at construction, tagged with
 * TASK.
 */
package tourtype;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseListRequest;

import api.ReferenceListApi;
import retrofit2.Call;

/**
 * Tour types come back as generic BaseEntityDTO entities that carry only Id and Name.
 */
public class TourTypeListRequest extends BaseListRequest<BaseEntityDTO> {

    /**
     * The class name's hash, given to the base request to tag this list's results for the
     * listener.
     */
    public static Integer TASK = TourTypeListRequest.class.getName().hashCode();

    public TourTypeListRequest(Context context, ApiResultListener retrofitResponseListener) {
        // Passes false, whereas the lists described as page by page pass true.
        super(context, retrofitResponseListener, TASK, false);
    }

    @Override
    protected Call<ListResponse<BaseEntityDTO>> call(ReferenceListApi api, SearchCriteriaDTO criteria) {
        // The "tour-type" key chooses the list on the shared reference-list endpoint, and the
        // criteria pass through unchanged.
        return api.list("tour-type", criteria);
    }
}
