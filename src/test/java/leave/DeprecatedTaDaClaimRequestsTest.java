/*
 * Drives the daily TA/DA claim list and claim decision requests against the test backend. For each
 * run it checks three things: the message of the alert dialog the request shows, what reaches the
 * shared results list, and what the backend stored. Each test seeds the backend through
 * startBackend and may set a fault on the daily-ta-da-claim collection. It then runs a request and
 * waits either for a new dialog through dialogAfter or for a result through awaitResult.
 */
package leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.BackendStandIn;
import tada.claim.DailyTaDaClaimListRequest;
import tada.claim.TaDaClaimDecisionRequest;
import testsupport.BackendTest;

/** The deprecated daily TA/DA claim requests on the auth server: they answer with dialogs, and the list also with results. */
@RunWith(RobolectricTestRunner.class)
public class DeprecatedTaDaClaimRequestsTest extends BackendTest {

    /** Runs the action and returns the message of the dialog it shows. */
    private static String dialogAfter(Runnable action) throws InterruptedException {
        // The dialog that is latest before the action is kept, so the wait ends only when a
        // different dialog object becomes the latest. The comparison is by identity, so an earlier
        // dialog with the same message cannot end the wait early.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shownMessage();
    }

    private void fetchClaims() {
        DailyTaDaClaimListRequest request = new DailyTaDaClaimListRequest(context, listener);
        request.setProgressDialogVisibility(false);
        request.fetchClaims(new SearchCriteriaDTO());
    }

    private void decide(DailyTaDaClaimDTO claim, boolean forwarded, boolean approved) {
        TaDaClaimDecisionRequest request = new TaDaClaimDecisionRequest(context, listener);
        request.setProgressDialogVisibility(false);
        request.submitDecision(claim, forwarded, approved);
    }

    @Test
    public void dailyClaimsComeBackAndAnEmptyListAlsoSaysSo() throws Exception {
        startBackend("{\"daily-ta-da-claim\": [{\"id\": 1}, {\"id\": 2}]}");
        fetchClaims();
        // The first fetch answers the two seeded records as one result, tagged with the list
        // request's id.
        assertEquals(DailyTaDaClaimListRequest.requestId, awaitResult().getTask());
        assertEquals(2, ((List<?>) results.get(0).getData()).size());
        // Both the stored collection and the recorded results are emptied. The second fetch then
        // finds no claims, and its own result can be read as the only one. It must show the
        // no-data string and still deliver an empty list.
        backend.records("daily-ta-da-claim").clear();
        results.clear();
        assertEquals(context.getString(R.string.common_no_data), dialogAfter(this::fetchClaims));
        assertEquals(List.of(), awaitResult().getData());
    }

    @Test
    public void dailyClaimFailuresOnlyShowADialog() throws Exception {
        startBackend("{}");
        // A 500 fault shows its message unchanged, while a 401 shows the refresh-token string
        // instead of its own message. Neither fault delivers a result, which the empty-results
        // check at the end confirms.
        backend.setFault("daily-ta-da-claim", new BackendStandIn.Fault(500, "Server down"));
        assertEquals("Server down", dialogAfter(this::fetchClaims));
        backend.setFault("daily-ta-da-claim", new BackendStandIn.Fault(401, "Token expired"));
        assertEquals(context.getString(R.string.common_refresh_token_updated), dialogAfter(this::fetchClaims));
        assertTrue(results.isEmpty());
    }

    @Test
    public void aDecisionIsStoredAndSaysWhatWasDecided() throws Exception {
        startBackend("{}");
        // Each row holds the forwarded flag, the approved flag and the word the dialog must use,
        // all as strings. So false/true reads approved, true/false reads forwarded and false/false
        // reads rejected.
        String[][] cases = {{"false", "true", "approved"}, {"true", "false", "forwarded"}, {"false", "false", "rejected"}};
        for (String[] decision : cases) {
            boolean forwarded = Boolean.parseBoolean(decision[0]);
            boolean approved = Boolean.parseBoolean(decision[1]);
            assertEquals("The TA/DA claim has been " + decision[2] + ".",
                    dialogAfter(() -> decide(new DailyTaDaClaimDTO(), forwarded, approved)));
            // The newest stored record is the one this decision wrote, so its isApproved and
            // forwarded fields must equal the flags sent.
            List<JsonObject> stored = backend.records("daily-ta-da-claim");
            assertEquals(approved, stored.get(stored.size() - 1).get("isApproved").getAsBoolean());
            assertEquals(forwarded, stored.get(stored.size() - 1).get("forwarded").getAsBoolean());
        }
        // With a fault set, the decision shows only the fault message. None of the decisions in
        // this test, successful or failed, puts anything into the results list.
        backend.setFault("daily-ta-da-claim", new BackendStandIn.Fault(500, "Claim is closed"));
        assertEquals("Claim is closed", dialogAfter(() -> decide(new DailyTaDaClaimDTO(), false, true)));
        assertTrue(results.isEmpty());
    }
}
