package com.ibm.workplace.elearn.notification;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.email.EmailAttachment;
import com.ibm.workplace.elearn.email.EmailBody;
import com.ibm.workplace.elearn.email.EmailBodyVector;
import com.ibm.workplace.elearn.email.EmailCalendarAttachment;
import com.ibm.workplace.elearn.email.EmailCalendarInline;
import com.ibm.workplace.elearn.email.EmailEngine;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.email.EmailParticipantVector;
import com.ibm.workplace.elearn.email.NonTemplatedEmailMessage;
import com.ibm.workplace.elearn.email.TemplatedEmailMessage;
import com.ibm.workplace.elearn.email.template.TemplateFormatter;
import com.ibm.workplace.elearn.locale.CalendarStore;
import com.ibm.workplace.elearn.model.AbstractCalendarEntry;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.SchedulableHelper;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.UserNotificationModule;
import com.ibm.workplace.elearn.module.VCModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.jdom.Element;

/**
 * Implementation of the NotificationAgent interface
 */
public class NotificationAgentImpl
    implements NotificationAgent, SettingsComponent
{
    /**
     * logger
     */
    private static LogMgr _logger = NotificationLogMgr.get();
    
    /**
     * Base name of the resource bundle that getICalSubject loads in the recipient's locale. The
     * three keys below hold MessageFormat patterns whose argument {0} is filled with the event
     * title; verbs 1, 2 and 3 pick create, update and cancel.
     */
    private static final String ICAL_RESOURCES = "com/ibm/workplace/elearn/notification/ical"; 
    private static final String ICAL_SUBJECT_CREATE = "subject_create";
    private static final String ICAL_SUBJECT_UPDATE = "subject_update";
    private static final String ICAL_SUBJECT_CANCEL = "subject_cancel";
    
    /**
     * TAGNAME of this entry in the config XML document
     */
    public static final String TAGNAME = "notification";
    /**
     * Names of top-level config parameter sections
     */
    public static final String SUBTAG_ENROLL = "enrollment";
    /**
     * Each section tag names a child of the notification element. When a child is absent,
     * configure reads nothing from it and records a validation error for every setting that
     * section would have supplied.
     */
    public static final String SUBTAG_RESOURCE = "resource";
    public static final String SUBTAG_REPORTS = "reports";
    public static final String SUBTAG_CALENDAR = "calendar";
    public static final String SUBTAG_COURSES = "courses";
    public static final String SUBTAG_COURSES_UPLOAD = "courseupload";
    public static final String SUBTAG_CERTIFICATE = "certificate";
    public static final String SUBTAG_CURRICULUM = "curriculum";
    /**
     * Names of attributes of config parameters
     */
    public static final String ATTR_ENROLL_EMAIL = "enrollEmail";
    /**
     * Most settings come in Email and Inbox pairs. checkMessageSettings maps each message type to
     * one pair, and checkTrue treats a stored value as enabled only when it is yes or true,
     * ignoring case.
     */
    public static final String ATTR_ENROLL_INBOX = "enrollInbox";
    public static final String ATTR_UNENROLL_EMAIL = "unEnrollEmail";
    public static final String ATTR_UNENROLL_INBOX = "unEnrollInbox";
    public static final String ATTR_NOTFULL_EMAIL = "notFullEmail";
    public static final String ATTR_NOTFULL_INBOX = "notFullInbox";
    public static final String ATTR_DENIED_EMAIL = "deniedEmail";
    public static final String ATTR_DENIED_INBOX = "deniedInbox";
    public static final String ATTR_APPRREQ_EMAIL = "appovalRequestEmail";
    public static final String ATTR_APPRREQ_INBOX = "appovalRequestInbox";
    public static final String ATTR_UNENROLLAPPRREQ_EMAIL = "unenrollAppovalRequestEmail";
    public static final String ATTR_UNENROLLAPPRREQ_INBOX = "unenrollAppovalRequestInbox";
    public static final String ATTR_REQUEST_PROCESSED_EMAIL = "requestProcessedEmail";
    public static final String ATTR_REQUEST_PROCESSED_INBOX = "requestProcessedInbox";
    public static final String ATTR_NOTE_TO_STUDENT_EMAIL = "noteToStudentEmail";
    public static final String ATTR_NOTE_TO_STUDENT_INBOX = "noteToStudentInbox";
    public static final String ATTR_ROOM_SETUP_EMAIL = "roomSetupEmail";
    public static final String ATTR_ROOM_SETUP_INBOX = "roomSetupInbox";
    public static final String ATTR_REPORTS_EMAIL = "reportEmail";
    public static final String ATTR_REPORTS_INBOX = "reportInbox";
    public static final String ATTR_CALENDAR_EVENT_EMAIL = "eventEmail";
    public static final String ATTR_CALENDAR_EVENT_INBOX = "eventInbox";
    public static final String ATTR_COURSES_DEPLOYFAIL_EMAIL = "deployFailEmail";
    public static final String ATTR_COURSES_DEPLOYFAIL_INBOX = "deployFailInbox";
    public static final String ATTR_COURSES_CANCEL_EMAIL = "cancelEmail";
    public static final String ATTR_COURSES_CANCEL_INBOX = "cancelInbox";
    public static final String ATTR_COURSES_COMPLETE_EMAIL = "courseCompleteEmail";
    public static final String ATTR_COURSES_COMPLETE_INBOX = "courseCompleteInbox";
    public static final String ATTR_COURSES_RESCHED_EMAIL = "reschedEmail";
    public static final String ATTR_COURSES_RESCHED_INBOX = "reschedInbox";
    public static final String ATTR_COURSES_UPLOAD_COMPLETE_EMAIL = "courseUploadCompleteEmail";
    public static final String ATTR_COURSES_UPLOAD_COMPLETE_INBOX = "courseUploadCompleteInbox";
    public static final String ATTR_CERTIFICATE_CRITAPPROVE_EMAIL = "certCritApproveEmail";
    public static final String ATTR_CERTIFICATE_CRITAPPROVE_INBOX = "certCritApproveInbox";
    public static final String ATTR_CERTIFICATE_CANCEL_EMAIL = "certProgCancelEmail";
    public static final String ATTR_CERTIFICATE_CANCEL_INBOX = "certProgCancelInbox";
    public static final String ATTR_CERTIFICATE_PROGCHANGE_EMAIL = "certProgChangedEmail";
    public static final String ATTR_CERTIFICATE_PROGCHANGE_INBOX = "certProgChangedInbox";
    public static final String ATTR_CERTIFICATE_COMPLETE_EMAIL = "certProgCompleteEmail";
    public static final String ATTR_CERTIFICATE_COMPLETE_INBOX = "certProgCompleteInbox";
    public static final String ATTR_CERTIFICATE_WARNING_EMAIL = "certProgWarnEmail";
    public static final String ATTR_CERTIFICATE_WARNING_INBOX = "certProgWarnInbox";
    public static final String ATTR_CERTIFICATE_EXPIRE_EMAIL = "certProgExpireEmail";
    public static final String ATTR_CERTIFICATE_EXPIRE_INBOX = "certProgExpireInbox";
    /**
     * The three reminder periods are kept as raw strings. configure only checks that they are
     * present and non-empty, and the getCertificate...ReminderPeriod methods parse them later, so
     * a non-numeric value is accepted here and afterwards reads as 0.
     */
    public static final String ATTR_CERTIFICATE_FIRSTREMINDER = "certFirstReminderPeriod";
    public static final String ATTR_CERTIFICATE_SECONDREMINDER = "certSecondReminderPeriod";
    public static final String ATTR_CERTIFICATE_THIRDREMINDER = "certThirdReminderPeriod";
    public static final String ATTR_CURRICULUM_CANCEL_EMAIL = "currProgCancelEmail";
    public static final String ATTR_CURRICULUM_CANCEL_INBOX = "currProgCancelInbox";
    public static final String ATTR_CURRICULUM_PROGCHANGE_EMAIL = "currProgChangedEmail";
    public static final String ATTR_CURRICULUM_PROGCHANGE_INBOX = "currProgChangedInbox";
    public static final String ATTR_CURRICULUM_COMPLETE_EMAIL = "currProgCompleteEmail";
    public static final String ATTR_CURRICULUM_COMPLETE_INBOX = "currProgCompleteInbox";
    /**
     * Global master switches. When either is off, checkMessageSettings reports that channel as
     * disabled for every message type whatever its per-type value, and the plain-body notifyUser
     * overload tests them directly.
     */
    public static final String ATTR_GLOBAL_EMAIL = "enableEmail";
    public static final String ATTR_GLOBAL_INBOX = "enableInbox";

    public static final String ATTR_INSTRUCTOR_ASSIGNED_EMAIL = "instructorAssignedEmail";
    public static final String ATTR_INSTRUCTOR_ASSIGNED_INBOX = "instructorAssignedInbox";
    
    /**
     * Fallback sender read by checkSender, getDefaultFromUser and the templated notifyUser
     * overload whenever a caller gives no sender or one without an email address. configure
     * rejects a missing attribute but stores an empty one.
     */
    public static final String ATTR_GLOBAL_FROM_ADDR = "defaultFromEmailAddress";
    public static final String ATTR_GLOBAL_FROM_NAME = "defaultFromCommonName";
    /**
     * When the stored value equals yes ignoring case, getFromUser ignores the acting user and
     * returns the sender built by getDefaultFromUser.
     */
    public static final String ATTR_SEND_ALL_FROM_DEFAULT = "sendAllFromDefault";

    /**
     * checkTrue accepts ENABLE_YES and ENABLE_TRUE, compared ignoring case; any other value,
     * ENABLE_NO included, counts as disabled.
     */
    public static final String ENABLE_YES = "yes";
    public static final String ENABLE_NO = "no";
    public static final String ENABLE_TRUE = "true";
    
    /**
     * Bundle base name that createSimpleMessage resolves in the first recipient's locale to find a
     * template's subject text.
     */
    private static final String RESOURCE_NAME =
    	"resources.templates.templates";
    /**
     * Assigned only after init succeeds. getInstance throws while it is null, and a later
     * successful init on another object replaces it.
     */
    private static NotificationAgentImpl mInstance = null;
    /**
     * key is the setting attribute name, value is the configured string value.
     */
    private static HashMap mSettings = new HashMap(50);
    
    /** reference to the EmailEngine service */
    private EmailEngine mEmailEngine = null;
    /** reference to the UserNotificationModule service */
    private UserNotificationModule mUserNotificationModule = null;
    /** reference to the UserModule service */
    private UserModule mUserModule = null;
    /** reference to the VC Module service */
    private VCModule mVcModule = null;
    /** reference to the Resource Module */
    private ResourceModule mResourceModule = null;
    
    /**
     * Validation keys passed to ValidationUtil.updateValidation. The three reminder keys are used
     * only when a reminder period is missing; every other failure in configure is filed under
     * VALIDATION_NOTUI.
     */
    public static final String VALIDATION_REMINDER1 = "reminder1";
    public static final String VALIDATION_REMINDER2 = "reminder2";
    public static final String VALIDATION_REMINDER3 = "reminder3";
    public static final String VALIDATION_FROMADDR = "globalFromAddr";
    public static final String VALIDATION_FROMNAME = "globalFromName";
    private static final String VALIDATION_NOTUI = "This is not a UI error";
      
    /*
     * Configure from XML
     * Return NULL if success or a Hashtable if error/missing
     */
    private Hashtable configure(Element e)
    {
        // Every setting is read with the same steps: fetch the attribute, record a validation
        // error if it is missing or empty, otherwise store it in the static mSettings map. retHash
        // stays null until the first failed check passes through ValidationUtil.updateValidation,
        // whose result replaces it, and callers treat a null return as full success. Valid values
        // are stored even when other checks fail, so a rejected configuration still changes the
        // shared settings, and a failed check never removes a value stored by an earlier call.
        Hashtable retHash = null;
        //
        // Do all settings confirm resource entries 
        //
        String enableEmail;
        String enableInbox;
        String keyName, keyValue;
        Element section = null;
        // Holds the previously stored value of whichever key is being processed; each block
        // reloads it from mSettings before its comparison.
        String OLDVALUE = "";
            
        // Do global switches
        enableEmail = e.getAttributeValue(ATTR_GLOBAL_EMAIL);
        // A missing or empty global switch records an error but leaves any earlier stored value in
        // place, because errors never remove entries from mSettings.
        OLDVALUE = (String)(mSettings.get(ATTR_GLOBAL_EMAIL));
        if ((enableEmail == null) || (enableEmail.length() < 1))
        {
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-EMA0059");
        } else {
            // The stored value is replaced only when none exists yet or the new one differs
            // ignoring case. Example: stored YES and new yes means the map keeps YES; checkTrue
            // reads both the same way, so behaviour does not change.
            if ((OLDVALUE==null) || 
                ((OLDVALUE!=null) && 
                 (!OLDVALUE.equalsIgnoreCase(enableEmail)))) 
            {
                mSettings.put(ATTR_GLOBAL_EMAIL, enableEmail);
            }
        }

        enableInbox = e.getAttributeValue(ATTR_GLOBAL_INBOX);
        OLDVALUE = (String)(mSettings.get(ATTR_GLOBAL_INBOX));
        if ((enableInbox == null) || (enableInbox.length() < 1))
        {
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-EMA0060");
        } else {
            if ((OLDVALUE==null) || 
                ((OLDVALUE!=null) && 
                 (!OLDVALUE.equalsIgnoreCase(enableInbox)))) 
            {
                mSettings.put(ATTR_GLOBAL_INBOX, enableInbox);
            }
        }
        
        /*
         * Default sender email address 
         */
        String defaultFromEmailAddress = e.getAttributeValue(
            ATTR_GLOBAL_FROM_ADDR);
        OLDVALUE = (String)(mSettings.get(ATTR_GLOBAL_FROM_ADDR));
        // Unlike the switches, the sender address and name are checked only for null, so an empty
        // attribute is stored as an empty string. checkSender and getDefaultFromUser later treat
        // that empty address as unset.
        if ((defaultFromEmailAddress == null))
        {
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-EMA0061");
        } else {
            if ((OLDVALUE==null) || 
                ((OLDVALUE!=null) && 
                 (!OLDVALUE.equalsIgnoreCase(defaultFromEmailAddress))))
            {
                mSettings.put(ATTR_GLOBAL_FROM_ADDR, defaultFromEmailAddress);
            }
        }

        /*
         * Default sender common name 
         */
        String defaultFromCommonName = e.getAttributeValue(ATTR_GLOBAL_FROM_NAME);
        OLDVALUE = (String)(mSettings.get(ATTR_GLOBAL_FROM_NAME));
        if ((defaultFromCommonName == null))
        {
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-EMA0062");
        } else {
            if ((OLDVALUE==null) || 
                ((OLDVALUE!=null) && 
                 (!OLDVALUE.equalsIgnoreCase(defaultFromCommonName))))   
            {
                mSettings.put(ATTR_GLOBAL_FROM_NAME, defaultFromCommonName);
            }
        }

        /*
         * Default Send All From Default English system sender 
         */
        String globalSendAllFromDefault = e.getAttributeValue(
            ATTR_SEND_ALL_FROM_DEFAULT);
        OLDVALUE = (String)(mSettings.get(ATTR_SEND_ALL_FROM_DEFAULT));
        // getSendAllFromDefault reads this value on every getFromUser call and expects it to have
        // been stored by at least one earlier configure.
        if ((globalSendAllFromDefault == null))
        {
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-EMA0062");
        } else {
            if ((OLDVALUE==null) || 
                ((OLDVALUE!=null) && 
                 (!OLDVALUE.equalsIgnoreCase(globalSendAllFromDefault))))
            {
                mSettings.put(ATTR_SEND_ALL_FROM_DEFAULT, globalSendAllFromDefault);
            }
        }
        
        // Now, do the settings for the various sections
        
        // notification/certificate
        section = e.getChild(SUBTAG_CERTIFICATE);
        // Certificate section: every attribute is required and must be non-empty. When the whole
        // child element is absent, the else branch records a fixed list of codes instead of
        // checking attributes one by one.
        if (null != section)
        {
            // CERT_CRITAPPROVE_EMAIL
            keyName = ATTR_CERTIFICATE_CRITAPPROVE_EMAIL;
            // From here each attribute repeats the same block with keyName and keyValue reused. A
            // new setting needs a whole block copied, because OLDVALUE must be reloaded for the
            // new key before its comparison or the change test would use the previous key's value.
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0037");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            
            // CERT_CRITAPPROVE_INBOX
            keyName = ATTR_CERTIFICATE_CRITAPPROVE_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0038");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
    
            // CERT_CANCEL_EMAIL
            keyName = ATTR_CERTIFICATE_CANCEL_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0039");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            
            // CERT_CANCEL_INBOX
            keyName = ATTR_CERTIFICATE_CANCEL_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0040");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            // CERT_PROGCHG_EMAIL
            keyName = ATTR_CERTIFICATE_PROGCHANGE_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0041");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            // CERT_PROGCHG_INBOX
            keyName = ATTR_CERTIFICATE_PROGCHANGE_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0042");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            // CERT_COMPLETE_EMAIL
            keyName = ATTR_CERTIFICATE_COMPLETE_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0047");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            // CERT_COMPLETE_INBOX
            keyName = ATTR_CERTIFICATE_COMPLETE_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0048");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            // CERT_PROGWARN_EMAIL
            keyName = ATTR_CERTIFICATE_WARNING_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0049");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            // CERT_PROGWARN_INBOX
            keyName = ATTR_CERTIFICATE_WARNING_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0050");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            // CERT_PROGEXPIRE_EMAIL
            keyName = ATTR_CERTIFICATE_EXPIRE_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0051");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            // CERT_PROGEXPIRE_INBOX
            keyName = ATTR_CERTIFICATE_EXPIRE_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0052");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            // certFirstReminderPeriod
            keyName = ATTR_CERTIFICATE_FIRSTREMINDER;
            // Reminder periods use the reminder validation keys instead of VALIDATION_NOTUI.
            // Nothing is parsed here, so any non-empty text, numeric or not, is stored.
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_REMINDER1, "LS_NOT0062");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            // certSecondReminderPeriod
            keyName = ATTR_CERTIFICATE_SECONDREMINDER;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_REMINDER2, "LS_NOT0062");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            // certThirdReminderPeriod
            keyName = ATTR_CERTIFICATE_THIRDREMINDER;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_REMINDER3, "LS_NOT0062");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }


        } else {
            // Missing certificate section: the whole set of certificate codes is recorded in one
            // go, and certificate settings stored by an earlier call stay in mSettings.
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0037");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0038");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0039");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0040");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0041");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0042");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0043");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0044");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0045");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0047");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0048");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0049");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0050");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0051");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0052");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS_NOT0062");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0063");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0064");
            
        } 

        // notification/enrollment
        section = e.getChild(SUBTAG_ENROLL);
        // The enrollment section supplies the pairs used by message types 1 to 7, 10 and 24 to 26
        // in checkMessageSettings. All keys here except the note-to-student pair are required and
        // go through the case-insensitive change check.
        if (null != section)
        {
            keyName = ATTR_ENROLL_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0001");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_ENROLL_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0002");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
        
            keyName = ATTR_UNENROLL_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0003");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_UNENROLL_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0004");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            keyName = ATTR_NOTFULL_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0005");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_NOTFULL_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0006");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            keyName = ATTR_DENIED_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0007");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_DENIED_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0008");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            keyName = ATTR_APPRREQ_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0017");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_APPRREQ_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0018");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            keyName = ATTR_UNENROLLAPPRREQ_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0019");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_UNENROLLAPPRREQ_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0020");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            // Request-processed and instructor-assigned pairs back message types 25 and 26 in
            // checkMessageSettings.
            keyName = ATTR_REQUEST_PROCESSED_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0020");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_REQUEST_PROCESSED_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0020");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            
            /*
             * Instructor assigned message 
             */
            keyName = ATTR_INSTRUCTOR_ASSIGNED_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0020");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_INSTRUCTOR_ASSIGNED_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0020");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            
            /*
             * Note to student message 
             */
            keyName = ATTR_NOTE_TO_STUDENT_EMAIL;
            keyValue = section.getAttributeValue(keyName);
            // Note-to-student settings are optional: a missing or empty attribute records no error
            // and leaves any earlier value, and a present value is stored without the change check
            // used elsewhere.
            if ((keyValue != null) && (keyValue.length() > 0))
            {
                mSettings.put(keyName, keyValue);
            }
            keyName = ATTR_NOTE_TO_STUDENT_INBOX;
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue != null) && (keyValue.length() > 0))
            {
                mSettings.put(keyName, keyValue);
            }
            
        } else {
            // Without an enrollment element none of its keys are read. The note-to-student keys
            // get no error code here either, in line with their optional handling above.
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0001");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0002");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0003");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0004");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0005");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0006");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0007");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0008");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0017");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0018");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0019");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0020");
        
        }

        // notification/resource
        section = e.getChild(SUBTAG_RESOURCE);
        // Room-setup pair, used by message type 8.
        if (null != section)
        {
            keyName = ATTR_ROOM_SETUP_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0011");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_ROOM_SETUP_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0012");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
        } else {
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0011");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0012");
        
        }

        // notification/report
        section = e.getChild(SUBTAG_REPORTS);
        // Report pair, used by message type 9.
        if (null != section)
        {
            keyName = ATTR_REPORTS_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0025");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_REPORTS_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0026");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
        } else {
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0025");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0026");
        
        }

        // notification/calendar
        section = e.getChild(SUBTAG_CALENDAR);
        // Calendar event pair, required like the others whenever the calendar element exists.
        if (null != section)
        {
            keyName = ATTR_CALENDAR_EVENT_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0027");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_CALENDAR_EVENT_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0028");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
        } else {
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0027");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0028");
        
        }

        // notification/courses
        section = e.getChild(SUBTAG_COURSES);
        // Course pairs feed message types 11 to 14 in checkMessageSettings; each is required
        // whenever the courses element exists.
        if (null != section)
        {
            keyName = ATTR_COURSES_CANCEL_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0029");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_COURSES_CANCEL_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0030");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            keyName = ATTR_COURSES_COMPLETE_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0029");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_COURSES_COMPLETE_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0030");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            keyName = ATTR_COURSES_RESCHED_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0031");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_COURSES_RESCHED_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0032");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            keyName = ATTR_COURSES_DEPLOYFAIL_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0033");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_COURSES_DEPLOYFAIL_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0034");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
        } else {
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0029");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0030");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0031");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0032");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0033");
            retHash = ValidationUtil.updateValidation(
                retHash, VALIDATION_NOTUI, "LS-NOT0034");
        
        }

        // courses/courseupload
        section = e.getChild(SUBTAG_COURSES_UPLOAD);
        if (null != section)
        {
            // course upload settings are not read
        }

        // notification/curriculum
        section = e.getChild(SUBTAG_CURRICULUM);
        // Curriculum pairs feed message types 21 to 23 in checkMessageSettings.
        if (null != section)
        {
            // CURRICULUM CANCELLATION EMAIL and INBOX
            // CHECK CHANGE AND SAVE IN HASH
            keyName = ATTR_CURRICULUM_CANCEL_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0053");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_CURRICULUM_CANCEL_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0054");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            // CURRICULUM PROGRESS CHANGED EMAIL and INBOX
            // CHECK CHANGE AND SAVE IN HASH
            keyName = ATTR_CURRICULUM_PROGCHANGE_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0055");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_CURRICULUM_PROGCHANGE_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0056");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }

            // CURRICULUM COMPLETE EMAIL and INBOX
            // CHECK CHANGE AND SAVE IN HASH
            keyName = ATTR_CURRICULUM_COMPLETE_EMAIL;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0057");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            keyName = ATTR_CURRICULUM_COMPLETE_INBOX;
            OLDVALUE = (String)(mSettings.get(keyName));
            keyValue = section.getAttributeValue(keyName);
            if ((keyValue == null) || (keyValue.length() < 1))
            {
                retHash = ValidationUtil.updateValidation(
                    retHash, VALIDATION_NOTUI, "LS-NOT0058");
            } else {
                if ((OLDVALUE==null) || 
                    ((OLDVALUE!=null) && 
                     (!OLDVALUE.equalsIgnoreCase(keyValue))))
                {
                    mSettings.put(keyName, keyValue);
                }
            }
            

    } else {
        retHash = ValidationUtil.updateValidation(
            retHash, VALIDATION_NOTUI, "LS-NOT0053");
        retHash = ValidationUtil.updateValidation(
            retHash, VALIDATION_NOTUI, "LS-NOT0054");
        retHash = ValidationUtil.updateValidation(
            retHash, VALIDATION_NOTUI, "LS-NOT0055");
        retHash = ValidationUtil.updateValidation(
            retHash, VALIDATION_NOTUI, "LS-NOT0056");
        retHash = ValidationUtil.updateValidation(
            retHash, VALIDATION_NOTUI, "LS-NOT0057");
        retHash = ValidationUtil.updateValidation(
            retHash, VALIDATION_NOTUI, "LS-NOT0058");
    
    } 
   
        // Null here means every required section and attribute was present and non-empty; any
        // single failure makes the result non-null.
        return retHash;
    }
    
    /**
     * Standard notification service init method.
     * @see   SettingsComponent
     * @throws SettingsException
     *            in case of an error
     */
    public void init(Element config) throws SettingsException {
        // init fails as a whole if anything is missing. configure has already stored the valid
        // values by then, so mSettings changes even when the exception is thrown, but mInstance is
        // left as it was.
        Hashtable retHash;

        retHash = configure(config);
        if ( retHash != null ) {
            throw new SettingsException(
                _logger.getString("err_bad_or_missing_settings"));
        }
        
        // Assigned only after configuration passes, so getInstance only hands out an object whose
        // init succeeded.
        mInstance = this;
    }

    /**
     * Looks up the VC, resource and user modules once each and keeps them in fields. Both sendIcal
     * overloads call this first because they use the VC and resource modules directly. Any lookup
     * failure, a failed cast included, becomes a SystemBusinessException with an empty message,
     * and modules found before the failure stay cached for the next call.
     */
    public void initModules() throws SystemBusinessException {
        try {
            if (mVcModule == null) {
                mVcModule = (VCModule) ServiceLocator.getService(
                    "com.ibm.workplace.elearn.module.VCModule");
            }
            if (mResourceModule == null) {
                mResourceModule = (ResourceModule) ServiceLocator.getService(
                    "com.ibm.workplace.elearn.module.ResourceModule");
            }
            if (mUserModule == null) {
                mUserModule = (UserModule) ServiceLocator.getService(
                    "com.ibm.workplace.elearn.user.UserModule");
            }
        } catch (Exception me) {
            throw new SystemBusinessException ("", me);
        }
    }

    /**
     * Standard notification service update method.
     * @see   SettingsComponent
     * @throws SettingsException
     *            in case of an error
     */
    public Hashtable update(Element config) throws SettingsException {
        // Unlike init, update does not throw on missing settings. It returns the validation table,
        // null when all is well, and leaves the decision to the caller, while the valid values are
        // already in effect.
        Hashtable retHash = configure(config);
        return retHash; 
   }
    
    /**
     * Return the singleton instance of the NotificationAgent
     * 
     * @return the NotificationAgent instance
     * @throws IllegalStateException
     *             if no instance exists
     */
    public static NotificationAgent getInstance() throws IllegalStateException {
        // Throws before the first successful init, because mInstance starts null.
        if (null == mInstance)
            throw new IllegalStateException();

        return (NotificationAgent) mInstance;
    }
    
    /**
     * Get the first reminder period for certificate program expiration
     * @return int first reminder period
     */
    public int getCertificateFirstReminderPeriod() {
        String value = null;
        int period = 0;
        // Returns 0 when the setting is absent or is not a valid integer. Example: "30" gives 30,
        // while "30 days" or a never-stored key gives 0.
        value = (String)mSettings.get(ATTR_CERTIFICATE_FIRSTREMINDER);
        try {
            if (value != null)
                period = Integer.parseInt(value);            
        } catch (NumberFormatException e1) {
            // default to 0
        }
        return period;
    }

    /**
     * Get the second reminder period for certificate program expiration
     * @return int second reminder period
     */
    public int getCertificateSecondReminderPeriod() {
        String value = null;
        int period = 0;
        // Parsed the same way as the first period: absent or non-numeric text yields 0.
        value = (String)mSettings.get(ATTR_CERTIFICATE_SECONDREMINDER);
        try {
            if (value != null)
                period = Integer.parseInt(value);            
        } catch (NumberFormatException e1) {
            // default to 0
        }
        return period;    
    }
    
    /**
     * Get the third reminder period for certificate program expiration
     * @return int third reminder period
     */
    public int getCertificateThirdReminderPeriod() {
        String value = null;
        int period = 0;
        // Parsed the same way as the other periods: absent or non-numeric text yields 0.
        value = (String)mSettings.get(ATTR_CERTIFICATE_THIRDREMINDER);
        try {
            if (value != null)
                period = Integer.parseInt(value);            
        } catch (NumberFormatException e1) {
            // default to 0
        }        
        return period;
    }
    
    /**
     * Notify the specified user.
     * @throws EmailEngineException
     *            if sending the email fails
     */
    public void notifyUser(User[] recipients, boolean email, boolean inbox, 
        User sender, String messageBody, String subject)
        throws EmailEngineException, SystemBusinessException, 
        EmailEngineException, MethodCheckException
    {
        // Check of valid recipients and sender
        User[] vRecipients = checkRecipients(recipients);
        // checkRecipients drops null users and users without an email address, and checkSender
        // substitutes the configured default sender when needed. If either yields nothing, the
        // call returns silently without sending anything or raising.
        User vSender = checkSender(sender);
        if ((vSender == null) || (vRecipients == null))
        {
            return;
        }
        // Send to the email and/or inbox if requested
        if (inbox && isGlobalNotificationEnabled())
        {
            // This overload applies only the global switches, not the per-type settings, and only
            // when the caller also asks for that channel. Each recipient with a non-empty OID gets
            // one in-box entry holding the raw message body.
            try
            {
                User recipient = null;
                for (int i=0; i<vRecipients.length; i++)
                {
                    recipient = vRecipients[i];
                    String oid = recipient.getOid();
                    // An OID is required for an in-box entry; recipients whose OID is null or
                    // empty are skipped here but are still emailed below.
                    if ((null != oid) && (oid.length() > 0)) {
                        getUserNotificationModule().createNotification(
                            oid, messageBody);
                    }
                }
            }
            catch (MappingException me) {
                // A storage failure stops the loop: earlier recipients keep their entries, later
                // ones get none, and no email goes out because the email step comes after this
                // block.
                throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MAPPING_ERROR"), me);
            }
            catch (SQLException se) {
                throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_SQL_ERROR"), se);                
            }
        }

        //check global email settings
        if (email && isGlobalEmailEnabled())
        {
            // The email carries a single plain-text body, and one message goes to every valid
            // recipient in a single send call.
            EmailBody[] bodies = new EmailBody[] { 
                new EmailBody(messageBody, "text/plain")
            };
            NonTemplatedEmailMessage msg = 
                new NonTemplatedEmailMessage(
                    subject, 
                    vSender, 
                    vRecipients, 
                    null, 
                    bodies);
            // EmailEngineException from send propagates to the caller; in-box entries written
            // above are not undone.
            getEmailEngine().send(msg);
        }
    }
    
    /**
     * Create a simple TemplateEmailMessage
     */
    public TemplatedEmailMessage createSimpleMessage(
        User fromAddr, 
        User[] toAddr, 
        String templateId,
        Hashtable parameters)
        throws EmailEngineException
    { 
        // cc, bcc and sender stay null. Locale and language preference come from the first
        // recipient only, so every recipient gets the same subject language, and toAddr must hold
        // at least one user.
        User[] cc = null;
        User[] bcc = null;
        User[] sender = null;
        String toLocaleString = toAddr[0].getLanguagePreference();
        Locale toLocale = toAddr[0].getLocale();
        // With no stored locale, one is built from the language preference. With a stored locale
        // whose language differs from the preference, the preference wins but country and variant
        // are kept. Example: locale fr_CA with preference en gives en_CA.
        if (toLocale == null)
        {
            toLocale = LocaleUtil.createLocale(toLocaleString);
        } else 
        if ((toLocaleString != null) && 
            (!toLocaleString.equalsIgnoreCase(toLocale.getLanguage())))
        {
            //the locale and language do not match so default to the language
            toLocale = new Locale(
                toLocaleString, toLocale.getCountry(), toLocale.getVariant());
        }
        
        // getBundle falls back along the locale chain to the base bundle and throws
        // MissingResourceException when no bundle exists at all; that exception is not caught
        // here.
        ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_NAME, toLocale);
        String key = "";
        String subject = "";
        try {
            // Subject lookup tries the template id plus _subject first, then the template id plus
            // _T_header. If neither key exists the subject stays an empty string instead of
            // failing. Example: template id enroll looks for enroll_subject, then enroll_T_header.
            key = new StringBuffer().append(templateId).append("_subject").toString();
            subject = bundle.getString(key);
        } catch (MissingResourceException e) {
            // no subject key, fall back to the header key
            try {
                key = new StringBuffer().append(templateId).append("_T_header").toString();
                subject = bundle.getString(key);
            }catch (MissingResourceException e1) {
                //do nothing
            }
        }        
        // Only the subject is resolved here. The body is produced later from the template id and
        // parameters, for example by TemplateFormatter in the templated notifyUser overload.
        return new TemplatedEmailMessage(
            fromAddr,
            toAddr, 
            cc,
            bcc,
            sender,
            subject,
            templateId,
            parameters, 
            null,
            null,
            null,
            true);
    }
    
    /**
     * notifyUser based on messageType, User, msgTemplateId,
     * params.
     */
    public void notifyUser(
        int messageType, 
        User toAddress, 
        String msgTemplateId, 
        Hashtable parameters, 
        User p_fromAddress)
    throws EmailEngineException, SystemBusinessException, 
        MethodCheckException
    {
        // Returns silently when no usable sender is found, or the recipient is null or has a null
        // email address. An empty but non-null address still continues, so the in-box entry can be
        // written.
        User fromAddress = checkSender(p_fromAddress);
        if ((null == fromAddress) || (null == toAddress) ||
            (toAddress.getEmailAddress() == null))
        {
            return;
        }
        // Both flags come from the global switches and the per-type pair for messageType; an
        // unknown type yields false for both.
        boolean[] sent = checkMessageSettings(messageType);
        
        // check email address validity
        String toEmailAddr = toAddress.getEmailAddress();
        // Only the empty-string case reaches here, because null was rejected above. It turns email
        // off but keeps the in-box decision.
        if ((toEmailAddr == null) || (0 == toEmailAddr.length()) )
        {
            sent[0] = false;
        }
        // The message is built even when both flags are false; the final notifyUser then does
        // nothing with it.
        TemplatedEmailMessage msg = 
            createSimpleMessage(
                fromAddress, new User[]{toAddress}, msgTemplateId, parameters);
        notifyUser(msg, sent[0], sent[1]);
    }
    
    /**
     * notifyUser based on messageType, User[], msgTemplateId,
     * params.
     */
    public void notifyUser(
        int messageType, 
        User[] toAddresses, 
        String msgTemplateId, 
        Hashtable parameters, 
        User p_fromAddress)
    throws EmailEngineException, SystemBusinessException, 
        MethodCheckException
    {
        
        // Same flow as the single-recipient overload, except that checkRecipients filters the
        // array and returns null when nobody has an email address, ending the call early. Invalid
        // entries in the caller's array are set to null as a side effect.
        User[] vRecipients = checkRecipients(toAddresses);
        User vSender = checkSender(p_fromAddress);
        if ((vSender == null) || (vRecipients == null))
        {
            return;
        }

        boolean[] sent = checkMessageSettings(messageType);
        TemplatedEmailMessage msg = 
            createSimpleMessage(
                vSender, vRecipients, msgTemplateId, parameters);
        notifyUser(msg, sent[0], sent[1]);
    }
    
    /**
     * Send an e-mail written from parameters
     * to the given users on behalf of a given user,
     * using the given email and inbox enablements.
     */
    public void notifyUser(
        User[] recipients, 
        boolean email, 
        boolean inbox, 
        String msgTemplateId, 
        Hashtable parameters, 
        User p_fromAddress)
    throws EmailEngineException, SystemBusinessException, 
        MethodCheckException
    {
        // Check of valid recipients and sender
        User[] vRecipients = checkRecipients(recipients);
        // Flags come straight from the caller, so neither the global switches nor the per-type
        // settings are consulted in this overload.
        User vSender = checkSender(p_fromAddress);
        if ((vSender == null) || (vRecipients == null)
           || (vRecipients.length == 0))
        {
            return;
        }

        if ((vSender == null) || (vSender.getEmailAddress() == null))
        {
            // here, we should get the default sender from the setting.
            String defaultFrom = 
                (String)mSettings.get(
                    NotificationAgentImpl.ATTR_GLOBAL_FROM_ADDR);
            if (!(defaultFrom == null))
            {
                String defaultCommonName = 
                    (String)mSettings.get(
                        NotificationAgentImpl.ATTR_GLOBAL_FROM_NAME);
                vSender = new User();
                vSender.setEmailAddress(defaultFrom);
                vSender.setCommonName(defaultCommonName);
            } else {
                // we can not send this email
                return;
            }
        }
        TemplatedEmailMessage msg = 
            createSimpleMessage(
                vSender, vRecipients, msgTemplateId, parameters);
        // Delegates with the caller's email and in-box flags unchanged.
        notifyUser(msg, email, inbox);
    }

    /**
     * Send a templated e-mail and/or inbox notification
     * to its recipients
     */
    public void notifyUser(
        TemplatedEmailMessage msg, boolean email, boolean inbox)
    throws EmailEngineException, SystemBusinessException, 
        MethodCheckException
    {
        // send to inbox if requested
        if (inbox)
        {
            // get body for content type 
            String contentType = "text/plain";
            // For the in-box, each recipient's body is rendered separately as plain text by
            // TemplateFormatter with that recipient passed in, while email sends the whole message
            // once. In-box entries are written before the email, so a storage failure prevents the
            // email.
            EmailParticipantVector recipients = msg.getRecipients();
            int recipientSize = recipients.size();
            User recipient = null;
            String messageBody = null;
            String userId = null;
            for (int i=0; i<recipientSize; i++)
            {
                recipient = recipients.get(i);
                messageBody = TemplateFormatter.getMessageBody(msg, contentType, recipient);
                try {
                    userId = recipient.getOid();
                    if ((null != userId) && (userId.length() > 0)) {
                        // Recipients with a null or empty OID get no in-box entry; a
                        // MappingException or SQLException stops the loop and is rethrown wrapped,
                        // leaving earlier entries in place.
                        getUserNotificationModule().createNotification(userId, messageBody);
                    }
                }
                catch (MappingException me) {
                    throw new SystemBusinessException(_logger.getString(
                        "err_NLSID_MAPPING_ERROR"), me);
                }
                catch (SQLException se) {
                    throw new SystemBusinessException(_logger.getString(
                        "err_NLSID_SQL_ERROR"), se);
                }
            }
        }
        // send to email if requested
        if (email)
        {
            // No settings are checked here; callers must apply checkMessageSettings or their own
            // gating before passing the flags.
            getEmailEngine().send(msg);
        }
    }
    
    /**
     * Send a non-templated e-mail and/or inbox notification
     * to its recipients
     */
    public void notifyUser( 
        NonTemplatedEmailMessage msg,
        boolean email, 
        boolean inbox)
    throws EmailEngineException, SystemBusinessException, 
        MethodCheckException
    {
        // send to inbox if requested
        if (inbox)
        {
            // get body for content type 
            String messageBody = null;
            String contentType = "text/plain";
            // The in-box entry uses the first body whose content type equals text/plain ignoring
            // case. Recipients of a message without such a body get no in-box entry and no error.
            EmailParticipantVector recipients = msg.getRecipients();
            int recipientSize = recipients.size();
            User recipient = null;
            String userId = null;
            for (int i=0; i<recipientSize; i++)
            {
                recipient = recipients.get(i);
                EmailBodyVector bv = msg.getBodies();
                boolean found1 = false;
                int j = 0;
                // The loop leaves through break before j++ runs, so after a match j indexes the
                // matching body used below.
                for (; (j<bv.size()) && (found1 == false); j++)
                {
                    if (bv.get(j).getContentType().equalsIgnoreCase(contentType))
                    {
                        found1 = true;
                        break;
                    }
                }
                if (found1)
                {
                    // The body is fetched with getData(recipient) for each recipient in turn, and
                    // the bodies vector is searched again for every recipient.
                    messageBody = bv.get(j).getData(recipient);
                    try {
                        userId = recipient.getOid();
                        if ((null != userId) && (userId.length() > 0)) {
                            getUserNotificationModule().createNotification(userId, messageBody);
                        }
                    }
                    catch (MappingException me) {
                        throw new SystemBusinessException(_logger.getString(
                            "err_NLSID_MAPPING_ERROR"), me);
                    }
                    catch (SQLException se) {
                        throw new SystemBusinessException(_logger.getString(
                            "err_NLSID_SQL_ERROR"), se);
                    }
                }// if found1 
            }
        }
        // send to email if requested
        if (email)
        {
            // Sent only on the caller's flag; exceptions from send reach the caller.
            getEmailEngine().send(msg);
        }
    }
    
    /**
     * Send an iCal text message to student.
     * 
     * @param etc - AbstractCalendarEntry object, common for vcSession and event/resource booking
     * @param verb - int constants, 1 for create, 2 for update, and 3 for cancel
     * @param recipient - the receiving user object with its OID and email address
     * @param isInstructor - check whether the recipient is an instructor of the VC session or not
     */
    public void sendIcal(AbstractCalendarEntry etc, int verb, User recipient,
        boolean isInstructor) throws MethodCheckException, SystemBusinessException {
        // initModules must run first, because the lookups below use the cached VC and resource
        // modules directly.
        initModules();
        String etcOID = etc.getSchedulableEventRefOid();
        String eventType = etc.getSchedulableEventType();
        SchedulableHelper sh = null;
        
        // Entries whose event type is LVCSESSION, ignoring case, are looked up as VC sessions by
        // OID; every other type is treated as a resource booking. Both lookups yield a
        // SchedulableHelper for the overload below.
        if ("LVCSESSION".equalsIgnoreCase(eventType)) {
            sh = mVcModule.findVCSessionByOid(etcOID);
        }
        else {
            sh = mResourceModule.findBookingByOID(etcOID);
        }
        sendIcal(sh, verb, recipient, isInstructor);
    }

    /**
     * Builds a calendar invitation for one recipient from a session or booking and emails it.
     * EmailEngineException is logged and swallowed, so callers never see a failed send. Verb 1
     * creates, 2 updates and 3 cancels, as the sequence logic and getICalSubject show.
     */
    public void sendIcal(SchedulableHelper sh, int verb, User recipient, 
        boolean isInstructor) 
        throws MethodCheckException, SystemBusinessException
    {
        initModules();    
        String emailBody = null;
        String subject = null;

    	// A null or empty description becomes a single space; the title below is replaced by a
    	// space only when null.
    	emailBody = sh.getDescription();    	
        if (emailBody == null || emailBody.length() == 0)
        	emailBody = " ";
    	
        subject = sh.getTitle();
        if (subject == null)
        	subject = " ";
        
    	// The sender is either the configured default or the user on the current thread context,
    	// depending on the send-all-from-default setting.
    	User fromAddress = getFromUser();
    	
    	//setup ical info
    	String attachmentTitle = "CalendarAttachment.ics";	   
        EmailBody[] bodies = null;
        EmailAttachment[] attachments = null;
        EmailCalendarAttachment ecA;
        EmailCalendarInline ecI;
        User[] emailTo = new User[1];
        
        // get UID by check whether it's to instructor or student
        String uid = "";
        // Instructors get the session's instructor iCal id as UID, while each student's UID
        // appends the enrollment OID found for that recipient to the student id, giving every
        // student a distinct UID.
        if (isInstructor)
            uid = sh.getIcalIdInstructor();
        else
            uid = sh.getIcalIdStudent() + sh.getEnrollmentOid(recipient.getOid());
        
        // get sequence number
        int sq = sh.getIcalIndex();
        // The stored index is sent as the iCal sequence; an update (verb 2) sends it plus one,
        // create and cancel send it unchanged. Example: index 4 gives sequence 5 on update and 4
        // otherwise. The stored index itself is not changed here.
        Date ri = sh.getIcalRecurrenceId();
        // update verb
        if (verb == 2) {
            sq++;
        }
        String sequence = Integer.toString(sq);
        
        String location = sh.getLocationString(isInstructor);
        Date startDate = sh.getStartTime();
        Date endDate = sh.getEndTime();
        int duration = 0;
        String recurrenceType = null; 
               
        // Only bookings get a duration; VC sessions keep duration 0 and become single events with
        // their own end time.
        if (sh instanceof BookingHelper) {
        	BookingHelper bh = (BookingHelper)sh;
        	// The end date is pulled back by (duration - 1) times frequency days before the
        	// recurring parts are built. Example: duration 3 and frequency 2 move the end back 4
        	// days.
        	endDate = addDays(endDate, -1*(bh.getDuration()-1) * bh.getFrequency());
        	duration = bh.getDuration();
        }
        
        // Only a positive duration selects the constructors that take the DAILY recurrence type
        // and the duration.
        if (duration > 0) {
        	recurrenceType = "DAILY";
        	ecA = new EmailCalendarAttachment(attachmentTitle, emailBody, startDate, endDate, recurrenceType, duration, 
        			fromAddress, location, subject, uid, sequence);
	        ecI = new EmailCalendarInline(emailBody, startDate, endDate, recurrenceType, duration, 
	        		fromAddress, location, subject, uid, sequence);
        }
        else {
        	ecA = new EmailCalendarAttachment(attachmentTitle, emailBody, startDate, endDate, 
	        	fromAddress, location, subject, uid, sequence);
	        ecI = new EmailCalendarInline(emailBody, startDate, endDate, 
	        		fromAddress, location, subject, uid, sequence);
        }
        // The inline part and the attachment carry the same verb and recurrence id, so both
        // describe the same change.
        ecA.setVerb(verb);
        ecI.setVerb(verb);
        ecA.setRecurrenceId(ri);
        ecI.setRecurrenceId(ri);
        
        emailTo[0] = recipient;
        
        // The subject is localized in the recipient's locale and wraps the title, while the
        // plain-text body starts with the bare title.
        String icalSubject = getICalSubject(recipient, subject, verb);
        
        // Message layout: a plain-text body of title, newline and description, then the inline
        // calendar body, plus the same event again as the CalendarAttachment.ics attachment.
        bodies = new EmailBody[] { 
        		new EmailBody(new StringBuffer().append(subject).append("\n").append(emailBody).toString(), "text/plain"),
        		ecI
        };
        
        attachments = new EmailAttachment[] { ecA };
                
        try {
            NonTemplatedEmailMessage msg = 
                new NonTemplatedEmailMessage(
                    icalSubject, 
                    fromAddress, 
                    emailTo,
                    null, bodies, attachments, 
                    false); 
            
            // Type 10 shares the enrollment email and in-box pair in checkMessageSettings; only
            // the email flag is used, because calendar messages are never sent to the in-box.
            boolean[] sent = checkMessageSettings(10);
            // Both branches send only when the enrollment email flag is on: recipients with an OID
            // go through notifyUser with the in-box flag forced off, those without one go straight
            // to EmailEngine.
            if (recipient.getOid() != null && recipient.getOid().length() > 0) {
                // Internal users must check email setting
                notifyUser(msg, sent[0], false);
            }
            else if (sent[0]) {
                // External users get the email directly when enabled
                getEmailEngine().send(msg);
            }
        }
        catch (EmailEngineException ene) {
            // Logged only when error logging is enabled; in either case the exception is not
            // rethrown.
            if (_logger.isErrorEnabled()) {
                _logger.error("err_sending_notification_with_ical", "Other", 
                    new Object[] {ene.getMessage()}, ene);
            }
        }
    }
    
    /**
     * Get localized subjects for iCal emails.
     * 
     * @param recipient email recipient
     * @param title of the schedulable event
     * @param verb of the remote procedure we're to call
     * @return String subject line
     */
    private String getICalSubject(User recipient, String title, int verb) {
        String subjectFormat = null;
        // Falls back to the JVM default locale when the recipient has none; getBundle throws
        // MissingResourceException if the bundle cannot be found.
        Locale loc = recipient.getLocale();
        if (loc == null)
            loc = Locale.getDefault();
        ResourceBundle rb = ResourceBundle.getBundle(ICAL_RESOURCES, loc);
        // The verb picks the pattern key: 1 create, 2 update, 3 cancel. Example: title Algebra
        // with verb 3 formats the cancel pattern with Algebra as argument {0}.
        switch (verb) {
        case 1:
        	subjectFormat = rb.getString(ICAL_SUBJECT_CREATE); 
            break;
        case 3:
        	subjectFormat = rb.getString(ICAL_SUBJECT_CANCEL); 
            break;
        case 2:
            subjectFormat = rb.getString(ICAL_SUBJECT_UPDATE); 
            break;
        default:
            break;
        }
        Object[] args = {
                title
            };
        // MessageFormat quoting rules apply to the pattern from the bundle, while the title is
        // inserted as a plain argument.
        return MessageFormat.format(subjectFormat, args);
    }

    /**
     * Get the default sender for messages.
     */
    public User getDefaultFromUser() 
    throws SystemBusinessException, MethodCheckException
    {
        // Builds a new sender on each call instead of caching one. An unset or empty address falls
        // back to a built-in default, and an address with no @ gets the @system suffix. Example:
        // mailer becomes mailer@system.
        String fromEmailAddr = (String)mSettings.get(ATTR_GLOBAL_FROM_ADDR);
        if ((fromEmailAddr == null) || (fromEmailAddr.length() == 0))
        {
            fromEmailAddr = "default_user@system";
        }
        if (fromEmailAddr.indexOf('@') == -1) {
            fromEmailAddr = new StringBuffer().append(fromEmailAddr).append("@system").toString();
        }
        // Common and display name both come from the default name setting, which may be null or
        // empty; locale and language are fixed at en_US and the message type at plain text.
        String fromDisplayName = (String)mSettings.get(
            ATTR_GLOBAL_FROM_NAME);
        User fromAddress = new User();        
        fromAddress.setEmailAddress(fromEmailAddr);
        fromAddress.setCommonName(fromDisplayName);
        fromAddress.setDisplayName(fromDisplayName);
        fromAddress.setPreferredMessageType("text/plain");
        fromAddress.setLocalePreference(
            LocaleUtil.getJavaLocaleString("en_US"));
        fromAddress.setLanguagePreference(
            LocaleUtil.getLanguageString("en_US"));
        return fromAddress;
    }// getDefaultFromUser
    
    /**
     * True only when the stored value equals yes ignoring case; unlike checkTrue, the value true
     * is not accepted here.
     */
    public boolean getSendAllFromDefault()
    {
        return (((String)mSettings.get(
            ATTR_SEND_ALL_FROM_DEFAULT)).equalsIgnoreCase("yes") ? 
            true : false);
    }
    /**
     * Returns either the default sender or the user from the UserModule thread context, with
     * UserModule looked up lazily.
     */
    public User getFromUser() 
    throws SystemBusinessException, MethodCheckException
    {
        if (getSendAllFromDefault()) {
            return getDefaultFromUser();
        }
        return getUserModule().getThreadContext();
    }
    
    /**
     * Same choice as getFromUser, but the caller's user takes the place of the thread context and
     * is returned as given.
     */
    public User getFromUser(User defFromAddress)
    throws SystemBusinessException, MethodCheckException
    {
        if (getSendAllFromDefault()) {
            return getDefaultFromUser();
        }
        return defFromAddress;
    }
    
    /**
     * Shifts a date by whole days using the calendar from CalendarStore.getUniversalCalendar;
     * Calendar.add carries into month and year, so negative counts that cross those boundaries
     * adjust them too.
     */
    private Date addDays(Date org, int numDays) {
        Calendar cal = CalendarStore.getUniversalCalendar();
        cal.setTime(org);
        cal.add(Calendar.DAY_OF_YEAR, numDays);
        return cal.getTime();
    } 
    
    /**
     * In-box master switch; an unset value reads as off.
     */
    private boolean isGlobalNotificationEnabled()
    {
        return checkTrue((String) mSettings.get(ATTR_GLOBAL_INBOX));
    }

    /**
     * Email master switch, read fresh from mSettings on each call, so an update takes effect for
     * the next message.
     */
    private boolean isGlobalEmailEnabled()
    {
        return checkTrue((String) mSettings.get(ATTR_GLOBAL_EMAIL));
    }

    /**
     * Null, empty and any value other than yes or true, ignoring case, count as off. Example: YES
     * and True enable, while on and 1 do not.
     */
    private boolean checkTrue(String setting)
    {
        if (setting == null)
        {
            return false;
        }
        if ( setting.equalsIgnoreCase(ENABLE_YES) ||
             setting.equalsIgnoreCase(ENABLE_TRUE))
        {
            return true;
        }
        return false;
    }

    /**
     * Check the individual message instance settings for email and/or
     * in-box notifications
     * 
     * @return boolean array where 0 is email, 1 is notification
     */
    public boolean[] checkMessageSettings(int messageType) {
        // index 0 is email, index 1 is notification
        boolean[] sent = { false, false };
        // Returns a fresh two-element array on every call: index 0 is email, index 1 is in-box. A
        // per-type flag is true only if its global switch is on and its own setting passes
        // checkTrue. Example: global email yes, global in-box no, cancelEmail true and type 12
        // give email true, in-box false.
        boolean globalEmail = isGlobalEmailEnabled();
        boolean globalInbox = isGlobalNotificationEnabled();

        // no use looking further if both are off
        if (!(globalEmail || globalInbox))
            return sent;
        // Several types share a pair: 1 and 10 both use enrollment, and 4 and 24 both use denied.
        String emailSettingKey = null;
        String inboxSettingKey = null;

        switch (messageType) {
        case 1 :
        case 10 :
            emailSettingKey = ATTR_ENROLL_EMAIL;
            inboxSettingKey = ATTR_ENROLL_INBOX;
            break;
        case 2 :
            emailSettingKey = ATTR_UNENROLL_EMAIL;
            inboxSettingKey = ATTR_UNENROLL_INBOX;
            break;
        case 3 :
            emailSettingKey = ATTR_NOTFULL_EMAIL;
            inboxSettingKey = ATTR_NOTFULL_INBOX;
            break;
        case 4 :
            emailSettingKey = ATTR_DENIED_EMAIL;
            inboxSettingKey = ATTR_DENIED_INBOX;
            break;
        case 5 :
            emailSettingKey = ATTR_APPRREQ_EMAIL;
            inboxSettingKey = ATTR_APPRREQ_INBOX;
            break;
        case 6 :
            emailSettingKey = ATTR_UNENROLLAPPRREQ_EMAIL;
            inboxSettingKey = ATTR_UNENROLLAPPRREQ_INBOX;
            break;
        case 7 :
            emailSettingKey = ATTR_NOTE_TO_STUDENT_EMAIL;
            inboxSettingKey = ATTR_NOTE_TO_STUDENT_INBOX;
            break;
        case 8 :
            emailSettingKey = ATTR_ROOM_SETUP_EMAIL;
            inboxSettingKey = ATTR_ROOM_SETUP_INBOX;
            break;
        case 9 :
            emailSettingKey = ATTR_REPORTS_EMAIL;
            inboxSettingKey = ATTR_REPORTS_INBOX;
            break;
        case 11 :
            emailSettingKey = ATTR_COURSES_DEPLOYFAIL_EMAIL;
            inboxSettingKey = ATTR_COURSES_DEPLOYFAIL_INBOX;
            break;
        case 12 :
            emailSettingKey = ATTR_COURSES_CANCEL_EMAIL;
            inboxSettingKey = ATTR_COURSES_CANCEL_INBOX;
            break;
        case 13 :
            emailSettingKey = ATTR_COURSES_COMPLETE_EMAIL;
            inboxSettingKey = ATTR_COURSES_COMPLETE_INBOX;
            break;
        case 14 :
            emailSettingKey = ATTR_COURSES_RESCHED_EMAIL;
            inboxSettingKey = ATTR_COURSES_RESCHED_INBOX;
            break;
        case 15 :
            emailSettingKey = ATTR_CERTIFICATE_CRITAPPROVE_EMAIL;
            inboxSettingKey = ATTR_CERTIFICATE_CRITAPPROVE_INBOX;
            break;
        case 16 :
            emailSettingKey = ATTR_CERTIFICATE_CANCEL_EMAIL;
            inboxSettingKey = ATTR_CERTIFICATE_CANCEL_INBOX;
            break;
        case 17 :
            emailSettingKey = ATTR_CERTIFICATE_PROGCHANGE_EMAIL;
            inboxSettingKey = ATTR_CERTIFICATE_PROGCHANGE_INBOX;
            break;
        case 18 :
            emailSettingKey = ATTR_CERTIFICATE_COMPLETE_EMAIL;
            inboxSettingKey = ATTR_CERTIFICATE_COMPLETE_INBOX;
            break;
        case 19 :
            emailSettingKey = ATTR_CERTIFICATE_WARNING_EMAIL;
            inboxSettingKey = ATTR_CERTIFICATE_WARNING_INBOX;
            break;
        case 20 :
            emailSettingKey = ATTR_CERTIFICATE_EXPIRE_EMAIL;
            inboxSettingKey = ATTR_CERTIFICATE_EXPIRE_INBOX;
            break;
        case 21 :
            emailSettingKey = ATTR_CURRICULUM_CANCEL_EMAIL;
            inboxSettingKey = ATTR_CURRICULUM_CANCEL_INBOX;
            break;
        case 22 :
            emailSettingKey = ATTR_CURRICULUM_PROGCHANGE_EMAIL;
            inboxSettingKey = ATTR_CURRICULUM_PROGCHANGE_INBOX;
            break;
        case 23 :
            emailSettingKey = ATTR_CURRICULUM_COMPLETE_EMAIL;
            inboxSettingKey = ATTR_CURRICULUM_COMPLETE_INBOX;
            break;
            // student on behalf request reject notification
        case 24 :
            emailSettingKey = ATTR_DENIED_EMAIL;
            inboxSettingKey = ATTR_DENIED_INBOX;
            break;
            // student on behalf request processed notification
        case 25 :
            emailSettingKey = ATTR_REQUEST_PROCESSED_EMAIL;
            inboxSettingKey = ATTR_REQUEST_PROCESSED_INBOX;
            break;
    
        case 26 :
            emailSettingKey = ATTR_INSTRUCTOR_ASSIGNED_EMAIL;
            inboxSettingKey = ATTR_INSTRUCTOR_ASSIGNED_INBOX;
            break;
    	
    	// Unlisted types leave both keys null, so both flags stay false.
    	default:
            break;
        }// switch
    
        // Only check the setting when the global option is on
        if (globalEmail && (emailSettingKey != null))
        {
            // A per-type key that was never stored, such as an unset note-to-student setting,
            // reads as null and therefore false.
            sent[0] = checkTrue((String) mSettings.get(emailSettingKey));
        }
    
        // The in-box flag follows the same rule under the in-box master switch.
        if (globalInbox && (inboxSettingKey != null))
        {
            sent[1] = checkTrue((String) mSettings.get(inboxSettingKey));
        }
    
        return sent;
    }
    
    /**
     * Get Email Engine.
     */
    private EmailEngine getEmailEngine() 
    throws SystemBusinessException
    {
        // The first successful lookup is cached in the field and reused. A failed lookup leaves
        // the field null, so the next call tries again.
        if (mEmailEngine != null) {
            return mEmailEngine;
        }

        // Look up EmailEngine if we haven't already found it
        try {
            mEmailEngine =
                (EmailEngine) ServiceLocator.getService(
                    "com.ibm.workplace.elearn.email.EmailEngine");
        } catch (Exception ee) {
            // The message is the logger's err_init_email_engine text, with the exception string
            // and a service label as arguments; the cause is kept.
            throw new SystemBusinessException(
                _logger.getString(
                    "err_init_email_engine",
                        new Object[] { ee.toString(), "EmailEngine" }),
                        ee);
        }

        return mEmailEngine;
    }
    
    /**
     * Get UserNotificationModule
     */
    private UserNotificationModule getUserNotificationModule() 
    throws SystemBusinessException    
    {
        // Look up UserNotificationModule if we haven't already found it
        if (mUserNotificationModule != null) {
            return mUserNotificationModule;
        }
        try {
            // Looked up by UserNotificationModule.SERVICE_NAME instead of a literal name; caching
            // and retry work as in getEmailEngine.
            mUserNotificationModule =
                (UserNotificationModule) ServiceLocator.getService(
                    UserNotificationModule.SERVICE_NAME);
        } catch (Exception ee) {
            throw new SystemBusinessException(
                _logger.getString(
                    "err_init_email_engine",
                        new Object[] { ee.toString(), "initUserNotificationModule" }),
                        ee);
        }

        return mUserNotificationModule;
    }
    
    /**
     * Shares mUserModule with initModules: whichever runs first stores it and the other reuses it.
     */
    private UserModule getUserModule() 
    throws SystemBusinessException
    {
        // Look up UserModule if we haven't already found it
        if (mUserModule != null) {
            return mUserModule;
        }

        try {
            mUserModule =
                (UserModule) ServiceLocator.getService(
                    "com.ibm.workplace.elearn.user.UserModule");
        } catch (Exception ee) {
            throw new SystemBusinessException(
                _logger.getString(
                    "err_init_email_engine",
                        new Object[] { ee.toString(), "initUserModule" }),
                        ee);
        }

        return mUserModule;
    }

    /**
     * Checks recipients is a valid and non-empty list of recipients.
     * 
     * @param recipients
     *            the list of recipients.
     * @return the array of valid recipients, or NULL if no valid recipients.
     */
    private User[] checkRecipients(User[] recipients)
    {
        // Null or empty input returns null, which every caller treats as nothing to send.
        if ((null == recipients) || (0 == recipients.length))
        {
            return null;
        }
    
        // validRecips starts as the caller's array and is replaced only if something was removed.
        User[] validRecips = recipients;
        int nextFree = recipients.length;
        User r;
        // The first pass overwrites every null user and every user without an email address in the
        // caller's own array with null, and counts those that remain; an empty-string address is
        // kept.
        for (int i = 0; i < recipients.length; i++)
        {
            r = recipients[i];
            if ((null == r) || (null == r.getEmailAddress()))
            {
                // mark it invalid
                recipients[i] = null;
                nextFree--;
            }
        }
    
        // When nothing was removed the original array is returned as is; otherwise the survivors
        // are copied in order into a new array. Example: [a, null, c] where c has no email gives
        // nextFree 1 and returns [a], leaving the caller's array as [a, null, null].
        if (nextFree != recipients.length)
        {
            if (nextFree <= 0 )
            {
                return null;
            }
            validRecips = new User[nextFree];
            int index = 0;
            for (int i = 0; i < recipients.length; i++){
                if (recipients[i] != null){
                    validRecips[index++] = recipients[i];
                }
            }
        }
        
        return validRecips;
    }// checkRecipients
    
    /**
     * Determine if the sender is null or not
     */
    private User checkSender(User p_sender)
    {
        // A sender is usable when its address is non-blank after trimming. Otherwise a new User is
        // built from the default address and name, without the @system completion or locale that
        // getDefaultFromUser adds. With no default address configured the error is logged and null
        // returned, which makes each notifyUser caller return silently.
        if ((null == p_sender) ||
            (null == p_sender.getEmailAddress()) ||
            (p_sender.getEmailAddress().trim().length() == 0)) 
        {
            // log for a sender address this is null.  Use Default
            String fromEmailAddress = 
                (String)mSettings.get(
                    NotificationAgentImpl.ATTR_GLOBAL_FROM_ADDR);
            if ((null == fromEmailAddress) || (fromEmailAddress.length() == 0))
            {
                // log for no sender address default address.  Return.
                _logger.error("err_sys_default_form_email_address", "Configure");
                return null;
            } else {
                String fromCommonName = 
                    (String)mSettings.get(
                        NotificationAgentImpl.ATTR_GLOBAL_FROM_NAME);
                // The caller's object is not modified; only the parameter is rebound to the new
                // User.
                p_sender = new User();
                p_sender.setEmailAddress(fromEmailAddress);
                p_sender.setCommonName(fromCommonName);
            }
        }
        return p_sender;
    }// checkSender

} // public class NotificationAgentImpl
