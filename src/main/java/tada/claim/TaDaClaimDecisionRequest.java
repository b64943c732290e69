/*
 * Submits a decision on a daily TA/DA claim through the parent's submit call. After the parent
 * validates the returned id, it shows a success dialog naming the outcome. submitDecision stores
 * the flags before submitting, because handleAddResponse reads them when the response arrives.
 */
package tada.claim;

import android.content.Context;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.seliconPlus.whiteHorse.R;

import utils.DisplayUtils;
import utils.ListUtils;

@Deprecated
public class TaDaClaimDecisionRequest extends DailyTaDaClaimSubmitRequest {
    /**
     * Kept separate from the inherited requestId, which is hashed from the parent's class name.
     */
    public static Integer requestId2 = TaDaClaimDecisionRequest.class.getName().hashCode();
    private Boolean approved;
    private Boolean forwarded;

    public TaDaClaimDecisionRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    protected void handleAddResponse(BaseAddResponse response) {
        try {
            super.handleAddResponse(response);
            String status = context.getResources().getString(R.string.common_status_rejected);
            // Approved wins over forwarded, and if neither is true the status stays rejected. For
            // example, approved false and forwarded true gives the forwarded text.
            if (ListUtils.isTrue(this.approved)) {
                status = context.getResources().getString(R.string.common_status_approved);
            } else if (ListUtils.isTrue(this.forwarded)) {
                status = context.getResources().getString(R.string.common_status_forwarded);

            }
            String message = DisplayUtils.format(context, R.string.ta_da_approve_success_tv, status);
            showAlertDialogToFinishAndRefresh(R.string.dialog_title_success, message);
        } catch (Exception ex) {
            // Validation failures from super are shown here and not rethrown, so the catch in
            // submitClaim never sees them for this class.
            showAlertDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void submitDecision(DailyTaDaClaimDTO claim, Boolean forwarded, Boolean approved) {
        this.forwarded = forwarded;
        this.approved = approved;
        // A null claim skips the flag setters but is still passed to submitClaim.
        if (claim != null) {
            claim.setForwarded(forwarded);
            claim.setIsApproved(approved);
        }
        super.submitClaim(claim);
    }

}
