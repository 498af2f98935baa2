package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.acl.ACLEngine;
import com.ibm.workplace.elearn.manager.InstructorAssignmentMgr;
import com.ibm.workplace.elearn.manager.InstructorBookingMgr;
import com.ibm.workplace.elearn.manager.InstructorGroupMgr;
import com.ibm.workplace.elearn.manager.InstructorMgr;
import com.ibm.workplace.elearn.manager.SkillMgr;
import com.ibm.workplace.elearn.manager.ZoneMgr;
import com.ibm.workplace.elearn.model.InstructorGroupBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.model.SkillBean;
import com.ibm.workplace.elearn.model.ZoneBean;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResourceModuleImpl
	extends BaseModule
	implements ResourceModule, ModuleConstants
{
	/**
	 * Loaded once with the default locale. A key missing from the bundle makes getString throw
	 * MissingResourceException, which then takes the place of the SystemBusinessException being
	 * built.
	 */
	private static ResourceBundle LOG_RESOURCE_BUNDLE = ResourceBundle.getBundle( LOG_RESOURCE_BUNDLE_NAME );
	private static Logger _logger = Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME);
	/**
	 * Read once when the class loads. Changing the logger level later does not turn entry and exit
	 * tracing on or off for this class.
	 */
	private static boolean _isTraceExitEntryEnabled = _logger.isLoggable(Level.FINER);

	/**
	 * These managers are static and every lookup method uses them directly, so they must be set
	 * before any lookup runs. Otherwise the call fails with a NullPointerException instead of a
	 * SystemBusinessException.
	 */
	private static InstructorBookingMgr   mInstructorBookingMgr;
	private static InstructorMgr          mInstructorMgr;
	private static InstructorAssignmentMgr mInstructorAssignmentMgr;
	
	private static InstructorGroupMgr     mInstructorGroupMgr;
	private static ZoneMgr                mZoneMgr;
	private static SkillMgr				  mSkillMgr;
	private static UserModule             mUserModule;
	private static ACLEngine            mAclEngine;

	/**
	 * Static, so every instance of this module registers listeners into the same list and notifies
	 * from it. Vector synchronizes each single call, but not a contains followed by an add.
	 */
	private static Vector mInstructorEventListeners = new Vector();
	

	
  /** Lookup instructor OIDs based on assigned offeringOid and courseOid
	 * @param offeringOid offering OID
	 * @param courseOid course OID
	 * @return List of instructor OIDs
   */
  public List findInstructorOidsByOfferingOidOrCatOid(String offeringOid, String courseOid)
	throws
		com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
  {
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findInstructorOidsByOfferingOidOrCatOid",
			new Object[] {offeringOid, courseOid});
		}
	
    try
    {
			// Only MappingException and SQLException are wrapped. Each catch uses its own second
			// message key, so the logged id shows both the method and the kind of failure.
			List instructorOids = mInstructorAssignmentMgr.findInstructorOidsByOfferingOidOrCatOid(offeringOid, courseOid);
			
			// Exit is traced only on a normal return. When an exception is thrown, no exiting
			// record is written.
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
	public PageIterator findCourseInfoFromInstAssignment(String instructorOid, String orderBy)
		throws com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findCourseInfoFromInstAssignment",
			new Object[] {instructorOid, orderBy});
		}
	
		// The permission check runs before the query and outside the try, so a
		// MethodCheckException reaches the caller as-is and is never turned into a
		// SystemBusinessException.
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findCourseInfoFromInstAssignment");

		try
		{
			PageIterator pi =  mInstructorAssignmentMgr.findCourseInfoFromInstAssignment(instructorOid, orderBy);
			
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
	public PageIterator findBookingInfoFromInstBooking(String instructorOid, String orderBy)
		throws com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findBookingInfoFromInstBooking",
			new Object[] {instructorOid, orderBy});
		}
	
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findBookingInfoFromInstBooking");

		try
		{
			PageIterator pi =  mInstructorBookingMgr.findBookingInfoFromInstBooking(instructorOid, orderBy);
			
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
	public PageIterator findLVCInfoFromInstBooking(String instructorOid, String orderBy)
		throws com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findLVCInfoFromInstBooking",
			new Object[] {instructorOid, orderBy});
		}

		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findLVCInfoFromInstBooking");

		try
		{
			PageIterator pi =  mInstructorBookingMgr.findLVCInfoFromInstBooking(instructorOid, orderBy);
            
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
	public PageIterator findCompletedCourses(String instructorOid, String orderBy)
		throws com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findCompletedCourses",
			new Object[] {instructorOid, orderBy});
		}

		try
		{
			PageIterator pi =  mInstructorBookingMgr.findCompletedCourses(instructorOid, orderBy);
            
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

		try
		{
			// Whatever list the booking manager returns is handed back as-is, with no extra
			// merging or de-duplication here.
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
	
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findZoneByOID");

		try
		{
			// The bean the manager returns is passed on unchanged. Whether a missing OID gives
			// null or an exception is up to ZoneMgr.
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
	
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findSkillByOID");

		try
		{
			// The bean the manager returns is passed on unchanged. Whether a missing OID gives
			// null or an exception is up to SkillMgr.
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
	
		
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findInstructorGroupByOID");

		try
		{
			// The bean the manager returns is passed on unchanged. Whether a missing OID gives
			// null or an exception is up to InstructorGroupMgr.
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
    // A null room is a no-op, with no exception.
    if (room == null) return;

		// Populate name, email and phone of the contact.
		String contactUserOid = room.getContactUserOid();
    // A null or empty contact OID leaves the room's existing contact name, e-mail and phone
    // unchanged.
    if (contactUserOid != null && !contactUserOid.equals(""))
    {
			User contactUser = mUserModule.getUserByOid_unchecked(contactUserOid);
			room.setContactName(contactUser.getDisplayName());
			room.setContactEmail(contactUser.getEmailAddress());
 			// findPhone never throws, so a user without a phone number still gets a name and
 			// e-mail, with an empty phone.
 			room.setContactPhone(findPhone(contactUser));
    }
  }

	/**
	 * get the phone number for a given user
	 */
	public String findPhone(User user)
	{
		List phones = null;
		// Every path returns a non-null String. An empty string means no phone was found or the
		// lookup failed.
		String phone = "";
		
		try {
			phones = mUserModule.getUserAttribute_unchecked(user,"PhoneNumber");
			if (phones == null || phones.size() == 0) {
				phone = "";
			} else {
				// Only the first value is used when the attribute has several. A non-String first
				// value throws ClassCastException, which the catch below turns into "".
				phone = (String) phones.get(0);
			}
		} catch (Exception e) {
			phone = "";
		}
		
		return phone;
	}

  public String getACLDomainId()  {
	Object newID = null;
	// The domain id is keyed by RoomBean.class, so all callers share the room ACL domain.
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
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "addInstructorEventListener",
			new Object[] {listener});
		}
		// A null listener is ignored. A listener already present, judged by equals, is not added
		// again, so it gets each event only once.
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
		// Listeners are called in the order they were added. An exception from one stops delivery
		// to the rest and reaches the caller unwrapped.
		for (Iterator it = mInstructorEventListeners.iterator(); it.hasNext(); ) {
			InstructorListener listener = (InstructorListener)it.next();
			listener.onInstructorEvent(event);
		}
		if (_isTraceExitEntryEnabled)   {
			_logger.exiting(LOG_SOURCE_CLASS, "sendInstructorEvent");
		}
	}			

	public com.ibm.workplace.db.persist.PageIterator findCourseInfoFromInstAssignmentByUser(User user, String orderBy)
		throws com.ibm.workplace.elearn.permissions.MethodCheckException,
		SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findCourseInfoFromInstAssignmentByUser",
			new Object[] {user.getOid(), orderBy});
		}

		try
		{
			PageIterator pi =  mInstructorAssignmentMgr.findCourseInfoFromInstAssignmentByUser(user, orderBy);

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
												String loginId, 
												String emailAddr, 
												String certCode, 
												String phoneNr, 
												String gender, 
												List skillNames,
												List instGroupNames,
												boolean checkfirst,
												Locale locale,
												List instrIds)
	throws com.ibm.workplace.elearn.permissions.MethodCheckException,
	SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)   {
			_logger.entering(LOG_SOURCE_CLASS, "findInstructorsByCriteria",
			new Object[] {firstName, lastName, loginId, emailAddr, certCode, phoneNr,	gender,	skillNames, instGroupNames, new Boolean(checkfirst),	locale, instrIds});
		}

		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findInstructorsByCriteria");
	
		// Only the free-text fields are filtered before the query. certCode, gender, skillNames
		// and instGroupNames reach the manager unchanged.
		firstName = SearchUtil.filterUserInput(firstName);
		lastName = SearchUtil.filterUserInput(lastName);
		loginId = SearchUtil.filterUserInput(loginId);
		emailAddr = SearchUtil.filterUserInput(emailAddr);
		phoneNr = SearchUtil.filterUserInput(phoneNr);		
		// The ID list is filtered as a whole and the returned list is used in place of the one
		// passed in.
		instrIds =  SearchUtil.filterUserInputList(instrIds);
		
		try
		{
			// The filtered values are passed in the same order as the parameters. Keep that order
			// when adding criteria, since every parameter except the last two boolean and Locale
			// ones is a String or a List and would still compile if swapped.
			PageIterator pi =  mInstructorMgr.findInstructorsByCriteria(firstName, 
											lastName, 
											loginId, 
											emailAddr, 
											certCode, 
											phoneNr, 
											gender, 
											skillNames,
											instGroupNames,
                                            checkfirst,
										    locale,
											instrIds);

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
