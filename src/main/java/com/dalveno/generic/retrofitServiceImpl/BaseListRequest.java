package com.dalveno.generic.retrofitServiceImpl;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.ListResponse;
import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.List;

import api.ReferenceListApi;
import exception.DataMissingException;
import network.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Response;
import utils.DisplayUtils;

/**
 * A request for the active records (Id and Name) of one reference list, tagged with the
 * subclass's task. A bad reply shows its message in an error dialog; it and a failed call reach the
 * listener as an ApiErrorException. A paged list delivers each page after the next one has been
 * asked for, so isDownloadCompleted() is true when the last page reaches the listener.
 */
public abstract class BaseListRequest<T> extends BaseRetrofitService {

    private final Integer task;
    private final boolean paged;

    protected BaseListRequest(Context context, ApiResultListener retrofitResponseListener, Integer task, boolean paged) {
        super(context, retrofitResponseListener);
        this.task = task;
        this.paged = paged;
    }

    /** The call that fetches this list with the given criteria. */
    protected abstract Call<ListResponse<T>> call(ReferenceListApi api, SearchCriteriaDTO criteria);

    private void report(Object data) {
        if (retrofitResponseListener != null) {
            retrofitResponseListener.onResult(new ApiResult(data, task));
        }
    }

    private void handleResponse(ListResponse<T> response) {
        try {
            handleBaseResponse(response);
            BaseListResponseData<T> data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            List<T> list = data.getContent();
            if (list == null) {
                throw new DataMissingException(apiName, "List");
            }
            if (paged) {
                handleDownloadedUntilNow(data);
                requestNextPage(data);
            }
            report(list);
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            report(new ApiErrorException());
        }
    }

    @Override
    public void request() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        if (paged) {
            criteria.setPageNumber(pageNumber);
            criteria.setRecordsPerPage(recordPerPage);
        }
        criteria.setResponseFields("Id,Name");
        Call<ListResponse<T>> call = call(RetrofitProvider.getRetrofit(context).create(ReferenceListApi.class), criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ListResponse<T>>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                report(new ApiErrorException());
            }

            @Override
            public void onResponse(Response<ListResponse<T>> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
