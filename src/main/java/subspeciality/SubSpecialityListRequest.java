/*
 * Fetches the active sub-specialities (Id and Name) for the listener given at construction, tagged with
 * TASK, page by page.
 */
package subspeciality;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseListRequest;

import api.ReferenceListApi;
import retrofit2.Call;

public class SubSpecialityListRequest extends BaseListRequest<BaseEntityDTO> {

    public static Integer TASK = SubSpecialityListRequest.class.getName().hashCode();

    public SubSpecialityListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener, TASK, true);
    }

    @Override
    protected Call<ListResponse<BaseEntityDTO>> call(ReferenceListApi api, SearchCriteriaDTO criteria) {
        return api.list("sub-speciality", criteria);
    }
}
