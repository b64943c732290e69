/*
 * Runs each download request that the sync screen uses, one at a time, against a backend seeded
 * per test, and collects the ApiResults through the listener inherited from BackendTest. run()
 * clears earlier results, hides the progress dialog, sends the request and waits for the first
 * result, so every check sees only its own request. The tests cover several things: distinct task
 * values for all lists, dropping of closed entries, page-by-page fetching until the last page,
 * doctors filtered by region, and the chain from signed-in user to organization to settings.
 */
package sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import chambertype.ChamberTypeListRequest;
import competitor.CompetitorListRequest;
import competitorproduct.CompetitorProductListRequest;
import contacttype.ContactTypeListRequest;
import distributionroute.DistributionRouteListRequest;
import doctor.DoctorListByRegionRequest;
import doctor.DoctorListRequest;
import doctorcategory.DoctorCategoryListRequest;
import doctordesignation.DoctorDesignationListRequest;
import doctorimagetype.DoctorImageTypeListRequest;
import expensetype.ExpenseTypeListRequest;
import institutedepartment.InstituteDepartmentListRequest;
import invoicetype.InvoiceTypeListRequest;
import organization.OrganizationSettingsRequest;
import organizationinfo.OrganizationInfoRequest;
import productbrand.ProductBrandListRequest;
import productprice.ProductPriceListRequest;
import returnreason.ReturnReasonListRequest;
import rxsurveytype.QuavoLorTypeListRequest;
import salescenter.SalesCenterListRequest;
import siteownertype.SiteOwnerTypeListRequest;
import sitetype.SiteTypeListRequest;
import speciality.SpecialityListRequest;
import subsegment.SubSegmentListRequest;
import subspeciality.SubSpecialityListRequest;
import surveytype.SurveyTypeListRequest;
import testsupport.BackendTest;
import tourpurpose.TourPurposeListRequest;
import tourtype.TourTypeListRequest;
import transport.TransportListRequest;
import user.UserDataRequest;
import user.UserListRequest;
import user.UserRoleSubordinateListRequest;
import userrole.AccompanyWithListRequest;
import userrole.UserRoleListRequest;
import visittype.VisitTypeListRequest;

/** The lists, the user and the organization that the sync screen downloads, run the way it runs them. */
@RunWith(RobolectricTestRunner.class)
public class SyncListRequestsTest extends BackendTest {

    /**
     * The third entry is marked inactive; every list is expected to return only First and Second,
     * so a closed entry must not come back.
     */
    private static final String TWO_ACTIVE_ONE_CLOSED = "[{\"id\": 1, \"name\": \"First\"}, {\"id\": 2, \"name\": \"Second\"},"
            + " {\"id\": 3, \"name\": \"Closed\", \"active\": false}]";

    /**
     * Reads getName by reflection because the item types differ from list to list; an item type
     * without a public getName makes the test throw.
     */
    private static List<Object> names(List<?> items) throws Exception {
        List<Object> names = new ArrayList<>();
        for (Object item : items) {
            names.add(item.getClass().getMethod("getName").invoke(item));
        }
        return names;
    }

    /**
     * Clearing first matters because awaitResult returns results.get(0); without it, a later call
     * would return an earlier request's result.
     */
    private ApiResult run(BaseRetrofitService request) throws Exception {
        results.clear();
        request.setProgressDialogVisibility(false);
        request.request();
        return awaitResult();
    }

    @Test
    public void eachListComesBackByNameUnderItsOwnTask() throws Exception {
        // Each row holds the seed key, the request built with the shared listener, and the task
        // value its result must carry; there are 30 rows.
        Object[][] lists = {
                {"chamber-type", new ChamberTypeListRequest(context, listener), ChamberTypeListRequest.TASK},
                {"competitor", new CompetitorListRequest(context, listener), CompetitorListRequest.TASK},
                {"competitor-product", new CompetitorProductListRequest(context, listener), CompetitorProductListRequest.TASK},
                {"contact-type", new ContactTypeListRequest(context, listener), ContactTypeListRequest.TASK},
                {"distribution-route", new DistributionRouteListRequest(context, listener), DistributionRouteListRequest.TASK},
                {"doctor-category", new DoctorCategoryListRequest(context, listener), DoctorCategoryListRequest.TASK},
                {"doctor-designation", new DoctorDesignationListRequest(context, listener), DoctorDesignationListRequest.TASK},
                {"doctor-image-type", new DoctorImageTypeListRequest(context, listener), DoctorImageTypeListRequest.TASK},
                {"expense-type", new ExpenseTypeListRequest(context, listener), ExpenseTypeListRequest.TASK},
                {"institute-department", new InstituteDepartmentListRequest(context, listener), InstituteDepartmentListRequest.TASK},
                {"invoice-type", new InvoiceTypeListRequest(context, listener), InvoiceTypeListRequest.TASK},
                {"product-brand", new ProductBrandListRequest(context, listener), ProductBrandListRequest.TASK},
                {"product-price", new ProductPriceListRequest(context, listener), ProductPriceListRequest.TASK},
                {"return-reason", new ReturnReasonListRequest(context, listener), ReturnReasonListRequest.TASK},
                {"rx-survey-type", new QuavoLorTypeListRequest(context, listener), QuavoLorTypeListRequest.TASK},
                {"sales-center", new SalesCenterListRequest(context, listener), SalesCenterListRequest.TASK},
                {"site-owner-type", new SiteOwnerTypeListRequest(context, listener), SiteOwnerTypeListRequest.TASK},
                {"site-type", new SiteTypeListRequest(context, listener), SiteTypeListRequest.TASK},
                {"speciality", new SpecialityListRequest(context, listener), SpecialityListRequest.TASK},
                {"sub-segment", new SubSegmentListRequest(context, listener), SubSegmentListRequest.TASK},
                {"sub-speciality", new SubSpecialityListRequest(context, listener), SubSpecialityListRequest.TASK},
                {"survey-type", new SurveyTypeListRequest(context, listener), SurveyTypeListRequest.TASK},
                {"tour-purpose", new TourPurposeListRequest(context, listener), TourPurposeListRequest.TASK},
                {"tour-type", new TourTypeListRequest(context, listener), TourTypeListRequest.TASK},
                {"transport", new TransportListRequest(context, listener), TransportListRequest.TASK},
                {"user", new UserListRequest(context, listener), UserListRequest.TASK},
                {"user-role-subordinate", new UserRoleSubordinateListRequest(context, listener), UserRoleSubordinateListRequest.TASK},
                {"accompany-with", new AccompanyWithListRequest(context, listener), AccompanyWithListRequest.TASK},
                {"user-role", new UserRoleListRequest(context, listener), UserRoleListRequest.TASK},
                {"visit-type", new VisitTypeListRequest(context, listener), VisitTypeListRequest.TASK}
        };
        // Every key gets the same three-item list; the trailing comma left by the loop is closed
        // by the final "none" entry, so the seed is valid JSON.
        StringBuilder seed = new StringBuilder("{");
        for (Object[] list : lists) {
            seed.append('"').append(list[0]).append("\": ").append(TWO_ACTIVE_ONE_CLOSED).append(',');
        }
        startBackend(seed.append("\"none\": []}").toString());
        Set<Object> tasks = new HashSet<>();
        for (Object[] list : lists) {
            // Requests run one after another; each call waits for its own result before the next
            // starts.
            ApiResult result = run((BaseRetrofitService) list[1]);
            // The seed key is the failure message, so a failing assertion names the list.
            assertEquals(list[0].toString(), list[2], result.getTask());
            assertEquals(list[0].toString(), List.of("First", "Second"), names((List<?>) result.getData()));
            tasks.add(list[2]);
        }
        // The set only equals the row count if no two requests share a task value.
        assertEquals(lists.length, tasks.size());
    }

    @Test
    public void aPagedListIsFetchedToItsLastPageAndIsCompleteOnlyThere() throws Exception {
        startBackend("{\"speciality\": [{\"id\": 1, \"name\": \"A\"}, {\"id\": 2, \"name\": \"B\"},"
                + " {\"id\": 3, \"name\": \"C\"}, {\"id\": 4, \"name\": \"D\"}, {\"id\": 5, \"name\": \"E\"}]}");
        List<Boolean> completed = new ArrayList<>();
        // A one-element array lets the listener lambda refer to the request, which is created
        // after the lambda is written.
        SpecialityListRequest[] request = new SpecialityListRequest[1];
        // Records each page's result together with isDownloadCompleted as it stands at that
        // callback.
        request[0] = new SpecialityListRequest(context, result -> {
            results.add(result);
            completed.add(request[0].isDownloadCompleted());
        });
        request[0].setProgressDialogVisibility(false);
        // Five items at two per page give three pages: A and B, then C and D, then E alone.
        request[0].setRecordPerPage(2);
        request[0].request();
        // One request() call is made, yet the test waits for three results, so the request goes on
        // fetching later pages by itself.
        idleUntil(() -> results.size() == 3);
        List<Object> pages = new ArrayList<>();
        for (ApiResult result : results) {
            pages.add(names((List<?>) result.getData()));
        }
        assertEquals(List.of(List.of("A", "B"), List.of("C", "D"), List.of("E")), pages);
        // Completion is reported only with the last page.
        assertEquals(List.of(false, false, true), completed);
        // One recorded request per page.
        assertEquals(3, backend.requests().size());
    }

    @Test
    public void doctorsComeAsWholePagesAndByRegionOnlyTheRegionsDoctors() throws Exception {
        startBackend("{\"doctor\": [{\"id\": 1, \"name\": \"North\", \"regionId\": 1},"
                + " {\"id\": 2, \"name\": \"South\", \"regionId\": 2}, {\"id\": 3, \"name\": \"Hill\", \"regionId\": 1}]}");
        DoctorListByRegionRequest byRegion = new DoctorListByRegionRequest(context, listener);
        byRegion.setRegionIds(List.of(1L));
        // Starting at -1 and calling goToNextPage before every run yields the first page and then
        // the second, as the asserts below expect.
        byRegion.setPageNumber(-1);
        // One doctor per page; region 1 has two doctors, North and Hill, so there are two pages,
        // and South in region 2 never appears.
        byRegion.setRecordPerPage(1);
        List<Object> pages = new ArrayList<>();
        List<Boolean> lasts = new ArrayList<>();
        for (int page = 0; page < 2; page++) {
            byRegion.goToNextPage();
            ApiResult result = run(byRegion);
            assertEquals(DoctorListByRegionRequest.TASK, result.getTask());
            DoctorListResponseData data = (DoctorListResponseData) result.getData();
            pages.add(names(data.getContent()));
            lasts.add(data.getLast());
        }
        assertEquals(List.of(List.of("North"), List.of("Hill")), pages);
        // The first page is not the last and the second one is.
        assertEquals(List.of(false, true), lasts);

        // Without a region, the whole seed comes back in seed order as one response marked last.
        ApiResult all = run(new DoctorListRequest(context, listener));
        assertEquals(DoctorListRequest.TASK, all.getTask());
        DoctorListResponseData data = (DoctorListResponseData) all.getData();
        assertEquals(List.of("North", "South", "Hill"),
                data.getContent().stream().map(DoctorDTO::getName).collect(Collectors.toList()));
        assertTrue(data.getLast());
    }

    @Test
    public void theSignedInUserThenTheirOrganizationAndItsSettings() throws Exception {
        // User 5 points to organization 7, so the organization lookup must pick Head Office over
        // Other.
        startBackend("{\"user-data\": [{\"id\": 5, \"name\": \"Officer\", \"organization\": {\"id\": 7},"
                + " \"permissionList\": [\"VIEW_CHAMBER_TYPE\", \"VIEW_USER\"]}],"
                + " \"organization\": [{\"id\": 6, \"name\": \"Other\"}, {\"id\": 7, \"name\": \"Head Office\"}],"
                + " \"organization-settings\": [{\"id\": 1, \"currency\": \"USD\"}]}");
        ApiResult userResult = run(new UserDataRequest(context, listener));
        assertEquals(UserDataRequest.TASK, userResult.getTask());
        UserDTO user = (UserDTO) userResult.getData();
        assertEquals("Officer", user.getName());
        assertEquals(List.of("VIEW_CHAMBER_TYPE", "VIEW_USER"), user.getPermissionList());

        // requestOrganization is called instead of request(), so run() cannot be used and results
        // are cleared by hand.
        results.clear();
        OrganizationInfoRequest info = new OrganizationInfoRequest(context, listener);
        info.setProgressDialogVisibility(false);
        // The organization id is taken from the user returned by the previous request.
        info.requestOrganization(user.getOrganization().getId());
        ApiResult organization = awaitResult();
        assertEquals(OrganizationInfoRequest.TASK, organization.getTask());
        assertEquals("Head Office", ((OrganizationDTO) organization.getData()).getName());

        ApiResult settings = run(new OrganizationSettingsRequest(context, listener));
        assertEquals(OrganizationSettingsRequest.TASK, settings.getTask());
        // The settings data is a Map keyed by field name.
        assertEquals("USD", ((Map<?, ?>) settings.getData()).get("currency"));
    }
}
