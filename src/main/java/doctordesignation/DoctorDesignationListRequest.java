/*
 * Fetches the active doctor designations (Id and Name) for the listener given at construction, tagged with
 * TASK, page by page.
 */
package doctordesignation;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseListRequest;

import api.ReferenceListApi;
import retrofit2.Call;

public class DoctorDesignationListRequest extends BaseListRequest<BaseEntityDTO> {

    public static Integer TASK = DoctorDesignationListRequest.class.getName().hashCode();

    public DoctorDesignationListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener, TASK, true);
    }

    @Override
    protected Call<ListResponse<BaseEntityDTO>> call(ReferenceListApi api, SearchCriteriaDTO criteria) {
        return api.list("doctor-designation", criteria);
    }
}
