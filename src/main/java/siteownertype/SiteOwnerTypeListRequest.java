/*
 * Fetches the active site owner types (Id and Name) for the listener given at construction, tagged with
 * TASK.
 */
package siteownertype;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseListRequest;

import api.ReferenceListApi;
import retrofit2.Call;

/**
 * The base request is typed to BaseEntityDTO, so results come back as generic Id and Name
 * entities.
 */
public class SiteOwnerTypeListRequest extends BaseListRequest<BaseEntityDTO> {

    /**
     * Hash of the fully qualified class name, which the base request gets as its task tag so
     * listeners can tell this result apart.
     */
    public static Integer TASK = SiteOwnerTypeListRequest.class.getName().hashCode();

    public SiteOwnerTypeListRequest(Context context, ApiResultListener retrofitResponseListener) {
        // Passes false where the lists described as page by page pass true.
        super(context, retrofitResponseListener, TASK, false);
    }

    @Override
    protected Call<ListResponse<BaseEntityDTO>> call(ReferenceListApi api, SearchCriteriaDTO criteria) {
        // The key "site-owner-type" picks the list on the shared reference-list endpoint, with the
        // criteria passed through unchanged.
        return api.list("site-owner-type", criteria);
    }
}
