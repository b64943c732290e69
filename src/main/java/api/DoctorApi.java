/*
 * Holds the doctor and chamber endpoints; the four list calls share SearchCriteriaDTO and
 * DoctorListResponse, and their Java signatures differ only in the path.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UpdateDoctorDesignationRequestDto;
import com.dalveno.generic.dto.UpdateDoctorSpecialityRequestDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DoctorDetailsResponse;
import com.dalveno.generic.response.DoctorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DoctorApi {

    /**
     * Plain list; the region, filter and market variants below post the same body.
     */
    @POST("doctor/list")
    Call<DoctorListResponse> getList(@Body SearchCriteriaDTO searchCriteria);

    @POST("doctor/list-by-region")
    Call<DoctorListResponse> getListByRegion(@Body SearchCriteriaDTO searchCriteria);

    @POST("doctor/filter-list")
    Call<DoctorListResponse> getDoctorFilterList(@Body SearchCriteriaDTO searchCriteria);

    @POST("doctor/market-list")
    Call<DoctorListResponse> getDoctorMarketList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * doctorId goes out as ?id=, and a null value drops the parameter.
     */
    @GET("doctor/details")
    Call<DoctorDetailsResponse> getDoctorDetails(@Query("id") Long doctorId);

    /**
     * addDoctor, saveDoctor and updateDoctor all post a DoctorDTO and answer with BaseAddResponse,
     * so only the path tells them apart.
     */
    @POST("doctor/add")
    Call<BaseAddResponse> addDoctor(@Body DoctorDTO dto);

    @POST("doctor/save")
    Call<BaseAddResponse> saveDoctor(@Body DoctorDTO doctor);

    @POST("doctor/update")
    Call<BaseAddResponse> updateDoctor(@Body DoctorDTO doctor);

    /**
     * Posts its own small request DTO rather than a whole DoctorDTO, as updateSpeciality does too.
     */
    @POST("doctor/update-designation")
    Call<BaseAddResponse> updateDesignation(@Body UpdateDoctorDesignationRequestDto request);

    @POST("doctor/update-speciality")
    Call<BaseAddResponse> updateSpeciality(@Body UpdateDoctorSpecialityRequestDto request);

    /**
     * Answers with BaseSuccessResponse, like ChemistApi.approveChemist.
     */
    @POST("doctor/approve")
    Call<BaseSuccessResponse> approveDisapprove(@Body ApproveDisapproveDTO dto);

    /**
     * Chambers use the same add and save pair of paths as doctors, with a ChamberDTO body.
     */
    @POST("chamber/add")
    Call<BaseAddResponse> addChamber(@Body ChamberDTO dto);

    @POST("chamber/save")
    Call<BaseAddResponse> saveChamber(@Body ChamberDTO dto);
}
