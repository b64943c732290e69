/*
 * Fetches the active competitor products (Id and Name) for the listener given at construction, tagged with
 * TASK, page by page.
 */
package competitorproduct;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseListRequest;

import api.ReferenceListApi;
import retrofit2.Call;

public class CompetitorProductListRequest extends BaseListRequest<BaseEntityDTO> {

    public static Integer TASK = CompetitorProductListRequest.class.getName().hashCode();

    public CompetitorProductListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener, TASK, true);
    }

    @Override
    protected Call<ListResponse<BaseEntityDTO>> call(ReferenceListApi api, SearchCriteriaDTO criteria) {
        return api.list("competitor-product", criteria);
    }
}
