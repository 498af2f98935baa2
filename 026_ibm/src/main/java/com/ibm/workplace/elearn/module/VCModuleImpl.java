/*
 * Manages virtual classroom sessions of course offerings: it creates, updates, deletes and looks
 * up each session together with its requirement, its calendar entry and its instructor bookings.
 * The create, update and delete methods check permission, persist through the managers and the
 * calendar module, write audit records, and pass a VCEvent to the registered listeners through
 * dispatchEventAndProcessState. They then send iCal and notification messages to enrolled users
 * and instructors. The collaborators are static fields filled by init, so init must run before any
 * other method, while the listener list belongs to each instance. MappingException and
 * SQLException from persistence are rethrown as SystemBusinessException.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.audit.AuditData;
import com.ibm.workplace.elearn.audit.AuditManager;
import com.ibm.workplace.elearn.manager.InstructorBookingMgr;
import com.ibm.workplace.elearn.manager.OfferingsMgr;
import com.ibm.workplace.elearn.manager.VCRequirementMgr;
import com.ibm.workplace.elearn.manager.VCSessionMgr;
import com.ibm.workplace.elearn.model.AbstractCalendarEntry;
import com.ibm.workplace.elearn.model.CalendarElementBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorBookingBean;
import com.ibm.workplace.elearn.model.InstructorBookingHelper;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.VCDeliveryHelper;
import com.ibm.workplace.elearn.model.VCRequirementBean;
import com.ibm.workplace.elearn.model.VCSessionBean;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.VCSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.LMSException;
import com.ibm.workplace.elearn.virtualclassrooms.exceptions.StateChangeFailedException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps no per-session state of its own: session data travels in the VCSessionHelper objects
 * passed in and returned, and stored rows are reached through the static managers.
 */
public class VCModuleImpl extends BaseModule implements VCModule, ModuleConstants
{

    /**
     * Listeners registered through addVCEventListener, called by dispatchVCEvent in the order they
     * were added; an ArrayList allows duplicates, so a listener added twice is called twice, and
     * remove drops only its first occurrence.
     */
    private ArrayList mVCEventListeners = new ArrayList();

    // Instructor-led virtual classroom (LVC) logger attributes
    private static final String CLASSNAME = VCModuleImpl.class.getName();
    private static final String VIRTUAL_CLASSROOMS_SA_RESOURCES_BUNDLE = "com.ibm.workplace.elearn.virtualclassrooms.VirtualClassroomsSAResources";
    /**
     * The logger is bound to a resource bundle, so the string keys passed to LOGGER.log below are
     * message keys looked up in that bundle, not literal log text.
     */
    private static final Logger LOGGER = Logger
        .getLogger(CLASSNAME, VIRTUAL_CLASSROOMS_SA_RESOURCES_BUNDLE);

    //private member variable
    private static EnrollmentModule mEnrollmentModule = null;
    /**
     * These collaborators are static, so every instance shares the ones set by the most recent
     * init call; they stay null until init has run.
     */
    private static InstructorBookingMgr mInstructorBookingMgr = null;
    private static VCRequirementMgr mVCRequirementMgr = null;
    private static VCSessionMgr mVCSessionMgr = null;
    private static CalendarModule mCalendarModule = null;
    private static AuditManager mAuditManager = null;
    private static UserModule mUserModule = null;
    private static OfferingsModule mOfferingsModule = null;
    private static OfferingsMgr mOfferingsMgr;
    private static ResourceModule mResourceModule;
    private static NotificationAgent mNotificationAgent;

    /**
     * Initialize any classes that this Module depends on.
     */

    public void init() throws Exception
    {
        // The base module is initialised first, before any collaborator is looked up.
        super.init();
        // Each collaborator is fetched from the ServiceLocator by its type's class name and cast;
        // a service registered under that name with another type fails here with
        // ClassCastException.
        mEnrollmentModule = (EnrollmentModule) ServiceLocator
            .getService(EnrollmentModule.class.getName());
        mInstructorBookingMgr = (InstructorBookingMgr) ServiceLocator
            .getService(InstructorBookingMgr.class.getName());
        mVCRequirementMgr = (VCRequirementMgr) ServiceLocator
            .getService(VCRequirementMgr.class.getName());
        mVCSessionMgr = (VCSessionMgr) ServiceLocator.getService(VCSessionMgr.class.getName());
        mCalendarModule = (CalendarModule) ServiceLocator.getService(CalendarModule.class.getName());
        mAuditManager = (AuditManager) ServiceLocator.getService(AuditManager.class.getName());
        mUserModule = (UserModule) ServiceLocator.getService(UserModule.class.getName());
        mOfferingsModule = (OfferingsModule) ServiceLocator
            .getService(OfferingsModule.class.getName());
        mOfferingsMgr = (OfferingsMgr) ServiceLocator.getService(OfferingsMgr.class.getName());
        mResourceModule = (ResourceModule) ServiceLocator.getService(ResourceModule.class.getName());
        mNotificationAgent = (NotificationAgent) ServiceLocator
            .getService(NotificationAgent.class.getName());

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.elearn.module.VCModule#checkCalendarChanged(com.ibm.workplace.elearn.model.VCSessionHelper)
     */

    public boolean checkCalendarChanged(VCSessionHelper helper) throws MappingException,
        SQLException, SystemBusinessException, MethodCheckException
    {
        // Reloads the stored session by the helper's oid and compares the calendar entry stored
        // for it with the helper's calendar element; only start and end times are compared, not
        // title or description.
        VCSessionBean bean = mVCSessionMgr.findByOid(helper.getOid());
        CalendarElementBean calendarBean = (CalendarElementBean) mCalendarModule
            .findCalendarEntryByLVCSessionOID(bean.getOid());
        // A session with no stored calendar entry counts as changed. Otherwise, for a stored start
        // of 10:00 and a helper start of 10:30, the next test returns true.
        if (calendarBean == null)
            return true;
        if (!calendarBean.getStartTime().equals(helper.getCalendarElement().getStartTime()))
            return true;
        if (!calendarBean.getEndTime().equals(helper.getCalendarElement().getEndTime()))
            return true;

        return false;
    }

    /**
     * Convenience overload: loads the offering named by the helper's offering oid and delegates to
     * the two-argument form.
     */
    public void createVCSession(VCSessionHelper helper) throws MethodCheckException,
        SystemBusinessException, ApplicationBusinessException
    {
        createVCSession(mOfferingsModule.findOfferingByOid(helper.getOfferingOid()), helper);
    }

    /**
     * Saves the requirement if it is new, saves the session in state 0 owned by the current user,
     * audits, adds the offering's calendar entry and books the instructors, dispatches the create
     * event when both times are set, then notifies the newly booked instructors and the enrolled
     * learners and clears the dirty flags. The session must be created before its oid is used by
     * the calendar entry and the bookings.
     */
    public void createVCSession(OfferingHelper offeringHelper, VCSessionHelper helper)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        final String METHODNAME = "createVCSession";
        LOGGER.entering(CLASSNAME, METHODNAME, helper.getName());
        // The permission check runs before anything is written, so a MethodCheckException leaves
        // no data behind.
        getMethodChecker().doCheck(CLASSNAME + "." + METHODNAME);
        try
        { // Catch mappingExceptions / SQLExceptions

            VCRequirementBean vcRequirementBean = helper.getVCRequirement();
            // A requirement that already has an oid is reused as it is; for a new one, the oid
            // read just below comes from this create call.
            if (null == vcRequirementBean.getOid())
            {
                // Save the VC Requirement
                mVCRequirementMgr.create(vcRequirementBean);
            }

            // Save the VCSession
            VCSessionBean vcSessionBean = helper.getVCSession();
            // The session points at its requirement by oid, so the requirement has to be saved
            // first.
            vcSessionBean.setVcRequirementOid(vcRequirementBean.getOid());
            // State 0 is the starting value; with autocommit on, dispatchEventAndProcessState
            // later writes 1 (deploying) and then 2 (complete) or 3 (failed).
            vcSessionBean.setState(0); // initial state
            // Creator and owner both come from the user in the current thread context.
            User currentUser = mUserModule.getThreadContext();
            vcSessionBean.setCreatorOid(currentUser.getOid());
            vcSessionBean.setOwnerOid(currentUser.getOid());

            // Save auto-generated id's for use with iCalendar entries
            Random random = new Random();
            // The two random longs below become separate iCal ids for instructors and for
            // students; Math.abs drops the sign so the ids print without a minus sign for nearly
            // all values.
            random.setSeed(System.currentTimeMillis());

            vcSessionBean.setIcalIdInstructor(Long.toString(java.lang.Math.abs(random.nextLong())));
            vcSessionBean.setIcalIdStudent(Long.toString(java.lang.Math.abs(random.nextLong())));

            // Store initial recurrence_id value (will not change after saved)
            vcSessionBean.setIcalRecurrenceId(helper.getStartTime());

            // First updates (and successful transmission) for the
            // iCalendar (internal recurrence ID)
            vcSessionBean.setIcalIndex(0);

            // Creating the session gives it the oid that the audit record, the calendar entry and
            // the bookings below all refer to.
            mVCSessionMgr.create(vcSessionBean);
            // The log arguments are built only when FINER is enabled; messageInfo is wrapped in a
            // one-element array, so the whole array is the single message parameter.
            if (LOGGER.isLoggable(Level.FINER))
            {
                long recurrenceID = vcSessionBean.getIcalRecurrenceId().getTime();
                long start = helper.getStartTime().getTime();

                int index = vcSessionBean.getIcalIndex();

                Object[] messageInfo = { vcSessionBean.getIcalIdInstructor(),
                    vcSessionBean.getIcalIdStudent(), Long.toString(recurrenceID),
                    Long.toString(start), Integer.toString(index) };
                LOGGER.log(Level.FINER, "info_create_LVCSession_with_icalIDInstructor",
                    new Object[] { messageInfo });
            }

            // Audit
            audit("lvcs_0001", vcSessionBean.getOid());

            // Save the calendar_entry
            CalendarElementBean calendarElementBean = helper.getCalendarElement();
            // The calendar entry names the offering as the thing scheduled and this session as the
            // event; updateVCSession later finds this entry by matching the offering oid against
            // schedulableRefOid.
            calendarElementBean.setSchedulableType("OFFERING");
            calendarElementBean.setSchedulableRefOid(vcSessionBean.getOfferingOid());
            calendarElementBean.setSchedulableEventType("LVCSESSION");
            calendarElementBean.setSchedulableEventRefOid(vcSessionBean.getOid());
            mCalendarModule.addCalendarEntry(calendarElementBean, true);

            // Save the booked instructors
            List createdIInstructorBookings = new ArrayList();
            // The empty existing-bookings list means there is nothing to match against, and
            // createdIInstructorBookings collects the booking beans that are saved so the event
            // and the notifications below can use them.
            saveInstructorBookings(helper, calendarElementBean, new ArrayList(), // Empty -
                                                                                    // no existing
                                                                                    // bookings
                createdIInstructorBookings, new ArrayList(0));

            // Dispatch event to request handler, if we have dates
            if (null != helper.getStartTime() && null != helper.getEndTime())
            {
                // Listeners hear only about sessions that have both a start and an end time;
                // without them no dispatch takes place and the session state stays 0.
                dispatchCreateEvent(helper, createdIInstructorBookings);
            }

            // Send notifications relating to this change to active enrollments and instructors
            String offeringOid = helper.getOfferingOid();

            // Each newly booked instructor gets an iCal and a booking-added notification, looked
            // up from the instructor oid on the saved booking bean.
            Iterator it = createdIInstructorBookings.iterator();
            InstructorBookingBean tmp_iib;
            while (it.hasNext())
            {
                tmp_iib = (InstructorBookingBean) it.next();

                String currBeanInstructorOid = tmp_iib.getInstructorOid();
                InstructorBean ib = mResourceModule.findInstructorBeanByOID(currBeanInstructorOid);
                User currInstructorUser = mResourceModule.getUserFromInstructorBean(ib);
                // Send an iCal
                mNotificationAgent.sendIcal(helper, 1, currInstructorUser, true);

                // Send the booking added notification
                mResourceModule.sendInstructorBookingNotification(ib, helper, offeringHelper, true);
            }

            // Send iCals/notifications to all active enrollments
            Iterator uit = mEnrollmentModule.findEnrollmentsByOfferingOid(offeringOid).iterator();

            // Only enrollments whose isEnrolled returns true receive the iCal and the
            // booking-added notice; all others are skipped.
            while (uit.hasNext())
            {
                EnrollmentBean cur_eb = (EnrollmentBean) uit.next();
                if (cur_eb.isEnrolled())
                {
                    String currentUserOid = cur_eb.getUserOid();
                    User currentUser2 = mUserModule.getUserByOid(currentUserOid);
                    // Send an iCal
                    mNotificationAgent.sendIcal(helper, 1, currentUser2, false);

                    // And a notification
                    mResourceModule.sendBookingAddedNotification(currentUser2, offeringHelper,
                        helper);
                }
            }

            // Mark the helper object to know it has been successfully saved.
            helper.clearDirtyFlags();
        }
        catch (MappingException e)
        {
            // Both persistence exceptions become SystemBusinessException with the creation-failure
            // key; the SQL case also carries a second message id. Work already written before the
            // failure is not rolled back in this method.
            throw new SystemBusinessException("err_LVC_CREATION_FAILURE", e);

        }
        catch (SQLException e)
        {
            throw new SystemBusinessException("err_LVC_CREATION_FAILURE",
                "err_general_exceptionid49", e);
        }

        // The exit is logged only on success; the exception paths leave without it.
        LOGGER.exiting(CLASSNAME, METHODNAME);
    }

    /*
     * Dispatch the event to the instructor-led virtual classroom handlers. If autocommit is
     * enabled for the session, the state of the vcSession is also updated.
     */
    private void dispatchCreateEvent(VCSessionHelper helper, List createdIInstructorBookings)
        throws MappingException, SQLException, SystemBusinessException, MethodCheckException,
        ApplicationBusinessException
    {
        // The create event, type 1, lists the newly created bookings as added and none as deleted.
        VCSessionBean vcSessionBean = helper.getVCSession();
        VCEvent vcEvent = new VCEvent(1, vcSessionBean.getOid(), // create event
            createdIInstructorBookings, new ArrayList(0));

        // State handling is shared with the update and delete paths.
        dispatchEventAndProcessState(helper, vcEvent);
    }

    /**
     * Dispatches a <code>VCEvent</code>, and processes session state on success or failure.
     * 
     * @param helper the <code>VCSession</code> associated with the given event
     * @param vcEvent the event to dispatch
     */
    private void dispatchEventAndProcessState(VCSessionHelper helper, VCEvent vcEvent)
    {
        // Determine whether event dispatch should update the persisted state of the given VCSession.
        boolean isProcessData = VCSettings.isAutocommitEnabled(helper);
        // dispatchFailed records whether a listener threw, so the complete state is written only
        // after a clean dispatch. Listener exceptions are logged and not rethrown, so the caller
        // carries on with notifications. StateChangeFailedException from the state setters is not
        // caught here; because this method declares no checked exceptions, it must be unchecked
        // and reaches the caller.
        boolean dispatchFailed = false;
        // With autocommit on, the session is stored as deploying before any listener runs; without
        // autocommit the stored state is never touched by dispatch.
        if (isProcessData)
        {
            // provision status = deploying
            setStateDeploying(helper);
        }
        try
        {
            // Dispatch the event to the registered handlers
            dispatchVCEvent(vcEvent);
        }
        catch (Exception e1)
        {
            // log the handler exception
            logHandlerException(vcEvent, e1);

            // With autocommit on, a failed dispatch marks both the session and its offering as
            // failed.
            if (isProcessData)
            {
                // set resource status = failed
                setStateFailed(helper.getOid());
            }
            dispatchFailed = true;
        }

        // Reached only with autocommit on and every listener finished without an exception.
        if (isProcessData && !dispatchFailed)
        {
            // set resource status = completed
            setStateComplete(helper.getOid(), vcEvent);
        }
    }

    /**
     * Logs an exception thrown on event dispatch.
     * 
     * @param event
     * @param e1
     */
    private void logHandlerException(VCEvent event, Exception e1)
    {
        String bundleKey = null;
        // Picks the message key from the event type; any type other than 1, 2 or 3 leaves the key
        // null.
        switch (event.getEventType())
        {
            case 1: // create
                bundleKey = "err.session.handling.create.failed";
                break;
            case 2: // update
                bundleKey = "err.session.handling.update.failed";
                break;
            case 3: // delete
                bundleKey = "err.session.handling.delete.failed";
                break;
        }

        // The exception object is passed to the logger so its stack trace is recorded with the
        // message.
        if (LOGGER.isLoggable(Level.SEVERE))
        {
            LOGGER.log(Level.SEVERE, bundleKey, e1);

        }

    }

    public void updateVCSession(VCSessionHelper helper) throws MethodCheckException,
        SystemBusinessException, ApplicationBusinessException
    {
        // Convenience overload: loads the offering named by the helper's offering oid and
        // delegates to the two-argument form.
        updateVCSession(mOfferingsModule.findOfferingByOid(helper.getOfferingOid()), helper);
    }

    /**
     * Works out which instructors stay, join or leave, saves the booking changes, updates the
     * session's calendar entry and the session row when they are dirty, dispatches the update
     * event, and sends reschedule, cancel and added notices. The dirty flags are read throughout
     * and cleared only at the end, so their order matters.
     */
    public void updateVCSession(OfferingHelper offeringHelper, VCSessionHelper helper)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        final String METHODNAME = "updateVCSession";
        LOGGER.entering(CLASSNAME, METHODNAME, helper.getName());
        getMethodChecker().doCheck(CLASSNAME + "." + METHODNAME);

        try
        {

            // Save the VCSession
            VCSessionBean vcSessionBean = helper.getVCSession();

            // True when either the start or the end time of the helper's calendar element is
            // dirty; for example, moving only the end time sets it through isEndTimeDirty. It
            // decides whether enrolled users and the instructors who stay get reschedule notices.
            boolean calendarTimeUpdated = false;

            CalendarElementBean calendarElementBean = helper.getCalendarElement();
            if (calendarTimeUpdated || calendarElementBean.isStartTimeDirty())
                calendarTimeUpdated = true;

            if (calendarTimeUpdated || calendarElementBean.isEndTimeDirty())
                calendarTimeUpdated = true;

            // get both the current bookings for the given VCSession and the requested bookings from
            // the
            // helper
            List curBookedInstrBeans = vcSessionBean.getBookedInstructors();
            // The requested bookings are reduced to instructor oids so they can be compared with
            // the bookings currently on the session bean.
            List reqInstrBookingHelpers = helper.getInstructorBookings();
            List reqInstrOids = new ArrayList(reqInstrBookingHelpers.size());

            Iterator it = reqInstrBookingHelpers.iterator();
            while (it.hasNext())
            {
                InstructorBookingHelper helper_i = (InstructorBookingHelper) it.next();
                reqInstrOids.add(helper_i.getInstructorOid());
            }

            // The three lists from this object drive only the notifications further down; the real
            // booking changes are made by saveInstructorBookings.
            InstructorChangeUtil instructorChangeUtil = new InstructorChangeUtil(reqInstrOids,
                curBookedInstrBeans);

            // partition instructor requests into three sets - 1.) unmodified, 2.) added, and 3.)
            // deleted
            Collection unmodifiedInstructorsList = instructorChangeUtil
                .getUnmodifiedInstructorOidList();
            Collection instructorsAddedList = instructorChangeUtil.getAddedInstructorOidList();
            Collection instructorsDeletedList = instructorChangeUtil.getDeletedInstructorOidList();

            // get the existing booking beans
            List existingBookings = mCalendarModule
                .findRoomInstructorCalBySchedulableEventRefOID(helper.getOid());
            // Filled by saveInstructorBookings, these become the added and deleted lists of the
            // update event.
            List newInstructorBeans = new ArrayList();
            List deletedInstructorBeans = new ArrayList();

            // iterate, save via CM and set the BookedInstructors in the LVCSession
            CalendarElementBean calendarBean = helper.getCalendarElement();
            // Creates bookings for new instructors, moves existing instructors' calendar entries
            // when the dates changed, and removes bookings that are no longer requested, all
            // against the entries found for this session.
            saveInstructorBookings(helper, calendarBean, existingBookings, newInstructorBeans,
                deletedInstructorBeans);

            // if the request changed the VC session, then set it
            if (helper.isCalendarElementDirty())
            {

                // Audit checkin the change
                AbstractCalendarEntry ac = findCalendarEntryByRefOID(existingBookings,
                    helper.getOfferingOid());
                AssignDatesInfo(calendarBean, ac);
                mCalendarModule.updateCalendarEntry(ac, true);
                audit("lvcs_0003", helper.getOid());
            }

            // The session row is written only when its calendar or its own fields changed. Each
            // such write raises icalIndex by one, for example from 0 after create to 1 after the
            // first real update.
            if (helper.isCalendarElementDirty() || helper.getVCSession().isDirty())
            {

                VCSessionBean vcsbTmp = helper.getVCSession();
                int tmpIndex = vcsbTmp.getIcalIndex();
                tmpIndex++;
                vcsbTmp.setIcalIndex(tmpIndex);
                mVCSessionMgr.update(vcsbTmp);
                if (LOGGER.isLoggable(Level.FINER))
                {

                    long recurrenceID = vcsbTmp.getIcalRecurrenceId().getTime();
                    long start = helper.getStartTime().getTime();

                    int index = vcsbTmp.getIcalIndex();

                    Object[] messageInfo = { vcsbTmp.getIcalIdInstructor(),
                        vcsbTmp.getIcalIdStudent(), Long.toString(recurrenceID),
                        Long.toString(start), Integer.toString(index) };
                    LOGGER.log(Level.FINER, "info_LS-LVC0003", new Object[] { messageInfo });
                }
                // Prevents a second lvcs_0003 audit record when the calendar branch above has
                // already written one.
                if (!helper.isCalendarElementDirty())
                {
                    audit("lvcs_0003", helper.getOid());
                }

            }

            // Dispatch event to request handler, if we have dates
            if (null != helper.getStartTime() && null != helper.getEndTime())
            {
                // The update event, type 2, carries the booking beans added and removed by
                // saveInstructorBookings.
                VCEvent vcEvent = new VCEvent(2, helper.getOid(), newInstructorBeans, // update event
                    deletedInstructorBeans);

                dispatchEventAndProcessState(helper, vcEvent);
            }

            String offeringOid = helper.getOfferingOid();

            // update notification - when the session time has changed
            if (calendarTimeUpdated)
            {
                // Reschedule notices go out only when the start or end time changed, and only to
                // enrollments that report isEnrolled.
                Iterator uit = mEnrollmentModule.findEnrollmentsByOfferingOid(offeringOid)
                    .iterator();

                while (uit.hasNext())
                {
                    EnrollmentBean cur_eb = (EnrollmentBean) uit.next();
                    if (cur_eb.isEnrolled())
                    {
                        String currentUserOid = cur_eb.getUserOid();
                        User currentUser2 = mUserModule.getUserByOid_unchecked(currentUserOid);
                        // Send an iCal notification to the user
                        mNotificationAgent.sendIcal(helper, 2, currentUser2, false);

                        // Send a booking has been updated notification
                        mResourceModule.sendBookingRescheduledNotification(currentUser2,
                            offeringHelper, helper);
                    }
                }

                // iterate through all instructors that stay assigned
                // Send booking updated notifications AND icals
                for (Iterator iter = unmodifiedInstructorsList.iterator(); iter.hasNext();)
                {
                    // Instructors who stay assigned also get the reschedule iCal and notice; their
                    // user is looked up through the BypassAcl variant, unlike added or removed
                    // instructors.
                    InstructorBean bean_tmp = mResourceModule
                        .findInstructorBeanByOID((String) iter.next());
                    User currentUser = mResourceModule.getUserFromInstructorBeanBypassAcl(bean_tmp);
                    // Send an iCal notification to the user
                    mNotificationAgent.sendIcal(helper, 2, currentUser, true);
                    // Send a booking has been updated notification
                    mResourceModule.sendBookingRescheduledNotification(currentUser, offeringHelper,
                        helper);
                }
            } // end update notification

            // cancel notification
            for (Iterator iter = instructorsDeletedList.iterator(); iter.hasNext();)
            {
                // Removed instructors get a cancel iCal and a booking notice with false on every
                // update, whether or not the time changed.
                InstructorBean bean_tmp = mResourceModule.findInstructorBeanByOID((String) iter
                    .next());
                User currentUser = mResourceModule.getUserFromInstructorBean(bean_tmp);
                // Send an iCal notification to the user
                mNotificationAgent.sendIcal(helper, 3, currentUser, true);
                // Send a booking has been cancelled notification
                mResourceModule.sendInstructorBookingNotification(bean_tmp, helper, offeringHelper,
                    false);
            }

            // added notification
            for (Iterator iter = instructorsAddedList.iterator(); iter.hasNext();)
            {
                // Added instructors get an iCal and a booking notice with true, as on create.
                InstructorBean bean_tmp = mResourceModule.findInstructorBeanByOID((String) iter
                    .next());
                User currentUser = mResourceModule.getUserFromInstructorBean(bean_tmp);
                // Send an iCal notification to the user
                mNotificationAgent.sendIcal(helper, 1, currentUser, true);
                // Send booking added notification
                mResourceModule.sendInstructorBookingNotification(bean_tmp, helper, offeringHelper,
                    true);
            }

            // Clear the helper's dirty flags
            helper.clearDirtyFlags();
        }
        catch (MappingException e)
        {
            // Both persistence exceptions become SystemBusinessException with the booking-update
            // key and a separate message id each.
            throw new SystemBusinessException("err_NLSID_BOOKING_UPDATE_FAILURE",
                "err_general_exceptionid50", e);
        } // (Catch Mapping exceptions)
        catch (SQLException e1)
        {
            throw new SystemBusinessException("err_NLSID_BOOKING_UPDATE_FAILURE",
                "err_general_exceptionid51", e1);
        }

        LOGGER.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Sets the virtual classroom session's state to deploying.
     * 
     * @param helper the session to update
     */
    private void setStateDeploying(VCSessionHelper helper) throws StateChangeFailedException
    {
        // The new state is set on the helper and then its session bean is written; a persistence
        // error becomes StateChangeFailedException carrying desired state 1.
        helper.setState(1); // deploying
        try
        {
            mVCSessionMgr.update(helper.getVCSession());
        }
        catch (SQLException e)
        {
            handleStateChangeFailure(1, e);
        }
        catch (MappingException e)
        {
            handleStateChangeFailure(1, e);
        }
    }

    /**
     * Sets the virtual classroom session's state to complete.
     * 
     * @param vcSessionOid the OID of the session to update
     */
    private void setStateComplete(String vcSessionOid, VCEvent vcEvent)
        throws StateChangeFailedException
    {
        try
        {
            // The session is reloaded by oid through findVCSessionByOid, so that method's
            // permission check also applies, and the state is written on the reloaded copy, not on
            // the caller's helper.
            VCSessionHelper helper = findVCSessionByOid(vcSessionOid);
            helper.setState(2); // complete
            VCSessionBean vcSession = helper.getVCSession();
            mVCSessionMgr.update(vcSession);

            // Only a create event refreshes the offering's deployment status; the offering row is
            // written again only when that refresh leaves the status at 2.
            if (vcEvent.getEventType() == 1) // create event
            {
                // update offering deployment status
                OfferingHelper offeringHelper = mOfferingsModule.findOfferingBypassAcl(helper
                    .getOfferingOid());
                mOfferingsModule.updateOfferingDeploymentStatus(offeringHelper);
                if (offeringHelper.getDeploymentStatus() == 2)
                {
                    OfferingBean offering = offeringHelper.getOfferingBean();
                    mOfferingsMgr.updateOffering(offering);
                }
            }
        }
        catch (LMSException e)
        {
            // LMSException from the lookups, like the persistence exceptions, becomes
            // StateChangeFailedException carrying desired state 2.
            handleStateChangeFailure(2, e);
        }
        catch (MappingException e)
        {
            handleStateChangeFailure(2, e);
        }
        catch (SQLException e)
        {
            handleStateChangeFailure(2, e);
        }
    }

    /**
     * Always throws, so each catch block that calls it ends the method with that exception.
     */
    private void handleStateChangeFailure(int desiredState, Exception e)
        throws StateChangeFailedException
    {
        throw new StateChangeFailedException(desiredState, e);
    }

    /**
     * Sets the virtual classroom session's state to failed.
     * 
     * @param vcSessionOid the OID of the session to update
     */
    private void setStateFailed(String vcSessionOid) throws StateChangeFailedException
    {
        try
        {
            // On any failed dispatch, whatever the event type, the session gets state 3 and its
            // offering gets deployment status 3.
            VCSessionHelper helper = findVCSessionByOid(vcSessionOid);
            helper.setState(3); // failed
            VCSessionBean vcSession = helper.getVCSession();
            mVCSessionMgr.update(vcSession);

            // update offering deployment status
            OfferingBean offering = mOfferingsMgr.findOfferingByOid(vcSession.getOfferingOid());
            offering.setDeploymentStatus(3);
            mOfferingsMgr.updateOffering(offering);
        }
        catch (LMSException e)
        {
            handleStateChangeFailure(3, e);
        }
        catch (MappingException e)
        {
            handleStateChangeFailure(3, e);
        }
        catch (SQLException e)
        {
            handleStateChangeFailure(3, e);
        }
    }

    /*
     * utility to maintain the booked instructors within a VCSession.
     */
    protected
    void saveInstructorBookings(VCSessionHelper helper,
                                CalendarElementBean calendarElementBean,
                                List existingBookings,
                                List createdInstructorBookings,
                                List deletedInstructorBookings)
        throws MethodCheckException, MappingException, SQLException, SystemBusinessException
    {

        // Duplicate helpers are dropped with a LinkedHashSet, which keeps first-seen order and
        // relies on the helpers' equals and hashCode.
        List instructorBookingHelpers = removeDuplicateElements(helper.getInstructorBookings());
        int instructorCount = instructorBookingHelpers.size();
        // Collects the oids of requested bookings that already exist; any currently booked
        // instructor whose booking oid is missing from this list is treated as removed further
        // down.
        List verifyDeletedInstructorBookings = new ArrayList(instructorCount);
        if (instructorCount > 0)
        {
            Iterator it = instructorBookingHelpers.iterator();
            while (it.hasNext())
            {
                InstructorBookingHelper ibh = (InstructorBookingHelper) it.next();
                InstructorBookingBean ibb = ibh.getInstructorBookingBean();
                if (null != ibb.getOid())
                {
                    verifyDeletedInstructorBookings.add(ibb.getOid());
                }
                // A new booking is linked to the session by setting its bookingOid to the session
                // oid, saved, audited, and given its own INSTRUCTOR calendar entry with the
                // session's dates.
                if (ibb.isNew())
                {
                    // let's add the calendar & instructor_booking
                    createdInstructorBookings.add(ibb);

                    ibb.setBookingOid(helper.getOid());
                    mInstructorBookingMgr.createInstructorBooking(ibb);
                    audit("lvcs_0004", ibb.getBookingOid(), ibb.getInstructorOid());
                    CalendarElementBean ceb_tmp = new CalendarElementBean();
                    AssignDatesInfo(calendarElementBean, ceb_tmp);
                    ceb_tmp.setSchedulableType("INSTRUCTOR");
                    ceb_tmp.setSchedulableRefOid(ibb.getInstructorOid());
                    ceb_tmp.setSchedulableEventType("LVCSESSION");
                    ceb_tmp.setSchedulableEventRefOid(helper.getOid());
                    mCalendarModule.addCalendarEntry(ceb_tmp, true);
                }
                else
                {
                    // An existing booking is touched only when the session's calendar element is
                    // dirty; its instructor's entry is then found by instructor oid and given the
                    // new dates.
                    if (helper.isCalendarElementDirty() && null != existingBookings)
                    {
                        // let's update the calendar
                        AbstractCalendarEntry ac = findCalendarEntryByRefOID(existingBookings, ibb
                            .getInstructorOid());
                        AssignDatesInfo(calendarElementBean, ac);
                        mCalendarModule.updateCalendarEntry(ac, true);
                    }
                }
            }
        }

        // Compares the bookings currently on the session bean with the kept oids. For example,
        // with bookings X and Y where only Y's oid was requested, X is added to the deleted list,
        // and its calendar entry and booking row are removed and audited as lvcs_0006.
        List currentlyBookedInstructors = helper.getVCSession().getBookedInstructors();
        if (currentlyBookedInstructors.size() > 0)
        {
            // let's see which ones are to be deleted
            Iterator _it = currentlyBookedInstructors.iterator();
            InstructorBookingBean ibb;
            while (_it.hasNext())
            {
                ibb = (InstructorBookingBean) _it.next();
                if (!verifyDeletedInstructorBookings.contains(ibb.getOid()))
                {
                    // it has been deleted
                    deletedInstructorBookings.add(ibb);
                    AbstractCalendarEntry ac = findCalendarEntryByRefOID(existingBookings, ibb
                        .getInstructorOid());
                    mCalendarModule.removeCalendarEntryByOID(ac.getOid());
                    mInstructorBookingMgr.deleteInstructorBookingByOID(ibb.getOid());
                    audit("lvcs_0006", ibb.getBookingOid(), ibb.getInstructorOid());
                }
            }
        }

        // now sync the helpers with bookedInstructors
        List bookedInstructors = new ArrayList(currentlyBookedInstructors.size());
        // The resulting list is current bookings plus created ones minus deleted ones, with
        // removeAll matching by equals.
        bookedInstructors.addAll(currentlyBookedInstructors);
        bookedInstructors.addAll(createdInstructorBookings);
        bookedInstructors.removeAll(deletedInstructorBookings);

        // Writes the synced list back onto the session bean so later reads of
        // getBookedInstructors, and the session update in updateVCSession, see the new set.
        helper.getVCSession().setBookedInstructors(bookedInstructors);

    }

    /*
     * utility to make sure that no duplicate elements exist when the helper is cast to a list
     */
    private List removeDuplicateElements(List list)
    {
        // Insertion order is kept, so the remaining helpers are processed in the order the caller
        // supplied them.
        Set set = new LinkedHashSet();
        set.addAll(list);
        List tmpList = new ArrayList(set);
        return tmpList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.elearn.module.VCModule#deleteVCSession(com.ibm.workplace.elearn.model.VCSessionHelper)
     */

    public void deleteVCSession(VCSessionHelper helper) throws MethodCheckException,
        SystemBusinessException, ApplicationBusinessException
    {
        // Convenience overload: loads the offering named by the helper's offering oid and
        // delegates to the two-argument form.
        deleteVCSession(mOfferingsModule.findOfferingByOid(helper.getOfferingOid()), helper);
    }

    /**
     * Dispatches the delete event first, then notifies enrolled users, cancels each instructor
     * booking along with its calendar entry, and removes the session's calendar entry and the
     * session row. For a retired offering, status 11, iCals are still sent but cancellation
     * notices are not.
     */
    public void deleteVCSession(OfferingHelper offeringHelper, VCSessionHelper helper)
        throws MethodCheckException, SystemBusinessException
    {
        final String METHODNAME = "deleteVCSession";
        LOGGER.entering(CLASSNAME, METHODNAME, helper.getName());
        getMethodChecker().doCheck(CLASSNAME + "." + METHODNAME);

        // offering status 11 = retired
        boolean isOfferingRetired = offeringHelper.getStatus() == 11;

        // Dispatch event to request handler
        dispatchDeleteEvent(helper);

        // The dispatch runs before this block and swallows listener exceptions, so a failing
        // listener does not stop the deletion; with autocommit on it only marks the state failed.
        try
        {
            // Send cancelled notifications/icals to active enrollments
            String offeringOid = helper.getOfferingOid();
            Iterator uIt = mEnrollmentModule.findEnrollmentsByOfferingOid(offeringOid).iterator();

            while (uIt.hasNext())
            {
                EnrollmentBean cur_EB = (EnrollmentBean) uIt.next();
                if (cur_EB.isEnrolled())
                {
                    String currentUserOid = cur_EB.getUserOid();
                    User currentUser2 = mUserModule.getUserByOid(currentUserOid);
                    // Send an iCal
                    mNotificationAgent.sendIcal(helper, 3, currentUser2, false);
                    // Send a booking has been cancelled notification
                    if (!isOfferingRetired)
                        mResourceModule.sendBookingCancelledNotification(currentUser2,
                            offeringHelper, helper);
                }
            }

            // Delete the booked instructors
            List insBookings = mCalendarModule
                .findRoomInstructorCalBySchedulableEventRefOID(helper.getOid());
            // The instructors to cancel come from the helper passed in, not from a fresh read of
            // the stored bookings.
            Collection bookedInstructors = helper.getInstructorBookings();

            if (bookedInstructors != null)
            {

                Iterator it = bookedInstructors.iterator();
                while (it.hasNext())
                {
                    InstructorBookingHelper ibHelper = (InstructorBookingHelper) it.next();

                    InstructorBookingBean ibBean = ibHelper.getInstructorBookingBean();
                    InstructorBean currentBean = mResourceModule
                        .findInstructorBeanByOID(ibBean.getInstructorOid());

                    User currentUser = mResourceModule.getUserFromInstructorBean(currentBean);
                    // Send an iCal for the instructor
                    mNotificationAgent.sendIcal(helper, 3, currentUser, true);
                    // Send a booking has been cancelled notification
                    if (!isOfferingRetired)
                        mResourceModule.sendBookingCancelledNotification(currentUser, offeringHelper,
                            helper);

                    // remove the calendar entry corresponding to the instructor.
                    AbstractCalendarEntry ac = findCalendarEntryByRefOID(insBookings, ibBean
                        .getInstructorOid());
                    // Each instructor's calendar entry is found among this session's entries by
                    // instructor oid before it is removed.
                    mCalendarModule.removeCalendarEntryByOID(ac.getOid());

                    // Remove the instructor_booking
                    mInstructorBookingMgr.deleteInstructorBookingByOID(ibBean.getOid());
                    audit("lvcs_0006", ibBean.getBookingOid(), ibBean.getInstructorOid());
                }
            }

            // delete the calendar entry
            CalendarElementBean calendarElementBean = helper.getCalendarElement();
            // The session's own calendar entry is removed by the oid of the helper's calendar
            // element.
            mCalendarModule.removeCalendarEntryByOID(calendarElementBean.getOid());

            // delete the vc session
            mVCSessionMgr.deleteByOid(helper.getOid());
            // The audit record is written after the session row is deleted, so it is skipped if
            // the delete throws.
            audit("lvcs_0002", helper.getOid());

        }
        catch (MappingException e)
        {
            throw new SystemBusinessException("err_NLSID_BOOKING_DELETION_FAILURE",
                "err_general_exceptionid53", e);

        } // (Catch Mapping exceptions)
        catch (SQLException e1)
        {
            throw new SystemBusinessException("err_NLSID_BOOKING_DELETION_FAILURE",
                "err_general_exceptionid54", e1);
        }

        LOGGER.exiting(CLASSNAME, METHODNAME);
    } // end deleteVCSession()

    /**
     * Dispatches a DELETE event to the registered virtual classroom handlers. If autocommit is
     * enabled for the session, the session state will be updated.
     * 
     * @param helper the <code>VCSession</code> to delete
     */
    private void dispatchDeleteEvent(VCSessionHelper helper)
    {
        VCSessionBean vcSessionBean = helper.getVCSession();
        // The delete event, type 3, carries no added or deleted bookings.
        VCEvent vcEvent = new VCEvent(3, vcSessionBean.getOid(), new ArrayList(0), // delete event
            new ArrayList(0));

        dispatchEventAndProcessState(helper, vcEvent);

    } // end dispatchDeleteEvent(VCSessionHelper helper)

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.elearn.module.VCModule#deleteVCSessionsByOfferingOid(java.lang.String)
     */

    public void deleteVCSessionsByOfferingOid(String offeringOid) throws MethodCheckException,
        SystemBusinessException
    {
        // Loads the offering once and deletes each of its sessions with the two-argument
        // deleteVCSession; an exception stops the loop, and sessions deleted before it stay
        // deleted.
        final String METHODNAME = "deleteVCSessionsByOfferingOid";
        LOGGER.entering(CLASSNAME, METHODNAME, offeringOid);
        getMethodChecker().doCheck(CLASSNAME + "." + METHODNAME);

        OfferingHelper oHelper = mOfferingsModule.findOfferingByOid(offeringOid);

        Collection vcSessionList = findVCSessionsByOfferingOid(offeringOid);
        VCSessionHelper helper;
        Iterator it = vcSessionList.iterator();
        while (it.hasNext())
        {
            helper = (VCSessionHelper) it.next();
            deleteVCSession(oHelper, helper);
        } // end-while(find vc session)

        LOGGER.exiting(CLASSNAME, METHODNAME);
    } // end deleteVCSessionsByOfferingOid(String offeringOid)

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.elearn.module.VCModule#findVCSessionByOid(java.lang.String)
     */
    public VCSessionHelper findVCSessionByOid(String oid) throws MethodCheckException,
        SystemBusinessException
    {
        // Builds a full helper from the session row, its requirement, one calendar entry and the
        // booked instructors; it returns null when no session has this oid.
        final String METHODNAME = "findVCSessionByOid";
        LOGGER.entering(CLASSNAME, METHODNAME, oid);
        getMethodChecker().doCheck(CLASSNAME + "." + METHODNAME);

        try
        {
            VCSessionBean vcSessionBean = mVCSessionMgr.findByOid(oid);
	        /*
	         * findByOid returns null on an invalid oid and we are returning null.
	         */
	        if (vcSessionBean == null)
	        	return null;
            // The requirement is loaded through the oid stored on the session.
            VCRequirementBean vcRequirementBean = mVCRequirementMgr.findByOid(vcSessionBean
                .getVcRequirementOid());

            // get the calendar element bean - all the calendar beans for the session should be the
            // same, so let's get just one
            AbstractCalendarEntry acb = mCalendarModule
                .findCalendarEntryByLVCSessionOID(vcSessionBean.getOid());

            // Put the booked instructor(s) into a list of InstructorBookingHelpers.
            List insHelpers = vcSessionBean.getBookedInstructors();
            // Each booked InstructorBookingBean is paired with its InstructorBean so the helper
            // can show instructor details.
            List bookings = new ArrayList();
            {
                Iterator it = insHelpers.iterator();
                InstructorBookingBean ibb;
                while (it.hasNext())
                {
                    ibb = (InstructorBookingBean) it.next();
                    InstructorBean ins_tmp = mResourceModule.findInstructorBeanByOID(ibb
                        .getInstructorOid());
                    bookings.add(new InstructorBookingHelper(ibb, ins_tmp));
                }
            }

            VCSessionHelper helper = VCSessionHelper.newInstance(vcRequirementBean, vcSessionBean,
                (CalendarElementBean) acb, bookings);
            // Records the requirement's instructor count at load time on the helper.
            helper.setInitialReqInstructorCount(vcRequirementBean.getInstructorCount());
            LOGGER.exiting(CLASSNAME, METHODNAME, helper);
            return helper;
        }
        catch (MappingException e)
        {
            // Lookup failures use the same message keys as findVCSessionsByOfferingOid.
            throw new SystemBusinessException("err_NLSID_BOOKING_LOOKUP_FAILURE",
                "err_general_exceptionid56", e);
        }
        catch (SQLException e1)
        {
            throw new SystemBusinessException("err_NLSID_BOOKING_LOOKUP_FAILURE",
                "err_general_exceptionid57", e1);

        }
    } // end findVCSessionByOid(String oid)

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.elearn.module.VCModule#findVCSessionsByOfferingOid(java.lang.String)
     */

    public List findVCSessionsByOfferingOid(String offeringOid) throws MethodCheckException,
        SystemBusinessException
    {
        final String METHODNAME = "findVCSessionsByOfferingOid";
        LOGGER.entering(CLASSNAME, METHODNAME, offeringOid);
        getMethodChecker().doCheck(CLASSNAME + "." + METHODNAME);

        try
        {
            List helperList = new ArrayList();
            // One list query is followed by a full findVCSessionByOid per session, so N sessions
            // cost N separate lookups and N permission checks.
            Collection vcSessionList = mVCSessionMgr.findListByOfferingOid(offeringOid);
            Iterator it = vcSessionList.iterator();
            while (it.hasNext())
            {
                VCSessionBean vcSessionBean = (VCSessionBean) it.next();
                helperList.add(findVCSessionByOid(vcSessionBean.getOid()));
            }

            LOGGER.exiting(CLASSNAME, METHODNAME, helperList);
            return helperList;
        }
        catch (MappingException e)
        {
            throw new SystemBusinessException("err_NLSID_BOOKING_LOOKUP_FAILURE",
                "err_general_exceptionid56", e);
        }
        catch (SQLException e1)
        {
            throw new SystemBusinessException("err_NLSID_BOOKING_LOOKUP_FAILURE",
                "err_general_exceptionid57", e1);

        } // end SQLException catch
    } // end findVCSessionsByOfferingOid(String offeringOid)

    public VCDeliveryHelper findVCDeliveryHelperByOfferingOidAndActivity(String offeringOid,
        String reqMetadatatreeOid) throws SystemBusinessException, MethodCheckException
    {
        // This method runs no method check of its own; the check comes from
        // findVCSessionsByOfferingOid.
        final String METHODNAME = "findVCDeliveryHelperByOfferingOidAndActivity";
        LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { offeringOid, reqMetadatatreeOid });
        
        VCSessionHelper vSessionHelper = null;
        List list = findVCSessionsByOfferingOid(offeringOid);
        for(int i =0; i<list.size(); i++){
	        VCSessionHelper candidate = (VCSessionHelper)list.get(i);
	        // The first session whose reqMetadatatreeOid matches is used. With no match, or an
	        // empty list, no delivery helper is returned.
	        if(candidate.getReqMetadatatreeOid().equals(reqMetadatatreeOid)){
	        	vSessionHelper = candidate;
	        	break;
	        }
        }
        // With no matching session, the exit is logged and null is returned.
        if (vSessionHelper == null)
        {
            LOGGER.exiting(CLASSNAME,METHODNAME);
            return null;
        }
        
        // get instructors assigned to the affected instructor list
        List instructors = findInstructors(vSessionHelper);

        // The delivery helper pairs the matched session with the InstructorBean of each of its
        // booked instructors.
        VCDeliveryHelper vcHelper = new VCDeliveryHelper(vSessionHelper, instructors);
        LOGGER.exiting(CLASSNAME,METHODNAME);
        return vcHelper;
    }

    private static List findInstructors(VCSessionHelper vcSessionHelper)
        throws SystemBusinessException, MethodCheckException
    {
        // Produces one InstructorBean per booking, in booking order; it is static because it uses
        // only the static resource module.
        List bookedIBBeans = vcSessionHelper.getVCSession().getBookedInstructors();
        List instructors = new ArrayList(bookedIBBeans.size());
        for (Iterator it = bookedIBBeans.iterator(); it.hasNext();)
        {
            InstructorBookingBean instructorBooking = (InstructorBookingBean) it.next();
            String instructorOid = instructorBooking.getInstructorOid();
            InstructorBean instructor = mResourceModule.findInstructorBeanByOID(instructorOid);
            instructors.add(instructor);
        }
        return instructors;
    }


    public OfferingHelper flagVCSessionConflicts(OfferingHelper helper) throws MethodCheckException,
        SystemBusinessException
    {
        final String METHODNAME = "flagVCSessionConflicts";
        LOGGER.entering(CLASSNAME, METHODNAME, helper.getTitle());
        getMethodChecker().doCheck(CLASSNAME + "." + METHODNAME);

        // Flags conflicts on each session helper of the offering in place and returns the same
        // offering helper, so the caller reads the flags from the object it passed in.
        Iterator it = helper.getLVCSessionHelpers().iterator();
        while (it.hasNext())
        {
            VCSessionHelper sessionHelper = (VCSessionHelper) it.next();
            flagLVCSessionConflicts(sessionHelper);
        }
        LOGGER.exiting(CLASSNAME, METHODNAME);
        return helper;
    }

    protected void flagLVCSessionConflicts(VCSessionHelper helper) throws MethodCheckException,
        SystemBusinessException
    {
        boolean hasConflict;
        InstructorBookingHelper instructorBookingHelper;
        CalendarElementBean helperNewBookingBean;
        // Find the calendar entry for the new meeting
        CalendarElementBean calendarBean = helper.getCalendarElement();
        // A session lacking a start or an end time is left alone, so flags from earlier calls stay
        // as they were.
        if (null == calendarBean.getStartTime() || null == calendarBean.getEndTime())
        { // Must have an
            // invalid
            // time
            // value
            return; // Exit
        }

        int conflictCount = 0;
        Iterator it = helper.getInstructorBookings().iterator();
        while (it.hasNext())
        {
            instructorBookingHelper = (InstructorBookingHelper) it.next();

            // Set the member variable for each instructor.
            helperNewBookingBean = new CalendarElementBean();
            // The probe entry carries the session's dates, the instructor as the schedulable
            // reference and this session as the event reference; no schedulable type is set on it.
            AssignDatesInfo(calendarBean, helperNewBookingBean);
            helperNewBookingBean.setSchedulableRefOid(instructorBookingHelper.getInstructorOid());

            helperNewBookingBean.setSchedulableEventRefOid(helper.getOid());

            // Each instructor's flag is overwritten on every call, so a conflict that has gone
            // away is cleared.
            hasConflict = mCalendarModule.findConflicts(helperNewBookingBean);
            if (hasConflict)
            {
                instructorBookingHelper.setHasConflict(true);
                // The count is cumulative across instructors. With A in conflict and B free, the
                // session flag is true after A and stays true after B. With no instructors the
                // loop never runs and the session flag is left unchanged.
                conflictCount++;
            }
            else
            {
                instructorBookingHelper.setHasConflict(false);
            }

            // Extend the conflicts found so far from the instructors to the VCSession helper.
            helper.setHasInstructorConflict(conflictCount > 0);
        }
    }

    public void addVCEventListener(VCEventListener listener) throws SystemBusinessException
    {
        // No check and no duplicate test: every call appends, so the same listener can be
        // registered more than once.
        mVCEventListeners.add(listener);
    }

    public void removeVCEventListener(VCEventListener listener)
    {
        // Removes only the first registration of an equal listener; with none, the list is left
        // unchanged.
        mVCEventListeners.remove(listener);
    }

    /**
     * Dispatches <code>VCEvents</code>.
     * 
     * @param event the <code>VCEvent</code> to dispatch
     * @throws Exception if an exception is thrown from an event listener
     */
    private void dispatchVCEvent(VCEvent event) throws Exception
    {

        // Invoke onVCEvent on each listener registered with this module.
        for (int si = 0; si < mVCEventListeners.size(); si++)
        {
            // Listeners run in list order, and the first one that throws stops the loop, so the
            // listeners after it do not receive the event.
            VCEventListener listener = (VCEventListener) mVCEventListeners.get(si);

            listener.onVCEvent(event);

        } // end for(on each vc listener)
    } // end dispatchEvent(VCEvent event)

    /*
     * copies description, title and start/end times from the first calendar entry to the second
     */
    private void AssignDatesInfo(AbstractCalendarEntry ac1, AbstractCalendarEntry ac2)
    {
        // Both entries must be CalendarElementBean or the casts throw ClassCastException; only
        // description, title, start and end are copied, and the schedulable fields of the target
        // stay as they were.
        CalendarElementBean source = (CalendarElementBean) ac1;
        CalendarElementBean target = (CalendarElementBean) ac2;
        target.setDescription(source.getDescription());
        target.setTitle(source.getTitle());
        target.setStartTime(source.getStartTime());
        target.setEndTime(source.getEndTime());
    }

    /*
     * finds and returns the calendar entry in the list whose schedulableRefOid matches the RefOID
     * passed
     */
    private AbstractCalendarEntry findCalendarEntryByRefOID(List existingBookings, String RefOID)
    { // Iterate
        // Linear scan that returns the first entry whose schedulableRefOid equals RefOID, or null
        // when none matches; RefOID itself must not be null, since equals is called on it.
        AbstractCalendarEntry acb;
        Iterator it = existingBookings.iterator();
        while (it.hasNext())
        {
            acb = (AbstractCalendarEntry) it.next();
            if (RefOID.equals(acb.getSchedulableRefOid()))
            {
                return acb;
            }
        }

        return null;
    }

    private void audit(String auditName, String beanOid)
    {
        // The user from getCopyOfThreadContext has any empty oid, names or LDAP id filled with
        // anonymous values before its distinguished name is recorded along with the bean oid.
        Hashtable hash = new Hashtable(2);

        User currentUser = mUserModule.getCopyOfThreadContext();
        if (currentUser.getOid() == null || currentUser.getOid().equals(""))
        {
            currentUser.setOid("anonymous_user_oid");
            currentUser.setLdapId("anonymous");
            currentUser.setLastName("anonymous");
            currentUser.setFirstName("anonymous");
        }
        if (currentUser.getLastName() == null || currentUser.getLastName().equals(""))
        {
            currentUser.setLastName("anonymous");
        }
        if (currentUser.getFirstName() == null || currentUser.getFirstName().equals(""))
        {
            currentUser.setFirstName("anonymous");
        }
        if (currentUser.getLdapId() == null || currentUser.getLdapId().equals(""))
        {
            currentUser.setLdapId("anonymous");
        }

        hash.put("admin_name", currentUser.getDistinguishedName());
        hash.put("bean_oid", beanOid);

        AuditData ad = new AuditData(auditName, "I", hash);
        mAuditManager.audit(ad);
    }

    private void audit(String auditName, String sessionOid, String insOid)
    {
        // Same anonymous fill-in as the two-argument audit, recording the session oid and the
        // instructor oid in place of a single bean oid.
        Hashtable hash = new Hashtable(3);

        User currentUser = mUserModule.getCopyOfThreadContext();
        if (currentUser.getOid() == null || currentUser.getOid().equals(""))
        {
            currentUser.setOid("anonymous_user_oid");
            currentUser.setLdapId("anonymous");
            currentUser.setLastName("anonymous");
            currentUser.setFirstName("anonymous");
        }
        if (currentUser.getLastName() == null || currentUser.getLastName().equals(""))
        {
            currentUser.setLastName("anonymous");
        }
        if (currentUser.getFirstName() == null || currentUser.getFirstName().equals(""))
        {
            currentUser.setFirstName("anonymous");
        }
        if (currentUser.getLdapId() == null || currentUser.getLdapId().equals(""))
        {
            currentUser.setLdapId("anonymous");
        }

        hash.put("admin_name", currentUser.getDistinguishedName());
        hash.put("lvcsession_oid", sessionOid);
        hash.put("instr_oid", insOid);

        AuditData ad = new AuditData(auditName, "I", hash);
        mAuditManager.audit(ad);
    }

}
