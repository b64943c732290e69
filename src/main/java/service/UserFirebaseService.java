/*
 * Retrofit calls posting a UserFirebaseInfoDTO body to user-firebase/add or user-firebase/approve;
 * add answers with BaseAddResponse, approve with BaseApproveResponse.
 */
package service;

import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserFirebaseService {

    @POST("user-firebase/add")
    Call<BaseAddResponse> add(@Body UserFirebaseInfoDTO userFirebaseInfo);

    @POST("user-firebase/approve")
    Call<BaseApproveResponse> approve(@Body UserFirebaseInfoDTO userFirebaseInfo);
}
