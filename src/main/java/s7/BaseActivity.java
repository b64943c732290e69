package s7;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.seliconPlus.whiteHorse.R;

import utils.DisplayUtils;

/**
 * Base of the customer screens. onCreate sets the screen's layout, then reads the intent's extras,
 * looks up the views, attaches their listeners and fills them, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context = this;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout();
        readIntentExtras();
        bindViews();
        attachListeners();
        populateViews();
    }

    protected abstract void setContentLayout();

    protected void readIntentExtras() {
    }

    protected void bindViews() {
    }

    protected void attachListeners() {
    }

    protected void populateViews() {
    }

    protected void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.common_please_wait));
        }
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void showError(int titleRes, String message) {
        DisplayUtils.showDialog(this, titleRes, message);
    }

    protected void showMessage(int titleRes, int messageRes) {
        showError(titleRes, getString(messageRes));
    }

    /** A success message whose OK closes the screen. */
    protected void showSuccessAndFinish(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_success)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .show();
    }

    /** Throws, with the text to show, when the reply is missing or reports failure: the request classes' check. */
    protected void checkResponse(BaseResponse response) {
        new BaseRetrofitService(this, null) {
            {
                handleBaseResponse(response);
            }
        };
    }
}
