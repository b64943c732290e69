/*
 * Fetches the active expense types (Id and Name) for the listener given at construction, tagged with
 * TASK.
 */
package expensetype;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseListRequest;

import api.ReferenceListApi;
import retrofit2.Call;

public class ExpenseTypeListRequest extends BaseListRequest<BaseEntityDTO> {

    /**
     * The class name's hash code, so each list request class gets its own tag unless two names
     * hash alike; it is static but not final, so it can be reassigned.
     */
    public static Integer TASK = ExpenseTypeListRequest.class.getName().hashCode();

    public ExpenseTypeListRequest(Context context, ApiResultListener retrofitResponseListener) {
        // The last flag is false; the institute department request, whose header says it fetches
        // page by page, passes true.
        super(context, retrofitResponseListener, TASK, false);
    }

    @Override
    protected Call<ListResponse<BaseEntityDTO>> call(ReferenceListApi api, SearchCriteriaDTO criteria) {
        // Only the list name "expense-type" sets this request apart from the other reference
        // lists; the criteria go to the API unchanged.
        return api.list("expense-type", criteria);
    }
}
