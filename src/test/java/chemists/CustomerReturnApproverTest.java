/*
 * Checks the customer return approver, whose outcome the user sees only as an alert dialog. decide
 * sends a fixed return, waits for a dialog with the wanted message and asserts the listener got
 * nothing. The tests cover a stored return, JSON and plain-text error replies, and a 401 reply.
 */
package chemists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.customerreturn.CustomerReturnApprover;
import backend.BackendStandIn;
import testsupport.BackendTest;

/** The customer return decision, which answers in dialogs only and never through the listener. */
@RunWith(RobolectricTestRunner.class)
public class CustomerReturnApproverTest extends BackendTest {

    /**
     * The wait ends only when a dialog shows exactly expectedMessage, so a dialog with another
     * message does not end it.
     */
    private void decide(boolean approve, String expectedMessage) throws Exception {
        new CustomerReturnApprover(context, listener)
                .approveReturn(new Gson().fromJson("{\"id\": 4, \"name\": \"Ten boxes\"}", CustomerReturnDTO.class), approve);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && expectedMessage.equals(shownMessage()));
        assertTrue(results.isEmpty());
    }

    @Test
    public void aDecisionOnAStoredReturnIsShownAndTheStoreTakesTheReturn() throws Exception {
        startBackend("{\"customer-return\": [{\"id\": 4, \"name\": \"Two boxes\"}]}");
        decide(true, "The return has been approved.");
        // The stored name changes from Two boxes to Ten boxes, so the sent return replaces the
        // stored one.
        assertEquals("Ten boxes", backend.records("customer-return").get(0).get("name").getAsString());
        decide(false, "The return has been rejected.");
    }

    @Test
    public void anErrorReplyIsReadFromItsBodyAndShown() throws Exception {
        startBackend("{}");
        backend.setFault("customer-return", new BackendStandIn.Fault(409, "The return is closed"));
        decide(true, "The return is closed");
        // A plain-text body gives no message to read, so the common internal server error text is
        // shown.
        backend.setFault("customer-return", BackendStandIn.Fault.plainText(502, "<html>Bad gateway</html>"));
        decide(true, context.getString(R.string.common_internal_server_error));
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheUserAskedToTryAgain() throws Exception {
        startBackend("{}");
        backend.setFault("customer-return", new BackendStandIn.Fault(401, "Token expired"));
        // A 401 shows the refresh-token notice and is followed by a call to the refresh-token
        // path.
        decide(true, context.getString(R.string.common_refresh_token_updated));
        idleUntil(() -> backend.requests().contains("auth/token/refresh-token"));
    }
}
