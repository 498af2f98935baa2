package com.ibm.workplace.elearn.module;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.manager.InstructorBookingMgr;
import com.ibm.workplace.elearn.manager.InstructorGroupMgr;
import com.ibm.workplace.elearn.manager.InstructorMgr;
import com.ibm.workplace.elearn.manager.VendorMgr;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorGroupBean;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.model.InstructorSkillBean;
import com.ibm.workplace.elearn.model.InstructorZoneBean;
import com.ibm.workplace.elearn.model.RepeatingCalElementBean;
import com.ibm.workplace.elearn.model.SkillBean;
import com.ibm.workplace.elearn.model.VendorBean;
import com.ibm.workplace.elearn.model.ZoneBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.LocaleUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Public methods that read or change instructors or calendars first run the method checker under
 * their fully qualified name. MappingException and SQLException from the managers are turned into
 * SystemBusinessException with a message from LOG_RESOURCE_BUNDLE.
 */
public class ResourceModuleImpl extends BaseModule implements ResourceModule, ModuleConstants
{
    // InstructorHelper methods
	
    public void updateInstructor( InstructorHelper helper ) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "updateInstructor", new Object[]{ helper } );
        }
        
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.updateInstructor" );

        try {
        	// make sure that no other instructor is already
        	// bound to this user oid
        	if ((helper.getUserOid() != null) && (!helper.getUserOid().equals(""))) {
	        	List instructors = mInstructorMgr.findInstructorsByUserOid(helper.getUserOid());
	        	// More than one instructor bound to this user oid is always rejected, even if one
	        	// of them is the instructor being saved.
	        	if (instructors.size() > 1) {
	        		throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_ALREADY_ENTERED"),
	        											   LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid275"));
	        	} else if (instructors.size() == 1) {
	        		InstructorBean dbInstructorBean = (InstructorBean) instructors.get(0);
	        		// Exactly one existing binding is allowed only when it is this same
	        		// instructor. That lets an instructor be saved again with its own user oid,
	        		// while taking a user already held by another instructor fails.
	        		if (!dbInstructorBean.getOid().equals(helper.getOid())) {
	        			throw new ApplicationBusinessException(LOG_RESOURCE_BUNDLE.getString("err_NLSID_INSTRUCTOR_ALREADY_ENTERED"),
	        												   LOG_RESOURCE_BUNDLE.getString("err_general_exceptionid275"));
	        		}
	        	}
        	} else {
        		// An empty user oid is stored as null. An instructor with an empty user oid then
        		// counts as having no user, both in the check below and when it is read back.
        		helper.setUserOid(null);
        	}
        	
        	// An empty group oid is stored as null, so the instructor ends up with no group rather
        	// than a reference to an empty key.
        	if ((helper.getInstructorGroupOid() != null) && (helper.getInstructorGroupOid().equals("")))
        	{
        		helper.setInstructorGroupOid(null);
        	}
        	
        	// An empty vendor oid becomes null for the same reason.
        	if ((helper.getVendorOid() != null) && (helper.getVendorOid().equals("")))
        	{
        		helper.setVendorOid(null);
        	}
        	
        	if ((helper.getUserOid() == null) || (helper.getUserOid().equals(""))) {
        		// no user OID, so we do an instructor update as opposed to a user update
        		// if any of the name-related fields in InstructorBean are dirty, we need
        		// to send an instructor update event.
        		InstructorBean iBean = helper.getInstructor();
        		// Only instructors with no user get this event. For user-bound instructors the
        		// name and email fields are replaced from the user record on every read, so edits
        		// made here do not change what is shown. The event is sent before the row is
        		// written.
        		if (iBean.isFirstNameDirty() ||
        			iBean.isLastNameDirty() ||
        			iBean.isSecondNameDirty() ||
        			iBean.isSecondLastNameDirty() ||
        			iBean.isDisplayNameDirty() ||
        			iBean.isInstructorEmailDirty())
        		{
        				InstructorEvent iEvent = new InstructorEvent(iBean, -1, null, null);
        				sendInstructorEvent(iEvent);
        		}
        	}
        	
        	// The instructor row is written before the skill and zone links. A failure in the link
        	// updates leaves the instructor fields already changed.
        	mInstructorMgr.updateInstructor( helper.getInstructor() );
        	
        	// InstructorSkillMgr stuff
        	if (helper.isSkillsDirty())
        	{
	            List skills = helper.getSkills();
	            List skillOids = new ArrayList();
	            
	            for (Iterator it1 = skills.iterator(); it1.hasNext();)
	            {
	                SkillBean skill = (SkillBean) it1.next();
	                skillOids.add(skill.getOid());
	            }
	
	            // The instructor bean's skills are taken as the stored state. The helper's skills
	            // are the requested state.
	            List dbSkills = helper.getInstructor().getSkills();
	            List dbSkillOids = new ArrayList();
	            for (Iterator it2 = dbSkills.iterator(); it2.hasNext();)
	            {
	                SkillBean dbSkill = (SkillBean) it2.next();
	                dbSkillOids.add( dbSkill.getOid() );
	            }
	
	            // Skill links are updated as a difference between the stored set and the requested
	            // set. With stored {A, B} and requested {B, C}, the link to A is deleted, a link
	            // to C is created, and B is left alone. dbSkillOids is built before any deletes,
	            // so the add pass compares against the original stored set.
	            for (Iterator it3 = dbSkills.iterator(); it3.hasNext();)
	            {
	                SkillBean dbSkill = (SkillBean) it3.next();
	                if ( skillOids.contains( dbSkill.getOid() ) == false )
	                {
	                    InstructorSkillBean instructorSkill = mInstructorMgr.findInstructorSkillByInstOidAndSkillOid( helper.getOid(), dbSkill.getOid() );
	                    mInstructorMgr.deleteInstructorSkillByOID( instructorSkill.getOid() );
	                }
	            }
	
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
	            List zones = helper.getZones();
	            List zoneOids = new ArrayList();
	            
	            for (Iterator it1 = zones.iterator(); it1.hasNext();)
	            {
	                ZoneBean zone = (ZoneBean) it1.next();
	                zoneOids.add(zone.getOid());
	            }
	
	            // The instructor bean's zones are the stored state, and the helper's zones are the
	            // requested state.
	            List dbZones = helper.getInstructor().getZones();
	            List dbZoneOids = new ArrayList();
	            for (Iterator it2 = dbZones.iterator(); it2.hasNext();)
	            {
	                ZoneBean dbZone = (ZoneBean) it2.next();
	                dbZoneOids.add( dbZone.getOid() );
	            }
	
	            // Zones follow the same difference rule as skills. Stored {X, Y} with requested
	            // {Y, Z} deletes the X link, creates a Z link and keeps Y.
	            for (Iterator it3 = dbZones.iterator(); it3.hasNext();)
	            {
	                ZoneBean dbZone = (ZoneBean) it3.next();
	                if ( zoneOids.contains( dbZone.getOid() ) == false )
	                {
	                    InstructorZoneBean instructorZone = mInstructorMgr.findInstructorZoneByInstOidAndZoneOid( helper.getOid(), dbZone.getOid() );
	                    mInstructorMgr.deleteInstructorZoneByOID( instructorZone.getOid() );
	                }
	            }
	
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
        
        // The audit entry is written only after every step succeeded. Any exception above skips
        // both the audit and the exit trace.
        audit( "reso_0003", "instructor:" + helper.getOid() );
    }

    public InstructorHelper findInstructorByOID( String oid ) throws MethodCheckException, SystemBusinessException
    {
        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "findInstructorByOID", new Object[] { oid } );
        }
        
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.findInstructorByOID" );

        try {
            InstructorBean bean = mInstructorMgr.findInstructorByOID( oid );

            // An unknown oid returns null. The exit trace is not written on this path.
            if( bean == null ) {
                return null;
            }

            User user = null;
            String userOid = bean.getUserOid();
            // For a user-bound instructor the user record is the source of the name, email and
            // phone, and it overrides the stored instructor values. The unchecked lookup means
            // that only the instructor lookup permission checked above is applied.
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
            
            List skills = bean.getSkills();
            List instructorSkills = new ArrayList();
            // The skills are copied into fresh beans and their dirty flags are cleared. A helper
            // that was just loaded therefore carries no pending field changes for its skills.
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

            List zones = bean.getZones();
            List instructorZones = new ArrayList();
            // The zones are copied the same way with their dirty flags cleared. Zones carry no
            // description.
            for (Iterator it1 = zones.iterator(); it1.hasNext();)
            {
                ZoneBean zone = (ZoneBean) it1.next();
                ZoneBean instructorZone = new ZoneBean( zone.getOid() );
                instructorZone.setLang( zone.getLang() );
                instructorZone.setName( zone.getName() );
                instructorZone.clearDirty();
                instructorZones.add( instructorZone );
            }

            // Vendor and group are looked up from the bean's own oids and passed into the helper
            // together with the copied skills and zones.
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
    
    public InstructorBean findInstructorBeanByOID( String oid ) throws MethodCheckException, SystemBusinessException
    {
        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "findInstructorBeanByOID", new Object[] { oid } );
        }
                
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.findInstructorBeanByOID" );
        
        try {
            InstructorBean bean = mInstructorMgr.findInstructorByOID( oid );

            if( bean == null ) {
                return null;
            }

            User user = null;
            String userOid = bean.getUserOid();
            // This uses the same user overlay as findInstructorByOID. Skills, zones, vendor and
            // group are not gathered here.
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

    public InstructorBean findInstructorByUserOid( String userOid ) throws MethodCheckException, SystemBusinessException
    {
        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "findInstructorByUserOid", new Object[] { userOid } );
        }
                
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.findInstructorByUserOid" );
        try {
            // The bean is returned as the manager gives it. No user name overlay is applied.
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

    public PageIterator findInstructorsByCriteria( String firstName, String lastName, String secondName, String secondLastName, 
                                                   String displayName,
                                                   String eMail, String phone, List skillOids, List zoneOids, boolean onlyShowPartVisible, Locale aLocale ) throws MethodCheckException, SystemBusinessException
    {
        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "findInstructorsByCriteria", 
                              new Object[] { firstName, lastName, secondName, secondLastName, displayName, eMail, phone, skillOids, zoneOids, new Boolean( onlyShowPartVisible ), aLocale } );
        }
        
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.findInstructorsByCriteria" );
        try {
            // Only the four name parts and the email are passed through
            // SearchUtil.filterUserInput. displayName, phone, the oid lists and the flags reach
            // the manager as given.
            PageIterator pageIter = mInstructorMgr.findInstructorsByCriteria( SearchUtil.filterUserInput( firstName ), SearchUtil.filterUserInput( lastName ),
                                                                              SearchUtil.filterUserInput( secondName ), SearchUtil.filterUserInput( secondLastName ), displayName, 
                                                                              SearchUtil.filterUserInput( eMail ),
                                                                              phone, skillOids, zoneOids, onlyShowPartVisible, aLocale );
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
        
        // The result is de-duplicated by user oid. The LinkedList keeps booking order, so the
        // first booking of each user wins. An instructor booked for several activities of the
        // offering appears once.
        List retList = new LinkedList();
        Set foundOids = new HashSet();
        try {
            //Get the User and only add it into the list when it's not already inside.
            List instructors = mInstructorBookingMgr.findInstructorsBookedForOfferingOid( offeringOid );
            // A null result from the manager gives an empty list, not null.
            if( instructors == null ) {
                return retList;
            }
            
            for( Iterator iter = instructors.iterator(); iter.hasNext(); ) {
                InstructorBean instructor = (InstructorBean)iter.next();
                User instrUser = mUserModule.getUserByOid_unchecked( instructor.getUserOid() );

                // Instructors whose user lookup returns null are left out of the result.
                if( instrUser != null ) {
                    String oid = instrUser.getOid();
                    if (!foundOids.contains(oid)) {
                        foundOids.add(oid);
                        retList.add(instrUser); 
                    }
                }
            }
        } catch ( MappingException me ) {
        	// The mapping failure is reported with a message only. The cause is not attached.
        	throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_MAPPING_ERROR" ) );
        } catch ( SQLException se ) {
            throw new SystemBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_SQL_ERROR" )); 
        }
        
        return retList;
    }

    // the activity oid is ignored; all instructors booked for the offering are returned
    public List findInstructorsBookedForOfferingAndActivity( String offeringOid, String activityOid ) throws BusinessException {
    	
        return findInstructorsBookedForOffering(offeringOid);
    }

    /**
     * This variant skips the user permission check and is meant for internal callers.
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
            // The permission exception is rewrapped so that this method only needs to declare
            // SystemBusinessException. With checkAcl false no permission check is expected.
            throw new SystemBusinessException( e.getMessage(), e );
        }
    }
    
    public User getUserFromInstructorBean( InstructorBean anInstructor ) throws SystemBusinessException, MethodCheckException
    {
    	// checkAcl defaults to "true"
        return getUserFromInstructorBean(anInstructor, true);
    }
    
    public User getUserFromInstructorBean( InstructorBean anInstructor, boolean checkAcl ) throws SystemBusinessException, MethodCheckException
    {
        User aUser = null;
        String userOid = anInstructor.getUserOid();
        // Only a null user oid builds a detached User from the instructor's own fields. Any
        // non-null value, including an empty string, goes to the user lookup.
        if ( userOid != null ) {
        	if (checkAcl) {
        		aUser = mUserModule.getUserByOid( userOid );
        	} else {
        		aUser = mUserModule.getUserByOid_unchecked( userOid );
        	}
        }
        else {
        	// This User is not loaded from the user store. It carries the instructor email, plain
        	// text messages, and the default locale and language.
        	aUser = new User();
        	
            aUser.setEmailAddress(anInstructor.getInstructorEmail());
            aUser.setPreferredMessageType( "text/plain" );
            aUser.setName( aUser.getDisplayName() );
            aUser.setLocale( LocaleUtil.getDefaultLocale() );
            aUser.setLanguagePreference( LocaleUtil.getDefaultLanguageString() );
        }

        return aUser;
    }
    

    public boolean isUserInstructorForOffering( User user, String offeringOid ) throws BusinessException {

        boolean retVal = false;
    	
        if ( _isTraceExitEntryEnabled ) {
            _logger.entering( LOG_SOURCE_CLASS, "isUserInstructorForOffering", new Object[] { user, offeringOid } );
        }
        
        // A null user or null offering oid answers false without querying.
        if( user != null && offeringOid != null ) {
	        try {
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

        // The room reference and type are set before the conflict check, so conflicts are looked
        // up against this room's calendar.
        event.setSchedulableRefOid( roomId );
        event.setSchedulableType( "ROOM" );
        event.setSchedulableEventType( "NONLEARNING" );

        //check for conflicts... if there are conflicts throw an error and get outta here.
        if ( mCalendarUIModule.findNonLearningEventConflicts( event ) ) {
            throw new ApplicationBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_ROOM_CALENDAR_OVERLAPPING" ),
                                                    LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid277" ) );
        }
        // This step is reached only when no conflict was found. Otherwise nothing is scheduled.
        mCalendarUIModule.scheduleNonLearningEvent( event );
    }

    public void addInstructorNonLearningEvent( RepeatingCalElementBean event, String instructorId ) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.addInstructorNonLearningEvent" );

        //generate an end date
        event.setEndDate( event.generateEndDate() );

        // The instructor reference and type are set before the conflict check, so overlaps are
        // checked against this instructor's calendar.
        event.setSchedulableRefOid( instructorId );
        event.setSchedulableType( "INSTRUCTOR" );
        event.setSchedulableEventType( "NONLEARNING" );

        //check for conflicts... if there are conflicts throw an error and get outta here.
        if ( mCalendarUIModule.findNonLearningEventConflicts( event ) ) {
            throw new ApplicationBusinessException( LOG_RESOURCE_BUNDLE.getString( "err_NLSID_INSTRUCTOR_CALENDAR_OVERLAPPING" ),
                                                    LOG_RESOURCE_BUNDLE.getString( "err_general_exceptionid278" ) );
        }

        // The event is scheduled only when no overlapping event exists.
        mCalendarUIModule.scheduleNonLearningEvent( event );
    }

    public void removeNonLearningEvent( String eventId ) throws MethodCheckException, SystemBusinessException
    {
        // First, check permission!
        getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.ResourceModuleImpl.removeNonLearningEvent" );

        mCalendarUIModule.removeNonLearningEventByOID( eventId );
    }

    
    /** The resource bundles we do everything with */
    private static ResourceBundle LOG_RESOURCE_BUNDLE =
        ResourceBundle.getBundle( ResourceModuleImpl.LOG_RESOURCE_BUNDLE_NAME );
    
    private static Logger _logger = Logger.getLogger( ResourceModuleImpl.LOG_SOURCE_CLASS, ResourceModuleImpl.LOG_RESOURCE_BUNDLE_NAME );
    
    /**
     * The trace flag is read once when the class loads. Raising the logger level later does not
     * turn on entry and exit tracing for this class.
     */
    private static boolean _isTraceExitEntryEnabled = _logger.isLoggable( Level.FINER );
    
    // Managers and modules
    private static InstructorBookingMgr mInstructorBookingMgr;
    private static InstructorMgr mInstructorMgr;
    private static InstructorGroupMgr mInstructorGroupMgr;
    private static VendorMgr mVendorMgr;
    private static CalendarUIModule mCalendarUIModule;
    private static UserModule mUserModule;
}
