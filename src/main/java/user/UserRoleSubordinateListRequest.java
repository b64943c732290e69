/*
 * Fetches the active user roles subordinate to the signed-in user (Id and Name) for the listener given at construction, tagged with
 * TASK.
 */
package user;

import android.content.Context;

import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseListRequest;

import api.ReferenceListApi;
import retrofit2.Call;

public class UserRoleSubordinateListRequest extends BaseListRequest<UserRoleDTO> {

    public static Integer TASK = UserRoleSubordinateListRequest.class.getName().hashCode();

    public UserRoleSubordinateListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener, TASK, false);
    }

    @Override
    protected Call<ListResponse<UserRoleDTO>> call(ReferenceListApi api, SearchCriteriaDTO criteria) {
        return api.userRoles("user-role-subordinate", criteria);
    }
}
