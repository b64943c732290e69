/*
 * Fetches one page of invoices, optionally for a single chemist and narrowed by a filter, and
 * hands the list to an ApiResultListener. Callers set the chemist id and filter, then call
 * request(), which builds an InvoiceSearchCriteria, enqueues the call and shows a progress dialog
 * until a callback runs. On success, processResponse validates the body, calls requestNextPage
 * with the response data and then reports the list. Every failure path instead reports an
 * ApiErrorException, and every result is tagged with requestCode.
 */
package app.invoice;

import android.content.Context;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.generic.dto.dms.InvoiceSearchCriteria;
import com.dalveno.generic.response.InvoiceListResponse;
import com.dalveno.generic.response.InvoiceListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;

import service.InvoiceService;

import utils.DateUtils;
import utils.DisplayUtils;
import utils.ListUtils;

import filter.InvoiceFilter;

public class InvoiceListRequest extends BaseRetrofitService {
    /**
     * Tags every ApiResult from this class so a listener shared by several requests can tell them
     * apart; the value is the hash of the class name.
     */
    public static Integer requestCode = InvoiceListRequest.class.getName().hashCode();
    private InvoiceFilter filter;
    private Long chemistId;

    public InvoiceListRequest(Context context, ApiResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Any exception from the base check or from a missing part lands in the catch, which shows an
     * error dialog with its message and reports an error result, so the listener hears back on
     * both paths.
     */
    private void processResponse(InvoiceListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            InvoiceListResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<InvoiceListDto> invoices = data.getList();
            if (invoices == null) throw new DataMissingException(apiName, "Details");
            // requestNextPage runs before the listener is notified, and a missing data or list
            // object stops before reaching it.
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(invoices, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    public void setChemistId(Long chemistId){
        this.chemistId = chemistId;
    }

    public void setFilter(InvoiceFilter filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        InvoiceSearchCriteria searchCriteria = new InvoiceSearchCriteria();
        searchCriteria.setChemistId(chemistId);
        // Without a filter, only the chemist id and paging are sent; chemistId is null if
        // setChemistId was never called.
        if(filter != null) {
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                searchCriteria.setMarketFilters(Collections.singletonList(filter.getMarket().getId()));
            }
            // A status of "ALL" is left out of the criteria, so no status filter is sent rather
            // than a literal ALL value.
            if (filter.getStatus() != null && !ListUtils.isSameText(filter.getStatus(), "ALL")) {
                searchCriteria.setStatusFilter(filter.getStatus());
            }
        }
        // pageNumber and recordPerPage come from the base class, so each request() asks for
        // whatever page that state currently holds.
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        InvoiceService service = retrofit.create(InvoiceService.class);
        Call<InvoiceListResponse> call = service.list(searchCriteria);
        // The progress dialog is started before enqueue and stopped first in both callbacks, so it
        // is closed on success and failure alike.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<InvoiceListResponse>(context) {
            @Override
            public void onResponse(Response<InvoiceListResponse> response) {
                stopProgressDialog();
                InvoiceListResponse body = response.body();
                processResponse(body);
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }

}
