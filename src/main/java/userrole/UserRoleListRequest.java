/*
 * Fetches the active user roles (Id and Name) for the listener given at construction, tagged with
 * TASK.
 */
package userrole;

import android.content.Context;

import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseListRequest;

import api.ReferenceListApi;
import retrofit2.Call;

/**
 * The base request is typed to UserRoleDTO rather than BaseEntityDTO.
 */
public class UserRoleListRequest extends BaseListRequest<UserRoleDTO> {

    /**
     * The class name's hash, given to the base request to tag this list's results for the
     * listener.
     */
    public static Integer TASK = UserRoleListRequest.class.getName().hashCode();

    public UserRoleListRequest(Context context, ApiResultListener retrofitResponseListener) {
        // Passes false, whereas the lists described as page by page pass true.
        super(context, retrofitResponseListener, TASK, false);
    }

    @Override
    protected Call<ListResponse<UserRoleDTO>> call(ReferenceListApi api, SearchCriteriaDTO criteria) {
        // Uses the userRoles endpoint with the "user-role" key, while the subordinate request uses
        // "user-role-subordinate".
        return api.userRoles("user-role", criteria);
    }
}
