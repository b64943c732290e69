/*
 * Lists, submits and approves doctor visit plans, each as a POST with a JSON body.
 */
package api;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DoctorVisitPlanListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoctorVisitPlanApi {

    @POST("doctor-visit-plan/list")
    Call<DoctorVisitPlanListResponse> getVisitPlanList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Answers with BaseSuccessResponse rather than BaseAddResponse.
     */
    @POST("doctor-visit-plan/submit")
    Call<BaseSuccessResponse> submitVisitPlan(@Body DoctorVisitPlanDTO dto);

    /**
     * Approval takes ApprovePlanDTO, not the ApproveDisapproveDTO used by most other approvals.
     */
    @POST("doctor-visit-plan/approve")
    Call<BaseApproveResponse> approvePlan(@Body ApprovePlanDTO dto);
}
