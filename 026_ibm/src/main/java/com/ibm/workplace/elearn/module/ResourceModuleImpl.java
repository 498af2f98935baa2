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

/**
 * Resource management.
 */
public class ResourceModuleImpl extends BaseModule
    implements ResourceModule, ModuleConstants{
    /**
     * Every field is static, so all instances share one set of collaborators. init() fills them,
     * and a call made before init() runs sees null references.
     */
    private static EnrollmentModule              mEnrollmentModule     = null;
    private static LogMgr                        _legacyLogger         = ModuleLogMgr.get();
    private static String                        LOG_RESOURCE_BUNDLE_NAME       = "com.ibm.workplace.elearn.module.module";
    private static ResourceBundle LOG_RESOURCE_BUNDLE   = ResourceBundle.getBundle(LOG_RESOURCE_BUNDLE_NAME);
    private static String                        LOG_SOURCE_CLASS      = ResourceModuleImpl.class.getName();
    private static Logger           _logger               = Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME);
    /**
     * Both flags are read once when the class loads. Changing the logger level later does not
     * switch entry and exit tracing on or off here.
     */
    private static boolean                       _isDebugEnabled       = _logger.isLoggable(Level.FINE);
    private static boolean                       _isTraceExitEntryEnabled = _logger.isLoggable(Level.FINER);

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

    private static CalendarUIModule                             mCalendarUIModule;
    private static CalendarModule                               mCalendarModule;
    private static OfferingsModule mOfferingsModule;
    private static AuditManager                                 mAuditManager;
    private static UserModule                                   mUserModule;
    private static ACLEngine                                    mAclEngine;
    private static NotificationAgent                            mNotificationAgent;
    private static MetaDataMgr                                  mMetaDataMgr;

    /**
     * Vector synchronizes each single call, so separate adds and removes from several threads do
     * not corrupt the list.
     */
    private static Vector                        mInstructorEventListeners = new Vector(); //instructor event listeners


    /**
     * Arrays.asList gives a fixed-size list. add or remove throws UnsupportedOperationException,
     * while set writes through to the backing array.
     */
    private static List mBlockTypes = Arrays.asList(
                                               new Object[]{"resources.blockType.lecture",
                                               "resources.blockType.lab"});

    private static List mActivityTypes = Arrays.asList(new Object[]{"resources.activityType.classroomCourse",
                                                          "resources.activityType.learningEvent"});


    private static List mRoomTypes = Arrays.asList(new Object[]{"resources.roomType.classroom",
                                                    "resources.roomType.conferenceRoom",
                                                    "resources.roomType.auditorium", "resources.roomType.lab"});



    /**
     * Start up the module
     */
    public void init() throws Exception
    {
        // super.init() runs before the lookups. Each lookup overwrites a shared static reference,
        // so calling init() again rebinds the collaborators of every instance.
        super.init();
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
     * Always checks against the RoomBean domain, whatever object the oid names. The acting user is
     * taken from the current thread's context, so this must run on a thread that carries one.
     */
    private boolean checkAccess(String oid, int permission) throws MappingException, SQLException{
        User user = mUserModule.getThreadContext();

        return mAclEngine.checkAccess(mAclEngine.getDomainId(RoomBean.class), oid, user, permission);
    }


   /**
    * Get the block type options
    *
    * Returns:
    *  list of block type options
    */
    public List getBlockTypes() {
        // Returns the shared static list itself, not a copy. A set() by any caller changes what
        // every later caller sees.
        return (this.mBlockTypes);
    }

   /**
    * Get the activity type options
    *
    * Returns:
    *  list of activity type options
    */
   public List getActivityTypes() {
       return (this.mActivityTypes);
   }

   /**
    * Get the room type options
    *
    * Returns:
    *   list of room type options
    */
    public List getRoomTypes() {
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
        // Hashtable rejects null values. A null distinguished name or bean oid makes put throw
        // NullPointerException, and no audit record is written.
        Hashtable params = new Hashtable(2);
        AuditData data;

        params.put("admin_name", mUserModule.getThreadContext().getDistinguishedName());
        params.put("bean_oid", beanOid);

        data = new AuditData(transactionId, "I", params);
        mAuditManager.audit(data);
    }

    /**
     * Audit a transaction.
     *
     * @param transactionId
     */
    private void audit(String transactionId, String bookingOid, String beanOid) {
        // Same rule as above: a null bookingOid or bean oid throws NullPointerException here.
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
        if (_isTraceExitEntryEnabled) {
            _logger.entering(LOG_SOURCE_CLASS, "createRoom", new Object[] {room});
        }
        // 1. Method Security Access
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.createRoom");

        try {
            // 2. ACL Engine check
            if (!checkAccess(room.getLocationOid(), 200)) {
               User currentUser = mUserModule.getThreadContext();
               throw new AccessControlException(_legacyLogger.getString ("err_ACCESS_CONTROL_VIOLATION",
                                                     new String[] { currentUser.getDistinguishedName(),
                                                                    "createRoom"}));
            }

            // 3. Ensure duplicate names across rooms not allowed in same location
            ValueList roomOids = mRoomMgr.findRoomOidsByNameAndLocation(room);
            // Any match at all is a clash, because the new room is not stored yet. updateRoom, by
            // contrast, accepts one match when it is the room itself.
            if (roomOids.size() > 0)
                throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_DUPLICATE_ROOM_NAME"),
                                                    LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid272"));

            // 4. if internal contact user then clear contact name/email
            if (room.getContactUserOid() != null && !(room.getContactUserOid().equals(""))) {
                room.setContactName(null);
                room.setContactEmail(null);
                room.setContactPhone(null);
            } else {
                room.setContactUserOid(null);
            }

            // 5. Create room
            mRoomMgr.createRoom(room);

        } catch (MappingException e) {
            // Both checked database failures become SystemBusinessException. They differ only in
            // the exception id, which tells the two causes apart.
            throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_CREATION_FAILURE"),
                            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid58"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_CREATION_FAILURE"),
                            LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid59"), e);
        }

        if (_isTraceExitEntryEnabled) {
           _logger.exiting(LOG_SOURCE_CLASS, "createRoom");
        }

        // Auditing runs only after the room is stored and every check has passed; any exception
        // above skips it.
        audit("reso_0001", "room:" + room.getOid());
    }

    /**
     * Delete a room by its OID. Ensure that room will not
     * be marked for deletion if it has activities in the future.
     * @param roomOid
     */
    public void deleteRoomByOID(String roomOid) throws MethodCheckException, SystemBusinessException,
                                                       ApplicationBusinessException, AccessControlException{
        if (_isTraceExitEntryEnabled) {
            _logger.entering(LOG_SOURCE_CLASS, "deleteRoomByOID", new Object[] {roomOid});
        }


        // 1. Method Security Access
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteRoomByOID");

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
            // Compares against the current time from the universal calendar. A single matching
            // repeating element is enough to refuse the delete.
            ValueList repCalActs = mRepeatingCalElementMgr.findRepCalElementByEndTime(roomOid, currDate);

            if (repCalActs.size() > 0)
                throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_BOOKED_FUTUREACTIVITIES"),
                                                    LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid276"));

             // 4. logically delete (status=deleted)
            RoomBean room = mRoomMgr.findRoomByOID(roomOid);
            // Status 1 marks the room deleted. The row stays in the store and only its status
            // changes, through updateRoom.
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

        audit("reso_0002", "room:" + roomOid);
    }


    /**
     * Update a room.
     * @param room
     */
     public void updateRoom(RoomBean room) throws MethodCheckException, SystemBusinessException,
                                                  ApplicationBusinessException, AccessControlException
     {
         if (_isTraceExitEntryEnabled) {
            _logger.entering(LOG_SOURCE_CLASS, "updateRoom", new Object[]{room});
         }


         // 1. Method Security Access
         getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.updateRoom");

         // 2. ACL Engine Check
         try {
            if (!checkAccess("R"+room.getOid(), 200)) {
               User currentUser = mUserModule.getThreadContext();
               throw new AccessControlException(_legacyLogger.getString ("err_ACCESS_CONTROL_VIOLATION",
                                                     new String[] { currentUser.getDistinguishedName(),
                                                                    "updateRoom"}));
           }

           // 3. Ensure no duplicate names across rooms not allowed in same location
           ValueList roomOids = mRoomMgr.findRoomOidsByNameAndLocation(room);

           // More than one match always means another room shares this name and location. A single
           // match passes only when it is this room, so saving a room without renaming it
           // succeeds. Example: renaming room A to room B's name in the same location finds B's
           // oid, which differs from A's, and is refused.
           if (roomOids.size() > 1)
                throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_DUPLICATE_ROOM_NAME"),
                                                    LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid277"));
           else if (roomOids.size() == 1) {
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
               room.setContactUserOid(null);
           }

           // 5.Update the room
           mRoomMgr.updateRoom(room);
       } catch (MappingException e) {
           throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_UPDATE_FAILURE"),
                           LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid62"), e);
       } catch (SQLException e) {
           throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_UPDATE_FAILURE"),
                           LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid63"), e);
       }

       if (_isTraceExitEntryEnabled) {
            _logger.exiting(LOG_SOURCE_CLASS, "updateRoom");
       }

       audit("reso_0003", "room:" + room.getOid());
     }

     /**
      * Find a Room by its OID
      * @param roomOid
      */
     public RoomBean findRoomByOID(String roomOid) throws MethodCheckException, SystemBusinessException
     {
         // The public lookup applies both the method check and the ACL check, with permission 100
         // rather than the 200 used by create, update and delete.
         return findRoomByOID(roomOid, true);
     }

     /**
      * Find a Room by its OID bypassing ACL checks.
      * @param roomOid
      */
     public RoomBean findRoomByOIDBypassAcl(String roomOid) throws MethodCheckException, SystemBusinessException
     {
         // Skips both the method check and the ACL check, so access control rests with the caller.
         return findRoomByOID(roomOid, false);
     }

     /**
      * Find a Room by its OID optionally checking for ACL.
      * @param roomOid
      */
     private RoomBean findRoomByOID(String roomOid, boolean checkAcl) throws MethodCheckException, SystemBusinessException
     {

         if (_isTraceExitEntryEnabled) {
             _logger.entering(LOG_SOURCE_CLASS, "findRoomByOID", new Object[] {roomOid, new Boolean(checkAcl)});
         }


         // 1. Method Security Access Check
         if(checkAcl)
             getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findRoomByOID");

         // 2. Acl enforcement
         try {
             // A failed ACL check here raises SystemBusinessException with the lookup-failure
             // message, not AccessControlException. Callers cannot tell a denial from a failed
             // lookup by exception type.
             if(checkAcl && !checkAccess("R"+roomOid, 100)) {
                throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_LOOKUP_FAILURE"),
                                              LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid279"));
             }


             RoomBean room = mRoomMgr.findRoomByOID(roomOid);

             if (room == null) {
                 // A missing room returns null early, without the exiting trace entry.
                 return null;
             }

             // 3. If a user contact is assoc'd with this record, look up the user.
             String contactUserOid = room.getContactUserOid();
             if (contactUserOid != null && !contactUserOid.equals("")) {
                 // When a contact user is set, the display name and email come from the user
                 // record at read time. They never come from values saved with the room.
                 User contactUser = mUserModule.getUserByOid_unchecked(contactUserOid);

                 // 4. Populate this contact info and set the values into the
                 //    room bean for display purposes.
                 room.setContactName(contactUser.getDisplayName());
                 room.setContactEmail(contactUser.getEmailAddress());

                 String phoneNumber = findPhone(contactUser);
                 room.setContactPhone(phoneNumber);
             }

             if (_isTraceExitEntryEnabled) {
                 _logger.exiting(LOG_SOURCE_CLASS, "findRoomByOID");
             }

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

       // This public entry runs the method check under the findRoomHelperByOID name. It then runs
       // the findRoomByOID method check too, through the ACL-checked room lookup, so a caller must
       // pass both.
       return findRoomHelperByBookingOID(bookingOid, true);
   }
   /**
    * Find a Room Helper (room, location) from a booking's OID bypassing ACL checks.
    * @param bookingOid
    * @return the room helper, or null if the booking has no room
    */
   public RoomHelper findRoomHelperByBookingOIDBypassAcl(String bookingOid) throws MethodCheckException, SystemBusinessException
   {

       // Skips the method check and the room ACL check, and passes the same flag on to the
       // location lookup.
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
       RoomBean room = null;
       LocationBean location = null;
       BookingBean booking = null;
       RoomHelper roomHelper;

       // 1. check if booking has a room associated from the booking
       try {
           // The booking itself is read without any ACL check, in both the checked and the bypass
           // path.
           booking = mBookingMgr.findBookingByOID(bookingOid);
       } catch (MappingException e){
           throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_LOOKUP_FAILURE"),
                       LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid66"), e);
       } catch (SQLException e){
           throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_BOOKING_LOOKUP_FAILURE"),
                       LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid67"), e);
       }


       // A missing booking, or one whose room oid is null or empty, yields null rather than an
       // exception.
       if (booking == null || booking.getRoomOid() == null || booking.getRoomOid().equals("") ) {
           return null;
       } else {
           // Lookup Room
           room = findRoomByOID(booking.getRoomOid(), checkAcl);

           // An ACL denial in the room lookup throws before reaching here. Null only means no room
           // was found for that oid.
           if(room == null)
               return null;

           // Lookup Location
           location = findLocationByOID(room.getLocationOid(), checkAcl);

           roomHelper = new RoomHelper(room, location);


       }

       return roomHelper;
   }

}
