package com.ibm.workplace.elearn.module;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.manager.BookingMgr;
import com.ibm.workplace.elearn.manager.LocationMgr;
import com.ibm.workplace.elearn.manager.RoomMgr;
import com.ibm.workplace.elearn.model.AbstractCalendarEntry;
import com.ibm.workplace.elearn.model.BookingBean;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.FaceToFaceHelper;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.RepeatingCalElementBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.model.SchedulableHelper;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Description: 	  ResourceModuleImpl implements business logic methods related to resource management in the learning module.
 */
public class ResourceModuleImpl extends BaseModule implements ResourceModule
                                                              ,ModuleConstants
{

    /** legacy logger */
    private static LogMgr       _legacyLogger     = ModuleLogMgr.get();
    

    /** log resource bundle */
    private static ResourceBundle  LOG_RESOURCE_BUNDLE = ResourceBundle.getBundle(ResourceModuleImpl.LOG_RESOURCE_BUNDLE_NAME);
    /** for logging purpose */
    private static Logger       _logger           = Logger.getLogger(ResourceModuleImpl.LOG_SOURCE_CLASS, ResourceModuleImpl.LOG_RESOURCE_BUNDLE_NAME);
    
    /** for logging purpose */
    private static boolean      _isTraceExitEntryEnabled   = ResourceModuleImpl._logger.isLoggable(Level.FINER);
    
    /**
     * instance of room manager
     */
    private static RoomMgr mRoomMgr;

    /**
     * instance of location manager
     */    
    private static LocationMgr mLocationMgr;

    /**
     * instance of booking manager
     */
    private static BookingMgr mBookingMgr;
    
    /**
     * instance of calendar module
     */
    private static CalendarModule mCalendarModule;

    /**
     * instance of user module
     */
    private static UserModule mUserModule;
    
    /**
     * instance of notification agent
     */
    private static NotificationAgent mNotificationAgent;
    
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
        FaceToFaceHelper helper = null;
        try
        {
            // A null helper means nothing is booked for the offering. The instructor list is
            // looked up and attached only when a helper exists.
            helper = mBookingMgr.findFaceToFaceHelperByOfferingOid(offeringOid);
            if (helper != null)
            {
                List instructors = findInstructorsBookedForOfferingAndActivity(offeringOid, activityOid);
                helper.setInstructorList(instructors);
            }
        } catch (MappingException e) {
            // Both persistence failures are wrapped as BusinessException with the cause kept.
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
        // The trace flag is read once when the class loads. A later change to the logger level
        // does not switch entry and exit tracing on or off.
        if (_isTraceExitEntryEnabled)
        _logger.entering(LOG_SOURCE_CLASS, "createLocation", new Object[]{location});

        // The method check runs outside the try, so a MethodCheckException propagates unwrapped.
        // It also runs before the access check.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.createLocation");
        try
        {
            // Create checks level 200 against a fixed oid, not against a location oid.
            if (!checkAccess( "FOOO0000000000000000",  200) )
            {
                User loginuser = mUserModule.getThreadContext();
                throw new AccessControlException( _legacyLogger.getString("err_ACCESS_CONTROL_VIOLATION", new String[]{loginuser.getDistinguishedName(),"createLocation"}));        
            }
            
            ValueList previousLocOids = mLocationMgr.findLocationOidsByName(location.getName());
            if (previousLocOids.size() > 0)
                throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_DUPLICATE_LOCATION_NAME"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid280"));
            // A stored location's contact is either a user reference or free-text name, email and
            // phone, never both. An empty user oid is stored as null. When a user oid is given,
            // the free-text fields are cleared, and findLocationByOID refills them from the user
            // record on read.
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

        // The exit trace and the audit record are reached only on success. Any thrown exception
        // skips the audit.
        if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "createLocation");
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
        if (_isTraceExitEntryEnabled)
        _logger.entering(LOG_SOURCE_CLASS, "updateLocation", new Object[]{location});

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.updateLocation");
        try
        {
        	if (!checkAccess(location.getOid(), 200))
            {
        		User loginuser = mUserModule.getThreadContext();
        		throw new AccessControlException( _legacyLogger.getString("err_ACCESS_CONTROL_VIOLATION", new String[]{loginuser.getDistinguishedName(),"updateLocation"}));
            }

            // On update the name must stay unique. More than one match means the name is already
            // shared and is rejected. Exactly one match is accepted only when it is this location,
            // and zero matches means the name is free.
            ValueList previousLocOids = mLocationMgr.findLocationOidsByName(location.getName());
             
            if (previousLocOids.size() > 1)
                throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_DUPLICATE_LOCATION_NAME"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid281"));
            String previousLocOid = null;
            // Example: saving location A under its own name finds [A] and passes. Renaming A to
            // the name held by B finds [B] and fails.
            if (previousLocOids.size() == 1)
             {
                previousLocOid = (String) previousLocOids.getValues().get(0);
                if (!previousLocOid.equals(location.getOid()))
                 {
                    throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_DUPLICATE_LOCATION_NAME"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid280"));
                }
             }
            // Same contact rule as createLocation, applied before the update so the stored row
            // keeps one form only.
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
        if (_isTraceExitEntryEnabled)
        _logger.entering(LOG_SOURCE_CLASS, "deleteLocationByOID", new Object[]{locationOid});

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteLocationByOID");
        try
        {
        	if (!checkAccess(locationOid, 200))
			{
                User loginuser = mUserModule.getThreadContext();
                throw new AccessControlException( _legacyLogger.getString("err_ACCESS_CONTROL_VIOLATION", new String[]{loginuser.getDistinguishedName(),"deleteLocationByOid"}));        
            }
            // A location that still has rooms cannot be deleted. The check runs before the status
            // change, so nothing is written when it refuses.
            if (mRoomMgr.findRoomOidsByLocOid(locationOid).size() > 0)
                throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_CONTAINS_ROOM"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid282"));

			// Deletion is soft: the row is kept and rewritten through updateLocation with its
			// status changed.
			LocationBean location = mLocationMgr.findLocationByOID(locationOid);
			// status 1 marks the location as deleted
			location.setStatus(1);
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
		return findLocationByOID(oid, false);
    }


	private LocationBean findLocationByOID(String oid, boolean checkAcl)
		throws MethodCheckException, SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)
		_logger.entering(LOG_SOURCE_CLASS, "findLocationByOID", new Object[]{oid, new Boolean(checkAcl)});

		// With checkAcl false, both the method check and the access check are skipped. Within this
		// class only findLocationByOIDBypassAcl passes false.
		if (checkAcl)
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findLocationByOID");
		LocationBean loc = null;
		try
		{
			// A read refusal is reported as SystemBusinessException with a lookup-failure message,
			// not as AccessControlException. Reading needs level 100, while create, update and
			// delete check level 200.
			if (checkAcl && !checkAccess(oid, 100))
			{
				String errMsg = LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_LOOKUP_FAILURE");
				throw new SystemBusinessException(errMsg, LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid283"));
			}
			loc = mLocationMgr.findLocationByOID(oid);
			if (loc == null)
			{
				// A missing location returns null before the exit trace is logged.
				return null;
			}
			
			// The contact fields are overwritten from the referenced user on every read. The
			// returned bean therefore carries the user's current display name, email and phone,
			// not anything stored with the location.
			String userOid = loc.getContactUserOid();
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
        if (_isTraceExitEntryEnabled)
        _logger.entering(LOG_SOURCE_CLASS, "findLocationsByCriteria", new Object[]{name, code, city, state, locale});

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findLocationsByCriteria");
        PageIterator itr = null;
        try
        {
            // All four text criteria pass through SearchUtil.filterUserInput before the query.
            // Catching Exception turns runtime failures into SystemBusinessException too.
            itr = mLocationMgr.findLocationsByCriteria(SearchUtil.filterUserInput(name), SearchUtil.filterUserInput(code), SearchUtil.filterUserInput(city), SearchUtil.filterUserInput(state), 100, locale);
        }
        catch (Exception se)
        {
            throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_LOCATION_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid76"), se); 
        }
        if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "findLocationsByCriteria");
        return itr;
    }
    
    public List findAllLocations()
    	throws MethodCheckException, SystemBusinessException   
    {
        if (_isTraceExitEntryEnabled)
        _logger.entering(LOG_SOURCE_CLASS, "findAllLocations");

        List locs;
        try
        {
            // Any failure, checked or not, surfaces as SystemBusinessException, reusing the error
            // id of the SQL failure in findLocationByOID.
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
     * @param code is partial code value which can be regarded as code prefix
     * @param locationOid limits the result to the rooms in the specified location
     * @param city  is partial name of the city which room in 
     * @param state is partial name of the state which room in 
     * @param minCapacity if present will limit the results to the rooms which can accommodate at least the minCapacity.
     * @param accomodatedDisabilities if present will limit the results to the rooms which accomodate that type of disability
     * @param maxReturned for the result according the search criteria
     * @param sortedBy which is the column name that will be sorted on
     * @param locale
     * @throws MethodCheckException
     * @throws SystemBusinessException
     * @return
     * @permission All times, with ACLMGR filter for permissions
     */
    public PageIterator findRoomsByCriteria(String name, String locationOid, String code, String city, String state, 
                                            int minCapacity,String accomodatedDisabilities,int maxReturned, String sortedBy, Locale locale)
        throws MethodCheckException, SystemBusinessException
    {
        if (_isTraceExitEntryEnabled)
        _logger.entering(LOG_SOURCE_CLASS, "findRoomsByCriteria", new Object[]{name, locationOid, code, city, state, new Integer(minCapacity), accomodatedDisabilities, new Integer(maxReturned), sortedBy, locale});

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findRoomsByCriteria");
        PageIterator itr = null;
        try
        {
            // Only the name goes through SearchUtil.filterUserInput here. Code, city and state are
            // handed to the room manager as given, unlike findLocationsByCriteria, which filters
            // all four.
            itr = mRoomMgr.findRoomsByCriteria(SearchUtil.filterUserInput(name), locationOid, code, city, state, minCapacity, accomodatedDisabilities, maxReturned, sortedBy,100, locale);
        }
        catch (Exception se)
        {
            throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid77"), se); 
        }
        if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "findRoomsByCriteria");
        return itr;
    }
    
    public PageIterator findRoomsByCriteria(String name, String locationOid, String code, String city, String state, 
            int minCapacity,String accomodatedDisabilities,int maxReturned, String sortedBy, Locale locale,List roomOids)
	throws MethodCheckException, SystemBusinessException
	{
		if (_isTraceExitEntryEnabled)
		_logger.entering(LOG_SOURCE_CLASS, "findRoomsByCriteria", new Object[]{name, locationOid, code, city, state, new Integer(minCapacity), accomodatedDisabilities, new Integer(maxReturned), sortedBy, locale, roomOids});
		
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findRoomsByCriteria");
		PageIterator itr = null;
		try
		{
			// Same as the overload above with roomOids passed through. It shares that overload's
			// method-check name and error id.
			itr = mRoomMgr.findRoomsByCriteria(SearchUtil.filterUserInput(name), locationOid, code, city, state, minCapacity, accomodatedDisabilities, maxReturned, sortedBy,100, locale, roomOids);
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
        if (_isTraceExitEntryEnabled)
        _logger.entering(LOG_SOURCE_CLASS, "findRoomsByLocOid", new Object[]{locationOid});

        List rooms;
        try
        {
            // A null list from the room manager is returned as null. Otherwise each room bean is
            // passed to lookupRoomContactInfo in place before return. Any exception in the loop,
            // checked or not, replaces the whole result with a SystemBusinessException.
            rooms = mRoomMgr.findRoomsByLocOid(locationOid);
    		if (rooms != null)
    		{
    			for (Iterator it = rooms.iterator(); it.hasNext();)
    			{
    				RoomBean room = (RoomBean) it.next();
    				lookupRoomContactInfo(room);
    			}
    		}			
			
        }
        catch (Exception se)
        {
            throw new SystemBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_ROOM_LOOKUP_FAILURE"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid76"), se); 
        }
        if (_isTraceExitEntryEnabled)
        _logger.exiting(LOG_SOURCE_CLASS, "findRoomsByLocOid");
        return rooms;
    }



    /**
     * Both entries must be RepeatingCalElementBean instances or the casts throw
     * ClassCastException. Description, title, start and end dates and times, duration and
     * frequency are copied from fromCal onto toCal. Other fields of toCal are left as they are.
     */
    private void AssignDatesInfo(AbstractCalendarEntry fromCal, AbstractCalendarEntry toCal)
    {
    	RepeatingCalElementBean fromRECal = (RepeatingCalElementBean)fromCal;
    	RepeatingCalElementBean toRECal = (RepeatingCalElementBean)toCal;
    	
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
     * Returns true whenever the stored booking cannot be shown to match the helper. That covers no
     * stored booking, no stored room, a different room, no calendar entry, or a different start
     * date, start time, end time or duration. End date and frequency are not compared. The
     * helper's room and repeating calendar element must be non-null once those checks are reached.
     */
    public boolean checkRoomOrCalendarChanged(BookingHelper bookingHelper)
    	throws MappingException,  SQLException, SystemBusinessException, MethodCheckException
	{		
		BookingBean booking = mBookingMgr.findBookingByOID(bookingHelper.getOid());
		
		if (booking == null)
		return true;

		if (booking.getRoomOid() == null || booking.getRoomOid().equals(""))
		return true;
		else
		{
			if (!booking.getRoomOid().equals(bookingHelper.getRoom().getOid()))
			return true;
		}
		
		// The calendar entry found for the booking is cast, so it must be a
		// RepeatingCalElementBean or a ClassCastException escapes.
		RepeatingCalElementBean cal = (RepeatingCalElementBean) mCalendarModule.findCalendarEntryByBookingOID(booking.getOid());
		if (cal == null)
		return true;
		
		//compare the stored date and time with the ones from the helper
		if (!cal.getStartDate().equals(bookingHelper.getRepeatingCalElement().getStartDate()))
		return true;
		
		// equals is called on the stored values, so the stored start date, start time and end time
		// must be non-null, as the start date is above.
		if (!cal.getStartTime().equals(bookingHelper.getRepeatingCalElement().getStartTime()))
		return true;

		if (!cal.getEndTime().equals(bookingHelper.getRepeatingCalElement().getEndTime()))
		return true;
		
		if (cal.getDuration() != bookingHelper.getRepeatingCalElement().getDuration())
		return true;

		return false;
	}    
   
	/**
     * Send created/unassigned instructor booking notification.
     * @param instructer 		InstructorBean
     * @param bookingHelper  	 
     * @param offer         	OfferingHelper
     * @param ToBeScheduledByTheInstructorFlag true for an assignment, false for an unassignment
     * @permission No special permission 
     */

	public void sendInstructorBookingNotification(InstructorBean instructer, SchedulableHelper bookingHelper, OfferingHelper offer, boolean ToBeScheduledByTheInstructorFlag) throws SystemBusinessException, MethodCheckException
	{
        String notificationName;
        User fromUser = mNotificationAgent.getFromUser();        
        User toUser = getUserFromInstructorBean(instructer);
        Hashtable userArguments = null;
        int notificationType;
        // Both branches use notification type 26. Only the notification name tells an assignment
        // from an unassignment.
        if (ToBeScheduledByTheInstructorFlag)
		{
			notificationName = "notificationInstructorAssigned";
			notificationType = 26;
		}
		else
		{
			notificationName = "notificationInstructorUnAssigned";
			notificationType = 26;
		}

        // Populate the notification event arguments
        userArguments = NotificationConstants.getInstructorDetailArguments(instructer, new Hashtable());
        // Each helper adds to the same table and returns it. The instructor, offering and booking
        // arguments all end up in one Hashtable passed to notifyUser.
        userArguments = NotificationConstants.getOfferingDetailArguments(offer, userArguments, false);
        userArguments = NotificationConstants.getBookingDetailArguments(bookingHelper, userArguments);

        try {
            mNotificationAgent.notifyUser( notificationType, toUser, notificationName, userArguments, fromUser );
        } catch (EmailEngineException eee) {
        	// An email failure comes out as SystemBusinessException with an empty message and the
        	// original exception as its cause.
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
		// The three booking senders differ only in the notification name passed to
		// sendBookingNotification.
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
		this.sendBookingNotification( scheduledUser, offer, bookingHelper, "notificationBookingAdded");
	}


}
