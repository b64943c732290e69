/*
 * Retrofit call: getSegments posts search criteria to segment/list, answered by a
 * SegmentListResponse.
 */
package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SegmentListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SegmentService {

    @POST("segment/list")
    Call<SegmentListResponse> getSegments(@Body SearchCriteriaDTO searchCriteria);
}
