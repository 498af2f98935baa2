/*
 * Converts between the course catalog service's data objects (PhysicalCourse, Offering,
 * BookingRequirement) and the server's catalog entry, offering and booking helpers, and checks
 * requests before they are applied. Create methods build a new helper and then run the same
 * field-copying step as the update methods, so a change to that step affects both paths. Status
 * and activity type are mapped through private integer codes and resource strings, and a null or
 * unrecognized value falls back to a default instead of failing. Rooms, users, catalog entries and
 * calendar entries are looked up through the modules the caller passes in, and no state is kept
 * between calls.
 */
package com.ibm.wkplc.learning.lms.service.pojo.helper;

import com.ibm.wkplc.learning.lms.util.CommonConversions;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogEntryLangBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.module.CalendarUIModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.learning.lms.data.coursecatalog.BookingActivityType;
import com.ibm.workplace.learning.lms.data.coursecatalog.BookingRequirement;
import com.ibm.workplace.learning.lms.data.coursecatalog.Offering;
import com.ibm.workplace.learning.lms.data.coursecatalog.OfferingStatus;
import com.ibm.workplace.learning.lms.data.coursecatalog.PhysicalCourse;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Utility class to convert the course catalog service's physical courses, scheduled offerings and
 * booking requirements to and from the catalog entry, offering and booking helpers.
 */
public class CourseCatalogHelper {

    /** Catalog entry type of a course */
    private static final int TYPE_COURSE = 1;

    /** Delivery media of a course */
    private static final int MEDIUM_PHYSICAL = 2;
    /**
     * The medium that isBlendedLVCCourse tests for. New catalog entries always get the physical
     * medium above instead.
     */
    private static final int MEDIUM_BLENDED = 3;

    /** Catalog entry and offering status codes */
    private static final int STATUS_DRAFT = 1;
    /**
     * statusCode returns this code for a null or unrecognized OfferingStatus, so a course or
     * offering sent with no status is stored as available.
     */
    private static final int STATUS_AVAILABLE = 2;
    /**
     * When createOfferingFromOfferingHelper reads a status back, any helper status other than
     * draft or available comes out as inactive.
     */
    private static final int STATUS_INACTIVE = 3;

    /**
     * The class has only static methods; the private constructor keeps it from being instantiated.
     */
    private CourseCatalogHelper()
    {
    }

    /**
     * @throws LmsServiceException when the offering or the activity type is missing
     */
    public static void validateBookingRequirementForCreate(BookingRequirement requirement) throws LmsServiceException
    {
        // An empty offering oid counts as missing, just like null, and both give the same message
        // key.
        if (requirement.getOfferingOid() == null || requirement.getOfferingOid().length() == 0)
            throw new LmsServiceException("error.CAT_PARAM_OFFERING_OID");
        if (requirement.getActivityType() == null)
            throw new LmsServiceException("error.CAT_PARAM_ACTIVITY_TYPE");
    }

    /**
     * @throws LmsServiceException when the requirement names another booking, or asks for another
     *             activity type than the booking has
     */
    public static void validateBookingRequirementForUpdate(BookingHelper booking, BookingRequirement requirement) throws LmsServiceException
    {
        // The requirement must name the booking being updated. A requirement with a null booking
        // oid also fails this check.
        if (!booking.getOid().equals(requirement.getBookingOid()))
            throw new LmsServiceException("error.BOOKING_LOOKUP_FAILURE");
        // A null activity type keeps the booking's type. Otherwise the type's resource text is
        // compared case-insensitively with the stored text, so an update can't change the type.
        if (requirement.getActivityType() != null
                && !createStringFromBookingActivityType(requirement.getActivityType()).equalsIgnoreCase(booking.getActivitytype()))
            throw new LmsServiceException("error.CAT_PARAM_ACTIVITY_TYPE");
    }

    /**
     * @return the activity type's text, as the server's resources hold it
     */
    public static String createStringFromBookingActivityType(BookingActivityType type)
    {
        // Any type other than a learning event, null included, maps to the classroom text. The
        // result comes from the resource bundle, and createBookingRequirementFromBookingHelper
        // maps it back by that same text.
        if (BookingActivityType.TYPE_LEARNING_EVENT.equals(type))
            return CommonConversions.getResourceString("resources.activityType.learningEvent");
        return CommonConversions.getResourceString("resources.activityType.classroomCourse");
    }

    /**
     * Sets the booking's offering, display order and activity type when it is created, and its
     * room.
     */
    public static void setBookingDetails(BookingHelper booking, BookingRequirement requirement, int dispOrder, boolean createMode,
            UserModule userModule, ResourceModule resourceModule) throws MethodCheckException, SystemBusinessException
    {
        // The offering, display order, requirement bean and activity type are set only on create.
        // An update leaves them alone, which matches validateBookingRequirementForUpdate refusing
        // a different type.
        if (createMode)
        {
            BookingRequirementBean bookingRequirement = new BookingRequirementBean();
            booking.setBookingRequirement(bookingRequirement);
            booking.setOfferingOid(requirement.getOfferingOid());
            booking.setDispOrder(dispOrder);
            booking.setActivitytype(createStringFromBookingActivityType(requirement.getActivityType()));
        }
        // On create and on update alike, the frequency is set to 1.
        booking.setFrequency(1);
        String roomOid = requirement.getRoomOId();
        // With no room oid, the booking keeps whatever room it already has. A room is attached,
        // and marked as required, only when an oid is given.
        if (roomOid != null && roomOid.length() > 0)
        {
            RoomBean room = resourceModule.findRoomByOID(roomOid);
            booking.setRoom(room);
            booking.setRoomOid(roomOid);
            booking.setRequiresRoom(true);
        }
    }

    /**
     * @return the booking's requirement
     */
    public static BookingRequirement createBookingRequirementFromBookingHelper(BookingHelper booking)
    {
        BookingRequirement requirement = new BookingRequirement();
        requirement.setBookingOid(booking.getOid());
        requirement.setOfferingOid(booking.getOfferingOid());
        requirement.setRoomOId(booking.getRoomOid());
        // Stored text that doesn't match the learning-event resource, including null, is read as a
        // classroom course.
        if (CommonConversions.getResourceString("resources.activityType.learningEvent").equalsIgnoreCase(booking.getActivitytype()))
            requirement.setActivityType(BookingActivityType.TYPE_LEARNING_EVENT);
        else
            requirement.setActivityType(BookingActivityType.TYPE_CLASSROOM);
        return requirement;
    }

    /**
     * @return a new physical course's catalog entry, its code taken from the course
     */
    public static CatalogEntryHelper createCatalogEntryHelperFromPhysicalCourse(UserModule userModule, PhysicalCourse course, Locale locale)
            throws SystemBusinessException
    {
        CatalogEntryHelper helper = new CatalogEntryHelper();
        // The entry is always created as a course of the physical medium; only schedulability is
        // taken from the course.
        helper.setMasterOid(course.getMasterID());
        helper.setType(TYPE_COURSE);
        helper.getCatalogEntryBean().setDeliveryMedium(MEDIUM_PHYSICAL);
        helper.getCatalogEntryBean().setIsSchedulable(course.isSchedulable());
        // The course's language wins over the caller's locale. For example, course "de" with
        // locale en_US gives lang "de", and the shared setter then runs with Locale de_US, so the
        // title and description are stored under "de".
        String lang = course.getLanguage() == null ? locale.getLanguage() : course.getLanguage();
        helper.setDisplayLang(lang);
        helper.setLang(lang);
        // One language row is created, for the chosen language, and the texts set below belong to
        // it.
        CatalogEntryLangBean langBean = new CatalogEntryLangBean();
        langBean.setLang(lang);
        List langs = new ArrayList();
        langs.add(langBean);
        helper.setCatalogEntryLangs(langs);
        setCatalogEntryHelperFromPhysicalCourse(helper, course, new Locale(lang, locale.getCountry()), userModule);
        return helper;
    }

    /**
     * Stores the course's values in its catalog entry.
     */
    public static void updateCatalogEntryHelpherFromPhysicalCourse(CatalogEntryHelper helper, PhysicalCourse course, Locale locale,
            UserModule userModule) throws SystemBusinessException
    {
        // Unlike create, this uses the caller's locale as it is and never consults the course's
        // language, so the texts are stored under the locale's language.
        setCatalogEntryHelperFromPhysicalCourse(helper, course, locale, userModule);
    }

    /**
     * @throws LmsServiceException when the course's code is not its master's, or it expires after
     *             its master
     */
    public static void validatePhysicalCourseForUpdate(CatalogEntryHelper helper, PhysicalCourse course, BaseMasterHelper master)
            throws LmsServiceException
    {
        // A missing master is reported with the master oid that the catalog entry points to.
        if (master == null)
            throw new LmsServiceException("error.MASTER_RECORD_NOT_FOUND", new Object[] { helper.getMasterOid() });
        // A null code skips this check, and setCatalogEntryHelperFromPhysicalCourse then leaves
        // the entry's code unchanged.
        if (course.getCode() != null && !course.getCode().equals(master.getCode()))
            throw new LmsServiceException("error.MASTER_CAT_ENTRY_CODE_MISMATCH", new Object[] { master.getCode(), master.getOid(), course.getCode() });
        Timestamp masterExpiry = master.getExpiredate();
        // The dates are compared only when both exist. An expiry equal to the master's passes,
        // while one a day later fails.
        if (course.getExpirationDate() != null && masterExpiry != null && course.getExpirationDate().compareTo(masterExpiry) > 0)
            throw new LmsServiceException("error.MASTER_EXPIRY_DATE_EXCEEDED");
    }

    /**
     * Returns true only for an existing catalog entry of course type with the physical medium. A
     * null oid gives false without any lookup.
     */
    public static boolean isPhysicalCourse(OfferingsModule offeringsModule, String catalogEntryOid) throws LmsServiceException
    {
        return isCourseOfMedium(offeringsModule, catalogEntryOid, MEDIUM_PHYSICAL);
    }

    public static boolean isBlendedLVCCourse(OfferingsModule offeringsModule, String catalogEntryOid) throws LmsServiceException
    {
        return isCourseOfMedium(offeringsModule, catalogEntryOid, MEDIUM_BLENDED);
    }

    /**
     * Sets the offering's dates, place, enrollment limits and status, and on create its catalog
     * entry.
     */
    public static void setScheduledOfferingDetails(OfferingHelper helper, Offering offering, boolean createMode,
            ResourceModule resourceModule, Locale locale)
    {
        // Only a new offering is tied to a catalog entry; an update keeps the existing one.
        if (createMode)
            helper.setCatalogentryOid(offering.getCatalogEntryOid());
        // A null date leaves the helper's current value, so an update can send only the dates it
        // changes. Given dates are turned into Timestamps by their millisecond value.
        if (offering.getStartDate() != null)
            helper.setStartdate(new Timestamp(offering.getStartDate().getTime()));
        if (offering.getEndDate() != null)
            helper.setEnddate(new Timestamp(offering.getEndDate().getTime()));
        if (offering.getStartRegistrationPeriod() != null)
            helper.setStartRegPeriod(new Timestamp(offering.getStartRegistrationPeriod().getTime()));
        if (offering.getEndRegistrationPeriod() != null)
            helper.setEndRegPeriod(new Timestamp(offering.getEndRegistrationPeriod().getTime()));
        // Enrollment limits and status are always overwritten. A null status becomes available
        // through statusCode.
        helper.setEnrollmin(offering.getEnrollmentMinimum());
        helper.setEnrollmax(offering.getEnrollmentMaximum());
        helper.setStatus(statusCode(offering.getOfferingStatus()));
        // Each place name is stored for the locale, and only when it is given.
        if (offering.getCity() != null)
            helper.setCity(offering.getCity(), locale);
        if (offering.getState() != null)
            helper.setState(offering.getState(), locale);
        if (offering.getCountry() != null)
            helper.setCountry(offering.getCountry(), locale);
    }

    public static Offering createOfferingFromOfferingHelper(OfferingHelper helper, CalendarUIModule calendarUIModule)
            throws MethodCheckException, SystemBusinessException
    {
        Offering offering = new Offering();
        offering.setOfferingOid(helper.getOid());
        offering.setCatalogEntryOid(helper.getCatalogentryOid());
        offering.setCode(helper.getCode());
        offering.setTitle(helper.getTitle());
        offering.setDescription(helper.getDescription());
        offering.setStartDate(helper.getStartdate());
        offering.setEndDate(helper.getEnddate());
        offering.setStartRegistrationPeriod(helper.getStartRegPeriod());
        offering.setEndRegistrationPeriod(helper.getEndRegPeriod());
        offering.setEnrollmentMinimum(helper.getEnrollmin());
        offering.setEnrollmentMaximum(helper.getEnrollmax());
        offering.setCity(helper.getCity());
        offering.setState(helper.getState());
        offering.setCountry(helper.getCountry());
        offering.setStatus(helper.getStatus());
        // Maps the integer code back: 2 gives available, 1 gives draft, and any other code, such
        // as 3 or 0, gives inactive.
        offering.setOfferingStatus(helper.getStatus() == STATUS_AVAILABLE ? OfferingStatus.STATUS_AVAILABLE
                : helper.getStatus() == STATUS_DRAFT ? OfferingStatus.STATUS_DRAFT : OfferingStatus.STATUS_INACTIVE);
        offering.setDiscussionUrl(helper.getDiscussionUrl());
        offering.setDiscussionNcs(helper.getIsDiscussionNcs());
        offering.setDiscussionName(helper.getDiscussionName());
        // A calendar is shown when the offering has any entry ten years either side of now
        Calendar window = Calendar.getInstance();
        window.add(Calendar.YEAR, -10);
        Date from = window.getTime();
        // Adding 20 years to the date ten years back puts the end ten years ahead of now.
        window.add(Calendar.YEAR, 20);
        // The entries are fetched with language "en" only to be counted. This costs one calendar
        // query for each offering converted.
        offering.setCalendarAvailable(calendarUIModule.getOfferingCalendarEntries(helper.getOid(), from, window.getTime(), "en").size() > 0);
        return offering;
    }

    /**
     * @param helpers OfferingHelpers
     */
    public static Offering[] createOfferingsFromOfferingHelperList(List helpers, CalendarUIModule calendarUIModule)
            throws MethodCheckException, SystemBusinessException
    {
        // The array keeps the list's order, and an empty list gives an empty array. Each element
        // must be an OfferingHelper, or the cast throws ClassCastException.
        Offering[] offerings = new Offering[helpers.size()];
        for (int i = 0; i < offerings.length; i++)
        {
            offerings[i] = createOfferingFromOfferingHelper((OfferingHelper) helpers.get(i), calendarUIModule);
        }
        return offerings;
    }

    private static boolean isCourseOfMedium(OfferingsModule offeringsModule, String catalogEntryOid, int medium) throws LmsServiceException
    {
        try
        {
            // A null oid gives a null helper without calling the module. A null result from the
            // lookup also gives false.
            CatalogEntryHelper helper = catalogEntryOid == null ? null
                    : offeringsModule.findCatalogEntryByOid(catalogEntryOid, CatalogEntryHelper.Options.NONE);
            return helper != null && helper.getType() == TYPE_COURSE && helper.getDeliveryMedium() == medium;
        }
        catch (MethodCheckException e)
        {
            // Module failures are rethrown as LmsServiceException with the same message id,
            // keeping the original as the cause.
            throw new LmsServiceException(e.getNLSID(), e);
        }
        catch (SystemBusinessException e)
        {
            throw new LmsServiceException(e.getNLSID(), e);
        }
    }

    private static int statusCode(OfferingStatus status)
    {
        // Null, or any status not checked here, falls through to available.
        if (OfferingStatus.STATUS_DRAFT.equals(status))
            return STATUS_DRAFT;
        if (OfferingStatus.STATUS_INACTIVE.equals(status))
            return STATUS_INACTIVE;
        return STATUS_AVAILABLE;
    }

    private static void setCatalogEntryHelperFromPhysicalCourse(CatalogEntryHelper helper, PhysicalCourse course, Locale locale,
            UserModule userModule) throws SystemBusinessException
    {
        // The texts are keyed by the locale's language only, while the code is set with the whole
        // locale.
        String lang = locale.getLanguage();
        // The title is set even when it is null. The optional fields below are left unchanged when
        // they are null.
        helper.setTitle(lang, course.getTitle());
        if (course.getDescription() != null)
            helper.setDescription(lang, course.getDescription());
        if (course.getCode() != null)
            helper.setCode(course.getCode(), locale);
        // The keywords are copied into an ArrayList, because Arrays.asList returns a fixed-size
        // list.
        if (course.getKeywords() != null)
            helper.setKeywords(lang, new ArrayList(Arrays.asList(course.getKeywords())));
        if (course.getExpirationDate() != null)
            helper.setExpiredate(new Timestamp(course.getExpirationDate().getTime()));
        helper.setStatus(statusCode(course.getStatus()));
        helper.setIsForCredit(course.isForCredit());
        // A null LDAP id leaves the current contact. When the lookup returns no user, the contact
        // is cleared.
        if (course.getCourseContactLdapId() != null)
        {
            User contact = userModule.getUserByLdapId_unchecked(course.getCourseContactLdapId());
            helper.setEmailContactOid(contact == null ? null : contact.getOid());
        }
        // The enrollment limits and enrollment flags are copied without any null checks.
        helper.setEnrollmax(course.getEnrollmentMaximum());
        helper.setEnrollmin(course.getEnrollmentMinimum());
        helper.setHaswaitlist(course.isHasWaitList());
        helper.setAllowselfenrollment(course.isSelfEnrollmentAllowed());
        helper.setAllowselfunenrollment(course.isSelfUnenrollmentAllowed());
        helper.setRequiresmanagerapproval(course.isManagerApprovalRequired());
        helper.setRequiresapproverapproval(course.isApproverApprovalRequired());
        helper.setRequiresstudentoncanattendlist(course.isStudentOnCanAttendList());
    }
}
