/*
 * Fetches the active sub-segments (Id and Name) for the listener given at construction, tagged with
 * TASK.
 */
package subsegment;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseListRequest;

import api.ReferenceListApi;
import retrofit2.Call;

/**
 * Sub-segments arrive as generic BaseEntityDTO entities that carry only Id and Name.
 */
public class SubSegmentListRequest extends BaseListRequest<BaseEntityDTO> {

    /**
     * The class name's hash, passed to the base request so listeners can tell this list's results
     * from others.
     */
    public static Integer TASK = SubSegmentListRequest.class.getName().hashCode();

    public SubSegmentListRequest(Context context, ApiResultListener retrofitResponseListener) {
        // Passes false, whereas the paged lists such as speciality pass true.
        super(context, retrofitResponseListener, TASK, false);
    }

    @Override
    protected Call<ListResponse<BaseEntityDTO>> call(ReferenceListApi api, SearchCriteriaDTO criteria) {
        // The "sub-segment" key selects the list on the shared reference-list endpoint, and the
        // criteria pass through unchanged.
        return api.list("sub-segment", criteria);
    }
}
