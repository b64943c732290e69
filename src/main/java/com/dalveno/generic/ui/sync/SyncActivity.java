/*
 * Runs a staged download of the signed-in user's data into the local database, shows one status
 * row per item and then opens the home screen. onCreate records the start time and requests the
 * user data. Success there starts the organization settings and organization info requests.
 * Success of the settings request calls startSync, which saves the user, runs background jobs and
 * launches each item the user's permissions allow. Most requests report to onResult, which saves
 * the response through the matching data-access singleton and marks the row completed or failed. A
 * shared pendingCount is raised for each started item and lowered for each one that succeeds, and
 * it decides when home opens; paged and multi-part items lower it only after their final part.
 */
package com.dalveno.generic.ui.sync;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserDistanceWiseCyvaNexDto;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.response.ChemistListResponseData;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.google.gson.Gson;

import attendance.AttendanceListRequest;
import chambertype.ChamberTypeListRequest;
import app.chemist.sync.ChemistListLoader;
import app.chemist.sync.ChemistSyncService;
import valnetro.ValneTroListRequest;
import competitor.CompetitorListRequest;
import competitorproduct.CompetitorProductListRequest;
import contacttype.ContactTypeListRequest;
import ixvotix.IxvoTixListRequest;
import databinding.SyncListItemBinding;
import dataaccess.AccompanyWithDA;
import dataaccess.AllowedPromotionTypeDA;
import dataaccess.ChamberTypeDA;
import dataaccess.ChemistDA;
import dataaccess.ChemistTypeDA;
import dataaccess.CompetitorDA;
import dataaccess.CompetitorProductDA;
import dataaccess.ConfigurationDA;
import dataaccess.ContactTypeDA;
import dataaccess.DailyShiftDA;
import dataaccess.DegreeDA;
import dataaccess.DistributionRouteDA;
import dataaccess.DoctorCategoryDA;
import dataaccess.DoctorDA;
import dataaccess.DoctorDesignationDA;
import dataaccess.DoctorImageTypeDA;
import dataaccess.DoctorVisitTypeDA;
import dataaccess.ExpenseTypeDA;
import dataaccess.InstituteDA;
import dataaccess.InstituteDepartmentDA;
import dataaccess.InvoiceTypeDA;
import dataaccess.MarketDA;
import dataaccess.MarketLevelDA;
import dataaccess.PaymentMethodDA;
import dataaccess.PrescriptionTypeDA;
import dataaccess.ProductBrandDA;
import dataaccess.ProductDA;
import dataaccess.ProductPriceDA;
import dataaccess.ReturnReasonDA;
import dataaccess.RxSurveyTypeDA;
import dataaccess.SalesCenterDA;
import dataaccess.SegmentDA;
import dataaccess.SiteDA;
import dataaccess.SiteOwnerTypeDA;
import dataaccess.SiteTypeDA;
import dataaccess.SpecialityDA;
import dataaccess.SubSegmentDA;
import dataaccess.SubSpecialityDA;
import dataaccess.SurveyTypeDA;
import dataaccess.TourPurposeDA;
import dataaccess.TourTypeDA;
import dataaccess.TransportDA;
import dataaccess.UserDA;
import dataaccess.UserRegionAllocationDA;
import dataaccess.UserRoleDA;
import dataaccess.VisitTypeDA;
import degree.DegreeListService;
import distributionroute.DistributionRouteListRequest;
import doctor.DoctorListByRegionRequest;
import doctor.DoctorListRequest;
import app.doctor.DoctorListSyncer;
import doctorcategory.DoctorCategoryListRequest;
import doctordesignation.DoctorDesignationListRequest;
import doctorimagetype.DoctorImageTypeListRequest;
import galrato.GalraToListRequest;
import entity.Configuration;
import entity.UserRegionAllocation;
import expensetype.ExpenseTypeListRequest;
import helper.AttendanceHelper;
import helper.PermissionHelper;
import helper.SharedPrefHelper;
import helper.UserSession;
import institute.InstituteListRequest;
import institutedepartment.InstituteDepartmentListRequest;
import invoicetype.InvoiceTypeListRequest;
import job.CacheCleanupJob;
import job.LocalDataRefreshJob;
import job.OfflineDataUploadJob;
import job.PendingRequestJob;
import job.PeriodicWorkScheduler;
import logging.ErrorLogger;
import app.market.MarketLevelList;
import app.market.MarketList;
import organization.OrganizationSettingsRequest;
import organizationinfo.OrganizationInfoRequest;
import paymentmethod.PaymentMethodListRequest;
import permission.ReportPermission;
import prescriptiontype.PrescriptionTypeListRequest;
import product.fetch.ProductListRequest;
import productbrand.ProductBrandListRequest;
import productprice.ProductPriceListRequest;
import promotion.AllowedPromotionTypeRequest;
import returnreason.ReturnReasonListRequest;
import rxsurveytype.QuavoLorTypeListRequest;
import salescenter.SalesCenterListRequest;
import app.segment.SegmentListRequest;
import site.SiteListLoader;
import siteownertype.SiteOwnerTypeListRequest;
import sitetype.SiteTypeListRequest;
import speciality.SpecialityListRequest;
import subsegment.SubSegmentListRequest;
import subspeciality.SubSpecialityListRequest;
import surveytype.SurveyTypeListRequest;
import app.cyvanex.CyvaNexMyLocationRequest;
import tourpurpose.TourPurposeListRequest;
import tourtype.TourTypeListRequest;
import transport.TransportListRequest;
import user.UserDataRequest;
import user.UserListRequest;
import user.UserRoleSubordinateListRequest;
import userrole.AccompanyWithListRequest;
import userrole.UserRoleListRequest;
import utils.DisplayUtils;
import utils.ListUtils;
import visittype.VisitTypeListRequest;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the ApiResultListener passed to almost every request it builds, so one onResult
 * method receives the results and tells them apart by task tag. Per-item state lives in fields: a
 * status row binding for each item, a few long-lived request objects for paged or multi-part
 * downloads, and the pendingCount that ends the screen.
 */
public class SyncActivity extends DalveNoBaseActivity implements ApiResultListener {

    /**
     * Container that receives each item's status row, in the order the items start. Rows for items
     * the user has no permission for are never added, so the list shows only what this sync
     * attempts.
     */
    private LinearLayout llStatus;
    /**
     * One status row per sync item, all inflated from the same sync_list_item layout in initView.
     * Each row is attached to llStatus by its sync method and then driven through updateStatus,
     * which switches between the progress bar and the completed and failed icons. The doctor row
     * serves both the doctor path and the region-based doctor path, because startSync starts at
     * most one of them.
     */
    private SyncListItemBinding userDataBinding;
    private SyncListItemBinding organizationSettingsBinding;
    private SyncListItemBinding doctorBinding;
    private SyncListItemBinding degreeBinding;
    private SyncListItemBinding doctorDesignationBinding;
    private SyncListItemBinding specialityBinding;
    private SyncListItemBinding subSpecialityBinding;
    private SyncListItemBinding chamberTypeBinding;
    private SyncListItemBinding contactTypeBinding;
    private SyncListItemBinding doctorImageTypeBinding;
    private SyncListItemBinding doctorCategoryBinding;
    private SyncListItemBinding marketBinding;
    private SyncListItemBinding productBrandBinding;
    private SyncListItemBinding productBinding;
    private SyncListItemBinding productPriceListBinding;
    private SyncListItemBinding ixvoTixBinding;
    private SyncListItemBinding galraToBinding;
    private SyncListItemBinding userRoleBinding;
    private SyncListItemBinding accompanyWithBinding;
    private SyncListItemBinding allowedPromotionTypeBinding;
    private SyncListItemBinding chemistBinding;
    private SyncListItemBinding valneTroBinding;
    private SyncListItemBinding segmentBinding;
    private SyncListItemBinding subSegmentBinding;
    private SyncListItemBinding instituteBinding;
    private SyncListItemBinding instituteDepartmentBinding;
    private SyncListItemBinding prescriptionTypeBinding;
    private SyncListItemBinding competitorProductBinding;
    private SyncListItemBinding userBinding;
    private SyncListItemBinding tourTypeBinding;
    private SyncListItemBinding tourPurposeBinding;
    private SyncListItemBinding salesCenterBinding;
    private SyncListItemBinding distributionRouteBinding;
    private SyncListItemBinding transportBinding;
    private SyncListItemBinding expenseTypeBinding;
    private SyncListItemBinding visitTypeBinding;
    private SyncListItemBinding siteBinding;
    private SyncListItemBinding siteTypeBinding;
    private SyncListItemBinding siteOwnerTypeBinding;
    private SyncListItemBinding surveyTypeBinding;
    private SyncListItemBinding attendanceBinding;
    private SyncListItemBinding appUpdateInfoBinding;
    private SyncListItemBinding taDaHqLocationBinding;
    private SyncListItemBinding quavoLorTypeBinding;
    private SyncListItemBinding returnReasonBinding;
    private SyncListItemBinding marketLevelBinding;
    private SyncListItemBinding competitorBinding;
    private SyncListItemBinding paymentMethodBinding;
    private SyncListItemBinding invoiceTypeBinding;

    /**
     * Set in initData from the application object. The io-thread clear lambdas, the product save
     * and the ValneTro save use this field, while most other onResult branches fetch the database
     * from the application again.
     */
    private AppDatabase appDatabase;
    /**
     * True only when the launching intent carries the from_login extra set to true. startSync then
     * checks whether the downloaded user differs from the session user and, if so, empties the
     * stored region allocations.
     */
    private boolean fromLogin;
    // Number of sync items still running; home opens when it drops to zero
    private int pendingCount = 0;
    /**
     * Set from the user data response only when that payload is a UserDTO. startSync saves it to
     * the session and compares it with the session user, so startSync has to run after the user
     * data step has succeeded.
     */
    private UserDTO user;

    /**
     * These request objects are fields because work on them continues after the sync method
     * returns. The io-thread clear methods call request() on them, onResult advances the paged
     * ones with goToNextPage, and onResult asks the multi-part ones isDownloadCompleted before the
     * item counts as finished.
     */
    private DoctorListByRegionRequest doctorListByRegionRequest;
    private DoctorListRequest doctorListRequest;
    private DegreeListService degreeListRequest;
    private DoctorDesignationListRequest doctorDesignationListRequest;
    private SpecialityListRequest specialityListRequest;
    private SubSpecialityListRequest subSpecialityListRequest;
    private ProductListRequest productListRequest;
    private MarketList marketListRequest;
    private ProductBrandListRequest productBrandListRequest;
    private InstituteDepartmentListRequest instituteDepartmentListRequest;
    private CompetitorProductListRequest competitorProductListRequest;
    private UserListRequest userListRequest;
    private SalesCenterListRequest salesCenterListRequest;
    private DistributionRouteListRequest distributionRouteListRequest;


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Extras may be missing when the activity is opened without them. fromLogin then keeps its
        // default of false, and startSync does not compare users.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromLogin = bundle.getBoolean("from_login", false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        // beginSync has to follow setContentView and init, because its first step adds a status
        // row to llStatus and the later steps rely on the row bindings and on appDatabase.
        init();
        beginSync();
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initData() {
        super.initData();
        // The database handle is read once here. The Observable pipelines in the sync methods hand
        // this same reference to their clear methods.
        DalveNoApplication application = (DalveNoApplication) getApplication();
        appDatabase = application.getDatabase();
    }

    @Override
    protected void initView() {
        super.initView();
        // ll_status has to exist in the activity_sync layout that onCreate set before calling
        // init.
        llStatus = findViewById(R.id.ll_status);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each row is inflated with no parent and with attachToRoot false, so it stays detached
        // until a sync method adds it to llStatus. Because every row is created up front,
        // updateStatus can target any row, even one whose item never starts.
        userDataBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        organizationSettingsBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        doctorBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        degreeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        doctorDesignationBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        specialityBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        subSpecialityBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        chamberTypeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        contactTypeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        doctorImageTypeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);

        doctorCategoryBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        marketBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        productBrandBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        productBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        productPriceListBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        ixvoTixBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        galraToBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        userRoleBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        accompanyWithBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        allowedPromotionTypeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        chemistBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        valneTroBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        segmentBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        subSegmentBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        instituteBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        instituteDepartmentBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        prescriptionTypeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        competitorProductBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        userBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        tourTypeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        tourPurposeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        salesCenterBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        distributionRouteBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        transportBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        expenseTypeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        visitTypeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        siteBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        siteTypeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        siteOwnerTypeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        surveyTypeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);

        attendanceBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        appUpdateInfoBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        taDaHqLocationBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        quavoLorTypeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        returnReasonBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        marketLevelBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        competitorBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        paymentMethodBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        invoiceTypeBinding = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    }

    /**
     * First network step of each sync. Its result arrives under UserDataRequest.TASK, fills the
     * user field and starts the organization steps. Nothing else starts until this step succeeds.
     */
    private void syncUserData() {
        updateStatus(userDataBinding, R.string.sync_downloading, R.string.sync_user_data);
        llStatus.addView(userDataBinding.getRoot());
        UserDataRequest request = new UserDataRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Started only after the user data has succeeded. Its success calls startSync, so a failure
     * here leaves every permission-gated item unstarted and pendingCount untouched.
     */
    private void syncOrganizationSettings() {
        updateStatus(organizationSettingsBinding, R.string.sync_downloading, R.string.sync_organization_settings);
        llStatus.addView(organizationSettingsBinding.getRoot());
        OrganizationSettingsRequest request = new OrganizationSettingsRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Doctor path for users with VIEW_DOCTOR. The row is shown first. The four doctor tables are
     * then emptied on an io-scheduler thread, after which the doctor sync service downloads the
     * list and reports under DoctorListSyncer.syncId. The SuppressLint covers the Disposable
     * returned by subscribe, which is not kept.
     */
    @SuppressLint("CheckResult")
    private void syncDoctor() {
        llStatus.addView(doctorBinding.getRoot());
        updateStatus(doctorBinding, R.string.sync_downloading, R.string.sync_doctor);
        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearDoctorsAndSync(database));
    }

    /**
     * The request is built and stored in its field before the subscription, so
     * clearDegreesAndRequest finds the field set when it calls request() on the io thread. Old
     * degrees are deleted before the request is sent, so saved responses never mix with rows from
     * an earlier sync.
     */
    @SuppressLint("CheckResult")
    private void syncDegree() {
        llStatus.addView(degreeBinding.getRoot());
        updateStatus(degreeBinding, R.string.sync_downloading, R.string.sync_degree);
        degreeListRequest = new DegreeListService(this, this);
        degreeListRequest.setProgressDialogVisibility(false);
        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearDegreesAndRequest(database));
    }

    /**
     * Same clear-then-request order as syncDegree. The field is assigned before the io-thread
     * pipeline runs, and onResult judges completion with
     * doctorDesignationListRequest.isDownloadCompleted.
     */
    @SuppressLint("CheckResult")
    private void syncDoctorDesignation() {
        llStatus.addView(doctorDesignationBinding.getRoot());
        updateStatus(doctorDesignationBinding, R.string.sync_downloading, R.string.sync_doctor_designation);
        doctorDesignationListRequest = new DoctorDesignationListRequest(this, this);
        doctorDesignationListRequest.setProgressDialogVisibility(false);
        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearDoctorDesignationsAndRequest(database));
    }

    /**
     * Same clear-then-request order as syncDegree. The specialities table is emptied on an io
     * thread before the request is sent, and the stored request later reports whether every part
     * has arrived.
     */
    @SuppressLint("CheckResult")
    private void syncSpeciality() {
        llStatus.addView(specialityBinding.getRoot());
        updateStatus(specialityBinding, R.string.sync_downloading, R.string.sync_speciality);
        specialityListRequest = new SpecialityListRequest(this, this);
        specialityListRequest.setProgressDialogVisibility(false);
        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearSpecialitiesAndRequest(database));
    }

    /**
     * Same clear-then-request order as syncDegree, for sub-specialities. The field has to be set
     * before the subscription because clearSubSpecialitiesAndRequest uses it.
     */
    @SuppressLint("CheckResult")
    private void syncSubSpeciality() {
        llStatus.addView(subSpecialityBinding.getRoot());
        updateStatus(subSpecialityBinding, R.string.sync_downloading, R.string.sync_sub_speciality);
        subSpecialityListRequest = new SubSpecialityListRequest(this, this);
        subSpecialityListRequest.setProgressDialogVisibility(false);
        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearSubSpecialitiesAndRequest(database));
    }

    /**
     * Single-response item. The request stays local because onResult finishes the item on its
     * first successful response and never needs the object again. No chamber type rows are deleted
     * here before the save.
     */
    private void syncChamberType() {
        llStatus.addView(chamberTypeBinding.getRoot());
        updateStatus(chamberTypeBinding, R.string.sync_downloading, R.string.chamber_type);
        ChamberTypeListRequest request = new ChamberTypeListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Single-response item, saved in onResult through ContactTypeDA. The item is finished on its
     * first successful response.
     */
    private void syncContactType() {
        llStatus.addView(contactTypeBinding.getRoot());
        updateStatus(contactTypeBinding, R.string.sync_downloading, R.string.contact_type);
        ContactTypeListRequest request = new ContactTypeListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Single-response item, saved in onResult through DoctorImageTypeDA.
     */
    private void syncDoctorImageType() {
        llStatus.addView(doctorImageTypeBinding.getRoot());
        updateStatus(doctorImageTypeBinding, R.string.sync_downloading, R.string.doctor_image_type);
        DoctorImageTypeListRequest request = new DoctorImageTypeListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Single-response item, saved in onResult through DoctorCategoryDA.
     */
    private void syncDoctorCategory() {
        llStatus.addView(doctorCategoryBinding.getRoot());
        updateStatus(doctorCategoryBinding, R.string.sync_downloading, R.string.doctor_category);
        DoctorCategoryListRequest request = new DoctorCategoryListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * MarketList is kept in a field because onResult asks it isDownloadCompleted. Markets are
     * deleted on an io thread before the request goes out, as for the other multi-part items.
     */
    @SuppressLint("CheckResult")
    private void syncMarket() {
        llStatus.addView(marketBinding.getRoot());
        updateStatus(marketBinding, R.string.sync_downloading, R.string.market);
        marketListRequest = new MarketList(this, this);
        marketListRequest.setProgressDialogVisibility(false);
        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearMarketsAndRequest(database));
    }

    /**
     * clearProductBrandsAndRequest empties both the brand table and the brand-detail table before
     * the request. The brand download therefore replaces both tables.
     */
    @SuppressLint("CheckResult")
    private void syncProductBrand() {
        llStatus.addView(productBrandBinding.getRoot());
        updateStatus(productBrandBinding, R.string.sync_downloading, R.string.sync_product_brand);
        productBrandListRequest = new ProductBrandListRequest(this, this);
        productBrandListRequest.setProgressDialogVisibility(false);
        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearProductBrandsAndRequest(database));
    }

    /**
     * Products are downloaded in pages of 100 records. The page number starts at -1 because
     * requestNextProductPage advances the page before every request, including the first one,
     * which clearProductsAndRequest sends after deleting all products.
     */
    @SuppressLint("CheckResult")
    private void syncProduct() {
        llStatus.addView(productBinding.getRoot());
        updateStatus(productBinding, R.string.sync_downloading, R.string.sync_product);
        productListRequest = new ProductListRequest(this, this);
        productListRequest.setProgressDialogVisibility(false);
        productListRequest.setPageNumber(-1);
        productListRequest.setRecordPerPage(100);
        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearProductsAndRequest(database));
    }

    /**
     * Single-response item. onResult saves the price list through ProductPriceDA and finishes the
     * item.
     */
    private void syncProductPriceList() {
        llStatus.addView(productPriceListBinding.getRoot());
        updateStatus(productPriceListBinding, R.string.sync_downloading, R.string.sync_product_price_list);
        ProductPriceListRequest request = new ProductPriceListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Asks for the organization whose id is stored in the session. Its result saves the
     * organization to the session but never calls onSyncItemFinished. It starts before startSync
     * resets pendingCount, so it is not counted and home can open while it is still running.
     */
    private void syncAppUpdateInfo() {
        llStatus.addView(appUpdateInfoBinding.getRoot());
        updateStatus(appUpdateInfoBinding, R.string.sync_downloading, R.string.sync_app_update_info);
        OrganizationInfoRequest request = new OrganizationInfoRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.requestOrganization(UserSession.getOrganizationId(this));
    }

    /**
     * The row uses the sync_daily_shift label. onResult stores the response through DailyShiftDA
     * under IxvoTixListRequest.requestId.
     */
    private void syncIxvoTix() {
        llStatus.addView(ixvoTixBinding.getRoot());
        updateStatus(ixvoTixBinding, R.string.sync_downloading, R.string.sync_daily_shift);
        IxvoTixListRequest request = new IxvoTixListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Multi-part item: the field is set before the io-thread pipeline, which deletes all
     * distribution routes and then sends the request. onResult finishes the item once the request
     * reports that it is complete.
     */
    @SuppressLint("CheckResult")
    private void syncDistributionRoute() {
        llStatus.addView(distributionRouteBinding.getRoot());
        updateStatus(distributionRouteBinding, R.string.sync_downloading, R.string.sync_distribution_route);
        distributionRouteListRequest = new DistributionRouteListRequest(this, this);
        distributionRouteListRequest.setProgressDialogVisibility(false);
        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearDistributionRoutesAndRequest(database));
    }

    /**
     * The row uses the sync_doctor_visit_type label. onResult stores the list through
     * DoctorVisitTypeDA under GalraToListRequest.requestId.
     */
    private void syncGalraTo() {
        llStatus.addView(galraToBinding.getRoot());
        updateStatus(galraToBinding, R.string.sync_downloading, R.string.sync_doctor_visit_type);
        GalraToListRequest request = new GalraToListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Multi-part item: institute departments are deleted on an io thread before the stored request
     * is sent, and completion is checked on that same request object.
     */
    @SuppressLint("CheckResult")
    private void syncInstituteDepartment() {
        llStatus.addView(instituteDepartmentBinding.getRoot());
        updateStatus(instituteDepartmentBinding, R.string.sync_downloading, R.string.sync_institute_department);
        instituteDepartmentListRequest = new InstituteDepartmentListRequest(this, this);
        instituteDepartmentListRequest.setProgressDialogVisibility(false);
        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearInstituteDepartmentsAndRequest(database));
    }

    /**
     * Empties the chemist chamber, chemist chamber relationship, chemist and chemist relationship
     * tables on an io thread, then starts the chemist sync service. The item finishes when a
     * Boolean result arrives under ChemistSyncService.classTag.
     */
    @SuppressLint("CheckResult")
    private void syncChemist() {
        llStatus.addView(chemistBinding.getRoot());
        updateStatus(chemistBinding, R.string.sync_downloading, R.string.sync_chemist);
        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearChemistsAndSync(database));
    }

    /**
     * Single-response item, saved through InstituteDA under InstituteListRequest.requestId.
     */
    private void syncInstitute() {
        llStatus.addView(instituteBinding.getRoot());
        updateStatus(instituteBinding, R.string.sync_downloading, R.string.sync_institute);
        InstituteListRequest request = new InstituteListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * The row uses the sync_chemist_type label. onResult stores the list through ChemistTypeDA,
     * using the appDatabase field.
     */
    private void syncValneTro() {
        llStatus.addView(valneTroBinding.getRoot());
        updateStatus(valneTroBinding, R.string.sync_downloading, R.string.sync_chemist_type);
        ValneTroListRequest request = new ValneTroListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Multi-part item: sales centers are deleted on an io thread before the stored request is
     * sent, and onResult waits for isDownloadCompleted.
     */
    @SuppressLint("CheckResult")
    private void syncSalesCenter() {
        llStatus.addView(salesCenterBinding.getRoot());
        updateStatus(salesCenterBinding, R.string.sync_downloading, R.string.sync_sales_center);
        salesCenterListRequest = new SalesCenterListRequest(this, this);
        salesCenterListRequest.setProgressDialogVisibility(false);
        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearSalesCentersAndRequest(database));
    }

    /**
     * Single-response item, saved through SiteOwnerTypeDA.
     */
    private void syncSiteOwnerType() {
        llStatus.addView(siteOwnerTypeBinding.getRoot());
        updateStatus(siteOwnerTypeBinding, R.string.sync_downloading, R.string.sync_site_owner_type);
        SiteOwnerTypeListRequest request = new SiteOwnerTypeListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Single-response item, saved through SubSegmentDA.
     */
    private void syncSubSegment() {
        llStatus.addView(subSegmentBinding.getRoot());
        updateStatus(subSegmentBinding, R.string.sync_downloading, R.string.sync_sub_segment);
        SubSegmentListRequest request = new SubSegmentListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }


    /**
     * Results come back under SiteListLoader.requestCode and are saved through SiteDA. The item
     * finishes on the first successful response.
     */
    private void syncSite() {
        llStatus.addView(siteBinding.getRoot());
        updateStatus(siteBinding, R.string.sync_downloading, R.string.sync_site);
        SiteListLoader request = new SiteListLoader(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Results come back under SegmentListRequest.requestCode and are saved through SegmentDA.
     */
    private void syncSegment() {
        llStatus.addView(segmentBinding.getRoot());
        updateStatus(segmentBinding, R.string.sync_downloading, R.string.sync_segment);
        SegmentListRequest request = new SegmentListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Single-response item, saved through PrescriptionTypeDA under
     * PrescriptionTypeListRequest.requestId.
     */
    private void syncPrescriptionType() {
        llStatus.addView(prescriptionTypeBinding.getRoot());
        updateStatus(prescriptionTypeBinding, R.string.sync_downloading, R.string.sync_prescription_type);
        PrescriptionTypeListRequest request = new PrescriptionTypeListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Multi-part item: competitor products are deleted on an io thread before the stored request
     * is sent, and the item finishes only once that request reports that it is complete.
     */
    @SuppressLint("CheckResult")
    private void syncCompetitorProduct() {
        llStatus.addView(competitorProductBinding.getRoot());
        updateStatus(competitorProductBinding, R.string.sync_downloading, R.string.sync_competitor_product);
        competitorProductListRequest = new CompetitorProductListRequest(this, this);
        competitorProductListRequest.setProgressDialogVisibility(false);
        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearCompetitorProductsAndRequest(database));
    }

    /**
     * Single-response item, saved through TransportDA.
     */
    private void syncTransport() {
        llStatus.addView(transportBinding.getRoot());
        updateStatus(transportBinding, R.string.sync_downloading, R.string.sync_transport);
        TransportListRequest request = new TransportListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Multi-part item: the user table is emptied on an io thread before the stored request is
     * sent. The user data fetched at the start of the sync does not go through this table.
     */
    @SuppressLint("CheckResult")
    private void syncUser() {
        llStatus.addView(userBinding.getRoot());
        updateStatus(userBinding, R.string.sync_downloading, R.string.sync_user);
        userListRequest = new UserListRequest(this, this);
        userListRequest.setProgressDialogVisibility(false);
        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearUsersAndRequest(database));
    }

    /**
     * Single-response item under TourPurposeListRequest.TASK, saved through TourPurposeDA.
     */
    private void syncTourPurpose() {
        llStatus.addView(tourPurposeBinding.getRoot());
        updateStatus(tourPurposeBinding, R.string.sync_downloading, R.string.tour_plan_purpose);
        TourPurposeListRequest request = new TourPurposeListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Single-response item under TourTypeListRequest.TASK, saved through TourTypeDA.
     */
    private void syncTourType() {
        llStatus.addView(tourTypeBinding.getRoot());
        updateStatus(tourTypeBinding, R.string.sync_downloading, R.string.tour_plan_type);
        TourTypeListRequest request = new TourTypeListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Started when any of four visit type permissions is present, and saved through VisitTypeDA.
     */
    private void syncVisitType() {
        llStatus.addView(visitTypeBinding.getRoot());
        updateStatus(visitTypeBinding, R.string.sync_downloading, R.string.sync_visit_type);
        VisitTypeListRequest request = new VisitTypeListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Single-response item, saved through SiteTypeDA.
     */
    private void syncSiteType() {
        llStatus.addView(siteTypeBinding.getRoot());
        updateStatus(siteTypeBinding, R.string.sync_downloading, R.string.sync_site_type);
        SiteTypeListRequest request = new SiteTypeListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Results come back under MarketLevelList.requestCode and are saved through MarketLevelDA.
     */
    private void syncMarketLevel() {
        llStatus.addView(marketLevelBinding.getRoot());
        updateStatus(marketLevelBinding, R.string.sync_downloading, R.string.sync_market_level);
        MarketLevelList request = new MarketLevelList(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * The row uses the sync_rx_survey_type label. onResult stores the list through RxSurveyTypeDA.
     */
    private void syncQuavoLorType() {
        llStatus.addView(quavoLorTypeBinding.getRoot());
        updateStatus(quavoLorTypeBinding, R.string.sync_downloading, R.string.sync_rx_survey_type);
        QuavoLorTypeListRequest request = new QuavoLorTypeListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Single-response item, saved through ReturnReasonDA. It is gated by the
     * DMS_VIEW_RETURN_REASON permission.
     */
    private void syncReturnReason() {
        llStatus.addView(returnReasonBinding.getRoot());
        updateStatus(returnReasonBinding, R.string.sync_downloading, R.string.sync_return_reason);
        ReturnReasonListRequest request = new ReturnReasonListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Results come back under PaymentMethodListRequest.requestId and are saved through
     * PaymentMethodDA.
     */
    private void syncPaymentMethod() {
        llStatus.addView(paymentMethodBinding.getRoot());
        updateStatus(paymentMethodBinding, R.string.sync_downloading, R.string.sync_payment_method_list);
        PaymentMethodListRequest request = new PaymentMethodListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * This row gets its text before it is attached, the reverse of the other items; the order has
     * no effect because the row is updated either way.
     */
    private void syncInvoiceType() {
        updateStatus(invoiceTypeBinding, R.string.sync_downloading, R.string.sync_invoice_type_list);
        llStatus.addView(invoiceTypeBinding.getRoot());
        InvoiceTypeListRequest request = new InvoiceTypeListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Single-response item, saved through SurveyTypeDA.
     */
    private void syncSurveyType() {
        llStatus.addView(surveyTypeBinding.getRoot());
        updateStatus(surveyTypeBinding, R.string.sync_downloading, R.string.sync_survey_type);
        SurveyTypeListRequest request = new SurveyTypeListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Single-response item, saved through ExpenseTypeDA.
     */
    private void syncExpenseType() {
        llStatus.addView(expenseTypeBinding.getRoot());
        updateStatus(expenseTypeBinding, R.string.sync_downloading, R.string.sync_expense_type);
        ExpenseTypeListRequest request = new ExpenseTypeListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Called from startSync once the user has been saved to the session. run is called on each of
     * the four jobs in turn, and then periodic work is scheduled. None of this is counted in
     * pendingCount, so home does not wait for these jobs.
     */
    @SuppressLint("CheckResult")
    private void startBackgroundJobs() {
        new LocalDataRefreshJob(this).run();
        new OfflineDataUploadJob(this).run();
        new PendingRequestJob(this).run();
        new CacheCleanupJob(this).run();
        new PeriodicWorkScheduler(this).schedule();
    }

    /**
     * onResult replaces the stored attendance configuration with this response and passes the list
     * to AttendanceHelper.
     */
    private void syncAttendance() {
        llStatus.addView(attendanceBinding.getRoot());
        updateStatus(attendanceBinding, R.string.sync_downloading, R.string.sync_attendance);
        AttendanceListRequest request = new AttendanceListRequest(this, this);
        request.setFilterType(1);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Results come back to onResult under ChemistSyncService.classTag.
     */
    private void startChemistSyncService() {
        // Called from two places: from clearChemistsAndSync after the chemist tables have been
        // emptied, and from onResult when a ChemistListLoader page is not the last.
        AppDatabase database = ((DalveNoApplication) getApplication()).getDatabase();
        ChemistSyncService syncService = new ChemistSyncService(this, this);
        syncService.startSync(database);
    }

    /**
     * Results come back to onResult under DoctorListSyncer.syncId.
     */
    private void startDoctorSyncService() {
        // Reached only from clearDoctorsAndSync, after the doctor, doctor relationship, chamber
        // relationship and contact tables have been emptied.
        DalveNoApplication application = (DalveNoApplication) getApplication();
        AppDatabase database = application.getDatabase();
        DoctorListSyncer syncer = new DoctorListSyncer(this, this);
        syncer.startSync(database);
    }

    /**
     * Results come back under CyvaNexMyLocationRequest.requestId, and onResult stores the HQ
     * latitude and longitude through SharedPrefHelper.
     */
    private void syncTaDaHqLocation() {
        llStatus.addView(taDaHqLocationBinding.getRoot());
        updateStatus(taDaHqLocationBinding, R.string.sync_downloading, R.string.sync_ta_da_hq_location);
        CyvaNexMyLocationRequest request = new CyvaNexMyLocationRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Single callback for every request created with this activity as listener. Results are routed
     * by the task tag, and unknown tasks and null results are ignored.
     */
    @Override
    public void onResult(ApiResult _apiResult) {
        if (_apiResult == null) {
            return;
        }
        // The task tag is compared with each request's tag constant in order, and the first match
        // handles the result. Two request classes that share a tag value would both land in the
        // earlier branch.
        Integer apiTask = _apiResult.getTask();
        if (ListUtils.isEqual(apiTask, UserDataRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    // An error payload is turned into a thrown exception, so that it takes the
                    // same catch path as a cast or save failure and marks the row failed. The
                    // branches below use the same pattern.
                    throw new Exception();
                }

                // A payload of another type leaves user unchanged but still counts as success
                // here, so the organization steps still start.
                if (data instanceof UserDTO) {
                    user = (UserDTO) data;
                }
                updateStatus(userDataBinding, R.string.sync_download_completed, R.string.sync_user_data);

                // Both follow-up requests start only after a successful user step. Organization
                // info runs alongside the settings request and is not part of the counted sync.
                syncOrganizationSettings();
                syncAppUpdateInfo();
            } catch (Exception ex) {
                // On failure neither follow-up starts, so startSync is never reached and home does
                // not open from this sync.
                updateStatus(userDataBinding, R.string.sync_download_failed, R.string.sync_user_data);
            }
        } else if (ListUtils.isEqual(apiTask, OrganizationSettingsRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                updateStatus(organizationSettingsBinding, R.string.sync_download_completed, R.string.sync_organization_settings);
                try {
                    // startSync has its own try, so an exception while starting items is printed
                    // but the settings row keeps its completed state.
                    startSync();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                updateStatus(organizationSettingsBinding, R.string.sync_download_failed, R.string.sync_organization_settings);
            }
        } else if (ListUtils.isEqual(apiTask, DoctorListByRegionRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                // A payload of any other type throws ClassCastException, which the catch below
                // turns into a failed row.
                DoctorListResponseData responseData = (DoctorListResponseData) data;
                if (responseData != null) {
                    List<DoctorDTO> content = responseData.getContent();
                    DoctorDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(content);
                    if (ListUtils.isTrue(responseData.getLast())) {
                        onSyncItemFinished();
                        updateStatus(doctorBinding, R.string.sync_download_completed, R.string.sync_doctor);
                    } else {
                        requestNextDoctorByRegionPage();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(doctorBinding, R.string.sync_download_failed, R.string.sync_doctor);
            }
        } else if (ListUtils.isEqual(apiTask, DoctorListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                DoctorListResponseData responseData = (DoctorListResponseData) data;
                if (responseData != null) {
                    List<DoctorDTO> content = responseData.getContent();
                    DoctorDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(content);
                    if (ListUtils.isTrue(responseData.getLast())) {
                        onSyncItemFinished();
                        updateStatus(doctorBinding, R.string.sync_download_completed, R.string.sync_doctor);
                    } else {
                        requestNextDoctorPage();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(doctorBinding, R.string.sync_download_failed, R.string.sync_doctor);
            }
        } else if (ListUtils.isEqual(apiTask, DegreeListService.requestCode)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                DegreeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                if (degreeListRequest != null && degreeListRequest.isDownloadCompleted()) {
                    onSyncItemFinished();
                    updateStatus(degreeBinding, R.string.sync_download_completed, R.string.sync_degree);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(degreeBinding, R.string.sync_download_failed, R.string.sync_degree);
            }
        } else if (ListUtils.isEqual(apiTask, DoctorDesignationListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                DoctorDesignationDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                if (doctorDesignationListRequest != null && doctorDesignationListRequest.isDownloadCompleted()) {
                    onSyncItemFinished();
                    updateStatus(doctorDesignationBinding, R.string.sync_download_completed, R.string.sync_doctor_designation);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(doctorDesignationBinding, R.string.sync_download_failed, R.string.sync_doctor_designation);
            }
        } else if (ListUtils.isEqual(apiTask, SpecialityListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                SpecialityDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                if (specialityListRequest != null && specialityListRequest.isDownloadCompleted()) {
                    onSyncItemFinished();
                    updateStatus(specialityBinding, R.string.sync_download_completed, R.string.sync_speciality);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(specialityBinding, R.string.sync_download_failed, R.string.sync_speciality);
            }
        } else if (ListUtils.isEqual(apiTask, SubSpecialityListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                SubSpecialityDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                if (subSpecialityListRequest != null && subSpecialityListRequest.isDownloadCompleted()) {
                    onSyncItemFinished();
                    updateStatus(subSpecialityBinding, R.string.sync_download_completed, R.string.sync_sub_speciality);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(subSpecialityBinding, R.string.sync_download_failed, R.string.sync_sub_speciality);
            }
        } else if (ListUtils.isEqual(apiTask, ChamberTypeListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                ChamberTypeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                onSyncItemFinished();
                updateStatus(chamberTypeBinding, R.string.sync_download_completed, R.string.chamber_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(chamberTypeBinding, R.string.sync_download_failed, R.string.chamber_type);
            }
        } else if (ListUtils.isEqual(apiTask, ContactTypeListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                ContactTypeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                onSyncItemFinished();
                updateStatus(contactTypeBinding, R.string.sync_download_completed, R.string.contact_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(contactTypeBinding, R.string.sync_download_failed, R.string.contact_type);
            }
        } else if (ListUtils.isEqual(apiTask, DoctorImageTypeListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                DoctorImageTypeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                onSyncItemFinished();
                updateStatus(doctorImageTypeBinding, R.string.sync_download_completed, R.string.doctor_image_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(doctorImageTypeBinding, R.string.sync_download_failed, R.string.doctor_image_type);
            }
        } else if (ListUtils.isEqual(apiTask, DoctorCategoryListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                DoctorCategoryDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                onSyncItemFinished();
                updateStatus(doctorCategoryBinding, R.string.sync_download_completed, R.string.doctor_category);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(doctorCategoryBinding, R.string.sync_download_failed, R.string.doctor_category);
            }

        } else if (ListUtils.isEqual(apiTask, MarketList.requestCode)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                MarketDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                if (marketListRequest != null && marketListRequest.isDownloadCompleted()) {
                    onSyncItemFinished();
                    updateStatus(marketBinding, R.string.sync_download_completed, R.string.market);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(marketBinding, R.string.sync_download_failed, R.string.market);
            }
        } else if (ListUtils.isEqual(apiTask, ProductBrandListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                ProductBrandDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                if (productBrandListRequest != null && productBrandListRequest.isDownloadCompleted()) {
                    onSyncItemFinished();
                    updateStatus(productBrandBinding, R.string.sync_download_completed, R.string.sync_product_brand);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(productBrandBinding, R.string.sync_download_failed, R.string.sync_product_brand);
            }
        } else if (ListUtils.isEqual(apiTask, ProductListRequest.requestId)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                ProductListResponseData responseData = (ProductListResponseData) data;
                if (responseData != null) {
                    List<ProductDTO> content = responseData.getContent();
                    ProductDA.getInstance(appDatabase).save(content);
                    if (ListUtils.isTrue(responseData.getLast())) {
                        onSyncItemFinished();
                        updateStatus(productBinding, R.string.sync_download_completed, R.string.sync_product);
                    } else {
                        requestNextProductPage();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(productBinding, R.string.sync_download_failed, R.string.sync_product);
            }
        } else if(ListUtils.isEqual(apiTask, ProductPriceListRequest.TASK)){
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                ProductPriceDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(productPriceListBinding, R.string.sync_download_completed, R.string.sync_product_price_list);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(productPriceListBinding, R.string.sync_download_failed, R.string.sync_product_price_list);
            }
        } else if (ListUtils.isEqual(apiTask, IxvoTixListRequest.requestId)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                DailyShiftDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                onSyncItemFinished();
                updateStatus(ixvoTixBinding, R.string.sync_download_completed, R.string.sync_daily_shift);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(ixvoTixBinding, R.string.sync_download_failed, R.string.sync_daily_shift);
            }
        } else if (ListUtils.isEqual(apiTask, GalraToListRequest.requestId)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                DoctorVisitTypeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);
                onSyncItemFinished();
                updateStatus(galraToBinding, R.string.sync_download_completed, R.string.sync_doctor_visit_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(galraToBinding, R.string.sync_download_failed, R.string.sync_doctor_visit_type);
            }
        } else if (ListUtils.isEqual(apiTask, UserRoleListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List<UserRoleDTO> list = (List<UserRoleDTO>) data;
                requestUserRoleSubordinates(list);
            } catch (Exception e) {
                e.printStackTrace();
                updateStatus(userRoleBinding, R.string.sync_download_failed, R.string.sync_user_role);
            }
        } else if (ListUtils.isEqual(apiTask, AccompanyWithListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                AccompanyWithDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                onSyncItemFinished();
                updateStatus(accompanyWithBinding, R.string.sync_download_completed, R.string.sync_accompany_with);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(accompanyWithBinding, R.string.sync_download_failed, R.string.sync_accompany_with);
            }
        } else if (ListUtils.isEqual(apiTask, ChemistSyncService.classTag)) {
            dismissProgressDialog();
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    ApiErrorException apiExceptionData = (ApiErrorException) data;
                    updateStatus(chemistBinding, R.string.sync_download_failed, R.string.sync_chemist);
                    DisplayUtils.showDialog(this,
                            R.string.dialog_title_error,
                            apiExceptionData.getErrorMessage());
                }
                if (data instanceof Boolean) {
                    onSyncItemFinished();
                    updateStatus(chemistBinding, R.string.sync_download_completed, R.string.sync_chemist);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(chemistBinding, R.string.sync_download_failed, R.string.sync_chemist);
            }
        } else if (ListUtils.isEqual(apiTask, ChemistListLoader.loaderTag)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                // A page that is not the last hands the rest of the chemist download to the
                // chemist sync service, whose completion arrives under ChemistSyncService.classTag.
                ChemistListResponseData responseData = (ChemistListResponseData) data;
                if (responseData != null) {
                    List<ChemistDTO> content = responseData.getContent();
                    ChemistDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(content);
                    // A chemist list that fits in one page finishes here, without the sync
                    // service.
                    if (ListUtils.isTrue(responseData.getLast())) {
                        onSyncItemFinished();
                        updateStatus(chemistBinding, R.string.sync_download_completed, R.string.sync_chemist);
                    } else {
                        startChemistSyncService();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(chemistBinding, R.string.sync_download_failed, R.string.sync_chemist);
            }
        } else if (ListUtils.isEqual(apiTask, ValneTroListRequest.requestId)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                ChemistTypeDA.getInstance(appDatabase).save(list);

                onSyncItemFinished();
                updateStatus(valneTroBinding, R.string.sync_download_completed, R.string.sync_chemist_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(valneTroBinding, R.string.sync_download_failed, R.string.sync_chemist_type);
            }
        } else if (ListUtils.isEqual(apiTask, AllowedPromotionTypeRequest.requestCode)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                AllowedPromotionTypeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                onSyncItemFinished();
                updateStatus(allowedPromotionTypeBinding, R.string.sync_download_completed, R.string.sync_doctor_visit_allowed_promotion_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(allowedPromotionTypeBinding, R.string.sync_download_failed, R.string.sync_doctor_visit_allowed_promotion_type);
            }
        } else if (ListUtils.isEqual(apiTask, DoctorListSyncer.syncId)) {
            dismissProgressDialog();
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    ApiErrorException apiExceptionData = (ApiErrorException) data;
                    updateStatus(doctorBinding, R.string.sync_download_failed, R.string.sync_doctor);
                    DisplayUtils.showDialog(this,
                            R.string.dialog_title_error,
                            apiExceptionData.getErrorMessage());
                }
                if (data instanceof Boolean) {
                    onSyncItemFinished();
                    updateStatus(doctorBinding, R.string.sync_download_completed, R.string.sync_doctor);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(doctorBinding, R.string.sync_download_failed, R.string.sync_doctor);
            }
        } else if (ListUtils.isEqual(apiTask, InvoiceTypeListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                List dataList = (List) data;
                InvoiceTypeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(invoiceTypeBinding, R.string.sync_download_completed, R.string.sync_invoice_type_list);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(invoiceTypeBinding, R.string.sync_download_failed, R.string.sync_invoice_type_list);
            }
        } else if (ListUtils.isEqual(apiTask, SegmentListRequest.requestCode)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                SegmentDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(segmentBinding, R.string.sync_download_completed, R.string.sync_segment);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(segmentBinding, R.string.sync_download_failed, R.string.sync_segment);
            }
        } else if (ListUtils.isEqual(apiTask, SubSegmentListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                SubSegmentDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(subSegmentBinding, R.string.sync_download_completed, R.string.sync_sub_segment);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(subSegmentBinding, R.string.sync_download_failed, R.string.sync_sub_segment);
            }
        } else if (ListUtils.isEqual(apiTask, InstituteListRequest.requestId)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                InstituteDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(instituteBinding, R.string.sync_download_completed, R.string.sync_institute);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(instituteBinding, R.string.sync_download_failed, R.string.sync_institute);
            }
        } else if (ListUtils.isEqual(apiTask, InstituteDepartmentListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                InstituteDepartmentDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                if (instituteDepartmentListRequest != null && instituteDepartmentListRequest.isDownloadCompleted()) {
                    onSyncItemFinished();
                    updateStatus(instituteDepartmentBinding, R.string.sync_download_completed, R.string.sync_institute_department);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(instituteDepartmentBinding, R.string.sync_download_failed, R.string.sync_institute_department);
            }
        } else if (ListUtils.isEqual(apiTask, PrescriptionTypeListRequest.requestId)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                PrescriptionTypeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(prescriptionTypeBinding, R.string.sync_download_completed, R.string.sync_prescription_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(prescriptionTypeBinding, R.string.sync_download_failed, R.string.sync_prescription_type);
            }
        } else if (ListUtils.isEqual(apiTask, CompetitorProductListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                CompetitorProductDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                if (competitorProductListRequest != null && competitorProductListRequest.isDownloadCompleted()) {
                    onSyncItemFinished();
                    updateStatus(competitorProductBinding, R.string.sync_download_completed, R.string.sync_competitor_product);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(competitorProductBinding, R.string.sync_download_failed, R.string.sync_competitor_product);
            }
        } else if (ListUtils.isEqual(apiTask, UserListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                UserDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                if (userListRequest != null && userListRequest.isDownloadCompleted()) {
                    onSyncItemFinished();
                    updateStatus(userBinding, R.string.sync_download_completed, R.string.sync_user);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(userBinding, R.string.sync_download_failed, R.string.sync_user);
            }
        } else if (ListUtils.isEqual(apiTask, TourTypeListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                TourTypeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(tourTypeBinding, R.string.sync_download_completed, R.string.tour_plan_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(tourTypeBinding, R.string.sync_download_failed, R.string.tour_plan_type);
            }
        } else if (ListUtils.isEqual(apiTask, TourPurposeListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                TourPurposeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(tourPurposeBinding, R.string.sync_download_completed, R.string.tour_plan_purpose);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(tourPurposeBinding, R.string.sync_download_failed, R.string.tour_plan_purpose);
            }
        } else if (ListUtils.isEqual(apiTask, SalesCenterListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                SalesCenterDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                if (salesCenterListRequest != null && salesCenterListRequest.isDownloadCompleted()) {
                    onSyncItemFinished();
                    updateStatus(salesCenterBinding, R.string.sync_download_completed, R.string.sync_sales_center);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(salesCenterBinding, R.string.sync_download_failed, R.string.sync_sales_center);
            }
        } else if (ListUtils.isEqual(apiTask, DistributionRouteListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                DistributionRouteDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                if (distributionRouteListRequest != null && distributionRouteListRequest.isDownloadCompleted()) {
                    onSyncItemFinished();
                    updateStatus(distributionRouteBinding, R.string.sync_download_completed, R.string.sync_distribution_route);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(distributionRouteBinding, R.string.sync_download_failed, R.string.sync_distribution_route);
            }
        } else if (ListUtils.isEqual(apiTask, TransportListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                TransportDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(transportBinding, R.string.sync_download_completed, R.string.sync_transport);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(transportBinding, R.string.sync_download_failed, R.string.sync_transport);
            }
        } else if (ListUtils.isEqual(apiTask, ExpenseTypeListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                ExpenseTypeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(expenseTypeBinding, R.string.sync_download_completed, R.string.sync_expense_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(expenseTypeBinding, R.string.sync_download_failed, R.string.sync_expense_type);
            }
        } else if (ListUtils.isEqual(apiTask, VisitTypeListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                VisitTypeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(visitTypeBinding, R.string.sync_download_completed, R.string.sync_visit_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(visitTypeBinding, R.string.sync_download_failed, R.string.sync_visit_type);
            }
        } else if (ListUtils.isEqual(apiTask, SiteListLoader.requestCode)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                SiteDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(siteBinding, R.string.sync_download_completed, R.string.sync_site);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(siteBinding, R.string.sync_download_failed, R.string.sync_site);
            }
        } else if (ListUtils.isEqual(apiTask, SiteTypeListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                SiteTypeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(siteTypeBinding, R.string.sync_download_completed, R.string.sync_site_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(siteTypeBinding, R.string.sync_download_failed, R.string.sync_site_type);
            }
        } else if (ListUtils.isEqual(apiTask, SiteOwnerTypeListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                SiteOwnerTypeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(siteOwnerTypeBinding, R.string.sync_download_completed, R.string.sync_site_owner_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(siteOwnerTypeBinding, R.string.sync_download_failed, R.string.sync_site_owner_type);
            }
        } else if (ListUtils.isEqual(apiTask, SurveyTypeListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;
                SurveyTypeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(dataList);

                onSyncItemFinished();
                updateStatus(surveyTypeBinding, R.string.sync_download_completed, R.string.sync_survey_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(surveyTypeBinding, R.string.sync_download_failed, R.string.sync_survey_type);
            }
        } else if (ListUtils.isEqual(apiTask, AttendanceListRequest.requestTag)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List dataList = (List) data;

                ConfigurationDA configurationDA = ConfigurationDA.getInstance(((DalveNoApplication) getApplication()).getDatabase());
                // The In and Out configuration rows are removed before anything is written, so if
                // the helpers below store nothing, no entry from an earlier sync remains.
                String attendanceStatus = "In";
                configurationDA.deleteById(attendanceStatus);
                attendanceStatus = "Out";
                configurationDA.deleteById(attendanceStatus);

                // The whole list is kept as one JSON string under the AttendanceData id. Gson
                // writes an empty list as [] and a null list as null.
                String dataInString = new Gson().toJson(dataList);
                String configurationId = "AttendanceData";
                Configuration configuration = new Configuration();
                configuration.setId(configurationId);
                configuration.setValue(dataInString);
                configurationDA.insert(configuration);

                // Both helpers receive the same list, and they run after the configuration row has
                // been written.
                AttendanceHelper.saveInAttendance(this, dataList);
                AttendanceHelper.saveOutAttendance(this, dataList);

                onSyncItemFinished();
                updateStatus(attendanceBinding, R.string.sync_download_completed, R.string.sync_attendance);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(attendanceBinding, R.string.sync_download_failed, R.string.sync_attendance);
            }
        } else if (ListUtils.isEqual(apiTask, OrganizationInfoRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                OrganizationDTO organizationData = (OrganizationDTO) data;
                UserSession.saveOrganization(this, organizationData);
                updateStatus(appUpdateInfoBinding, R.string.sync_download_completed, R.string.sync_app_update_info);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(appUpdateInfoBinding, R.string.sync_download_failed, R.string.sync_app_update_info);
            }
        } else if (ListUtils.isEqual(apiTask, CyvaNexMyLocationRequest.requestId)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                UserDistanceWiseCyvaNexDto userDistanceWiseCyvaNex = (UserDistanceWiseCyvaNexDto) data;
                if (userDistanceWiseCyvaNex != null) {
                    SharedPrefHelper.setHqLatitude(this, userDistanceWiseCyvaNex.getHqLatitude());
                    SharedPrefHelper.setHqLongitude(this, userDistanceWiseCyvaNex.getHqLongitude());
                }
                onSyncItemFinished();
                updateStatus(taDaHqLocationBinding, R.string.sync_download_completed, R.string.sync_ta_da_hq_location);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(taDaHqLocationBinding, R.string.sync_download_failed, R.string.sync_ta_da_hq_location);
            }
        } else if (ListUtils.isEqual(apiTask, QuavoLorTypeListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                RxSurveyTypeDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                onSyncItemFinished();
                updateStatus(quavoLorTypeBinding, R.string.sync_download_completed, R.string.sync_rx_survey_type);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(quavoLorTypeBinding, R.string.sync_download_failed, R.string.sync_rx_survey_type);
            }
        } else if (ListUtils.isEqual(apiTask, ReturnReasonListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                ReturnReasonDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                onSyncItemFinished();
                updateStatus(returnReasonBinding, R.string.sync_download_completed, R.string.sync_return_reason);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(returnReasonBinding, R.string.sync_download_failed, R.string.sync_return_reason);
            }
        } else if (ListUtils.isEqual(apiTask, MarketLevelList.requestCode)) {
            try {
                Object data = _apiResult.getData();
                if (data instanceof ApiErrorException) {
                    throw new Exception();
                }
                List list = (List) data;
                MarketLevelDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                onSyncItemFinished();
                updateStatus(marketLevelBinding, R.string.sync_download_completed, R.string.sync_market_level);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(marketLevelBinding, R.string.sync_download_failed, R.string.sync_market_level);
            }
        } else if (ListUtils.isEqual(apiTask, CompetitorListRequest.TASK)) {
            try {
                Object data = _apiResult.getData();
                List list = (List) data;
                CompetitorDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                onSyncItemFinished();
                updateStatus(competitorBinding, R.string.sync_download_completed, R.string.sync_competitior_list);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(competitorBinding, R.string.sync_download_failed, R.string.sync_competitior_list);
            }
        } else if (ListUtils.isEqual(apiTask, PaymentMethodListRequest.requestId)) {
            try {
                Object data = _apiResult.getData();
                List list = (List) data;
                PaymentMethodDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).save(list);

                onSyncItemFinished();
                updateStatus(paymentMethodBinding, R.string.sync_download_completed, R.string.sync_payment_method_list);
            } catch (Exception ex) {
                ex.printStackTrace();
                updateStatus(paymentMethodBinding, R.string.sync_download_failed, R.string.sync_payment_method_list);
            }
        }
    }

    /**
     * The page is advanced before each request, so the request object's page state is the only
     * record of progress. The field must already have been set by syncDoctorByRegion.
     */
    private void requestNextDoctorByRegionPage() {
        doctorListByRegionRequest.goToNextPage();
        doctorListByRegionRequest.request();
    }

    private void requestNextDoctorPage() {
        doctorListRequest.goToNextPage();
        doctorListRequest.request();
    }

    /**
     * Called once from clearProductsAndRequest with the page at -1, and then from onResult after
     * each page that is not the last.
     */
    private void requestNextProductPage() {
        productListRequest.goToNextPage();
        productListRequest.request();
    }

    /**
     * Starts the region-based doctor download only when at least one allocation exists; an empty
     * or null list starts nothing and takes back the count that startSync raised for it before
     * the allocations were read.
     */
    private void onRegionAllocationsLoaded(List data) {
        if (ListUtils.isNotEmpty(data)) {
            List<Long> idList = new ArrayList<>();
            for (UserRegionAllocation allocation : (List<UserRegionAllocation>) data) {
                // Only the region ids are kept. For allocations with regions 7 and 9, the request
                // receives [7, 9] in the list's order.
                idList.add(allocation.getRegionId());
            }
            syncDoctorByRegion(idList);
        } else {
            onSyncItemFinished();
        }
    }

    /**
     * The subordinate request reports to a lambda rather than to onResult. The lambda captures the
     * role list so that both lists are saved together.
     */
    private void requestUserRoleSubordinates(List<UserRoleDTO> list) {
        UserRoleSubordinateListRequest request = new UserRoleSubordinateListRequest(this, _apiResult -> onUserRoleSubordinateResult(list, _apiResult));
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Saves roles and subordinates in one call. A null result is dropped without changing the row.
     * Failures are logged through ErrorLogger and also shown on the row.
     */
    private void onUserRoleSubordinateResult(List<UserRoleDTO> list, ApiResult _apiResult) {
        if (_apiResult == null) return;
        Object data = _apiResult.getData();
        try {
            if (data instanceof ApiErrorException) {
                throw new Exception();
            }

            List subordinateList = (List) data;
            // The database here comes from the application singleton, not from the appDatabase
            // field.
            AppDatabase database = DalveNoApplication.getInstance().getDatabase();
            UserRoleDA.getInstance(database).save(list, subordinateList);
            onSyncItemFinished();
            updateStatus(userRoleBinding, R.string.sync_download_completed, R.string.sync_user_role);
        } catch (Exception ex) {
            ErrorLogger.log(ex, "syncActivity > requestUserRoleSubOrdinateList");
            ex.printStackTrace();
            updateStatus(userRoleBinding, R.string.sync_download_failed, R.string.sync_user_role);
        }
    }

    /**
     * Region path, used when the user has VIEW_DOCTOR_FOR_SURVEY but not VIEW_DOCTOR. Pages hold
     * 100 records, and the page starts at -1 because requestNextDoctorByRegionPage advances before
     * each request. The doctor tables are emptied on an io thread before the first page is asked
     * for.
     */
    @SuppressLint("CheckResult")
    private void syncDoctorByRegion(List<Long> regionIdList) {
        llStatus.addView(doctorBinding.getRoot());
        updateStatus(doctorBinding, R.string.sync_downloading, R.string.sync_doctor);

        doctorListByRegionRequest = new DoctorListByRegionRequest(this, this);
        doctorListByRegionRequest.setRegionIds(regionIdList);
        doctorListByRegionRequest.setProgressDialogVisibility(false);
        doctorListByRegionRequest.setPageNumber(-1);
        doctorListByRegionRequest.setRecordPerPage(100);

        Observable.just(appDatabase).subscribeOn(Schedulers.io()).subscribe(database -> clearDoctorsAndRequestByRegion(database));
    }

    /**
     * Called once per item, only on that item's success path, or for the region doctors when no
     * allocations are stored. Home opens as soon as the count reaches zero or below.
     */
    private void onSyncItemFinished() {
        // Example: with three permitted items, startSync raises the count from 1 to 4 and its
        // final call lowers it to 3. The third success then brings it to 0 and opens home. With no
        // permitted items, the final call alone reaches 0.
        pendingCount--;

        if (pendingCount <= 0) {
            goToHome();
        }
    }

    /**
     * Navigate to Home
     */
    private void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK makes home the only activity in a fresh task, so back
        // does not return to this screen. finish ends this activity as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Starts when the user has either VIEW_ALLOWED_PROMOTION_TYPE or CREATE_DOCTOR_VISIT. It is a
     * single-response list.
     */
    private void syncAllowedPromotionType() {
        llStatus.addView(allowedPromotionTypeBinding.getRoot());
        updateStatus(allowedPromotionTypeBinding, R.string.sync_downloading, R.string.sync_doctor_visit_allowed_promotion_type);
        AllowedPromotionTypeRequest request = new AllowedPromotionTypeRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Gated by VIEW_USER_ROLE, like syncUserRole, but counted and finished separately.
     */
    private void syncAccompanyWith() {
        llStatus.addView(accompanyWithBinding.getRoot());
        updateStatus(accompanyWithBinding, R.string.sync_downloading, R.string.sync_accompany_with);
        AccompanyWithListRequest request = new AccompanyWithListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Starts the two-step role download: the role list arrives under UserRoleListRequest.TASK, and
     * requestUserRoleSubordinates then fetches the subordinates.
     */
    private void syncUserRole() {
        llStatus.addView(userRoleBinding.getRoot());
        updateStatus(userRoleBinding, R.string.sync_downloading, R.string.sync_user_role);
        UserRoleListRequest request = new UserRoleListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }

    /**
     * Runs on an io thread. All products are deleted before the first page is fetched, so the
     * pages saved afterwards rebuild the table from empty.
     */
    private void clearProductsAndRequest(AppDatabase database) {
        database.productDao().deleteAll();
        requestNextProductPage();
    }

    /**
     * Same four tables as the region path, then the doctor sync service takes over the download;
     * its completion arrives under DoctorListSyncer.syncId.
     */
    private void clearDoctorsAndSync(AppDatabase database) {
        database.doctorDao().deleteAll();
        database.doctorRelationshipDao().deleteAll();
        database.chamberRelationshipDao().deleteAll();
        database.contactDao().deleteAll();
        startDoctorSyncService();
    }

    /**
     * Region counterpart of clearDoctorsAndSync: it empties the same four tables, then requests
     * the first page itself instead of starting the sync service.
     */
    private void clearDoctorsAndRequestByRegion(AppDatabase database) {
        database.doctorDao().deleteAll();
        database.doctorRelationshipDao().deleteAll();
        database.chamberRelationshipDao().deleteAll();
        database.contactDao().deleteAll();
        requestNextDoctorByRegionPage();
    }

    /**
     * Runs on the io thread from syncChemist. The four chemist tables are emptied before the
     * service starts downloading.
     */
    private void clearChemistsAndSync(AppDatabase database) {
        database.chemistChamberDao().deleteAll();
        database.chemistChamberRelationshipDao().deleteAll();
        database.chemistDao().deleteAll();
        database.chemistRelationshipDao().deleteAll();
        startChemistSyncService();
    }

    /**
     * Runs on an io thread. distributionRouteListRequest has to be set before this runs, which
     * syncDistributionRoute does before subscribing.
     */
    private void clearDistributionRoutesAndRequest(AppDatabase database) {
        database.distributionRouteDao().deleteAll();
        distributionRouteListRequest.request();
    }

    /**
     * Runs on an io thread. It relies on degreeListRequest having been assigned by syncDegree
     * before the subscription.
     */
    private void clearDegreesAndRequest(AppDatabase database) {
        database.degreeDao().deleteAll();
        degreeListRequest.request();
    }

    /**
     * Runs on an io thread, after syncDoctorDesignation has stored the request in its field.
     */
    private void clearDoctorDesignationsAndRequest(AppDatabase database) {
        database.doctorDesignationDao().deleteAll();
        doctorDesignationListRequest.request();
    }

    /**
     * Runs on an io thread, after syncSpeciality has stored the request in its field.
     */
    private void clearSpecialitiesAndRequest(AppDatabase database) {
        database.specialityDao().deleteAll();
        specialityListRequest.request();
    }

    /**
     * Runs on an io thread, after syncSubSpeciality has stored the request in its field.
     */
    private void clearSubSpecialitiesAndRequest(AppDatabase database) {
        database.subSpecialityDao().deleteAll();
        subSpecialityListRequest.request();
    }

    /**
     * Runs on an io thread, after syncMarket has stored the MarketList request in its field.
     */
    private void clearMarketsAndRequest(AppDatabase database) {
        database.marketDao().deleteAll();
        marketListRequest.request();
    }

    /**
     * Both the brand and brand-detail tables are emptied before the single brand request is sent.
     */
    private void clearProductBrandsAndRequest(AppDatabase database) {
        database.productBrandDao().deleteAll();
        database.productBrandDetailDao().deleteAll();
        productBrandListRequest.request();
    }

    /**
     * Runs on an io thread, after syncInstituteDepartment has stored the request in its field.
     */
    private void clearInstituteDepartmentsAndRequest(AppDatabase database) {
        database.instituteDepartmentDao().deleteAll();
        instituteDepartmentListRequest.request();
    }

    /**
     * Runs on an io thread, after syncCompetitorProduct has stored the request in its field.
     */
    private void clearCompetitorProductsAndRequest(AppDatabase database) {
        database.competitorProductDao().deleteAll();
        competitorProductListRequest.request();
    }

    /**
     * Runs on an io thread, after syncUser has stored the request in its field.
     */
    private void clearUsersAndRequest(AppDatabase database) {
        database.userDao().deleteAll();
        userListRequest.request();
    }

    /**
     * Runs on an io thread, after syncSalesCenter has stored the request in its field.
     */
    private void clearSalesCentersAndRequest(AppDatabase database) {
        database.salesCenterDao().deleteAll();
        salesCenterListRequest.request();
    }

    /**
     * The action argument is a string resource id among downloading, completed and failed: it
     * picks the indicator shown and the state written after the item's name. Any other value
     * changes the text but leaves the three indicators as they were.
     */
    private void updateStatus(SyncListItemBinding binding, int action, int message){
        // Example: a product row in the downloading state shows the sync_product text, a colon and
        // a space, then the sync_downloading_with_dots text. The completed and failed states show
        // their own action text after the colon.
        binding.tvStatus.setText(String.format("%s: %s", getString(message), getString(action == R.string.sync_downloading ? R.string.sync_downloading_with_dots : action)));

        if (action == R.string.sync_downloading) {
            binding.pbLoading.setVisibility(View.VISIBLE);
            binding.ivCompleted.setVisibility(View.GONE);
            binding.ivFailed.setVisibility(View.GONE);
        } else if (action == R.string.sync_download_completed) {
            binding.pbLoading.setVisibility(View.GONE);
            binding.ivCompleted.setVisibility(View.VISIBLE);
            binding.ivFailed.setVisibility(View.GONE);
        } else if (action == R.string.sync_download_failed) {
            binding.pbLoading.setVisibility(View.GONE);
            binding.ivCompleted.setVisibility(View.GONE);
            binding.ivFailed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the start time, then starts the user data step. Everything after that is driven from
     * onResult.
     */
    private void beginSync() {

        saveSyncTime();

        syncUserData();
    }

    /**
     * The time is stored before any download begins, as milliseconds since the epoch in decimal
     * string form. It therefore reflects when this sync started, whether or not items later fail.
     */
    private void saveSyncTime() {
        SharedPrefHelper.setLastSyncTime(this, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Entry point for the counted items, called from the organization settings success. The user
     * is saved to the session before jobs and items start. pendingCount is reset here, so the
     * earlier user data and organization steps never affect it.
     */
    private void startSync() {

        // A different user logged in: drop the previous user's region allocations
        if (fromLogin) {
            DalveNoApplication application =  (DalveNoApplication) getApplication();
            if (!UserSession.isSameUser(this, user)) {
                UserRegionAllocationDA.getInstance(application.getDatabase()).deleteAll();
            }
        }

        // The user is saved on every sync, whether or not the screen was opened from login.
        UserSession.saveUser(this, user);

        startBackgroundJobs();

        // Starts at one so that home does not open before every item has been started
        pendingCount = 1;
        // The doctor download and the region-based doctor download exclude each other: VIEW_DOCTOR
        // wins when both permissions are present.
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_DOCTOR)) {
            pendingCount++;
            syncDoctor();
        } else if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_DOCTOR_FOR_SURVEY)) {
            // The region item is counted here, before its allocations are read, so that home cannot
            // open while they load; onRegionAllocationsLoaded takes the count back when there are
            // none. Any allocations removed above for a different user are not offered to this read.
            pendingCount++;
            // The observer is tied to this activity's lifecycle, so onRegionAllocationsLoaded runs
            // when the data is delivered, not during startSync.
            UserRegionAllocationDA.getInstance(appDatabase).getAll().observe(this, data -> onRegionAllocationsLoaded(data));
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_ACADEMIC_DEGREE)) {
            pendingCount++;
            syncDegree();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_DOCTOR_DESIGNATION)) {
            pendingCount++;
            syncDoctorDesignation();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_SPECIALITY)) {
            pendingCount++;
            syncSpeciality();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_SUB_SPECIALITY)) {
            pendingCount++;
            syncSubSpeciality();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_CHAMBER_TYPE)) {
            pendingCount++;
            syncChamberType();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_CONTACT_TYPE)) {
            pendingCount++;
            syncContactType();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_DOCTOR_IMAGE_TYPE)) {
            pendingCount++;
            syncDoctorImageType();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_DOCTOR_CATEGORY)) {
            pendingCount++;
            syncDoctorCategory();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_MARKET)) {
            pendingCount++;
            syncMarket();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_PRODUCT_BRAND)) {
            pendingCount++;
            syncProductBrand();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_PRODUCT)) {
            pendingCount++;
            syncProduct();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_PRODUCT_PRICE_LIST)) {
            pendingCount++;
            syncProductPriceList();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_DAILY_SHIFT)) {
            pendingCount++;
            syncIxvoTix();
        }
        // Either of the two permissions is enough to start this item.
        if (PermissionHelper.hasAnyPermission(this,
                ReportPermission.VIEW_DOCTOR_VISIT_TYPE, ReportPermission.CREATE_DOCTOR_VISIT)) {
            pendingCount++;
            syncGalraTo();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_USER_ROLE)) {
            pendingCount++;
            syncUserRole();
        }
        // VIEW_USER_ROLE gates two separate items, user roles and accompany-with. Each is counted
        // and finished on its own.
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_USER_ROLE)) {
            pendingCount++;
            syncAccompanyWith();
        }
        if (PermissionHelper.hasAnyPermission(this,
                ReportPermission.VIEW_ALLOWED_PROMOTION_TYPE, ReportPermission.CREATE_DOCTOR_VISIT)) {
            pendingCount++;
            syncAllowedPromotionType();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_CHEMIST)) {
            pendingCount++;
            syncChemist();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_CHEMIST_TYPE)) {
            pendingCount++;
            syncValneTro();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_SEGMENT)) {
            pendingCount++;
            syncSegment();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_SUB_SEGMENT)) {
            pendingCount++;
            syncSubSegment();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_INSTITUTE)) {
            pendingCount++;
            syncInstitute();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_INSTITUTE_DEPARTMENT)) {
            pendingCount++;
            syncInstituteDepartment();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_PRESCRIPTION_TYPE)) {
            pendingCount++;
            syncPrescriptionType();
        }


        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_COMPETITOR_PRODUCT)) {
            pendingCount++;
            syncCompetitorProduct();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_USER)) {
            pendingCount++;
            syncUser();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_TOUR_TYPE)) {
            pendingCount++;
            syncTourType();
        }
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_TOUR_PURPOSE)) {
            pendingCount++;
            syncTourPurpose();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_SALES_CENTER)) {
            pendingCount++;
            syncSalesCenter();
        }



        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_DISTRIBUTION_ROUTE)) {
            pendingCount++;
            syncDistributionRoute();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_TRANSPORTATION_METHOD)) {
            pendingCount++;
            syncTransport();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_EXPENSE_TYPE)) {
            pendingCount++;
            syncExpenseType();
        }

        // Any one of the four visit type permissions starts the single visit type item.
        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_VISIT_TYPE)
                || PermissionHelper.hasPermission(this, ReportPermission.VIEW_CHEMIST_VISIT_TYPE)
                || PermissionHelper.hasPermission(this, ReportPermission.VIEW_VISIT_TYPE_FOR_DOCTOR)
                || PermissionHelper.hasPermission(this, ReportPermission.VIEW_VISIT_TYPE_FOR_SITE)) {
            pendingCount++;
            syncVisitType();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_SITE)) {
            pendingCount++;
            syncSite();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_SITE_TYPE)) {
            pendingCount++;
            syncSiteType();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_SITE_OWNER_TYPE)) {
            pendingCount++;
            syncSiteOwnerType();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_SURVEY_TYPE)) {
            pendingCount++;
            syncSurveyType();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_ATTENDANCE)) {
            pendingCount++;
            syncAttendance();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_MY_LOCATION_FOR_USER_DISTANCE_WISE_TA_DA_RULE)) {
            pendingCount++;
            syncTaDaHqLocation();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_RX_SURVEY_TYPE)) {
            pendingCount++;
            syncQuavoLorType();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.DMS_VIEW_RETURN_REASON)) {
            pendingCount++;
            syncReturnReason();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_MARKET_LEVEL)) {
            pendingCount++;
            syncMarketLevel();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_COMPETITOR)) {
            pendingCount++;
            syncCompetitor();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_PAYMENT_METHOD)) {
            pendingCount++;
            syncPaymentMethod();
        }

        if (PermissionHelper.hasPermission(this, ReportPermission.VIEW_INVOICE_TYPE)) {
            pendingCount++;
            syncInvoiceType();
        }

        // Removes the initial one now that every permitted item has started. If no item was
        // started, this call opens home at once.
        onSyncItemFinished();
    }

    /**
     * Single-response competitor list, saved in onResult through CompetitorDA and then finished.
     */
    private void syncCompetitor() {
        llStatus.addView(competitorBinding.getRoot());
        updateStatus(competitorBinding, R.string.sync_downloading, R.string.sync_competitior_list);
        CompetitorListRequest request = new CompetitorListRequest(this, this);
        request.setProgressDialogVisibility(false);
        request.request();
    }
}
