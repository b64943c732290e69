/*
 * Three of the four calls post the same SearchCriteriaDTO and differ in path and reply type, while
 * approval posts an ApproveDisapproveDTO.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SampleStockAllocationListResponse;
import com.dalveno.generic.response.SampleStockListResponse;
import com.dalveno.generic.response.SampleStockUsageReportResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SampleStockService {

    /**
     * Covers the stock itself; allocations have their own list below.
     */
    @POST("sample-stock/list")
    Call<SampleStockListResponse> getSampleStockList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Allocations listed here are approved through approveSampleStock on
     * sample-stock-allocation/approve.
     */
    @POST("sample-stock-allocation/list")
    Call<SampleStockAllocationListResponse> getSampleStockAllocationList(@Body SearchCriteriaDTO searchCriteria);

    /** Approves or disapproves the allocation the DTO names. */
    @POST("sample-stock-allocation/approve")
    Call<BaseApproveResponse> approveSampleStock(@Body ApproveDisapproveDTO approve);

    /**
     * The usage report takes the same criteria body as the two lists.
     */
    @POST("sample-stock-usage/report")
    Call<SampleStockUsageReportResponse> getSampleStockUsageReport(@Body SearchCriteriaDTO searchCriteria);
}
