/*
 * Fetches the active institute departments (Id and Name) for the listener given at construction, tagged with
 * TASK, page by page.
 */
package institutedepartment;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseListRequest;

import api.ReferenceListApi;
import retrofit2.Call;

public class InstituteDepartmentListRequest extends BaseListRequest<BaseEntityDTO> {

    public static Integer TASK = InstituteDepartmentListRequest.class.getName().hashCode();

    public InstituteDepartmentListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener, TASK, true);
    }

    @Override
    protected Call<ListResponse<BaseEntityDTO>> call(ReferenceListApi api, SearchCriteriaDTO criteria) {
        return api.list("institute-department", criteria);
    }
}
