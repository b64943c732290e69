/*
 * Fetches one page of the active doctors of the regions given by setRegionIds (Id and Name), the
 * page that the inherited pageNumber and recordPerPage name, and passes the whole page data
 * (content and last) to the listener given at construction, tagged with TASK. It asks for no
 * further page: the caller moves on with goToNextPage() and request(). A bad reply shows its
 * message in an error dialog; it and a failed call reach the listener as an ApiErrorException.
 */
package doctor;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;

import java.util.List;

import api.DoctorApi;
import retrofit2.Call;

public class DoctorListByRegionRequest extends DoctorListRequest {

    public static Integer TASK = DoctorListByRegionRequest.class.getName().hashCode();

    private List<Long> regionIds;

    public DoctorListByRegionRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener, TASK);
    }

    /** Kept as given; read by the next request(). */
    public void setRegionIds(List<Long> regionIds) {
        this.regionIds = regionIds;
    }

    @Override
    protected Call<DoctorListResponse> call(DoctorApi api, SearchCriteriaDTO criteria) {
        criteria.setRegionIdList(regionIds);
        return api.getListByRegion(criteria);
    }
}
