/*
 * Runs the doctor service proposal requests against a local backend seeded per test and checks the
 * ApiResult each one hands the listener. One test chains create, approve and detail on a single
 * proposal, waiting for each new result count in turn because every request completes
 * asynchronously. Another checks that the list request sends only year-month strings, and the last
 * runs the type list and the payment method list together.
 */
package proposals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.lorlaTo.DoctorServiceProposalApproveRequest;
import com.dalveno.generic.dto.lorlaTo.DoctorServiceProposalCreateRequest;
import com.dalveno.generic.dto.lorlaTo.DoctorServiceProposalDetailDto;
import com.dalveno.generic.dto.lorlaTo.DoctorServiceProposalListDto;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lorlato.DoctorPaymentMethodListService;
import lorlato.DoctorServiceProposalApproveService;
import lorlato.DoctorServiceProposalCreateService;
import lorlato.DoctorServiceProposalDetailService;
import lorlato.DoctorServiceProposalListService;
import lorlato.DoctorServiceProposalTypeListService;
import model.DateRange;
import testsupport.BackendTest;

/** Doctor service proposals: created, decided, read, listed by month; their types and payment methods. */
@RunWith(RobolectricTestRunner.class)
public class ProposalRequestsTest extends BackendTest {

    /**
     * Disables the progress dialog and returns the same service, so a request can be built,
     * quieted and fired in one expression.
     */
    private <T extends BaseRetrofitService> T quiet(T service) {
        service.setProgressDialogVisibility(false);
        return service;
    }

    @Test
    public void aProposalIsCreatedApprovedAndReadBack() throws Exception {
        // With proposal 3 seeded, the created proposal is expected to receive id 4; the create
        // service returns that id as its data, and the approve and detail steps reuse it.
        startBackend("{'doctor-service-proposal': [{'id': 3}]}");
        quiet(new DoctorServiceProposalCreateService(context, listener)).createProposal(new DoctorServiceProposalCreateRequest());
        assertEquals(4L, awaitResult().getData());
        assertEquals(DoctorServiceProposalCreateService.requestCode, results.get(0).getTask());

        DoctorServiceProposalApproveRequest decision = new DoctorServiceProposalApproveRequest();
        decision.setId(4L);
        decision.setIsApproved(true);
        // Approval is sent for id 4; the test waits for a count of 2 because results still holds
        // the create result at index 0.
        quiet(new DoctorServiceProposalApproveService(context, listener)).approveProposal(decision);
        idleUntil(() -> results.size() == 2);
        assertEquals(DoctorServiceProposalApproveService.requestCode, results.get(1).getTask());
        assertEquals(true, results.get(1).getData());
        // Index 1 of the stored proposals is the one just created, which is now flagged approved.
        assertTrue(backend.records("doctor-service-proposal").get(1).get("isApproved").getAsBoolean());

        quiet(new DoctorServiceProposalDetailService(context, listener)).fetchDetails(4L);
        idleUntil(() -> results.size() == 3);
        assertEquals(DoctorServiceProposalDetailService.requestCode, results.get(2).getTask());
        assertEquals(4L, (long) ((DoctorServiceProposalDetailDto) results.get(2).getData()).getId());
    }

    @Test
    public void proposalsAreAskedForByMonth() throws Exception {
        startBackend("{'doctor-service-proposal': [{'id': 1}, {'id': 2}]}");
        DoctorServiceProposalListService service = quiet(new DoctorServiceProposalListService(context, listener));
        // The day of month is dropped from the range: zero-based calendar months 0 and 2 are
        // expected in the body as the one-based month strings 01 and 03 after the year.
        service.setDateRange(new DateRange(new GregorianCalendar(2024, 0, 15), new GregorianCalendar(2024, 2, 1)));
        service.request();
        ApiResult result = awaitResult();
        assertEquals(DoctorServiceProposalListService.requestCode, result.getTask());
        assertEquals(List.of(1L, 2L), ((List<DoctorServiceProposalListDto>) result.getData()).stream()
                .map(DoctorServiceProposalListDto::getId).collect(Collectors.toList()));
        // The whole body is compared, so the list request must send exactly these two fields and
        // nothing more.
        assertEquals(new JsonParser().parse("{'fromMonthString': '2024-01', 'toMonthString': '2024-03'}"),
                backend.lastBody("doctor-service-proposal"));
    }

    @Test
    public void activeProposalTypesAndPaymentMethodsComeBack() throws Exception {
        // One seed serves both collections: an active entry and one marked active false, so each
        // list is expected to hold only Seminar.
        String namedAndClosed = "[{'id': 1, 'name': 'Seminar'}, {'id': 2, 'name': 'Closed', 'active': false}]";
        startBackend("{'doctor-service-proposal-type': " + namedAndClosed + ", 'doctor-payment-method': " + namedAndClosed + "}");
        quiet(new DoctorServiceProposalTypeListService(context, listener)).request();
        // Both requests are fired before any wait, so their results can arrive in either order;
        // for that reason the tags are compared as a set.
        quiet(new DoctorPaymentMethodListService(context, listener)).request();
        idleUntil(() -> results.size() == 2);
        for (ApiResult result : results) {
            assertEquals(List.of("Seminar"), ((List<BaseEntityDTO>) result.getData()).stream()
                    .map(BaseEntityDTO::getName).collect(Collectors.toList()));
        }
        assertEquals(Set.of(DoctorServiceProposalTypeListService.requestCode, DoctorPaymentMethodListService.requestCode),
                results.stream().map(ApiResult::getTask).collect(Collectors.toSet()));
    }
}
