/*
 * Implements resource administration for the learning system: rooms, locations, bookings,
 * equipment requests, zones, skills, instructor groups, vendors and instructors. init() fetches
 * each manager and module from ServiceLocator into static fields that all instances share, so it
 * must run before any other method. Most mutating methods follow one order: method-permission
 * check, an ACL check through checkAccess for rooms and locations, validation, the manager call,
 * then an audit record. Persistence MappingException and SQLException are rethrown as
 * SystemBusinessException, with messages from the module resource bundle. Booking methods spread
 * one BookingHelper over a booking row, its requirement, instructor bookings, repeating calendar
 * entries, iCal messages and e-mail notices.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.acl.ACLEngine;
import com.ibm.workplace.elearn.audit.AuditData;
import com.ibm.workplace.elearn.audit.AuditManager;
import com.ibm.workplace.elearn.locale.CalendarStore;
import com.ibm.workplace.elearn.manager.BookingMgr;
import com.ibm.workplace.elearn.manager.BookingRequirementMgr;
import com.ibm.workplace.elearn.manager.CalendarElementMgr;
import com.ibm.workplace.elearn.manager.EquipmentRequestMgr;
import com.ibm.workplace.elearn.manager.InstructorAssignmentMgr;
import com.ibm.workplace.elearn.manager.InstructorBookingMgr;
import com.ibm.workplace.elearn.manager.InstructorGroupMgr;
import com.ibm.workplace.elearn.manager.InstructorMgr;
import com.ibm.workplace.elearn.manager.LocationMgr;
import com.ibm.workplace.elearn.manager.MetaDataMgr;
import com.ibm.workplace.elearn.manager.RepeatingCalElementMgr;
import com.ibm.workplace.elearn.manager.RoomMgr;
import com.ibm.workplace.elearn.manager.SkillMgr;
import com.ibm.workplace.elearn.manager.VendorMgr;
import com.ibm.workplace.elearn.manager.ZoneMgr;
import com.ibm.workplace.elearn.model.BookingBean;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.model.RoomHelper;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.model.AbstractCalendarEntry;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.FaceToFaceHelper;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.RepeatingCalElementBean;
import com.ibm.workplace.elearn.model.SchedulableHelper;
import java.util.Iterator;
import java.util.Locale;
import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.EquipmentRequestBean;
import com.ibm.workplace.elearn.model.InstructorBookingBean;
import java.util.ArrayList;
import java.util.Random;
import java.util.Collection;
import com.ibm.workplace.db.persist.DuplicateKeyException;
import com.ibm.workplace.elearn.email.template.TemplateArgument;
import com.ibm.workplace.elearn.model.InstructorGroupBean;
import com.ibm.workplace.elearn.model.SkillBean;
import com.ibm.workplace.elearn.model.ZoneBean;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.model.InstructorSkillBean;
import com.ibm.workplace.elearn.model.InstructorZoneBean;
import com.ibm.workplace.elearn.model.VendorBean;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Resource management.
 */
public class ResourceModuleImpl extends BaseModule
    implements ResourceModule, ModuleConstants{
    /**
     * Set in init and read only by the booking methods, which ask it for an offering's enrollments
     * so that enrolled users get iCal messages and notices.
     */
    private static EnrollmentModule              mEnrollmentModule     = null;
    /**
     * Used here only to format the access-control violation message. Its getString takes the
     * distinguished name of the current user and the name of the refused operation as arguments.
     */
    private static LogMgr                        _legacyLogger         = ModuleLogMgr.get();
    private static String                        LOG_RESOURCE_BUNDLE_NAME       = "com.ibm.workplace.elearn.module.module";
    /**
     * Loaded once when the class is initialized. If the bundle cannot be found,
     * ResourceBundle.getBundle throws MissingResourceException and the class fails to load. Any
     * getString below with an absent key also throws MissingResourceException at the moment the
     * error is being built.
     */
    private static ResourceBundle LOG_RESOURCE_BUNDLE   = ResourceBundle.getBundle(LOG_RESOURCE_BUNDLE_NAME);
    private static String                        LOG_SOURCE_CLASS      = ResourceModuleImpl.class.getName();
    /**
     * The logger is created with the same bundle name, so message keys given to logp, such as the
     * iCal debug keys in createBooking and updateBooking, are resolved through that bundle.
     */
    private static Logger           _logger               = Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME);
    /**
     * Both flags are computed once, at class load. Raising or lowering the logger level later does
     * not change which entering, exiting and debug calls run, because every guard below reads
     * these cached booleans.
     */
    private static boolean                       _isDebugEnabled       = _logger.isLoggable(Level.FINE);
    private static boolean                       _isTraceExitEntryEnabled = _logger.isLoggable(Level.FINER);

    /**
     * Data-access managers, each looked up in init. They are static, so a second init call
     * replaces them for every instance at once.
     */
    private static RoomMgr                                      mRoomMgr;
    private static LocationMgr                                  mLocationMgr;
    private static BookingMgr                                   mBookingMgr;
    private static BookingRequirementMgr                        mBookingRequirementMgr;
    private static InstructorBookingMgr                         mInstructorBookingMgr;
    private static EquipmentRequestMgr                          mEquipmentRequestMgr;
    private static InstructorMgr                                mInstructorMgr;
    private static InstructorAssignmentMgr                      mInstructorAssignmentMgr;
    private static InstructorGroupMgr                           mInstructorGroupMgr;
    private static VendorMgr                                    mVendorMgr;
    private static ZoneMgr                                      mZoneMgr;
    private static SkillMgr                                     mSkillMgr;
    private static CalendarElementMgr                           mCalElementMgr;
    private static RepeatingCalElementMgr                       mRepeatingCalElementMgr;

    /**
     * Collaborating modules and services, also filled in by init. The ACL engine and user module
     * back checkAccess and audit, the notification agent backs all iCal and e-mail sending, and
     * the metadata manager serves the title lookup.
     */
    private static CalendarUIModule                             mCalendarUIModule;
    private static CalendarModule                               mCalendarModule;
    private static OfferingsModule mOfferingsModule;
    private static AuditManager                                 mAuditManager;
    private static UserModule                                   mUserModule;
    private static ACLEngine                                    mAclEngine;
    private static NotificationAgent                            mNotificationAgent;
    private static MetaDataMgr                                  mMetaDataMgr;

    /**
     * Registered InstructorListener objects. addInstructorEventListener appends to it without
     * duplicates, and sendInstructorEvent walks it in registration order. Being static, it is
     * shared across all instances.
     */
    private static Vector                        mInstructorEventListeners = new Vector(); //instructor event listeners


    /**
     * Returned as is by getBlockTypes. Arrays.asList gives a fixed-size list backed by the array,
     * so a caller that tries add or remove on it gets UnsupportedOperationException. Set on an
     * element changes the shared list for everyone.
     */
    private static List mBlockTypes = Arrays.asList(
                                               new Object[]{"resources.blockType.lecture",
                                               "resources.blockType.lab"});

    /**
     * Same fixed-size, shared list rules as the block types; getActivityTypes hands it out
     * directly.
     */
    private static List mActivityTypes = Arrays.asList(new Object[]{"resources.activityType.classroomCourse",
                                                          "resources.activityType.learningEvent"});


    /**
     * Four room-type keys, handed out unchanged by getRoomTypes with the same fixed-size list
     * rules.
     */
    private static List mRoomTypes = Arrays.asList(new Object[]{"resources.roomType.classroom",
                                                    "resources.roomType.conferenceRoom",
                                                    "resources.roomType.auditorium", "resources.roomType.lab"});



    /**
     * Start up the module
     */
    public void init() throws Exception
    {
        // BaseModule's init runs before any lookup. If any ServiceLocator call below throws, init
        // stops and the managers after that point stay null.
        super.init();
        // Each lookup is cast to its expected interface. A service registered under a name with a
        // different type makes the cast throw ClassCastException. Some names come from
        // SERVICE_NAME constants, others are written out as class-name strings.
        mEnrollmentModule = (EnrollmentModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
        mRoomMgr = (RoomMgr)ServiceLocator.getService(RoomMgr.SERVICE_NAME);
        mLocationMgr = (LocationMgr)ServiceLocator.getService(LocationMgr.SERVICE_NAME);
        mInstructorBookingMgr = (InstructorBookingMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.InstructorBookingMgr");
        mBookingMgr = (BookingMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.BookingMgr");
        mBookingRequirementMgr = (BookingRequirementMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.BookingRequirementMgr");
        mEquipmentRequestMgr = (EquipmentRequestMgr)ServiceLocator.getService(EquipmentRequestMgr.SERVICE_NAME);
        mInstructorMgr = (InstructorMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.InstructorMgr");
        mInstructorAssignmentMgr = (InstructorAssignmentMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.InstructorAssignmentMgr");
        mInstructorGroupMgr = (InstructorGroupMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.InstructorGroupMgr");
        mVendorMgr = (VendorMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.VendorMgr");
        mZoneMgr = (ZoneMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.ZoneMgr");
        mSkillMgr = (SkillMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.SkillMgr");
        mRepeatingCalElementMgr = (RepeatingCalElementMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.RepeatingCalElementMgr");
        mCalElementMgr = (CalendarElementMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.CalendarElementMgr");

        mCalendarUIModule = (CalendarUIModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CalendarUIModule");
        mCalendarModule = (CalendarModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CalendarModule");
        mOfferingsModule = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        mAuditManager = (AuditManager)ServiceLocator.getService("com.ibm.workplace.elearn.audit.AuditManager");
        mUserModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        mAclEngine = (ACLEngine)ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLEngine");
        mNotificationAgent = (NotificationAgent)ServiceLocator.getService("com.ibm.workplace.elearn.notification.NotificationAgent");
        mMetaDataMgr = (MetaDataMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.MetaDataMgr");
    }

    /**
     * Every ACL check in the class comes through here. It uses the thread's current user and
     * always the ACL domain of RoomBean, even when the oid passed is a location oid. Callers
     * prefix room oids with "R" and pass location oids unprefixed.
     */
    private boolean checkAccess(String oid, int permission) throws MappingException, SQLException{
        User user = mUserModule.getThreadContext();

        // Returns whatever the ACL engine decides; the permission argument is 200 for changes and
        // 100 for reads throughout this class.
        return mAclEngine.checkAccess(mAclEngine.getDomainId(RoomBean.class), oid, user, permission);
    }


   /**
    * Get the block type options
    *
    * Returns:
    *  list of block type options
    */
    public List getBlockTypes() {
        // Gives back the static list itself, not a copy; reached through this, but it is the same
        // object for all instances.
        return (this.mBlockTypes);
    }

   /**
    * Get the activity type options
    *
    * Returns:
    *  list of activity type options
    */
   public List getActivityTypes() {
       // Same shared fixed-size list as above.
       return (this.mActivityTypes);
   }

   /**
    * Get the room type options
    *
    * Returns:
    *   list of room type options
    */
    public List getRoomTypes() {
        // Same shared fixed-size list as above.
        return (this.mRoomTypes);
    }

    ///////////////////////////////////////////////////////////////////////
    //                                                                   //
    //                                                                   //
    //                            ROOM AND LOCATION MANAGEMENT           //
    //                                                                   //
    //                                                                   //
    ///////////////////////////////////////////////////////////////////////


    /**
     * Audit a transaction.
     *
     * @param transactionId
     */
    private void audit(String transactionId, String beanOid) {
        // Builds the two audit parameters: admin_name from the distinguished name of the thread
        // user, and bean_oid exactly as the caller passed it, which callers prefix with a kind
        // such as "room:" or "zone:". Callers invoke audit only after the operation and its trace
        // exit, so a failed operation leaves no audit record.
        Hashtable params = new Hashtable(2);
        AuditData data;

        params.put("admin_name", mUserModule.getThreadContext().getDistinguishedName());
        params.put("bean_oid", beanOid);

        // The second AuditData argument is the constant "I" for every audit in this class; the
        // transaction id passed in tells the actions apart.
        data = new AuditData(transactionId, "I", params);
        mAuditManager.audit(data);
    }

    /**
     * Audit a transaction.
     *
     * @param transactionId
     */
    private void audit(String transactionId, String bookingOid, String beanOid) {
        // Three-parameter variant for booking events: booking_oid carries the booking and bean_oid
        // the room or instructor that was booked, unbooked or moved.
        Hashtable params = new Hashtable(3);
        AuditData data;

        params.put("admin_name", mUserModule.getThreadContext().getDistinguishedName());
        params.put("booking_oid", bookingOid);
        params.put("bean_oid", beanOid);

        data = new AuditData(transactionId, "I", params);
        mAuditManager.audit(data);
    }


    /**
     * Create a Room
     * @param room
     */
    public void createRoom(RoomBean room) throws MethodCheckException, SystemBusinessException,
                                                ApplicationBusinessException, AccessControlException
    {
        // Trace entry logs the whole bean. The method check below sits outside the try, so a
        // MethodCheckException it raises reaches the caller unwrapped.
        if (_isTraceExitEntryEnabled) {
            _logger.entering(LOG_SOURCE_CLASS, "createRoom", new Object[] {room});
        }
        // 1. Method Security Access
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.createRoom");

        // Inside this try, MappingException and SQLException from any step become
        // SystemBusinessException. The AccessControlException and ApplicationBusinessException
        // thrown here pass through to the caller unchanged.
        try {
            // 2. ACL Engine check
            if (!checkAccess(room.getLocationOid(), 200)) {
               // The new room is checked against its location oid, unprefixed, with permission
               // 200. Update and delete check "R" plus the room's own oid instead.
               User currentUser = mUserModule.getThreadContext();
               throw new AccessControlException(_legacyLogger.getString ("err_ACCESS_CONTROL_VIOLATION",
                                                     new String[] { currentUser.getDistinguishedName(),
                                                                    "createRoom"}));
            }

            // 3. Ensure duplicate names across rooms not allowed in same location
            ValueList roomOids = mRoomMgr.findRoomOidsByNameAndLocation(room);
            // Any existing room in the same location with the same name refuses the create. For
            // example, one match, size 1, throws, while no match lets it go on.
            if (roomOids.size() > 0)
                throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_DUPLICATE_ROOM_NAME"),
                                                    LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid272"));

            // 4. if internal contact user then clear contact name/email
            if (room.getContactUserOid() != null && !(room.getContactUserOid().equals(""))) {
                // With a user contact the free-text name, e-mail and phone are cleared before
                // storing; findRoomByOID later fills them from the user record for display.
                room.setContactName(null);
                room.setContactEmail(null);
                room.setContactPhone(null);
            } else {
                // Empty-string contact user oids are turned into null here, so storage only ever
                // sees null or a real oid, and the free-text contact fields are kept as entered.
                room.setContactUserOid(null);
            }

            // 5. Create room
            mRoomMgr.createRoom(room);

        } catch (MappingException e) {
            // The two catch blocks differ only in the error id from the bundle, which tells a
            // mapping failure from an SQL failure.
            throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_CREATION_FAILURE"),
                            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid58"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_CREATION_FAILURE"),
                            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid59"), e);
        }

        if (_isTraceExitEntryEnabled) {
           _logger.exiting(LOG_SOURCE_CLASS, "createRoom");
        }

        // Reached only when every step succeeded. The bean_oid is "room:" plus whatever oid the
        // bean holds after mRoomMgr.createRoom returned.
        audit("reso_0001", "room:" + room.getOid());
    }

    /**
     * Delete a room by its OID. Ensure that room will not
     * be marked for deletion if it has activities in the future.
     * @param roomOid
     */
    public void deleteRoomByOID(String roomOid) throws MethodCheckException, SystemBusinessException,
                                                       ApplicationBusinessException, AccessControlException{
        // Trace entry, then the method check outside the try, as in createRoom.
        if (_isTraceExitEntryEnabled) {
            _logger.entering(LOG_SOURCE_CLASS, "deleteRoomByOID", new Object[] {roomOid});
        }


        // 1. Method Security Access
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteRoomByOID");

        // The ACL check uses "R"+roomOid with permission 200; a refusal is an
        // AccessControlException naming deleteRoomByOid.
        try {
            // 2. ACL Permission Check
            if (!checkAccess("R"+roomOid, 200)) {
               User currentUser = mUserModule.getThreadContext();
               throw new AccessControlException(_legacyLogger.getString ("err_ACCESS_CONTROL_VIOLATION",
                                                     new String[] { currentUser.getDistinguishedName(),
                                                                    "deleteRoomByOid"}));
            }

            // 3. Are there any repeating events that have not yet ended? If so, no delete possible!
            Date currDate = CalendarStore.getUniversalCalendar().getTime();
            // The cut-off is the current universal-calendar time. Any repeating calendar element
            // of this room that ends after it blocks deletion. Only repeating elements are checked
            // here, whereas deleteInstructorByOID checks plain and repeating elements.
            List repCalActs = mRepeatingCalElementMgr.findRepCalElementByEndTime(roomOid, currDate);

            // One element is enough: size 1 or more throws ApplicationBusinessException and
            // nothing is changed.
            if (repCalActs.size() > 0)
                throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_BOOKED_FUTUREACTIVITIES"),
                                                    LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid276"));

             // 4. logically delete (status=deleted)
            RoomBean room = mRoomMgr.findRoomByOID(roomOid);
            // The room row is kept; only its status becomes 1 and the bean is written back through
            // updateRoom.
            room.setStatus(1);
            mRoomMgr.updateRoom(room);

        } catch (MappingException e) {
            throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_DELETION_FAILURE"),
                            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid60"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_DELETION_FAILURE"),
                            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid61"), e);
        }

        if (_isTraceExitEntryEnabled) {
            _logger.exiting(LOG_SOURCE_CLASS, "deleteRoomByOID");
        }

        // Audited only after the status update succeeded, with "room:" plus the oid that was
        // passed in.
        audit("reso_0002", "room:" + roomOid);
    }


    /**
     * Update a room.
     * @param room
     */
     public void updateRoom(RoomBean room) throws MethodCheckException, SystemBusinessException,
                                                  ApplicationBusinessException, AccessControlException
     {
         // Trace entry, then the method check, which runs before the try as in the other room
         // methods.
         if (_isTraceExitEntryEnabled) {
            _logger.entering(LOG_SOURCE_CLASS, "updateRoom", new Object[]{room});
         }


         // 1. Method Security Access
         getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.updateRoom");

         // 2. ACL Engine Check
         try {
            // Checked against "R" plus the room's oid with permission 200, so the bean must
            // already carry the oid of an existing room.
            if (!checkAccess("R"+room.getOid(), 200)) {
               User currentUser = mUserModule.getThreadContext();
               throw new AccessControlException(_legacyLogger.getString ("err_ACCESS_CONTROL_VIOLATION",
                                                     new String[] { currentUser.getDistinguishedName(),
                                                                    "updateRoom"}));
           }

           // 3. Ensure no duplicate names across rooms not allowed in same location
           ValueList roomOids = mRoomMgr.findRoomOidsByNameAndLocation(room);

           // Name uniqueness on update: more than one match is always a clash; exactly one is
           // allowed only when it is this room. Renaming room X to the name of room Y in the same
           // location returns [Y], Y differs from X, and it throws. Saving X unchanged returns [X]
           // and passes.
           if (roomOids.size() > 1)
                throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_DUPLICATE_ROOM_NAME"),
                                                    LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid277"));
           else if (roomOids.size() == 1) {
               // The ValueList values are cast to String, so the manager is expected to return
               // oids as strings.
               String oid = (String)(roomOids.getValues().get(0));
               if (!oid.equals(room.getOid()))
                    throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_DUPLICATE_ROOM_NAME"),
                                                           LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid278"));
           }

           // 4) If the room contact is a user, zero out stringified contact info; otherwise clear the userOid
           if (room.getContactUserOid() != null && !(room.getContactUserOid().equals(""))) {
               room.setContactName(null);
               room.setContactEmail(null);
               room.setContactPhone(null);
           } else {
               // Same contact normalization as createRoom: a user contact clears the free-text
               // fields, otherwise an empty user oid becomes null.
               room.setContactUserOid(null);
           }

           // 5.Update the room
           mRoomMgr.updateRoom(room);
       } catch (MappingException e) {
           // Mapping and SQL failures are wrapped with the room-update message, distinguished
           // again only by error id.
           throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_UPDATE_FAILURE"),
                           LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid62"), e);
       } catch (SQLException e) {
           throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_UPDATE_FAILURE"),
                           LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid63"), e);
       }

       if (_isTraceExitEntryEnabled) {
            _logger.exiting(LOG_SOURCE_CLASS, "updateRoom");
       }

       // Audit is written after the exit trace and only on success.
       audit("reso_0003", "room:" + room.getOid());
     }

     /**
      * Find a Room by its OID
      * @param roomOid
      */
     public RoomBean findRoomByOID(String roomOid) throws MethodCheckException, SystemBusinessException
     {
         // The checked path: the method check and the ACL read permission 100 both run in the
         // private overload.
         return findRoomByOID(roomOid, true);
     }

     /**
      * Find a Room by its OID bypassing ACL checks.
      * @param roomOid
      */
     public RoomBean findRoomByOIDBypassAcl(String roomOid) throws MethodCheckException, SystemBusinessException
     {
         // The bypass path skips both the method check and the ACL check. The contact lookup still
         // runs.
         return findRoomByOID(roomOid, false);
     }

     /**
      * Find a Room by its OID optionally checking for ACL.
      * @param roomOid
      */
     private RoomBean findRoomByOID(String roomOid, boolean checkAcl) throws MethodCheckException, SystemBusinessException
     {

         // Trace entry records both the oid and the checkAcl flag, boxed as a Boolean.
         if (_isTraceExitEntryEnabled) {
             _logger.entering(LOG_SOURCE_CLASS, "findRoomByOID", new Object[] {roomOid, new Boolean(checkAcl)});
         }


         // 1. Method Security Access Check
         if(checkAcl)
             getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findRoomByOID");

         // 2. Acl enforcement
         try {
             // An ACL refusal is thrown as a SystemBusinessException with the lookup-failure
             // message, not as AccessControlException. Callers cannot tell a denial from a failed
             // lookup by exception type.
             if(checkAcl && !checkAccess("R"+roomOid, 100)) {
                throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_LOOKUP_FAILURE"),
                                              LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid279"));
             }


             RoomBean room = mRoomMgr.findRoomByOID(roomOid);

             // No room found returns null at once; the exit trace is not logged on this path.
             if (room == null) {
                 return null;
             }

             // 3. If a user contact is assoc'd with this record, look up the user.
             String contactUserOid = room.getContactUserOid();
             // When a user contact is set, the display name, e-mail and phone from that user
             // replace the bean's contact fields. Only the returned bean changes; nothing is
             // written back.
             if (contactUserOid != null && !contactUserOid.equals("")) {
                 User contactUser = mUserModule.getUserByOid_unchecked(contactUserOid);

                 // 4. Populate this contact info and set the values into the
                 //    room bean for display purposes.
                 room.setContactName(contactUser.getDisplayName());
                 room.setContactEmail(contactUser.getEmailAddress());

                 // findPhone never throws and returns "" when the user has no phone attribute or
                 // its lookup fails.
                 String phoneNumber = findPhone(contactUser);
                 room.setContactPhone(phoneNumber);
             }

             if (_isTraceExitEntryEnabled) {
                 _logger.exiting(LOG_SOURCE_CLASS, "findRoomByOID");
             }

             // The exit trace is logged only on this successful path, before the return.
             return room;
         } catch (MappingException e) {
             throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_LOOKUP_FAILURE"),
                             LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid64"), e);
         } catch (SQLException e) {
             throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_LOOKUP_FAILURE"),
                        LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid65"), e);
         }


     }

   /**
    * Find a Room Helper (room, location) from a booking's OID
    * @param bookingOid
    * @return the room helper, or null if the booking has no room
    */
   public RoomHelper findRoomHelperByBookingOID(String bookingOid) throws MethodCheckException, SystemBusinessException
   {
       // Security checks
       getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findRoomHelperByOID");

       // The method check is done here under the name findRoomHelperByOID. The private call with
       // checkAcl true then also runs the method checks of findRoomByOID and findLocationByOID, so
       // three checks apply in all.
       return findRoomHelperByBookingOID(bookingOid, true);
   }
   /**
    * Find a Room Helper (room, location) from a booking's OID bypassing ACL checks.
    * @param bookingOid
    * @return the room helper, or null if the booking has no room
    */
   public RoomHelper findRoomHelperByBookingOIDBypassAcl(String bookingOid) throws MethodCheckException, SystemBusinessException
   {

       // With checkAcl false, neither this method nor the room and location lookups it calls run
       // any method or ACL check.
       return findRoomHelperByBookingOID(bookingOid, false);
   }

    /**
    * Find a Room Helper (room, location) from a booking's OID optionally checking for ACL.
    * @param bookingOid
    * @param checkAcl
    * @return the room helper, or null if the booking has no room
    */
   private RoomHelper findRoomHelperByBookingOID(String bookingOid, boolean checkAcl) throws MethodCheckException, SystemBusinessException
   {
       // The booking is read straight from BookingMgr with no check of its own; checkAcl affects
       // only the room and location lookups.
       RoomBean room = null;
       LocationBean location = null;
       BookingBean booking = null;
       RoomHelper roomHelper;

       // 1. check if booking has a room associated from the booking
       try {
           // Mapping and SQL failures on the booking read are wrapped with the booking-lookup
           // message.
           booking = mBookingMgr.findBookingByOID(bookingOid);
       } catch (MappingException e){
           throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_LOOKUP_FAILURE"),
                       LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid66"), e);
       } catch (SQLException e){
           throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_LOOKUP_FAILURE"),
                       LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid67"), e);
       }


       // Null is returned for three cases alike: no such booking, a booking with a null room oid,
       // and one with an empty room oid.
       if (booking == null || booking.getRoomOid() == null || booking.getRoomOid().equals("") ) {
           return null;
       } else {
           // Lookup Room
           room = findRoomByOID(booking.getRoomOid(), checkAcl);

           // A room oid that no longer resolves also yields null rather than a helper with no
           // room.
           if(room == null)
               return null;

           // Lookup Location
           location = findLocationByOID(room.getLocationOid(), checkAcl);

           // The location may be null here if the room's location oid finds nothing; RoomHelper is
           // built with it anyway.
           roomHelper = new RoomHelper(room, location);


       }

       // Only reached on the room-found path, where roomHelper has been assigned.
       return roomHelper;
   }

    /**
     * Description: 	  ResourceModuleImpl implements business logic methods related to resource management in the learning module.
     */

    
    /**
     * Description: gets a face to face helper which encapsulates all relevant information for
     * an offering's scheduled instructor led training.
     * @param offeringOid oid of offering to get face to face helper for.
     * @param activityOid oid of the activity whose booked instructors are looked up.
     * @return FaceToFaceHelper describing booked training, null if no training has been booked for this offering.
     */
    public FaceToFaceHelper findFaceToFaceForOfferingAndActivity(String offeringOid, String activityOid)
    throws BusinessException
    {
        // No method check runs here. The helper comes from BookingMgr, and null means no
        // face-to-face booking for the offering.
        FaceToFaceHelper helper = null;
        try
        {
            // Instructors are attached only when a helper exists. The activity oid is passed on
            // but findInstructorsBookedForOfferingAndActivity ignores it, and the list it returns
            // holds User objects, not InstructorBean.
            helper = mBookingMgr.findFaceToFaceHelperByOfferingOid(offeringOid);
            if (helper != null)
            {
                List instructors = findInstructorsBookedForOfferingAndActivity(offeringOid, activityOid);
                helper.setInstructorList(instructors);
            }
        } catch (MappingException e) {
            // Mapping and SQL failures become a plain BusinessException carrying the cause, unlike
            // the SystemBusinessException used by most methods here.
            throw new BusinessException( LOG_RESOURCE_BUNDLE.getString("err_NLSID_MAPPING_ERROR") , e );
        } catch (SQLException e) {
            throw new BusinessException( LOG_RESOURCE_BUNDLE.getString("err_NLSID_SQL_ERROR") , e );
        }
        
        return helper;       
    }
    
    /**
     * creates a location into the learning system
     * 
     * @param location
     * @throws MethodCheckException
     * @throws SystemBusinessException
     * @throws ApplicationBusinessException
     * @throws AccessControlException
     * @permission The currently logged on user has permission to create a location
     */
    public void createLocation(LocationBean location)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException, 
		       AccessControlException
    {
        // The trace guard covers only the single line after it, since the if has no braces.
        if (_isTraceExitEntryEnabled)
        _logger.entering(LOG_SOURCE_CLASS, "createLocation", new Object[]{location});

        // The method check runs outside the try, so its MethodCheckException is not wrapped.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.createLocation");
        try
        {
            // Creation is authorized against a fixed oid constant with permission 200, not against
            // the new location or any existing one.
            if (!checkAccess( "FOOO0000000000000000",  200) )
            {
                User loginuser = mUserModule.getThreadContext();
                throw new AccessControlException( _legacyLogger.getString("err_ACCESS_CONTROL_VIOLATION", new String[]{loginuser.getDistinguishedName(),"createLocation"}));        
            }
            
            // Location names must be unique over all locations: any existing oid with this name,
            // size 1 or more, refuses the create.
            ValueList previousLocOids = mLocationMgr.findLocationOidsByName(location.getName());
            if (previousLocOids.size() > 0)
                throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_DUPLICATE_LOCATION_NAME"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid280"));
            // Same contact normalization as for rooms, with the branches in the other order: no
            // user contact sets the user oid to null, a user contact clears the free-text name,
            // e-mail and phone.
            if (location.getContactUserOid() == null || location.getContactUserOid().equals(""))
            {
                location.setContactUserOid(null);
            }
            else
			{
				location.setContactName(null);
				location.setContactEmail(null);
				location.setContactPhone(null);
			}
            // Stores the location; any mapping or SQL failure from here or the checks above
            // becomes a creation-failure SystemBusinessException.
            mLocationMgr.createLocation(location);
        }
        catch (MappingException me)
        {
            String errMsg = LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_CREATION_FAILURE");
            throw new SystemBusinessException(errMsg, LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid68"), me);
        }
        catch (SQLException se)
        {
            String errMsg = LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_CREATION_FAILURE");
            throw new SystemBusinessException(errMsg, LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid69"), se); 
        }

        if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "createLocation");
        // Uses the same reso_0001 code as room creation; the "location:" prefix in bean_oid is
        // what tells the two apart.
        audit("reso_0001", 
              "location:"+location.getOid());
    }


    /**
     * updates a location's information into the learning system
     * 
     * @param location
     * @throws MethodCheckException
     * @throws SystemBusinessException
     * @throws ApplicationBusinessException
     * @throws AccessControlException
     * @permission The currently logged on user has permission to update the location
     */
    public void updateLocation(LocationBean location)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException, 
		       AccessControlException
    {
        // The trace guard covers only the next line.
        if (_isTraceExitEntryEnabled)
        _logger.entering(LOG_SOURCE_CLASS, "updateLocation", new Object[]{location});

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.updateLocation");
        try
        {
        	// The location's own oid is checked, unprefixed, with permission 200.
        	if (!checkAccess(location.getOid(), 200))
            {
        		User loginuser = mUserModule.getThreadContext();
        		throw new AccessControlException( _legacyLogger.getString("err_ACCESS_CONTROL_VIOLATION", new String[]{loginuser.getDistinguishedName(),"updateLocation"}));
            }

            // Looks up every location oid carrying the new name, to test uniqueness the same way
            // updateRoom does.
            ValueList previousLocOids = mLocationMgr.findLocationOidsByName(location.getName());
             
            // More than one match is a clash at once. With exactly one, it must be this location:
            // saving under an unchanged name finds itself and passes, taking another location's
            // name finds that one and throws.
            if (previousLocOids.size() > 1)
                throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_DUPLICATE_LOCATION_NAME"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid281"));
            String previousLocOid = null;
            if (previousLocOids.size() == 1)
             {
                previousLocOid = (String) previousLocOids.getValues().get(0);
                if (!previousLocOid.equals(location.getOid()))
                 {
                    throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_DUPLICATE_LOCATION_NAME"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid280"));
                }
             }
            // Contact normalization as in createLocation, applied before the write.
            if (location.getContactUserOid() == null || location.getContactUserOid().equals(""))
            {
                location.setContactUserOid(null);
            }
            else
			{
				location.setContactName(null);
				location.setContactEmail(null);
				location.setContactPhone(null);
			}

            // Writes the bean as given, after normalization; the name check above is not atomic
            // with this write.
            mLocationMgr.updateLocation(location);
        }
        catch (MappingException me)
        {
            String errMsg = LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_UPDATE_FAILURE");
            throw new SystemBusinessException(errMsg, LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid70"), me);
        }
        catch (SQLException se)
        {
            String errMsg = LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_UPDATE_FAILURE");
            throw new SystemBusinessException(errMsg, LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid71"), se); 
        }

        if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "updateLocation");
        // Audited as reso_0003 with "location:" plus the bean's oid, after the exit trace.
        audit("reso_0003", 
              "location:"+location.getOid());
        
        
    }


    /**
     * deletes a location's information from the learning system
     * 
     * @param locationOid
     * @throws MethodCheckException
     * @throws SystemBusinessException
     * @throws ApplicationBusinessException
     * @throws AccessControlException
     * @permission The currently logged on user has permission to delete the location
     */
    public void deleteLocationByOID(String locationOid)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException, 
		       AccessControlException
    {
        // Trace entry, then the method check outside the try.
        if (_isTraceExitEntryEnabled)
        _logger.entering(LOG_SOURCE_CLASS, "deleteLocationByOID", new Object[]{locationOid});

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteLocationByOID");
        try
        {
        	// Permission 200 on the unprefixed location oid; a refusal names deleteLocationByOid
        	// in its message.
        	if (!checkAccess(locationOid, 200))
			{
                User loginuser = mUserModule.getThreadContext();
                throw new AccessControlException( _legacyLogger.getString("err_ACCESS_CONTROL_VIOLATION", new String[]{loginuser.getDistinguishedName(),"deleteLocationByOid"}));        
            }
            // Any room oid the room manager returns for this location blocks the delete with an
            // ApplicationBusinessException.
            if (mRoomMgr.findRoomOidsByLocOid(locationOid).size() > 0)
                throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_CONTAINS_ROOM"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid282"));

			// The location row is kept; the status change below and the update mark it deleted, as
			// the existing comment says.
			LocationBean location = mLocationMgr.findLocationByOID(locationOid);
			// status 1 marks the location as deleted
			location.setStatus(1);
            // Writes the status change through the same updateLocation used for edits.
            mLocationMgr.updateLocation(location);			
        }
        catch (MappingException me)
        {
            String errMsg = LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_DELETION_FAILURE");
            throw new SystemBusinessException(errMsg, LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid72"), me);
        }
        catch (SQLException se)
        {
            String errMsg = LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_DELETION_FAILURE");
            throw new SystemBusinessException(errMsg, LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid73"), se); 
        }

        if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "deleteLocationByOID");
        // Audited as reso_0002, the same code as room deletion, with a "location:" prefix.
        audit("reso_0002", 
              "location:"+locationOid);
        
    }


    /**
     * finds a location's information from the learning system, provided the user has READ access
     * 
     * @param oid - The oid of the location to be searched and retrieved.
     * @throws MethodCheckException, SystemBusinessException
     * @permission User needs at least READ permission 
     */
    public LocationBean findLocationByOID (String oid)
        throws MethodCheckException, SystemBusinessException
    {
		// The checked path: method check plus ACL read permission 100 on the unprefixed oid.
		return findLocationByOID(oid, true);
    }

    /**
     * finds a location's information from the learning system without checking the ACL.
     * 
     * @param oid - The oid of the location to be searched and retrieved.
     * @throws MethodCheckException, SystemBusinessException
     */
    public LocationBean findLocationByOIDBypassAcl (String oid)
        throws MethodCheckException, SystemBusinessException
    {
		// Bypass path: no method check and no ACL check, but the contact user lookup still runs.
		return findLocationByOID(oid, false);
    }


	/**
	 * Shared by both public lookups; checkAcl switches both the method check and the ACL test.
	 */
	private LocationBean findLocationByOID(String oid, boolean checkAcl)
		throws MethodCheckException, SystemBusinessException
	{
		// The trace guard covers only the entering call; no braces are used.
		if (_isTraceExitEntryEnabled)
		_logger.entering(LOG_SOURCE_CLASS, "findLocationByOID", new Object[]{oid, new Boolean(checkAcl)});

		// Without braces this if guards only the doCheck line below it.
		if (checkAcl)
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findLocationByOID");
		LocationBean loc = null;
		try
		{
			// As for rooms, an ACL refusal is reported as a lookup-failure
			// SystemBusinessException, not as AccessControlException.
			if (checkAcl && !checkAccess(oid, 100))
			{
				String errMsg = LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_LOOKUP_FAILURE");
				throw new SystemBusinessException(errMsg, LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid283"));
			}
			// Reads the location row directly from LocationMgr; null is handed back at once with
			// no exit trace.
			loc = mLocationMgr.findLocationByOID(oid);
			if (loc == null)
			{
				return null;
			}
			
			String userOid = loc.getContactUserOid();
			// For a user contact, name, e-mail and phone are filled from that user on the returned
			// bean only, with findPhone giving "" when there is no phone.
			if (userOid != null && ! userOid.equals(""))
			{
				User user = mUserModule.getUserByOid_unchecked(userOid);
				loc.setContactName(user.getDisplayName());
				loc.setContactEmail(user.getEmailAddress());
				loc.setContactPhone(findPhone(user));
			}
		}
		catch (MappingException me)
		{
			String errMsg = LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_LOOKUP_FAILURE");
			throw new SystemBusinessException(errMsg, LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid74"), me);
		}
		catch (SQLException se)
		{
			String errMsg = LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_LOOKUP_FAILURE");
			throw new SystemBusinessException(errMsg, LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid75"), se); 
		}

		if (_isTraceExitEntryEnabled)
		_logger.exiting(LOG_SOURCE_CLASS, "findLocationByOID");
		
		// The exit trace is logged only on the path that reaches here.
		return loc;
	}

    /** search for all the locations according to the search criteria provided the user has READ access
     * 
     * @param name is partial name which can be regarded as name prefix
     * @param code is partial code value which can be regarded as code prefix
     * @param city  is partial name of the city which location in 
     * @param state is partial name of the state which location in 
     * @param locale
     * @return PageIterator of LocationBean
     * @throws MethodCheckException, SystemBusinessException
     * @permission User needs at least READ permission 
     * 
     */
    public PageIterator findLocationsByCriteria(String name, String code, String city, String state, Locale locale)
        throws MethodCheckException, SystemBusinessException
    {
        // Trace entry logs all five criteria, including the locale.
        if (_isTraceExitEntryEnabled)
        _logger.entering(LOG_SOURCE_CLASS, "findLocationsByCriteria", new Object[]{name, code, city, state, locale});

        // The method check is the only permission test; no ACL filtering happens in this method.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findLocationsByCriteria");
        PageIterator itr = null;
        try
        {
            // All four text criteria go through SearchUtil.filterUserInput before the query. The
            // literal 100 is passed through to the manager unchanged.
            itr = mLocationMgr.findLocationsByCriteria(SearchUtil.filterUserInput(name), SearchUtil.filterUserInput(code), SearchUtil.filterUserInput(city), SearchUtil.filterUserInput(state), 100, locale);
        }
        catch (Exception se)
        {
            // The catch takes any Exception, runtime ones included, and rewraps it with the
            // location-lookup message and error id 76.
            throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid76"), se); 
        }
        if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "findLocationsByCriteria");
        return itr;
    }
    
    /**
     * No method check runs here, unlike findLocationsByCriteria; any exception from the manager
     * becomes a lookup-failure SystemBusinessException.
     */
    public List findAllLocations()
    	throws MethodCheckException, SystemBusinessException   
    {
        if (_isTraceExitEntryEnabled)
        _logger.entering(LOG_SOURCE_CLASS, "findAllLocations");

        List locs;
        try
        {
            // Returns the manager's list as is, with no contact-user overlay, unlike
            // findLocationByOID.
            locs = mLocationMgr.findAllLocations();
        }
        catch (Exception se)
        {
            throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid75"), se); 
        }
        if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "findAllLocations");
        return locs;
    }

    /** find all the rooms according to the search criteria
     * 
     * @param name is partial name which can be regarded as name prefix
     * @param locationName is partial location name which can be regarded as location name prefix
     * @param locationOid limits the result to the rooms in the specified location
     * @param roomType  is partial room type which can be regarded as room type prefix
     * @param capacityOp is the comparison operator applied to capacity
     * @param capacity if not -1 will limit the results to the rooms whose capacity compares to it by capacityOp.
     * @param numPcsOp is the comparison operator applied to numPcs
     * @param numPcs if not -1 will limit the results to the rooms whose number of PCs compares to it by numPcsOp
     * @param contactName is partial name of the room's contact
     * @param locale
     * @throws MethodCheckException
     * @throws SystemBusinessException
     * @return
     * @permission All times, with ACLMGR filter for permissions
     */
    public PageIterator findRoomsByCriteria(String name, String locationOid, String locationName, String roomType, String capacityOp, 
                                            int capacity,String numPcsOp,int numPcs, String contactName, Locale locale)
        throws MethodCheckException, SystemBusinessException
    {
        // Trace entry boxes capacity and numPcs as Integer objects for the log.
        if (_isTraceExitEntryEnabled)
        _logger.entering(LOG_SOURCE_CLASS, "findRoomsByCriteria", new Object[]{name, locationOid, locationName, roomType, capacityOp, new Integer(capacity), numPcsOp, new Integer(numPcs), contactName, locale});

        // The method check is the only permission test in this method.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findRoomsByCriteria");
        PageIterator itr = null;
        try
        {
            // Only the name goes through SearchUtil.filterUserInput here. The other criteria are
            // handed to the room manager as given, unlike findLocationsByCriteria, which filters
            // all four.
            itr = mRoomMgr.findRoomsByCriteria(SearchUtil.filterUserInput(name), locationOid, locationName, roomType, capacityOp, capacity, numPcsOp, numPcs, contactName,100, locale);
        }
        catch (Exception se)
        {
            // Any exception from the search becomes a room-lookup SystemBusinessException with
            // error id 77.
            throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid77"), se); 
        }
        if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "findRoomsByCriteria");
        return itr;
    }
    
    /**
     * Trace entry adds the custom field values to the logged arguments.
     */
    public PageIterator findRoomsByCriteria(String name, String locationOid, String locationName, String roomType, String capacityOp, 
            int capacity,String numPcsOp,int numPcs, String contactName, Locale locale,List customFieldValues)
	throws MethodCheckException, SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)
		_logger.entering(LOG_SOURCE_CLASS, "findRoomsByCriteria", new Object[]{name, locationOid, locationName, roomType, capacityOp, new Integer(capacity), numPcsOp, new Integer(numPcs), contactName, locale, customFieldValues});
		
		// Same method-check name as the overload above, so one permission covers both.
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findRoomsByCriteria");
		PageIterator itr = null;
		try
		{
			// Same as the overload above with customFieldValues passed through. It shares that overload's
			// method-check name and error id.
			itr = mRoomMgr.findRoomsByCriteria(SearchUtil.filterUserInput(name), locationOid, locationName, roomType, capacityOp, capacity, numPcsOp, numPcs, contactName,100, locale, customFieldValues);
		}
		catch (Exception se)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid77"), se); 
		}
		if (_isTraceExitEntryEnabled)
		_logger.exiting(LOG_SOURCE_CLASS, "findRoomsByCriteria");
		return itr;
	}


    /** find all the rooms according to locationOid
     * 
     * @param locationOid is the location id
     * @throws MethodCheckException
     * @throws SystemBusinessException
     * @return
     * @permission All times, with ACLMGR filter for permissions
     */
    public List findRoomsByLocOid(String locationOid)
    	throws MethodCheckException, SystemBusinessException
    {
        // No method check runs here. Each returned room gets its contact fields filled from its
        // contact user, so the beans from the manager are changed in place.
        if (_isTraceExitEntryEnabled)
        _logger.entering(LOG_SOURCE_CLASS, "findRoomsByLocOid", new Object[]{locationOid});

        List rooms;
        try
        {
            // A null list is returned as null, without the contact loop.
            rooms = mRoomMgr.findRoomsByLocOid(locationOid);
    		if (rooms != null)
    		{
    			for (Iterator it = rooms.iterator(); it.hasNext();)
    			{
    				RoomBean room = (RoomBean) it.next();
    				// A failure on any one room's contact lookup is caught below as an Exception
    				// and aborts the whole call; no partial list is returned.
    				lookupRoomContactInfo(room);
    			}
    		}			
			
        }
        catch (Exception se)
        {
            // The error message is the room-lookup one, but the error id is 76, the same id as
            // findLocationsByCriteria.
            throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid76"), se); 
        }
        if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "findRoomsByLocOid");
        return rooms;
    }



    /**
     * Copies only title, description, start and end date, start and end time, duration and
     * frequency. Schedulable type, reference oid and event fields are not copied, so each caller
     * sets them on the target itself. Both arguments must be RepeatingCalElementBean or the casts
     * throw ClassCastException.
     */
    private void AssignDatesInfo(AbstractCalendarEntry fromCal, AbstractCalendarEntry toCal)
    {
    	RepeatingCalElementBean fromRECal = (RepeatingCalElementBean)fromCal;
    	RepeatingCalElementBean toRECal = (RepeatingCalElementBean)toCal;
    	
		// The target keeps its own oid and links; only the descriptive and timing fields are
		// overwritten.
		toRECal.setDescription(fromRECal.getDescription());
		toRECal.setTitle(fromRECal.getTitle());
		toRECal.setStartDate(fromRECal.getStartDate());
		toRECal.setEndDate(fromRECal.getEndDate());
		
		toRECal.setStartTime(fromRECal.getStartTime());
		toRECal.setEndTime(fromRECal.getEndTime());
		toRECal.setDuration(fromRECal.getDuration());
		toRECal.setFrequency(fromRECal.getFrequency());
		
    }
    /**
     * Returns true when the stored booking differs from the helper: no stored booking, no room, a
     * different room, no calendar entry, or a different start date, start time, end time or
     * duration. End date and frequency are not compared. Example: stored start time 09:00, helper
     * 10:00, and it returns true at the start-time test.
     */
    public boolean checkRoomOrCalendarChanged(BookingHelper bookingHelper)
    	throws MappingException,  SQLException, SystemBusinessException, MethodCheckException
	{		
		// The stored booking is read by the helper's oid; a null result counts as changed.
		BookingBean booking = mBookingMgr.findBookingByOID(bookingHelper.getOid());
		
		if (booking == null)
		return true;

		// A stored booking without a room, null or empty, also counts as changed, whatever the
		// helper holds.
		if (booking.getRoomOid() == null || booking.getRoomOid().equals(""))
		return true;
		else
		{
			// Same room oid on both sides is required to go on; the helper's room bean must be
			// set, since its oid is read.
			if (!booking.getRoomOid().equals(bookingHelper.getRoom().getOid()))
			return true;
		}
		
		// The calendar entry found for the booking is cast to RepeatingCalElementBean; a missing
		// entry counts as changed.
		RepeatingCalElementBean cal = (RepeatingCalElementBean) mCalendarModule.findCalendarEntryByBookingOID(booking.getOid());
		if (cal == null)
		return true;
		
		//compare the stored date and time with the ones from the helper
		if (!cal.getStartDate().equals(bookingHelper.getRepeatingCalElement().getStartDate()))
		return true;
		
		if (!cal.getStartTime().equals(bookingHelper.getRepeatingCalElement().getStartTime()))
		return true;

		if (!cal.getEndTime().equals(bookingHelper.getRepeatingCalElement().getEndTime()))
		return true;
		
		// Duration is compared with != while the other fields use equals, so it is a primitive
		// value.
		if (cal.getDuration() != bookingHelper.getRepeatingCalElement().getDuration())
		return true;

		// Only reached when room and all four compared timing values match.
		return false;
	}    
   
	/**
     * Send created/unassigned instructor booking notification.
     * @param instructer 		InstructorBean
     * @param bookingHelper  	 
     * @param offer         	OfferingHelper
     * @param isAssignment true for an assignment, false for an unassignment
     * @permission No special permission 
     */

	public void sendInstructorBookingNotification(InstructorBean instructer, SchedulableHelper bookingHelper, OfferingHelper offer, boolean isAssignment) throws SystemBusinessException, MethodCheckException
	{
        // Sender is the notification agent's from-user; the recipient comes from
        // getUserFromInstructorBean with ACL checking on.
        String notificationName;
        User fromUser = mNotificationAgent.getFromUser();        
        // For an instructor without a user oid this yields a new User built from the instructor's
        // e-mail and the default locale.
        User toUser = getUserFromInstructorBean(instructer);
        Hashtable userArguments = null;
        int notificationType;
        // Both branches use MSGTYPE_INSTRUCTOR_ASSIGNED. Only the notification name tells an assignment
        // from an unassignment.
        if (isAssignment)
		{
			// The template name is the only thing that differs between the branches; the message
			// type constant is the same in both.
			notificationName = "notificationInstructorAssigned";
			notificationType = NotificationAgent.MSGTYPE_INSTRUCTOR_ASSIGNED;
		}
		else
		{
			notificationName = "notificationInstructorUnAssigned";
			notificationType = NotificationAgent.MSGTYPE_INSTRUCTOR_ASSIGNED;
		}

        // Populate the notification event arguments
        userArguments = NotificationConstants.getInstructorDetailArguments(instructer, new Hashtable());
        // The arguments build up in one Hashtable: instructor details first, then offering details
        // with the flag false, then booking details. Hashtable.put replaces on a repeated key, so
        // a later group wins over an earlier one.
        userArguments = NotificationConstants.getOfferingDetailArguments(offer, userArguments, false);
        userArguments = NotificationConstants.getBookingDetailArguments(bookingHelper, userArguments);

        try {
            // An EmailEngineException is rewrapped as SystemBusinessException with an empty
            // message and the original as cause.
            mNotificationAgent.notifyUser( notificationType, toUser, notificationName, userArguments, fromUser );
        } catch (EmailEngineException eee) {
        	throw new SystemBusinessException("", eee);
        }        
	}


    /**
     * Sends scheduled booking cancelled notification to the specified user.
     * @param scheduledUser user related to the cancelled booking event.
     * @param offer the offering for which this booking event belongs to
     * @param bookingHelper the scheduled event which has been cancelled
     */

	public void sendBookingCancelledNotification(User scheduledUser, OfferingHelper offer, SchedulableHelper bookingHelper) throws SystemBusinessException, MethodCheckException
	{
		// The three public booking senders differ only in the template name handed to
		// sendBookingNotification; none of them runs a method check.
		this.sendBookingNotification( scheduledUser, offer, bookingHelper, "notificationBookingCancelled");
	}
    
    /**
     * Sends scheduled booking rescheduled notification to the specified user.
     * @param scheduledUser user related to the booking event that has been rescheduled.
     * @param offer the offering for which this booking event belongs to
     * @param bookingHelper the scheduled event which has been rescheduled
     */

	public void sendBookingRescheduledNotification(User scheduledUser, OfferingHelper offer, SchedulableHelper bookingHelper) throws SystemBusinessException, MethodCheckException
	{
		// Same path as the cancelled notice, with the rescheduled template.
		this.sendBookingNotification( scheduledUser, offer, bookingHelper, "notificationBookingRescheduled");
	}
    
    
    /**
     * Sends new scheduled booking notification to the specified user.
     * @param scheduledUser user related to the booking event just scheduled.
     * @param offer the offering for which this booking event belongs to
     * @param bookingHelper the event just scheduled.
     */

	public void sendBookingAddedNotification(User scheduledUser, OfferingHelper offer, SchedulableHelper bookingHelper) throws SystemBusinessException, MethodCheckException
	{
		// Same path, with the added template; createBooking calls it once for each enrolled user.
		this.sendBookingNotification( scheduledUser, offer, bookingHelper, "notificationBookingAdded");
	}


   /**
    * Shared sender for the booking notices. Unlike the instructor notice, no instructor arguments
    * are added and the message type is the literal 14.
    */
   private void sendBookingNotification(
      User recipient,
      OfferingHelper offeringHelper,
      SchedulableHelper schedulableHelper,
      String msgType)
      throws SystemBusinessException, MethodCheckException {
      // Offering details go in first with the flag false, then the booking details are added into
      // the same table.
      User sender = mNotificationAgent.getFromUser();
      Hashtable templateArgs =
         NotificationConstants.getBookingDetailArguments(
            schedulableHelper,
            NotificationConstants.getOfferingDetailArguments(
               offeringHelper,
               new Hashtable(),
               false));
      try {
         // Any EmailEngineException from sending is rewrapped with an empty message, as in the
         // instructor notice.
         mNotificationAgent.notifyUser(
            14,
            recipient,
            msgType,
            templateArgs,
            sender);
      } catch (EmailEngineException e) {
         throw new SystemBusinessException("", e);
      }
   }

   /**
    * 
    * Method to remove any duplicate instructors per booking
    * Note: Modified the list that is being passed into the method
    * @param instructorList
    */
   private void removeDupInstructors(List instructorList) {
      // Works in place on the caller's list, which must therefore support removeAll. For each
      // entry it scans the whole list; the first entry with that oid is kept and any later one
      // with the same oid is put in dupList.
      Iterator itr = instructorList.iterator();
      // List used to identify redundant entries
      List dupList = new ArrayList();

      // Trace with [A1, B, A2], where A1 and A2 share an oid. Pass A1 marks A1 first and adds A2.
      // Pass B finds only B. Pass A2 marks A1 first and adds A2 again. dupList is [A2, A2].
      for (;;) {
         boolean firstOccurrence = false;
         if (!itr.hasNext())
            break;
         InstructorBean tempInstructor = (InstructorBean) itr.next();
         for (Iterator it = instructorList.iterator(); it.hasNext();) {
            InstructorBean instructor = (InstructorBean) it.next();
            // Oids are compared with equals, so every instructor in the list must have a non-null
            // oid.
            if (instructor.getOid().equals(tempInstructor.getOid())) {
               if (firstOccurrence == true) {
                  dupList.add(instructor);
               } else {
                  firstOccurrence = true;
               }
            }
         }
      }
      // List.removeAll drops each element that equals any element of dupList, so the outcome rests
      // on InstructorBean.equals. With object identity, the example above leaves [A1, B].
      instructorList.removeAll(dupList);
   }

   /**
    * Loads the offering by the helper's offering oid and passes it on. The method check runs in
    * the two-argument form.
    */
   public void createBooking(BookingHelper bookingHelper)
      throws MethodCheckException, SystemBusinessException {
      createBooking(
         mOfferingsModule.findOfferingByOid(bookingHelper.getOfferingOid()),
         bookingHelper);
   }

   /**
    * Creates the booking and everything hung on it, in this order: requirement, booking, offering
    * entry, room entry, instructor bookings with their entries and notices, equipment request, and
    * iCal plus notices to each enrolled user.
    */
   public void createBooking(OfferingHelper offeringHelper, BookingHelper bookingHelper)
      throws MethodCheckException, SystemBusinessException {

      final String METHOD_NAME = "createBooking";
      if (_isTraceExitEntryEnabled) {
         _logger.entering(LOG_SOURCE_CLASS, METHOD_NAME, new Object[] { bookingHelper });
      }

      // The method check runs before the try, so a MethodCheckException is not wrapped.
      getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.createBooking");

      try {
         // The room ACL read check, permission 100, runs only when a room oid is set. An empty
         // string is still checked, as "R" alone. A refusal is a creation-failure
         // SystemBusinessException.
         if (null != bookingHelper.getBooking().getRoomOid()) {
            if (!checkAccess("R" + bookingHelper.getBooking().getRoomOid(), 100)) {
               throw new SystemBusinessException(
                  LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_CREATION_FAILURE"),
                  LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid284"));
            }
         }
         // First create (or recycle) a booking requirement
         BookingRequirementBean bookingRequirement = bookingHelper.getBookingRequirement();
         // A requirement without an oid is created; one that already has an oid is reused as is.
         if (null == bookingRequirement.getOid()) {
            mBookingRequirementMgr.create(bookingRequirement);
         }

         // Now create the booking bean
         BookingBean booking = bookingHelper.getBooking();
         // The requirement's oid is read after the create above, so the booking links to the
         // stored requirement.
         booking.setBookingRequirementOid(bookingRequirement.getOid());
         // Generate ical_ids
         Random random = new Random();
         // The generator is seeded with the current time in milliseconds, and the instructor and
         // student iCal ids are two successive draws, written as decimal strings.
         random.setSeed(System.currentTimeMillis());

         booking.setIcalIdInstructor(
            Long.toString(Math.abs(random.nextLong())));
         booking.setIcalIdStudent(
            Long.toString(Math.abs(random.nextLong())));
         // The recurrence id starts as the booking's start time and the index at 0. updateBooking
         // raises the index by one each time it saves the booking.
         booking.setIcalRecurrenceId(bookingHelper.getStartTime());
         booking.setIcalIndex(0);
         mBookingMgr.createBooking(booking);

         // These values only feed the debug log below; nothing else reads them.
         long recurrenceId = booking.getIcalRecurrenceId().getTime();
         long startId = bookingHelper.getStartTime().getTime();
         int index = booking.getIcalIndex();
         Object[] args =
            {
               booking.getIcalIdInstructor(),
               booking.getIcalIdStudent(),
               Long.toString(recurrenceId),
               Long.toString(startId),
               Integer.toString(index)};
         if (_isDebugEnabled) {
            _logger.logp(
               Level.FINE,
               LOG_SOURCE_CLASS,
               METHOD_NAME,
               "info_create_booking_with_icalIdInstructor",
               args);
         }

         // the calendar element
         RepeatingCalElementBean calElement = bookingHelper.getRepeatingCalElement();
         // The helper's element gets its start and end dates set from its start and end times
         // before it is copied, so every entry made from it carries the same values.
         calElement.setStartDate(calElement.getStartTime());
         calElement.setEndDate(calElement.getEndTime());

         // Booking on Offering      
         RepeatingCalElementBean calElementOff = new RepeatingCalElementBean();
         // The offering entry is a fresh bean with the timing copied in, typed BOOKING for the
         // event and OFFERING for the schedulable.
         AssignDatesInfo(calElement, calElementOff);
         calElementOff.setSchedulableEventType("BOOKING");
         calElementOff.setSchedulableEventRefOid(booking.getOid());
         calElementOff.setSchedulableType("OFFERING");
         calElementOff.setSchedulableRefOid(bookingHelper.getOfferingOid());
         mCalendarModule.addCalendarEntry(calElementOff, true);
         // The helper's element is replaced by the saved offering entry, so after this call
         // getRepeatingCalElement returns the offering entry, not the bean passed in.
         bookingHelper.setRepeatingCalElement(calElementOff);

         // Booking on Room
         if (null != booking.getRoomOid()) {
            // Room entry and reso_0004 audit only when the booking has a room; the audit takes the
            // oids from the helper, not the booking.
            RepeatingCalElementBean calElementRoom = new RepeatingCalElementBean();
            AssignDatesInfo(calElement, calElementRoom);

            calElementRoom.setSchedulableEventType("BOOKING");
            calElementRoom.setSchedulableEventRefOid(booking.getOid());
            calElementRoom.setSchedulableType("ROOM");
            calElementRoom.setSchedulableRefOid(booking.getRoomOid());
            mCalendarModule.addCalendarEntry(calElementRoom, true);
            audit(
               "reso_0004",
               bookingHelper.getOid(),
               bookingHelper.getRoomOid());
         }

         // Read once here for the enrollment lookup at the end.
         String offeringOid = bookingHelper.getOfferingOid();
         // Book instructors
         List instructors = bookingHelper.getInstructors();
         // Duplicates by oid are removed from the helper's own list before any instructor booking
         // is made, so one instructor is booked once.
         removeDupInstructors(instructors);
         // List instructors will contain list of
         // InstructorBean objects 
         // Iterate through each instructor bean and set the fields 
         // and create bookings 
         for (Iterator iter = instructors.iterator(); iter.hasNext();) {

            // For each remaining instructor: an instructor booking row, its calendar entry, an
            // iCal message, the assignment notice and a reso_0007 audit.
            InstructorBean element = (InstructorBean) iter.next();
            InstructorBookingBean instructorBooking = new InstructorBookingBean();
            instructorBooking.setBookingOid(booking.getOid());
            instructorBooking.setInstructorOid(element.getOid());
            // The booking oid must exist by now, since the instructor booking refers to it.
            mInstructorBookingMgr.createInstructorBooking(instructorBooking);

            // Keeps the booking bean's in-memory list of booked instructors in step with the rows
            // just created.
            booking.getBookedInstructors().add(instructorBooking);

            RepeatingCalElementBean calElementInst = new RepeatingCalElementBean();
            AssignDatesInfo(calElement, calElementInst);
            calElementInst.setSchedulableEventType("BOOKING");
            calElementInst.setSchedulableEventRefOid(booking.getOid());
            calElementInst.setSchedulableType("INSTRUCTOR");
            calElementInst.setSchedulableRefOid(instructorBooking.getInstructorOid());
            mCalendarModule.addCalendarEntry(calElementInst, true);
            User instructorUser = getUserFromInstructorBean(element);
            // The instructor's user comes from the ACL-checked lookup. The iCal is sent with code
            // 1 and true for instructors; enrolled users below get the same code with false.
            mNotificationAgent.sendIcal(
               bookingHelper,
               1,
               instructorUser,
               true);

            // Send notification
            sendInstructorBookingNotification(element, bookingHelper, offeringHelper, true);

            // Audited per instructor as reso_0007 with the booking oid from the helper and the
            // instructor oid.
            audit(
               "reso_0007",
               bookingHelper.getOid(),
               element.getOid());
         }
         // Now do equipment request
         EquipmentRequestBean equipReq = bookingHelper.getEquipmentRequest();
         // The equipment request is linked to the new booking oid, then createEquipmentRequest
         // runs its own method check and writes its own reso_0001 audit.
         if (equipReq != null) {
            equipReq.setBookingOid(booking.getOid());
            createEquipmentRequest(equipReq);
         }

         // Every enrollment of the offering is read, but only those with isEnrolled true get an
         // iCal and a booking-added notice.
         List enrollments = mEnrollmentModule.findEnrollmentsByOfferingOid(offeringOid);
         // Send an ical request and a notification to every enrolled user
         for (Iterator iter = enrollments.iterator(); iter.hasNext();) {
            EnrollmentBean enrollment = (EnrollmentBean) iter.next();
            if (enrollment.isEnrolled()) {
               String userOid = enrollment.getUserOid();
               // Enrolled users are looked up with the checked getUserByOid, not the unchecked
               // variant used for contacts.
               User user = mUserModule.getUserByOid(userOid);
               mNotificationAgent.sendIcal(
                  bookingHelper,
                  1,
                  user,
                  false);
               sendBookingAddedNotification(user, offeringHelper, bookingHelper);            
            }
         }

      } catch (MappingException mappingException) {
         // Mapping and SQL failures anywhere in the try are wrapped with error ids 78 and 79.
         throw new SystemBusinessException(
            LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_CREATION_FAILURE"),
            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid78"),
            mappingException);
      } catch (SQLException sqlException) {
         throw new SystemBusinessException(
            LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_CREATION_FAILURE"),
            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid79"),
            sqlException);
      }

      if (_isTraceExitEntryEnabled) {
         _logger.exiting(LOG_SOURCE_CLASS, METHOD_NAME);
      }
   }

   /**
    * Loads the offering by oid and delegates; the checks run in the two-argument form.
    */
   public void deleteBooking(BookingHelper bookingHelper)
      throws MethodCheckException, SystemBusinessException {
      deleteBooking(
         mOfferingsModule.findOfferingByOid(bookingHelper.getOfferingOid()),
         bookingHelper);
   }

   /**
    * Removes a booking and all it owns, and sends cancellation iCal messages and notices to
    * enrolled users and booked instructors.
    */
   public void deleteBooking(OfferingHelper offeringHelper, BookingHelper bookingHelper)
      throws MethodCheckException, SystemBusinessException {
      final String METHOD_NAME = "deleteBooking";
      if (_isTraceExitEntryEnabled) {
         _logger.entering(LOG_SOURCE_CLASS, METHOD_NAME, new Object[] { bookingHelper });
      }

      // The method check runs before anything, outside the try.
      getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteBooking");
      // When the offering's status is 11, the flag is set; then iCal cancellations still go out
      // but the cancellation e-mails are skipped, both for enrolled users and for instructors.
      boolean cancelledOffering = offeringHelper.getStatus() == 11 ? true : false;
      String offeringOid = bookingHelper.getOfferingOid();
      //Iterate through all the enrollments, send each enrolled user an ical 
      //cancel and a mail accordingly 
      List enrollments = mEnrollmentModule.findEnrollmentsByOfferingOid(offeringOid);
      // This loop runs before the try, so its errors reach the caller unwrapped, and they stop the
      // method before anything has been deleted.
      for (Iterator iter = enrollments.iterator(); iter.hasNext();) {
         EnrollmentBean enrollment = (EnrollmentBean) iter.next();
         if (enrollment.isEnrolled()) {
            String userOid = enrollment.getUserOid();
            User user = mUserModule.getUserByOid(userOid);
            // Enrolled users get the iCal with code 3 and false; instructors get the same code
            // with true below.
            mNotificationAgent.sendIcal(
               bookingHelper,
               3,
               user,
               false);
            if (!cancelledOffering)
               sendBookingCancelledNotification(user, offeringHelper, bookingHelper);
         }

      }

      // From here on, mapping and SQL failures become deletion-failure SystemBusinessExceptions,
      // with error ids 80 and 81.
      try {
         // The helper's oid is the booking oid used for the calendar and booking deletes below.
         String bookingOid = bookingHelper.getOid();

         // for each instructor, send an ical cancel and remove the instructor booking
         List instructorBookings = bookingHelper.getBooking().getBookedInstructors();
         // Each booked instructor is loaded through findInstructorBeanByOID, which runs its own
         // method check per instructor, before the instructor booking row is deleted.
         for (Iterator iter = instructorBookings.iterator(); iter.hasNext();) {
            InstructorBookingBean element = (InstructorBookingBean) iter.next();
            // first get the instructor and add an ical request
            InstructorBean instructor = findInstructorBeanByOID(element.getInstructorOid());
            // The instructor's user comes from the ACL-checked lookup, or a built User when the
            // instructor has no user oid.
            User instructorUser = getUserFromInstructorBean(instructor);            
            mNotificationAgent.sendIcal(
               bookingHelper,
               3,
               instructorUser,
               true);
            if (!cancelledOffering)
               sendBookingCancelledNotification(
                  instructorUser,
                  offeringHelper,
                  bookingHelper);
            // Each instructor booking row is removed right after that instructor's messages are
            // sent.
            mInstructorBookingMgr.deleteInstructorBookingByOID(element.getOid());
         }

         // remove the calendar entries based on booking oid
         mCalendarModule.removeCalendarEntryBySchedulableEventRefOID(bookingOid);

         // Delete associated equipment request's as well
         EquipmentRequestBean equipReq = bookingHelper.getEquipmentRequest();
         // After the calendar entries, an attached equipment request is removed through
         // deleteEquipmentRequestByOID, which has its own method check and reso_0002 audit.
         if (equipReq != null) {
            deleteEquipmentRequestByOID(equipReq.getOid());
         }

         // Now delete booking
         mBookingMgr.deleteBookingByOID(bookingOid);
         // The booking row goes before its requirement. The requirement is deleted only when it
         // has no master oid, the same rule under which updateBooking writes it.
         BookingRequirementBean bookingRequirement = bookingHelper.getBookingRequirement();
         // fetch booking requirement and delete if required
         if (null == bookingRequirement.getMasterOid()) {
            mBookingRequirementMgr.delete(bookingRequirement);
         }

         // The exit trace is logged before the audits, inside the try.
         if (_isTraceExitEntryEnabled) {
            _logger.exiting(LOG_SOURCE_CLASS, METHOD_NAME);
         }

         // The room audit reso_0006 uses the helper's room oid and is skipped when it is null.
         if (null != bookingHelper.getRoomOid()) {
            audit(
               "reso_0006",
               bookingHelper.getOid(),
               bookingHelper.getRoomOid());
         }
         // A second pass over the same in-memory list writes one reso_0009 audit per instructor,
         // using the booking oid each bean holds.
         for (Iterator iter = instructorBookings.iterator(); iter.hasNext();) {
            InstructorBookingBean element = (InstructorBookingBean) iter.next();
            audit(
               "reso_0009",
               element.getBookingOid(),
               element.getInstructorOid());
         }

      } catch (MappingException mappingException) {
         throw new SystemBusinessException(
            LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_DELETION_FAILURE"),
            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid80"),
            mappingException);
      } catch (SQLException sqlException) {
         throw new SystemBusinessException(
            LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_DELETION_FAILURE"),
            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid81"),
            sqlException);
      }
   }

   /**
    * Rebuilds the full helper from storage with findBookingByOID, then loads its offering and runs
    * deleteBooking, so three method checks apply.
    */
   public void deleteBookingByOID(String bookingOID)
      throws MethodCheckException, SystemBusinessException {
      final String METHOD_NAME = "deleteBookingByOID";
      if (_isTraceExitEntryEnabled) {
         _logger.entering(
            LOG_SOURCE_CLASS,
            METHOD_NAME,
            new Object[] { bookingOID });
      }

      getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteBookingByOID");
      // findBookingByOID returns null for an unknown oid, and the helper is used at once below.
      BookingHelper bookingHelper = findBookingByOID(bookingOID);

      deleteBooking(
         mOfferingsModule.findOfferingByOid(bookingHelper.getOfferingOid()),
         bookingHelper);

      if (_isTraceExitEntryEnabled) {
         _logger.exiting(LOG_SOURCE_CLASS, METHOD_NAME);
      }
   }

   /**
    * Deletes every booking of an offering, one by one, through the same full path as a single
    * delete.
    */
   public void deleteBookingByOfferingOid(String offeringOid)
      throws MethodCheckException, SystemBusinessException {
      final String METHOD_NAME = "deleteBookingByOfferingOid";

      if (_isTraceExitEntryEnabled) {
         _logger.entering(
            LOG_SOURCE_CLASS,
            METHOD_NAME,
            new Object[] { offeringOid });
      }

      getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteBookingByOfferingOid");

      try {
         // The booking list is read once; each booking is then rebuilt as a helper and its
         // offering is looked up again per booking.
         List bookings = mBookingMgr.findBookingByOfferingOID(offeringOid);

         for (Iterator iter = bookings.iterator(); iter.hasNext();) {
            BookingBean element = (BookingBean) iter.next();
            BookingHelper bookingHelper = findBookingByOID(element.getOid());
            // Each delete sends its own notices and audits; a failure in one booking stops the
            // loop with the earlier ones already deleted.
            deleteBooking(
               mOfferingsModule.findOfferingByOid(bookingHelper.getOfferingOid()),
               bookingHelper);
         }
      } catch (MappingException mappingException) {
         throw new SystemBusinessException(
            LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_DELETION_FAILURE"),
            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid82"),
            mappingException);
      } catch (SQLException sqlException) {
         throw new SystemBusinessException(
            LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_DELETION_FAILURE"),
            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid83"),
            sqlException);
      }

      if (_isTraceExitEntryEnabled) {
         _logger.exiting(LOG_SOURCE_CLASS, METHOD_NAME);
      }
   }

   /**
    * Flags conflicts on each booking helper of the offering in place, and returns the same
    * offeringHelper object.
    */
   public OfferingHelper flagBookingConflicts(OfferingHelper offeringHelper)
      throws MethodCheckException, SystemBusinessException {
      final String METHOD_NAME = "flagBookingConflicts";

      if (_isTraceExitEntryEnabled) {
         _logger.entering(
            LOG_SOURCE_CLASS,
            METHOD_NAME,
            new Object[] { offeringHelper });
      }

      getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.flagBookingConflicts");

      // The list is read from the offering helper; each element must be a BookingHelper or the
      // cast throws ClassCastException.
      List bookingHelpers = offeringHelper.getBookingHelpers();
      Iterator iter = bookingHelpers.iterator();
      while (iter.hasNext()) {
         BookingHelper element = (BookingHelper) iter.next();
         flagBookingConflicts(element);
      }

      if (_isTraceExitEntryEnabled) {
         _logger.exiting(LOG_SOURCE_CLASS, METHOD_NAME);
      }

      return offeringHelper;
   }

   /**
    * Sets room and instructor conflict flags and warning types on the helper from calendar
    * conflict checks. Nothing is stored.
    */
   protected void flagBookingConflicts(BookingHelper bookingHelper)
      throws MethodCheckException, SystemBusinessException {
      RepeatingCalElementBean calElement = bookingHelper.getRepeatingCalElement();

      // A helper whose element has no start date is left untouched: no end date, no flags, no
      // warnings.
      if (null != calElement.getStartDate()) {
         // generate a missing end date
         if (null == calElement.getEndDate()) {
            // A missing end date is generated and kept on the helper's own element, so the change
            // outlives this call.
            calElement.setEndDate(calElement.generateEndDate());
         }

         if (null != bookingHelper.getRoomOid()) {
            // The probe entry copies the timing, names the room as its schedulable and carries the
            // booking oid as its event reference; it is only passed to findConflicts, never
            // stored.
            RepeatingCalElementBean calElementRoom = new RepeatingCalElementBean();
            AssignDatesInfo(calElement, calElementRoom);

            calElementRoom.setSchedulableRefOid(bookingHelper.getRoomOid());
            calElementRoom.setSchedulableEventRefOid(bookingHelper.getOid());
            boolean hasConflict = mCalendarModule.findConflicts(calElementRoom);
            // if room conflict is true
            if (hasConflict) {
               // A room conflict sets the room warning and the room flag.
               bookingHelper.setWarningType("ROOMUNAVAILABLEWARNING");
               bookingHelper.setHasRoomConflict(true);
            } else {
               // Without a room conflict, the warning is cleared only when it is the room warning,
               // so an instructor warning already set stays.
               if (bookingHelper.getWarningType() != null
                  && bookingHelper.getWarningType().equals(
                     "ROOMUNAVAILABLEWARNING")) {
                  bookingHelper.setWarningType(null);
               }
               bookingHelper.setHasRoomConflict(false);
            }
         }
         // Scan for any instructor conflicts
         int conflicts = 0;
         // Each instructor gets a probe entry and its own conflict flag. conflicts is a running
         // count, so once any instructor conflicts the booking-level flag stays true for the rest
         // of the loop.
         List instructors = bookingHelper.getInstructors();
         for (Iterator iter = instructors.iterator(); iter.hasNext();) {
            InstructorBean element = (InstructorBean) iter.next();

            RepeatingCalElementBean calElementInst = new RepeatingCalElementBean();
            AssignDatesInfo(calElement, calElementInst);

            calElementInst.setSchedulableRefOid(element.getOid());
            calElementInst.setSchedulableEventRefOid(bookingHelper.getOid());
            // Example with instructors [free, busy, free]: after the second the count is 1, and
            // the booking ends with the instructor flag true and the instructor warning set.
            if (mCalendarModule.findConflicts(calElementInst)) {
               element.setHasConflict(true);
               conflicts++;
            } else {
               element.setHasConflict(false);
            }

            // The instructor warning overwrites a room warning set above. With an empty instructor
            // list this block never runs and the booking's instructor flag and warning stay as
            // they were.
            if (conflicts > 0) {
               bookingHelper.setWarningType("INSTRUCTORUNAVAILABLEWARNING");
               bookingHelper.setHasInstructorConflict(true);
            } else {
               if (bookingHelper.getWarningType() != null
                  && bookingHelper.getWarningType().equals(
                     "INSTRUCTORUNAVAILABLEWARNING")) {
                  bookingHelper.setWarningType(null);
               }
               bookingHelper.setHasInstructorConflict(false);
            }
         }
      }
   }

   /**
    * Linear search for the first entry whose schedulable reference oid equals oid. A null oid
    * matches the first entry whose reference is also null; no match returns null.
    */
   private AbstractCalendarEntry findByRefOID(List elements, String oid) {
      Iterator iter = elements.iterator();
      while (iter.hasNext()) {
         AbstractCalendarEntry element = (AbstractCalendarEntry) iter.next();

         if (oid == null) {
            if (element.getSchedulableRefOid() == null) {
               return element;
            }
         } else {
            if (oid.equals(element.getSchedulableRefOid())) {
               return element;
            }
         }
      }
      return null;
   }

   /**
    * Loads the offering by oid and delegates; the checks run in the two-argument form.
    */
   public void updateBooking(BookingHelper bookingHelper)
      throws MethodCheckException, SystemBusinessException {
      updateBooking(
         mOfferingsModule.findOfferingByOid(bookingHelper.getOfferingOid()),
         bookingHelper);
   }


  /**
   * This method updates booking information
   * @param offeringHelper
   *          Offering of the booking
   * @param bookingHelper
   *          Booking with modified information
   */
  public void updateBooking(OfferingHelper offeringHelper,
      BookingHelper bookingHelper) throws MethodCheckException,
      SystemBusinessException
  {
    // The trace guard covers only the entering call.
    if (_isTraceExitEntryEnabled)
      _logger.entering(LOG_SOURCE_CLASS, "updateBooking",
          new Object[] { bookingHelper });

    // The method check runs before the try, so its exception is not wrapped.
    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.updateBooking");
    try
    {
      // Works as a boolean: it turns 1 as soon as the room oid or any of start date, start time,
      // end date or end time is dirty, and stays 1. Only end time dirty, for example, makes it 1
      // at the last step.
      int changed = 0; // 1 when the room or the booking dates/times changed
      BookingBean booking = bookingHelper.getBooking();
      changed = (changed == 1 || booking.isRoomOidDirty()) ? 1 : 0;
      RepeatingCalElementBean repCalElement = bookingHelper
          .getRepeatingCalElement();
      changed =
          (changed == 1 || repCalElement.isStartDateDirty()) ? 1 : 0;
      changed =
          (changed == 1 || repCalElement.isStartTimeDirty()) ? 1 : 0;
      changed = (changed == 1 || repCalElement.isEndDateDirty()) ? 1 : 0;
      changed = (changed == 1 || repCalElement.isEndTimeDirty()) ? 1 : 0;
      // The helper's instructor list is the wanted set after the edit; saveBookingInstructors
      // later removes duplicates from it in place.
      List requirements = bookingHelper.getInstructors();

      // Determine what instructors have been added or removed or are unmodified
      List newRequirementOids = new ArrayList(requirements.size());
      Iterator iterRequirements = requirements.iterator();
      InstructorBean iBean = null;
      while (iterRequirements.hasNext())
      {
        iBean = (InstructorBean) iterRequirements.next();

        // We want all the bean oids but it may contain duplicates
        newRequirementOids.add(iBean.getOid());
      }
      // currently booked instructors
      List oldRequirementOids = bookingHelper.getBooking()
          .getBookedInstructors();
      // The wanted instructor oids are compared with the booking's current InstructorBookingBean
      // list. This runs before saveBookingInstructors changes that list, so added, removed and
      // unmodified reflect the state before this update.
      InstructorChangeUtil instructorsChangeUtil = new InstructorChangeUtil(
          newRequirementOids, oldRequirementOids);
      // The three lists drive the notices at the end: unmodified instructors hear of a reschedule,
      // deleted ones get an unassignment, added ones an assignment.
      Collection unmodifiedInstructorOidList = instructorsChangeUtil
          .getUnmodifiedInstructorOidList();
      Collection addedInstructorOidList = instructorsChangeUtil
          .getAddedInstructorOidList();
      Collection deletedInstructorOidList = instructorsChangeUtil
          .getDeletedInstructorOidList();

      // *************************************************************
      // need to check to make sure the room can be modified
      // throws exception if user does not have access
      // *************************************************************
      if (null != bookingHelper.getBooking().getRoomOid() && !checkAccess(
          "R" + bookingHelper.getBooking().getRoomOid(), 100)
          )
      {
        // This is thrown before the booking requirement, any calendar entry, instructor booking
        // or notification is touched.
        throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
            .getString("err_NLSID_BOOKING_CREATION_FAILURE"),
            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid285"));
      }
      // Persist the booking requirement only when it has no master
      BookingRequirementBean bookRegble = bookingHelper.getBookingRequirement();
      // The existing comment above explains the condition; a requirement with a master oid is left
      // as it is.
      if (null == bookRegble.getMasterOid())
      {
        mBookingRequirementMgr.update(bookRegble);
      }

      // finds all the room and instructor calendar entries for this booking
      List oldCalEntries = mCalendarModule
          .findRoomInstructorCalBySchedulableEventRefOID(bookingHelper
              .getOid());

      // This is the same element object as repCalElement above; its start and end dates are set
      // from its times as createBooking does, and all copies below take them.
      RepeatingCalElementBean repCalElementBean = bookingHelper
          .getRepeatingCalElement();
      // Setting the dates here happens after the dirty flags were read into changed, so these
      // setters do not affect that value.
      repCalElementBean.setStartDate(repCalElementBean.getStartTime());
      repCalElementBean.setEndDate(repCalElementBean.getEndTime());

      // sync the booked instructors and their calendar entries
      saveBookingInstructors(bookingHelper, repCalElementBean, oldCalEntries);

      // ******************************************************
      // remove all repeatingcalelement oids of not selected room
      // ******************************************************

      List replacedRoomOids = bookingHelper.getReplacedRoomOids();

      // Possible to have no overflow
      if (replacedRoomOids.size() > 0)
      {
        // find all calendar elements for this booking
        List repCalElements = mRepeatingCalElementMgr
            .findRepCalElementBySchedulableEventRefOID(bookingHelper
                .getOid());

        // Each calendar element of the booking is compared with every replaced room oid, and a
        // match deletes that element. Null room oids in the list are skipped.
        Iterator elements = repCalElements.iterator();
        RepeatingCalElementBean repCalBean = null;
        while (elements.hasNext())
        {
          repCalBean = (RepeatingCalElementBean) elements.next();

          // The schedulable reference oid is what ties an element to a room, instructor or
          // offering.
          String schedulableOid = repCalBean.getSchedulableRefOid();

          // delete the element if its schedulable matches any
          // of the replaced rooms
          Iterator replacedRooms = replacedRoomOids.iterator();
          String roomOid = null;
          while (replacedRooms.hasNext())
          {
            roomOid = (String) replacedRooms.next();
            // A replaced-room oid that appears twice in the list would lead to a second delete
            // call for the same element.
            if (null != roomOid && roomOid.equals(schedulableOid))
              mRepeatingCalElementMgr.deleteRepCalElementByOID(repCalBean
                  .getOid());
          }
        }
      }

      // ******************************************************
      // room update section
      // ******************************************************

      // ******************************************************
      // if the room already has a calendar entry
      // then update it
      // else
      // create a new one
      // ******************************************************
      AbstractCalendarEntry tmp = null;
      // don't add if no room is selected to book with
      if (null != bookingHelper.getRoomOid())
      {
        // The old entries come from the lookup above. An existing entry for the current room is
        // updated in place; otherwise a new ROOM entry is made. Both paths audit reso_0005.
        tmp = findByRefOID(oldCalEntries, bookingHelper.getRoomOid());
        if (null != tmp) // all ready scheduled
        {
          // update calendar entry
          AssignDatesInfo(repCalElementBean, tmp);
          mCalendarModule.updateCalendarEntry(tmp, true);
          audit("reso_0005", bookingHelper.getOid(), bookingHelper
              .getRoomOid());
        } else
        // new room so make a new calendar entry
        {
          // New room entry: timing copied from the booking's element, typed BOOKING for the event
          // and ROOM for the schedulable.
          RepeatingCalElementBean c = new RepeatingCalElementBean();
          AssignDatesInfo(repCalElementBean, c);
          c.setSchedulableEventType("BOOKING");
          c.setSchedulableEventRefOid(bookingHelper.getOid());
          c.setSchedulableType("ROOM");
          c.setSchedulableRefOid(bookingHelper.getRoomOid());
          mCalendarModule.addCalendarEntry(c, true);
          audit("reso_0005", bookingHelper.getOid(), bookingHelper
              .getRoomOid());
        }
      }
      // ******************************************************
      // end room update section
      // ******************************************************

      // ******************************************************
      // Offering Update Section
      // ******************************************************

      // Find calendar entry for the booking's offering
      tmp = findByRefOID(oldCalEntries, bookingHelper.getOfferingOid());
      // The offering's entry is only updated when found among the old entries; this method never
      // creates one.
      if (null != tmp) // all ready scheduled
      {
        // update calendar entry
        AssignDatesInfo(repCalElementBean, tmp);
        mCalendarModule.updateCalendarEntry(tmp, true);
      }

      // ********************************************************
      // Equipment Request update
      // ********************************************************
      if (bookingHelper.getEquipmentRequest() != null)
      {
        // An attached equipment request is written through updateEquipmentRequest, which runs its
        // own method check and audit.
        EquipmentRequestBean equipBean = bookingHelper.getEquipmentRequest();

        // A request without a booking oid is linked to this booking before it is written.
        if (null == equipBean.getBookingOid())
        {
          equipBean.setBookingOid(bookingHelper.getOid());
        }
        this.updateEquipmentRequest(bookingHelper.getEquipmentRequest());
      }

      // booking information section
      if ((bookingHelper.isRepeatingCalElementDirty() && null != bookingHelper
          .getRoomOid())
          || bookingHelper.getBooking().isDirty())
      {
        // ******************************************************
        // Update ICAL student and instructor
        // ******************************************************
        int idx = booking.getIcalIndex();
        // Runs when the calendar element is dirty and a room is set, or when the booking bean
        // itself is dirty. Each such save raises the iCal index by one; a booking created with 0
        // has 1 after its first save here.
        idx = idx + 1;
        booking.setIcalIndex(idx);

        // The original start comes from the recurrence id set at creation, which is not changed
        // here; the new start is from the helper. Both values feed only the debug log.
        long orgBookingStartDate = booking.getIcalRecurrenceId().getTime();
        long newBookingStartDate = bookingHelper.getStartTime().getTime();
        int newIcalIndex = booking.getIcalIndex();

        Object[] logMessageParms = new Object[] {
            booking.getIcalIdInstructor(), booking.getIcalIdStudent(),
            Long.toString(orgBookingStartDate),
            Long.toString(newBookingStartDate),
            Integer.toString(newIcalIndex) };
        if (_isDebugEnabled)
        {
          _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "updateBooking",
              "info_updated_booking_with_icalInstructor", logMessageParms);
        }
        // The booking row is written only inside this branch, so an update with nothing dirty
        // leaves it untouched.
        mBookingMgr.updateBooking(booking);
        // This reso_0005 audit is written only when the calendar element is not dirty and a room
        // is set.
        if ((!bookingHelper.isRepeatingCalElementDirty())
            && null != bookingHelper.getRoomOid())
        {
          audit("reso_0005", bookingHelper.getOid(), bookingHelper
              .getRoomOid());
        }
      }
      // Read once for the enrollment lookup below.
      String offeringOid = bookingHelper.getOfferingOid();

      // Enrolled users and unmodified instructors are told only when changed is 1. Deleted and
      // added instructors are always notified, whether or not anything else changed.
      if (changed == 1) // send update calendar item notification
      {
        // Notify the users enrolled in the booking's offering
        List enrollments = mEnrollmentModule
            .findEnrollmentsByOfferingOid(offeringOid);
        for (Iterator itr = enrollments.iterator(); itr.hasNext();)
        {
          EnrollmentBean enrollmentBean = (EnrollmentBean) itr.next();
          // Enrollments with isEnrolled false are skipped.
          if (!enrollmentBean.isEnrolled())
          {
            continue;
          }
          String userOid = enrollmentBean.getUserOid();
          User user = mUserModule.getUserByOid(userOid);
          // Rescheduled iCal with code 2; false for enrolled users, true for instructors below.
          mNotificationAgent.sendIcal(bookingHelper,
              2, user, false);

          sendBookingRescheduledNotification(user, offeringHelper,
              bookingHelper);
        }

        // Notify not changed instructors
        for (Iterator itr = unmodifiedInstructorOidList.iterator(); itr
            .hasNext();)
        {
          // Each unmodified instructor is loaded through findInstructorBeanByOID, with its own
          // method check, then gets the reschedule iCal and notice.
          String instructorOid = (String) itr.next();
          InstructorBean instructorBean = findInstructorBeanByOID(instructorOid);
          User user = getUserFromInstructorBean(instructorBean);
          mNotificationAgent.sendIcal(bookingHelper,
              2, user, true);
          sendBookingRescheduledNotification(user, offeringHelper,
              bookingHelper);
        }
      }
      // Notify deleted instructors
      for (Iterator itr = deletedInstructorOidList.iterator(); itr
          .hasNext();)
      {
        // Removed instructors get the iCal with code 3 and the unassignment notice, whatever the
        // value of changed.
        String instructorOid = (String) itr.next();
        InstructorBean instructorBean = findInstructorBeanByOID(instructorOid);
        User user = getUserFromInstructorBean(instructorBean);
        mNotificationAgent.sendIcal(bookingHelper,
            3, user, true);

        sendInstructorBookingNotification(instructorBean, bookingHelper,
            offeringHelper, false);
      }

      // Notify added instructors
      for (Iterator itr = addedInstructorOidList.iterator(); itr.hasNext();)
      {
        // Newly added instructors get the iCal with code 1 and the assignment notice.
        String instructorOid = (String) itr.next();
        InstructorBean instructorBean = findInstructorBeanByOID(instructorOid);
        User user = getUserFromInstructorBean(instructorBean);
        mNotificationAgent.sendIcal(bookingHelper, 1,
            user, true);

        sendInstructorBookingNotification(instructorBean, bookingHelper,
            offeringHelper, true);
      }
    }
    catch (MappingException me)
    {
      // Mapping and SQL failures in the whole update are wrapped with error ids 84 and 85.
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_UPDATE_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid84"), me);
    } catch (SQLException se)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_UPDATE_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid85"), se);
    }
    if (_isTraceExitEntryEnabled)
      _logger.exiting(LOG_SOURCE_CLASS, "updateBooking");
  }

  /**
   * Subroutine of updateBooking which maintains the booking's association to
   * instructors
   */
  private void saveBookingInstructors(BookingHelper bookingHelper,
      RepeatingCalElementBean repeatingCalEntry,
      List scheduledInstrCalEntries) throws MethodCheckException,
      MappingException, SQLException, SystemBusinessException
  {
    // ******************************************************
    // begin instr booking Update
    // ******************************************************

    List instructors = bookingHelper.getInstructors();

    // remove duplicates from the interface list in order to avoid foreign key
    // problems.
    removeDupInstructors(instructors);

    // find oids for interface list
    List intructorOids = new ArrayList(instructors.size());
    // Oids of the wanted instructors, after duplicates were removed from the helper's list above.
    Iterator iter = instructors.iterator();
    InstructorBean iBean = null;
    while (iter.hasNext())
    {
      iBean = (InstructorBean) iter.next();
      intructorOids.add(iBean.getOid());
    }
    // find oids for booking list
    List bookedInstructors = bookingHelper.getBooking()
        .getBookedInstructors();
    // Instructor oids of the current instructor bookings, taken from the booking bean in memory,
    // not from a fresh read.
    List bookedOids = new ArrayList(bookedInstructors.size());
    iter = bookedInstructors.iterator();
    InstructorBookingBean iBookingBean = null;
    while (iter.hasNext()) // get a list of booked instructors
    {
      iBookingBean = (InstructorBookingBean) iter.next();
      bookedOids.add(iBookingBean.getInstructorOid());
    }
    // Collects the bookings created here, for the merge at the end.
    List addedBookings = new ArrayList(intructorOids.size());
    iter = intructorOids.iterator();
    String instrOid = null;
    // A wanted oid with no booking gets a new instructor booking, a new INSTRUCTOR calendar entry
    // and a reso_0007 audit.
    while (iter.hasNext())
    {
      instrOid = (String) iter.next();

      // Find the added booking instructors
      if (bookedOids.contains(instrOid) == false)
      {
        // The new row refers to the helper's booking oid and the wanted instructor oid.
        InstructorBookingBean ibb = new InstructorBookingBean();
        ibb.setInstructorOid(instrOid);
        ibb.setBookingOid(bookingHelper.getOid());
        mInstructorBookingMgr.createInstructorBooking(ibb);
        addedBookings.add(ibb); // store it, for final sync of list
        // The new entry takes its timing from the booking's element, already set up by
        // updateBooking.
        RepeatingCalElementBean c = new RepeatingCalElementBean(); // brand
                                                               // new
                                                               // instructor
                                                               // booking
        AssignDatesInfo(repeatingCalEntry, c);
        c.setSchedulableEventType("BOOKING");
        c.setSchedulableType("INSTRUCTOR");
        c.setSchedulableRefOid(instrOid);
        c.setSchedulableEventRefOid(bookingHelper.getOid());
        mCalendarModule.addCalendarEntry(c, true);
        audit("reso_0007", bookingHelper.getOid(), instrOid);
      } else
      // old booking needs to be updated
      {
        // A wanted instructor who is already booked has their entry updated only when the helper's
        // calendar element is dirty, with a reso_0008 audit; when no old entry is found nothing
        // happens.
        if (bookingHelper.isRepeatingCalElementDirty())
        {
          AbstractCalendarEntry tmp = findByRefOID(
              scheduledInstrCalEntries, instrOid);
          if (null != tmp) // all ready scheduled
          {
            // update calendar entry
            AssignDatesInfo(repeatingCalEntry, tmp);
            mCalendarModule.updateCalendarEntry(tmp, true);
            audit("reso_0008", bookingHelper.getOid(), instrOid);
          }
        }
      }
    }

    // find what instructors have been removed
    // and delete the instructor booking related to those removed and their
    // calendar entries
    List removedBookings = new ArrayList(bookedOids.size());
    // The reverse pass: a current booking whose instructor is no longer wanted is deleted, along
    // with the calendar entry found for that instructor among the old entries, and a reso_0009
    // audit is written.
    iter = bookedInstructors.iterator(); // look through booked instructors
                                       // list
    while (iter.hasNext())
    {
      iBookingBean = (InstructorBookingBean) iter.next();
      // if entry is no longer found mark for deletion
      if (intructorOids.contains(iBookingBean.getInstructorOid()) == false)
      {
        mInstructorBookingMgr
            .deleteInstructorBookingByOID(iBookingBean.getOid());
        removedBookings.add(iBookingBean); // store it for final sync
        // find calendar entry to remove
        AbstractCalendarEntry entryToRemove = findByRefOID(
            scheduledInstrCalEntries, iBookingBean.getInstructorOid());
        // The entry is located by the instructor oid with findByRefOID and removed by its own oid.
        mCalendarModule.removeCalendarEntryByOID(entryToRemove.getOid());
        audit("reso_0009", bookingHelper.getOid(), iBookingBean
            .getInstructorOid());
      }
      // otherwise do nothing
    }

    // ******************************************************
    // sync the list based on removed, added elements and what was already
    // existing
    // ******************************************************
    List refreshedBookings = bookingHelper.getBooking()
        .getBookedInstructors();

    // The refreshed list is the same in-memory list read above, not reloaded. Example: booked [A,
    // B], wanted [B, C], added [C], removed [A-booking]; merging gives [A, B, C], and removing
    // gives [B, C].
    List mergePlz = new ArrayList(refreshedBookings.size());
    mergePlz.addAll(refreshedBookings); // now its dup
    mergePlz.addAll(addedBookings); // put old and new together
    mergePlz.removeAll(removedBookings); // remove removed ones.
    // removeAll works here because the removed beans are the very objects in the booked list. The
    // result replaces the booking's list.
    bookingHelper.getBooking().setBookedInstructors(mergePlz);

    // ******************************************************
    // end instr booking update
    // ******************************************************
  }

  /**
   * Retrieves the meta data title given tree node's OID
   * 
   * @param treeNodeOid
   *          the tree node's oid
   * @return a string containing the metadata title
   */
  public String findMetaDataTextTitleByTreeNodeOid(String treeNodeOid)
      throws SystemBusinessException
  {
    // No method check runs here; trace entry logs the tree node oid.
    if (_isTraceExitEntryEnabled)
    {
      _logger.entering(LOG_SOURCE_CLASS,
          "findMetaDataTextTitleByTreeNodeOid", new Object[] { treeNodeOid });
    }

    // The title is chosen by the thread user's language preference.
    User user = mUserModule.getThreadContext();

    String metaDataTitle = null;
    try
    {
      // Mapping and SQL failures are wrapped with the booking-lookup message and error ids 86 and
      // 87.
      metaDataTitle = mMetaDataMgr.findMetaDataTextTitleByTreeNodeOid(
          treeNodeOid, user.getLanguagePreference());
    } catch (MappingException me)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid86"), me);
    } catch (SQLException se)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid87"), se);
    }
    if (_isTraceExitEntryEnabled)
      _logger.exiting(LOG_SOURCE_CLASS, "findMetaDataTextTitleByTreeNodeOid");
    return metaDataTitle;
  }

  /**
   * This method looks up booking information its lookup key as oid
   * 
   * @param oid
   *          booking oid
   */
  public BookingHelper findBookingByOID(String oid)
      throws MethodCheckException, SystemBusinessException
  {
    // The trace guard covers only the entering call.
    if (_isTraceExitEntryEnabled)
      _logger.entering(LOG_SOURCE_CLASS, "findBookingByOID",
          new Object[] { oid });

    // The method check runs before the try.
    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findBookingByOID");
    try
    {
      // First look up booking
      BookingBean booking = mBookingMgr.findBookingByOID(oid);

      // Unknown booking oid returns null, with no exit trace.
      if (booking == null)
      {
        return null;
      }

      // The helper is built up step by step: booking, instructors, calendar entry, equipment
      // request, room and location, requirement.
      BookingHelper bookingHelper = new BookingHelper();

      // then store and convert booking instructors
      bookingHelper.setBooking(booking);
      // Each instructor booking is turned into an InstructorBean through findInstructorBeanByOID,
      // which runs a method check per instructor. A null result is added as null.
      List bookedInstructors = booking.getBookedInstructors();

      List instructors = new ArrayList(bookedInstructors.size());
      Iterator iter = bookedInstructors.iterator();
      InstructorBookingBean iBookingBean = null;
      InstructorBean iBean = null;
      while (iter.hasNext()) // get a list of booked instructors
      {
        iBookingBean = (InstructorBookingBean) iter.next();
        iBean = findInstructorBeanByOID(iBookingBean.getInstructorOid());
        instructors.add(iBean);
      }
      bookingHelper.setInstructors(instructors);

      // then look up calendar entry
      AbstractCalendarEntry calendarEntry = mCalendarModule
          .findCalendarEntryByBookingOID(booking.getOid());
      // With no calendar entry the helper gets an empty RepeatingCalElementBean, so its
      // getRepeatingCalElement is never null. A found entry that is not repeating makes the cast
      // throw ClassCastException.
      if (null == calendarEntry)
        bookingHelper.setRepeatingCalElement(new RepeatingCalElementBean());
      else
        bookingHelper
            .setRepeatingCalElement((RepeatingCalElementBean) calendarEntry);

      // then look up equipment request for this booking
      bookingHelper.setEquipmentRequest(mEquipmentRequestMgr
          .findEquipmentRequestByBookingOID(booking.getOid()));

      // look up location and room info
      RoomBean room = mRoomMgr.findRoomByOID(booking.getRoomOid());
      // The room is read straight from RoomMgr, with no ACL check and no contact overlay, unlike
      // findRoomByOID here. Without a room, the helper's room and location stay unset.
      if (null != room)
      {
        bookingHelper.setRoom(room);
        // The location is read directly from LocationMgr and may be null.
        bookingHelper.setLocation(mLocationMgr.findLocationByOID(room
            .getLocationOid())); // possibly null
      }

      // Retrieve booking requirement
      BookingRequirementBean bookingRequirement = mBookingRequirementMgr
          .findByOid(booking.getBookingRequirementOid());
      // The requirement is read by the booking's requirement oid; its instructor count is read
      // right after.
      bookingHelper.setBookingRequirement(bookingRequirement);

      // What was the inital instructor count requirement?
      int instructorCountRequirement = bookingRequirement
          .getInstructorCount();
      // The count is stored on the helper as its own value, separate from the requirement bean.
      bookingHelper.setInitialReqInstructorCount(instructorCountRequirement);

      if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "findBookingByOID");
      return bookingHelper;
    } catch (MappingException me)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid65"), me);
    } catch (SQLException se)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid66"), se);
    }
  }

  /**
   * Method Find Bookings via offering oid
   * 
   * @param offeringOid
   *          offering oid
   */
  public List findBookingByOfferingOID(String offeringOid)
      throws MethodCheckException, SystemBusinessException
  {
    // The trace guard covers only the entering call.
    if (_isTraceExitEntryEnabled)
      _logger.entering(LOG_SOURCE_CLASS, "findBookingByOfferingOID",
          new Object[] { offeringOid });

    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findBookingByOfferingOID");
    try
    {
      List bookingHelpers = new ArrayList();

      // The booking list is read once; each booking is then rebuilt through findBookingByOID, with
      // its own method check and lookups.
      List bookings = mBookingMgr.findBookingByOfferingOID(offeringOid);
      Iterator iter = bookings.iterator();
      BookingBean booking = null;
      while (iter.hasNext())
      {
        booking = (BookingBean) iter.next();
        // Uses this. to call the public lookup; a null from it would be added as is.
        bookingHelpers.add(this.findBookingByOID(booking.getOid()));
      }

      if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "findBookingByOfferingOID");
      return bookingHelpers;
    } catch (MappingException me)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid88"), me);
    } catch (SQLException se)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE
          .getString("err_NLSID_BOOKING_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE
          .getString("err_general_exceptionid89"), se);
    }
  }

  /**
   * Creates an equipment request
   * 
   * @param equipBean
   *          equipment request object
   */
  public void createEquipmentRequest(EquipmentRequestBean equipBean)
      throws MethodCheckException, SystemBusinessException
  {
    if (_isTraceExitEntryEnabled)
      _logger.entering(LOG_SOURCE_CLASS, "createEquipmentRequest",
          new Object[] { equipBean });

    // The method check runs before the try.
    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.createEquipmentRequest");
    try
    {
      // Stores the request as given; no booking or room check is made here.
      mEquipmentRequestMgr.createEquipmentRequest(equipBean);
    } catch (MappingException me)
    {
      throw new SystemBusinessException(
          LOG_RESOURCE_BUNDLE
              .getString("err_NLSID_EQUIPMENTREQUEST_CREATION_FAILURE"),
          LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid90"), me);
    } catch (SQLException se)
    {
      throw new SystemBusinessException(
          LOG_RESOURCE_BUNDLE
              .getString("err_NLSID_EQUIPMENTREQUEST_CREATION_FAILURE"),
          LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid91"), se);
    }
    if (_isTraceExitEntryEnabled)
      _logger.exiting(LOG_SOURCE_CLASS, "createEquipmentRequest");

    // Audited as reso_0001 with an "equipmentRequest:" prefix, after the exit trace.
    audit("reso_0001", "equipmentRequest:" + equipBean.getOid());
  }


	/**
	 * Sends a room-setup e-mail for an equipment request. No method check runs, and
	 * MappingException, SQLException and EmailEngineException pass through unwrapped.
	 */
	public void sendEquipmentRequestNotification(EquipmentRequestBean equipmentRequest, BookingHelper bookingHelper, String precomputedLocation)
		throws MappingException, SQLException, EmailEngineException, SystemBusinessException, MethodCheckException {

		// Nothing is sent and nothing is thrown when the helper has no room or no calendar
		// element.
		if(bookingHelper.getRoom() == null || bookingHelper.getRepeatingCalElement() == null ) {
			return;
		}
		RoomBean mTargetRoom = bookingHelper.getRoom();
		RepeatingCalElementBean mRepeatingCal = bookingHelper.getRepeatingCalElement();

		// The precomputed location text is used only when the helper holds no location bean.
		String location = precomputedLocation;
		if(bookingHelper.getLocation() != null){
			LocationBean mLocation = bookingHelper.getLocation();
			// Joins name, city, state, country and zip code with single spaces, writing "" for any
			// null except the name. Example: name N, city C, state null, country K, zip null gives
			// "N C  K ".
			location = mLocation.getName() + " "
					   + (mLocation.getCity() == null ? "" : mLocation.getCity()) + " "
					   + (mLocation.getState() == null ? "" : mLocation.getState()) + " "
					   + (mLocation.getCountry() == null ? "" : mLocation.getCountry()) + " "
					   + (mLocation.getZipcode() == null ? "" : mLocation.getZipcode());
		}
		// A null precomputed location with no location bean becomes "" so the template always gets
		// a string.
		if(location == null){
			location = "";
		}

		//Wrap Start Date and End Date as template arguments
		TemplateArgument argStartDate = new TemplateArgument(mRepeatingCal.getStartDate(), "roomStartDate", 1);
		TemplateArgument argEndDate = new TemplateArgument(mRepeatingCal.getEndDate(), "roomEndDate", 1);

		Hashtable arguments = new Hashtable();
		arguments.put("roomName", mTargetRoom.getName());
		arguments.put("roomLocation", location);
		arguments.put("roomStartDate", argStartDate);
		arguments.put("roomEndDate", argEndDate);
		// The requestor's comment is put under roomSetupInstructions; a null comment makes
		// Hashtable.put throw NullPointerException, as would a null room name or null dates.
		arguments.put("roomSetupInstructions", equipmentRequest.getRequestorComment());

		String notificationName = "notificationResourcesRoomSetup";
		// The sender is the current thread user, not the notification agent's from-user used by
		// the other senders here.
		User mAdminUser = mUserModule.getThreadContext();
		String userOid = mTargetRoom.getContactUserOid();
		User mEmailUser = null;
		// A room with a user contact sends to that user. Otherwise a new, unsaved User is built
		// from the room's free-text contact name and e-mail, with plain text and the default
		// locale and language.
		if(userOid != null && userOid.length() != 0){
			mEmailUser = mUserModule.getUserByOid_unchecked(userOid);
		}
		else{
			mEmailUser = new User();
			mEmailUser.setEmailAddress(mTargetRoom.getContactEmail());
			mEmailUser.setPreferredMessageType("text/plain");
			mEmailUser.setCommonName(mTargetRoom.getContactName());
			mEmailUser.setLocalePreference(LocaleUtil.getDefaultLocaleString());
			mEmailUser.setLanguagePreference(LocaleUtil.getDefaultLanguageString());
		}

		// Sent as MSGTYPE_ROOM_SETUP with the template name set above.
		mNotificationAgent.notifyUser( NotificationAgent.MSGTYPE_ROOM_SETUP, mEmailUser,
				notificationName, arguments, mAdminUser );
	}

    /**
     * Deletes a request by oid with the method check first and a reso_0002 audit last.
     */
    public void deleteEquipmentRequestByOID(String oid) throws MethodCheckException, SystemBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "deleteEquipmentRequestByOID", new Object[] { oid } );
        }

        // The check name is the fully qualified method name, as for every method check in this
        // class.
        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteEquipmentRequestByOID";

        getMethodChecker().doCheck( sourceMethod );

        try {
            // Removed through the manager by oid; no booking state is checked first.
            mEquipmentRequestMgr.deleteEquipmentRequestByOID( oid );
        } catch ( MappingException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_EQUIPMENTREQUEST_DELETION_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid92" ),
                                               e );
        } catch ( SQLException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_EQUIPMENTREQUEST_DELETION_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid93" ),
                                               e );
        }

        if ( _isTraceExitEntryEnabled ) {
            _logger.exiting( LOG_SOURCE_CLASS, "deleteEquipmentRequestByOID" );
        }

        // The empty-string concatenation yields "equipmentRequest:" plus the oid, the same form as
        // createEquipmentRequest.
        audit( "reso_0002", "" + "equipmentRequest" + ":" + oid );

    }

    /**
     * Writes the request through the manager; updateBooking calls this for its attached request.
     */
    public void updateEquipmentRequest(EquipmentRequestBean er) throws MethodCheckException, SystemBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "updateEquipmentRequest", new Object[] { er } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.updateEquipmentRequest";

        getMethodChecker().doCheck( sourceMethod );

        try {
            // Mapping and SQL failures are wrapped with the equipment-update message and error ids
            // 94 and 95.
            mEquipmentRequestMgr.updateEquipmentRequest( er );
        } catch ( MappingException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_EQUIPMENTREQUEST_UPDATE_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid94" ),
                                               e );
        } catch ( SQLException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_EQUIPMENTREQUEST_UPDATE_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid95" ),
                                               e );
        }

        if ( _isTraceExitEntryEnabled ) {
            _logger.exiting( LOG_SOURCE_CLASS, "updateEquipmentRequest" );
        }

        // Audited as reso_0003 with "equipmentRequest:" plus the bean's oid.
        audit( "reso_0003", "" + "equipmentRequest" + ":" + er.getOid() );

    }

    /**
     * Method check, then a direct manager read; the exit trace is logged only on success.
     */
    public EquipmentRequestBean findEquipmentRequestByBookingOID(String bookingOid) throws MethodCheckException, SystemBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "findEquipmentRequestByBookingOID", new Object[] { bookingOid } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.findEquipmentRequestByBookingOID";

        getMethodChecker().doCheck( sourceMethod );

        EquipmentRequestBean mEquipmentRequest = null;

        try {
            // The request found for the booking, or whatever the manager returns when there is
            // none.
            mEquipmentRequest = mEquipmentRequestMgr.findEquipmentRequestByBookingOID( bookingOid );
            if ( _isTraceExitEntryEnabled ) {
                _logger.exiting( LOG_SOURCE_CLASS, "findEquipmentRequestByBookingOID" );
            }
            return mEquipmentRequest;
        } catch ( MappingException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_EQUIPMENTREQUEST_LOOKUP_FAILURE"),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid96" ),
                                               e );
        } catch ( SQLException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_EQUIPMENTREQUEST_LOOKUP_FAILURE"),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid97" ),
                                               e );
        }

    }

    /**
     * Creates a zone; name uniqueness is not checked here but left to the store, whose
     * DuplicateKeyException is caught below.
     */
    public void createZone(ZoneBean zone) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "createZone", new Object[] { zone } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.createZone";

        getMethodChecker().doCheck( sourceMethod );

        try {
            // Stores the zone as given through ZoneMgr.
            mZoneMgr.createZone( zone );
        } catch ( DuplicateKeyException e ) {
            // A duplicate key becomes an ApplicationBusinessException with the duplicate-zone
            // message; the original exception is not attached.
            throw new ApplicationBusinessException(
                LOG_RESOURCE_BUNDLE.getString( "err_NLSID_DUPLICATE_ZONE_NAME"),
                LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid286" ));
        } catch ( MappingException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_ZONE_CREATION_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid98" ),
                                               e );
        } catch ( SQLException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_ZONE_CREATION_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid99" ),
                                               e );
        }

        if ( _isTraceExitEntryEnabled ) {
            _logger.exiting( LOG_SOURCE_CLASS, "createZone" );
        }

        // Audited as reso_0001 with a "zone:" prefix.
        audit( "reso_0001", "" + "zone" + ":" + zone.getOid() );

    }

    /**
     * Deletes a zone by oid. No check for instructors linked to the zone is made here, unlike
     * deleteVendorByOID with vendors.
     */
    public void deleteZoneByOID(String zoneOid) throws MethodCheckException, SystemBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "deleteZoneByOID", new Object[] { zoneOid } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteZoneByOID";

        getMethodChecker().doCheck( sourceMethod );

        try {
            // The delete goes straight to ZoneMgr; mapping and SQL failures are wrapped with ids
            // 100 and 101.
            mZoneMgr.deleteZoneByOID( zoneOid );
        } catch ( MappingException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_ZONE_DELETION_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid100" ),
                                               e );
        } catch ( SQLException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_ZONE_DELETION_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid101" ),
                                               e );
        }

        if ( _isTraceExitEntryEnabled ) {
            _logger.exiting( LOG_SOURCE_CLASS, "deleteZoneByOID" );
        }

        audit( "reso_0002", "" + "zone" + ":" + zoneOid );

    }

    /**
     * Same shape as createZone: a duplicate key on the new name becomes an
     * ApplicationBusinessException.
     */
    public void updateZone(ZoneBean zone) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "updateZone", new Object[] { zone } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.updateZone";

        getMethodChecker().doCheck( sourceMethod );

        try {
            // Writes the bean through ZoneMgr.updateZone.
            mZoneMgr.updateZone( zone );
        } catch ( DuplicateKeyException e ) {
            throw new ApplicationBusinessException(
                LOG_RESOURCE_BUNDLE.getString( "err_NLSID_DUPLICATE_ZONE_NAME"),
                LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid287" ));
        } catch ( MappingException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_ZONE_UPDATE_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid102" ),
                                               e );
        } catch ( SQLException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_ZONE_UPDATE_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid103" ),
                                               e );
        }

        if ( _isTraceExitEntryEnabled ) {
            _logger.exiting( LOG_SOURCE_CLASS, "updateZone" );
        }

        audit( "reso_0003", "" + "zone" + ":" + zone.getOid() );

    }

    /**
     * Method check, then the full zone list from the manager.
     */
    public List findAllZones() throws MethodCheckException, SystemBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "findAllZones" );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.findAllZones";

        getMethodChecker().doCheck( sourceMethod );

        List mZones = null;

        try {
            // The manager's list is returned as is; the exit trace is logged inside the try.
            mZones = mZoneMgr.findAllZones();
            if ( _isTraceExitEntryEnabled ) {
                _logger.exiting( LOG_SOURCE_CLASS, "findAllZones" );
            }
            return mZones;
        } catch ( MappingException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_ZONE_LOOKUP_FAILURE"),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid104" ),
                                               e );
        } catch ( SQLException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_ZONE_LOOKUP_FAILURE"),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid105" ),
                                               e );
        }

    }

    /**
     * Creates a skill; uniqueness is left to the store, as for zones.
     */
    public void createSkill(SkillBean skill) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "createSkill", new Object[] { skill } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.createSkill";

        getMethodChecker().doCheck( sourceMethod );

        try {
            // A DuplicateKeyException from here becomes the duplicate-skill
            // ApplicationBusinessException, without a cause.
            mSkillMgr.createSkill( skill );
        } catch ( DuplicateKeyException e ) {
            throw new ApplicationBusinessException(
                LOG_RESOURCE_BUNDLE.getString( "err_NLSID_DUPLICATE_SKILL_NAME"),
                LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid288" ));
        } catch ( MappingException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_SKILL_CREATION_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid106" ),
                                               e );
        } catch ( SQLException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_SKILL_CREATION_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid107" ),
                                               e );
        }

        if ( _isTraceExitEntryEnabled ) {
            _logger.exiting( LOG_SOURCE_CLASS, "createSkill" );
        }

        audit( "reso_0001", "" + "skill" + ":" + skill.getOid() );

    }

    /**
     * Deletes a skill by oid with no check for instructors linked to it.
     */
    public void deleteSkillByOID(String skillOid) throws MethodCheckException, SystemBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "deleteSkillByOID", new Object[] { skillOid } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteSkillByOID";

        getMethodChecker().doCheck( sourceMethod );

        try {
            // Failures are wrapped with the skill-deletion message and ids 108 and 109.
            mSkillMgr.deleteSkillByOID( skillOid );
        } catch ( MappingException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_SKILL_DELETION_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid108" ),
                                               e );
        } catch ( SQLException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_SKILL_DELETION_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid109" ),
                                               e );
        }

        if ( _isTraceExitEntryEnabled ) {
            _logger.exiting( LOG_SOURCE_CLASS, "deleteSkillByOID" );
        }

        audit( "reso_0002", "" + "skill" + ":" + skillOid );

    }

    /**
     * Updates a skill; a duplicate key is reported as the duplicate-skill error.
     */
    public void updateSkill(SkillBean skill) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "updateSkill", new Object[] { skill } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.updateSkill";

        getMethodChecker().doCheck( sourceMethod );

        try {
            // Writes the bean through SkillMgr.updateSkill.
            mSkillMgr.updateSkill( skill );
        } catch ( DuplicateKeyException e ) {
            throw new ApplicationBusinessException(
                LOG_RESOURCE_BUNDLE.getString( "err_NLSID_DUPLICATE_SKILL_NAME"),
                LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid289" ));
        } catch ( MappingException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_SKILL_UPDATE_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid110" ),
                                               e );
        } catch ( SQLException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_SKILL_UPDATE_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid111" ),
                                               e );
        }

        if ( _isTraceExitEntryEnabled ) {
            _logger.exiting( LOG_SOURCE_CLASS, "updateSkill" );
        }

        audit( "reso_0003", "" + "skill" + ":" + skill.getOid() );

    }

    /**
     * Method check, then all skills from the manager.
     */
    public List findAllSkills() throws MethodCheckException, SystemBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "findAllSkills" );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.findAllSkills";

        getMethodChecker().doCheck( sourceMethod );

        List mSkills = null;

		try {
            // The list is returned unchanged after the exit trace.
            mSkills = mSkillMgr.findAllSkills();
            if ( _isTraceExitEntryEnabled ) {
                _logger.exiting( LOG_SOURCE_CLASS, "findAllSkills" );
            }
            return mSkills;
        } catch ( MappingException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_SKILL_LOOKUP_FAILURE"),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid112" ),
                                               e );
        } catch ( SQLException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_SKILL_LOOKUP_FAILURE"),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid113" ),
                                               e );
        }

    }

    /**
     * Creates an instructor group; uniqueness is enforced by the store's DuplicateKeyException.
     */
    public void createInstructorGroup(InstructorGroupBean instructorGroup)
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "createInstructorGroup", new Object[] { instructorGroup } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.createInstructorGroup";

        getMethodChecker().doCheck( sourceMethod );

        try {
            // Stores the group as given.
            mInstructorGroupMgr.createInstructorGroup( instructorGroup );
        } catch ( DuplicateKeyException e ) {
            throw new ApplicationBusinessException(
                    LOG_RESOURCE_BUNDLE.getString( "err_NLSID_DUPLICATE_INSTRUCTOR_GROUP_NAME" ),
                    LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid290" ));
        } catch ( MappingException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_INSTRUCTOR_GROUP_CREATION_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid114" ),
                                               e );
        } catch ( SQLException e ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_INSTRUCTOR_GROUP_CREATION_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid115" ),
                                               e );
        }

        if ( _isTraceExitEntryEnabled ) {
            _logger.exiting( LOG_SOURCE_CLASS, "createInstructorGroup" );
        }

        audit( "reso_0001", "" + "instructor group" + ":" + instructorGroup.getOid() );

    }

    
    /*
     * this method is used for deleting Instructor Group
     * using Instructor Group OID as input paramter
     */
	public void deleteInstructorGroupByOID(String instructorGroupOID)
		throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		// Deletes a group by oid; no check for instructors in the group is made here.
		if ( _isTraceExitEntryEnabled )
		{
			_logger.entering (LOG_SOURCE_CLASS, "deleteInstructorGroupByOID", new Object [] { instructorGroupOID });
		}

		getMethodChecker().doCheck ("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteInstructorGroupByOID");
		try
		{
			// Removed straight through the group manager.
			mInstructorGroupMgr.deleteInstructorGroupByOID (instructorGroupOID);
		}
		catch (MappingException mExp)
		{
			throw new SystemBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_GROUP_DELETION_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid116"), mExp);
		}
		catch (SQLException sqlExp)
		{
			throw new SystemBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_GROUP_DELETION_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid117"), sqlExp);
		}

		if ( _isTraceExitEntryEnabled )
		{
			// Uses the class name written out, which is the same string as LOG_SOURCE_CLASS.
			_logger.exiting ("com.ibm.workplace.elearn.module.ResourceModuleImpl", "deleteInstructorGroupByOID");
		}
		audit("reso_0002","instructor group:" + instructorGroupOID); 
	}
	
    /*
     * this method is used for updating Instructor Group
     * using InstructorGroupBean as input paramter
     */
	public void updateInstructorGroup(InstructorGroupBean instructorGroupBean)
		throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		// Updates a group; a duplicate key on its name becomes an ApplicationBusinessException.
		if ( _isTraceExitEntryEnabled )
		{
			_logger.entering (LOG_SOURCE_CLASS, "updateInstructorGroup", new Object [] { instructorGroupBean });
		}

		getMethodChecker().doCheck ("com.ibm.workplace.elearn.module.ResourceModuleImpl.updateInstructorGroup");
		try
		{
			// Writes the bean through the group manager.
			mInstructorGroupMgr.updateInstructorGroup (instructorGroupBean);
		}
		catch (DuplicateKeyException dkvExp) 
		{
			throw new ApplicationBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_DUPLICATE_INSTRUCTOR_GROUP_NAME"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid291"));
	  	}        
		catch (MappingException mExp)
		{
			throw new SystemBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_GROUP_UPDATE_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid118"), mExp);
		}
		catch (SQLException sqlExp)
		{
			throw new SystemBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_GROUP_UPDATE_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid119"), sqlExp);
		}

		if ( _isTraceExitEntryEnabled )
		{
			_logger.exiting (LOG_SOURCE_CLASS, "updateInstructorGroup");
		}
		audit("reso_0003","instructor group:" + instructorGroupBean.getOid());
	}

    /*
     * this method is used for finding all the instructor groups 
     */
	public List findAllInstructorGroups()
		throws MethodCheckException, SystemBusinessException
	{
		// Method check, then all groups from the manager.
		if ( _isTraceExitEntryEnabled )
		{
			_logger.entering (LOG_SOURCE_CLASS, "findAllInstructorGroups");
		}

		getMethodChecker().doCheck ("com.ibm.workplace.elearn.module.ResourceModuleImpl.findAllInstructorGroups");
		try
		{
			// The manager's list is returned as is after the exit trace.
			List instructorGroups = mInstructorGroupMgr.findAllInstructorGroups ();

			if ( _isTraceExitEntryEnabled )
			{
				_logger.exiting (LOG_SOURCE_CLASS, "findAllInstructorGroups");
			}

			return instructorGroups;
		}
		catch (MappingException mExp)
		{
			throw new SystemBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_GROUP_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid120"), mExp);
		}
		catch (SQLException sqlExp)
		{
			throw new SystemBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_GROUP_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid121"), sqlExp);
		}
	}

    /*
     * this method is used for creating new vendor
     */
	public void createVendor(VendorBean vendorBean)
    		throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
	    // Creates a vendor; duplicate names surface as DuplicateKeyException from the store.
	    if (_isTraceExitEntryEnabled) 
	    {
			_logger.entering(LOG_SOURCE_CLASS, "createVendor", new Object[] { vendorBean });
		}
	
	    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.createVendor");
	    try 
	    {
			// Stores the vendor as given.
			mVendorMgr.createVendor(vendorBean);
	    } 
    	catch (DuplicateKeyException dkvExp) 
    	{
			throw new ApplicationBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_DUPLICATE_VENDOR_NAME"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid292"));
	  	}        
		catch (MappingException mExp) 
	    {
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_VENDOR_CREATION_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid122"), mExp);
	    } 
	    catch (SQLException sqlExp) 
	    {
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_VENDOR_CREATION_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid123"), sqlExp);
	    }
	    
	    if ( _isTraceExitEntryEnabled )
	    {
	    	_logger.exiting (LOG_SOURCE_CLASS, "createVendor");
	    }
	    audit("reso_0001","vendor:" + vendorBean.getOid());
	}

    /*
     * this method is used for deleting vendor
     * using vendor OID as input paramter
     */
	public void deleteVendorByOID(String oid)
    	throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
	    // Refuses to delete a vendor that still has instructors.
	    if (_isTraceExitEntryEnabled) 
	    {
		    _logger.entering(LOG_SOURCE_CLASS, "deleteVendorByOID", new Object[] { oid });
		}
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteVendorByOID");
		
		try 
		{
			// The flag and the throw below could be one test; any instructor oid returned for the
			// vendor blocks deletion.
			boolean existDepInstructor = false;
			// Looks up every instructor oid linked to this vendor.
			ValueList lstInstructor = mInstructorMgr.findInstructorOidsByVendorOid (oid); 
			if (lstInstructor.size() > 0)
			{
		    	existDepInstructor = true;
			}
			
			if (existDepInstructor) 
			{
				throw new ApplicationBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_VENDOR_CONTAINS_INSTRUCTOR"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid293"));
		    }
		    // Only reached when no instructor refers to the vendor.
		    mVendorMgr.deleteVendorByOID(oid);
		} 
		catch (MappingException mExp) 
		{
	    	throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_VENDOR_DELETION_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid124"), mExp);
		} 
		catch (SQLException sqlExp) 
		{
	    	throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_VENDOR_DELETION_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid125"), sqlExp);
		}
		if ( _isTraceExitEntryEnabled )
		{
			_logger.exiting (LOG_SOURCE_CLASS, "deleteVendorByOID");
		}
		audit("reso_0002","vendor:" + oid);
	}
	
    /*
     * this method is used for updating vendor
     * using vendorBean as input paramter
     */
	public void updateVendor(VendorBean vendorBean)
    	throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
	    // Updates a vendor; a duplicate key on its name becomes an ApplicationBusinessException.
	    if (_isTraceExitEntryEnabled) 
	    {
			_logger.entering(LOG_SOURCE_CLASS, "updateVendor", new Object[] { vendorBean });
	    }
	    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.updateVendor");    
	    
	    try 
	    {
			// Writes the bean through the vendor manager.
			mVendorMgr.updateVendor(vendorBean);
	    } 
    	catch (DuplicateKeyException dkvExp) 
    	{
			throw new ApplicationBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_DUPLICATE_VENDOR_NAME"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid294"));
	  	}        
		catch (MappingException mExp) 
	    {
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_VENDOR_UPDATE_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid126"), mExp);
	    } 
	    catch (SQLException sqlExp) 
	    {
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_VENDOR_UPDATE_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid127"), sqlExp);
		}
		
	    if ( _isTraceExitEntryEnabled )
	    {
	    	_logger.exiting (LOG_SOURCE_CLASS, "updateVendor");
	    }
	    audit("reso_0003","vendor:" + vendorBean.getOid());
	}

    /*
     * this method is used for finding vendor
     * using vendor OID as input paramter
     */
	public VendorBean findVendorByOID(String vendorOID)
		throws MethodCheckException, SystemBusinessException
	{
		// Method check, then a direct read by oid.
		if ( _isTraceExitEntryEnabled )
		{
			_logger.entering (LOG_SOURCE_CLASS, "findVendorByOID", new Object [] { vendorOID });
		}

		getMethodChecker().doCheck ("com.ibm.workplace.elearn.module.ResourceModuleImpl.findVendorByOID");
		try 
		{
			// The vendor or whatever the manager returns for an unknown oid.
			VendorBean vBean = mVendorMgr.findVendorByOID (vendorOID);

			if ( _isTraceExitEntryEnabled )
			{
				_logger.exiting (LOG_SOURCE_CLASS, "findVendorByOID");
			}

			return vBean;
		}
		catch (MappingException mExp)
		{
			// Failures here are reported with the location-lookup message and ids 128 and 129.
			throw new SystemBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid128"), mExp);
		}
		catch (SQLException sqlExp)
		{
			throw new SystemBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid129"), sqlExp);
		}
	}

    /*
     * this method is used for finding all the vendors
     */
	public List findAllVendors()throws MethodCheckException, SystemBusinessException 
	{
	    // Method check, then all vendors from the manager.
	    List vendorsList = null;
	    if (_isTraceExitEntryEnabled) 
	    {
			_logger.entering(LOG_SOURCE_CLASS, "findAllVendors");
	    }
	
	    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findAllVendors");
	    try 
	    {
			// The list is returned after the exit trace.
			vendorsList = mVendorMgr.findAllVendors();	
	    } 
	    catch (MappingException mExp) 
	    {
	    	throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_VENDOR_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid130"), mExp);
	    } 
	    catch (SQLException sqlExp) 
	    {
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_VENDOR_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid131"), sqlExp);
	    }
       
	    if ( _isTraceExitEntryEnabled )
	    {
	    	_logger.exiting (LOG_SOURCE_CLASS, "findAllVendors");
	    }
	    
	    return vendorsList;
	}

    /*
     * this method is used for finding vendors 
     * matching the criteria
     */
    public PageIterator findVendorsByCriteria(String name, String description, String contactInfo, 
    	String location, String zipCode, Locale locale)
		throws MethodCheckException, SystemBusinessException
	{
		// Trace entry logs all five criteria and the locale.
		if (_isTraceExitEntryEnabled) 
		{
			_logger.entering(LOG_SOURCE_CLASS, "findVendorsByCriteria", 
				new Object[] { name, description, contactInfo, location, zipCode, locale });
		}
	
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findVendorsByCriteria");
		try 
		{
			// All five text criteria go through SearchUtil.filterUserInput before the query.
			PageIterator vendors = mVendorMgr.findVendorsByCriteria(
	 			SearchUtil.filterUserInput(name), 
  				SearchUtil.filterUserInput(description), 
  				SearchUtil.filterUserInput(contactInfo), 
  				SearchUtil.filterUserInput(location), 
  				SearchUtil.filterUserInput(zipCode), 
  				locale); 			
		
			if ( _isTraceExitEntryEnabled )
			{
				_logger.exiting (LOG_SOURCE_CLASS, "findVendorsByCriteria");
			}
			return vendors;
		}
		catch (MappingException mExp)
		{
			// Only MappingException is caught here; the error id 129 is also used by
			// findVendorByOID.
			throw new SystemBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_VENDOR_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid129"), mExp);
		
		}	
    }
   
    /*
     * this method is used for creating instructor
     * using InstructorHelper as input paramter
     */
	public void createInstructor(InstructorHelper instructorHelper)
		throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		// Creates an instructor and its skill and zone links, checking first that its user oid is
		// not already bound to another instructor.
		if ( _isTraceExitEntryEnabled )
		{
			_logger.entering (LOG_SOURCE_CLASS, "createInstructor", new Object [] { instructorHelper });
		}

		getMethodChecker().doCheck ("com.ibm.workplace.elearn.module.ResourceModuleImpl.createInstructor");
		try
		{
			// The helper's instructor bean is changed in place by the normalization below.
			InstructorBean instructor = instructorHelper.getInstructor();
			
			// An empty user oid becomes null. A real user oid already bound to any instructor, one
			// or more found, throws ApplicationBusinessException before anything is stored.
			if ((instructor.getUserOid() == null) || (instructor.getUserOid().equals(""))) {
				instructor.setUserOid(null);
			} else {
				Collection cEInstructors = 
					mInstructorMgr.findInstructorsByUserOid(instructor.getUserOid() ); 
				if (cEInstructors.size() > 0) {
					throw new ApplicationBusinessException (
						LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_ALREADY_ENTERED"),
						LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid276"));
				}
			}
			
            // An empty group oid becomes null; a null one is left null.
            if (instructor.getInstructorGroupOid() != null) {
                 if (instructor.getInstructorGroupOid().equals("")) {
                     instructor.setInstructorGroupOid(null);
                 }
            }
            
            // Same empty-to-null rule for the vendor oid.
            if (instructor.getVendorOid() != null) {
                 if (instructor.getVendorOid().equals("")) {
                     instructor.setVendorOid(null);
                 }
            }			
			// The instructor row is created first, so its oid exists for the link rows below.
			mInstructorMgr.createInstructor( instructor );

			// Each skill of the helper becomes one instructor-skill link row, with the instructor
			// oid read after the create.
			List skills = instructorHelper.getSkills();
			Iterator iS = skills.iterator();
			while ( iS.hasNext() )
			{
				SkillBean skill = (SkillBean)iS.next();
				InstructorSkillBean instructorSkill = new InstructorSkillBean();
				instructorSkill.setSkillOid( skill.getOid() );
				instructorSkill.setInstructorOid( instructor.getOid() );
				mInstructorMgr.createInstructorSkill( instructorSkill );
			}

			// Each zone becomes one instructor-zone link row in the same way.
			List zones = instructorHelper.getZones();
			Iterator iZ = zones.iterator();
			while ( iZ.hasNext() )
			{
				ZoneBean zone = (ZoneBean)iZ.next();
				InstructorZoneBean instructorZone = new InstructorZoneBean();
				instructorZone.setZoneOid(zone.getOid() );
				instructorZone.setInstructorOid( instructor.getOid() );
				mInstructorMgr.createInstructorZone( instructorZone );
			}
			// The created instructor holds its stored skills and zones, as a found one does, so that
			// an update of it right after (its edit page from the confirm page) compares with them.
			instructor.setSkills( skills );
			// The zone list set here is the helper's own list object.
			instructor.setZones( zones );
		}
		catch (MappingException mExp)
		{
			throw new SystemBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_CREATION_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid132"), mExp);
		}
		catch (SQLException sqlExp)
		{
			throw new SystemBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_CREATION_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid133"), sqlExp);
		}

		if ( _isTraceExitEntryEnabled )
		{
			_logger.exiting (LOG_SOURCE_CLASS, "createInstructor");
		}
		// Audited as reso_0001 with "instructor:" plus the helper's oid.
		audit("reso_0001","instructor:" + instructorHelper.getOid());
	}
    
    /*
     * this method is used for deleting instructor
     * using Instructor OID as input paramter
     */
    public void deleteInstructorByOID(String instructorOID)
		throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		// Refuses to delete an instructor with calendar entries ending after now, then removes the
		// links and marks the instructor row.
		if ( _isTraceExitEntryEnabled )
		{
			_logger.entering (LOG_SOURCE_CLASS, "deleteInstructorByOID", new Object [] { instructorOID });
		}

		getMethodChecker().doCheck ("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteInstructorByOID");
		try
		{
			Collection evsCur = null;
			Collection repEvsCur = null;
			// One cut-off time, the current universal-calendar time, is used for both checks.
			Date current = CalendarStore.getUniversalCalendar().getTime();
			// Any plain calendar element of the instructor ending after now blocks the delete.
			evsCur = mCalElementMgr.findCalElementByEndTime(instructorOID, current);
			if (evsCur.size() > 0 ) {
				throw new ApplicationBusinessException (
					LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_BOOKED_FUTUREACTIVITIES"),
					LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid295"));
			} 			
			
			// Any repeating calendar element ending after now blocks it too.
			repEvsCur = mRepeatingCalElementMgr.findRepCalElementByEndTime(instructorOID, current);
			if (repEvsCur.size() > 0 ) {
				throw new ApplicationBusinessException (
					LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_BOOKED_FUTUREACTIVITIES"),
					LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid294"));
			} 			
			
			// Every skill link row of the instructor is deleted by its own oid.
			List skills = mInstructorMgr.findInstructorSkillsByInstOID( instructorOID );
			Iterator iS = skills.iterator();
			while ( iS.hasNext() )
			{
				InstructorSkillBean skill = (InstructorSkillBean)iS.next();
				mInstructorMgr.deleteInstructorSkillByOID( skill.getOid() );
			}
			
			// Every zone link row is deleted in the same way.
			List zones = mInstructorMgr.findInstructorZonesByInstOID( instructorOID );
			Iterator iZ = zones.iterator();
			while ( iZ.hasNext() )
			{
				InstructorZoneBean zone = (InstructorZoneBean)iZ.next();
				mInstructorMgr.deleteInstructorZoneByOID( zone.getOid() );
			}

			// The instructor row is kept: group and vendor links are cleared and status is set to
			// 1, the value deleteRoomByOID and deleteLocationByOID also set.
			InstructorBean instructorBean = mInstructorMgr.findInstructorByOID (instructorOID);
			instructorBean.setInstructorGroupOid(null);
			instructorBean.setVendorOid(null);
			instructorBean.setStatus(1);
			mInstructorMgr.updateInstructor( instructorBean);
		}
		catch (MappingException mExp)
		{
			throw new SystemBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_DELETION_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid134"), mExp);
		}
		catch (SQLException sqlExp)
		{
			throw new SystemBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_DELETION_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid135"), sqlExp);
		}

		if ( _isTraceExitEntryEnabled )
		{
			_logger.exiting (LOG_SOURCE_CLASS, "deleteInstructorByOID");
		}
		// Audited as reso_0002 with "instructor:" plus the oid given.
		audit("reso_0002","instructor:" + instructorOID);
	}    

    // InstructorHelper methods
	
    public void updateInstructor( InstructorHelper helper ) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        // Trace entry logs the helper.
        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "updateInstructor", new Object[]{ helper } );
        }
        
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.updateInstructor" );

        // Mapping and SQL failures anywhere in the update are wrapped with ids 136 and 137.
        try {
        	// make sure that no other instructor is already
        	// bound to this user oid
        	if ((helper.getUserOid() != null) && (!helper.getUserOid().equals(""))) {
	        	// A user oid may be bound to only one instructor: more than one match always
	        	// throws, and exactly one must be this instructor.
	        	List instructors = mInstructorMgr.findInstructorsByUserOid(helper.getUserOid());
	        	if (instructors.size() > 1) {
	        		throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_ALREADY_ENTERED"),
	        											   LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid275"));
	        	} else if (instructors.size() == 1) {
	        		// The single match is compared by oid with the helper; another instructor's
	        		// oid throws.
	        		InstructorBean dbInstructorBean = (InstructorBean) instructors.get(0);
	        		if (!dbInstructorBean.getOid().equals(helper.getOid())) {
	        			throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_ALREADY_ENTERED"),
	        												   LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid275"));
	        		}
	        	}
        	} else {
        		// An empty user oid is turned into null before the write.
        		helper.setUserOid(null);
        	}
        	
        	// Empty group and vendor oids become null; non-empty ones are kept.
        	if ((helper.getInstructorGroupOid() != null) && (helper.getInstructorGroupOid().equals("")))
        	{
        		helper.setInstructorGroupOid(null);
        	}
        	
        	if ((helper.getVendorOid() != null) && (helper.getVendorOid().equals("")))
        	{
        		helper.setVendorOid(null);
        	}
        	
        	// After the normalization above this test is true only when no user oid is set.
        	if ((helper.getUserOid() == null) || (helper.getUserOid().equals(""))) {
        		// no user OID, so we do an instructor update as opposed to a user update
        		// if any of the name-related fields in InstructorBean are dirty, we need
        		// to send an instructor update event.
        		InstructorBean iBean = helper.getInstructor();
        		// A change to any name field or the e-mail of an instructor with no user account
        		// fires an InstructorEvent to the listeners. It is sent before the instructor is
        		// stored, so a listener exception stops the update.
        		if (iBean.isFirstNameDirty() ||
        			iBean.isLastNameDirty() ||
        			iBean.isSecondNameDirty() ||
        			iBean.isSecondLastNameDirty() ||
        			iBean.isDisplayNameDirty() ||
        			iBean.isInstructorEmailDirty())
        		{
        				// The event is built with -1 and two nulls after the bean.
        				InstructorEvent iEvent = new InstructorEvent(iBean, -1, null, null);
        				sendInstructorEvent(iEvent);
        		}
        	}
        	
        	// The instructor row is written before any skill or zone link changes.
        	mInstructorMgr.updateInstructor( helper.getInstructor() );
        	
        	// InstructorSkillMgr stuff
        	if (helper.isSkillsDirty())
        	{
	            // Skill links change only when the helper's skill list is dirty. The wanted oids
	            // come from the helper; the stored ones from the instructor bean's own skill list.
	            List skills = helper.getSkills();
	            List skillOids = new ArrayList();
	            
	            for (Iterator it1 = skills.iterator(); it1.hasNext();)
	            {
	                SkillBean skill = (SkillBean) it1.next();
	                skillOids.add(skill.getOid());
	            }
	
	            // findInstructorByOID gives the helper copies of the skills, so these two lists
	            // can differ after an edit.
	            List dbSkills = helper.getInstructor().getSkills();
	            List dbSkillOids = new ArrayList();
	            for (Iterator it2 = dbSkills.iterator(); it2.hasNext();)
	            {
	                SkillBean dbSkill = (SkillBean) it2.next();
	                dbSkillOids.add( dbSkill.getOid() );
	            }
	
	            // A stored skill no longer wanted has its link row found by instructor and skill
	            // oid and deleted. Example: stored [s1, s2], wanted [s2, s3] deletes the s1 link.
	            for (Iterator it3 = dbSkills.iterator(); it3.hasNext();)
	            {
	                SkillBean dbSkill = (SkillBean) it3.next();
	                if ( skillOids.contains( dbSkill.getOid() ) == false )
	                {
	                    // The link row is looked up by both oids, then deleted by its own oid.
	                    InstructorSkillBean instructorSkill = mInstructorMgr.findInstructorSkillByInstOidAndSkillOid( helper.getOid(), dbSkill.getOid() );
	                    mInstructorMgr.deleteInstructorSkillByOID( instructorSkill.getOid() );
	                }
	            }
	
	            // A wanted skill not yet stored gets a new link row; in the example above, s3.
	            for (Iterator it4 = skills.iterator(); it4.hasNext();)
	            {
	                SkillBean skill = (SkillBean) it4.next();
	                if ( dbSkillOids.contains( skill.getOid() ) == false )
	                {
	                    InstructorSkillBean instructorSkill = new InstructorSkillBean();
	                    instructorSkill.setInstructorOid( helper.getOid() );
	                    instructorSkill.setSkillOid( skill.getOid() );
	
	                    mInstructorMgr.createInstructorSkill( instructorSkill );
	                }
	            }
    		}
            
            // InstructorZoneMgr stuff
        	if (helper.isZonesDirty())
        	{
	            // Zone links follow the same pattern, gated by the zones-dirty flag.
	            List zones = helper.getZones();
	            List zoneOids = new ArrayList();
	            
	            for (Iterator it1 = zones.iterator(); it1.hasNext();)
	            {
	                ZoneBean zone = (ZoneBean) it1.next();
	                zoneOids.add(zone.getOid());
	            }
	
	            List dbZones = helper.getInstructor().getZones();
	            List dbZoneOids = new ArrayList();
	            for (Iterator it2 = dbZones.iterator(); it2.hasNext();)
	            {
	                ZoneBean dbZone = (ZoneBean) it2.next();
	                dbZoneOids.add( dbZone.getOid() );
	            }
	
	            // Stored zones no longer wanted lose their link rows.
	            for (Iterator it3 = dbZones.iterator(); it3.hasNext();)
	            {
	                ZoneBean dbZone = (ZoneBean) it3.next();
	                if ( zoneOids.contains( dbZone.getOid() ) == false )
	                {
	                    InstructorZoneBean instructorZone = mInstructorMgr.findInstructorZoneByInstOidAndZoneOid( helper.getOid(), dbZone.getOid() );
	                    mInstructorMgr.deleteInstructorZoneByOID( instructorZone.getOid() );
	                }
	            }
	
	            // Wanted zones not yet stored get new link rows.
	            for (Iterator it4 = zones.iterator(); it4.hasNext();)
	            {
	                ZoneBean zone = (ZoneBean) it4.next();
	                if ( dbZoneOids.contains( zone.getOid() ) == false )
	                {
	                    InstructorZoneBean instructorZone = new InstructorZoneBean();
	                    instructorZone.setInstructorOid( helper.getOid() );
	                    instructorZone.setZoneOid( zone.getOid() );
	
	                    mInstructorMgr.createInstructorZone( instructorZone );
	                }
	            }
        	}            
        } 
        catch ( MappingException e ) {
            //  We need to throw this up!
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_INSTRUCTOR_UPDATE_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid136" ), e );
        }
        catch ( SQLException e ) {
            //  We need to throw this up!
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_INSTRUCTOR_UPDATE_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid137" ), e );
        }

        if ( _isTraceExitEntryEnabled ) {
            _logger.exiting( LOG_SOURCE_CLASS, "updateInstructor" );
        }
        
        // Audited as reso_0003 after the exit trace.
        audit( "reso_0003", "instructor:" + helper.getOid() );
    }

    /**
     * Builds an InstructorHelper: the bean with user details overlaid, copied skill and zone
     * lists, the vendor and the group.
     */
    public InstructorHelper findInstructorByOID( String oid ) throws MethodCheckException, SystemBusinessException
    {
        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "findInstructorByOID", new Object[] { oid } );
        }
        
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.findInstructorByOID" );

        try {
            // Read straight from the instructor manager; an unknown oid returns null with no exit
            // trace.
            InstructorBean bean = mInstructorMgr.findInstructorByOID( oid );

            if( bean == null ) {
                return null;
            }

            User user = null;
            String userOid = bean.getUserOid();
            // For a user-linked instructor the names, display name, e-mail and phone come from the
            // user account, on the returned bean only. The name setters take null as their second
            // argument.
            if( userOid != null && !userOid.equals( "" ) ) {
                user = mUserModule.getUserByOid_unchecked( userOid );
                bean.setFirstName( user.getFirstName(), null );
                bean.setLastName( user.getLastName(), null );
                bean.setSecondName( user.getSecondName(), null );
                bean.setSecondLastName( user.getSecondLastName(), null );
                bean.setDisplayName( user.getDisplayName() );
                bean.setInstructorEmail( user.getEmailAddress() );
                bean.setInstructorPhone( findPhone( user ) );
                
            }
            
            // Each skill is copied into a new SkillBean with its dirty flags cleared, so the
            // helper's list is separate from the bean's list that updateInstructor compares
            // against.
            List skills = bean.getSkills();
            List instructorSkills = new ArrayList();
            for (Iterator it1 = skills.iterator(); it1.hasNext();)
            {
                SkillBean skill = (SkillBean) it1.next();
                SkillBean instructorSkill = new SkillBean( skill.getOid() );
                instructorSkill.setLang( skill.getLang() );
                instructorSkill.setName( skill.getName() );
                instructorSkill.setDescription( skill.getDescription() );
                instructorSkill.clearDirty();
                instructorSkills.add( instructorSkill );
            }

            // Zones are copied the same way, keeping oid, language and name.
            List zones = bean.getZones();
            List instructorZones = new ArrayList();
            for (Iterator it1 = zones.iterator(); it1.hasNext();)
            {
                ZoneBean zone = (ZoneBean) it1.next();
                ZoneBean instructorZone = new ZoneBean( zone.getOid() );
                instructorZone.setLang( zone.getLang() );
                instructorZone.setName( zone.getName() );
                instructorZone.clearDirty();
                instructorZones.add( instructorZone );
            }

            // Vendor and group are looked up with whatever oids the bean holds, null included.
            VendorBean vendor = mVendorMgr.findVendorByOID( bean.getVendorOid() );
            InstructorGroupBean instGroup = mInstructorGroupMgr.findInstructorGroupByOID( bean.getInstructorGroupOid() );
            
            InstructorHelper helper = new InstructorHelper( bean, instructorSkills, instructorZones, vendor, instGroup );

            if ( _isTraceExitEntryEnabled ) {
                _logger.exiting( LOG_SOURCE_CLASS, "findInstructorByOID" );
            }
            
            return helper;
        }
        catch ( MappingException e ) {
            //  We need to throw this up!
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_INSTRUCTOR_LOOKUP_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid138" ), e );
        }
        catch ( SQLException e ) {
            //  We need to throw this up!
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_INSTRUCTOR_LOOKUP_FAILURE" ),
                                               LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid139" ), e );
        }
    }
    
    /**
     * Like findInstructorByOID but returns the bean alone, with the same user overlay and no
     * skill, zone, vendor or group lookups.
     */
    public InstructorBean findInstructorBeanByOID( String oid ) throws MethodCheckException, SystemBusinessException
    {
        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "findInstructorBeanByOID", new Object[] { oid } );
        }
                
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.findInstructorBeanByOID" );
        
        try {
            // An unknown oid returns null.
            InstructorBean bean = mInstructorMgr.findInstructorByOID( oid );

            if( bean == null ) {
                return null;
            }

            User user = null;
            String userOid = bean.getUserOid();
            // The overlay sets the same seven fields as findInstructorByOID, in a different order.
            if( userOid != null && !userOid.equals( "" ) ) {
                user = mUserModule.getUserByOid_unchecked( userOid );
                bean.setFirstName( user.getFirstName(), null );
                bean.setSecondName( user.getSecondName(), null );
                bean.setSecondLastName( user.getSecondLastName(), null );
                bean.setLastName( user.getLastName(), null );
                bean.setDisplayName( user.getDisplayName() );
                bean.setInstructorEmail( user.getEmailAddress() );
                bean.setInstructorPhone( findPhone( user ) );
            }
            
            if ( _isTraceExitEntryEnabled ) {
                _logger.exiting( LOG_SOURCE_CLASS, "findInstructorBeanByOID" );
            }
            
            return bean;
        }
        catch ( MappingException e ) {
            //  We need to throw this up!
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_INSTRUCTOR_LOOKUP_FAILURE" ),
                                        LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid140" ), e );
        }
        catch ( SQLException e ) {
            //  We need to throw this up!
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_INSTRUCTOR_LOOKUP_FAILURE" ),
                                        LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid141" ), e );
        }
    }

    /**
     * Method check, then a direct manager read; no user overlay is applied here.
     */
    public InstructorBean findInstructorByUserOid( String userOid ) throws MethodCheckException, SystemBusinessException
    {
        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "findInstructorByUserOid", new Object[] { userOid } );
        }
                
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.findInstructorByUserOid" );
        try {
            // Whatever the manager returns for the user oid, null included.
            InstructorBean bean = mInstructorMgr.findInstructorByUserOid( userOid );
            
            if ( _isTraceExitEntryEnabled ) {
                _logger.exiting( LOG_SOURCE_CLASS, "findInstructorByUserOid" );
            }
            
            return bean;
        }
        catch ( MappingException e ) {
            //  We need to throw this up!
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_INSTRUCTOR_LOOKUP_FAILURE" ),
                                      LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid137" ), e );
        }
        catch ( SQLException e ) {
            //  We need to throw this up!
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_INSTRUCTOR_LOOKUP_FAILURE" ),
                                      LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid138" ), e );
        }
    }

    /**
     * Trace entry boxes userBased as a Boolean for the log.
     */
    public PageIterator findInstructorsByCriteria( String firstName, String lastName, String secondName, String secondLastName, 
                                                   String vendorOid,
                                                   String vendorName, String instructorGroupOid, List skillOids, List zoneOids, boolean userBased, Locale aLocale ) throws MethodCheckException, SystemBusinessException
    {
        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "findInstructorsByCriteria", 
                              new Object[] { firstName, lastName, secondName, secondLastName, vendorOid, vendorName, instructorGroupOid, skillOids, zoneOids, new Boolean( userBased ), aLocale } );
        }
        
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.findInstructorsByCriteria" );
        // Mapping and SQL failures are wrapped with ids 142 and 143, the same ids as the overload
        // with custom fields.
        try {
            // Only the four name parts and vendorName are passed through
            // SearchUtil.filterUserInput. vendorOid, instructorGroupOid, the oid lists and the flags reach
            // the manager as given.
            PageIterator pageIter = mInstructorMgr.findInstructorsByCriteria( SearchUtil.filterUserInput( firstName ), SearchUtil.filterUserInput( lastName ),
                                                                              SearchUtil.filterUserInput( secondName ), SearchUtil.filterUserInput( secondLastName ), vendorOid, 
                                                                              SearchUtil.filterUserInput( vendorName ),
                                                                              instructorGroupOid, skillOids, zoneOids, userBased, aLocale );
            if ( _isTraceExitEntryEnabled ) {
                _logger.exiting( LOG_SOURCE_CLASS, "findInstructorsByCriteria" );
            }
            
            return pageIter;
        }
        catch ( MappingException e ) {
            //  We need to throw this up!
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_INSTRUCTOR_LOOKUP_FAILURE" ),
                                      LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid142" ), e );
        }
        catch ( SQLException e ) {
            //  We need to throw this up!
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_INSTRUCTOR_LOOKUP_FAILURE" ),
                                      LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid143" ), e );
        }
    }

    /** InstructorBookingBean methods */
    public List findInstructorsBookedForOffering( String offeringOid ) throws BusinessException {
        
        // No method check runs here. The result holds User objects, not InstructorBean, in order
        // of first appearance.
        List retList = new LinkedList();
        // Tracks user oids already added, so an instructor booked more than once for the offering
        // appears once.
        Set foundOids = new HashSet();
        try {
            //Get the User and only add it into the list when it's not already inside.
            List instructors = mInstructorBookingMgr.findInstructorsBookedForOfferingOid( offeringOid );
            // A null list from the manager gives an empty list, not null.
            if( instructors == null ) {
                return retList;
            }
            
            for( Iterator iter = instructors.iterator(); iter.hasNext(); ) {
                InstructorBean instructor = (InstructorBean)iter.next();
                // Each instructor's user is looked up by the instructor's user oid; a null user is
                // skipped.
                User instrUser = mUserModule.getUserByOid_unchecked( instructor.getUserOid() );

                if( instrUser != null ) {
                    String oid = instrUser.getOid();
                    // Example: bookings for users u1, u2, u1 give [u1, u2].
                    if (!foundOids.contains(oid)) {
                        foundOids.add(oid);
                        retList.add(instrUser); 
                    }
                }
            }
        } catch ( MappingException me ) {
        	// The exception carries only the message; the original MappingException or
        	// SQLException is not attached.
        	throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_MAPPING_ERROR" ) );
        } catch ( SQLException se ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_SQL_ERROR" )); 
        }
        
        return retList;
    }

    // the activity oid is ignored; all instructors booked for the offering are returned
    public List findInstructorsBookedForOfferingAndActivity( String offeringOid, String activityOid ) throws BusinessException {
    	
        // Passes only the offering oid on; the activity oid plays no part in the result.
        return findInstructorsBookedForOffering(offeringOid);
    }

    /**
     * Calls the three-argument form with checkAcl false; a MethodCheckException from it is
     * rewrapped as SystemBusinessException with its message.
     */
    public User getUserFromInstructorBeanBypassAcl( InstructorBean anInstructor ) 
    	throws SystemBusinessException {
        try {
        	// when bypassing the ACL, we don't need to do a check.
        	boolean checkAcl = false;
        	User user = null;
            
            user = getUserFromInstructorBean(anInstructor, checkAcl );
            
            return user;
        }
        catch ( MethodCheckException e ) {
            throw new SystemBusinessException( e.getMessage(), e );
        }
    }
    
    /**
     * The two-argument call form with ACL checking on.
     */
    public User getUserFromInstructorBean( InstructorBean anInstructor ) throws SystemBusinessException, MethodCheckException
    {
    	// checkAcl defaults to "true"
        return getUserFromInstructorBean(anInstructor, true);
    }
    
    /**
     * With a user oid the user is looked up, checked or unchecked as checkAcl says. Without one a
     * new User is built from the instructor's e-mail.
     */
    public User getUserFromInstructorBean( InstructorBean anInstructor, boolean checkAcl ) throws SystemBusinessException, MethodCheckException
    {
        User aUser = null;
        String userOid = anInstructor.getUserOid();
        // Only null counts as no user here; an empty-string user oid still goes to the user
        // lookup.
        if ( userOid != null ) {
        	if (checkAcl) {
        		aUser = mUserModule.getUserByOid( userOid );
        	} else {
        		aUser = mUserModule.getUserByOid_unchecked( userOid );
        	}
        }
        else {
        	// The built user is not stored; it carries the instructor's e-mail, plain text, the
        	// default locale and the default language.
        	aUser = new User();
        	
            aUser.setEmailAddress(anInstructor.getInstructorEmail());
            aUser.setPreferredMessageType( "text/plain" );
            aUser.setName( aUser.getDisplayName() );
            aUser.setLocale( LocaleUtil.getDefaultLocale() );
            aUser.setLanguagePreference( LocaleUtil.getDefaultLanguageString() );
        }

        return aUser;
    }
    

    /**
     * Returns false, without a query, when the user or the offering oid is null.
     */
    public boolean isUserInstructorForOffering( User user, String offeringOid ) throws BusinessException {

        boolean retVal = false;
    	
        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "isUserInstructorForOffering", new Object[] { user, offeringOid } );
        }
        
        if( user != null && offeringOid != null ) {
	        try {
	            // Asks the booking manager with the user's oid; failures become BusinessException
	            // with the cause attached.
	            retVal = mInstructorBookingMgr.isUserInstructorForOffering( user.getOid(), offeringOid );
	        } catch (MappingException me) {
	            throw new BusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_MAPPING_ERROR"), me);
	        } catch (SQLException se) {
	            throw new BusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_SQL_ERROR"), se);
	        }
        }
    	
        if ( _isTraceExitEntryEnabled ) {
            _logger.exiting( LOG_SOURCE_CLASS, "isUserInstructorForOffering" );
        }            
        
        return retVal;
    }
    
 // Calendar Related Functions
    public void addRoomNonLearningEvent( RepeatingCalElementBean event, String roomId ) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.addRoomNonLearningEvent" );

        //generate an end date
        event.setEndDate( event.generateEndDate() );

        // The end date is generated first, then the event is tied to the room as a NONLEARNING
        // entry; the event bean is changed even when a conflict then rejects it.
        event.setSchedulableRefOid( roomId );
        event.setSchedulableType( "ROOM" );
        event.setSchedulableEventType( "NONLEARNING" );

        //check for conflicts... if there are conflicts throw an error and get outta here.
        if ( mCalendarUIModule.findNonLearningEventConflicts( event ) ) {
            throw new ApplicationBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_ROOM_CALENDAR_OVERLAPPING" ),
                                                    LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid277" ) );
        }
        // Scheduled only when no conflict was found above.
        mCalendarUIModule.scheduleNonLearningEvent( event );
    }

    public void addInstructorNonLearningEvent( RepeatingCalElementBean event, String instructorId ) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.addInstructorNonLearningEvent" );

        //generate an end date
        event.setEndDate( event.generateEndDate() );

        // Same steps as the room version, with the event tied to the instructor.
        event.setSchedulableRefOid( instructorId );
        event.setSchedulableType( "INSTRUCTOR" );
        event.setSchedulableEventType( "NONLEARNING" );

        //check for conflicts... if there are conflicts throw an error and get outta here.
        if ( mCalendarUIModule.findNonLearningEventConflicts( event ) ) {
            throw new ApplicationBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_INSTRUCTOR_CALENDAR_OVERLAPPING" ),
                                                    LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid278" ) );
        }

        // Scheduled only when no conflict was found.
        mCalendarUIModule.scheduleNonLearningEvent( event );
    }

    public void removeNonLearningEvent( String eventId ) throws MethodCheckException, SystemBusinessException
    {
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.removeNonLearningEvent" );

        // Method check, then removal by event oid through the calendar UI module.
        mCalendarUIModule.removeNonLearningEventByOID( eventId );
    }
	

	
  /** Lookup instructor OIDs based on assigned catalogOid and offeringOid
	 * @param catalogOid catalog entry OID
	 * @param offeringOid offering OID
	 * @return List of instructor OIDs
   */
  public List findInstructorOidsByOfferingOidOrCatOid(String catalogOid, String offeringOid)
	throws
		com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
  {
		// No method check runs here; trace entry logs both oids.
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findInstructorOidsByOfferingOidOrCatOid",
			new Object[] {catalogOid, offeringOid});
		}
	
    try
    {
			// Passes both oids to the assignment manager and returns its list as is.
			List instructorOids = mInstructorAssignmentMgr.findInstructorOidsByOfferingOidOrCatOid(catalogOid, offeringOid);
			
			if (_isTraceExitEntryEnabled)   {
				_logger.exiting(LOG_SOURCE_CLASS, "findInstructorOidsByOfferingOidOrCatOid");
			}
			return instructorOids;
      
    }
    catch (com.ibm.workplace.db.persist.MappingException e)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid144"), e);
    }
    catch (java.sql.SQLException e)
    {
      throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid145"), e);
    }
		
  }

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.module.ResourceModule#findCourseInfoFromInstAssignment(java.lang.String, java.lang.String)
	 */
	public PageIterator findCourseInfoFromInstAssignment(String instructorOid, String locale)
		throws com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findCourseInfoFromInstAssignment",
			new Object[] {instructorOid, locale});
		}
	
		// Method check, then the query through the assignment manager.
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findCourseInfoFromInstAssignment");

		try
		{
			// The page iterator is returned as the manager gives it.
			PageIterator pi =  mInstructorAssignmentMgr.findCourseInfoFromInstAssignment(instructorOid, locale);
			
		if (_isTraceExitEntryEnabled)   {
			_logger.exiting(LOG_SOURCE_CLASS, "findCourseInfoFromInstAssignment");
		}		

			return pi;
			
		}
		catch (com.ibm.workplace.db.persist.MappingException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid146"), e);
		}
		catch (java.sql.SQLException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid147"), e);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.module.ResourceModule#findBookingInfoFromInstBooking(java.lang.String, java.lang.String)
	 */
	public PageIterator findBookingInfoFromInstBooking(String instructorOid, String locale)
		throws com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findBookingInfoFromInstBooking",
			new Object[] {instructorOid, locale});
		}
	
		// Method check, then the query through the booking manager.
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findBookingInfoFromInstBooking");

		try
		{
			// The page iterator is returned as the manager gives it.
			PageIterator pi =  mInstructorBookingMgr.findBookingInfoFromInstBooking(instructorOid, locale);
			
		if (_isTraceExitEntryEnabled)   {
			_logger.exiting(LOG_SOURCE_CLASS, "findBookingInfoFromInstBooking");
		}		

			return pi;
		}
		catch (com.ibm.workplace.db.persist.MappingException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid148"), e);
		}
		catch (java.sql.SQLException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid149"), e);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.module.ResourceModule#findLVCInfoFromInstBooking(java.lang.String, java.lang.String)
	 */
	public PageIterator findLVCInfoFromInstBooking(String instructorOid, String locale)
		throws com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findLVCInfoFromInstBooking",
			new Object[] {instructorOid, locale});
		}

		// Method check, then the query through the booking manager.
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findLVCInfoFromInstBooking");

		try
		{
			// Returned unchanged; failures are wrapped with ids 150 and 151.
			PageIterator pi =  mInstructorBookingMgr.findLVCInfoFromInstBooking(instructorOid, locale);
            
		if (_isTraceExitEntryEnabled)   {
			_logger.exiting(LOG_SOURCE_CLASS, "findLVCInfoFromInstBooking");
		}		

			return pi;            
		}
		catch (com.ibm.workplace.db.persist.MappingException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid150"), e);
		}
		catch (java.sql.SQLException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid151"), e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.module.ResourceModule#findCompletedCourses(java.lang.String, java.lang.String)
	 */
	public PageIterator findCompletedCourses(String instructorOid, String locale)
		throws com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findCompletedCourses",
			new Object[] {instructorOid, locale});
		}

		// No method check runs here, unlike the other instructor queries beside it.
		try
		{
			// Returned unchanged; failures are wrapped with ids 152 and 153.
			PageIterator pi =  mInstructorBookingMgr.findCompletedCourses(instructorOid, locale);
            
		if (_isTraceExitEntryEnabled)   {
			_logger.exiting(LOG_SOURCE_CLASS, "findCompletedCourses");
		}		

			return pi;            
		}
		catch (com.ibm.workplace.db.persist.MappingException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid152"), e);
		}
		catch (java.sql.SQLException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid153"), e);
		}
	}

	/**
	 * Returns in one list the server IDs found through the instructor's
	 * assignments and bookings.
	 */
	public List findServerIdsByAssignmentAndBooking(String instructorOid)
		throws SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findServerIdsByAssignmentAndBooking",
			new Object[] {instructorOid});
		}

		// No method check runs here; the booking manager returns one list for assignments and
		// bookings.
		try
		{
			// The manager's list is returned as is.
			List uniqueOfferingOids =  mInstructorBookingMgr.findServerIdsByAssignmentAndBooking(instructorOid);
            
		if (_isTraceExitEntryEnabled)   {
			_logger.exiting(LOG_SOURCE_CLASS, "findServerIdsByAssignmentAndBooking");
		}		

			return uniqueOfferingOids;            
		}
		catch (com.ibm.workplace.db.persist.MappingException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid154"), e);
		}
		catch (java.sql.SQLException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid155"), e);
		}
	}
		
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.module.ResourceModule#findZoneByOID(java.lang.String)
	 */
	public ZoneBean findZoneByOID(String oid)
		throws com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findZoneByOID",
			new Object[] {oid});
		}
	
		// Method check, then a direct read by oid.
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findZoneByOID");

		try
		{
			// Whatever the zone manager returns for the oid, null included.
			ZoneBean zone  =  mZoneMgr.findZoneByOID(oid);
			
			if (_isTraceExitEntryEnabled)   {
				_logger.exiting(LOG_SOURCE_CLASS, "findZoneByOID");
			}		

			return zone;
		}
		catch (com.ibm.workplace.db.persist.MappingException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ZONE_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid156"), e);
		}
		catch (java.sql.SQLException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ZONE_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid157"), e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.module.ResourceModule#findSkillByOID(java.lang.String)
	 */
	public SkillBean findSkillByOID(String oid)
		throws com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findSkillByOID",
			new Object[] {oid});
		}
	
		// Method check, then a direct read by oid.
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findSkillByOID");

		try
		{
			// Whatever the skill manager returns for the oid.
			SkillBean skill =  mSkillMgr.findSkillByOID(oid);
			
			if (_isTraceExitEntryEnabled)   {
				_logger.exiting(LOG_SOURCE_CLASS, "findSkillByOID");
			}		

			return skill;
		}
		catch (com.ibm.workplace.db.persist.MappingException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_SKILL_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid158"), e);
		}
		catch (java.sql.SQLException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_SKILL_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid159"), e);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.module.ResourceModule#findInstructorGroupByOID(java.lang.String)
	 */
	public InstructorGroupBean findInstructorGroupByOID(String oid)
		throws com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findInstructorGroupByOID",
			new Object[] {oid});
		}
	
		
		// Method check, then a direct read by oid.
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findInstructorGroupByOID");

		try
		{
			// Whatever the group manager returns for the oid.
			InstructorGroupBean instructorGroup  =  mInstructorGroupMgr.findInstructorGroupByOID(oid);
			
			if (_isTraceExitEntryEnabled)   {
				_logger.exiting(LOG_SOURCE_CLASS, "findInstructorGroupByOID");
			}		

			return instructorGroup;
		}
		catch (com.ibm.workplace.db.persist.MappingException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_GROUP_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid160"), e);
		}
		catch (java.sql.SQLException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_GROUP_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid161"), e);
		}
	}

  /**
   * Populates the contact name, e-mail and phone on the provided 
   * RoomBean based on the contactUserOid. 
   *
   * @param room A RoomBean
   * @exception SystemBusinessException
   */
  void lookupRoomContactInfo(RoomBean room)
    throws SystemBusinessException
  {
    // A null room is ignored. Called by findRoomsByLocOid for each room in the list.
    if (room == null) return;

		// Populate name, email and phone of the contact.
		String contactUserOid = room.getContactUserOid();
    // The overlay matches findRoomByOID: display name, e-mail and phone from the contact user
    // replace the bean's fields; nothing is written back.
    if (contactUserOid != null && !contactUserOid.equals(""))
    {
			User contactUser = mUserModule.getUserByOid_unchecked(contactUserOid);
			room.setContactName(contactUser.getDisplayName());
			room.setContactEmail(contactUser.getEmailAddress());
 			room.setContactPhone(findPhone(contactUser));
    }
  }

	/**
	 * get the phone number for a given user
	 */
	public String findPhone(User user)
	{
		// Always returns a string, never null: "" when there is no phone.
		List phones = null;
		String phone = "";
		
		try {
			// Reads the PhoneNumber attribute of the user. With values ["x", "y"] the result is
			// "x"; a null or empty list gives "".
			phones = mUserModule.getUserAttribute_unchecked(user,"PhoneNumber");
			if (phones == null || phones.size() == 0) {
				phone = "";
			} else {
				phone = (String) phones.get(0);
			}
		} catch (Exception e) {
			// Any exception from the attribute lookup is swallowed and gives "".
			phone = "";
		}
		
		return phone;
	}

  public String getACLDomainId()  {
	Object newID = null;
	// The same RoomBean domain id that checkAccess uses for rooms and locations.
	return mAclEngine.getDomainId(RoomBean.class);
  }

	
	/**
	 * Notifies when some instructor changes happen.
	 * 
	 * @param listener Listener to receive instructor changed event.
	 * 
	 * @throws SystemBusinessException
	 */
	public void addInstructorEventListener(InstructorListener listener)
		throws SystemBusinessException
	{
		// Trace entry logs the listener.
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "addInstructorEventListener",
			new Object[] {listener});
		}
		// A null listener is ignored, and Vector.contains keeps a listener that equals one already
		// registered from being added twice.
		if (listener != null && !mInstructorEventListeners.contains(listener)) {
			mInstructorEventListeners.add(listener);
		}
		if (_isTraceExitEntryEnabled)   {
			_logger.exiting(LOG_SOURCE_CLASS, "addInstructorEventListener");
		}
	}	
	
	/**
	 * Notifies interested listeners of some instructor change event.
	 * 
	 * @param event Instructor change event. 
	 * @throws ApplicationBusinessException
	 * @throws SystemBusinessException
	 */
	private void sendInstructorEvent(InstructorEvent event)
		throws
			com.ibm.workplace.elearn.permissions.MethodCheckException,			
			SystemBusinessException,
			ApplicationBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "sendInstructorEvent",
			new Object[] {event});
		}
		// Listeners are called in registration order. An exception from one stops the loop and
		// reaches the caller, so later listeners do not hear of the event.
		for (Iterator it = mInstructorEventListeners.iterator(); it.hasNext(); ) {
			InstructorListener listener = (InstructorListener)it.next();
			// updateInstructor calls this before storing the instructor, so listeners see the
			// change before it is written.
			listener.onInstructorEvent(event);
		}
		if (_isTraceExitEntryEnabled)   {
			_logger.exiting(LOG_SOURCE_CLASS, "sendInstructorEvent");
		}
	}			

	public com.ibm.workplace.db.persist.PageIterator findCourseInfoFromInstAssignmentByUser(User user, String locale)
		throws com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
	{
		// The trace reads user.getOid(), so a null user throws there when tracing is on.
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findCourseInfoFromInstAssignmentByUser",
			new Object[] {user.getOid(), locale});
		}

		try
		{
			// No method check runs here; the user object is passed straight to the assignment
			// manager.
			PageIterator pi =  mInstructorAssignmentMgr.findCourseInfoFromInstAssignmentByUser(user, locale);

		if (_isTraceExitEntryEnabled)   {
			_logger.exiting(LOG_SOURCE_CLASS, "findCourseInfoFromInstAssignment");
		}		

			return pi;

		}
		catch (com.ibm.workplace.db.persist.MappingException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid146"), e);
		}
		catch (java.sql.SQLException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid147"), e);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.module.ResourceModule#findInstructorsByCriteria
	 */
	public PageIterator findInstructorsByCriteria(String firstName, 
												String lastName, 
												String secondName, 
												String secondLastName, 
												String vendorOid, 
												String vendorName, 
												String instructorGroupOid, 
												List skillOids,
												List zoneOids,
												boolean userBased,
												Locale locale,
												List customFieldValues)
	throws com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
	{
		// Trace entry logs all criteria, custom field values included.
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findInstructorsByCriteria",
			new Object[] {firstName, lastName, secondName, secondLastName, vendorOid, vendorName,	instructorGroupOid,	skillOids, zoneOids, new Boolean(userBased),	locale, customFieldValues});
		}

		// Same method-check name as the other criteria search, so one permission covers both
		// forms.
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findInstructorsByCriteria");
	
		// Only the free-text fields are filtered before the query. vendorOid, instructorGroupOid, skillOids
		// and zoneOids reach the manager unchanged.
		firstName = SearchUtil.filterUserInput(firstName);
		lastName = SearchUtil.filterUserInput(lastName);
		secondName = SearchUtil.filterUserInput(secondName);
		secondLastName = SearchUtil.filterUserInput(secondLastName);
		vendorName = SearchUtil.filterUserInput(vendorName);		
		// The custom field value list is filtered as a whole and the returned list is used in place of the one
		// passed in.
		customFieldValues =  SearchUtil.filterUserInputList(customFieldValues);
		
		try
		{
			// Reaches the manager with the filtered names and vendor name and the filtered custom
			// field list, the rest as given.
			PageIterator pi =  mInstructorMgr.findInstructorsByCriteria(firstName, 
											lastName, 
											secondName, 
											secondLastName, 
											vendorOid, 
											vendorName, 
											instructorGroupOid, 
											skillOids,
											zoneOids,
                                            userBased,
										    locale,
											customFieldValues);

		if (_isTraceExitEntryEnabled)   {
			_logger.exiting(LOG_SOURCE_CLASS, "findInstructorsByCriteria");
		}		

			return pi;
		}
		catch (com.ibm.workplace.db.persist.MappingException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid142"), e);
		}
		catch (java.sql.SQLException e)
		{
			throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_LOOKUP_FAILURE"),
			LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid143"), e);
		}
	}
}
