/*
 * All five calls post the same MonthlyWeekendListRequestDto and differ only in path and reply
 * type, with two of the response types each shared by a pair of calls.
 */
package api;

import com.dalveno.generic.dto.weekend.MonthlyWeekendListRequestDto;
import com.dalveno.generic.response.MonthlyWeekendSubordinateListResponse;
import com.dalveno.generic.response.SelfWeekendListResponse;
import com.dalveno.generic.response.WeekendMonthlyRequestListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Lists of weekend requests, on the micro-service. */
public interface WeekendListService {

    /**
     * The only call here that answers with WeekendMonthlyRequestListResponse.
     */
    @POST("weekend-request/monthly-list")
    Call<WeekendMonthlyRequestListResponse> getMonthlyWeekendRequestList(@Body MonthlyWeekendListRequestDto request);

    /**
     * Shares its reply type with getSubordinateWeekendList.
     */
    @POST("weekend-request/monthly-subordinate-list")
    Call<MonthlyWeekendSubordinateListResponse> getMonthlyWeekendSubordinateList(@Body MonthlyWeekendListRequestDto request);

    /**
     * self-list and self-alt-list both parse into SelfWeekendListResponse.
     */
    @POST("weekend-request/self-list")
    Call<SelfWeekendListResponse> getSelfWeekendList(@Body MonthlyWeekendListRequestDto request);

    @POST("weekend-request/self-alt-list")
    Call<SelfWeekendListResponse> getSelfWeekendAltList(@Body MonthlyWeekendListRequestDto request);

    @POST("weekend-request/subordinate-list")
    Call<MonthlyWeekendSubordinateListResponse> getSubordinateWeekendList(@Body MonthlyWeekendListRequestDto request);
}
