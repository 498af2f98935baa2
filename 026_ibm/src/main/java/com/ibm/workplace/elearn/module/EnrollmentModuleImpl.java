package com.ibm.workplace.elearn.module;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.audit.AuditData;
import com.ibm.workplace.elearn.audit.AuditManager;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.manager.ApprovalRequestMgr;
import com.ibm.workplace.elearn.manager.CalElementRefMgr;
import com.ibm.workplace.elearn.manager.CatalogEntryMgr;
import com.ibm.workplace.elearn.manager.EnrollableApproverMgr;
import com.ibm.workplace.elearn.manager.EnrollableAttendeeMgr;
import com.ibm.workplace.elearn.manager.EnrollableMgr;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.manager.OfferingsMgr;
import com.ibm.workplace.elearn.manager.PrerequisiteMgr;
import com.ibm.workplace.elearn.manager.WaitListedUserMgr;
import com.ibm.workplace.elearn.model.AbstractCalendarEntry;
import com.ibm.workplace.elearn.model.ApprovalEvent;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CalendarElementBean;
import com.ibm.workplace.elearn.model.CalendarElementRefBean;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;
import com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.PrerequisiteBean;
import com.ibm.workplace.elearn.model.ResultsPrerequisiteHelper;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.model.WaitListedUserBean;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.TaskScheduler;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserMgr;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.user.UserUpdateEvent;
import com.ibm.workplace.elearn.user.UserUpdateEventListener;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This Enrollment Module contains the business logic.
 *
 */
public class EnrollmentModuleImpl extends BaseMdl implements 
                        EnrollmentModule, ApprovalEventListener, 
                        CalendarListener, UserUpdateEventListener
{
    /**
     * Static, so whichever instance calls init first registers the approval and calendar
     * listeners, and later init calls on any instance skip that registration.
     */
    private static boolean mListenerAdded = false;
    private static LogMgr _logger = ModuleLogMgr.get();

    private EnrollableMgr  mEnrollableMgr;
    private EnrollableAttendeeMgr mEnrollableAttendeeMgr;
    private EnrollableApproverMgr mEnrollableApproverMgr;
    private EnrollmentMgr mEnrollmentMgr;
    private WaitListedUserMgr  mWaitListedUserMgr;
    private UserMgr mUserMgr;
    private CalElementRefMgr mCalElementRefMgr;
    private OfferingsMgr mOfferingsMgr;
    private ApprovalRequestMgr mApprovalRequestMgr;
    private PrerequisiteMgr mPrerequisiteMgr;
    /**
     * Static although assigned in the instance init, so the most recent init call sets the value
     * seen by every instance.
     */
    private static SettingsModule mSettings;

    private UserModule             mUserModule;
    private ApprovalRequestModule  mApprovalRequestModule;
    private CalendarModule         mCalendarModule;
    private OfferingsModule        mOfferingsModule;
    private CatalogEntryMgr mCatalogEntryMgr;
    private MastersModule mMastersModule;
    private CertificateModule mCertificateModule;
    private ResultsModule mResultsModule;
    private LMMRollupModule mLMMRollupModule;

    private NotificationAgent mNotificationAgent;

    private PermissionModule mPermissionsModule;

    private AuditManager mAuditManager;

    /**
     * Static and shared by every instance. dispatchEvent walks it in the order listeners were
     * added, and nothing in this class takes entries out again.
     */
    private static Vector mListeners = new Vector();  
    private static Vector mForceOnlineListeners = new Vector();

    /**
     * Static and built once: the first init call creates the task and activates it with the
     * TaskScheduler, and later calls see it non-null and leave the running task alone.
     */
    private static EnrollmentCheckTask mEnrollmentCheckTask = null;

    /**
     * Resolves each manager and module by its service name and then registers this instance as a
     * listener. The other methods dereference these fields without null checks, so init must
     * complete before any of them is used. The approval and calendar listeners and the check task
     * are guarded by static state, but the user update listener is added on every call.
     */
    public void init() throws Exception
    {
        super.init();
             
        // Initialize the managers.
        mEnrollableMgr = (EnrollableMgr)
            ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollableMgr");

        mEnrollableAttendeeMgr = (EnrollableAttendeeMgr)
            ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollableAttendeeMgr");
        
        mEnrollableApproverMgr = (EnrollableApproverMgr)
            ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollableApproverMgr");

        mEnrollmentMgr= (EnrollmentMgr)
            ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollmentMgr");
        
        mWaitListedUserMgr = (WaitListedUserMgr)
            ServiceLocator.getService("com.ibm.workplace.elearn.manager.WaitListedUserMgr");
                             
        mUserMgr = (UserMgr)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserMgr");
         
        mUserModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
                    
        mCalElementRefMgr = (CalElementRefMgr)
            ServiceLocator.getService("com.ibm.workplace.elearn.manager.CalElementRefMgr");
        
        mCatalogEntryMgr = (CatalogEntryMgr)
            ServiceLocator.getService("com.ibm.workplace.elearn.manager.CatalogEntryMgr");
        
        mOfferingsMgr = (OfferingsMgr)
            ServiceLocator.getService("com.ibm.workplace.elearn.manager.OfferingsMgr");
        
        mApprovalRequestMgr = (ApprovalRequestMgr)
            ServiceLocator.getService("com.ibm.workplace.elearn.manager.ApprovalRequestMgr");

        mAuditManager = (AuditManager) ServiceLocator.getService("com.ibm.workplace.elearn.audit.AuditManager");  

        mPrerequisiteMgr = (PrerequisiteMgr)ServiceLocator.getService(PrerequisiteMgr.SERVICE_NAME);
        mSettings = (SettingsModule)ServiceLocator.getService(SettingsModule.SERVICE_NAME);

        // Initialize the other modules.
        mApprovalRequestModule = (ApprovalRequestModule)
            ServiceLocator.getService("com.ibm.workplace.elearn.module.ApprovalRequestModule");

        mCalendarModule = (CalendarModule)
            ServiceLocator.getService("com.ibm.workplace.elearn.module.CalendarModule");
            
        mOfferingsModule = (OfferingsModule)
            ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");

        mMastersModule = (MastersModule)
            ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");

        mCertificateModule = (CertificateModule)
            ServiceLocator.getService("com.ibm.workplace.elearn.module.CertificateModule");

        mResultsModule = (ResultsModule)
            ServiceLocator.getService(ResultsModule.SERVICE_NAME);

        mLMMRollupModule = (LMMRollupModule)
            ServiceLocator.getService(LMMRollupModule.SERVICE_NAME);

        mNotificationAgent = (NotificationAgent)ServiceLocator.getService(
                                        "com.ibm.workplace.elearn.notification.NotificationAgent");
                                      
        mPermissionsModule = (PermissionModule) ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionModule");
        
        // The static flag limits this registration to the first init call of the class, whichever
        // instance makes it, so a second instance does not also subscribe to approval and calendar
        // events.
        if (!mListenerAdded)
        {
            mListenerAdded = true;
            // Register to receive notifications of approval status changes.
            mApprovalRequestModule.addApprovalEventListener(this);

            // Listen to Calendar events
            mCalendarModule.addCalendarListener(this);
        }
        
        if (mEnrollmentCheckTask == null)
        {
            mEnrollmentCheckTask = new EnrollmentCheckTask();
            TaskScheduler.getInstance().activateTask(mEnrollmentCheckTask);
        }
        
        // Listen to user events
        mUserModule.addUserUpdateEventListener(this);
    }


    /**
     * Mirrors an offering's calendar changes into its students' calendars. Only entries of
     * schedulable type OFFERING are handled: a "create" event gives each enrolled student a
     * reference to the new entry, a "delete" event removes the student calendar for each listed
     * enrollment, and other event types change nothing. Any exception, including a null
     * schedulable type, is logged under err_enroll_handle_cal_event and swallowed, so the calendar
     * module never sees a failure from here.
     */
    public void handleCalendarEvent(CalendarEvent event)
    {
        try
        {
            AbstractCalendarEntry ace = (AbstractCalendarEntry)event.getCalendarEntry();
            String schedType = ace.getSchedulableType();
        
            // Only interested in scheduled offerings
            if (!schedType.equals("OFFERING")) return;

            // For OFFERING entries the schedulable ref oid is used as the offering oid when
            // listing that offering's enrollments.
            String oid = ace.getSchedulableRefOid();
            List list = mEnrollmentMgr.getEnrollmentsForScheduledOffering(oid); 
            
            if (event.getEventType().equals("create"))
            {
                Iterator it = list.iterator();
                
                while (it.hasNext())
                {
                    EnrollmentBean bean = (EnrollmentBean)it.next();
                    
                    // the offering's enrollments in every state are listed: only the enrolled
                    // students take the new entry into their calendars
                    if (bean.isEnrolled() == false)
                    {
                        continue;
                    }

                    // The reference ties the student to the entry: its ref oid is the student's
                    // user oid with type STUDENT, refers-to points at the entry's oid, and the
                    // event oid and event type are copied from the source entry.
                    CalendarElementRefBean ref = new CalendarElementRefBean();
                    ref.setSchedulableEventRefOid(ace.getSchedulableEventRefOid());
                    ref.setSchedulableRefOid(bean.getUserOid());
                    ref.setRefersToRefOid(ace.getOid());
                    ref.setSchedulableType("STUDENT");
                    ref.setSchedulableEventType(ace.getSchedulableEventType());
                    
                    // A single CalendarElementBean entry is recorded as ELEMENT; any other
                    // AbstractCalendarEntry subtype is recorded as REPEATING.
                    if (ace instanceof CalendarElementBean)
                    {
                        ref.setRefersToType("ELEMENT");
                    }
                    else
                    {
                        ref.setRefersToType("REPEATING");
                    }
                    mCalElementRefMgr.createCalElementRef(ref);
                }
            }
            else if (event.getEventType().equals("delete"))
            {
                Iterator it = list.iterator();
                
                while (it.hasNext())
                {
                    EnrollmentBean bean = (EnrollmentBean)it.next();
                    // Deletion has no isEnrolled filter, unlike creation, so removeStudentCalendar
                    // is called for every listed enrollment, including unenrolled and no-show
                    // rows.
                    deleteUserCalendar(bean);
                }
            }
        }
        catch (Exception e)
        {
            _logger.error("err_enroll_handle_cal_event", "Other", new Object[]{e.toString()}, e);
        }
    }

    /**
     * Applies an approval decision to the enrollment it names. Enroll requests (action type 0)
     * receive a fresh database enroll date and go through processApprovalStatus with override
     * false, so the capacity check and wait list still apply. Approved unenroll requests (action
     * type 1) run the full unenroll sequence and offer the freed seat to the wait list, while
     * denied ones only send mail. An unknown enrollment oid is ignored, and mapping or SQL errors
     * become SystemBusinessException with the logged message text.
     */
    public void onApprovalEvent(ApprovalEvent evt) throws MethodCheckException, ApplicationBusinessException, SystemBusinessException {
        try
        {
            EnrollmentBean enrollment = mEnrollmentMgr.findEnrollmentByOID(evt.getEnrollmentOid());
        
            if (enrollment != null)
            {
                // The decision state is read once. For enroll requests it is passed to
                // processApprovalStatus as is, so a pending value of 1 writes the row back in
                // state 1.
                int status = evt.getState();
                // action type 0 = enroll, 1 = unenroll
                if (evt.getActionType() == 0)
                {
                    // The enroll date becomes the database time at which the decision arrives,
                    // replacing the date createEnrollment set when the request was made.
                    enrollment.setEnrolldate(mEnrollableMgr.getDBTimestamp());
                    // For an unscheduled enrollment getEnrollableOfferingHelper receives a null
                    // offering oid and returns null, and processApprovalStatus then skips its
                    // offering-only steps: the full check, the calendar and the wait list.
                    processApprovalStatus(status, enrollment, getEnrollableHelper(enrollment.getCatalogentryOid()), getEnrollableOfferingHelper(enrollment.getOfferingOid()), mUserModule.getUserByOid_unchecked(enrollment.getUserOid()), false);
                }
                else if (evt.getActionType() == 1)
                {
                    // 2 = approved, 3 = denied
                    if (status == 2)
                    {
                        User user = mUserModule.getUserByOid_unchecked(enrollment.getUserOid());
                        EnrollableHelperBean ehb = getEnrollableHelper(enrollment.getCatalogentryOid());
                        EnrollableOfferingHelperBean ohb = getEnrollableOfferingHelper(enrollment.getOfferingOid());
                        
                        // State 90 is saved and audited before the calendar is removed and the
                        // mail is sent, so a failure in those later steps leaves the row already
                        // unenrolled.
                        enrollment.setState(90); // unenrolled
                        mEnrollmentMgr.updateEnrollment(enrollment);
                        audit(2, enrollment);
                        
                        deleteUserCalendar(enrollment);

                        sendUnenrollmentEmail(user, enrollment, ehb);
                        sendEnrollmentEvent(enrollment, 2);

                        // The request found with type 0, the type seekApproval is given for
                        // enrolling, is deleted once the unenrollment is approved. A null result
                        // means no such request remains, and the delete is skipped.
                        ApprovalRequestBean approvalBean = mApprovalRequestMgr.findApprovalRequestByEnrollment(
                                enrollment, 0);

                        if (approvalBean != null)
                        {
                            mApprovalRequestMgr.deleteApprovalRequestByOID(approvalBean.getOid());        
                        }
                        // The freed seat is offered to the wait list at once. enrollFromWaitlist
                        // returns immediately for an unscheduled enrollment, where ohb is null.
                        enrollFromWaitlist(ehb, ohb);
                    }
                    else if (status == 3)
                    {
                        User user = mUserModule.getUserByOid_unchecked(enrollment.getUserOid());
                        getEnrollableHelper(enrollment.getCatalogentryOid());
                        // Nothing more to do except send email.
                        //  Enrollment state stays the same for now.
                        sendUnenrollmentDeniedEmail(user, enrollment);
                    }
                }
            }
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Acts only on deactivation: an inactive user has every enrollment unenrolled through a single
     * manager call, with no mail, audit record, calendar cleanup or wait list refill from this
     * class. Updates to active users are ignored.
     */
    public void onUserUpdateEvent(UserUpdateEvent evt) throws SystemBusinessException
    {
        UserBean bean = evt.getUpdatedUser();

        if (bean.getActive() == false)
        {
            // Unenroll all this user's enrollments
            String userOid = bean.getOid();
            
            try {
                mEnrollmentMgr.unenrollAllForUser(userOid);
            } catch (MappingException me) {
                throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
            } catch (SQLException sqle) {
                throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
            }
        }
    }
    
    /**
     * Register an EnrollmentEventListener with this Module.
     *
     * @param listener contains the event listener to be registered with this module.
     */
    public void addEnrollmentEventListener(EnrollmentEventListener listener)
    {
        // The list is static, so a listener added through any instance hears events from all
        // instances. Vector accepts duplicates, so a listener added twice receives each event
        // twice.
        mListeners.add(listener);
    }


    /**
     * Register an ForceOnlineEventListener with this Module.
     *
     * @param listener contains the event listener to be registered with this module.
     */
    public void addForceOnlineEventListener(ForceOnlineEventListener listener)
    {
        // Kept in a static list of its own, separate from the enrollment listeners that
        // dispatchEvent walks.
        mForceOnlineListeners.add(listener);
    }

    
    /**
     * This method gets an EnrollmentBean by its OID
     * 
     * @param enrollmentOid The OID of the EnrollmentBean to get.
     * @return The specified EnrollmentBean.
     */
    public EnrollmentBean findEnrollmentByOID(String enrollmentOid)
        throws SystemBusinessException
    {
        // Returns whatever the manager returns for an unknown oid. Only mapping and SQL failures
        // are translated, here into fixed message keys instead of logged text.
        try {
            return mEnrollmentMgr.findEnrollmentByOID(enrollmentOid);
        } catch (MappingException me) {
            throw new SystemBusinessException("error.MAPPING_ERROR", me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException("error.SQL_ERROR", sqle);
        }
    }

    /**
     * This method finds an EnrollmentBean based on a userOid and offeringOid.
     * 
     * @param userOid The OID of the user.
     * @param offeringOid The OID of the offering.
     * @return The EnrollmentBean belonging to the specified user and offering.
     */    
    public EnrollmentBean findEnrollmentForUserAndOffering(String userOid, String offeringOid)
        throws SystemBusinessException
    {
        try {
            // Failures are wrapped with an empty message, while the neighbouring finders pass a
            // message key. The two oids are handed to the manager unchanged.
            return mEnrollmentMgr.findEnrollmentForUserAndOffering(userOid, offeringOid);
        } catch (MappingException me) {
            throw new SystemBusinessException("", me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException("", sqle);
        }
    }

    /**
     * This method finds the enrollments of a user.
     *  
     * @param userOid The OID of the user.
     * @param catalogEntryOid The OID of the catalog entry.
     * @param offeringOid The OID of the offering.
     * @return The list of EnrollmentBean objects.     
     */
    public List findEnrollments(String userOid, String catalogEntryOid, String offeringOid)
            throws MethodCheckException, ApplicationBusinessException, SystemBusinessException {
        try {
            // The three oids are passed through unchanged, and no method check runs despite the
            // declared MethodCheckException.
            return mEnrollmentMgr.findEnrollments(userOid, catalogEntryOid, offeringOid);
        } catch (MappingException me) {
            throw new SystemBusinessException("error.MAPPING_ERROR", me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException("error.SQL_ERROR", sqle);
        }
    }
    
    /**
     * Self-service enrollment into one offering. The offering row holds four objects in a fixed
     * order, read by index below: catalog entry, enrollable helper, offering and offering helper.
     * Each check only records a flag on the SelfEnrolledState, and the method returns as soon as
     * isSuccessful is false. Otherwise the enrollment goes to seekEnrollApproval with enrollment
     * type 1. A null catalogEntryOid is filled from the offering's own catalog entry.
     */
    public SelfEnrolledState selfEnrollIntoScheduledEntry(User user,
            String catalogEntryOid,
            String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.selfEnrollIntoScheduledEntry");
        
        try
        {
            SelfEnrolledState ses = new SelfEnrolledState();
            RowSet rs = mEnrollmentMgr.getOfferingInfo(offeringOid);
            // An unknown offering oid gives an empty row set, and the caller gets a plain
            // unsuccessful state instead of an exception.
            if (!rs.next()) {
                ses.setSuccessful(false);
                return ses;
            }
            CatalogEntryBean catalogEntry = (CatalogEntryBean)rs.getObject(0);
            EnrollableHelperBean helper = (EnrollableHelperBean)rs.getObject(1);
            OfferingBean offeringBean = (OfferingBean)rs.getObject(2);
            EnrollableOfferingHelperBean ohelper = (EnrollableOfferingHelperBean)rs.getObject(3);
            
            if (catalogEntryOid == null) {
                catalogEntryOid = catalogEntry.getOid();
            }
            
            // status 6 = pending
            if (catalogEntry.getStatus() == 6 || offeringBean.getStatus() == 6)
            {
                ses.setSuccessful(false);
                return ses;
            }
            
            // An anonymous user never gets an enrollment row, because the method returns here in
            // both cases. The state is marked unsuccessful only when the catalog entry forbids
            // anonymous enrollment; a permitted anonymous user gets the state back untouched.
            if (user.isAnonymous())
            {
                if (catalogEntry.getAllowAnonEnrollment() == false)
                {
                    ses.setSuccessful(false);
                }
                return ses;
            }
            // selfEnrollPrecondition may already have cleared the success flag. The capacity check
            // below still runs, so the caller also learns whether the offering is full.
            EnrollmentBean enrollment = selfEnrollPrecondition(ses, user, helper, ohelper);
            
            // A limit of 0 or less means no limit. With enrollmax 20 and 20 counted enrollments
            // the offering is full and the state is flagged; with 19 counted the user may go on.
            int enrollmax = ohelper.getEnrollmax();
            
            if (enrollmax > 0)
            {
                int enrollcount = mEnrollmentMgr.getEnrollmentCount(catalogEntryOid, offeringOid);
                
                if (enrollcount >= enrollmax)
                {
                    ses.setOfferingFull(true);
                    ses.setSuccessful(false);
                }
            }
     
            if (ses.isSuccessful() == false)
            {
                return ses;
            }        
            // Enrollment type 1 becomes the row's source. forceEnroll false keeps the approval
            // flow and the capacity check in processApprovalStatus, and the null timestamp lets
            // createEnrollment read the database time.
            seekEnrollApproval(user, enrollment, 1, ohelper, ses, helper, false, null);    
            
            return ses; 
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * The unscheduled counterpart of the method above. The catalog row holds only the entry and
     * its helper, capacity comes from the catalog-level helper counted with a null offering, and
     * selfEnrollPrecondition gets no offering helper, so it checks no registration window or
     * calendar conflict. Approval and enrollment then go through seekEnrollApproval with type 1
     * and a null offering helper.
     */
    public SelfEnrolledState selfEnrollIntoNonScheduledEntry(User user,
            String catalogEntryOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.selfEnrollIntoNonScheduledEntry");
    
        try
        {
            SelfEnrolledState ses = new SelfEnrolledState();
            RowSet rs = mEnrollmentMgr.getCatalogInfo(catalogEntryOid);
            rs.next();
            CatalogEntryBean catalogEntry = (CatalogEntryBean)rs.getObject(0);
            EnrollableHelperBean helper = (EnrollableHelperBean)rs.getObject(1);
            
            // status 6 = pending
            if (catalogEntry.getStatus() == 6)
            {
                ses.setSuccessful(false);
                return ses;
            }
            
            if (user.isAnonymous())
            {
                if (catalogEntry.getAllowAnonEnrollment() == false)
                {
                    ses.setSuccessful(false);
                }
                return ses;
            }
            EnrollmentBean enrollment = selfEnrollPrecondition(ses, user, helper, null);
            int enrollmax = helper.getEnrollmax();
            
            if (enrollmax > 0)
            {
                int enrollcount = mEnrollmentMgr.getEnrollmentCount(catalogEntryOid, null);
                
                if (enrollcount >= enrollmax)
                {
                    ses.setOfferingFull(true);
                    ses.setSuccessful(false);
                }
            }
            
            if (ses.isSuccessful() == false)
            {
                return ses;
            }                

            seekEnrollApproval(user, enrollment, 1, null, ses, helper, false, null);    
            
            return ses; 
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * Puts a user on an offering's wait list after checks that mirror enrollment. The entry must
     * have a wait list, today must fall inside the registration window, and the user must be on
     * the attendee list when one is required and must have met the prerequisites. It then makes
     * sure an enrollment row exists, creating one in state 1 or 2, and seeks approval when
     * required. Only a user whose approval is not pending and who is not listed yet gets a
     * WaitListedUserBean. Mapping and SQL errors become ApplicationBusinessException.
     */
    public AdminEnrollUserState addUserToWaitList(User user, String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.addUserToWaitList");
    
        try
        {
            RowSet rs = mEnrollmentMgr.getOfferingInfo(offeringOid);
            rs.next();

            CatalogEntryBean catalogEntry = (CatalogEntryBean)rs.getObject(0);
            EnrollableHelperBean helper = (EnrollableHelperBean)rs.getObject(1);
            OfferingBean offering = (OfferingBean)rs.getObject(2);
            EnrollableOfferingHelperBean ohelper = (EnrollableOfferingHelperBean)rs.getObject(3);
            String catalogEntryOid = catalogEntry.getOid();
            AdminEnrollUserState state = new AdminEnrollUserState(user.getOid(), catalogEntryOid, offeringOid);
            
            // A missing wait list only clears canBeEnrolled. The registration check still runs, so
            // the returned state can report both reasons before the early return below.
            if (helper.hasWaitList() == false) {
                state.setCanBeEnrolled(false);
            }
            
            // Check for some errors. If there are errors, we will pass them back.
            String userOid = user.getOid();
            
            int regstatus = checkRegistrationPeriod(ohelper);
            if (regstatus != 0)
            {
                state.setCanBeEnrolled(false);
                if (regstatus == 1)
                {
                    state.setBeforeRegistrationPeriod(true);
                }
                else
                {
                    state.setAfterRegistrationPeriod(true);
                }
            }
            
            // The attendee and prerequisite checks are skipped once the entry has no wait list or
            // the window is closed, so those flags stay unset in that case.
            if (state.canBeEnrolled() == false)
            {
                return state; // Cannot be wait listed.
            }

            if (helper.requiresStudentOnAllowedAttendeeList())
            {                    
                if (mEnrollableAttendeeMgr.isUserAllowedAttendee(helper, userOid) == false)
                {
                    state.setNotOnEnrolledList(true);
                    state.setCanBeEnrolled(false);
                }
            }

            List unmet = checkPrerequisite(userOid, catalogEntryOid);

            if (unmet != null && unmet.size() > 0)
            {
                state.setUnmetPrerequisites(unmet);  
                state.setCanBeEnrolled(false);
            } 
            
            if (state.canBeEnrolled() == false)
            {
                return state;
            }
            
            boolean reqApproval = helper.requiresApproverApproval() || helper.requiresManagerApproval();
            
            // Look for an existing enrollment that is approved (2), completed (110),
            // enrolled (100) or pending approval (1).
            ArrayList statusList = new ArrayList();
            statusList.add(new Integer(2));
            statusList.add(new Integer(110));
            statusList.add(new Integer(100));
            statusList.add(new Integer(1));

            // Only the first matching row is used. Rows in states 90, 3 or 10 are not looked up,
            // so such a user gets a new enrollment row below.
            List enrollmentList = mEnrollmentMgr.findEnrollmentsByStates(userOid,
                                    catalogEntryOid, offeringOid, statusList);

            EnrollmentBean enrollment = null;

            if (enrollmentList.size() > 0)
            {
                enrollment = (EnrollmentBean) enrollmentList.get(0);
            }

            if (enrollment == null)
            {
                // createEnrollment already saves and audits the new row, in state 1 when approval
                // is required and 2 otherwise, with source 0.
                enrollment = createEnrollment(user, catalogEntryOid, offeringOid,
                                    reqApproval, null, 0);
            }
            else if (enrollment.isEnrolled()
                || enrollment.getState() == 110)
            {
                state.setAlreadyEnrolled(true);
                state.setSuccessful(false);
                return state; // Can't wait list this user.
            }

            // Check approval status: 1 = pending, 2 = approved, 3 = denied.
            int approvalResult = 2;

            // A row already in state 2 counts as approved and sends no new request. A row just
            // created without approval is in state 2 and also skips this; a pending row asks
            // again.
            if (enrollment.getState() != 2)
            {
                if (reqApproval)
                {
                    // A pending result returns normally with the pending flag set and leaves the
                    // user off the wait list. If the approval arrives later, onApprovalEvent runs
                    // processApprovalStatus, which calls this method again when the offering is
                    // still full.
                    approvalResult = mApprovalRequestModule.seekApproval(enrollment, 0);
                }
            }

            if (approvalResult == 1)
            {
                state.setPendingApproval(true);
            }
            else if (approvalResult == 3)
            {
                state.setCanBeEnrolled(false);
                return state; // Approval denied, don't try to wait list user.
            }
            
            // Add the user to the wait list unless already wait listed or pending approval.
            if (mWaitListedUserMgr.findWaitListedUserBean(userOid, offeringOid) == null 
                && approvalResult != 1)
            {
                WaitListedUserBean bean = new WaitListedUserBean();
                bean.setUserOid(user.getOid());
                bean.setOfferingOid(offeringOid);
                long maxord = mWaitListedUserMgr.getLastListOrder(offeringOid);  
                // New entries go 1000 past the current last order, which leaves gaps for
                // changeUserWaitListOrder to insert between neighbours; with a last order of 3000
                // the user gets 4000.
                bean.setListorder(maxord + 1000L);
                mWaitListedUserMgr.createWaitListedUser(bean); 
            }
            
            return state; 
            
        } catch (MappingException me) {
            throw new ApplicationBusinessException(_logger.getString("err_enroll_creation_failure"), me);
        } catch (SQLException sqle) {
            throw new ApplicationBusinessException(_logger.getString("err_enroll_creation_failure"), sqle);
        }
    }
    
    /**
     * The permission-checked form. processApprovalStatus calls this User overload when it enrolls
     * a wait-listed user, so the check also applies to enrollment from the wait list.
     */
    public void removeUserFromWaitList(User user, String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.removeUserFromWaitList");
    
        try
        {
            String userOid = user.getOid();
            mWaitListedUserMgr.deleteWaitListedUser(userOid, offeringOid);  
            
        } catch (MappingException me) {
            throw new ApplicationBusinessException(_logger.getString("err_enroll_creation_failure"), me);
        } catch (SQLException sqle) {
            throw new ApplicationBusinessException(_logger.getString("err_enroll_creation_failure"), sqle);
        }
    }
    
    /**
     * Performs the same delete as the User overload but runs no method check; deleting a user who
     * is not listed is left to WaitListedUserMgr.
     */
    public void removeUserFromWaitList(String userOid, String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {    
        try
        {
            mWaitListedUserMgr.deleteWaitListedUser(userOid, offeringOid);  
            
        } catch (MappingException me) {
            throw new ApplicationBusinessException(_logger.getString("err_enroll_creation_failure"), me);
        } catch (SQLException sqle) {
            throw new ApplicationBusinessException(_logger.getString("err_enroll_creation_failure"), sqle);
        }
    }
     
    /**
     * Passes both keys to deleteWaitListedCourses, and which rows that removes is decided by the
     * manager. No method check runs.
     */
    public void removeCourseFromWaitList(String userOid, String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {    
        try
        {
            mWaitListedUserMgr.deleteWaitListedCourses(userOid, offeringOid);  
            
        } catch (MappingException me) {
            throw new ApplicationBusinessException(_logger.getString("err_enroll_creation_failure"), me);
        } catch (SQLException sqle) {
            throw new ApplicationBusinessException(_logger.getString("err_enroll_creation_failure"), sqle);
        }
    }
    
    /**
     * True when checkRegistrationPeriod returns 0, meaning today falls inside the offering's
     * registration window. An offering without an enrollable offering helper raises
     * ApplicationBusinessException from the helper lookup.
     */
    public boolean isWithinRegistrationPeriod(String offeringOid) 
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {  
        return (checkRegistrationPeriod(getEnrollableOfferingHelper(offeringOid)) == 0);
    }
    
    /**
     * Creates at most one AdminEnrollUserState per user oid in stateMap. A non-null userState is
     * returned as is, so a caller that chains several checks in one loop pass touches the map only
     * for the first problem it finds. All three getFromMap variants build the state from the same
     * three oids and differ only in the key.
     */
    private AdminEnrollUserState getFromMap(AdminEnrollUserState userState, HashMap stateMap, String userOid, String catalogOid, String anotherOid)
    {
        if (userState != null)
        {
            return userState;
        }
        
        userState = (AdminEnrollUserState)stateMap.get(userOid);
        
        if (userState == null)
        {
            // Create a new entry
            userState = new AdminEnrollUserState(userOid, catalogOid, anotherOid);
            stateMap.put(userOid, userState);
        }   
        
        return userState;
    }


    /**
     * Same as getFromMap, but keyed by catalog entry oid, for the single-user form that takes many
     * catalog entries.
     */
    private AdminEnrollUserState getFromMap1(AdminEnrollUserState userState, HashMap stateMap, String userOid, String catalogOid, String anotherOid)
    {
        if (userState != null)
        {
            return userState;
        }
        
        userState = (AdminEnrollUserState)stateMap.get(catalogOid);
        
        if (userState == null)
        {
            // Create a new entry
            userState = new AdminEnrollUserState(userOid, catalogOid, anotherOid);
            stateMap.put(catalogOid, userState);
        }
        
        return userState;
    }


    /**
     * Same as getFromMap, but keyed by the third oid, which is the offering oid in the single-user
     * form that takes many offerings.
     */
    private AdminEnrollUserState getFromMap2(AdminEnrollUserState userState, HashMap stateMap, String userOid, String catalogOid, String anotherOid)
    {
        if (userState != null)
        {
            return userState;
        }
        
        userState = (AdminEnrollUserState)stateMap.get(anotherOid);
        
        if (userState == null)
        {
            // Create a new entry
            userState = new AdminEnrollUserState(userOid, catalogOid, anotherOid);
            stateMap.put(anotherOid, userState);
        }
        
        return userState;
    }

    
    /**
     * Admin batch enrollment of many users into one offering, done in two passes. The first pass
     * only records problems, per user in userBeanMap and userStates and for the whole batch on
     * aese. Each blocking problem clears enroll_success unless forceEnroll is set, while
     * already-enrolled users are reported without failing the batch. The second pass runs only
     * while enroll_success is true and sends every user through seekEnrollApproval, so either
     * every user reaches that step or none does.
     */
    public AdminEnrolledState adminEnrollIntoScheduledEntry(List users,
            String catalogEntryOid,
            String offeringOid,
            boolean forceEnroll)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.adminEnrollIntoScheduledEntry");
        
        try
        {
            AdminEnrolledState aese = new AdminEnrolledState(1);
            RowSet rs = mEnrollmentMgr.getOfferingInfo(offeringOid);
            
            rs.next();
            
            CatalogEntryBean catalogEntry = (CatalogEntryBean)rs.getObject(0);
            EnrollableHelperBean helper = (EnrollableHelperBean)rs.getObject(1);
            OfferingBean offeringBean = (OfferingBean)rs.getObject(2);
            EnrollableOfferingHelperBean ohelper = (EnrollableOfferingHelperBean)rs.getObject(3);
            
            // A null catalog entry oid, as enrollUsersFromWaitList passes, is taken from the
            // offering's own row.
            if (catalogEntryOid == null) {
                catalogEntryOid = catalogEntry.getOid();
            }
            
            // status 6 = pending
            if (catalogEntry.getStatus() == 6 || offeringBean.getStatus() == 6)
            {
                aese.setState(0);
                return aese;
            }
            
            boolean enroll_success = true;
            
            // Check number of students enrolling
            boolean too_many_students = false;
            boolean regPeriodBefore = false;
            boolean regPeriodAfter = false;
            int enrollmax = ohelper.getEnrollmax();
            
            if (enrollmax > 0)
            {
                int enrollcount = mEnrollmentMgr.getEnrollmentCount(catalogEntryOid, offeringOid);
                
                // Capacity is judged for the whole batch. With enrollmax 20, 18 enrolled and 3
                // users, 21 exceeds 20 and the batch is flagged even though two of the three would
                // fit; forceEnroll keeps the flag but lets the batch go on.
                if (enrollcount + users.size() > enrollmax)
                {
                    too_many_students = true;
                    aese.setTooManyStudents(true);
                    
                    if (forceEnroll == false)
                    {
                        enroll_success = false;
                    }
                } 
            }
            
            // The window is checked once for the offering, and the before or after result is
            // copied into the state of every user who gets one in the loop below.
            int regstatus = checkRegistrationPeriod(ohelper);
            if (regstatus != 0)
            {
                if (regstatus == 1)
                {
                    aese.setBeforeRegistrationPeriod(true);
                    regPeriodBefore = true;
                }
                else
                {
                    aese.setAfterRegistrationPeriod(true);
                    regPeriodAfter = true;
                }
                
                if (forceEnroll == false)
                {
                    enroll_success = false;
                }
            }  
            
            // Check for some errors. If there are errors, we will pass them back.
            ArrayList userStates = new ArrayList();
            HashMap userBeanMap = new HashMap();
            AdminEnrollUserState userState;
            Object[] entry = null;
            Iterator iter = null;
            EnrollmentBean bean = null;
            
            boolean requiresAttendeeList = helper.requiresStudentOnAllowedAttendeeList();
            HashMap enrolledMap = null;
            
            if (requiresAttendeeList == true)
            {
                // The allowed oids are loaded once into a map that holds each key as its own
                // value, so each user in the loop costs a hash lookup instead of a query.
                List allowedOids = mEnrollableAttendeeMgr.getAllowedAttendeeUserOids(helper.getOid());
                enrolledMap = new HashMap(allowedOids.size());
                iter = allowedOids.iterator();
                
                while (iter.hasNext())
                {
                    Object key = iter.next();
                    enrolledMap.put(key, key);
                }
            }

            // A single query covers all users. Each value is an Object[] holding the user's
            // enrollment for this offering and a Boolean that sets the
            // enrolled-in-similar-offering flag; users with no entry get neither.
            HashMap userMap = mEnrollmentMgr.findAllEnrollmentsForUsers(users, catalogEntryOid, offeringOid);
            iter = users.iterator();
            
            List mlist;
            
            while (iter.hasNext())
            {
                // userState starts null on each pass, so getFromMap creates or fetches the user's
                // state at the first problem, and later checks in the same pass reuse it.
                userState = null;
                
                User user = (User)iter.next();
                String userOid = user.getOid();
                
                // Batch-wide flags are copied into each user's state, so every per-user report
                // also shows why the batch as a whole was flagged.
                if (too_many_students == true)
                {
                    userState = getFromMap(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                    userState.setTooManyStudents(too_many_students);                    
                }
                
                if (regPeriodBefore == true)
                {
                    userState = getFromMap(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                    userState.setBeforeRegistrationPeriod(regPeriodBefore);                  
                }
                
                if (regPeriodAfter == true)
                {
                    userState = getFromMap(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                    userState.setAfterRegistrationPeriod(regPeriodAfter);                  
                }
                
                entry = (Object[]) userMap.get(userOid);
                bean = null;
                
                if (entry != null)
                {
                    bean = (EnrollmentBean)entry[0];
                
                    if (((Boolean)entry[1]).booleanValue() == true)
                    {
                        userState = getFromMap(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                        userState.setEnrolledInSimilarOffering(true);
                    }
                }
                
                // An enrolled user is reported and skips the remaining checks without clearing
                // enroll_success, so the rest of the batch can still go ahead. The continue also
                // keeps this state from being added to userStates a second time at the end of the
                // pass.
                if (bean != null && bean.isEnrolled() == true)
                {
                    // Already enrolled, return an error.
                    userState = getFromMap(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                    userState.setAlreadyEnrolled(true);
                    userState.setTooManyStudents(too_many_students);
                    userState.setBeforeRegistrationPeriod(regPeriodBefore);
                    userState.setAfterRegistrationPeriod(regPeriodAfter);
                    
                    userStates.add(userState);
                    continue;
                }
                
                // enrolledMap is built only when requiresAttendeeList is true, and the && tests
                // that flag first, so the map is never read while null.
                if (requiresAttendeeList == true 
                        && enrolledMap.get(userOid) == null)
                {
                    // Not allowed to enroll, return an error.
                    userState = getFromMap(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                    userState.setNotOnEnrolledList(true);
                    userState.setTooManyStudents(too_many_students);
                    userState.setBeforeRegistrationPeriod(regPeriodBefore);
                    userState.setAfterRegistrationPeriod(regPeriodAfter);
                                        
                    if (forceEnroll == false)
                    {
                        enroll_success = false;
                    }   
                }            
     
                // Check schedule conflicts.
                mlist = mCalendarModule.findCalendarEntryBySchedulableRefOID(offeringOid);
                
                // Each calendar entry of the offering is pointed at this user through
                // setSchedulableRefOid before findConflicts runs, and the loop stops at the first
                // conflict. The entries are changed in place and then used only for this check.
                if (mlist.size() > 0)
                {
                    boolean conflicts = false;
                    Iterator it = mlist.iterator();
                    
                    while (it.hasNext() == true && conflicts == false)
                    {
                        AbstractCalendarEntry ce = (AbstractCalendarEntry)it.next();
                        ce.setSchedulableRefOid(user.getOid());
                        conflicts = mCalendarModule.findConflicts(ce);
                    }
                
                    if (conflicts == true)
                    {
                        userState = getFromMap(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                        userState.setCalendarConflict(true);
                        userState.setTooManyStudents(too_many_students);
                        userState.setBeforeRegistrationPeriod(regPeriodBefore);
                        userState.setAfterRegistrationPeriod(regPeriodAfter);
                        
                        if (forceEnroll == false)
                        {
                            enroll_success = false;
                        }
                    }
                }            
                
                // Prerequisites are checked here only when the entry needs neither approver nor
                // manager approval. Entries that need approval get no prerequisite check in either
                // pass of this method.
                if (helper.requiresApproverApproval() == false && helper.requiresManagerApproval() == false)
                {
                    List unmet = checkPrerequisite(user.getOid(), catalogEntryOid);

                    if (unmet != null && unmet.size() > 0)
                    {
                        if (forceEnroll == false)
                        {
                            enroll_success = false;
                        }
                        
                        userState = getFromMap(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                        userState.setUnmetPrerequisites(unmet);  
                    }     
                }

                // Users with no problem get no state in this pass; the second pass creates one for
                // them.
                if (userState != null)
                {
                    userStates.add(userState);
                }

            } // end of while
            
            // The overall state is set before anyone is enrolled, and the second pass adds to
            // userStates but never calls setState again.
            aese.setState(enroll_success == true ? 1 : 0);
            aese.setItemStates(userStates);

            // Enroll students only if everything is ok
            if (enroll_success == true)
            {
                // One database timestamp is shared, so every enrollment row this batch creates
                // through createEnrollment carries the same enroll date.
                Timestamp ts = mEnrollableMgr.getDBTimestamp();
                userState = null;
            
                iter = users.iterator();
            
                while (iter.hasNext() == true)
                {
                    User user = (User)iter.next();
                    
                    String userOid = user.getOid();
                    bean = null;
                    
                    entry = (Object[])userMap.get(userOid);
                    
                    // A missing entry, or an entry whose first slot is null, leaves bean null, and
                    // seekEnrollApproval then creates the row.
                    if (entry != null && entry[0] != null)
                    {
                        bean = (EnrollmentBean)entry[0];
                    }
                    
                    AdminEnrollUserState temp;
                    boolean found = false;
                    
                    // Users reported in the first pass reuse their state, so approval results land
                    // next to the earlier warnings. The others get a state through getFromMap;
                    // userState is reset to null only after a state is added below.
                    if ((temp = (AdminEnrollUserState)userBeanMap.get(userOid)) == null)
                    {
                        userState = getFromMap(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                        temp = userState;
                    }
                    else
                    {
                        found  = true;
                    }
            
                    // Enrollment type 0 marks an admin enrollment, and forceEnroll also bypasses
                    // approval inside seekEnrollApproval and the capacity check in
                    // processApprovalStatus.
                    seekEnrollApproval(user, bean, 0, ohelper, temp, helper, forceEnroll, ts); 

                    // A state found in the map is already in userStates from the first pass. A
                    // state created here is added if seekEnrollApproval made it dirty or if it
                    // succeeded.
                    if (found == false && temp.isDirty() == true)
                    {
                        userState = null;
                        userStates.add(temp);
                    }

                    // contains keeps a successful state from being added a second time when the
                    // isDirty branch above has just added it.
                    if (temp.isSuccessful() && !userStates.contains(temp))
                    {
                        userState = null;
                        userStates.add(temp);
                    }
                } 
            }   
            
            return aese;
            
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }  
    
    /**
     * The unscheduled form of the batch enrollment uses the same two passes. Capacity comes from
     * the catalog-level helper and is counted with a null offering, and there is no registration
     * window or calendar conflict check. States are keyed by user oid through getFromMap with a
     * null third oid.
     */
    public AdminEnrolledState adminEnrollIntoNonScheduledEntry(List users,
            String catalogEntryOid,
            boolean forceEnroll)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.adminEnrollIntoNonScheduledEntry");
        
        try
        {
            AdminEnrolledState aese = new AdminEnrolledState(1);
            RowSet rs = mEnrollmentMgr.getCatalogInfo(catalogEntryOid);
            rs.next();
            CatalogEntryBean catalogEntry = (CatalogEntryBean)rs.getObject(0);
            EnrollableHelperBean helper = (EnrollableHelperBean)rs.getObject(1);
            
            // status 6 = pending
            if (catalogEntry.getStatus() == 6)
            {
                aese.setState(0);
                return aese;
            }
            
            boolean enroll_success = true;
            
            // Check number of students enrolling
            boolean too_many_students = false;
            
            int enrollmax = helper.getEnrollmax();
            
            if (enrollmax > 0)
            {
                int enrollcount = mEnrollmentMgr.getEnrollmentCount(catalogEntryOid, null);
                
                // Same batch rule as the scheduled form: with enrollmax 5, 4 enrolled and 2 users,
                // 6 exceeds 5 and the batch is flagged.
                if (enrollcount + users.size() > enrollmax)
                {
                    too_many_students = true;
                    aese.setTooManyStudents(true);
                    
                    if (forceEnroll == false)
                    {
                        enroll_success = false;
                    }
                }
            }
            
            // Check for some errors. If there are errors, we will pass them back.
            ArrayList userStates = new ArrayList();
            HashMap userBeanMap = new HashMap();
            AdminEnrollUserState userState;
            Object[] entry = null;
            Iterator iter = null;
            EnrollmentBean bean = null;
            
            boolean requiresAttendeeList = helper.requiresStudentOnAllowedAttendeeList();
            HashMap enrolledMap = null;
            
            if (requiresAttendeeList == true)
            {
                List allowedOids = mEnrollableAttendeeMgr.getAllowedAttendeeUserOids(helper.getOid());
                enrolledMap = new HashMap(allowedOids.size());
                iter = allowedOids.iterator();
                
                while (iter.hasNext())
                {
                    Object key = iter.next();
                    enrolledMap.put(key, key);
                }
            }

            HashMap userMap = mEnrollmentMgr.findAllEnrollmentsForUsers(users, catalogEntryOid, null);
            iter = users.iterator();
            
            while (iter.hasNext())
            {
                userState = null;
                
                User user = (User)iter.next();
                String userOid = user.getOid();
                
                if (too_many_students == true)
                {
                    userState = getFromMap(userState, userBeanMap, userOid, catalogEntryOid, null);
                    userState.setTooManyStudents(too_many_students);                    
                }

                entry = (Object[]) userMap.get(user.getOid());
                bean = null;

                if (entry != null)
                {
                    bean = (EnrollmentBean)entry[0];
                
                    if (((Boolean)entry[1]).booleanValue() == true)
                    {
                        userState = getFromMap(userState, userBeanMap, userOid, catalogEntryOid, null);
                        userState.setEnrolledInSimilarOffering(true);
                    }
                }
                
                if (bean != null && bean.isEnrolled() == true)
                {
                    // Already enrolled, return an error.
                    userState = getFromMap(userState, userBeanMap, userOid, catalogEntryOid, null);
                    userState.setAlreadyEnrolled(true);
                    userState.setTooManyStudents(too_many_students);
                    
                    userStates.add(userState);
                    continue;
                }
                
                if (requiresAttendeeList == true 
                        && enrolledMap.get(userOid) == null)
                {
                    // Not allowed to enroll, return an error.
                    userState = getFromMap(userState, userBeanMap, userOid, catalogEntryOid, null);
                    userState.setNotOnEnrolledList(true);
                    userState.setTooManyStudents(too_many_students);
                                        
                    if (forceEnroll == false)
                    {
                        enroll_success = false;
                    }   
                }            
                
                if (helper.requiresApproverApproval() == false && helper.requiresManagerApproval() == false)
                {
                    List unmet = checkPrerequisite(user.getOid(), catalogEntryOid);
        
                    if (unmet != null && unmet.size() > 0)
                    {
                        userState = getFromMap(userState, userBeanMap, userOid, catalogEntryOid, null);
                        userState.setUnmetPrerequisites(unmet);  

                        if (forceEnroll == false)
                        {
                            enroll_success = false;
                        }
                    }     
                }
                if (userState != null)
                {
                    userStates.add(userState);
                }
            } // end of while
            
            aese.setState(enroll_success == true ? 1 : 0);
            aese.setItemStates(userStates);

            // Enroll students only if everything is ok
            if (enroll_success == true)
            {
                Timestamp ts = mEnrollableMgr.getDBTimestamp();                
                userState = null;
            
                iter = users.iterator();
            
                while (iter.hasNext() == true)
                {
                    User user = (User)iter.next();
                    String userOid = user.getOid();
                    bean = null;
                    
                    entry = (Object[])userMap.get(user.getOid());
                    
                    if (entry != null && entry[0] != null)
                    {
                        bean = (EnrollmentBean)entry[0];
                    }
                    
                    AdminEnrollUserState temp;
                    boolean found = false;
                    
                    if ((temp = (AdminEnrollUserState)userBeanMap.get(userOid)) == null)
                    {
                        // Passing null instead of userState makes getFromMap look up or create a
                        // state for this very user, whatever the previous loop pass left in
                        // userState.
                        userState = getFromMap(null, userBeanMap, userOid, catalogEntryOid, null);
                        temp = userState;
                    }
                    else
                    {
                        found  = true;
                    }
                    
                    seekEnrollApproval(user, bean, 0, null, temp, helper, forceEnroll, ts);

                    // Unlike the scheduled form, a state created here is reported only when
                    // isDirty, and there is no second test for a successful state.
                    if (found == false && temp.isDirty() == true)
                    {
                        userState = null;
                        userStates.add(temp);
                    }         
                } 
            }   
            
            return aese;
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * The enrollable helper is looked up first, so an unknown catalog entry fails with
     * ApplicationBusinessException before any approvers are read.
     */
    public List getApproversForCatalogEntry(String catalogOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.getApproversForCatalogEntry");
        
        try {
            EnrollableHelperBean helper = getEnrollableHelper(catalogOid);
            return mEnrollableApproverMgr.getEnrollableApprovers(helper.getOid());
            
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }        
    }
    
    /**
     * The user, the catalog entry oid and rollup are passed to the manager unchanged after the
     * method check.
     */
    public PageIterator findCompletedCoursesForUser(User user, String catalogEntryOid, int rollup)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.findCompletedCoursesForUser");
        
        try { 
            return mEnrollmentMgr.findCompletedCoursesForUser(user, catalogEntryOid, rollup);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * No method check runs here, unlike the neighbouring student finders; scheduled and state are
     * handed to the manager as given.
     */
    public List findStudentsInCourseByEnrollmentStatus(String courseOid, boolean scheduled, int state)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        try { 
            return mEnrollmentMgr.findStudentsInCourseByEnrollmentStatus(courseOid, scheduled, state);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * Returns the manager's page iterator as it is; callers set the page and maximum sizes, as
     * sendNoteToEnrolledStudents does.
     */
    public PageIterator findStudentsInScheduledOffering(String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.findStudentsInScheduledOffering");
        
        try { 
            return mEnrollmentMgr.findStudentsInScheduledOffering(offeringOid);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    public PageIterator findStudentsInScheduledUncompletedOffering(String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // The permission name checked is the one for findStudentsInScheduledOffering, so a single
        // grant covers both queries.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.findStudentsInScheduledOffering");
    
        try { 
            return mEnrollmentMgr.findStudentsInScheduledUncompletedOffering(offeringOid);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    public PageIterator findStudentsInNonScheduledUncompletedOffering(String catalogEntryOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // Checked under the findStudentsInNonScheduledOffering permission name, the same as the
        // method below.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.findStudentsInNonScheduledOffering");
    
        try { 
            return mEnrollmentMgr.findStudentsInNonScheduledUncompletedOffering(catalogEntryOid);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    public PageIterator findStudentsInNonScheduledOffering(String catalogEntryOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.findStudentsInNonScheduledOffering");
        
        try { 
            return mEnrollmentMgr.findStudentsInNonScheduledOffering(catalogEntryOid);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * Lists wait-listed students for an offering as a page iterator; the List form of the same
     * data is getWaitListedUsersForOffering.
     */
    public PageIterator findStudentsWaitListedForOffering(String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.findStudentsWaitListedForOffering");
        
        try { 
            return mWaitListedUserMgr.findStudentsWaitListedForOffering(offeringOid);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    public PageIterator findOfferingsForWaitListedForStudents(String userOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // Checked under the findStudentsWaitListedForOffering permission name, so the same grant
        // covers both wait list page queries.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.findStudentsWaitListedForOffering");
        
        try { 
            return mWaitListedUserMgr.findOfferingsForWaitListedForStudents(userOid);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    // returns a list of WaitListedUserBeans
    public List getWaitListedUsersForOffering(String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // No method check runs. changeUserWaitListOrder and enrollFromWaitlist read this list by
        // position, so they depend on the order the manager returns.
        try { 
            return mWaitListedUserMgr.getWaitListedUsersForOffering(offeringOid);  
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    public List getCoursesForWaitListedUser(String userOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        try { 
            // Runs no method check; mapping and SQL failures become SystemBusinessException like
            // those of the checked finders.
            return mWaitListedUserMgr.getCoursesForWaitListedUser(userOid);  
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    public List findActiveEnrollments(UserObjectiveBean uo)
        throws MethodCheckException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.findActiveEnrollments");
        
        try 
        { 
            // The user oid and objective oid of the UserObjectiveBean select the enrollments, and
            // what counts as active is decided by the manager query.
            return mEnrollmentMgr.findActiveEnrollmentsByUserObjective(uo.getUserOid(), uo.getObjectiveOid());
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }      
    }
    
    /**
     * Enrolls wait-listed users through the batch admin path with a null catalog entry oid, which
     * that path fills from the offering. Users leave the wait list only when the batch state is 1;
     * a failed batch enrolls no one and leaves the list as it was.
     */
    public AdminEnrolledState enrollUsersFromWaitList(String offeringOid,
                        List users,
                        boolean forceEnroll)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.enrollUsersFromWaitList");
                 
        try 
        {
            AdminEnrolledState aese = adminEnrollIntoScheduledEntry(users, null, offeringOid, forceEnroll);

            // On success, remove the users from the wait list
            if (aese.getState() == 1)
            {
                // Every listed user is removed, including any that the batch reported as already
                // enrolled.
                Iterator iter = users.iterator();
                
                while (iter.hasNext())
                {
                    User user = (User)iter.next();
                    mWaitListedUserMgr.deleteWaitListedUser(user.getOid(), offeringOid);    
                }    
            }
            return aese;
            
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * Toggles no-show marking for the listed users of one offering. Only enrollments in state 100
     * or 10 are touched, so pending, approved, completed and unenrolled rows stay as they are.
     * Each touched row is set to the new state, its calendar is removed or restored, and it is
     * audited as a change. An unknown offering returns quietly.
     */
    public void noShowsForOffering(String offeringOid, List userOids, boolean noShow)
            throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.noShowsForOffering");
                 
        try 
        {
            int newState = 10; // no show
            
            if (noShow == false)
            {
                newState = 100; // enrolled
            }

            RowSet rs = mEnrollmentMgr.getOfferingInfo(offeringOid);
            
            if (rs.next() == false)
            {
                return;
            }
            
            CatalogEntryBean catalogEntry = (CatalogEntryBean)rs.getObject(0);
            EnrollableHelperBean helper = (EnrollableHelperBean)rs.getObject(1);
            OfferingBean offeringBean = (OfferingBean)rs.getObject(2);
            EnrollableOfferingHelperBean ohelper = (EnrollableOfferingHelperBean)rs.getObject(3);
            
            String catalogEntryOid = catalogEntry.getOid();
            
            ArrayList stateList = new ArrayList();
            stateList.add(new Integer(100));
            stateList.add(new Integer(10));
            
            Iterator iter = userOids.iterator();
            
            while (iter.hasNext())
            {
                String userOid = (String)iter.next();
                List list = mEnrollmentMgr.findEnrollmentsByStates(userOid, catalogEntryOid, offeringOid, stateList);
                Iterator it = list.iterator();
                
                while (it.hasNext())
                {
                    EnrollmentBean bean = (EnrollmentBean)it.next();
                    bean.setState(newState);
                    mEnrollmentMgr.updateEnrollment(bean);

                    // If unmarking a no show, then add the calendar
                    if (noShow == true)
                    {
                        mCalendarModule.removeStudentCalendar(bean);
                    }
                    else
                    {
                        // Restoring passes true to addStudentCalendar, the same value
                        // createUserCalendar receives from processApprovalStatus, so a returning
                        // student's calendar is added without the conflict check.
                        mCalendarModule.addStudentCalendar(bean, mUserModule.getUserByOid_unchecked(bean.getUserOid()), true);
                    }
                    audit(1, bean);
                }    
            }

            return;
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Self-service unenrollment from an offering. It returns false when the offering is unknown,
     * when the entry forbids self unenrollment, or when the required approval is not granted at
     * once. On approval the row goes to state 90 and is audited, the calendar is removed, the user
     * gets mail, listeners get a type 2 event, and the seat is offered to the wait list. With no
     * enrolled row it returns true and still tries the wait list.
     */
    public boolean unenrollSelfFromScheduledOffering(User user,
            String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.unenrollSelfFromScheduledOffering");
         
        try 
        {
            RowSet rs = mEnrollmentMgr.getOfferingInfo(offeringOid);
            
            if (rs.next() == false)
            {
                return false;
            }
            
            CatalogEntryBean catalogEntry = (CatalogEntryBean)rs.getObject(0);
            EnrollableHelperBean helper = (EnrollableHelperBean)rs.getObject(1);
            OfferingBean offeringBean = (OfferingBean)rs.getObject(2);
            EnrollableOfferingHelperBean ohelper = (EnrollableOfferingHelperBean)rs.getObject(3);
            String catalogEntryOid = catalogEntry.getOid();

            // Check to see if unenrollment for this catalog entry 
            // is allowed.
            if (!helper.getAllowselfunenrollment())
            {
                return false;
            }
             
            EnrollmentBean bean = mEnrollmentMgr.getEnrolledBean(user.getOid(), catalogEntryOid, offeringOid);
            if (bean != null)
            {
                // Check approval status.
                int approvalResult = 2;
                
                if (helper.requiresApproverApproval() || helper.requiresManagerApproval())
                {
                    // Type 1 asks approval to unenroll. A pending or denied result makes this
                    // method return false, and the row is unenrolled only when an action type 1
                    // approval event later reaches onApprovalEvent with state 2.
                    approvalResult = mApprovalRequestModule.seekApproval(bean, 1);
                }

                if (approvalResult == 2)
                {
                    bean.setState(90);
                
                    mEnrollmentMgr.updateEnrollment(bean);
                
                    audit(2, bean);
                    
                    deleteUserCalendar(bean);
                    
                    sendUnenrollmentEmail(user, bean, helper);
                    
                    sendEnrollmentEvent(bean, 2);
                    
                    enrollFromWaitlist(helper, ohelper);
                    
                    return true;
                }
                return false;
            }
            else
            {
                enrollFromWaitlist(helper, ohelper);
                return true;
            }
        } catch (MappingException me) {
            throw new SystemBusinessException("error.MAPPING_ERROR", me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException("error.SQL_ERROR", sqle);
        }
    }
     
    /**
     * Dispatches on whether courseOid names an offering: if the offerings manager finds one, the
     * scheduled path runs, and otherwise the oid is treated as a catalog entry. Neither path runs
     * a method check, and both read each element of userOids as a User.
     */
    public UnEnrollAdminState unenrollStudentsFromCourse(String courseOid, List userOids, boolean bypassApproval)
            throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        try 
        {
            OfferingBean ob = mOfferingsMgr.findOfferingByOid(courseOid);
            if (ob != null)
            {
                return adminUnEnrollUserFromScheduledOffering(courseOid, userOids, bypassApproval);    
            }
            else 
            {
                return adminUnEnrollUserFromNonScheduledOffering(courseOid, userOids, bypassApproval);
            }
        } 
        catch (MappingException me) {
            throw new SystemBusinessException("error.MAPPING_ERROR", me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException("error.SQL_ERROR", sqle);
        }    
    }
    
    /**
     * Admin unenrollment from a catalog entry. For each user with an enrolled row, approval is
     * sought unless bypassApproval is set or the entry needs none. Approved rows go to state 90
     * with an audit record, mail and a type 2 event, and with bypassApproval the user's approval
     * requests for the entry are deleted. Users without an enrolled row are skipped silently; the
     * result lists the unenrolled oids and one error per refused user. There is no calendar or
     * wait list work, since no offering is involved.
     */
    public UnEnrollAdminState adminUnEnrollUserFromNonScheduledOffering(String courseOid, 
            List userOids, boolean bypassApproval)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        try
        {
            List unenrolled = new LinkedList();
            List errors = new LinkedList();
            
            EnrollableHelperBean helper = getEnrollableHelper(courseOid);
            
            Iterator iter = userOids.iterator();            
            while (iter.hasNext())
            {
                User user = (User)iter.next();
                EnrollmentBean bean = mEnrollmentMgr.getEnrolledBean(user.getOid(), courseOid, null);
                if (bean != null)
                {        
                    // Check approval status.
                    int approvalResult = 2;
                    
                    if (bypassApproval == false 
                            && (helper.requiresApproverApproval() || helper.requiresManagerApproval()))
                    {
                        approvalResult = mApprovalRequestModule.seekApproval(bean, 1);
                    }
                    
                    if (approvalResult == 2)
                    {
                        bean.setState(90);
                    
                        mEnrollmentMgr.updateEnrollment(bean);
                    
                        audit(2, bean);
                        
                        if (bypassApproval == true)
                        {
                            // The user's requests for this entry, with a null offering, are
                            // deleted because the unenrollment did not go through them.
                            mApprovalRequestMgr.deleteApprovalRequest(user.getOid(), courseOid, null);
                        }
                        sendUnenrollmentEmail(user, bean, helper);
                        sendEnrollmentEvent(bean, 2);
                        unenrolled.add(user.getOid());
                    }
                    else  
                    {
                        // Couldn't unenroll for this user
                        UnenrollUserError err = new UnenrollUserError();
                        // Error type 1 is the only type this method sets, one error per user whose
                        // approval came back other than 2.
                        err.setErrorType(1);
                        errors.add(err);
                    }
                }
            }
            
            UnEnrollAdminState uaus = new UnEnrollAdminState();
                        
            uaus.setErrors(errors);
            uaus.setUnenrolledUserOids(unenrolled);
            uaus.setCourseOid(courseOid);
            
            return uaus;
        }
        catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * The scheduled form of the admin unenrollment follows the same per-user rules, adds calendar
     * removal, and refills from the wait list once after the loop. An unknown offering raises
     * ApplicationBusinessException instead of returning an empty result.
     */
    public UnEnrollAdminState adminUnEnrollUserFromScheduledOffering(String offeringOid, 
             List userOids, boolean bypassApproval)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        try 
        {
            List unenrolled = new LinkedList();
            List errors = new LinkedList();
            RowSet rs = mEnrollmentMgr.getOfferingInfo(offeringOid);
                    
            if (rs.next() == false)
            {
                throw new ApplicationBusinessException("error.OFFERING_RETREIVAL_FAILURE");
            }
                    
            CatalogEntryBean catalogEntry = (CatalogEntryBean)rs.getObject(0);
            EnrollableHelperBean helper = (EnrollableHelperBean)rs.getObject(1);
            OfferingBean offeringBean = (OfferingBean)rs.getObject(2);
            EnrollableOfferingHelperBean ohelper = (EnrollableOfferingHelperBean)rs.getObject(3);
            String catalogEntryOid = catalogEntry.getOid();
                        
            Iterator iter = userOids.iterator();            
            while (iter.hasNext())
            {
                User user = (User)iter.next();
                EnrollmentBean bean = mEnrollmentMgr.getEnrolledBean(user.getOid(), catalogEntryOid, offeringOid);
                if (bean != null)
                {        
                    // Check approval status.
                    int approvalResult = 2;
                    
                    if (bypassApproval == false 
                            && (helper.requiresApproverApproval() || helper.requiresManagerApproval()))
                    {
                        approvalResult = mApprovalRequestModule.seekApproval(bean, 1);
                    }
                    
                    if (approvalResult == 2)
                    {
                        bean.setState(90);
                    
                        mEnrollmentMgr.updateEnrollment(bean);
                    
                        audit(2, bean);
                        
                        if (bypassApproval == true)
                        {
                            mApprovalRequestMgr.deleteApprovalRequest(user.getOid(), catalogEntryOid, offeringOid);
                        }
                        deleteUserCalendar(bean);
                        sendUnenrollmentEmail(user, bean, helper);
                        sendEnrollmentEvent(bean, 2);                        
                        unenrolled.add(user.getOid());
                    }
                    else  
                    {
                        // Couldn't unenroll for this user
                        UnenrollUserError err = new UnenrollUserError();
                        err.setErrorType(1);
                        errors.add(err);
                    }
                }
            }

            // Runs once for the whole batch, after every unenrollment, so enrollFromWaitlist
            // counts all the freed seats in a single pass.
            enrollFromWaitlist(helper, ohelper);

            UnEnrollAdminState uaus = new UnEnrollAdminState();
                        
            uaus.setErrors(errors);
            uaus.setUnenrolledUserOids(unenrolled);
            uaus.setCourseOid(offeringOid);
            
            return uaus;
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * Self unenrollment from a catalog entry. seekApproval runs for any enrolled row found,
     * without testing the helper's approval flags as the other unenroll paths do, and any result
     * other than 2 returns false. With no enrolled row the method returns true. No calendar or
     * wait list work follows, as there is no offering.
     */
    public boolean unenrollSelfFromUnscheduledOffering(User user,
            String catalogEntryOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.unenrollSelfFromUnscheduledOffering");
         
        try 
        {
            EnrollableHelperBean helper = getEnrollableHelper(catalogEntryOid);
             
            // Check to see if unenrollment for this catalog entry 
            // is allowed.
            if (!helper.getAllowselfunenrollment())
            {
                return false;
            }
            
            EnrollmentBean bean = mEnrollmentMgr.getEnrolledBean(user.getOid(), catalogEntryOid, null);
            
            if (bean == null)
            {
                return true;
            }
            
            // Check approval status.
            int approvalResult = mApprovalRequestModule.seekApproval(bean, 1);

            if (approvalResult != 2)
            {
                return false;
            }
        
            bean.setState(90);
        
            mEnrollmentMgr.updateEnrollment(bean);
        
            audit(2, bean);

            sendUnenrollmentEmail(user, bean, helper);
            sendEnrollmentEvent(bean, 2);

            return true;

        } catch (MappingException me) {
            throw new SystemBusinessException("error.MAPPING_ERROR", me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException("error.SQL_ERROR", sqle);
        }
    }

    /**
     * Admin unenrollment that returns a single flag: false when the offering is unknown or when
     * any user's approval was not granted at once. Users without an enrolled row do not affect the
     * result. The wait list is refilled once after the loop, even when nobody was unenrolled.
     */
    public boolean unenrollStudentsFromScheduledOffering(String offeringOid, 
            List users, boolean bypassApproval)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.unenrollStudentsFromScheduledOffering");
        
        try 
        {
            boolean all_success = true;
            RowSet rs = mEnrollmentMgr.getOfferingInfo(offeringOid);
            
            if (rs.next() == false)
            {
                return false;
            }
            
            CatalogEntryBean catalogEntry = (CatalogEntryBean)rs.getObject(0);
            EnrollableHelperBean helper = (EnrollableHelperBean)rs.getObject(1);
            OfferingBean offeringBean = (OfferingBean)rs.getObject(2);
            EnrollableOfferingHelperBean ohelper = (EnrollableOfferingHelperBean)rs.getObject(3);
            String catalogEntryOid = catalogEntry.getOid();
            
            Iterator iter = users.iterator(); 
            while (iter.hasNext())
            {
                User user = (User)iter.next();
             
                EnrollmentBean bean = mEnrollmentMgr.getEnrolledBean(user.getOid(), catalogEntryOid, offeringOid);
                
                if (bean != null)
                {
                    int approvalResult = 2;
                    
                    if (bypassApproval == false 
                            && (helper.requiresApproverApproval() || helper.requiresManagerApproval()))
                    {
                        approvalResult = mApprovalRequestModule.seekApproval(bean, 1);
                    }
                    
                    if (approvalResult == 2)
                    {
                        bean.setState(90);
                    
                        mEnrollmentMgr.updateEnrollment(bean);
                    
                        audit(2, bean);
                        
                        if (bypassApproval == true)
                        {
                            mApprovalRequestMgr.deleteApprovalRequest(user.getOid(), catalogEntryOid, offeringOid);
                        }
                        deleteUserCalendar(bean);
                        sendUnenrollmentEmail(user, bean, helper);
                        sendEnrollmentEvent(bean, 2);
                    }
                    else
                    {
                        all_success = false;
                    }
                }
            }
            
            enrollFromWaitlist(helper, ohelper);
            
            return all_success;
            
        } catch (MappingException me) { 
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * The catalog-entry form of the method above, with no calendar or wait list work;
     * getEnrollableHelper throws ApplicationBusinessException for an unknown entry.
     */
    public boolean unenrollStudentsFromUnscheduledOffering(String catalogEntryOid,
            List users, boolean bypassApproval)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.unenrollStudentsFromUnscheduledOffering");
         
        try 
        {
            boolean all_success = true;
            EnrollableHelperBean helper = getEnrollableHelper(catalogEntryOid);
            
            Iterator iter = users.iterator(); 
            while (iter.hasNext())
            {
                User user = (User)iter.next();
             
                EnrollmentBean bean = mEnrollmentMgr.getEnrolledBean(user.getOid(), catalogEntryOid, null);

                if (bean != null)
                {
                    int approvalResult = 2;

                    if (bypassApproval == false 
                            && (helper.requiresApproverApproval() || helper.requiresManagerApproval()))
                    {
                        approvalResult = mApprovalRequestModule.seekApproval(bean, 1);
                    }

                    if (approvalResult == 2)
                    {
                        bean.setState(90);
                        
                        mEnrollmentMgr.updateEnrollment(bean);

                        audit(2, bean);

                        if (bypassApproval == true)
                        {
                            mApprovalRequestMgr.deleteApprovalRequest(user.getOid(), catalogEntryOid, null);
                        }
                        sendUnenrollmentEmail(user, bean, helper);
                        sendEnrollmentEvent(bean, 2);
                    }
                    else
                    {
                        all_success = false;                        
                    }
                }
            }
            
            return all_success;
            
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * This method enrolls a single user into a set of presented offerings.
     * 
     */
    public AdminEnrolledState adminEnrollIntoScheduledEntry(User user,
        List offeringOids,
        boolean forceEnroll)
    throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // Admin enrollment of one user into many offerings, again in two passes. The first pass
        // walks the offering rows and checks each offering on its own, keying states by offering
        // oid, and each blocking problem sets fail unless forceEnroll is true. Any open
        // enrollments found are kept in others. The second pass rewinds the row set and, only when
        // nothing failed, runs seekEnrollApproval per offering with the stored enrollment, one
        // shared timestamp and enrollment type 0.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.adminEnrollIntoScheduledEntry");
        
        try 
        {
            AdminEnrolledState aese = new AdminEnrolledState(2);
            boolean fail = false;
            ArrayList userStates = new ArrayList();
            HashMap userBeanMap = new HashMap();                
            String userOid = user.getOid();
            // A one-slot array lets checkEnrolled return the similar-offering flag beside its
            // result; checkEnrolled resets the slot on every call, so no value carries over
            // between rows.
            boolean[] similarflag = new boolean[1];

            // A TreeMap orders keys by their natural ordering, so the lookup in the second pass
            // finds a stored bean only when the key bean compares equal to it.
            TreeMap others = new TreeMap();
            
            RowSet rs = mEnrollmentMgr.getOfferingInfo(offeringOids);
            
            while (rs.next() == true)
            {
                AdminEnrollUserState userState = null;
                CatalogEntryBean catalogEntry = (CatalogEntryBean)rs.getObject(0);
                EnrollableHelperBean helper = (EnrollableHelperBean)rs.getObject(1);
                OfferingBean offeringBean = (OfferingBean)rs.getObject(2);
                EnrollableOfferingHelperBean ohelper = (EnrollableOfferingHelperBean)rs.getObject(3);

                String catalogEntryOid = catalogEntry.getOid();
                String offeringOid = offeringBean.getOid();
                
                // First check number of students enrolling
                int enrollmax = ohelper.getEnrollmax();
                if (enrollmax > 0)
                {
                    int enrollcount = mEnrollmentMgr.getEnrollmentCount(catalogEntryOid, offeringOid);
                    
                    // This form enrolls one user, so an offering is full when count >= max. With
                    // max 20 and 20 enrolled it is flagged; with 19 enrolled it is not.
                    if (enrollcount >= enrollmax)
                    {
                        userState = getFromMap2(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                        userState.setTooManyStudents(true);
                        // fail is assigned rather than OR-ed, but forceEnroll is fixed for the
                        // call. Without forceEnroll every problem sets it true and nothing resets
                        // it; with forceEnroll it stays false.
                        fail = (forceEnroll == false);
                    }
                }
               
                int regstatus = checkRegistrationPeriod(ohelper);
                if (regstatus != 0)
                {
                    userState = getFromMap2(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                    fail = (forceEnroll == false);
                    
                    if (regstatus == 1)
                    {
                        userState.setBeforeRegistrationPeriod(true);
                    }
                    else
                    {
                        userState.setAfterRegistrationPeriod(true);
                    }
                }

                // Now check if this user is enrolled or already in a similar class        
                List entries = mEnrollmentMgr.findEnrollments(userOid, catalogEntryOid);
                
                // bean2 is the user's open enrollment for this offering, or null. An enrolled one
                // is flagged without setting fail, and any non-null one is stored for the second
                // pass.
                EnrollmentBean bean2 = checkEnrolled(entries, offeringOid, similarflag);                
                
                if (similarflag[0] == true)
                {
                    userState = getFromMap2(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                    userState.setEnrolledInSimilarOffering(true);
                }

                if (bean2 != null)
                {
                    if (bean2.isEnrolled() == true)
                    {
                        userState = getFromMap2(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                        userState.setAlreadyEnrolled(true);                        
                    }
                    // Stored under itself, so the second pass can fetch it with a key bean built
                    // from the user, catalog entry and offering oids.
                    others.put(bean2, bean2);
                }

                if (helper.requiresStudentOnAllowedAttendeeList() == true &&
                        mEnrollableAttendeeMgr.isUserAllowedAttendee(helper, user.getOid()) == false )
                {
                    // Not allowed to enroll... return the offending user.
                    userState = getFromMap2(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                    userState.setNotOnEnrolledList(true);
                    fail = (forceEnroll == false);
                }            
                
                // Check schedule conflicts.
                List mlist = mCalendarModule.findCalendarEntryBySchedulableRefOID(offeringOid);
                
                if (mlist.size() > 0)
                {
                    boolean conflicts = false;
                    Iterator it = mlist.iterator();
                    
                    while (it.hasNext() == true && conflicts == false)
                    {
                        AbstractCalendarEntry ce = (AbstractCalendarEntry)it.next();
                        ce.setSchedulableRefOid(user.getOid());
                        conflicts = mCalendarModule.findConflicts(ce);
                    }
                
                    if (conflicts == true)
                    {
                        userState = getFromMap2(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                        userState.setCalendarConflict(true);
                        fail = (forceEnroll == false);
                    }
                }        

                if (helper.requiresApproverApproval() == false
                        && helper.requiresManagerApproval() == false)
                {
                    List unmet = checkPrerequisite(user.getOid(), catalogEntryOid);  
        
                    if (unmet != null && unmet.size() > 0)
                    {
                        fail = (forceEnroll == false);
                        userState = getFromMap2(userState, userBeanMap, userOid, catalogEntryOid, offeringOid);
                        userState.setUnmetPrerequisites(unmet);  
                    }     
                }

                if (userState != null)
                {
                    userStates.add(userState);
                }
            }

            aese.setState(fail == true ? 0 : 1);
            aese.setItemStates(userStates);
            
            if (fail == false)
            {
                Timestamp ts = mEnrollableMgr.getDBTimestamp();
                AdminEnrollUserState userState = null;
                
                // Lookup key for the enrollments collected above
                EnrollmentBean key = new EnrollmentBean();                
                // One key bean is reused for every row and only its oids change between lookups;
                // TreeMap.get compares with the key but does not store it.
                key.setUserOid(userOid);
            
                // first() rewinds the row set that the first pass read to its end; a false result
                // means there are no rows and nothing to enroll.
                if (rs.first() == true)
                {
                    do
                    {
                        CatalogEntryBean catalogEntry = (CatalogEntryBean)rs.getObject(0);
                        EnrollableHelperBean helper = (EnrollableHelperBean)rs.getObject(1);
                        OfferingBean offeringBean = (OfferingBean)rs.getObject(2);
                        EnrollableOfferingHelperBean ohelper = (EnrollableOfferingHelperBean)rs.getObject(3);

                        String catalogEntryOid = catalogEntry.getOid();
                        String offeringOid = offeringBean.getOid();
                        
                        key.setCatalogentryOid(catalogEntryOid);
                        key.setOfferingOid(offeringOid);                        

                        EnrollmentBean bean = (EnrollmentBean) others.get(key);
                        
                        AdminEnrollUserState temp;
                        boolean found = false;
                        
                        // Offerings reported in the first pass reuse their state. The others get a
                        // new one, which is added only if seekEnrollApproval marks it dirty.
                        if ((temp = (AdminEnrollUserState)userBeanMap.get(offeringOid)) == null)
                        {
                            userState = getFromMap2(null, userBeanMap, userOid, catalogEntryOid, offeringOid);
                            temp = userState;
                        }
                        else
                        {
                            found  = true;
                        }
                    
                        seekEnrollApproval(user, bean, 0, ohelper, temp, helper, forceEnroll, ts);

                        if (found == false && temp.isDirty() == true)
                        {
                            userState = null;
                            userStates.add(temp);
                        }         
                    } while (rs.next() == true);
                } 
            }   
            
            return aese;
            
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Enrolls one user into many catalog entries. The first pass checks capacity, the existing
     * enrollment, the attendee list and prerequisites for each entry, keying states by catalog
     * entry oid through getFromMap1. No registration window or calendar check applies, and every
     * offering oid is null.
     */
    public AdminEnrolledState adminEnrollIntoNonScheduledEntry(User user,
            List catalogEntryOids,
            boolean forceEnroll)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.adminEnrollIntoNonScheduledEntry");
        
        try 
        {
            AdminEnrolledState aese = new AdminEnrolledState(2);
            boolean fail = false;
            ArrayList userStates = new ArrayList();
            HashMap userBeanMap = new HashMap();                
            String userOid = user.getOid();
            boolean[] similarflag = new boolean[1];
            
            TreeMap others = new TreeMap();
            
            RowSet rs = mEnrollmentMgr.getCatalogInfo(catalogEntryOids);
            
            while (rs.next() == true)
            {
                AdminEnrollUserState userState = null;
                CatalogEntryBean catalogEntry = (CatalogEntryBean)rs.getObject(0);
                EnrollableHelperBean helper = (EnrollableHelperBean)rs.getObject(1);

                String catalogEntryOid = catalogEntry.getOid();
                
                // First check number of students enrolling
                int enrollmax = helper.getEnrollmax();
                if (enrollmax > 0)
                {
                    int enrollcount = mEnrollmentMgr.getEnrollmentCount(catalogEntryOid, null);
                    
                    if (enrollcount >= enrollmax)
                    {
                        userState = getFromMap1(userState, userBeanMap, userOid, catalogEntryOid, null);
                        userState.setTooManyStudents(true);
                        fail = (forceEnroll == false);
                    }
                }
               
                // Now check if this user is enrolled or already in a similar class        
                List entries = mEnrollmentMgr.findEnrollments(userOid, catalogEntryOid);
                
                // A null offering oid makes checkEnrolled match only rows without an offering, and
                // count any state-100 row on an offering as a similar enrollment.
                EnrollmentBean bean2 = checkEnrolled(entries, null, similarflag);                
                
                if (similarflag[0] == true)
                {
                    userState = getFromMap1(userState, userBeanMap, userOid, catalogEntryOid, null);
                    userState.setEnrolledInSimilarOffering(true);
                }

                if (bean2 != null)
                {
                    if (bean2.isEnrolled() == true)
                    {
                        userState = getFromMap1(userState, userBeanMap, userOid, catalogEntryOid, null);
                        userState.setAlreadyEnrolled(true);                        
                    }
                    others.put(bean2, bean2);
                }

                if (helper.requiresStudentOnAllowedAttendeeList() == true &&
                        mEnrollableAttendeeMgr.isUserAllowedAttendee(helper, userOid) == false )
                {
                    // Not allowed to enroll... return the offending user.
                    userState = getFromMap1(userState, userBeanMap, userOid, catalogEntryOid, null);
                    userState.setNotOnEnrolledList(true);
                    fail = (forceEnroll == false);
                }            
                
                if (helper.requiresApproverApproval() == false
                        && helper.requiresManagerApproval() == false)
                {
                    List unmet = checkPrerequisite(user.getOid(), catalogEntryOid);  
        
                    if (unmet != null && unmet.size() > 0)
                    {
                        fail = (forceEnroll == false);
                        userState = getFromMap1(userState, userBeanMap, userOid, catalogEntryOid, null);
                        userState.setUnmetPrerequisites(unmet);  
                    }     
                }

                if (userState != null)
                {
                    userStates.add(userState);
                }
            }

            aese.setState(fail == true ? 0 : 1);
            aese.setItemStates(userStates);
            
            if (fail == false)
            {
                Timestamp ts = mEnrollableMgr.getDBTimestamp();
                AdminEnrollUserState userState = null;
                
                // Lookup key for the enrollments collected above
                EnrollmentBean key = new EnrollmentBean();                
                key.setUserOid(userOid);
            
                if (rs.first() == true)
                {
                    do
                    {
                        CatalogEntryBean catalogEntry = (CatalogEntryBean)rs.getObject(0);
                        EnrollableHelperBean helper = (EnrollableHelperBean)rs.getObject(1);

                        String catalogEntryOid = catalogEntry.getOid();
                        
                        // Only the catalog entry oid changes on the key; its offering oid is never
                        // set here, while the stored beans are the no-offering rows matched by
                        // checkEnrolled.
                        key.setCatalogentryOid(catalogEntryOid);

                        EnrollmentBean bean = (EnrollmentBean) others.get(key);
                        
                        AdminEnrollUserState temp;
                        boolean found = false;
                        
                        if ((temp = (AdminEnrollUserState)userBeanMap.get(catalogEntryOid)) == null)
                        {
                            userState = getFromMap1(null, userBeanMap, userOid, catalogEntryOid, null);
                            temp = userState;
                        }
                        else
                        {
                            found  = true;
                        }
                    
                        seekEnrollApproval(user, bean, 0, null, temp, helper, forceEnroll, ts);

                        if (found == false && temp.isDirty() == true)
                        {
                            userState = null;
                            userStates.add(temp);
                        }         
                    } while (rs.next() == true);
                } 
            }   
            
            return aese;
            
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Enrolls the users as the form with forceEnroll false does, then with forceEnroll true when
     * every check that stopped it is one that the override state marks.
     */
    public AdminEnrolledState adminEnrollIntoScheduledEntry(List users,
            String catalogEntryOid,
            String offeringOid,
            AdminEnrollUserState override)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // A first run with forceEnroll false that fails has enrolled nobody, because its second
        // pass is skipped, so the forced rerun starts from the same data. When isOverridden
        // declines, the first result is returned unchanged.
        AdminEnrolledState state = adminEnrollIntoScheduledEntry(users, catalogEntryOid, offeringOid, false);
        if (isOverridden(state, override))
        {
            state = adminEnrollIntoScheduledEntry(users, catalogEntryOid, offeringOid, true);
        }
        return state;
    }

    /**
     * The same two-step pattern for one unscheduled catalog entry; its registration flags are
     * never set by the enroll run, so only capacity, attendee and prerequisite flags need a
     * counterpart in override.
     */
    public AdminEnrolledState adminEnrollIntoNonScheduledEntry(List users,
            String catalogEntryOid,
            AdminEnrollUserState override)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        AdminEnrolledState state = adminEnrollIntoNonScheduledEntry(users, catalogEntryOid, false);
        if (isOverridden(state, override))
        {
            state = adminEnrollIntoNonScheduledEntry(users, catalogEntryOid, true);
        }
        return state;
    }

    /**
     * Each offering is checked on its own, so a single offering with a failure that override does
     * not mark keeps all of them from being forced.
     */
    public AdminEnrolledState adminEnrollIntoScheduledEntry(User user,
            List offeringOids,
            AdminEnrollUserState override)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        AdminEnrolledState state = adminEnrollIntoScheduledEntry(user, offeringOids, false);
        if (isOverridden(state, override))
        {
            state = adminEnrollIntoScheduledEntry(user, offeringOids, true);
        }
        return state;
    }

    /**
     * Same as the form above for catalog entries, with states keyed by catalog entry oid.
     */
    public AdminEnrolledState adminEnrollIntoNonScheduledEntry(User user,
            List catalogEntryOids,
            AdminEnrollUserState override)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        AdminEnrolledState state = adminEnrollIntoNonScheduledEntry(user, catalogEntryOids, false);
        if (isOverridden(state, override))
        {
            state = adminEnrollIntoNonScheduledEntry(user, catalogEntryOids, true);
        }
        return state;
    }

    /**
     * @return true when the enrollment failed and the override state marks every check that
     *         failed, for the whole offering and for each user
     */
    private boolean isOverridden(AdminEnrolledState state, AdminEnrollUserState override)
    {
        // Returns true only when the run ended with FAIL_ALL and every failure flag, on the whole
        // run and on each item state, has its counterpart set on override. A batch
        // too-many-students flag pairs with override.isOfferingFull, and an override with any
        // non-null prerequisite list covers every item's unmet prerequisites. For example, a run
        // failing only after the window closed, with override.isAfterRegistrationPeriod set,
        // returns true. Flags not tested here, such as already enrolled or enrolled in a similar
        // offering, never block the override.
        if (state.getState() != AdminEnrolledState.FAIL_ALL
                || (state.hasTooManyStudents() && !override.isOfferingFull())
                || (state.isBeforeRegistrationPeriod() && !override.isBeforeRegistrationPeriod())
                || (state.isAfterRegistrationPeriod() && !override.isAfterRegistrationPeriod()))
        {
            return false;
        }
        // A run that returned before setItemStates has no item states, and the loop is skipped.
        if (state.getItemStates() != null)
        {
            Iterator it = state.getItemStates().iterator();
            while (it.hasNext())
            {
                AdminEnrollUserState item = (AdminEnrollUserState)it.next();
                if ((item.isOfferingFull() && !override.isOfferingFull())
                        || (item.isBeforeRegistrationPeriod() && !override.isBeforeRegistrationPeriod())
                        || (item.isAfterRegistrationPeriod() && !override.isAfterRegistrationPeriod())
                        || (item.isNotOnEnrolledList() && !override.isNotOnEnrolledList())
                        || (item.hasCalendarConflict() && !override.hasCalendarConflict())
                        || (item.getUnmetPrerequisites() != null && item.getUnmetPrerequisites().size() > 0
                                && override.getUnmetPrerequisites() == null))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Mails a note to each student that the scheduled-offering query returns, naming the user on
     * the current thread as the sender. The page iterator has no overall cap and reads 400 rows
     * per page, and column 0 holds the user oid. Email failures become
     * ApplicationBusinessException. A MissingResourceException is logged and ends the sending
     * early, because its catch sits outside the loops.
     */
    public void sendNoteToEnrolledStudents(String noteContent, String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.sendNoteToEnrolledStudents");
        
        try
        {
            User sender = mUserModule.getThreadContext();
            String template_name = "notificationNoteToStudent";
            Hashtable ht = new Hashtable();
            ht.put("noteContent", noteContent);
            
            PageIterator pit = mEnrollmentMgr.findStudentsInScheduledOffering(offeringOid);
            pit.setMaxSize(Integer.MAX_VALUE);
            pit.setPageSize(400);
            
            while (pit.hasNextPage())
            {
                RowSet rs = pit.getNextPage();
                
                while (rs.next())
                {
                    User user = mUserModule.getUserByOid_unchecked(rs.getString(0));
                    mNotificationAgent.notifyUser(NotificationAgent.MSGTYPE_NOTE_TO_STUDENT, user, template_name, ht, sender);
                }
            }
        } catch (EmailEngineException eee) {
            throw new ApplicationBusinessException(_logger.getString("err_NLSID_ENRL_SENDEMAILFAILED"), eee);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        } catch (MissingResourceException mre) {
            _logger.error("err_missing_resource_excep", "Dependency.NOT MET", new Object[]{mre.toString()}, mre);
        }
    }

    public boolean isUserEnrolled(String userOid, String catalogEntryOid, String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.isUserEnrolled");
        
        try {
            // The oids are passed to the manager unchanged after the method check; mapping and SQL
            // failures become SystemBusinessException.
            return mEnrollmentMgr.isUserEnrolled(userOid, catalogEntryOid, offeringOid);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * A master that is open to anonymous users counts as enrolled for everyone, before the user's
     * own enrollments are read. Otherwise any enrollment returned with onlyEnrolled false makes
     * the result true.
     */
    public boolean isUserEnrolledInMaster(String userOid, String masterOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.isUserEnrolledInMaster");
        
        try {
            if (mEnrollmentMgr.isMasterAnonymouslyAvailable(masterOid))
            {
                return true;
            }
            return mEnrollmentMgr.getUserEnrollmentsInMaster(userOid, masterOid, false).size() > 0;
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * No method check runs here, unlike isUserEnrolledInMaster, which makes the same anonymous
     * availability test first.
     */
    public boolean isCourseAnonymouslyAvailable(String masterOid)
        throws ApplicationBusinessException, SystemBusinessException
    {
        try {
            return mEnrollmentMgr.isMasterAnonymouslyAvailable(masterOid);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Both arguments are dereferenced, so neither may be null; any wait list row for the user and
     * offering means wait-listed.
     */
    public boolean isUserWaitListed(EnrollableOfferingHelperBean ohelper, User user)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.isUserWaitListed");
        
        try {
            return mWaitListedUserMgr.findWaitListedUserBean(user.getOid(), ohelper.getOfferingOid()) != null;
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Joining needs a wait list, a positive limit and a full offering. With enrollmax 10 and 10
     * enrolled it returns true; with 9 enrolled or with enrollmax 0 it returns false.
     */
    public boolean allowJoinWaitList(EnrollableOfferingHelperBean ohelper)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.allowJoinWaitList");
        
        try {
            EnrollableHelperBean helper = getEnrollableHelper(ohelper.getCatalogentryOid());
            int enrollmax = ohelper.getEnrollmax();
            
            // Joining is only allowed when the offering has a wait list and is full
            if (!helper.hasWaitList() || enrollmax <= 0
                    || mEnrollmentMgr.getEnrollmentCount(ohelper.getCatalogentryOid(), ohelper.getOfferingOid()) < enrollmax)
            {
                return false;
            }
            return true;
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Full means a positive limit that has been reached: enrollmax 10 with 10 or more enrolled is
     * full, and enrollmax 0 or less is never full. No method check runs here.
     */
    public boolean isOfferingFull(EnrollableOfferingHelperBean ohelper)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        try {
            int enrollmax = ohelper.getEnrollmax();
            
            if (enrollmax <= 0
                    || mEnrollmentMgr.getEnrollmentCount(ohelper.getCatalogentryOid(), ohelper.getOfferingOid()) < enrollmax)
            {
                return false;
            }
            return true;
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Moves a user within the wait list of an offering by the given number of places.
     */
    public boolean changeUserWaitListOrder(String offeringOid, String userOid, int offset)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // Moves a user by offset places in the wait list by giving that user a new list order next
        // to the target neighbours, not by renumbering the whole list. Orders start 1000 apart
        // (see addUserToWaitList), so a midpoint usually fits; when it does not, a run of
        // following entries is renumbered 10 apart. Returns true when nothing needs to move
        // (offset 0 or fewer than two users), and false when the user is not on the list.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.changeUserWaitListOrder");
        
        if (offset == 0)
        {
            return true;
        }
        
        try {
            // Positions below are indexes into this list, so the manager's order defines what
            // before and after mean.
            List waitList = mWaitListedUserMgr.getWaitListedUsersForOffering(offeringOid);
            int size = waitList.size();
            
            if (size < 2)
            {
                return true;
            }
            
            WaitListedUserBean bean = null;
            // After the search, bean holds the user's row when found; index stays -1 otherwise.
            int index = -1;
            
            for (int j = 0; j < size; j++)
            {
                bean = (WaitListedUserBean) waitList.get(j);
                if (bean.getUserOid().equals(userOid))
                {
                    index = j;
                    break;
                }
            }
            
            if (index == -1)
            {
                return false;
            }
            
            // Positive offsets move toward the end: index 1 with offset 2 gives newIndex 3.
            int newIndex = index + offset;
            
            // Move to the end of the list
            if (newIndex >= size - 1)
            {
                // Any target at or past the last position lands 500 after the last order: with
                // four users at 1000 to 4000, index 1 and offset 2 give newIndex 3 and order 4500.
                bean.setListorder(((WaitListedUserBean) waitList.get(size - 1)).getListorder() + 500L);
                mWaitListedUserMgr.updateWaitListedUser(bean);
                return true;
            }
            
            // Move to the front of the list
            if (newIndex < 1)
            {
                // Handles a target at position 0 or before: offset -5 from index 2 gives newIndex
                // -3.
                WaitListedUserBean first = (WaitListedUserBean) waitList.get(0);
                // With a first order of 1000 this gives 500, which the test below finds not above
                // 1000, so the block renumbers the head of the list and the user is given order
                // 10.
                long order = first.getListorder() / 2L;
                
                if (order <= first.getListorder())
                {
                    // Renumber the head of the list to make room
                    order = 10L;
                    long next = 20L;
                    
                    // Entries below 20 are renumbered 20, 30, 40 and so on until one already at or
                    // above the running value. With orders from 1000 up nothing changes; with 10,
                    // 15 and 1000 at the head, they become 20, 30 and stay 1000.
                    for (int k = 0; k < size; k++)
                    {
                        WaitListedUserBean other = (WaitListedUserBean) waitList.get(k);
                        if (other.getListorder() >= next)
                        {
                            break;
                        }
                        other.setListorder(next);
                        mWaitListedUserMgr.updateWaitListedUser(other);
                        next += 10L;
                    }
                }
                bean.setListorder(order);
                mWaitListedUserMgr.updateWaitListedUser(bean);
                return true;
            }
            
            // Moving up needs the gap before the target, so the neighbour pair shifts one place
            // earlier. With four users at 1000 to 4000, index 3 and offset -2 give newIndex 1,
            // then 0, and the user goes between 1000 and 2000.
            if (offset < 0)
            {
                newIndex--;
            }
            
            // Place the user between two neighbours
            WaitListedUserBean before = (WaitListedUserBean) waitList.get(newIndex);
            WaitListedUserBean after = (WaitListedUserBean) waitList.get(newIndex + 1);
            // The midpoint of the two neighbours: index 3 with offset -2 yields 1500, and index 0
            // with offset 1 sits between 2000 and 3000 at 2500, one place further back.
            long order = (before.getListorder() + after.getListorder()) / 2L;
            
            // Neighbours with no integer between them, such as 1000 and 1001, give 1000. The loop
            // then renumbers by tens from before onward while entries fall below the running value
            // (1000 to 1010, 1001 to 1020, stopping at 2000), and the user takes 1000.
            if (order <= before.getListorder())
            {
                // No gap left, renumber the following entries
                long next = order + 10L;
                
                for (int k = newIndex; k < size; k++)
                {
                    WaitListedUserBean other = (WaitListedUserBean) waitList.get(k);
                    if (other.getListorder() >= next)
                    {
                        break;
                    }
                    other.setListorder(next);
                    mWaitListedUserMgr.updateWaitListedUser(other);
                    next += 10L;
                }
            }
            // The moved row is written last, after any renumbered neighbours; each row is updated
            // through its own manager call.
            bean.setListorder(order);
            mWaitListedUserMgr.updateWaitListedUser(bean);
            return true;
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Marks an enrollment completed and rolls the completion up. It sets state 110, keeps any
     * existing completion time or stamps the database time, and saves and audits. The master type
     * then decides the follow-up: types 2 and 3 go to the certificate module, while other positive
     * types are saved and audited again and mail the student unless the row was already completed.
     * Finally, related enrollments in state 100 or 110 are passed to completeItem.
     */
    public void completeEnrollment(EnrollmentBean bean)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.completeEnrollment");
        
        try {
            // Read before the state is overwritten, so completing a row a second time does not
            // send a second completion mail.
            boolean alreadyCompleted = false;
            
            if (bean.getState() == 110)
            {
                alreadyCompleted = true;
            }
            
            bean.setState(110); // completed
            
            // A completion time set by an earlier completion is kept, so repeating the call does
            // not move it.
            if (bean.getCompletedOn() == null)
            {
                bean.setCompletedOn(mEnrollableMgr.getDBTimestamp());
            }
            mEnrollmentMgr.updateEnrollment(bean);
            audit(1, bean);
            
            MasterBean master = mMastersModule.findMasterByEnrollmentOid(bean.getOid());
            int type = master.getType();
            
            // 2 = curriculum, 3 = certificate
            if (type == 2)
            {
                mCertificateModule.completeCurriculum(master, bean);
            }
            else if (type == 3)
            {
                mCertificateModule.completeCertificate(master, bean);
            }
            else if (type > 0)
            {
                if (bean.getState() != 110 || bean.getCompletedOn() == null)
                {
                    bean.setState(110);
                    bean.setCompletedOn(mEnrollableMgr.getDBTimestamp());
                }
                mEnrollmentMgr.updateEnrollment(bean);
                audit(1, bean);
                
                if (!alreadyCompleted)
                {
                    sendCourseCompleteEmail(mUserModule.getUserByOid_unchecked(bean.getUserOid()), bean.getCatalogentryOid());
                }
            }
            
            Iterator iter = mEnrollmentMgr.getRelatedEnrollments(bean).iterator();
            
            while (iter.hasNext())
            {
                EnrollmentBean related = (EnrollmentBean) iter.next();
                
                // Only enrolled or completed related rows are passed on; rows in any other state,
                // such as pending, no-show or unenrolled, are skipped.
                if (related.getState() != 100 && related.getState() != 110)
                {
                    continue;
                }
                mCertificateModule.completeItem(related, null);
            }
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Reverses a completion. Unless relatedOnly is set, the row goes back to state 100 without a
     * completion time and is audited. Related enrollments are then passed to completeItem in any
     * state, unlike completeEnrollment, which filters them. No method check runs.
     */
    public void uncompleteEnrollment(EnrollmentBean bean, boolean relatedOnly)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        try {
            if (!relatedOnly)
            {
                bean.setState(100); // enrolled
                bean.setCompletedOn(null);
                mEnrollmentMgr.updateEnrollment(bean);
                audit(1, bean);
            }
            
            Iterator iter = mEnrollmentMgr.getRelatedEnrollments(bean).iterator();
            
            while (iter.hasNext())
            {
                EnrollmentBean related = (EnrollmentBean) iter.next();
                mCertificateModule.completeItem(related, null);
            }
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    public PageIterator findCurrentEnrollmentsForUserByInstructor(User user,
            User instructor,
            String locale,
            int masterType)
    throws SystemBusinessException
    {
        // Delegates with includeReportOnlyCourses true, so rows in states 110 and 111 are included
        // along with 100 and 101.
        return findCurrentEnrollmentsForUserByInstructor(user, instructor, locale, masterType, true);
    }

    /**
     * As above; the completed enrollments, kept for the reports, are left out unless
     * includeReportOnlyCourses is set.
     */
    public PageIterator findCurrentEnrollmentsForUserByInstructor(User user,
            User instructor,
            String locale,
            int masterType,
            boolean includeReportOnlyCourses)
    throws SystemBusinessException
    {
        // States go to the manager as strings: 100 and 101 always, and 110 and 111 only when
        // includeReportOnlyCourses is set.
        try { 
            Vector states = new Vector();
            states.add(Integer.toString(100));
            states.add(Integer.toString(101));                
            if (includeReportOnlyCourses)
            {
            states.add(Integer.toString(110));
            states.add(Integer.toString(111));
            }

            return mEnrollmentMgr.findEnrollmentsForUserByInstructor(user, instructor, locale, masterType, states, null);
        } 
        catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } 
        catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    public List getCoursesForWaitListedUserByInstructor(User user,
            User instructor)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        try { 
            // No method check runs; the user and instructor are passed to the wait list manager
            // unchanged.
            return mWaitListedUserMgr.getCoursesForWaitListedUserByInstructor(user, instructor);  
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Returns 0 if today is within the registration period, 1 if before it and 2 if after it.
     */
    private int checkRegistrationPeriod(EnrollableOfferingHelperBean eohb)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // Compares calendar days, not instants. Today is taken in the thread user's time zone and
        // locale, falling back to the default locale and zone, while each window bound is read in
        // GMT. Only year and day of year are compared, so the whole start and end days count as
        // inside, and a null bound leaves that side open. When both tests fail, the end test wins
        // because it runs last.
        TimeZone timezone = null;
        Locale lc = null;
        User user = mUserModule.getThreadContext();
        
        if (user != null)
        {
            lc = user.getLocale();
            String timezonePreference = user.getTimezonePreference();
            if (timezonePreference != null) {
                timezone = TimeZone
                        .getTimeZone(timezonePreference);
            }
        }
        Calendar c = null;
        
        // With a time zone but no locale the calendar uses the zone alone. With no zone,
        // Calendar.getInstance(locale) uses the default zone, and a missing locale falls back to
        // Locale.getDefault().
        if (timezone != null) {
            if (lc != null) {
                c = Calendar.getInstance(timezone, lc);
            } else {
                c = Calendar.getInstance(timezone);
            }
        } else {
            if (lc == null) {
                lc = Locale.getDefault();
            }
            c = Calendar.getInstance(lc);
        }
        
        Calendar d = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTime(new Timestamp(System.currentTimeMillis()));
        int thisyear = c.get(Calendar.YEAR);
        int day = c.get(Calendar.DAY_OF_YEAR);
        int failure = 0;

        Timestamp reg = eohb.getStartRegPeriod();

        if (reg != null) {
            d.setTime(reg);
            int year = d.get(Calendar.YEAR);
            int day2 = d.get(Calendar.DAY_OF_YEAR);
            
            // Before the window: day 40 of year Y against a start on day 45 of Y gives 1, as does
            // any earlier year; day 45 itself passes.
            if (thisyear < year || (day < day2 && year == thisyear)) {
                failure = 1;
            }
        }

        reg = eohb.getEndRegPeriod();
        
        if (reg != null) {
            d.setTime(reg);
            int year = d.get(Calendar.YEAR);
            int day2 = d.get(Calendar.DAY_OF_YEAR);
            // After the window: day 46 against an end on day 45 of the same year gives 2, as does
            // any later year; day 45 itself passes.
            if (thisyear > year || (day > day2 && year == thisyear)) {
                failure = 2;
            }
        }
        return failure;
    } 
    
    /**
     * Fills free seats of a scheduled offering from its wait list. It returns without change for
     * an unscheduled entry (null eohb), a limit of 0, an entry without a wait list, an empty list,
     * a closed registration window or a full offering. Otherwise it walks the list in order while
     * seats remain: it drops users no longer on a required attendee list, skips but keeps users
     * with unmet prerequisites, and takes the rest off the list. Each taken user then gets an
     * enrollment created or reused and goes through approval and processApprovalStatus with
     * override true.
     */
    private void enrollFromWaitlist(EnrollableHelperBean eb, EnrollableOfferingHelperBean eohb)
        throws MappingException, SQLException, MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        if (eohb == null)
        {
            return;
        }
        int enrollmax = eohb.getEnrollmax();

        if (enrollmax == 0 || eb.hasWaitList() == false)
        {
            return;
        }
 
        String offeringOid = eohb.getOfferingOid();
    
        List users = mWaitListedUserMgr.getWaitListedUsersForOffering(offeringOid);
        if (users.size() == 0)
        {
            return;
        }
        
        String catalogOid = eb.getCatalogentryOid();
        
        // Nothing to do outside the registration period
        if (checkRegistrationPeriod(eohb) != 0)
        {
            return;
        }
        
        // Check to see if the class has space
        int enrollcount = mEnrollmentMgr.getEnrollmentCount(catalogOid, offeringOid);
        
        if (enrollcount >= enrollmax)
        {
            return;
        }
        
        boolean requiresAttendeeList = eb.requiresStudentOnAllowedAttendeeList();
        HashMap enrolledMap = null;
        
        if (requiresAttendeeList == true)
        {
            List allowedOids = mEnrollableAttendeeMgr.getAllowedAttendeeUserOids(eb.getOid());
            enrolledMap = new HashMap(allowedOids.size());

            Iterator iterkey = allowedOids.iterator();
            
            while (iterkey.hasNext())
            {
                Object key = iterkey.next();
                enrolledMap.put(key, key);
            }
        }
        boolean approvals = eb.requiresApproverApproval() || eb.requiresManagerApproval();
        List list = new ArrayList();

        Iterator iter = users.iterator();            
        
        // enrollcount rises with each user taken. With enrollmax 20, 18 enrolled and five eligible
        // users waiting, the first two are taken and the other three stay listed.
        while (iter.hasNext() == true && enrollcount < enrollmax)
        {
            WaitListedUserBean usr = (WaitListedUserBean) iter.next();
            
            if (requiresAttendeeList == true
                    && enrolledMap.get(usr.getUserOid()) == null)
            {
                // User is wait listed but not on the allowed attendee list,
                // so remove this person from the wait list.
                mWaitListedUserMgr.deleteWaitListedUserByOID(usr.getOid());                
                continue;
            }
            
            // Now check for the prerequisites.
            List unmet = checkPrerequisite(usr.getUserOid(), catalogOid);

            // A user with unmet prerequisites stays on the list for a later refill and does not
            // use up a seat.
            if (unmet != null && unmet.size() > 0)
            {
                continue;
            }     
            
            list.add(mUserModule.getUserByOid_unchecked(usr.getUserOid()));
            enrollcount++;
            // The user leaves the wait list here, before the enrollment is written below, so an
            // exception later in this method leaves that user off the list without a new
            // enrollment.
            mWaitListedUserMgr.deleteWaitListedUserByOID(usr.getOid());
        }
        
        // A single query returns any existing enrollment of the taken users for this offering,
        // keyed by user oid like the batch enroll paths.
        HashMap userMap = mEnrollmentMgr.findAllEnrollmentsForUsers(list, catalogOid, offeringOid);
        Iterator userIter = list.iterator();
        
        while (userIter.hasNext())
        {
            User user = (User) userIter.next();
            Object[] entry = (Object[]) userMap.get(user.getOid());
            EnrollmentBean bean = null;
            
            if (entry != null)
            {
                bean = (EnrollmentBean) entry[0];
            }
            
            int approvalResult = 2;
            
            if (bean == null)
            {
                bean = createEnrollment(user, catalogOid, offeringOid, approvals, null, 0);
            }
            else if (bean.isFinalState())
            {
                // A row in a final state is left as it is, and that user is neither enrolled nor
                // put back on the wait list.
                continue;
            }
            
            // Source 0, the value the admin paths pass, replaces any earlier source on a reused
            // row.
            bean.setSource(0);
            
            if (approvals)
            {
                approvalResult = mApprovalRequestModule.seekApproval(bean, 0);
            }
            // override true skips the capacity check in processApprovalStatus, since the seat was
            // already counted above.
            processApprovalStatus(approvalResult, bean, eb, eohb, user, true);
        }
    }
    
    /**
     * Scans a user's enrollments in one catalog entry and returns the last non-final row on the
     * given offering, where a null offering matches only rows without one. The flag slot is set
     * when any row on another offering is in state 100. The loop stops early once both a matching
     * row and the flag are seen. For example, with rows [offering Y in state 100, offering X not
     * final] and offeringOid X, the first row sets the flag and the second is returned.
     */
    private EnrollmentBean checkEnrolled(List enrollments,
                                        String offeringOid,
                                        boolean[] similarOfferingEnrolled)
    {
        similarOfferingEnrolled[0] = false;
        EnrollmentBean retval = null;

        Iterator iter = enrollments.iterator();

        while (iter.hasNext())
        {
            EnrollmentBean eb = (EnrollmentBean) iter.next();
            
            if ((offeringOid == null && eb.getOfferingOid() == null)
                || (offeringOid != null && offeringOid.equals(eb.getOfferingOid())))
            {
                if (eb.isFinalState() == false)
                {
                    retval = eb;    
                }

                if (similarOfferingEnrolled[0] == true)
                {
                    break;
                }
            }
            else if (eb.getState() == 100) // enrolled in another offering
            {
                similarOfferingEnrolled[0] = true;
                
                if (retval != null)
                {
                    break;
                }
            }
        }

        return retval;
    }

    /**
     * Runs the self-enrollment checks and returns the user's open enrollment for this entry or
     * offering, or null. A catalog entry without self enrollment throws
     * ApplicationBusinessException. An enrolled or completed row returns at once with
     * alreadyEnrolled set and success untouched, and a user missing from a required attendee list
     * returns with success cleared. Otherwise the window and calendar (offerings only) and the
     * prerequisites are checked; each clears success without returning, so the caller sees every
     * failed check at once.
     */
    private EnrollmentBean selfEnrollPrecondition(SelfEnrolledState ses, 
            User user, EnrollableHelperBean helper, EnrollableOfferingHelperBean eohb)
    throws ApplicationBusinessException, SystemBusinessException, MappingException,
        SQLException, MethodCheckException
    {
        String catalogEntryOid = helper.getCatalogentryOid(); 
        String offeringOid = null;
        
        if (eohb != null)
        {
            offeringOid = eohb.getOfferingOid();
        }
        // Self service only checks that this catalog entry allows
        // self enrollment. Throw exception if it doesn't.
        if (!helper.allowSelfEnrollment())
        {
            throw new ApplicationBusinessException(
                _logger.getString("err_ENRL_NOSELFENROLLALLOWED",
                    new Object[]{catalogEntryOid}));
        }

        boolean[] similarflag = new boolean[1];        
        List enrollments = mEnrollmentMgr.findEnrollments(user.getOid(), catalogEntryOid);
        EnrollmentBean bean = checkEnrolled(enrollments, offeringOid, similarflag);

        ses.setEnrolledInSimilarOffering(similarflag[0]);

        // State 110 is reported as already enrolled in the same way as an enrolled row, and it
        // returns before the remaining checks.
        if (bean != null && (bean.isEnrolled() == true
            || bean.getState() == 110))
        {
            ses.setAlreadyEnrolled(true);
            return bean;
        }

        if (helper.requiresStudentOnAllowedAttendeeList() == true
                && mEnrollableAttendeeMgr.isUserAllowedAttendee(helper, user.getOid()) == false )
        {
            // Not allowed to enroll.
            ses.setSuccessful(false);
            ses.setNotOnEnrolledList(true);
            return bean;
        }

        if (eohb != null)
        {
            int regstatus = checkRegistrationPeriod(eohb);
            if (regstatus != 0)
            {
                ses.setSuccessful(false);
                
                if (regstatus == 1)
                {
                    ses.setBeforeRegistrationPeriod(true);
                }
                else
                {
                    ses.setAfterRegistrationPeriod(true);
                }
            }
            
            // Iterate through calendar entries for this offering, and see if there will
            // be a conflict. If so, return successful = false
            List mlist = mCalendarModule.findCalendarEntryBySchedulableRefOID(offeringOid);
            
            if (mlist.size() > 0)
            {                
                boolean conflicts = false;
                Iterator it = mlist.iterator();
                
                while (it.hasNext() == true && conflicts == false)
                {
                    AbstractCalendarEntry ce = (AbstractCalendarEntry)it.next();
                    ce.setSchedulableRefOid(user.getOid());
                    conflicts = mCalendarModule.findConflicts(ce);
                }
            
                if (conflicts == true)
                {
                    ses.setSuccessful(false);
                    ses.setCalendarConflict(true);
                }
            }
        } 
        // Check to see whether the user has unmet prerequisites
        List unmet = checkPrerequisite(user.getOid(), catalogEntryOid);

        // Prerequisites are checked for every self enrollment, including entries that need
        // approval, while the admin paths check them only for entries without approval.
        if (unmet != null && unmet.size() > 0)
        {
            ses.setSuccessful(false);
            ses.setUnmetPrerequisites(unmet);  
        } 
        return bean;
    }     
 
    /**
     * processApprovalStatus passes true, so a calendar conflict never stops an enrollment that has
     * already been decided.
     */
    private void createUserCalendar(EnrollmentBean bean, User user, boolean skipConflictCheck)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        mCalendarModule.addStudentCalendar(bean, user, skipConflictCheck);
    }
    
    private void deleteUserCalendar(EnrollmentBean bean)
        throws MethodCheckException, MappingException, SQLException, ApplicationBusinessException, SystemBusinessException
    {
        mCalendarModule.removeStudentCalendar(bean);
    }
    
    /**
     * Builds, saves and audits a new enrollment row. The for-credit flag is copied from the
     * catalog entry, which is found by its oid or, when that is null or empty, through the
     * offering. The state is 1 when approval is required and 2 otherwise, the enroll date is ts or
     * the database time, the source is enrollmentType, and the audit records action 0.
     */
    private EnrollmentBean createEnrollment(User user,
                                            String catalogEntryOid,
                                            String offeringOid,
                                            boolean reqApproval, 
                                            Timestamp ts, 
                                            int enrollmentType)
        throws MappingException, SQLException, SystemBusinessException
    {
        EnrollmentBean bean = new EnrollmentBean();                        
        
        bean.setUserOid(user.getOid());
        // catalogEntryOid is stored as given, even when null or empty; only the catalog entry
        // lookup falls back to the offering.
        bean.setCatalogentryOid(catalogEntryOid);
    
        CatalogEntryBean ceb = null;
        
        if (catalogEntryOid != null && catalogEntryOid.length() > 0)
        {
            ceb = mCatalogEntryMgr.findCatalogEntryByOid(catalogEntryOid, CatalogEntryBean.Options.NONE);
        }
        else
        {
            ceb = mOfferingsMgr.findCatalogEntryByOfferingOid(offeringOid);
        }
        
        bean.setIsForCredit(ceb.getIsForCredit());

        bean.setOfferingOid(offeringOid);

        int state = 2; // approved
        if (reqApproval)
        {
            state = 1; // pending approval
        }
            
        bean.setState(state);
        
        if (ts == null)
        {
            // Uses the database time, the same source the other methods here use for enroll and
            // completion dates.
            ts = mEnrollableMgr.getDBTimestamp();
        }
        bean.setEnrolldate(ts);        
        
        bean.setSource(enrollmentType);
        
        mEnrollmentMgr.createEnrollment(bean);
        
        audit(0, bean);
        
        return bean;
    }   

    /**
     * Email type 1 selects the enroll-confirmed template in the shared sender below, and it is
     * also the message type passed to notifyUser.
     */
    private void sendEnrollmentEmail(User user, EnrollmentBean enrollment)
        throws ApplicationBusinessException, SystemBusinessException, MethodCheckException
    {
        sendEnrollmentOrUnenrollmentConfirmedOrDeniedEmail(1, user, enrollment);  
    }
 
    /**
     * Email type 4 selects the enroll-denied template, which also adds the acting user's display
     * name.
     */
    private void sendEnrollmentDeniedEmail(User user, EnrollmentBean enrollment)
        throws ApplicationBusinessException, SystemBusinessException, MethodCheckException
    {
        sendEnrollmentOrUnenrollmentConfirmedOrDeniedEmail(4, user, enrollment);        
    }

    /**
     * Email type 2 selects the unenroll-confirmed template in the shared sender.
     */
    private void sendUnenrollmentEmail(User user, EnrollmentBean enrollment, EnrollableHelperBean helper) 
        throws MappingException, SQLException, ApplicationBusinessException, SystemBusinessException, MethodCheckException
    {        
        sendEnrollmentOrUnenrollmentConfirmedOrDeniedEmail(2, user, enrollment);        
    } 
    
    /**
     * Email type 24 selects the unenroll-denied template, which also adds the acting user's
     * display name.
     */
    private void sendUnenrollmentDeniedEmail(User user, EnrollmentBean enrollment)
        throws MappingException, SQLException, ApplicationBusinessException, SystemBusinessException, MethodCheckException
    {
        sendEnrollmentOrUnenrollmentConfirmedOrDeniedEmail(24, user, enrollment);
    }

    /**
     * Builds the placeholder table for one enrollment mail and sends it from the notification
     * agent's sender. User details go in first, then offering details when the row has an
     * offering, which also supplies the catalog entry oid if the row has none, and then catalog
     * entry details. Denials add the acting user's display name. An unknown type throws
     * SystemBusinessException before anything is sent, email failures become
     * ApplicationBusinessException, and a missing resource is only logged.
     */
    private void sendEnrollmentOrUnenrollmentConfirmedOrDeniedEmail(
                int emailType, User user, EnrollmentBean enrollment)
            throws ApplicationBusinessException, SystemBusinessException, MethodCheckException
    {
        try {
            
            User adminUser = mNotificationAgent.getFromUser();
            User manager = mUserModule.getThreadContext(); // may be null;
        
            String templateName = null;
        
            switch (emailType) {
                case 1 :
                    templateName = "notificationEnrollmentEnrollConfirm";
                    break;
                case 2 :
                    templateName = "notificationEnrollmentUnenrollConfirm";
                    break;
                case 4 :
                    templateName = "notificationEnrollmentEnrollDenied";
                    break;
                case 24 :
                    templateName = "notificationEnrollmentUnEnrollmentDenied";
                    break;
                default :
                    throw new SystemBusinessException(
                        "Unknown Email Type");
            }
            
            Hashtable placeHolders = NotificationConstants
                    .getUserDetailArguments(user, new Hashtable());
            
            String courseOid = enrollment.getCatalogentryOid();
            String offeringOid = enrollment.getOfferingOid();
            
            if (offeringOid != null && offeringOid.length() > 0)
            {
                OfferingHelper offeringHelper = mOfferingsModule.findOfferingBypassAcl(offeringOid);
                placeHolders = NotificationConstants
                                .getOfferingDetailArguments(offeringHelper, placeHolders, true);
                
                if (courseOid == null)
                {
                    courseOid = offeringHelper.getCatalogentryOid();
                }                                
            }
            placeHolders = NotificationConstants.getCatalogEntryDetailArguments(
                                mOfferingsModule.findCatalogEntryByOidBypassAcl(courseOid, CatalogEntryHelper.Options.INITIAL), 
                                    placeHolders);
            
            if (emailType == 4 || emailType == 24)
            {
                placeHolders.put("denyingAdminName", manager.getDisplayName());
            }
            // emailType also serves as the message type passed to notifyUser.
            mNotificationAgent.notifyUser(emailType , user, templateName, placeHolders, adminUser);  
        } catch (EmailEngineException eee) {
            throw new ApplicationBusinessException(_logger
                 .getString("err_NLSID_ENRL_SENDEMAILFAILED"), eee);
        } 
        catch (MissingResourceException mre) 
        {
            _logger.error("err_missing_resource_excep", "Dependency.MET", new Object[]
                {mre.toString()}, mre);
        }
    }
    
    /**
     * Looks up the master's code and title in the user's preferred locale and sends the
     * program-cancelled template. codeTitle is read as code in slot 0 and title in slot 1. Email
     * failures become SystemBusinessException, and a missing resource is logged.
     */
    private void sendMasterCancelledEmail(User user, String masterOid)
        throws MappingException, SQLException, SystemBusinessException, MethodCheckException
    {        
        try {
            User fromUser = mNotificationAgent.getFromUser();
            String template_name = "notificationProgramCancelled";
            String[] codeTitle = mEnrollmentMgr.findMasterCodeAndTitle(masterOid,  user.getLocalePreference().toString());
            
            Hashtable ht = new Hashtable();
            
            ht.put("courseNumber", codeTitle[0]);
            ht.put("courseName", codeTitle[1]);
            
            mNotificationAgent.notifyUser(NotificationAgent.MSGTYPE_COURSES_CANCEL, user, template_name, ht, fromUser);  
        } catch (EmailEngineException eee) {
            throw new SystemBusinessException(_logger
                 .getString("err_NLSID_ENRL_SENDEMAILFAILED"), eee);
        } 
        catch (MissingResourceException mre) 
        {
            _logger.error("err_missing_resource_excep", "Dependency.MET", new Object[]
                  {mre.toString()}, mre);
        }
    }    
    
    /**
     * Fills the offering-cancelled template from the offering's details and sends it with the
     * course-cancel message type.
     */
    private void sendOfferingCancelledEmail(User user, OfferingHelper oh)
        throws SystemBusinessException, MethodCheckException
    {
        try {
            User fromUser = mNotificationAgent.getFromUser();
            String template_name = "notificationOfferingCancelled";
            Hashtable offeringDetailArguments = NotificationConstants.getOfferingDetailArguments(oh, new Hashtable(), true);
            mNotificationAgent.notifyUser(NotificationAgent.MSGTYPE_COURSES_CANCEL, user, template_name, offeringDetailArguments, fromUser);
        } catch (EmailEngineException eee) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_ENRL_SENDEMAILFAILED"), eee);
        } 
        catch (MissingResourceException mre) 
        {
            _logger.error("err_missing_resource_excep", "Dependency.MET", new Object[]
                  {mre.toString()}, mre);
        }
    }    
    
    /**
     * Reuses the program-cancelled template with catalog entry details looked up through
     * findCatalogEntryByOid, not the BypassAcl lookup that the enrollment mail uses.
     */
    private void sendCatalogEntryCancelledEmail(User user, String catalogEntryOid)
        throws MethodCheckException, SystemBusinessException
    {
        try {
            User fromUser = mNotificationAgent.getFromUser();
            String template_name = "notificationProgramCancelled";
            
            Hashtable catalogEntryDetailArguments = NotificationConstants.getCatalogEntryDetailArguments(mOfferingsModule.findCatalogEntryByOid(catalogEntryOid, CatalogEntryHelper.Options.INITIAL));
            mNotificationAgent.notifyUser(NotificationAgent.MSGTYPE_COURSES_CANCEL, user, template_name, catalogEntryDetailArguments, fromUser);
        } catch (EmailEngineException eee) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_ENRL_SENDEMAILFAILED"), eee);
        } 
        catch (MissingResourceException mre) 
        {
            _logger.error("err_missing_resource_excep", "Dependency.MET", new Object[]
            {mre.toString()}, mre);
        }
    }    

    /**
     * The defaults are the certificate values. A curriculum master (type 2) switches to message
     * type 22 with its own template and placeholder names, and the title is read in the user's
     * preferred locale.
     */
    private void sendProgramChangedByMasterEmail(User user, BaseMasterHelper bmh)
        throws MappingException, SQLException, SystemBusinessException, MethodCheckException
    {        
        try {
            User fromUser = mNotificationAgent.getFromUser();
            int type = 17;
            String template_name = "notificationCertificateCertificateRevised";
            String prop1 = "certificateID";
            String prop2 = "certificateName";
            
            // type 2 = curriculum, 3 = certificate
            if (bmh.getType() == 2)
            {
                type = 22;
                template_name = "notificationCurriculumCurriculumRevised";
                prop1 = "curriculumID";
                prop2 = "curriculumName";            
            }
            else if (bmh.getType() != 3)
            {
                // Only curriculums and certificates are notified.
                return;
            }
            
            Hashtable ht = new Hashtable();
            
            ht.put(prop1, bmh.getCode());
            ht.put(prop2, bmh.getTitleForReadingOnly(user.getLocalePreference().toString()));
            
            mNotificationAgent.notifyUser(type, user, template_name, ht, fromUser);
            
        } catch (EmailEngineException eee) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_ENRL_SENDEMAILFAILED"), eee);
        } 
        catch (MissingResourceException mre) 
        {
            _logger.error("err_missing_resource_excep", "Dependency.MET", new Object[]
            {mre.toString()}, mre);
        }
    }    
    
    /**
     * Makes the same certificate or curriculum choice as sendProgramChangedByMasterEmail, driven
     * by the catalog entry's type.
     */
    private void sendProgramChangedByCatalogEntryEmail(User user,
            CatalogEntryHelper ceh)
        throws MappingException, SQLException, SystemBusinessException, MethodCheckException
    {
        try {
            User fromUser = mNotificationAgent.getFromUser();
            int type = 17;
            String template_name = "notificationCertificateCertificateRevised";
            String prop1 = "certificateID";
            String prop2 = "certificateName";
            
            // type 2 = curriculum, 3 = certificate
            if (ceh.getType() == 2)
            {
                type = 22;
                template_name = "notificationCurriculumCurriculumRevised";
                prop1 = "curriculumID";
                prop2 = "curriculumName";            
            }
            else if (ceh.getType() != 3)
            {
                // Only curriculums and certificates are notified.
                return;
            }
            
            Hashtable ht = new Hashtable();
            
            ht.put(prop1, ceh.getCode());
            ht.put(prop2, ceh.getTitleForReadingOnly(user.getLocalePreference().toString()));
            
            mNotificationAgent.notifyUser(type, user, template_name, ht, fromUser);
            
        } catch (EmailEngineException eee) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_ENRL_SENDEMAILFAILED"), eee);
        } 
        catch (MissingResourceException mre) 
        {
            _logger.error("err_missing_resource_excep", "Dependency.MET", new Object[]
            {mre.toString()}, mre);
        }
    }
    
    private void sendCourseCompleteEmail(User user, String catalogEntryOid)
        throws MappingException, SQLException, SystemBusinessException, MethodCheckException
    {   
        try {
            User fromUser = mNotificationAgent.getFromUser();
            String template_name = "notificationProgramCompleted";
            String[] codeTitle = mEnrollmentMgr.findCourseCodeAndTitle(catalogEntryOid,  user.getLocalePreference().toString());

            Hashtable ht = new Hashtable();
            // Missing parts are left out because Hashtable rejects null values; a result of length
            // one yields only programID.
            if (codeTitle.length > 0 && codeTitle[0] != null)
            {
                ht.put("programID", codeTitle[0]);
            }
            if (codeTitle.length > 1 && codeTitle[1] != null)
            {
                ht.put("programName", codeTitle[1]);
            }

            mNotificationAgent.notifyUser(NotificationAgent.MSGTYPE_COURSES_COMPLETE, user, template_name, ht, fromUser);
        } catch (EmailEngineException eee) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_ENRL_SENDEMAILFAILED"), eee);
        } 
        catch (MissingResourceException mre) 
        {
            _logger.error("err_missing_resource_excep", "Dependency.MET", new Object[]
                  {mre.toString()}, mre);
        }
    }
        
    /**
     * Carries one user's enrollment through approval. forceEnroll bypasses approval. A null bean
     * is created in state 1 or 2, an enrolled bean only sets alreadyEnrolled, and a no-show (state
     * 10) goes straight back to 100 without approval, calendar or mail. Any other bean gets the
     * new source, a type 0 approval request when required, and then processApprovalStatus, which
     * sets the state. The flags written to state tell the caller about pending, manager-pending
     * and denied outcomes.
     */
    private EnrollmentBean seekEnrollApproval(User user, EnrollmentBean bean,
        int enrollmentType, EnrollableOfferingHelperBean eohb, UserEnrolledState state, 
        EnrollableHelperBean eb, boolean forceEnroll, Timestamp ts) 
        throws MappingException, SQLException, MethodCheckException, 
        ApplicationBusinessException, SystemBusinessException
    {
        boolean bypassApproval = false; 
        
        if (forceEnroll)
        {
            bypassApproval = true;
        }
        
        boolean reqApproval = !bypassApproval && (eb.requiresApproverApproval() || eb.requiresManagerApproval());
        int approvalResult = 2; // approved
        String catalogEntryOid = eb.getCatalogentryOid();
        String offeringOid = null;
        
        if (eohb != null)
        {
            offeringOid = eohb.getOfferingOid();
        }
        
        if (bean == null)
        {
            bean = createEnrollment(user, catalogEntryOid, offeringOid, reqApproval, ts, enrollmentType);
        }
        else if (bean.isEnrolled())
        {
            state.setAlreadyEnrolled(true);
            return bean;
        }
        else if (bean.getState() == 10) // no show
        {
            // A returning no-show is only saved; it gets none of the audit, capacity check,
            // calendar, mail or event that processApprovalStatus would run.
            bean.setState(100);
            mEnrollmentMgr.updateEnrollment(bean);              
            return bean;
        }
        
        bean.setSource(enrollmentType);
        
        if (reqApproval)
        {
            // A bean not yet stored is created first, so approval is sought on a saved row.
            if (bean.isNew())
            {
                mEnrollmentMgr.createEnrollment(bean);   
            }
            
            // Check for approval status.
            approvalResult = mApprovalRequestModule.seekApproval(bean, 0);        
        }
        
        // forceEnroll also serves as override there, so a forced enrollment ignores a full
        // offering.
        processApprovalStatus(approvalResult, bean, eb, eohb, user, forceEnroll);
        
        if (approvalResult == 1)
        {
            state.setPendingApproval(true);
        }

        // Set from the helper, not from the approval result, so the flag is on whenever the entry
        // needs manager approval, even when approval was bypassed or granted.
        if (eb.requiresManagerApproval())
        {
            state.setPendingManagerApproval(eb.requiresManagerApproval());
        }

        // Denial is read from the bean, which processApprovalStatus sets to 3 when the result was
        // 3.
        if (bean.getState() == 3) // denied
        {
            state.setSuccessful(false);
        }
        
        return bean;
    }
    
    /**
     * Turns an approval result into the enrollment's state and side effects. For a bean not yet
     * enrolled, result 2 enrolls it (state 100) unless override is false and the offering is at
     * its positive limit; then it stays approved (2) and is wait-listed when the entry has a wait
     * list. Result 3 denies it (state 3), and anything else leaves it pending (1). The bean is
     * then created or updated with an audit record; an enrolled bean gets its calendar (offerings
     * only), wait list removal, confirmation mail and a type 1 event, a full one joins the wait
     * list, and a denied one gets denial mail.
     */
    private void processApprovalStatus(int approvalResult, EnrollmentBean bean,
                EnrollableHelperBean eb, EnrollableOfferingHelperBean eohb, User user, boolean override)
            throws MethodCheckException, MappingException, SQLException, 
                ApplicationBusinessException, SystemBusinessException
    {
        String catalogentryOid = bean.getCatalogentryOid();
        String offeringOid = bean.getOfferingOid();
        // A bean that is already enrolled keeps its state, but the save, calendar, mail and event
        // below still run for it.
        boolean enroll = bean.isEnrolled();
        boolean addWaitList = false;
        boolean denied = false;
        
        if (enroll == false)
        {
            if (approvalResult == 2)
            {   
                // See if class is full.
                if (offeringOid != null && override == false)
                {
                    int enrollmax = eohb.getEnrollmax();
                    // With enrollmax 20 and 20 enrolled the bean stays at 2; with 19 enrolled it
                    // becomes 100.
                    if (enrollmax > 0 
                            && mEnrollmentMgr.getEnrollmentCount(catalogentryOid, offeringOid) >= enrollmax)
                    {
                        if (eb.hasWaitList())
                        {
                            bean.setState(2);
                            addWaitList = true;
                        }
                        else
                        {
                            bean.setState(2);
                        }
                    }
                    else
                    {
                        bean.setState(100);
                        enroll = true;
                        // A request found with type 1, the type used for unenroll approval, is
                        // deleted when the row is enrolled, so no earlier unenroll request stays
                        // attached to it.
                        ApprovalRequestBean apb = mApprovalRequestMgr.findApprovalRequestByEnrollment(bean, 1);

                        if (apb != null)
                        {
                            mApprovalRequestMgr.deleteApprovalRequestByOID(apb.getOid());        
                        }
                    }
                }
                else
                {
                    bean.setState(100);
                    enroll = true;
                    ApprovalRequestBean apb = mApprovalRequestMgr.findApprovalRequestByEnrollment(bean, 1);

                    if (apb != null)
                    {
                        mApprovalRequestMgr.deleteApprovalRequestByOID(apb.getOid());        
                    }
                }
            }
            else if (approvalResult == 3)
            {
                bean.setState(3);
                denied = true;
            }
            else
            {
                bean.setState(1);
            }
        }
        
        // isNew separates rows built in memory from stored ones, choosing create with audit action
        // 0 or update with audit action 1.
        if (bean.isNew())
        {
            mEnrollmentMgr.createEnrollment(bean); 
            audit(0, bean);                        
        }
        else
        {
            mEnrollmentMgr.updateEnrollment(bean);  
            audit(1, bean);                        
        }
        
        if (enroll)  // Approval may be denied
        {
            if (offeringOid != null)
            {
                createUserCalendar(bean, user, true);
            }
            
            // Both branches send the same mail; the first also takes the user off the offering's
            // wait list through the permission-checked removeUserFromWaitList.
            if (eb.hasWaitList() && offeringOid != null)
            {
                removeUserFromWaitList(user, offeringOid);
                sendEnrollmentEmail(user, bean);
            }
            else
            {
                sendEnrollmentEmail(user, bean);
            }                        

            sendEnrollmentEvent(bean, 1);                        
        }
        
        if (addWaitList == true)
        {
            // addUserToWaitList runs its own checks and finds this row in state 2, so it seeks no
            // new approval and adds the user 1000 after the current last order.
            addUserToWaitList(user, bean.getOfferingOid());
        }
        
        if (denied)
        {
            sendEnrollmentDeniedEmail(user, bean);
        }
    }
    
    /** Dispatch the EnrollmentEvent to EnrollmentEventListeners */
    private void sendEnrollmentEvent(EnrollmentBean enrollment, int eventType)
        throws MethodCheckException, ApplicationBusinessException,
                    SystemBusinessException, MappingException, SQLException
    {
        // Saves the enrollment again before listeners run, so the stored row matches the bean they
        // receive. Callers pass type 1 for enroll and 2 for unenroll.
        mEnrollmentMgr.updateEnrollment(enrollment);
        dispatchEvent(new EnrollmentEvent(enrollment, eventType));
    }
    
    private void dispatchEvent(EnrollmentEvent event)
        throws MethodCheckException, ApplicationBusinessException,
                        SystemBusinessException
    {
        // Listeners run in registration order on the caller's thread; an exception from one stops
        // the rest and propagates to the caller.
        for (Iterator i = mListeners.iterator(); i.hasNext();)
        {
            EnrollmentEventListener enrollmentListener = (EnrollmentEventListener)i.next();
            enrollmentListener.onEnrollmentEvent(event);
        }
    }
    
    /**
     * Returns null when the entry has no prerequisites, and otherwise the unmet list from the
     * rollup module, which may be empty, so callers test both null and size. The ref oids of the
     * prerequisite rows are sent to the results module to read the user's rolled-up results.
     */
    private List checkPrerequisite(String userOid, String catalogEntryOid)
        throws MethodCheckException, SystemBusinessException, MappingException, SQLException
    {
        List prereqs = mPrerequisiteMgr.findPrerequisitesByCatEntryOID(catalogEntryOid);

        if (prereqs.size() > 0)
        {
            ArrayList refOids = new ArrayList();
            Iterator iter = prereqs.iterator();
            
            while (iter.hasNext() == true)
            {
                refOids.add(((PrerequisiteBean)iter.next()).getRefOid());
            }
             
            ResultsPrerequisiteHelper resultsPrereqHelper = mResultsModule.getRollupResultsForPrerequisites(userOid, refOids);
            List unfulfilled = mLMMRollupModule.findUnmetPrerequisites(resultsPrereqHelper);
            
            return unfulfilled;
        }
        return null;
    }
    
    /**
     * Audits an enrollment action: 0 = enroll, 1 = change, 2 = unenroll.
     */
    private void audit(int action, EnrollmentBean bean) 
        throws SystemBusinessException
    {
        // Chooses the audit form by actor: a self action when the thread user is the enrollee,
        // otherwise an admin action. A missing thread user is treated as the web services user and
        // an empty oid as anonymous, so calls outside a user session are audited as admin actions.
        User user = mUserModule.getCopyOfThreadContext();
        if (user == null)
        {
            user  = new User();
            user.setOid("webServices_user_oid");
            user.setLdapId("webServices");
            user.setLastName("webServices");
            user.setFirstName("webServices");
        }
        
        // The oid is always set before the comparison below, so equals is never called on a null
        // oid.
        if (user.getOid() == null || user.getOid().equals(""))
        {
            user.setOid("anonymous_user_oid");
        }
        
        if (user.getOid().equals(bean.getUserOid()))
        {
            auditSelfAction(action, bean);
        }
        else
        {
            auditAdminAction(action, bean);
        }
    }
    
    /**
     * Writes an admin audit record. The message id encodes the action and whether an offering is
     * present (enrl_0001 to enrl_0003 without one, enrl_0004 to enrl_0006 with one), and the
     * attributes name the acting user by distinguished name and the enrollee by oid. Unenroll
     * records leave out bean_oid and enrollment_status. Blank names and ids of the acting user are
     * filled with anonymous values.
     */
    private void auditAdminAction(int action, EnrollmentBean bean) 
        throws SystemBusinessException
    {
        Hashtable attributes = new Hashtable(3);
        User user = mUserModule.getCopyOfThreadContext();
        
        if (user == null)
        {
            user  = new User();
            user.setOid("webServices_user_oid");
            user.setLdapId("webServices");
            user.setLastName("webServices");
            user.setFirstName("webServices");
        }
        
        if (user.getOid() == null || user.getOid().equals(""))
        {
            user.setOid("anonymous_user_oid");
            user.setLdapId("anonymous");
            user.setLastName("anonymous");
            user.setFirstName("anonymous");
        }
        
        if (user.getLastName() == null || user.getLastName().equals(""))
        {
            user.setLastName("anonymous");
        }
        
        if (user.getFirstName() == null || user.getFirstName().equals(""))
        {
            user.setFirstName("anonymous");
        }
        
        if (user.getLdapId() == null || user.getLdapId().equals(""))
        {
            user.setLdapId("anonymous");
        }
        
        String offeringOid = bean.getOfferingOid();
        String catalogentryOid = bean.getCatalogentryOid();
        String messageId = null;
        
        if (action == 0)
        {
            if (offeringOid == null || offeringOid.equals(""))
            {
                messageId = "enrl_0001";
            }
            else
            {
                messageId = "enrl_0004";
            }
        }
        else if (action == 1)
        {
            if (offeringOid == null || offeringOid.equals(""))
            {
                messageId = "enrl_0002";
            }
            else
            {
                messageId = "enrl_0005";
            }                
        }
        else if (action == 2)
        {
            if (offeringOid == null || offeringOid.equals(""))
            {
                messageId = "enrl_0003";
            }
            else
            {
                messageId = "enrl_0006";
            }                
        }
        attributes.put("admin_name", user.getDistinguishedName());
        attributes.put("user_oid", bean.getUserOid());
        
        if (action != 2)
        {
            attributes.put("bean_oid", bean.getOid());
        }
        if (offeringOid == null || offeringOid.equals(""))
        {
            attributes.put("catalogentry_oid", catalogentryOid);
        }
        else                
        {
            attributes.put("offering_oid", offeringOid);            
        }
        
        if (action != 2)
        {
            attributes.put("enrollment_status", getStateString(bean.getState()));
        }
        // The record's ldap id and names come from the enrollee, so the entry is filed under the
        // student while admin_name records who acted.
        User enrollee = mUserModule.getUserByOid_unchecked(bean.getUserOid());
        AuditData auditData = new AuditData(messageId,
                "P", enrollee.getLdapId(), enrollee.getFirstName(), enrollee.getLastName(), attributes);       
        mAuditManager.audit(auditData);
    }
    
    /**
     * Writes a self audit record with message ids enrl_0007 to enrl_0009 without an offering and
     * enrl_0010 to enrl_0012 with one. The record's user fields come from the acting user, who is
     * the enrollee here. Unenroll records again leave out bean_oid and enrollment_status.
     */
    private void auditSelfAction(int action, EnrollmentBean bean) 
    {
        Hashtable attributes = new Hashtable(2);
        
        String offeringOid = bean.getOfferingOid();
        String catalogentryOid = bean.getCatalogentryOid();
        String messageId = null;
        
        if (action == 0)
        {
            if (offeringOid == null || offeringOid.equals(""))
            {
                messageId = "enrl_0007";
            }
            else
            {
                messageId = "enrl_0010";
            }
        }
        else if (action == 1)
        {
            if (offeringOid == null || offeringOid.equals(""))
            {
                messageId = "enrl_0008";
            }
            else
            {
                messageId = "enrl_0011";
            }                
        }
        else if (action == 2)
        {
            if (offeringOid == null || offeringOid.equals(""))
            {
                messageId = "enrl_0009";
            }
            else
            {
                messageId = "enrl_0012";
            }                
        }
        User user = mUserModule.getCopyOfThreadContext();
        
        if (user == null)
        {
            user  = new User();
            user.setOid("webServices_user_oid");
            user.setLdapId("webServices");
            user.setLastName("webServices");
            user.setFirstName("webServices");
        }
        
        if (user.getOid() == null || user.getOid().equals(""))
        {
            user.setOid("anonymous_user_oid");
            user.setLdapId("anonymous");
            user.setLastName("anonymous");
            user.setFirstName("anonymous");
        }
        
        if (user.getLastName() == null || user.getLastName().equals(""))
        {
            user.setLastName("anonymous");
        }
        
        if (user.getFirstName() == null || user.getFirstName().equals(""))
        {
            user.setFirstName("anonymous");
        }
        
        if (user.getLdapId() == null || user.getLdapId().equals(""))
        {
            user.setLdapId("anonymous");
        }
        
        attributes.put("user_oid", bean.getUserOid());
        
        if (action != 2)
        {
            attributes.put("bean_oid", bean.getOid());
        }
        
        if (offeringOid == null || offeringOid.equals(""))
        {
            attributes.put("catalogentry_oid", catalogentryOid);
        }
        else                
        {
            attributes.put("offering_oid", offeringOid);            
        }
        
        if (action != 2)
        {
            attributes.put("enrollment_status", getStateString(bean.getState()));
        }
        
        AuditData auditData = new AuditData(messageId,
                "P", user.getLdapId(), user.getFirstName(), user.getLastName(), attributes);       
        mAuditManager.audit(auditData);
    }
    
    /**
     * Maps the numeric enrollment states used in this class to names for audit records; for
     * example 90 gives STATUS_UNENROLLED, and an unlisted state gives an empty string.
     */
    private String getStateString(int state) {
        String stateString = "";
        switch (state) {
            case 0:
                stateString = "STATUS_UNKNOWN"; 
                break;
            case 1:
                stateString = "STATUS_PENDING_APPROVAL"; 
                break;
            case 2:
                stateString = "STATUS_APPROVED"; 
                break;
            case 3:
                stateString = "STATUS_DENIED"; 
                break;
            case 10:
                stateString = "STATUS_NOSHOW"; 
                break;
            case 90:
                stateString = "STATUS_UNENROLLED"; 
                break;
            case 100:
                stateString = "STATUS_ENROLLED"; 
                break;
            case 101:
                stateString = "STATUS_ENROLLING"; 
                break;
            case 110:
                stateString = "STATUS_COMPLETED";
                break;
            case 111:
                stateString = "STATUS_INCOMPLETE";
                break;
            default:
                break;
        }
        return stateString;
    }

    /**
     * Sets any state without validating it; the only side effects are the save and an audit change
     * record. An unknown oid or an unchanged state does nothing.
     */
    public void changeEnrollmentState(String enrollmentOid, int newState) throws MethodCheckException, SystemBusinessException {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.changeEnrollmentState");

        try {
            EnrollmentBean eb = mEnrollmentMgr.findEnrollmentByOID(enrollmentOid);
            if (eb != null && newState != eb.getState()) {
                eb.setState(newState);
                mEnrollmentMgr.updateEnrollment(eb);
                audit(1, eb);
            }
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Acts only on a pending row (state 1): seekApproval runs again and its result goes through
     * processApprovalStatus, so an approval that has meanwhile been granted enrolls the student
     * now. Returns false for any other state without contacting anyone.
     */
    public boolean renotifyManagerForApproval(EnrollmentBean bean)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.renotifyManagerForApproval");
        if (bean.getState() == 1) // pending approval
        {
            int approvalResult = mApprovalRequestModule.seekApproval(bean, 0);
            User user = mUserModule.getUserByOid_unchecked(bean.getUserOid());
            EnrollableHelperBean eb = getEnrollableHelper(bean.getCatalogentryOid());
            
            EnrollableOfferingHelperBean ohelper = getEnrollableOfferingHelper(bean.getOfferingOid());
            
            try {
                processApprovalStatus(approvalResult, bean, eb, ohelper, user, false);
                return true;
            } catch (MappingException me) {
                throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
            } catch (SQLException sqle) {
                throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
            }            
        }
        
        return false;
    }

    public int getEnrollmentCount(String catalogEntryOid, String offeringOid)
        throws MethodCheckException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.getEnrollmentCount");
        
        try { 
            // Counts through the same manager call the capacity checks use, after the method
            // check.
            return mEnrollmentMgr.getEnrollmentCount(catalogEntryOid, offeringOid);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * A permission-checked lookup that never returns null: a missing helper becomes
     * ApplicationBusinessException with the catalog entry oid in the message.
     */
    public EnrollableHelperBean getEnrollableHelper(String catalogEntryOid) 
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.getEnrollableHelper");
        
        try { 
            EnrollableHelperBean eb = mEnrollableMgr.findEnrollableHelperByCatalogEntryOID(catalogEntryOid);
             
            if (eb == null)
            {
                throw new ApplicationBusinessException(_logger.getString("err_ENRL_NONNEXISTENROLLABLEHELPER", new Object[]{catalogEntryOid}));
            }
             
            return eb;
             
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * A null offering oid returns null before the method check, which lets onApprovalEvent and
     * renotifyManagerForApproval handle unscheduled enrollments.
     */
    public EnrollableOfferingHelperBean getEnrollableOfferingHelper(String offeringOid) 
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        if (offeringOid == null)
        {
            return null;    
        }

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.getEnrollableOfferingHelper");

        try { 
            EnrollableOfferingHelperBean eohb = mEnrollableMgr.findEnrollableOfferingHelperByOfferingOID(offeringOid);

            if (eohb == null)
            {
                throw new ApplicationBusinessException(_logger.getString("err_ENRL_NOENROLLABLEOFERINGHELP", new Object[]{offeringOid}));
            }

            return eohb;

        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Cancels a master. Every student from the enrolled-in-master query is mailed first, while
     * their enrollments still exist; then all enrollments in the master are unenrolled and its
     * pending approval requests deleted. Rows carry a User object in column 0. No audit, calendar
     * or wait list work is done here.
     */
    public void cancelProgramByMasterOID(String oid)
        throws MethodCheckException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.cancelProgramByMasterOID");
        
        try 
        {
            // Notify all students enrolled in this master
            PageIterator pit = mEnrollmentMgr.findStudentsEnrolledInMaster(oid);
            // MAX_VALUE lifts the overall cap, so paging continues until the last student.
            pit.setMaxSize(Integer.MAX_VALUE);
            RowSet rs;
            
            while (pit.hasNextPage())
            {
                rs = pit.getNextPage();
                
                while (rs.next())
                {
                    User user = (User)rs.getObject(0);
                    this.sendMasterCancelledEmail(user, oid);
                }
            }
            
            mEnrollmentMgr.unenrollAllFromMaster(oid);   
            mApprovalRequestMgr.deletePendingRequestsForMaster(oid);
            
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * The same three steps for one catalog entry: mail every student, unenroll them all, then
     * delete the entry's pending requests.
     */
    public void cancelProgramByCatalogEntryOID(String catalogEntryOid)
            throws MethodCheckException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.cancelProgramByCatalogEntryOID");
        
        try 
        {
            PageIterator pit = mEnrollmentMgr.findStudentsByCatalogEntry(catalogEntryOid);
            pit.setMaxSize(Integer.MAX_VALUE);
            RowSet rs;
            
            while (pit.hasNextPage())
            {
                rs = pit.getNextPage();
                
                while (rs.next())
                {
                    User user = (User)rs.getObject(0);
                    this.sendCatalogEntryCancelledEmail(user, catalogEntryOid);
                }
            }
            
            mEnrollmentMgr.unenrollAllFromCatalogEntry(catalogEntryOid);
            mApprovalRequestMgr.deletePendingRequetsForCatalogEntry(catalogEntryOid);
            
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * Cancels one offering: it mails each student, with column 0 holding a user oid resolved
     * through the user module, then unenrolls everyone from the offering and deletes its pending
     * requests. No method check runs.
     */
    public void cancelOffering(OfferingHelper oh)
            throws MethodCheckException, SystemBusinessException
    {
        try 
        {   
            String offeringOid = oh.getOid();
            
            PageIterator pit = mEnrollmentMgr.findStudentsInScheduledOffering(offeringOid);
            pit.setMaxSize(Integer.MAX_VALUE);
            RowSet rs;
            
            while (pit.hasNextPage())
            {
                rs = pit.getNextPage();
                
                while (rs.next())
                {
                    User user = mUserModule.getUserByOid_unchecked(rs.getString(0));

                    this.sendOfferingCancelledEmail(user, oh);
                }
            }
            mEnrollmentMgr.unenrollAllFromOffering(oh.getCatalogentryOid(), offeringOid);
            
            mApprovalRequestMgr.deletePendingRequetsForOffering(offeringOid);
            
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * Sends revised-program mail to the master's students and changes no enrollment;
     * sendProgramChangedByMasterEmail skips masters that are neither curriculum nor certificate.
     */
    public void updateProgramByMaster(BaseMasterHelper mb)
        throws MethodCheckException, SystemBusinessException
    {
        try 
        {
            PageIterator pit = mEnrollmentMgr.findStudentsEnrolledInMaster(mb.getOid());
            pit.setMaxSize(Integer.MAX_VALUE);
            RowSet rs;
            
            while (pit.hasNextPage())
            {
                rs = pit.getNextPage();
                
                while (rs.next())
                {
                    User user = (User)rs.getObject(0);
                    this.sendProgramChangedByMasterEmail(user, mb);
                }
            }                
            
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * The catalog entry counterpart: it mails the entry's students through
     * sendProgramChangedByCatalogEntryEmail and changes no enrollment.
     */
    public void updateProgramByCatalogEntry(CatalogEntryHelper chb)
        throws MethodCheckException, SystemBusinessException
    {
        try 
        {
            PageIterator pit = mEnrollmentMgr.findStudentsByCatalogEntry(chb.getOid());
            pit.setMaxSize(Integer.MAX_VALUE);
            RowSet rs;
            
            while (pit.hasNextPage())
            {
                rs = pit.getNextPage();
                
                while (rs.next())
                {
                    User user = (User)rs.getObject(0);
                    this.sendProgramChangedByCatalogEntryEmail(user, chb);
                }
            }                
            
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }    

    /**
     * @see com.ibm.workplace.elearn.module.EnrollmentModule#getUserNameAndCourseTitle(java.lang.String)
     */
    public String[] getUserNameAndCourseTitle(String enrollmentOid) throws MethodCheckException, ApplicationBusinessException,
                                                                            SystemBusinessException {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.getUserNameAndCourseTitle");
        
        try {
            return mEnrollmentMgr.getUserNameAndCourseTitle(enrollmentOid);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Works like changeEnrollmentState but on the online state; an unchanged value or an unknown
     * oid does nothing.
     */
    public void changeOnlineState(String enrollmentOid, int onlineState) throws MethodCheckException, ApplicationBusinessException,
                                                                            SystemBusinessException {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.EnrollmentModuleImpl.changeOnlineState");
        
        try {
            EnrollmentBean en = mEnrollmentMgr.findEnrollmentByOID(enrollmentOid);
        
            if (en != null && onlineState != en.getOnlinestate())
            {        
                en.setOnlinestate(onlineState);
                mEnrollmentMgr.updateEnrollment(en);
                audit(1, en);
            }
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } 
        catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    public List findServerIdsByUserEnrollment(String enrollmentOid)
        throws SystemBusinessException
    {
        List serverIds = null;
        
        try {
            // Returns the manager's list as it is; no method check runs.
            serverIds = mEnrollmentMgr.findServerIdsByUserEnrollment(enrollmentOid);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } 
        catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
        
        return serverIds;
    }

    /**
     * Current means states 100 and 101, passed as strings; no catalog entry or detail filter is
     * given.
     */
    public PageIterator findCurrentEnrollmentsForUser(User user, String locale, int masterType)
        throws SystemBusinessException
    {
        Vector states = new Vector();
        states.add(Integer.toString(100));
        states.add(Integer.toString(101));

        try {
            return mEnrollmentMgr.findEnrollmentsForUser(user, null, locale, masterType, states, null);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }        
    }
    
    /**
     * Adds the states 110 and 111 to the current states 100 and 101.
     */
    public PageIterator findCurrentAndCompletedEnrollmentsForUser(User user, String locale, int masterType)
        throws SystemBusinessException
    {
        Vector states = new Vector();
        states.add(Integer.toString(100));
        states.add(Integer.toString(101));
        states.add(Integer.toString(110));
        states.add(Integer.toString(111));

        try {
            return mEnrollmentMgr.findEnrollmentsForUser(user, null, locale, masterType, states, null);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    /**
     * The multi-user form of the method above, with the same four states.
     */
    public PageIterator findCurrentAndCompletedEnrollmentsForUsers(ArrayList users, String locale, int masterType)
        throws SystemBusinessException
    {
        Vector states = new Vector();
        states.add(Integer.toString(100));
        states.add(Integer.toString(101));
        states.add(Integer.toString(110));
        states.add(Integer.toString(111));

        try {
            return mEnrollmentMgr.findEnrollmentsForUsers(users, null, locale, masterType, states, null);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
    
    public List findUserEnrollmentsInMaster(String userOid, String masterOid, boolean onlyEnrolled)
        throws SystemBusinessException {
        
        List enrollments = null;
        
        try {
            // onlyEnrolled is passed through; isUserEnrolledInMaster calls the manager with false.
            enrollments = mEnrollmentMgr.getUserEnrollmentsInMaster(userOid, masterOid, onlyEnrolled);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
        
        return enrollments;
    }
    
    /**
     * Selects by catalog entry instead of user, with the same current states 100 and 101 as
     * findCurrentEnrollmentsForUser.
     */
    public PageIterator findCurrentEnrollmentsForEnrollable(String catalogEntryOid, String locale, int masterType)
        throws SystemBusinessException
    {
        Vector states = new Vector();
        states.add(Integer.toString(100));
        states.add(Integer.toString(101));

        try {
            // Users will be null.
            return mEnrollmentMgr.findEnrollmentsForUser(null, catalogEntryOid, locale, masterType, states, null);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }        
    }
    
    public PageIterator findAllEnrollmentsForUser(User user, String locale, int masterType)
        throws SystemBusinessException
    {
        try {
            // Makes the same manager call as findEnrollmentResultsForUser, with no state or detail
            // filter.
            return mEnrollmentMgr.findEnrollmentsForUser(user, null, locale, masterType, null, null);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }        
    }

    public PageIterator findCurrentEnrolledAndRenewingCertificatesForUser(User user, String locale)
        throws SystemBusinessException
    {
        // Each detail is a {state, type} pair, and the second slot of uas1 stays null. The literal
        // 3 is passed in the masterType position.
        ArrayList details = new ArrayList(2);
        
        // enrolled, any type
        Integer[] uas1 = new Integer[2];
        uas1[0] = new Integer(100);
        
        // completed certificates
        Integer[] uas2 = new Integer[2];
        uas2[0] = new Integer(110);
        uas2[1] = new Integer(3);
        
        details.add(uas1);
        details.add(uas2);

        try {
            // Only the detail pairs select states here, as the states argument is null.
            return mEnrollmentMgr.findEnrollmentsForUser(user, null, locale, 3, null, details);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }        
    }

    /**
     * Completed means state 110 only, without 111.
     */
    public PageIterator findCompletedEnrollmentsForUser(User user, String locale, int masterType)
        throws SystemBusinessException
    {
        Vector states = new Vector();
        states.add(Integer.toString(110));

        try {
            return mEnrollmentMgr.findEnrollmentsForUser(user, null, locale, masterType, states, null);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }        
    }

    public PageIterator findEnrollmentResultsForUser(User user, 
            String locale, int masterType)
        throws SystemBusinessException
    {
        try {
            return mEnrollmentMgr.findEnrollmentsForUser(user, null, locale, masterType, null, null);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    public PageIterator findTopLevelResultsByEnrollableOid(String catalogEntryOid, String locale)
        throws SystemBusinessException
    {
        try {
            Vector states = new Vector();
            
            states.add(Integer.toString(100));
            states.add(Integer.toString(101));
            states.add(Integer.toString(110));
            states.add(Integer.toString(111));
            
            // Users will be null for this function call.
            return mEnrollmentMgr.findEnrollmentsForUser(null, catalogEntryOid, locale, -1, states, null);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    public PageIterator findTopLevelResultsByUser(User user, String locale)
        throws SystemBusinessException
    {
        try {
            Vector states = new Vector();
            
            states.add(Integer.toString(100));
            states.add(Integer.toString(110));
            states.add(Integer.toString(111));
            
            // Unlike the catalog-entry form above, state 101 is not included.
            return mEnrollmentMgr.findEnrollmentsForUser(user, null, locale, -1, states, null);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }

    /**
     * Returns the getEnrolledBean row for the three oids, or whatever the manager gives when none
     * exists, and traces entry and exit when tracing is enabled.
     */
    public EnrollmentBean findEnrollmentByOfferingOidAndUserOid(String userOid, String catalogEntryOid, String offeringOid)
        throws SystemBusinessException {
        EnrollmentBean eb = null;
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.EnrollmentModuleImpl", "findEnrollmentByOfferingOidAndUserOid",new Object[]{offeringOid, userOid});
        try {            
            eb = mEnrollmentMgr.getEnrolledBean(userOid, catalogEntryOid, offeringOid);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_FIND_ENROLLMENT_FAILURE"), sqle);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_FIND_ENROLLMENT_FAILURE"), me);
        } 
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.module.EnrollmentModuleImpl", "findEnrollmentByOfferingOidAndUserOid", new Object[]{offeringOid, userOid});
        
        return eb;
    }
    
    /**
     * Finds an enrollment for the object specified by the course number
     * for the user specified by the user id.
     * 
     * @param courseNumber       The course number of the object.
     * @param userId             The user id of the desired user.
     * @return EnrollmentBean      Can return null if no enrollment was found.
     * @exception SystemBusinessException 
     */
    public EnrollmentBean findEnrollmentByCourseNumberAndUserId(String courseNumber, String userId)
        throws SystemBusinessException {
        // Resolves the user through the unique UserId attribute, then finds the enrollment by that
        // user's oid and the course number.
        EnrollmentBean eb = null;
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.EnrolledOfferingDsModuleImpl", "findEnrollmentByCourseNumberAndUserId",new Object[]{courseNumber, userId});
        try {            
            UserBean user = mUserMgr.findUserByUniqueAttribute("UserId", userId);
            eb = mEnrollmentMgr.getEnrolledBeanByCourseNumber(user.getOid(), courseNumber);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_FIND_ENROLLMENT_FAILURE"), sqle);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_FIND_ENROLLMENT_FAILURE"), me);
        } 
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.module.EnrolledOfferingDsModuleImpl", "findEnrollmentByCourseNumberAndUserId");
        
        return eb;
    }
    
    public List findEnrollmentsByOfferingOid(String offeringOid)
        throws SystemBusinessException {
        List enrollments = null;
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.EnrollmentsModuleImpl", "findEnrollmentsByOfferingOid",new Object[]{offeringOid});
        try {            
            // Returns the same enrollment list that handleCalendarEvent walks, without filtering
            // by state.
            enrollments = mEnrollmentMgr.getEnrollmentsForScheduledOffering(offeringOid);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_GET_ENROLLMENTS_FAILURE"), sqle);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_GET_ENROLLMENTS_FAILURE"), me);
        } 
        return enrollments;
    }
     
    /**
     * Finds the metadata tree associated with an enrollment OID.
     * 
     * @param enrollmentOid      The OID of the enrollment.
     * @return String            The metadata
     * @exception SystemBusinessException 
     */
    public String findMetadataTreeByEnrollmentOid(String enrollmentOid)
        throws SystemBusinessException {
        String metadata = null;
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.EnrollmentModuleImpl", "findMetadataTreeByEnrollmentOid",new Object[]{enrollmentOid});
        try {            
            // Both failure kinds are reported with the find-enrollment message key.
            metadata = mEnrollmentMgr.findMetadataTreeByEnrollmentOid(enrollmentOid);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_FIND_ENROLLMENT_FAILURE"), sqle);
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_FIND_ENROLLMENT_FAILURE"), me);
        } 
        return metadata;
    }

    /**
     * This method gets the enrolled users for a given course oid that match the given 
     * userid, first name and last name ('*' is a wildcard).
     * 
     * @param userId The userId of the user.
     * @param firstName The first name of the user.
     * @param lastName The last name of the user.
     * @param offeringOid The OID of the offering or catalog entry.
     * @return The students matching the specified criteria.     
     */
    public PageIterator findStudentsInCourseByUserCriteria(String userId,
                                                           String firstName,
                                                           String lastName,
                                                           String offeringOid) 
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // Includes students who have completed the course.
        return findStudentsInCourseByUserCriteria(userId, firstName, lastName, offeringOid, true);
    }

    /**
     * As findStudentsInCourseByUserCriteria, without the students who have completed the course.
     */
    public PageIterator findCurrentlyEnrolledStudentsInCourseByUserCriteria(String userId,
                                                           String firstName,
                                                           String lastName,
                                                           String offeringOid) 
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        return findStudentsInCourseByUserCriteria(userId, firstName, lastName, offeringOid, false);
    }

    /**
     * Builds LIKE criteria on the user table from the non-blank fields, with every '*' turned into
     * the SQL '%' wildcard, so "sm*th" becomes "sm%th". A field without '*' still goes through
     * LIKE, so any '%' or '_' in it acts as an SQL wildcard. Blank or null fields add no
     * criterion. The oid is treated as an offering when the offerings module finds one, and as a
     * catalog entry otherwise.
     */
    private PageIterator findStudentsInCourseByUserCriteria(String userId,
                                                           String firstName,
                                                           String lastName,
                                                           String offeringOid,
                                                           boolean completedToo) 
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        try
        {
            // Column handles come from the persistence table info for UserBean, so the criteria
            // use its mapped USER_ID, FIRST_NAME and LAST_NAME columns.
            TableInfo tableInfo = mPM.getTableInfo(UserBean.class);
            Criteria criteria = new Criteria();

            if ( (userId != null) && !(userId.trim().equals("")) )
            {
                String mod_userId;
                if ( userId.indexOf('*') > -1 )
                {
                    mod_userId = userId.replace('*', '%');
                }
                else
                {
                    mod_userId = userId;
                }
                criteria.addElement( tableInfo.getColumn("USER_ID"), " LIKE ", mod_userId );
            }
        
            if ( (firstName != null) && !(firstName.trim().equals("")) )
            {
                String mod_firstName;

                if ( firstName.indexOf('*') > -1 )
                {
                    mod_firstName = firstName.replace('*', '%');
                }
                else
                {
                    mod_firstName = firstName;
                }
                criteria.addElement( tableInfo.getColumn("FIRST_NAME"), " LIKE ", mod_firstName );
            }

            if ( (lastName != null) && !(lastName.trim().equals("")) )
            {
                String mod_lastName;
                
                if ( lastName.indexOf('*') > -1 )
                {
                    mod_lastName = lastName.replace('*', '%');
                }
                else
                {
                    mod_lastName = lastName;
                }
                criteria.addElement( tableInfo.getColumn("LAST_NAME"), " LIKE ", mod_lastName );
            }

            if (mOfferingsModule.findOfferingByOid(offeringOid) != null)
            {
                return mEnrollmentMgr.findStudentsInCourseByUserCriteria(criteria, offeringOid, true, completedToo);
            }
            return mEnrollmentMgr.findStudentsInCourseByUserCriteria(criteria, offeringOid, false, completedToo);  
            
        } catch (MappingException me) {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{me.toString()}), me);
        } catch (SQLException sqle) {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{sqle.toString()}), sqle);
        }
    }
}
