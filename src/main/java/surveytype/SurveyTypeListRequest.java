/*
 * Fetches the active survey types (Id and Name) for the listener given at construction, tagged with
 * TASK.
 */
package surveytype;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseListRequest;

import api.ReferenceListApi;
import retrofit2.Call;

/**
 * Survey types come back as generic BaseEntityDTO entities that carry only Id and Name.
 */
public class SurveyTypeListRequest extends BaseListRequest<BaseEntityDTO> {

    /**
     * The class name's hash, handed to the base request to tag this list's results for the
     * listener.
     */
    public static Integer TASK = SurveyTypeListRequest.class.getName().hashCode();

    public SurveyTypeListRequest(Context context, ApiResultListener retrofitResponseListener) {
        // Passes false, whereas the lists described as page by page pass true.
        super(context, retrofitResponseListener, TASK, false);
    }

    @Override
    protected Call<ListResponse<BaseEntityDTO>> call(ReferenceListApi api, SearchCriteriaDTO criteria) {
        // The "survey-type" key picks which list the shared reference-list endpoint returns for
        // the criteria.
        return api.list("survey-type", criteria);
    }
}
