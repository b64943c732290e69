/*
 * Declares a Room database of the listed entity tables, including SharedPrefItem for key/value
 * pairs, at schema version 1 with no exported schema file. Room generates the subclass and the
 * body of each abstract accessor, and each accessor returns the DAO for its tables.
 * DalveNoApplication builds the single instance as app.db in onCreate and allows main-thread
 * queries, so DAO calls run on whatever thread makes them, including the sync screen's result
 * callbacks. Adding, removing or changing an entity changes the schema, so the version must be
 * raised with a migration, or Room fails when it opens the existing file.
 */
package com.dalveno.generic.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import dao.*;
import entity.*;
import model.SharedPrefItem;
import repository.SharedPrefRepository;

/** The app's local database: the lists the sync screen downloads, and a key/value store. */
@Database(entities = {
        AccompanyWith.class,
        AllowedPromotionType.class,
        ChamberRelationship.class,
        ChamberType.class,
        Chemist.class,
        ChemistChamber.class,
        ChemistChamberRelationship.class,
        ChemistRelationship.class,
        ChemistType.class,
        Competitor.class,
        CompetitorProduct.class,
        Configuration.class,
        Contact.class,
        ContactType.class,
        DailyShift.class,
        Degree.class,
        DistributionRoute.class,
        Doctor.class,
        DoctorCategory.class,
        DoctorDesignation.class,
        DoctorImageType.class,
        DoctorRelationship.class,
        DoctorVisitType.class,
        ExpenseType.class,
        Institute.class,
        InstituteDepartment.class,
        InvoiceType.class,
        Market.class,
        MarketLevel.class,
        PaymentMethod.class,
        PrescriptionType.class,
        Product.class,
        ProductBrand.class,
        ProductBrandDetail.class,
        ProductPrice.class,
        ReturnReason.class,
        RxSurveyType.class,
        SalesCenter.class,
        Segment.class,
        Site.class,
        SiteOwnerType.class,
        SiteType.class,
        Speciality.class,
        SubSegment.class,
        SubSpeciality.class,
        SurveyType.class,
        TourPurpose.class,
        TourType.class,
        Transport.class,
        User.class,
        UserRegionAllocation.class,
        UserRole.class,
        UserRoleSubordinate.class,
        VisitType.class,
        SharedPrefItem.class
}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Room matches accessors to DAOs by return type, not by order or name; a new table needs its
    // class in the entities list, and an accessor here only if code queries it.
    public abstract AccompanyWithDao accompanyWithDao();

    public abstract AllowedPromotionTypeDao allowedPromotionTypeDao();

    public abstract ChamberRelationshipDao chamberRelationshipDao();

    public abstract ChamberTypeDao chamberTypeDao();

    // Chemist rows come from ChemistFullSyncDTO records mapped by field name, so a Chemist column
    // renamed away from marketId, code or address stops being filled.
    public abstract ChemistDao chemistDao();

    public abstract ChemistChamberDao chemistChamberDao();

    public abstract ChemistChamberRelationshipDao chemistChamberRelationshipDao();

    public abstract ChemistRelationshipDao chemistRelationshipDao();

    public abstract ChemistTypeDao chemistTypeDao();

    public abstract CompetitorDao competitorDao();

    public abstract CompetitorProductDao competitorProductDao();

    public abstract ConfigurationDao configurationDao();

    public abstract ContactDao contactDao();

    public abstract ContactTypeDao contactTypeDao();

    public abstract DailyShiftDao dailyShiftDao();

    public abstract DegreeDao degreeDao();

    public abstract DistributionRouteDao distributionRouteDao();

    public abstract DoctorDao doctorDao();

    public abstract DoctorCategoryDao doctorCategoryDao();

    public abstract DoctorDesignationDao doctorDesignationDao();

    public abstract DoctorImageTypeDao doctorImageTypeDao();

    public abstract DoctorRelationshipDao doctorRelationshipDao();

    public abstract DoctorVisitTypeDao doctorVisitTypeDao();

    public abstract ExpenseTypeDao expenseTypeDao();

    public abstract InstituteDao instituteDao();

    public abstract InstituteDepartmentDao instituteDepartmentDao();

    public abstract InvoiceTypeDao invoiceTypeDao();

    public abstract MarketDao marketDao();

    public abstract MarketLevelDao marketLevelDao();

    public abstract PaymentMethodDao paymentMethodDao();

    public abstract PrescriptionTypeDao prescriptionTypeDao();

    public abstract ProductDao productDao();

    public abstract ProductBrandDao productBrandDao();

    public abstract ProductBrandDetailDao productBrandDetailDao();

    public abstract ProductPriceDao productPriceDao();

    public abstract ReturnReasonDao returnReasonDao();

    public abstract RxSurveyTypeDao rxSurveyTypeDao();

    public abstract SalesCenterDao salesCenterDao();

    public abstract SegmentDao segmentDao();

    public abstract SiteDao siteDao();

    public abstract SiteOwnerTypeDao siteOwnerTypeDao();

    public abstract SiteTypeDao siteTypeDao();

    public abstract SpecialityDao specialityDao();

    public abstract SubSegmentDao subSegmentDao();

    public abstract SubSpecialityDao subSpecialityDao();

    public abstract SurveyTypeDao surveyTypeDao();

    public abstract TourPurposeDao tourPurposeDao();

    public abstract TourTypeDao tourTypeDao();

    public abstract TransportDao transportDao();

    public abstract UserDao userDao();

    public abstract UserRegionAllocationDao userRegionAllocationDao();

    public abstract UserRoleDao userRoleDao();

    public abstract UserRoleSubordinateDao userRoleSubordinateDao();

    public abstract VisitTypeDao visitTypeDao();

    // This accessor's type is not named as a DAO, but Room still requires it to be annotated @Dao
    // like the others.
    public abstract SharedPrefRepository sharedPrefRepository();
}
