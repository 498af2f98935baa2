/*
 * Builds the argument tables that email templates are filled from. It declares template name
 * strings and argument key strings, and provides static builders that copy fields from offerings,
 * bookings, virtual classroom sessions, catalog entries, users, instructors and enrollment counts
 * into a Hashtable. Each builder takes an existing table or null, and returns the table it filled,
 * so callers can pass one table through several builders to merge course, booking, person and
 * count data. Every write goes through putIfNotAlreadyPresent. That method only skips null keys or
 * values, so a later builder replaces any entry an earlier one wrote under the same key.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.email.template.TemplateArgument;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.model.SchedulableHelper;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.user.User;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Holds constants for commonly used email template files/arguments
 */
public class NotificationConstants {

    // Templates
    public static final String TEMPLATE_COMMAND_QUEUE_NOTIFICATION_EMAIL =
            "CommandQueueNotificationEmail";

    /**
     * Template identifiers are plain strings; the builders below never read them, so a caller
     * pairs one of these names with a table built here.
     */
    public static final String TEMPLATE_CONTENT_IMPORT_ERROR = "ContentImportError";

    public static final String TEMPLATE_CONTENT_IMPORT_STATUS = "ContentImportStatus";

    public static final String TEMPLATE_COURSE_IMPORT_CONFIRM_EMAIL =
            "CourseImportConfirmEmail";

    public static final String TEMPLATE_ERROR_HANDLER_EMAIL = "ErrorHandlerEmail";

    public static final String TEMPLATE_HELP_DESK_EMAIL = "HelpDeskEmail";

    public static final String TEMPLATE_NOTIFICATION_CERTIFICATE_CERTIFICATE_EXPIRATION = 
    	"notificationCertificateCertificateExpiration";
    
    public static final String TEMPLATE_NOTIFICATION_CERTIFICATE_CERTIFICATE_REVISED = 
    	"notificationCertificateCertificateRevised";
    
    public static final String TEMPLATE_NOTIFICATION_COURSE_COURSE_RESCHEDULED = 
    	"notificationCourseCourseRescheduled";
    
    public static final String TEMPLATE_NOTIFICATION_COURSE_DEPLOYMENT_FAILURE = 
    	"notificationCourseDeploymentFailure";
    
    public static final String TEMPLATE_NOTIFICATION_CURRICULUM_CURRICULUM_REVISED = 
    	"notificationCurriculumCurriculumRevised";
    
    public static final String TEMPLATE_NOTIFICATION_ENROLLMENT_CLASS_TOO_SMALL = 
    	"notificationEnrollmentClassTooSmall";
    
    public static final String TEMPLATE_NOTIFICATION_ENROLLMENT_ENROLL_APPROVAL_REQUEST = 
    	"notificationEnrollmentEnrollApprovalRequest";
    
    public static final String TEMPLATE_NOTIFICATION_ENROLLMENT_ENROLL_CONFIRM = 
    	"notificationEnrollmentEnrollConfirm";

    public static final String TEMPLATE_NOTIFICATION_ENROLLMENT_ENROLL_CONFIRM_DATE_ROOM =
    	"notificationEnrollmentEnrollConfirmDateRoom";

    public static final String TEMPLATE_NOTIFICATION_ENROLLMENT_ENROLL_DENIED =
        "notificationEnrollmentEnrollDenied";

    public static final String TEMPLATE_NOTIFICATION_ENROLLMENT_UNENROLL_APPROVAL_REQUEST = 
    	"notificationEnrollmentUnenrollApprovalRequest";

    public static final String TEMPLATE_NOTIFICATION_ENROLLMENT_UNENROLL_CONFIRM = 
    	"notificationEnrollmentUnenrollConfirm";

    public static final String TEMPLATE_NOTIFICATION_ENROLLMENT_UN_ENROLL_DENIED =
    	"notificationEnrollmentUnEnrollmentDenied";
    
    public static final String TEMPLATE_NOTIFICATION_INSTRUCTOR_ASSIGNED =
    	"notificationInstructorAssigned";
    
    public static final String TEMPLATE_NOTIFICATION_INSTRUCTOR_UNASSIGNED =
    	"notificationInstructorUnAssigned";
    
    public static final String TEMPLATE_NOTIFICATION_PROGRAM_CANCELLED = 
    	"notificationProgramCancelled";
    
    public static final String TEMPLATE_NOTIFICATION_OFFERING_CANCELLED = 
        "notificationOfferingCancelled";

    public static final String TEMPLATE_NOTIFICATION_CATALOGENTRY_CANCELLED = 
        "notificationCatalogEntryCancelled";
    
    public static final String TEMPLATE_NOTIFICATION_BOOKING_ADDED = 
    	"notificationBookingAdded";
    
    public static final String TEMPLATE_NOTIFICATION_BOOKING_RESCHEDULED = 
    	"notificationBookingRescheduled";
    
    public static final String TEMPLATE_NOTIFICATION_BOOKING_CANCELLED = 
    	"notificationBookingCancelled";
    
    public static final String TEMPLATE_NOTIFICATION_PROGRAM_COMPLETED = 
    	"notificationProgramCompleted";
    
    public static final String TEMPLATE_NOTIFICATION_REQUEST_ENROLLMENT_APPROVED = 
    	"notificationRequestEnrollmentApproved";
    
    public static final String TEMPLATE_NOTIFICATION_REQUEST_ENROLLMENT_DENIED = 
    	"notificationRequestEnrollmentDenied";
    
    public static final String TEMPLATE_NOTIFICATION_REQUEST_UNENROLLMENT_APPROVED = 
    	"notificationRequestUnEnrollmentApproved";
    
    public static final String TEMPLATE_NOTIFICATION_REQUEST_UNENROLLMENT_DENIED = 
    	"notificationRequestUnEnrollmentDenied";

    public static final String TEMPLATE_NOTIFICATION_REPORTS_REPORT_COMPLETED = 
    	"notificationReportsReportCompleted";

    public static final String TEMPLATE_NOTIFICATION_RESOURCES_ROOM_SETUP = 
    	"notificationResourcesRoomSetup";
    
    // template argument keys
    public static final String ARG_COURSE_NUMBER = "courseNumber";

    public static final String ARG_COURSE_NAME = "courseName";

    public static final String ARG_COURSE_DESCRIPTION = "courseDescription";
    
    public static final String ARG_OFFERING_START_DATE = "offeringStartDate";

    /**
     * Booking keys are base names: the per-booking builders append the booking index, so the first
     * booking writes "bookingTitle0", the second "bookingTitle1", and so on.
     */
    public static final String ARG_BOOKING_TITLE = "bookingTitle";

    public static final String ARG_BOOKING_DESCRIPTION = "bookingDescription";

    public static final String ARG_BOOKING_START_DATE = "bookingStartDate";

    public static final String ARG_BOOKING_START_TIME = "bookingStartTime";

    public static final String ARG_BOOKING_END_DATE = "bookingEndDate";

    public static final String ARG_BOOKING_END_TIME = "bookingEndTime";

    public static final String ARG_BOOKING_LOCATION = "bookingLocation";

    public static final String ARG_BOOKING_ROOM = "bookingRoom";

    /**
     * Label keys also carry the booking index, but every index gets the same placeholder value
     * from the ARG_LABEL_VALUE_ constants below, for example "LabelBookingTitle2" maps to
     * "{T_firstBookingTitle}".
     */
    public static final String ARG_LABEL_BOOKING_TITLE = "LabelBookingTitle";

    public static final String ARG_LABEL_BOOKING_DESCRIPTION =
        "LabelBookingDescription";

    public static final String ARG_LABEL_BOOKING_START_DATE =
        "LabelBookingStartDate";

    public static final String ARG_LABEL_BOOKING_START_TIME =
        "LabelBookingStartTime";

    public static final String ARG_LABEL_BOOKING_END_DATE =
        "LabelBookingEndDate";

    public static final String ARG_LABEL_BOOKING_END_TIME =
        "LabelBookingEndTime";

    public static final String ARG_LABEL_BOOKING_LOCATION =
        "LabelBookingLocation";

    public static final String ARG_LABEL_BOOKING_ROOM = "LabelBookingRoom";

    /**
     * These brace-wrapped tokens are stored as values, not keys, so whatever expands them sees the
     * same token for every booking index.
     */
    public static final String ARG_LABEL_VALUE_BOOKING_TITLE =
        "{T_firstBookingTitle}";

    public static final String ARG_LABEL_VALUE_BOOKING_DESCRIPTION =
        "{T_firstBookingDescription}";

    public static final String ARG_LABEL_VALUE_BOOKING_START_DATE =
        "{T_firstBookingStartDate}";

    public static final String ARG_LABEL_VALUE_BOOKING_START_TIME =
        "{T_firstBookingStartTime}";

    public static final String ARG_LABEL_VALUE_BOOKING_END_DATE =
        "{T_firstBookingEndDate}";

    public static final String ARG_LABEL_VALUE_BOOKING_END_TIME =
        "{T_firstBookingEndTime}";

    public static final String ARG_LABEL_VALUE_BOOKING_LOCATION =
        "{T_firstBookingLocation}";

    public static final String ARG_LABEL_VALUE_BOOKING_ROOM =
        "{T_firstBookingRoom}";

    /**
     * Parallel to ARG_CUSTOMFIELD_VALUES: slot n of each array names the key pair for the custom
     * field at list position n. The ten entries cap how many custom fields
     * getCatalogEntryDetailArguments can export.
     */
    public static final String[] ARG_CUSTOMFIELD_NAMES = { "cfName0", "cfName1",
            "cfName2", "cfName3", "cfName4", "cfName5", "cfName6", "cfName7",
            "cfName8", "cfName9" };

    public static final String[] ARG_CUSTOMFIELD_VALUES = { "cfVal0", "cfVal1",
            "cfVal2", "cfVal3", "cfVal4", "cfVal5", "cfVal6", "cfVal7",
            "cfVal8", "cfVal9" };

    /**
     * Person and enrollment keys have no index suffix, so each table holds at most one student,
     * approver, instructor and count pair.
     */
    public static final String ARG_STUDENT_NAME = "studentName";
    public static final String ARG_APPROVER_NAME = "approverName";
	public static final String ARG_INSTRUCTOR_NAME = "instructorName";
    public static final String ARG_INTRO_TEXT = "introText";
    public static final String ARG_MIN_ENROLLMENT = "minEnrollment";
    public static final String ARG_CUR_ENROLLMENT = "curEnrollment"; 
    
    /**
     * Prepares the Hashtable to be used by the Template methods, populating the
     * default course/enrollment/booking/location fields from an OfferingHelper
     * and its bookings
     */
    public static Hashtable getOfferingDetailArguments(OfferingHelper oh, 
            										   boolean addBookings) {
    	// Passing null for values makes the full overload allocate a fresh table.
    	return getOfferingDetailArguments(oh, null, addBookings);
    }

    /**
     * Prepares the Hashtable to be used by the Template methods, populating the
     * default course/enrollment/booking/location fields from an OfferingHelper
     * and its bookings
     */
    public static Hashtable getOfferingDetailArguments(OfferingHelper oh,
    												   Hashtable values,
                          							   boolean addBookings) {
    	// Defaults statusIsBooked to false, so virtual session locations use the student URL.
    	return getOfferingDetailArguments(oh, values, addBookings, false);
    }

    /**
     * Prepares the Hashtable to be used by the Template methods, populating the
     * default course/enrollment/booking/location fields from an OfferingHelper
     * and its bookings
     */
    public static Hashtable getOfferingDetailArguments(OfferingHelper oh,
													   Hashtable values,
			  										   boolean addBookings,
													   boolean statusIsBooked) {
        // A null table is replaced with a new one; the caller only sees that table through the
        // return value.
        if (values == null) {
            values = new Hashtable();
        }
        
        // Course keys are written before any bookings, so a caller-supplied table with the same
        // keys is overwritten by the offering's title, code and description when those are
        // non-null.
        putIfNotAlreadyPresent(ARG_COURSE_NAME, oh.getTitle(), values);
        putIfNotAlreadyPresent(ARG_COURSE_NUMBER, oh.getCode(), values);
        putIfNotAlreadyPresent(ARG_COURSE_DESCRIPTION, oh.getDescription(), values);

        // The offering must have a start date, because getTime is called on it directly; the
        // Timestamp is copied into a plain Date before wrapping.
        Timestamp startDate = oh.getStartdate();
        // The last constructor argument, 1, is the same one used for the booking date entries; the
        // time entries use 2.
        TemplateArgument startDateArg = new TemplateArgument(new Date(
                startDate.getTime()), ARG_OFFERING_START_DATE, 1);
        putIfNotAlreadyPresent(ARG_OFFERING_START_DATE, startDateArg, values);
        // When addBookings is false, only course and offering start date keys are added, and no
        // indexed booking keys exist in the result.
        if (addBookings) {
            // Iterate over Offering's virtual classroom sessions
            List vcbookings = oh.getLVCSessionHelpers();
            // One counter runs across both loops, so virtual sessions take the low indexes and
            // bookings continue after them. With two sessions and one booking, the sessions write
            // suffixes 0 and 1 and the booking writes suffix 2.
            int i = 0;
            for (Iterator iter = vcbookings.iterator(); iter.hasNext();) {
                VCSessionHelper vch = (VCSessionHelper) iter.next();
                // The returned table is the one passed in, so reassigning values keeps the same
                // table across iterations.
                values = getVcSessionDetailArguments(vch, values, statusIsBooked, i++);
            }
            
            // Iterate over Offering's Bookings
            List bookings = oh.getBookingHelpers();
            // Bookings go through getBookingDetailArguments, which adds room keys; virtual
            // sessions above do not get room keys.
            for (Iterator iter = bookings.iterator(); iter.hasNext();) {
                BookingHelper b = (BookingHelper) iter.next();
                values = getBookingDetailArguments(b, values, i++);
            }
        }
        return values;
    }

    
    
    /**
     * Uses index 0, so the keys written are "bookingTitle0" and so on. A second call on the same
     * table overwrites those entries instead of adding a new index.
     */
    public static Hashtable getVcSessionDetailArguments(VCSessionHelper vsh, 
            											Hashtable values, 
			  											boolean statusIsBooked) {
    	return getVcSessionDetailArguments(vsh, values, statusIsBooked, 0);
    }


    /**
     * Prepares the Hashtable to be used by the Template methods, populating the
     * default booking/location fields from an VCSessionHelper
     * 
     * @param vsh
     * @param values
     */
    public static Hashtable getVcSessionDetailArguments(VCSessionHelper vsh, 
            											Hashtable values, 
            											boolean statusIsBooked,
             											int i) {
        // Same null handling as the other builders: a fresh table is created and returned.
        if (values == null) {
            values = new Hashtable();
        }

        // Populate booking argument
    	String name = vsh.getCalendarTitle();
    	
    	// The title comes from getCalendarTitle rather than getTitle, unlike
    	// getBookingDetailArguments. A null title leaves the title key absent while its label key
    	// is still written.
    	putIfNotAlreadyPresent(ARG_BOOKING_TITLE + i, name, values);
        putIfNotAlreadyPresent(ARG_LABEL_BOOKING_TITLE + i, 
                				ARG_LABEL_VALUE_BOOKING_TITLE, values);
        String bookingDescription = vsh.getDescription();
        putIfNotAlreadyPresent(
                ARG_BOOKING_DESCRIPTION + i, bookingDescription, values);
        putIfNotAlreadyPresent(
                ARG_LABEL_BOOKING_DESCRIPTION + i, 
                ARG_LABEL_VALUE_BOOKING_DESCRIPTION, values);
        // Both the date and time entries for one end share the same Date object; only the key and
        // the last constructor argument differ.
        Date bookingStartDate = vsh.getStartTime();
        Date bookingEndDate = vsh.getEndTime();
        // A null start time still yields a non-null TemplateArgument, so the key is written
        // whatever the session returns.
        TemplateArgument bookingStartDateArg = new TemplateArgument(
        		bookingStartDate, 
        		ARG_BOOKING_START_DATE + i, 
        		1);
        putIfNotAlreadyPresent(ARG_BOOKING_START_DATE + i, 
                bookingStartDateArg, values);
        putIfNotAlreadyPresent(ARG_LABEL_BOOKING_START_DATE + i,
                ARG_LABEL_VALUE_BOOKING_START_DATE, values);
        TemplateArgument bookingStartTimeArg = new TemplateArgument(
        		bookingStartDate, 
        		ARG_BOOKING_START_TIME + i, 
        		2);
        putIfNotAlreadyPresent(ARG_BOOKING_START_TIME + i,
                bookingStartTimeArg, values);
        putIfNotAlreadyPresent(ARG_LABEL_BOOKING_START_TIME + i,
                ARG_LABEL_VALUE_BOOKING_START_TIME, values);
        TemplateArgument bookingEndDateArg = new TemplateArgument(
        		bookingEndDate, 
        		ARG_BOOKING_END_DATE + i, 
        		1);
        putIfNotAlreadyPresent(ARG_BOOKING_END_DATE + i, bookingEndDateArg, values);
        putIfNotAlreadyPresent(ARG_LABEL_BOOKING_END_DATE + i,
                ARG_LABEL_VALUE_BOOKING_END_DATE, values);
        TemplateArgument bookingEndTimeArg = new TemplateArgument(
        		bookingEndDate, 
        		ARG_BOOKING_END_TIME + i, 
        		2);
        putIfNotAlreadyPresent(ARG_BOOKING_END_TIME + i, bookingEndTimeArg, values);
        putIfNotAlreadyPresent(ARG_LABEL_BOOKING_END_TIME + i,
                ARG_LABEL_VALUE_BOOKING_END_TIME, values);
        String bookingLocationName = null;
        // statusIsBooked selects the URL stored as the location: the instructor URL when true,
        // otherwise the student URL. A null URL leaves the location key unwritten, but its label
        // key is still added.
        if (statusIsBooked) {
        	// instructor URL when the status is booked
        	bookingLocationName = vsh.getInstructorUrl();
        } else {
        	// student URL otherwise
        	bookingLocationName = vsh.getStudentUrl();
        }
        putIfNotAlreadyPresent(ARG_BOOKING_LOCATION + i, bookingLocationName, values);
        putIfNotAlreadyPresent(ARG_LABEL_BOOKING_LOCATION + i,
                ARG_LABEL_VALUE_BOOKING_LOCATION, values);
        
        // Room and room-label keys are never written here, so templates reading bookingRoomN find
        // nothing for virtual sessions built by this method.
        return values;
    }
    

    /**
     * Uses index 0, as the three-argument virtual session overload does, so single-booking
     * templates read the 0-suffixed keys.
     */
    public static Hashtable getBookingDetailArguments(SchedulableHelper sh, 
            										  Hashtable values) {
    	return getBookingDetailArguments(sh, values, 0);
    }


    /**
     * Prepares the Hashtable to be used by the Template methods, populating the
     * default booking/location fields from an BookingHelper or VCsession 
     * SchedulableHelper
     * 
     * @param sh
     * @param values
     */
    public static Hashtable getBookingDetailArguments(SchedulableHelper sh, 
            										  Hashtable values, 
            										  int i) {
        // A null table is replaced with a new one, which is returned.
        if (values == null) {
            values = new Hashtable();
        }

        // The dates stay null when sh is neither a BookingHelper nor a VCSessionHelper; the date
        // entries are then still written, wrapping null.
        Date startDate = null;
        Date endDate = null;
        
        // Populate booking argument
        String bookingLocationName = "";
        String bookingRoomName = "";
        // Dates, location and room come from the concrete type, while title, description and the
        // two time entries use the SchedulableHelper methods common to both.
        if (sh instanceof BookingHelper) {
        	BookingHelper bh = (BookingHelper)sh;
            startDate = bh.getStartDate();
            endDate = bh.getEndDate();
            LocationBean location = bh.getLocation();
            
            // A booking without a location keeps the empty-string location rather than skipping
            // the key.
            if(location != null) {
	            bookingLocationName = location.getName();
	        }
            RoomBean room = bh.getRoom();
            if(room != null) {
                bookingRoomName = room.getName();
            }
        } else if (sh instanceof VCSessionHelper) {
        	VCSessionHelper vch = (VCSessionHelper)sh;
            startDate = vch.getStartTime();
            endDate = vch.getEndTime();
            // A virtual session passed through this method gets the fixed location "LVC" and an
            // empty room, not the instructor or student URL that getVcSessionDetailArguments uses.
            bookingLocationName = "LVC";
        }
        
        // A null title or description leaves that indexed key unset, while its label key is still
        // written.
        String title = sh.getTitle();
        putIfNotAlreadyPresent(ARG_BOOKING_TITLE + i, title, values);
        putIfNotAlreadyPresent(ARG_LABEL_BOOKING_TITLE + i, 
                				ARG_LABEL_VALUE_BOOKING_TITLE, values);
        String bookingDescription = sh.getDescription();
        putIfNotAlreadyPresent(
                ARG_BOOKING_DESCRIPTION + i, bookingDescription, values);
        putIfNotAlreadyPresent(
                ARG_LABEL_BOOKING_DESCRIPTION + i, 
                ARG_LABEL_VALUE_BOOKING_DESCRIPTION, values);
        // The date entries use the subtype's start and end dates from above, but the time entries
        // below call sh.getStartTime and sh.getEndTime directly.
        TemplateArgument bookingStartDateArg = new TemplateArgument(
        		startDate, 
        		ARG_BOOKING_START_DATE + i, 
        		1);
        putIfNotAlreadyPresent(ARG_BOOKING_START_DATE + i, 
                bookingStartDateArg, values);
        putIfNotAlreadyPresent(ARG_LABEL_BOOKING_START_DATE + i,
                ARG_LABEL_VALUE_BOOKING_START_DATE, values);
        // The time entry reads sh.getStartTime, so for a BookingHelper the date and time entries
        // may wrap different Date objects.
        TemplateArgument bookingStartTimeArg = new TemplateArgument(
        		sh.getStartTime(), 
        		ARG_BOOKING_START_TIME + i, 
        		2);
        putIfNotAlreadyPresent(ARG_BOOKING_START_TIME + i,
                bookingStartTimeArg, values);
        putIfNotAlreadyPresent(ARG_LABEL_BOOKING_START_TIME + i,
                ARG_LABEL_VALUE_BOOKING_START_TIME, values);
        TemplateArgument bookingEndDateArg = new TemplateArgument(
        		endDate, 
        		ARG_BOOKING_END_DATE + i, 
        		1);
        putIfNotAlreadyPresent(ARG_BOOKING_END_DATE + i, bookingEndDateArg, values);
        putIfNotAlreadyPresent(ARG_LABEL_BOOKING_END_DATE + i,
                ARG_LABEL_VALUE_BOOKING_END_DATE, values);
        TemplateArgument bookingEndTimeArg = new TemplateArgument(
        		sh.getEndTime(), 
        		ARG_BOOKING_END_TIME + i, 
        		2);
        putIfNotAlreadyPresent(ARG_BOOKING_END_TIME + i, bookingEndTimeArg, values);
        putIfNotAlreadyPresent(ARG_LABEL_BOOKING_END_TIME + i,
                ARG_LABEL_VALUE_BOOKING_END_TIME, values);
        // Location and room are written last; both are always present because of the empty-string
        // defaults.
        putIfNotAlreadyPresent(ARG_BOOKING_LOCATION + i, bookingLocationName, values);
        putIfNotAlreadyPresent(ARG_LABEL_BOOKING_LOCATION + i,
                ARG_LABEL_VALUE_BOOKING_LOCATION, values);
        putIfNotAlreadyPresent(ARG_BOOKING_ROOM + i, bookingRoomName, values);
        putIfNotAlreadyPresent(ARG_LABEL_BOOKING_ROOM + i,
                ARG_LABEL_VALUE_BOOKING_ROOM, values);
        

        return values;
    }

    /**
     * Prepares the Hashtable to be used by the Template methods, populating the
     * default program fields from a CatalogEntryHelper
     * 
     * @param ceh
     */
    public static Hashtable getCatalogEntryDetailArguments(
            CatalogEntryHelper ceh) {
    	// Starts from a fresh table.
    	return getCatalogEntryDetailArguments(ceh, null);
    }



    /**
     * Prepares the Hashtable to be used by the Template methods, populating the
     * default program fields from a CatalogEntryHelper
     * 
     * @param ceh
     * @param values
     */
    public static Hashtable getCatalogEntryDetailArguments(
            CatalogEntryHelper ceh, Hashtable values) {
        // A null table is replaced with a new one, which is returned.
        if (values == null) {
            values = new Hashtable();
        }

        // Populate course
        putIfNotAlreadyPresent(ARG_COURSE_NAME, ceh.getTitle(), values);
        putIfNotAlreadyPresent(ARG_COURSE_NUMBER, ceh.getCode(), values);
        putIfNotAlreadyPresent(
                ARG_COURSE_DESCRIPTION, ceh.getDescription(), values);

        // Populate custom fields
        List customfields = ceh.getCustomFields();
        // Stops at whichever is smaller, the list size or the ten key slots; a catalog entry with
        // twelve custom fields exports only the first ten.
        for (int i = 0; (i < customfields.size()
                && i < ARG_CUSTOMFIELD_NAMES.length); i++) {
            // The loop index is both the list position and the key slot, so a skipped field leaves
            // a gap. If field 1 has a null value, cfName1 and cfVal1 stay unset and field 2 still
            // goes to cfName2 and cfVal2.
            CustomFieldHelper cf = (CustomFieldHelper) customfields.get(i);
            String name = cf.getName();
            String val = cf.getVal();

            // Only pre-populate if there's an actual value
            if (val != null) {
                // A field with a value but a null name gets its cfValN entry while cfNameN stays
                // unset.
                putIfNotAlreadyPresent(ARG_CUSTOMFIELD_NAMES[i], name, values);
                putIfNotAlreadyPresent(ARG_CUSTOMFIELD_VALUES[i], val, values);
            }
        }

        return values;
    }

    /**
     * Prepares the Hashtable to be used by the Template methods, populating the
     * default student fields from a User
     * 
     * @param user
     */
    public static Hashtable getUserDetailArguments(User user) {
        // Starts from a fresh table.
        return getUserDetailArguments(user, null);
    }

    
    /**
     * Prepares the Hashtable to be used by the Template methods, populating the
     * default student fields from a User
     * 
     * @param user
     * @param values
     */
    public static Hashtable getUserDetailArguments(User user, Hashtable values) {
        // A null table is replaced with a new one, which is returned.
        if (values == null) {
            values = new Hashtable();
        }

        // The user's display name goes under the student key; a null display name adds nothing.
        putIfNotAlreadyPresent(ARG_STUDENT_NAME, user.getDisplayName(), values);
        return values;
    }
    
    /**
     * Prepares the Hashtable to be used by the Template methods, populating the
     * default approver fields from a User
     * 
     * @param approver
     * @param values
     */
    public static Hashtable 
    	getApproverDetailArguments(User approver, Hashtable values) {
        // A null table is replaced with a new one, which is returned.
        if (values == null) {
            values = new Hashtable();
        }
        // A null display name adds nothing, so the table may lack approverName.
        putIfNotAlreadyPresent(ARG_APPROVER_NAME, approver.getDisplayName(), values);
        return values;
    }

    /**
     * Prepares the Hashtable to be used by the Template methods, populating the
     * default instructor fields
     * 
     * @param instructor
     * @param values
     */
    public static Hashtable 
		getInstructorDetailArguments(InstructorBean instructor, Hashtable values) {

    	// A null table is replaced with a new one, which is returned.
    	if (values == null) {
            values = new Hashtable();
        }
    	
        // Only the display name is exported; a null name adds nothing.
        putIfNotAlreadyPresent(ARG_INSTRUCTOR_NAME, instructor.getDisplayName(), values);
        return values;
    }
    
    /**
     * Prepares the Hashtable to be used by the Template methods, populating the
     * current/minimum enrollment arguments to send with an email template
     * @param offering the offering whose minimum enrollment is used
     * @param curEnrollment the current number of enrollments for the offering
     */
	public static Hashtable 
		getEnrollmentDetailArguments(OfferingHelper offering, int curEnrollment, Hashtable values) {
		// A null table is replaced with a new one, which is returned.
		if (values == null){
			values = new Hashtable();
		}
		// Both counts are stored as strings, so a minimum of 5 and a current count of 3 become "5"
		// and "3". Because String.valueOf never returns null, both keys are always written.
		putIfNotAlreadyPresent(ARG_MIN_ENROLLMENT, String.valueOf(offering.getEnrollmin()), values);
		putIfNotAlreadyPresent(ARG_CUR_ENROLLMENT, String.valueOf(curEnrollment), values);
		return values;
	}
    
    /**
     * Checks to see if there is both a key and a value before putting or attempting to
     * replace in the Hashtable
     */
    private static void putIfNotAlreadyPresent(Object key, 
    										   Object value, 
    										   Hashtable table) {
    	// Hashtable rejects null keys and values with NullPointerException, so this guard turns a
    	// missing value into "leave the entry as it was". Any existing entry under a non-null key
    	// is replaced by put.
    	if( key != null && value != null ) {
       		table.put(key, value);
    	}
    }

}
