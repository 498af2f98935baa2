/*
 * Defines string keys that address settings. Each key is either a bare element path, such as
 * "mail" or "ldap/searching", or that path followed by '@' and an attribute name. The keys are
 * grouped by area: help, e-mail, database, logging, user preferences, rostering, LDAP, e-mail
 * scheduling, error mail, notifications, help desk, knowledge management and download. Where a
 * group has a _TAG constant, the text before '@' in each of its keys repeats that value. As
 * interface fields they are implicitly public, static and final, and SettingsModuleImpl implements
 * this interface, so it can use them unqualified.
 */
package com.ibm.workplace.elearn.module;

/**
 * Resource file name and setting tag paths used by the Settings Module.
 */
public interface SettingsModuleConstants
{
    //
    // The file containing all of the resource keys and values for this module/package.
    //
    String MESSAGE_FILE_NAME =
            "com.ibm.workplace.elearn.module.SettingsModuleResources";

    //
    // The individual tag names (and their values) that will be used
    // throughout this module impl.  Here we have specific help info.
    //
    String XPATH_HELP_TAG = "help";
    String XPATH_HELP_PATH = "help@path";

    //
    // E-mail settings
    //
    String XPATH_EMAIL_TAG = "mail";

    /**
     * Every key in this group starts with "mail", the value of XPATH_EMAIL_TAG, so renaming that
     * element means changing all seven strings together.
     */
    String XPATH_EMAIL_SERVER = "mail@email_server";
    String XPATH_EMAIL_SECONDARY_SERVER = "mail@email_secondary_server";
    String XPATH_EMAIL_RETRY_COUNT = "mail@email_retry_count";
    String XPATH_EMAIL_TIMEOUT = "mail@email_timeout_secs";
    String XPATH_EMAIL_THREADCOUNT = "mail@email_mailerthread_count";
    String XPATH_EMAIL_ENABLE = "mail@email_enable";

    //
    // Database settings
    //
    String XPATH_DB_TAG = "persistencemanager";

    /**
     * The only attribute key under the persistencemanager element in this interface.
     */
    String XPATH_DB_MAXRECS = "persistencemanager@maximumRecordsPerPageIterator";

    //
    // Log information (and more importantly, the file names) are stored here.
    //
    String XPATH_LOG_TAG = "log";
    /**
     * Every logging key from here through the tracking group is an attribute of this one "log"
     * element; the groups differ only in the attribute prefix (app_, db_, email_, trc_,
     * tracking_).
     */
    String XPATH_LOG_PATH = "log@log_file_path";

    //
    // App log variables
    //
    String XPATH_APP_FILE = "log@app_file";
    /**
     * The app_ group uses nine attribute suffixes: file, level, to_console, max_size, name_trunc
     * and four layout keys; the db_, email_ and tracking_ groups repeat the same nine with their
     * own prefix.
     */
    String XPATH_APP_LEVEL = "log@app_level";
    String XPATH_APP_TO_CONSOLE = "log@app_to_console";
    String XPATH_APP_MAX_SIZE = "log@app_max_size";
    String XPATH_APP_NAME_TRUNC = "log@app_name_trunc";
    String XPATH_APP_LAYOUT_DATE = "log@app_layout_date";
    String XPATH_APP_LAYOUT_LEVEL = "log@app_layout_level";
    String XPATH_APP_LAYOUT_NAME = "log@app_layout_name";
    String XPATH_APP_LAYOUT_THREAD = "log@app_layout_thread";

    //
    // Database log variables
    //
    String XPATH_DB_FILE = "log@db_file";
    /**
     * Same nine suffixes as the app_ group, with the db_ prefix.
     */
    String XPATH_DB_LEVEL = "log@db_level";
    String XPATH_DB_TO_CONSOLE = "log@db_to_console";
    String XPATH_DB_MAX_SIZE = "log@db_max_size";
    String XPATH_DB_NAME_TRUNC = "log@db_name_trunc";
    String XPATH_DB_LAYOUT_DATE = "log@db_layout_date";
    String XPATH_DB_LAYOUT_LEVEL = "log@db_layout_level";
    String XPATH_DB_LAYOUT_NAME = "log@db_layout_name";
    String XPATH_DB_LAYOUT_THREAD = "log@db_layout_thread";

    //
    // Email log variables
    //
    String XPATH_EMAIL_FILE = "log@email_file";
    /**
     * These e-mail log keys are attributes of the "log" element, not of the "mail" element used by
     * XPATH_EMAIL_SERVER and its neighbours, even though both sets of names start with
     * XPATH_EMAIL_.
     */
    String XPATH_EMAIL_LEVEL = "log@email_level";
    String XPATH_EMAIL_TO_CONSOLE = "log@email_to_console";
    String XPATH_EMAIL_MAX_SIZE = "log@email_max_size";
    String XPATH_EMAIL_NAME_TRUNC = "log@email_name_trunc";
    String XPATH_EMAIL_LAYOUT_DATE = "log@email_layout_date";
    String XPATH_EMAIL_LAYOUT_LEVEL = "log@email_layout_level";
    String XPATH_EMAIL_LAYOUT_NAME = "log@email_layout_name";
    String XPATH_EMAIL_LAYOUT_THREAD = "log@email_layout_thread";

    //
    // Trc log variables
    //
    String XPATH_TRC_FILE = "log@trc_file";

    /**
     * The trc_ group differs from the other log groups: it has no level or layout_level key, and
     * it adds trc_enable.
     */
    String XPATH_TRC_TO_CONSOLE = "log@trc_to_console";

    String XPATH_TRC_MAX_SIZE = "log@trc_max_size";

    String XPATH_TRC_NAME_TRUNC = "log@trc_name_trunc";

    String XPATH_TRC_ENABLE = "log@trc_enable";

    String XPATH_TRC_LAYOUT_DATE = "log@trc_layout_date";

    String XPATH_TRC_LAYOUT_NAME = "log@trc_layout_name";

    String XPATH_TRC_LAYOUT_THREAD = "log@trc_layout_thread";

    //
    // Tracking log variables
    //
    String XPATH_TRACKING_FILE = "log@tracking_file";
    /**
     * The tracking_ prefix carries all nine suffixes of the app_ group.
     */
    String XPATH_TRACKING_LEVEL= "log@tracking_level";
    String XPATH_TRACKING_TO_CONSOLE = "log@tracking_to_console";
    String XPATH_TRACKING_MAX_SIZE = "log@tracking_max_size";
    String XPATH_TRACKING_NAME_TRUNC = "log@tracking_name_trunc";
    String XPATH_TRACKING_LAYOUT_DATE = "log@tracking_layout_date";
    String XPATH_TRACKING_LAYOUT_LEVEL = "log@tracking_layout_level";
    String XPATH_TRACKING_LAYOUT_NAME = "log@tracking_layout_name";
    String XPATH_TRACKING_LAYOUT_THREAD = "log@tracking_layout_thread";

    //
    // User settings.
    //
    String XPATH_USER_TAG = "preferences";
    /**
     * All ten keys here are attributes of the "preferences" element named by XPATH_USER_TAG.
     */
    String XPATH_USER_RECS = "preferences@recordPerPage";
    String XPATH_USER_TIPS = "preferences@tooltips";
    String XPATH_USER_ZONE = "preferences@timezone";
    String XPATH_USER_LANG = "preferences@language";
    String XPATH_USER_LOC = "preferences@locale";
    String XPATH_USER_STATE = "preferences@calendarState";
    String XPATH_USER_PRIM = "preferences@primaryCalendar";
    String XPATH_USER_SEC = "preferences@secondaryCalendar";
    String XPATH_USER_PICK = "preferences@datepickerCalendar";
    String XPATH_USER_FIRSTDAY = "preferences@firstDayOfWeek";

    //
    // AutomaticRostering settings
    //
    String XPATH_AUTOROSTER_TAG = "user/automaticRostering";
    /**
     * The element path contains a slash, so automaticRostering is a child of a "user" element, and
     * the attribute follows the full path.
     */
    String XPATH_AUTOROSTER_TYPE = "user/automaticRostering@type";
    String XPATH_AUTOROSTER_MATCH = "user/automaticRostering@match";

    //
    // LDAP settings
    //
    String XPATH_LDAP_TAG = "ldap/searching";
    /**
     * Keys on the "searching" child of "ldap"; each key repeats the full element path before '@'.
     */
    String XPATH_LDAP_RECS = "ldap/searching@maxResultCount";
    String XPATH_LDAP_TIMEOUT = "ldap/searching@timeout";
    String XPATH_LDAP_GLOBAL_PARTITION_ATT = "ldap/searching@globalPartition";

    //
    // Email scheduler settings
    //
    String XPATH_ESCHED_TAG = "emailscheduler";
    /**
     * Constant names and attribute names differ here. XPATH_ESCHED_PERIOD holds
     * scheduledMsgTaskRepeatPeriod while XPATH_ESCHED_REPEAT holds incompleteMsgTaskRepeatPeriod,
     * so match by string when editing.
     */
    String XPATH_ESCHED_MAX = "emailscheduler@maximumMessageCount";
    String XPATH_ESCHED_PERIOD = "emailscheduler@scheduledMsgTaskRepeatPeriod";
    String XPATH_ESCHED_REPEAT = "emailscheduler@incompleteMsgTaskRepeatPeriod";
    String XPATH_ESCHED_TIMEOUT = "emailscheduler@incompleteMsgTaskElapsedTime";

    //
    // Error email settings
    //
    String XPATH_ERROR_PRIMARY_TAG = "errorhandler";
    /**
     * This group has two levels. XPATH_ERROR_PRIMARY_TAG names the outer errorhandler element, and
     * XPATH_ERROR_TAG names its email child, which carries the three attributes below.
     */
    String XPATH_ERROR_TAG = "errorhandler/email";
    String XPATH_ERROR_TO = "errorhandler/email@toAddress";
    String XPATH_ERROR_FROM = "errorhandler/email@fromAddress";
    String XPATH_ERROR_TYPE = "errorhandler/email@messageType";

    //
    // Global notifications settings
    //
    String XPATH_NOT_GENERAL_EMAIL_TAG = "notification@enableEmail";
    /**
     * These keys sit directly on the "notification" element. Despite the _TAG suffix, each value
     * includes an attribute after '@', and no constant here names the bare notification element.
     */
    String XPATH_NOT_GENERAL_INBOX_TAG = "notification@enableInbox";
    String XPATH_NOT_GLOBAL_FROM_ADDR_TAG =
            "notification@defaultFromEmailAddress";
    String XPATH_NOT_GLOBAL_FROM_NAME_TAG =
            "notification@defaultFromCommonName";
    String XPATH_NOT_SEND_ALL_FROM_DEFAULT_TAG =
            "notification@sendAllFromDefault";

    //
    // Enrollment notifications
    //
    String XPATH_NOT_ENROLL_TAG = "notification/enrollment";
    /**
     * Enrollment keys come in Email/Inbox pairs, one pair per event, on the
     * notification/enrollment child. The resource, reports, calendar, course, certificate and
     * curriculum groups use the same pairing.
     */
    String XPATH_NOT_ENROLL_ENROLLEMAIL = "notification/enrollment@enrollEmail";
    String XPATH_NOT_ENROLL_ENROLLINBOX = "notification/enrollment@enrollInbox";
    String XPATH_NOT_ENROLL_UNENROLLEMAIL =
            "notification/enrollment@unEnrollEmail";
    String XPATH_NOT_ENROLL_UNENROLLINBOX =
            "notification/enrollment@unEnrollInbox";
    String XPATH_NOT_ENROLL_NOTFULLEMAIL =
            "notification/enrollment@notFullEmail";
    String XPATH_NOT_ENROLL_NOTFULLINBOX =
            "notification/enrollment@notFullInbox";
    String XPATH_NOT_ENROLL_DENIEDEMAIL =
            "notification/enrollment@deniedEmail";
    String XPATH_NOT_ENROLL_DENIEDINBOX = "notification/enrollment@deniedInbox";
    String XPATH_NOT_ENROLL_APPRREQEMAIL =
            "notification/enrollment@appovalRequestEmail";
    String XPATH_NOT_ENROLL_APPRREQINBOX =
            "notification/enrollment@appovalRequestInbox";
    String XPATH_NOT_ENROLL_UNENROLLAPPRREQEMAIL =
            "notification/enrollment@unenrollAppovalRequestEmail";
    String XPATH_NOT_ENROLL_UNENROLLAPPRREQINBOX =
            "notification/enrollment@unenrollAppovalRequestInbox";

    //
    // Facility Notification Settings
    //
    String XPATH_NOT_RESOURCE_TAG = "notification/resource";
    String XPATH_NOT_RESOURCE_SETUP_EMAIL =
            "notification/resource@roomSetupEmail";
    String XPATH_NOT_RESOURCE_SETUP_INBOX =
            "notification/resource@roomSetupInbox";

    //
    // Report Notification Settings
    //
    String XPATH_NOT_REPORTS_TAG = "notification/reports";
    String XPATH_NOT_REPORTS_EMAIL = "notification/reports@reportEmail";
    String XPATH_NOT_REPORTS_INBOX = "notification/reports@reportInbox";


    //
    // Calendar Notification Settings
    //
    String XPATH_NOT_CALENDAR_TAG = "notification/calendar"; 
	String XPATH_NOT_CALENDER_EVENT_EMAIL = "notification/calendar@eventEmail"; 
	String XPATH_NOT_CALENDER_EVENT_INBOX = "notification/calendar@eventInbox"; 
	
    //
    // HELPDESK
    //
    String XPATH_HELPDESK_TAG = "helpdesk";
	/**
	 * The help desk keys are attributes of a top-level helpdesk element, not of notification. Like
	 * the errorhandler/email keys, they pair an address attribute with messageType.
	 */
	String XPATH_HELPDESK_EMAIL = "helpdesk@toEmailAddress";
	String XPATH_HELPDESK_EMAILTYPE = "helpdesk@messageType";


	
    //
    // Course Notification Settings
    //
    String XPATH_NOT_COURSES_TAG = "notification/courses";
    /**
     * Course keys form Email/Inbox pairs for three events: cancel, resched and deployFail.
     */
    String XPATH_NOT_COURSES_CANCEL_EMAIL =
            "notification/courses@cancelEmail";
    String XPATH_NOT_COURSES_CANCEL_INBOX =
            "notification/courses@cancelInbox";
    String XPATH_NOT_COURSES_RESCHED_EMAIL =
            "notification/courses@reschedEmail";
    String XPATH_NOT_COURSES_RESCHED_INBOX =
            "notification/courses@reschedInbox";
    String XPATH_NOT_COURSES_DEPLOYFAIL_EMAIL =
            "notification/courses@deployFailEmail";
    String XPATH_NOT_COURSES_DEPLOYFAIL_INBOX =
            "notification/courses@deployFailInbox";

    //
    // Certificate Notification Settings
    //
    String XPATH_NOT_CERTIFICATE_TAG = "notification/certificate";
    /**
     * Certificate keys: six Email/Inbox pairs (certCritApprove plus five certProg events),
     * followed by three reminder keys.
     */
    String XPATH_NOT_CERTIFICATE_CRITAPPROVALEMAIL =
            "notification/certificate@certCritApproveEmail";
    String XPATH_NOT_CERTIFICATE_CRITAPPROVALINBOX =
            "notification/certificate@certCritApproveInbox";
    String XPATH_NOT_CERTIFICATE_CANCELEMAIL =
            "notification/certificate@certProgCancelEmail";
    String XPATH_NOT_CERTIFICATE_CANCELINBOX =
            "notification/certificate@certProgCancelInbox";
    String XPATH_NOT_CERTIFICATE_CHANGEDEMAIL =
            "notification/certificate@certProgChangedEmail";
    String XPATH_NOT_CERTIFICATE_CHANGEDINBOX =
            "notification/certificate@certProgChangedInbox";
    String XPATH_NOT_CERTIFICATE_COMPLETEEMAIL =
            "notification/certificate@certProgCompleteEmail";
    String XPATH_NOT_CERTIFICATE_COMPLETEINBOX =
            "notification/certificate@certProgCompleteInbox";
    String XPATH_NOT_CERTIFICATE_WARNINGEMAIL =
            "notification/certificate@certProgWarnEmail";
    String XPATH_NOT_CERTIFICATE_WARNINGINBOX =
            "notification/certificate@certProgWarnInbox";
    String XPATH_NOT_CERTIFICATE_EXPIREEMAIL =
            "notification/certificate@certProgExpireEmail";
    String XPATH_NOT_CERTIFICATE_EXPIREINBOX =
            "notification/certificate@certProgExpireInbox";
    /**
     * The three reminder keys break the Email/Inbox pattern. Each names a single attribute ending
     * in Period rather than a delivery channel.
     */
    String XPATH_NOT_CERTIFICATE_REMINDER1 =
            "notification/certificate@certFirstReminderPeriod";
    String XPATH_NOT_CERTIFICATE_REMINDER2 =
            "notification/certificate@certSecondReminderPeriod";
    String XPATH_NOT_CERTIFICATE_REMINDER3 =
            "notification/certificate@certThirdReminderPeriod";

    //
    // Curriculum Notification Settings
    //
    String XPATH_NOT_CURRICULUM_TAG = "notification/curriculum";
    /**
     * Curriculum keys repeat the cancel, changed and complete pairs of the certificate group, with
     * a currProg prefix instead of certProg.
     */
    String XPATH_NOT_CURRICULUM_CANCELEMAIL =
            "notification/curriculum@currProgCancelEmail";
    String XPATH_NOT_CURRICULUM_CANCELINBOX =
            "notification/curriculum@currProgCancelInbox";
    String XPATH_NOT_CURRICULUM_CHANGEDEMAIL =
            "notification/curriculum@currProgChangedEmail";
    String XPATH_NOT_CURRICULUM_CHANGEDINBOX =
            "notification/curriculum@currProgChangedInbox";
    String XPATH_NOT_CURRICULUM_COMPLETEEMAIL =
            "notification/curriculum@currProgCompleteEmail";
    String XPATH_NOT_CURRICULUM_COMPLETEINBOX =
            "notification/curriculum@currProgCompleteInbox";

    //
    // Knowledge Management
    //
    String XPATH_KM_TAG = "knowledgemgmt";
    /**
     * The _TAG suffix is also used for these attribute keys, so only XPATH_KM_TAG names the bare
     * knowledgemgmt element.
     */
    String XPATH_KM_DISCOVERYSERVER_TAG = "knowledgemgmt@discoveryServerURL";
    String XPATH_KM_UPDATE_USER_PROFILE_TAG =
            "knowledgemgmt@updateUserProfile";
    String XPATH_KM_USERNAME_TAG = "knowledgemgmt@adminUser";
    String XPATH_KM_PASSWORD_TAG = "knowledgemgmt@adminPassword";

    //
    // DUC download
    //
    String XPATH_DUC_TAG = "ducdownload";
    /**
     * The version and href attributes of the ducdownload element; like the knowledgemgmt keys,
     * they carry a _TAG suffix.
     */
    String XPATH_DUC_VERSION_TAG = "ducdownload@version";
    String XPATH_DUC_URL_TAG = "ducdownload@href";

}
