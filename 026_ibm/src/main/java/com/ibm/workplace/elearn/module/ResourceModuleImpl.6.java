package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.DuplicateKeyException;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.locale.CalendarStore;
import com.ibm.workplace.elearn.manager.CalendarElementMgr;
import com.ibm.workplace.elearn.manager.InstructorGroupMgr;
import com.ibm.workplace.elearn.manager.InstructorMgr;
import com.ibm.workplace.elearn.manager.RepeatingCalElementMgr;
import com.ibm.workplace.elearn.manager.VendorMgr;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorGroupBean;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.model.InstructorSkillBean;
import com.ibm.workplace.elearn.model.InstructorZoneBean;
import com.ibm.workplace.elearn.model.SkillBean;
import com.ibm.workplace.elearn.model.VendorBean;
import com.ibm.workplace.elearn.model.ZoneBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.util.BaseModule;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Facade over the instructor, instructor group and vendor managers. Each public method runs the
 * permission check first, then wraps MappingException and SQLException in SystemBusinessException,
 * and writes an audit record only on success: reso_0001 for creates, reso_0002 for deletes,
 * reso_0003 for updates.
 */
public class ResourceModuleImpl extends BaseModule implements ResourceModule, ModuleConstants
{	
	private static ResourceBundle LOG_RESOURCE_BUNDLE = ResourceBundle.getBundle(LOG_RESOURCE_BUNDLE_NAME);
	private static Logger _logger = Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME);
	/**
	 * This is read once when the class loads, so changing the logger level later neither turns
	 * entry and exit tracing on nor off.
	 */
	private static boolean _isTraceExitEntryEnabled = _logger.isLoggable(Level.FINER);

	/**
	 * These managers start as null and every method dereferences one without a null check, so they
	 * must be assigned before any method here is called.
	 */
	private static InstructorMgr mInstructorMgr = null;
	private static InstructorGroupMgr mInstructorGroupMgr = null;
	private static VendorMgr mVendorMgr = null;
    private static CalendarElementMgr mCalElementMgr = null;
    private static RepeatingCalElementMgr mRepeatingCalElementMgr = null;
    
    /*
     * this method is used for deleting Instructor Group
     * using Instructor Group OID as input paramter
     */
	public void deleteInstructorGroupByOID(String instructorGroupOID)
		throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		if ( _isTraceExitEntryEnabled )
		{
			_logger.entering (LOG_SOURCE_CLASS, "deleteInstructorGroupByOID", new Object [] { instructorGroupOID });
		}

		// The permission check runs before any data access, so a caller without rights gets
		// MethodCheckException and nothing is touched or audited.
		getMethodChecker().doCheck ("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteInstructorGroupByOID");
		try
		{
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
			_logger.exiting ("com.ibm.workplace.elearn.module.ResourceModuleImpl", "deleteInstructorGroupByOID");
		}
		// This is reached only when the delete did not throw, so failed deletes leave no audit
		// record.
		audit("reso_0002","instructor group:" + instructorGroupOID); 
	}
	
    /*
     * this method is used for updating Instructor Group
     * using InstructorGroupBean as input paramter
     */
	public void updateInstructorGroup(InstructorGroupBean instructorGroupBean)
		throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		if ( _isTraceExitEntryEnabled )
		{
			_logger.entering (LOG_SOURCE_CLASS, "updateInstructorGroup", new Object [] { instructorGroupBean });
		}

		getMethodChecker().doCheck ("com.ibm.workplace.elearn.module.ResourceModuleImpl.updateInstructorGroup");
		try
		{
			mInstructorGroupMgr.updateInstructorGroup (instructorGroupBean);
		}
		catch (DuplicateKeyException dkvExp) 
		{
			// A duplicate group name is reported as a user-facing ApplicationBusinessException
			// without the cause. Its catch sits before the MappingException catch so it is not
			// reported as a system failure.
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
		if ( _isTraceExitEntryEnabled )
		{
			_logger.entering (LOG_SOURCE_CLASS, "findAllInstructorGroups");
		}

		getMethodChecker().doCheck ("com.ibm.workplace.elearn.module.ResourceModuleImpl.findAllInstructorGroups");
		try
		{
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
	    if (_isTraceExitEntryEnabled) 
	    {
			_logger.entering(LOG_SOURCE_CLASS, "createVendor", new Object[] { vendorBean });
		}
	
	    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.createVendor");
	    try 
	    {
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
	    if (_isTraceExitEntryEnabled) 
	    {
		    _logger.entering(LOG_SOURCE_CLASS, "deleteVendorByOID", new Object[] { oid });
		}
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteVendorByOID");
		
		// The ApplicationBusinessException thrown inside this try is not caught by either catch
		// below, so it reaches the caller unchanged and skips the audit.
		try 
		{
			boolean existDepInstructor = false;
			// A vendor still referenced by any instructor cannot be deleted. An empty collection
			// lets the delete go ahead, while a null one would throw NullPointerException.
			Collection lstInstructor = mInstructorMgr.findInstructorOidsByVendorOid (oid); 
			if (lstInstructor.size() > 0)
			{
		    	existDepInstructor = true;
			}
			
			if (existDepInstructor) 
			{
				throw new ApplicationBusinessException (LOG_RESOURCE_BUNDLE.getString("err_NLSID_VENDOR_CONTAINS_INSTRUCTOR"), LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid293"));
		    }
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
	    if (_isTraceExitEntryEnabled) 
	    {
			_logger.entering(LOG_SOURCE_CLASS, "updateVendor", new Object[] { vendorBean });
	    }
	    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.updateVendor");    
	    
	    try 
	    {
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
		if ( _isTraceExitEntryEnabled )
		{
			_logger.entering (LOG_SOURCE_CLASS, "findVendorByOID", new Object [] { vendorOID });
		}

		getMethodChecker().doCheck ("com.ibm.workplace.elearn.module.ResourceModuleImpl.findVendorByOID");
		try 
		{
			VendorBean vBean = mVendorMgr.findVendorByOID (vendorOID);

			if ( _isTraceExitEntryEnabled )
			{
				_logger.exiting (LOG_SOURCE_CLASS, "findVendorByOID");
			}

			return vBean;
		}
		catch (MappingException mExp)
		{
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
	    List vendorsList = null;
	    if (_isTraceExitEntryEnabled) 
	    {
			_logger.entering(LOG_SOURCE_CLASS, "findAllVendors");
	    }
	
	    getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findAllVendors");
	    try 
	    {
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
    	String location, Locale locale)
		throws MethodCheckException, SystemBusinessException
	{
		if (_isTraceExitEntryEnabled) 
		{
			_logger.entering(LOG_SOURCE_CLASS, "findVendorsByCriteria", 
				new Object[] { name, description, contactInfo, location, locale });
		}
	
		getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResourceModuleImpl.findVendorsByCriteria");
		try 
		{
			// Every text criterion passes through SearchUtil.filterUserInput before it reaches the
			// query. The locale is passed through as given.
			PageIterator vendors = mVendorMgr.findVendorsByCriteria(
	 			SearchUtil.filterUserInput(name), 
  				SearchUtil.filterUserInput(description), 
  				SearchUtil.filterUserInput(contactInfo), 
  				SearchUtil.filterUserInput(location), 
  				locale); 			
		
			if ( _isTraceExitEntryEnabled )
			{
				_logger.exiting (LOG_SOURCE_CLASS, "findVendorsByCriteria");
			}
			return vendors;
		}
		catch (MappingException mExp)
		{
			// Only MappingException is wrapped here, because this method catches no SQLException.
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
		if ( _isTraceExitEntryEnabled )
		{
			_logger.entering (LOG_SOURCE_CLASS, "createInstructor", new Object [] { instructorHelper });
		}

		getMethodChecker().doCheck ("com.ibm.workplace.elearn.module.ResourceModuleImpl.createInstructor");
		try
		{
			// All normalising and checks below run before anything is written, so a rejected
			// instructor leaves no rows behind.
			InstructorBean instructor = instructorHelper.getInstructor();
			
			// An empty user OID is stored as null. A non-empty one may belong to at most one
			// instructor, so a second instructor for the same user is refused.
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
			
            // Empty group and vendor OIDs become null in the same way, so the stored instructor
            // never holds "" in these fields.
            if (instructor.getInstructorGroupOid() != null) {
                 if (instructor.getInstructorGroupOid().equals("")) {
                     instructor.setInstructorGroupOid(null);
                 }
            }
            
            if (instructor.getVendorOid() != null) {
                 if (instructor.getVendorOid().equals("")) {
                     instructor.setVendorOid(null);
                 }
            }			
			// The instructor is created before its skill and zone links, because each link takes
			// instructor.getOid() as read after this call.
			mInstructorMgr.createInstructor( instructor );

			// Each skill and each zone gets one link row. An empty list adds no links, and a null
			// list throws NullPointerException after the instructor row already exists. A failure
			// partway leaves the links made so far.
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
		audit("reso_0001","instructor:" + instructorHelper.getOid());
	}
    
    /*
     * this method is used for deleting instructor
     * using Instructor OID as input paramter
     */
    public void deleteInstructorByOID(String instructorOID)
		throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
	{
		if ( _isTraceExitEntryEnabled )
		{
			_logger.entering (LOG_SOURCE_CLASS, "deleteInstructorByOID", new Object [] { instructorOID });
		}

		getMethodChecker().doCheck ("com.ibm.workplace.elearn.module.ResourceModuleImpl.deleteInstructorByOID");
		try
		{
			Collection evsCur = null;
			Collection repEvsCur = null;
			// "Now" comes from the universal calendar, so the booking check does not depend on the
			// server's time zone.
			Date current = CalendarStore.getUniversalCalendar().getTime();
			// Single calendar elements and repeating calendar elements are checked separately. Any
			// match on either one blocks the delete, and both checks run before anything is
			// changed.
			evsCur = mCalElementMgr.findCalElementByEndTime(instructorOID, current);
			if (evsCur.size() > 0 ) {
				throw new ApplicationBusinessException (
					LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_BOOKED_FUTUREACTIVITIES"),
					LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid295"));
			} 			
			
			repEvsCur = mRepeatingCalElementMgr.findRepCalElementByEndTime(instructorOID, current);
			if (repEvsCur.size() > 0 ) {
				throw new ApplicationBusinessException (
					LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_BOOKED_FUTUREACTIVITIES"),
					LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid294"));
			} 			
			
			// The instructor's skill and zone links are removed one row at a time. If a later step
			// fails, the links already removed stay removed.
			List skills = mInstructorMgr.findInstructorSkillsByInstOID( instructorOID );
			Iterator iS = skills.iterator();
			while ( iS.hasNext() )
			{
				InstructorSkillBean skill = (InstructorSkillBean)iS.next();
				mInstructorMgr.deleteInstructorSkillByOID( skill.getOid() );
			}
			
			List zones = mInstructorMgr.findInstructorZonesByInstOID( instructorOID );
			Iterator iZ = zones.iterator();
			while ( iZ.hasNext() )
			{
				InstructorZoneBean zone = (InstructorZoneBean)iZ.next();
				mInstructorMgr.deleteInstructorZoneByOID( zone.getOid() );
			}

			// The instructor row itself is kept, not deleted. Its group and vendor are cleared and
			// its status is set to 1, then it is updated. Clearing the vendor also means the
			// instructor no longer counts against deleteVendorByOID.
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
		audit("reso_0002","instructor:" + instructorOID);
	}    
}
