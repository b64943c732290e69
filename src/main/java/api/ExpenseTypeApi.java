package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExpenseTypeApi {

    @POST("expense-type/list")
    Call<ExpenseTypeListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
