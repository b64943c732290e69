/*
 * Fetches the active users (Id and Name) for the listener given at construction, tagged with
 * TASK, page by page.
 */
package user;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseListRequest;

import api.ReferenceListApi;
import retrofit2.Call;

public class UserListRequest extends BaseListRequest<BaseEntityDTO> {

    public static Integer TASK = UserListRequest.class.getName().hashCode();

    public UserListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener, TASK, true);
    }

    @Override
    protected Call<ListResponse<BaseEntityDTO>> call(ReferenceListApi api, SearchCriteriaDTO criteria) {
        return api.list("user", criteria);
    }
}
