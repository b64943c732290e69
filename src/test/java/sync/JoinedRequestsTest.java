/*
 * Runs the requests the sync flow downloads through against a local backend seeded per test. Each
 * test checks the ApiResult's tag and data and, where criteria matter, the last body the backend
 * received. run turns the dialog off, fires a request and awaits its result; names maps a returned
 * list through a getter. signIn saves a user to the session, and the requests read the ids they
 * send from there. Paged requests deliver one result per page, so those tests wait for the page
 * count and check isDownloadCompleted.
 */
package sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.AcademicDegreeDTO;
import com.dalveno.generic.dto.AllowedPromotionTypeDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserDistanceWiseCyvaNexDto;
import com.dalveno.generic.response.ChemistListResponseData;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import app.chemist.sync.ChemistListLoader;
import app.cyvanex.CyvaNexMyLocationRequest;
import app.market.MarketLevelList;
import app.market.MarketList;
import app.segment.SegmentListRequest;
import attendance.AttendanceListRequest;
import degree.DegreeListService;
import helper.UserSession;
import product.fetch.ProductListRequest;
import promotion.AllowedPromotionTypeRequest;
import site.SiteListLoader;
import testsupport.BackendTest;

/** The requests the sync screen downloads through, run the way it runs them. */
@RunWith(RobolectricTestRunner.class)
public class JoinedRequestsTest extends BackendTest {

    /**
     * Two active entries and one marked active false; every list built from this seed is expected
     * to hold only First and Second.
     */
    private static final String TWO_AND_A_CLOSED = "[{\"id\": 1, \"name\": \"First\"}, {\"id\": 2, \"name\": \"Second\"},"
            + " {\"id\": 3, \"name\": \"Closed\", \"active\": false}]";

    /**
     * Fits only requests that finish with one result; the paged tests drive their request
     * themselves and wait on the result count.
     */
    private ApiResult run(BaseRetrofitService request) throws Exception {
        request.setProgressDialogVisibility(false);
        request.request();
        return awaitResult();
    }

    /**
     * The cast is unchecked: the data must be a List of T, or the getter call inside the mapping
     * fails with a ClassCastException.
     */
    private static <T> List<String> names(Object list, Function<T, String> name) {
        return ((List<T>) list).stream().map(name).collect(Collectors.toList());
    }

    private void signIn(String userJson) {
        UserSession.saveUser(context, new Gson().fromJson(userJson, UserDTO.class));
    }

    @Test
    public void ownAttendanceComesBackForTheSignedInUser() throws Exception {
        startBackend("{\"attendance\": [{\"id\": 5, \"attendanceType\": \"In\", \"createdBy\": {\"id\": 7}}]}");
        signIn("{\"id\": 7}");
        AttendanceListRequest request = new AttendanceListRequest(context, listener);
        // Filter type 1 is expected to send the signed-in user's id as userId and no notUserId.
        request.setFilterType(1);
        ApiResult result = run(request);
        assertEquals(AttendanceListRequest.requestTag, result.getTask());
        assertEquals(List.of("In"), names(result.getData(), UserAttendanceDTO::getAttendanceType));
        JsonObject criteria = backend.lastBody("attendance");
        assertEquals(7, criteria.get("userId").getAsLong());
        assertFalse(criteria.has("notUserId"));
    }

    @Test
    public void othersAttendanceIsAskedForWithoutTheSignedInUser() throws Exception {
        startBackend("{}");
        signIn("{\"id\": 7}");
        AttendanceListRequest request = new AttendanceListRequest(context, listener);
        // Filter type 3 reverses this: notUserId carries user 7 and userId is absent.
        request.setFilterType(3);
        run(request);
        JsonObject criteria = backend.lastBody("attendance");
        assertEquals(7, criteria.get("notUserId").getAsLong());
        assertFalse(criteria.has("userId"));
    }

    @Test
    public void degreesArriveOnePageAtATimeUntilTheLast() throws Exception {
        startBackend("{\"academic-degree\": [{\"id\": 1, \"name\": \"MBBS\"}, {\"id\": 2, \"name\": \"FCPS\"},"
                + " {\"id\": 3, \"name\": \"MD\"}]}");
        // A one-element array lets the listener lambda reach its own request; a local variable
        // captured by a lambda must be effectively final, and the request is only assigned once
        // the lambda exists.
        DegreeListService[] request = new DegreeListService[1];
        List<Boolean> completedAtEachPage = new ArrayList<>();
        request[0] = new DegreeListService(context, result -> {
            results.add(result);
            // Reading the flag inside the listener records it at each page: false after the first
            // page with MBBS and FCPS, and true after the last page with only MD.
            completedAtEachPage.add(request[0].isDownloadCompleted());
        });
        request[0].setRecordPerPage(2);
        request[0].setProgressDialogVisibility(false);
        request[0].request();
        idleUntil(() -> results.size() == 2);
        assertEquals(DegreeListService.requestCode, results.get(1).getTask());
        assertEquals(List.of("MBBS", "FCPS"), names(results.get(0).getData(), AcademicDegreeDTO::getName));
        assertEquals(List.of("MD"), names(results.get(1).getData(), AcademicDegreeDTO::getName));
        assertEquals(List.of(false, true), completedAtEachPage);
    }

    @Test
    public void everyMarketPageIsDownloaded() throws Exception {
        startBackend("{\"market\": " + TWO_AND_A_CLOSED + "}");
        MarketList request = new MarketList(context, listener);
        // One market per page over two active entries gives two results, after which the request
        // reports its download complete.
        request.setRecordPerPage(1);
        request.setProgressDialogVisibility(false);
        request.request();
        idleUntil(() -> results.size() == 2);
        assertEquals(MarketList.requestCode, results.get(1).getTask());
        assertEquals(List.of("First"), names(results.get(0).getData(), MarketDTO::getName));
        assertEquals(List.of("Second"), names(results.get(1).getData(), MarketDTO::getName));
        assertTrue(request.isDownloadCompleted());
    }

    @Test
    public void marketLevelsOfTheUsersOrganizationComeBack() throws Exception {
        startBackend("{\"market-level\": [{\"id\": 1, \"name\": \"Zone\", \"rank\": 1},"
                + " {\"id\": 2, \"name\": \"Area\", \"rank\": 2}]}");
        // The saved user carries organization id 3 along with user id 7.
        signIn("{\"id\": 7, \"organization\": {\"id\": 3}}");
        ApiResult result = run(new MarketLevelList(context, listener));
        assertEquals(MarketLevelList.requestCode, result.getTask());
        assertEquals(List.of("Zone", "Area"), names(result.getData(), MarketLevelDTO::getName));
    }

    @Test
    public void activeSitesComeBack() throws Exception {
        startBackend("{\"site\": " + TWO_AND_A_CLOSED + "}");
        ApiResult result = run(new SiteListLoader(context, listener));
        assertEquals(SiteListLoader.requestCode, result.getTask());
        assertEquals(List.of("First", "Second"), names(result.getData(), SiteDTO::getName));
    }

    @Test
    public void theFirstProductPageComesBackWhole() throws Exception {
        startBackend("{\"product\": " + TWO_AND_A_CLOSED + "}");
        ProductListRequest request = new ProductListRequest(context, listener);
        // Page number -1 followed by goToNextPage is expected to land on the first page; with 100
        // per page, both active products fit, so that page is also marked last.
        request.setPageNumber(-1);
        request.setRecordPerPage(100);
        request.goToNextPage();
        ApiResult result = run(request);
        assertEquals(ProductListRequest.requestId, result.getTask());
        ProductListResponseData data = (ProductListResponseData) result.getData();
        assertEquals(List.of("First", "Second"), names(data.getContent(), ProductDTO::getName));
        assertTrue(data.getLast());
    }

    @Test
    public void allowedPromotionTypesComeBack() throws Exception {
        startBackend("{\"allowed-promotion-type\": [{\"id\": 1, \"promotionType\": \"Sample\"},"
                + " {\"id\": 2, \"promotionType\": \"Gift\"}]}");
        ApiResult result = run(new AllowedPromotionTypeRequest(context, listener));
        assertEquals(AllowedPromotionTypeRequest.requestCode, result.getTask());
        assertEquals(List.of("Sample", "Gift"),
                names(result.getData(), AllowedPromotionTypeDTO::getPromotionType));
    }

    @Test
    public void theUsersHeadquartersLocationComesBack() throws Exception {
        // The collection key is the endpoint path itself; its single record supplies the
        // headquarters coordinates, returned as one object rather than a list.
        startBackend("{\"user-distance-wise-ta-da-rule/my-location\": [{\"id\": 4, \"hqLatitude\": 23.75,"
                + " \"hqLongitude\": 90.39}]}");
        ApiResult result = run(new CyvaNexMyLocationRequest(context, listener));
        assertEquals(CyvaNexMyLocationRequest.requestId, result.getTask());
        UserDistanceWiseCyvaNexDto location = (UserDistanceWiseCyvaNexDto) result.getData();
        assertEquals(23.75, location.getHqLatitude(), 0);
        assertEquals(90.39, location.getHqLongitude(), 0);
    }

    @Test
    public void noHeadquartersLocationIsStillASuccess() throws Exception {
        // With nothing seeded, the request is still expected to succeed, with null data rather
        // than an ApiErrorException.
        startBackend("{}");
        ApiResult result = run(new CyvaNexMyLocationRequest(context, listener));
        assertEquals(CyvaNexMyLocationRequest.requestId, result.getTask());
        assertNull(result.getData());
    }

    @Test
    public void activeSegmentsComeBack() throws Exception {
        startBackend("{\"segment\": " + TWO_AND_A_CLOSED + "}");
        ApiResult result = run(new SegmentListRequest(context, listener));
        assertEquals(SegmentListRequest.requestCode, result.getTask());
        assertEquals(List.of("First", "Second"), names(result.getData(), SegmentDTO::getName));
    }

    @Test
    public void theFirstChemistPageComesBackWhole() throws Exception {
        // The chemist loader runs with no paging settings; its first page is expected to hold both
        // active chemists and to be marked last.
        startBackend("{\"chemist\": " + TWO_AND_A_CLOSED + "}");
        ApiResult result = run(new ChemistListLoader(context, listener));
        assertEquals(ChemistListLoader.loaderTag, result.getTask());
        ChemistListResponseData data = (ChemistListResponseData) result.getData();
        assertEquals(List.of("First", "Second"), names(data.getContent(), ChemistDTO::getName));
        assertTrue(data.getLast());
    }
}
