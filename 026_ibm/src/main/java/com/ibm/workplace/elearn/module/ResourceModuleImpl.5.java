package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.DuplicateKeyException;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.email.template.TemplateArgument;
import com.ibm.workplace.elearn.manager.EquipmentRequestMgr;
import com.ibm.workplace.elearn.manager.InstructorGroupMgr;
import com.ibm.workplace.elearn.manager.SkillMgr;
import com.ibm.workplace.elearn.manager.ZoneMgr;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.EquipmentRequestBean;
import com.ibm.workplace.elearn.model.InstructorGroupBean;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.RepeatingCalElementBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.model.SkillBean;
import com.ibm.workplace.elearn.model.ZoneBean;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.LocaleUtil;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Facade over the equipment request, zone, skill and instructor group managers. Each public method
 * follows the same order: entry trace, permission check, delegate to the manager, exit trace, then
 * audit. Manager failures are translated before they reach callers. MappingException and
 * SQLException become a SystemBusinessException, and DuplicateKeyException becomes an
 * ApplicationBusinessException.
 */
public class ResourceModuleImpl extends BaseModule implements ResourceModule, ModuleConstants {

    private static ResourceBundle LOG_RESOURCE_BUNDLE = ResourceBundle.getBundle(ResourceModuleImpl.LOG_RESOURCE_BUNDLE_NAME);

    private static Logger _logger = Logger.getLogger( ResourceModuleImpl.LOG_SOURCE_CLASS, ResourceModuleImpl.LOG_RESOURCE_BUNDLE_NAME);

    /**
     * Read once when the class loads, so changing the logger level at run time does not switch
     * entry and exit tracing on or off.
     */
    private static boolean _isTraceExitEntryEnabled = _logger.isLoggable(Level.FINER);

    /**
     * Managers and modules are static, so every instance of this class shares them.
     */
    private static EquipmentRequestMgr mEquipmentRequestMgr;

    private static InstructorGroupMgr mInstructorGroupMgr;

    private static ZoneMgr mZoneMgr;

    private static SkillMgr mSkillMgr;

    private static UserModule mUserModule;

    private static NotificationAgent mNotificationAgent;

	public void sendEquipmentRequestNotification(EquipmentRequestBean equipmentRequest, BookingHelper bookingHelper, String precomputedLocation)
		throws MappingException, SQLException, EmailEngineException, SystemBusinessException, MethodCheckException {

		// Without a room or a repeating calendar element there is no room name or date range to
		// fill the template. The method then returns quietly, sending no notification and raising
		// no exception.
		if(bookingHelper.getRoom() == null || bookingHelper.getRepeatingCalElement() == null ) {
			return;
		}
		RoomBean mTargetRoom = bookingHelper.getRoom();
		RepeatingCalElementBean mRepeatingCal = bookingHelper.getRepeatingCalElement();

		String location = precomputedLocation;
		// A location on the booking helper always takes priority over precomputedLocation. The
		// caller's value is used only when the helper has none.
		if(bookingHelper.getLocation() != null){
			LocationBean mLocation = bookingHelper.getLocation();
			// Parts are always joined by single spaces, and a null part becomes an empty string
			// without dropping its separator. For example, name "Hall A", city null, state "NY",
			// country null and zip "10001" give "Hall A  NY  10001".
			location = mLocation.getName() + " "
					   + (mLocation.getCity() == null ? "" : mLocation.getCity()) + " "
					   + (mLocation.getState() == null ? "" : mLocation.getState()) + " "
					   + (mLocation.getCountry() == null ? "" : mLocation.getCountry()) + " "
					   + (mLocation.getZipcode() == null ? "" : mLocation.getZipcode());
		}
		// Hashtable rejects null values with a NullPointerException, so a missing location must
		// become an empty string before it is stored as "roomLocation". It is null here only when
		// precomputedLocation was null and the booking helper had no location.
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
		// Hashtable.put throws a NullPointerException on a null value, so the room name and the
		// requestor comment must both be non-null by this point, or the notification fails before
		// it is sent.
		arguments.put("roomSetupInstructions", equipmentRequest.getRequestorComment());

		String notificationName = "notificationResourcesRoomSetup";
		// The user of the current thread is passed to the notification agent along with the
		// recipient.
		User mAdminUser = mUserModule.getThreadContext();
		String userOid = mTargetRoom.getContactUserOid();
		User mEmailUser = null;
		// A non-empty contact oid means the room contact is a registered user, who is looked up
		// with the unchecked variant. Otherwise a transient User is built from the contact fields
		// stored on the room.
		if(userOid != null && userOid.length() != 0){
			mEmailUser = mUserModule.getUserByOid_unchecked(userOid);
		}
		else{
			// This user exists only to address the mail. It gets plain-text format and the default
			// locale and language because it has no stored preferences.
			mEmailUser = new User();
			mEmailUser.setEmailAddress(mTargetRoom.getContactEmail());
			mEmailUser.setPreferredMessageType("text/plain");
			mEmailUser.setCommonName(mTargetRoom.getContactName());
			mEmailUser.setLocalePreference(LocaleUtil.getDefaultLocaleString());
			mEmailUser.setLanguagePreference(LocaleUtil.getDefaultLanguageString());
		}

		mNotificationAgent.notifyUser( 8, mEmailUser,
				notificationName, arguments, mAdminUser );
	}

    public void deleteEquipmentRequestByOID(String oid) throws MethodCheckException, SystemBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "deleteEquipmentRequestByOID", new Object[] { oid } );
        }

        // The method checker is keyed by this fully qualified name, so a renamed method or package
        // needs this string changed to match.
        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteEquipmentRequestByOID";

        // Runs before any manager call, so a caller that fails the check changes nothing and
        // produces no audit record.
        getMethodChecker().doCheck( sourceMethod );

        try {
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

        // Reached only when the delete did not throw, so failed operations are never audited. The
        // code is reso_0002 for deletes, reso_0001 for creates and reso_0003 for updates, and the
        // detail is always "type:oid", such as "equipmentRequest:" followed by the oid. The
        // leading "" forces string concatenation, so a null oid is written as the text null.
        audit( "reso_0002", "" + "equipmentRequest" + ":" + oid );

    }

    public void updateEquipmentRequest(EquipmentRequestBean er) throws MethodCheckException, SystemBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "updateEquipmentRequest", new Object[] { er } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.updateEquipmentRequest";

        getMethodChecker().doCheck( sourceMethod );

        try {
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

        audit( "reso_0003", "" + "equipmentRequest" + ":" + er.getOid() );

    }

    public EquipmentRequestBean findEquipmentRequestByBookingOID(String bookingOid) throws MethodCheckException, SystemBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "findEquipmentRequestByBookingOID", new Object[] { bookingOid } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.findEquipmentRequestByBookingOID";

        getMethodChecker().doCheck( sourceMethod );

        EquipmentRequestBean mEquipmentRequest = null;

        try {
            mEquipmentRequest = mEquipmentRequestMgr.findEquipmentRequestByBookingOID( bookingOid );
            // The exit trace is inside the try block, so a failed lookup logs an entry without a
            // matching exit.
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

    public void createZone(ZoneBean zone) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "createZone", new Object[] { zone } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.createZone";

        getMethodChecker().doCheck( sourceMethod );

        try {
            mZoneMgr.createZone( zone );
        } catch ( DuplicateKeyException e ) {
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

        // The oid is read after createZone returns, so the audit records whatever oid the bean
        // holds once the manager has finished.
        audit( "reso_0001", "" + "zone" + ":" + zone.getOid() );

    }

    public void deleteZoneByOID(String zoneOid) throws MethodCheckException, SystemBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "deleteZoneByOID", new Object[] { zoneOid } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteZoneByOID";

        getMethodChecker().doCheck( sourceMethod );

        try {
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

    public void updateZone(ZoneBean zone) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "updateZone", new Object[] { zone } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.updateZone";

        getMethodChecker().doCheck( sourceMethod );

        try {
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

    public List findAllZones() throws MethodCheckException, SystemBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "findAllZones" );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.findAllZones";

        getMethodChecker().doCheck( sourceMethod );

        List mZones = null;

        try {
            mZones = mZoneMgr.findAllZones();
            if ( _isTraceExitEntryEnabled ) {
                _logger.exiting( LOG_SOURCE_CLASS, "findAllZones" );
            }
            // The list comes straight from the manager. It is returned without copying or
            // filtering.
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

    public void createSkill(SkillBean skill) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "createSkill", new Object[] { skill } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.createSkill";

        getMethodChecker().doCheck( sourceMethod );

        try {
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

    public void deleteSkillByOID(String skillOid) throws MethodCheckException, SystemBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "deleteSkillByOID", new Object[] { skillOid } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteSkillByOID";

        getMethodChecker().doCheck( sourceMethod );

        try {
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

    public void updateSkill(SkillBean skill) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "updateSkill", new Object[] { skill } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.updateSkill";

        getMethodChecker().doCheck( sourceMethod );

        try {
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

    public List findAllSkills() throws MethodCheckException, SystemBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "findAllSkills" );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.findAllSkills";

        getMethodChecker().doCheck( sourceMethod );

        List mSkills = null;

		try {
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

    public void createInstructorGroup(InstructorGroupBean instructorGroup)
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException {

        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "createInstructorGroup", new Object[] { instructorGroup } );
        }

        String sourceMethod = "com.ibm.workplace.elearn.module.ResourceModuleImpl.createInstructorGroup";

        getMethodChecker().doCheck( sourceMethod );

        try {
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

        // The type label here contains a space, unlike "equipmentRequest". Anything parsing the
        // audit detail must split on the colon, not on whitespace.
        audit( "reso_0001", "" + "instructor group" + ":" + instructorGroup.getOid() );

    }

}
