package com.dalveno.generic.retrofitServiceImpl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import utils.DisplayUtils;

/**
 * Base of every request class: holds the context and the listener, shows a progress dialog while a
 * call runs (unless switched off), names the API for error messages and checks the reply envelope.
 */
public class BaseRetrofitService {

    protected Context context;
    protected ApiResultListener retrofitResponseListener;
    protected String apiName;
    /** Paging state of list requests; page numbers count from zero. */
    protected int pageNumber = 0;
    protected int recordPerPage = 100;

    private boolean downloadCompleted;

    private boolean progressDialogVisible = true;
    private ProgressDialog progressDialog;

    public BaseRetrofitService(Context context, ApiResultListener retrofitResponseListener) {
        this.context = context;
        this.retrofitResponseListener = retrofitResponseListener;
    }

    /** Sends the request; classes with an entry method of their own do not override it. */
    public void request() {
    }

    /** With false, no progress dialog is shown; the caller shows its own progress. */
    public void setProgressDialogVisibility(boolean visible) {
        this.progressDialogVisible = visible;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordPerPage(int recordPerPage) {
        this.recordPerPage = recordPerPage;
    }

    public void goToNextPage() {
        pageNumber++;
    }

    /** Records that the pages up to this one are in; the download is complete with the last page. */
    protected void handleDownloadedUntilNow(BaseListResponseData<?> data) {
        downloadCompleted = Boolean.TRUE.equals(data.getLast());
    }

    /** Asks for the next page while this one is not the last. */
    protected void requestNextPage(BaseListResponseData<?> data) {
        if (!Boolean.TRUE.equals(data.getLast())) {
            goToNextPage();
            request();
        }
    }

    public boolean isDownloadCompleted() {
        return downloadCompleted;
    }

    protected void startProgressDialog() {
        if (progressDialogVisible && progressDialog == null) {
            progressDialog = ProgressDialog.show(context, null, context.getString(R.string.common_please_wait));
        }
    }

    protected void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** Names the API after the path of the call's request, so missing-data messages can say which. */
    protected void setApiName(Call<?> call) {
        apiName = call == null ? null : call.request().url().encodedPath();
    }

    /**
     * Throws, with the text the user should see, when the reply is missing or reports failure: its
     * status message, else its joined error messages, else the common internal server error.
     */
    protected void handleBaseResponse(BaseResponse response) {
        if (response != null && Boolean.TRUE.equals(response.getSuccess())) {
            return;
        }
        String message = response == null ? null : response.getStatusMessage();
        if (TextUtils.isEmpty(message) && response != null && response.getErrorMessages() != null) {
            message = TextUtils.join("\n", response.getErrorMessages());
        }
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.common_internal_server_error);
        }
        throw new ApiErrorException(message);
    }

    /** The same check for the micro-service's replies, which come in the same envelope. */
    protected void handleBaseMicroServiceResponse(BaseResponse response) {
        handleBaseResponse(response);
    }

    protected void showAlertDialog(int titleRes, int messageRes) {
        showAlertDialog(titleRes, context.getString(messageRes));
    }

    protected void showAlertDialog(int titleRes, String message) {
        DisplayUtils.showDialog(context, titleRes, message);
    }

    /** A success message whose OK closes the calling screen, so that the screen before it shows the change. */
    protected void showAlertDialogToFinishAndRefresh(int titleRes, String message) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }
}
