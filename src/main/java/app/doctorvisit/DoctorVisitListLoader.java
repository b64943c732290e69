/*
 * Loads pages of doctor visits that match a filter, a scope and optionally one doctor, and passes
 * each page's visit list to an ApiResultListener. Callers set the doctor id, filter and scope,
 * then call request(). request() builds a SearchCriteriaDTO from those values and the inherited
 * paging fields, asks for descending order, and sends it while the progress dialog shows. The
 * callback stops the dialog and hands the body to handleListResponse. That handler checks the
 * body, calls requestNextPage and then reports the list tagged with loaderTag, or an
 * ApiErrorException on any failure.
 */
package app.doctorvisit;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitListResponse;
import com.dalveno.generic.response.DoctorVisitListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import exception.DataMissingException;
import network.RetrofitProvider;
import helper.UserSession;
import api.DoctorVisitApi;
import utils.DateUtils;
import utils.DisplayUtils;
import filter.DoctorVisitFilter;

public class DoctorVisitListLoader extends BaseRetrofitService {
    public static Integer loaderTag = DoctorVisitListLoader.class.getName().hashCode();

    private DoctorVisitFilter filter;
    /**
     * Defaults to 0, which falls into the current-user branch of request().
     */
    private int scope = 0;

    /**
     * Sent on every request, null included.
     */
    private Long doctorId;

    public DoctorVisitListLoader(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * handles list response
     *
     * @param doctorVisitListResponse
     */
    private void handleListResponse(DoctorVisitListResponse doctorVisitListResponse) {
        try {
            handleBaseResponse(doctorVisitListResponse);
            DoctorVisitListResponseData data = doctorVisitListResponse.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<DoctorVisitDTO> doctorVisitList = data.getContent();
            if (doctorVisitList == null) throw new DataMissingException(apiName, "List");
            // Runs before the listener is told and only with checked data; it is skipped when the
            // data or its content is null.
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                // Only the content list goes to the listener, unlike ChemistListLoader, which
                // passes the whole data object.
                retrofitResponseListener.onResult(new ApiResult(doctorVisitList, loaderTag));
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), loaderTag));
            }
        }
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setFilter(DoctorVisitFilter filter) {
        this.filter = filter;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        searchCriteria.setDoctorId(doctorId);
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getApproveFilter());
            // Both dates go through DateUtils.formatDate whenever a filter is set, whether or not
            // the filter holds them.
            searchCriteria.setFromDate(DateUtils.formatDate(this.filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.formatDate(this.filter.getToDate()));
            if (this.filter.getMarket() != null) {
                // The single selected market becomes a one-entry id list.
                searchCriteria.setMarketIdList(Collections.singletonList(this.filter.getMarket().getId()));
            }
            if (this.filter.getUserRole() != null) {
                searchCriteria.setUserRoleId(this.filter.getUserRole().getId());
            }
            if (this.filter.getWithAccompany() != null) {
                // The criteria get the option's getValue() result rather than the option object.
                searchCriteria.setWithAccompany(this.filter.getWithAccompany().getValue());
            }
        }
        // scopes 4 and 5 ask for subordinates only, scope 1 for no user restriction, others for the current user
        if (scope == 4 || scope == 5) {
            // The user id is not set on this path, so the criteria keep whatever a new
            // SearchCriteriaDTO holds for it.
            searchCriteria.setSubOrdinatesOnly(true);
        } else if (scope == 1) {
            // Both fields are cleared explicitly, so no user restriction is sent for scope 1.
            searchCriteria.setUserId(null);
            searchCriteria.setSubOrdinatesOnly(null);
        } else {
            // Any other scope, including the default 0 and scopes such as 2 or 3, restricts the
            // list to the user id that UserSession returns.
            searchCriteria.setUserId(UserSession.getUserId(context));
        }
        // Only the sort direction is set; the criteria name no sort field.
        searchCriteria.setSortOrder("desc");
        searchCriteria.setResponseFields("Id,Doctor(Id,Name,DoctorBrandList(Id,ProductBrand(Id,Name))),Institute(Id,Name),User(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank))),VisitedAt,ScheduledOn,Shift(Id,Name),Market(Id,Name),Chamber(Id,Name),IsApproved,Remarks,AccompanyWithList(Id,User(Id,Name)),DetailList(Id,PromotionType,Brand(Id,Name),Product(Id,Name),Quantity,GalraTo(Id,Name)),PromisedBrandList(Id,Brand(Id,Name))");

        Call<DoctorVisitListResponse> call = retrofit.create(DoctorVisitApi.class).getDoctorVisitList(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorVisitListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), loaderTag));
                }
            }

            @Override
            public void onResponse(Response<DoctorVisitListResponse> response) {
                stopProgressDialog();
                DoctorVisitListResponse doctorVisitListResponse = response.body();
                handleListResponse(doctorVisitListResponse);
            }
        });
    }
}
