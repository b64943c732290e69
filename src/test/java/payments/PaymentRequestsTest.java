/*
 * Exercises the payment request classes against a local backend seeded per test with a JSON
 * document of named collections, and checks what each request hands its listener as an ApiResult:
 * the task tag it carries and its data. Each test starts the backend, builds a request with its
 * progress dialog turned off through quiet, fires it, and then waits. Requests complete
 * asynchronously, so a test waits with awaitResult for a single result or with idleUntil for a
 * given count of results. Some tests then read the records or the last request body the backend
 * stored, to check what was written or sent.
 */
package payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.mpoWisePayment.MpoWIsePaymentCollectionListRequestDTO;
import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionListDTO;
import com.dalveno.generic.response.MpoWisePaymentCollectionDetailsResponseData;
import com.dalveno.generic.response.PaymentListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.payment.MpoPaymentCollectionDetails;
import app.payment.MpoPaymentCollectionList;
import app.payment2.PaymentAdder;
import app.payment2.PaymentApprover;
import app.payment2.PaymentDetailsFetcher;
import app.payment2.PaymentListFetcher;
import app.payment2.PaymentUpdater;
import bankaccount.BankAccountListService;
import backend.BackendStandIn;
import filter.PaymentFilter;
import helper.UserSession;
import testsupport.BackendTest;

/** Payments collected from chemists, MPO-wise payment collections and bank accounts. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequestsTest extends BackendTest {

    /**
     * Turns the progress dialog off and returns the same service, so a request can be built,
     * quieted and assigned in one expression; these tests check only results and stored records.
     */
    private <T extends BaseRetrofitService> T quiet(T service) {
        service.setProgressDialogVisibility(false);
        return service;
    }

    /**
     * Builds a PaymentDTO from a JSON fragment through Gson, so each test spells out only the
     * fields it needs, in the single-quoted JSON used throughout.
     */
    private static PaymentDTO payment(String json) {
        return new Gson().fromJson(json, PaymentDTO.class);
    }

    @Test
    public void aPaymentIsAddedThenUpdatedUnderItsId() throws Exception {
        // The seed holds one payment with id 1, so the added payment is expected to get the next
        // id, 2, which the adder reports as its data.
        startBackend("{'payment': [{'id': 1, 'amount': 10}]}");
        PaymentAdder adder = quiet(new PaymentAdder(context, listener));
        adder.addPayment(payment("{'amount': 250}"));
        ApiResult added = awaitResult();
        assertEquals(PaymentAdder.requestTag, added.getTask());
        assertEquals(2L, added.getData());
        // The update targets id 2 from the add; the second result, at index 1, is the one awaited,
        // because results keeps every result in arrival order.
        PaymentUpdater updater = quiet(new PaymentUpdater(context, listener));
        updater.updatePayment(payment("{'id': 2, 'amount': 300}"));
        idleUntil(() -> results.size() == 2);
        assertEquals(PaymentUpdater.requestTag, results.get(1).getTask());
        assertEquals(2L, results.get(1).getData());
        // Index 1 of the stored records is the added payment, which now carries the updated amount
        // 300 instead of 250.
        assertEquals(300, backend.records("payment").get(1).get("amount").getAsInt());
    }

    @Test
    public void aRejectionIsStoredAndEchoed() throws Exception {
        startBackend("{'payment': [{'id': 4, 'amount': 10}]}");
        PaymentApprover approver = quiet(new PaymentApprover(context, listener));
        // Passing false rejects payment 4; the approver echoes the decision as its data and the
        // backend stores it as isApproved false.
        approver.approvePayment(4L, false);
        ApiResult result = awaitResult();
        assertEquals(PaymentApprover.requestTag, result.getTask());
        assertEquals(false, result.getData());
        assertFalse(backend.records("payment").get(0).get("isApproved").getAsBoolean());
    }

    @Test
    public void paymentDetailsComeBackByIdAndAnUnknownIdFails() throws Exception {
        startBackend("{'payment': [{'id': 4, 'amount': 12.5}]}");
        PaymentDetailsFetcher fetcher = quiet(new PaymentDetailsFetcher(context, listener));
        fetcher.getPaymentDetails(4L);
        ApiResult found = awaitResult();
        assertEquals(PaymentDetailsFetcher.requestTag, found.getTask());
        assertEquals(12.5, ((PaymentDTO) found.getData()).getAmount(), 0.001);
        // Id 5 is absent from the seed, so the second lookup is expected to deliver an
        // ApiErrorException as the result's data rather than throw.
        fetcher.getPaymentDetails(5L);
        idleUntil(() -> results.size() == 2);
        assertTrue(results.get(1).getData() instanceof ApiErrorException);
    }

    @Test
    public void ownPaymentsArriveEveryPageWithItsStat() throws Exception {
        // Seeds three payments, one of them approved, for a fetch that is run with two records per
        // page.
        startBackend("{'payment': [{'id': 1, 'isApproved': true}, {'id': 2}, {'id': 3}]}");
        // Saving user 7 in the session is what puts userId 7 into the criteria the fetcher sends.
        UserSession.saveUser(context, new Gson().fromJson("{'id': 7}", UserDTO.class));
        PaymentListFetcher fetcher = quiet(new PaymentListFetcher(context, listener));
        fetcher.setChemistId(5L);
        fetcher.setFilter(new Gson().fromJson("{'approveFilter': 'APPROVED'}", PaymentFilter.class));
        // Two records per page over three payments gives two pages, so two results are awaited;
        // the last page holds only id 3, with stat totals of 3 and 1 approved.
        fetcher.setRecordPerPage(2);
        fetcher.request();
        idleUntil(() -> results.size() == 2);
        assertEquals(PaymentListFetcher.requestTag, results.get(1).getTask());
        PaymentListResponseData last = (PaymentListResponseData) results.get(1).getData();
        assertEquals(List.of(3L), last.getContent().stream().map(PaymentDTO::getId).collect(Collectors.toList()));
        assertEquals(Map.of("total", 3L, "approved", 1L), last.getStat());
        // The posted criteria are expected to hold the session user id, the chemist id and the
        // approve filter, with no subOrdinatesOnly flag for the default role.
        JsonObject criteria = backend.lastBody("payment");
        assertEquals(List.of(7L, 5L, "APPROVED"), List.of(criteria.get("userId").getAsLong(),
                criteria.get("chemistId").getAsLong(), criteria.get("approveFilter").getAsString()));
        assertFalse(criteria.has("subOrdinatesOnly"));
    }

    @Test
    public void managersAskForTheirSubordinatesPaymentsInstead() throws Exception {
        startBackend("{}");
        UserSession.saveUser(context, new Gson().fromJson("{'id': 7}", UserDTO.class));
        PaymentListFetcher fetcher = quiet(new PaymentListFetcher(context, listener));
        // Role 4 is expected to replace the user's own id in the criteria with subOrdinatesOnly
        // set to true.
        fetcher.setUserRole(4);
        fetcher.request();
        awaitResult();
        JsonObject criteria = backend.lastBody("payment");
        assertTrue(criteria.get("subOrdinatesOnly").getAsBoolean());
        assertFalse(criteria.has("userId"));
    }

    @Test
    public void paymentCollectionsComeBackAsAListAndOneByItsId() throws Exception {
        startBackend("{'payment-collection': [{'id': 1}, {'id': 2}]}");
        MpoPaymentCollectionList list = quiet(new MpoPaymentCollectionList(context, listener));
        list.loadList(new MpoWIsePaymentCollectionListRequestDTO());
        ApiResult listed = awaitResult();
        assertEquals(MpoPaymentCollectionList.tag, listed.getTask());
        assertEquals(List.of(1L, 2L), ((List<MpoWisePaymentCollectionListDTO>) listed.getData()).stream()
                .map(MpoWisePaymentCollectionListDTO::getId).collect(Collectors.toList()));
        // The details request reads the same payment-collection records as the list; for id 2 its
        // response nests a payment collection with id 2.
        MpoPaymentCollectionDetails details = quiet(new MpoPaymentCollectionDetails(context, listener));
        details.loadDetails(2L);
        idleUntil(() -> results.size() == 2);
        assertEquals(MpoPaymentCollectionDetails.tag, results.get(1).getTask());
        assertEquals(2L, (long) ((MpoWisePaymentCollectionDetailsResponseData) results.get(1).getData()).getPaymentCollection().getId());
    }

    @Test
    public void activeBankAccountsComeBack() throws Exception {
        // Only the account without active false is expected back: id 1 is returned and id 2 is
        // left out.
        startBackend("{'bank-account': [{'id': 1}, {'id': 2, 'active': false}]}");
        BankAccountListService service = quiet(new BankAccountListService(context, listener));
        service.request();
        ApiResult result = awaitResult();
        assertEquals(BankAccountListService.requestCode, result.getTask());
        assertEquals(List.of(1L), ((List<BankAccountDTO>) result.getData()).stream().map(BankAccountDTO::getId).collect(Collectors.toList()));
    }

    @Test
    public void anErrorReplyShowsTheServersMessage() throws Exception {
        startBackend("{}");
        // The fault on bank-account turns its reply into an error carrying this message; the
        // service reports an ApiErrorException and shows the server's text, which shownMessage
        // reads back.
        backend.setFault("bank-account", new BackendStandIn.Fault(200, "Accounts are locked"));
        BankAccountListService service = quiet(new BankAccountListService(context, listener));
        service.request();
        assertTrue(awaitResult().getData() instanceof ApiErrorException);
        assertEquals("Accounts are locked", shownMessage());
    }
}
