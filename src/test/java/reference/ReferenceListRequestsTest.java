/*
 * Checks six reference list requests against a local backend and the ways they fail. Each list
 * test goes through namesFrom, which seeds the collection with two active entries and one inactive
 * one and expects only the two active names, in order. The remaining tests cover failure paths: a
 * reply without its data block, an error reply with a message, an empty collection, and no backend
 * at all. Each is checked through the ApiResult and through the message or dialog the request
 * shows.
 */
package reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.GalraToDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.dto.ValneTroDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import backend.BackendStandIn;
import galrato.GalraToListRequest;
import institute.InstituteListRequest;
import ixvotix.IxvoTixListRequest;
import paymentmethod.PaymentMethodListRequest;
import prescriptiontype.PrescriptionTypeListRequest;
import testsupport.BackendTest;
import valnetro.ValneTroListRequest;

/** The six reference lists the sync screen downloads, run the way it runs them. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceListRequestsTest extends BackendTest {

    /**
     * Seeds the named collection, fires the request with its dialog off, checks that the result
     * carries the given tag, and maps the returned list to names. The caller passes the getter
     * because each request returns its own DTO type.
     */
    private <T> List<String> namesFrom(String collection, BaseRetrofitService request, Integer tag,
                                       Function<T, String> name) throws Exception {
        // The third entry is marked active false, so only First and Second are expected back.
        startBackend("{\"" + collection + "\": [{\"id\": 1, \"name\": \"First\"}, {\"id\": 2, \"name\": \"Second\"},"
                + " {\"id\": 3, \"name\": \"Closed\", \"active\": false}]}");
        request.setProgressDialogVisibility(false);
        request.request();
        ApiResult result = awaitResult();
        assertEquals(tag, result.getTask());
        // The unchecked cast relies on the request delivering a List of T as its data on success;
        // anything else fails when the mapping runs.
        return ((List<T>) result.getData()).stream().map(name).collect(Collectors.toList());
    }

    @Test
    public void chemistTypesComeBackByName() throws Exception {
        assertEquals(List.of("First", "Second"), namesFrom("chemist-type",
                new ValneTroListRequest(context, listener), ValneTroListRequest.requestId, ValneTroDTO::getName));
    }

    @Test
    public void dailyShiftsComeBackByName() throws Exception {
        assertEquals(List.of("First", "Second"), namesFrom("daily-shift",
                new IxvoTixListRequest(context, listener), IxvoTixListRequest.requestId, IxvoTixDTO::getName));
    }

    @Test
    public void doctorVisitTypesComeBackByName() throws Exception {
        assertEquals(List.of("First", "Second"), namesFrom("doctor-visit-type",
                new GalraToListRequest(context, listener), GalraToListRequest.requestId, GalraToDTO::getName));
    }

    @Test
    public void paymentMethodsComeBackByName() throws Exception {
        assertEquals(List.of("First", "Second"), namesFrom("payment-method",
                new PaymentMethodListRequest(context, listener), PaymentMethodListRequest.requestId,
                PaymentMethodDTO::getName));
    }

    @Test
    public void prescriptionTypesComeBackByName() throws Exception {
        assertEquals(List.of("First", "Second"), namesFrom("prescription-type",
                new PrescriptionTypeListRequest(context, listener), PrescriptionTypeListRequest.requestId,
                PrescriptionTypeDTO::getName));
    }

    @Test
    public void institutesComeBackByName() throws Exception {
        assertEquals(List.of("First", "Second"), namesFrom("institute",
                new InstituteListRequest(context, listener), InstituteListRequest.requestId, InstituteDTO::getName));
    }

    @Test
    public void aReplyWithoutItsDataBlockShowsTheApiAndFails() throws Exception {
        startBackend("{}");
        // A fault with no message gives a reply without its data block; the shown message is
        // expected to name the endpoint path chemist-type/list and the word Data.
        backend.setFault("chemist-type", new BackendStandIn.Fault(200, null));
        ValneTroListRequest request = new ValneTroListRequest(context, listener);
        request.setProgressDialogVisibility(false);
        request.request();
        ApiResult result = awaitResult();
        assertTrue(result.getData() instanceof ApiErrorException);
        assertEquals(ValneTroListRequest.requestId, result.getTask());
        String shown = shownMessage();
        // The shown text is passed as the assertion message, so a failure prints what was actually
        // displayed.
        assertTrue(shown, shown.contains("chemist-type/list") && shown.contains("Data"));
    }

    @Test
    public void anErrorReplyShowsTheServersStatusMessage() throws Exception {
        startBackend("{}");
        backend.setFault("daily-shift", new BackendStandIn.Fault(200, "Shifts are locked"));
        IxvoTixListRequest request = new IxvoTixListRequest(context, listener);
        request.setProgressDialogVisibility(false);
        request.request();
        assertTrue(awaitResult().getData() instanceof ApiErrorException);
        assertEquals("Shifts are locked", shownMessage());
    }

    @Test
    public void anEmptyCollectionIsAnEmptyList() throws Exception {
        // No institute collection is seeded, and the request is expected to succeed with an empty
        // list rather than null or an error.
        startBackend("{}");
        InstituteListRequest request = new InstituteListRequest(context, listener);
        request.setProgressDialogVisibility(false);
        request.request();
        assertEquals(List.of(), awaitResult().getData());
    }

    @Test
    public void anUnreachableServerFailsWithoutADialog() throws Exception {
        // No backend is started, so the connection fails; the request still reports an
        // ApiErrorException, and unlike the error replies above, no dialog is expected.
        GalraToListRequest request = new GalraToListRequest(context, listener);
        request.setProgressDialogVisibility(false);
        request.request();
        assertTrue(awaitResult().getData() instanceof ApiErrorException);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
