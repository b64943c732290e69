/*
 * Fetches the active users who can be accompanied on a visit (Id and Name) for the listener given at construction, tagged with
 * TASK.
 */
package userrole;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseListRequest;

import api.ReferenceListApi;
import retrofit2.Call;

public class AccompanyWithListRequest extends BaseListRequest<BaseEntityDTO> {

    public static Integer TASK = AccompanyWithListRequest.class.getName().hashCode();

    public AccompanyWithListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener, TASK, false);
    }

    @Override
    protected Call<ListResponse<BaseEntityDTO>> call(ReferenceListApi api, SearchCriteriaDTO criteria) {
        return api.list("accompany-with", criteria);
    }
}
