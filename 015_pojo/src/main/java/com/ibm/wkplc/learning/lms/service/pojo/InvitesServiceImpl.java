/*
 * Exposes invitation operations as a service API, taking results from the invitation module and
 * returning them as service data objects. Every public method calls initialiseLmsApiCall first and
 * then delegates to invitationModule. The create methods turn each module CreationStatus into an
 * InvitationResult through convertCreateStat2InviteErrorType. The query methods walk a ValueList
 * row by row, copy non-null columns by fixed position into InviteData or InvitedUser, and add user
 * names or distinguished names looked up through userModule. Module exceptions are rethrown as
 * LmsServiceException or LmsSecurityException, keeping the NLSID where the source exception
 * supplies one.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.ModelLogMgr;
import com.ibm.workplace.elearn.module.InvitationModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.CourseTypeUtil;
import com.ibm.workplace.learning.lms.data.invites.InvitationErrorType;
import com.ibm.workplace.learning.lms.data.invites.InvitationResult;
import com.ibm.workplace.learning.lms.data.invites.InviteData;
import com.ibm.workplace.learning.lms.data.invites.InvitedUser;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.InvitesService;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InvitesServiceImpl extends BaseServiceImpl implements InvitesService
{

	/**
	 * Typed zero-length arrays passed to List.toArray so the result has the right runtime array
	 * type. An empty list fits in them, so an empty result returns this shared instance; any
	 * non-empty list makes toArray allocate a new array of the same type.
	 */
	private static final InvitationResult[] EMPTY_INVITE_RESULTS_ARRAY = new InvitationResult[]{};
	private static final InviteData[] 		EMPTY_INVITE_DATA_ARRAY	   = new InviteData[]{};
	private static final InvitedUser[] 		EMPTY_INVITED_USER_ARRAY   = new InvitedUser[]{};
		
	/**
	 * Assigned only in initServices; every public method dereferences it, so initServices must
	 * have run before any of them is called.
	 */
	private InvitationModule invitationModule;
	
	private static LogMgr _logger = ModelLogMgr.get();
		
	public InvitesServiceImpl() throws LmsServiceException, ServiceException
	{
		super() ;
	}
	
	/**
	 * Looks the module up by its SERVICE_NAME and casts it; a located object of another type fails
	 * here with a ClassCastException rather than later in a call.
	 */
	protected void initServices() throws LmsServiceException
	{
		this.invitationModule = (InvitationModule)locateService(InvitationModule.SERVICE_NAME);
	}
	
	/**
	 * Invites several users to one course. The result array has one entry per status the module
	 * returns, in the module's order. Entries hold no user identifier, so position is the only
	 * link between a result and the module's statuses.
	 */
	public InvitationResult[] createInvitationsToCourseFromCurrentUser(String[] userOids, String courseOid, String courseId, boolean forceCreate) 
	throws LmsServiceException, LmsSecurityException
	{
		// Called outside the try block, so any exception it throws propagates unwrapped.
		initialiseLmsApiCall();
				
		InvitationResult[] serviceResults = null;
		
		try {
			List resultList = new java.util.LinkedList();
			
			InvitationModule.CreationStatus[] modelResults = invitationModule.createInvitationsToCourseFromCurrentUser(userOids, courseOid, courseId, forceCreate);
						
			for(int j=0; j<modelResults.length; j++)
			{
				InvitationResult serviceResult = new InvitationResult();
				// The flag echoes the caller's forceCreate argument on every entry; it is not
				// taken from the module result.
				serviceResult.setInvitationForced(forceCreate);
				// The numeric status is mapped, for example 3 becomes TYPE_ALREADY_ENROLLED and
				// any unlisted value becomes TYPE_UNKNOWN.
				serviceResult.setErrorType(convertCreateStat2InviteErrorType(modelResults[j].getCreationStatus()));					
				resultList.add(serviceResult);
			}
			// If the module returned no statuses this yields the shared empty array, never null.
			serviceResults = (InvitationResult[])resultList.toArray(EMPTY_INVITE_RESULTS_ARRAY);

		} catch (SystemBusinessException sbe) {
			// Wraps the business failure as a service exception, passing on its NLSID and keeping
			// the original as the cause.
			throw new LmsServiceException(sbe.getNLSID(), sbe);
		} catch (MethodCheckException mce) {
			// Permission-check failures are reported separately as security exceptions so callers
			// can tell them from business errors.
			throw new LmsSecurityException(mce.getNLSID(), mce);
		}
		
		return serviceResults;
		
	}

	/**
	 * Invites one user to several courses; the results are built exactly as in the single-course
	 * variant, one per module status in order.
	 */
	public InvitationResult[] createInvitationsToCoursesFromCurrentUser(String userOid, String[] courseOids, String[] courseIds, boolean forceCreate) 
	throws LmsServiceException, LmsSecurityException
	{
		initialiseLmsApiCall();
		
		InvitationResult[] serviceResults = null;
		
		try {
			List resultList = new java.util.LinkedList();

            InvitationModule.CreationStatus[] modelResults = invitationModule.createInvitationsToCoursesFromCurrentUser(userOid, courseOids, courseIds, forceCreate);
			
			for(int j=0; j<modelResults.length; j++)
			{
				InvitationResult serviceResult = new InvitationResult();
				serviceResult.setInvitationForced(forceCreate);
				serviceResult.setErrorType(convertCreateStat2InviteErrorType(modelResults[j].getCreationStatus()));					
				resultList.add(serviceResult);
			}
			serviceResults = (InvitationResult[])resultList.toArray(EMPTY_INVITE_RESULTS_ARRAY);
			

		} catch (SystemBusinessException sbe) {
			throw new LmsServiceException(sbe.getNLSID(), sbe);
		} catch (MethodCheckException mce) {
			throw new LmsSecurityException(mce.getNLSID(), mce);
		}
		
		return serviceResults;
	}
	
	/**
	 * Returns the active invitations addressed to the current user. Each ValueList row is read by
	 * column position 0 to 18, so the column order produced by the module is part of this method's
	 * contract.
	 */
	public InviteData[] getInvitationsActiveForCurrentUser()
	throws LmsServiceException, LmsSecurityException
	{
		initialiseLmsApiCall();

		InviteData[] serviceResults = null;

		try {
			List resultList  = new java.util.LinkedList();

			ValueList modelResults = invitationModule.getInvitationsActiveForCurrentUser();
			
			while(modelResults.next())
			{
				InviteData serviceResult = new InviteData();
				
				// Each column is copied only when non-null, so setters never receive null and
				// unset fields keep their InviteData defaults.
				if(modelResults.getObject(0)!=null)
					serviceResult.setInvitationOid(modelResults.getString(0));

				if(modelResults.getObject(1)!=null)
					serviceResult.setInviterOid(modelResults.getString(1));

				if(modelResults.getObject(2)!=null)
					serviceResult.setInviteeOid(modelResults.getString(2));

				// The date is checked twice, first as an object and then after getDate, and only a
				// non-null Date is converted to a Calendar in the default time zone and locale.
				if(modelResults.getObject(3)!=null)
				{
					Date tempDate = modelResults.getDate(3);
					if(tempDate != null)
					{
						Calendar tempCalendar = Calendar.getInstance();
						tempCalendar.setTime(tempDate);
						serviceResult.setDateSent(tempCalendar);	
					}
				}

				if(modelResults.getObject(4)!=null)
					serviceResult.setCourseOid(modelResults.getString(4));

				if(modelResults.getObject(5)!=null)
					serviceResult.setCourseId(modelResults.getString(5));

				// The course type needs columns 6, 17 and 18 together; if any one is null the
				// course type is left unset.
				if(modelResults.getObject(6) != null &&
				   modelResults.getObject(17) != null &&
				   modelResults.getObject(18) != null)
					serviceResult.setCourseType(convertCourseType(modelResults.getInt(6),modelResults.getInt(17),modelResults.getBoolean(18)));							

				if(modelResults.getObject(7) != null)
					serviceResult.setCourseTitle(modelResults.getString(7));

				if(modelResults.getObject(8) != null)
					serviceResult.setCourseDescription(modelResults.getString(8));

				if(modelResults.getObject(9) != null)
					serviceResult.setCourseLanguage(modelResults.getString(9));
				
				if(modelResults.getObject(10)!=null)
					serviceResult.setOfferingOid(modelResults.getString(10));

				if(modelResults.getObject(11)!=null)
				{
					Date tempDate = modelResults.getDate(11);
					if(tempDate != null)
					{
						Calendar tempCalendar = Calendar.getInstance();
						tempCalendar.setTime(tempDate);
						serviceResult.setStartDate(tempCalendar);	
					}
				}

				if(modelResults.getObject(12)!=null)
				{
					Date tempDate = modelResults.getDate(12);
					if(tempDate != null)
					{
						Calendar tempCalendar = Calendar.getInstance();
						tempCalendar.setTime(tempDate);
						serviceResult.setEndDate(tempCalendar);	
					}
				}

				if(modelResults.getObject(13)!=null)
					serviceResult.setCity(modelResults.getString(13));

				if(modelResults.getObject(14)!=null)
					serviceResult.setState(modelResults.getString(14));

				if(modelResults.getObject(15)!=null)
					serviceResult.setCountry(modelResults.getString(15));

				if(modelResults.getObject(16)!=null)
					serviceResult.setEnrollmentOid(modelResults.getString(16));

				// Inviter details come from a user lookup done once per row, even when several
				// rows share the same inviter.
				String invitationInviterOid = serviceResult.getInviterOid();
				// A null or empty inviter OID gives empty strings for the three inviter fields
				// instead of a lookup, so they are never left null.
				if(invitationInviterOid != null && invitationInviterOid.compareTo("") != 0)
				{
					// The lookup result is dereferenced directly, so a null user from the module
					// would raise a NullPointerException here.
					User theInviter = userModule.getUserByOid_unchecked(invitationInviterOid);

					serviceResult.setInviterFirstName(theInviter.getFirstName());
					serviceResult.setInviterLastName(theInviter.getLastName());
					serviceResult.setInviterDN(theInviter.getDistinguishedName());
				}
				else
				{
					serviceResult.setInviterFirstName("");
					serviceResult.setInviterLastName("");
					serviceResult.setInviterDN("");
				}
							
				// skip duplicate invite records
				if(!resultList.contains(serviceResult))
				{
					// contains compares with InviteData.equals, so what counts as a duplicate is
					// decided there. Each check scans the whole LinkedList, making the cost grow
					// with the square of the row count.
					resultList.add(serviceResult);
				}
				
			}
			
			// With no rows, or all rows duplicates of earlier ones, the shared empty array is
			// returned.
			serviceResults = (InviteData[])resultList.toArray(EMPTY_INVITE_DATA_ARRAY);
			
		} catch (SystemBusinessException sbe) {
			throw new LmsServiceException(sbe.getNLSID(), sbe);
		} catch (MappingException me) {
			// MappingException, raised by ValueList access, is wrapped without an NLSID.
			throw new LmsServiceException(me);
		} catch (MethodCheckException mce) {
			throw new LmsSecurityException(mce.getNLSID(), mce);
		}

		return serviceResults;
	}

	/**
	 * Returns the active invitations the current user sent to one invitee. Rows use the same
	 * column layout as getInvitationsActiveForCurrentUser, except that column 2 is not read.
	 */
	public InviteData[] getInvitationsActiveFromCurrentUser(String inviteeOid)
	throws LmsServiceException, LmsSecurityException
    {
    	initialiseLmsApiCall();
		
		InviteData[] serviceResults = null;
		
		try {
			List resultList  = new java.util.LinkedList();

			ValueList modelResults = invitationModule.getInvitationsActiveFromCurrentUser(inviteeOid);
			
			while(modelResults.next())
			{
				InviteData serviceResult = new InviteData();
				
				if(modelResults.getObject(0)!=null)
					serviceResult.setInvitationOid(modelResults.getString(0));
				
				if(modelResults.getObject(1)!=null)
					serviceResult.setInviterOid(modelResults.getString(1));
				
				// The invitee OID is taken from the argument on every row, even when it is null.
				serviceResult.setInviteeOid(inviteeOid);
				
				if(modelResults.getObject(3)!=null)
				{
					Date tempDate = modelResults.getDate(3);
					if(tempDate != null)
					{
						Calendar tempCalendar = Calendar.getInstance();
						tempCalendar.setTime(tempDate);
						serviceResult.setDateSent(tempCalendar);	
					}
				}
				
				if(modelResults.getObject(4)!=null)
					serviceResult.setCourseOid(modelResults.getString(4));
				
				if(modelResults.getObject(5)!=null)
					serviceResult.setCourseId(modelResults.getString(5));
				
				if(modelResults.getObject(6) != null &&
				   modelResults.getObject(17) != null && 
				   modelResults.getObject(18) != null )
					serviceResult.setCourseType(convertCourseType(modelResults.getInt(6),modelResults.getInt(17),modelResults.getBoolean(18)));							
				
				if(modelResults.getObject(7) != null)
					serviceResult.setCourseTitle(modelResults.getString(7));
				
				if(modelResults.getObject(8) != null)
					serviceResult.setCourseDescription(modelResults.getString(8));
				
				if(modelResults.getObject(9) != null)
					serviceResult.setCourseLanguage(modelResults.getString(9));
				
				if(modelResults.getObject(10)!=null)
					serviceResult.setOfferingOid(modelResults.getString(10));
				
				if(modelResults.getObject(11)!=null)
				{
					Date tempDate = modelResults.getDate(11);
					if(tempDate != null)
					{
						Calendar tempCalendar = Calendar.getInstance();
						tempCalendar.setTime(tempDate);
						serviceResult.setStartDate(tempCalendar);	
					}
				}
				
				if(modelResults.getObject(12)!=null)
				{
					Date tempDate = modelResults.getDate(12);
					if(tempDate != null)
					{
						Calendar tempCalendar = Calendar.getInstance();
						tempCalendar.setTime(tempDate);
						serviceResult.setEndDate(tempCalendar);	
					}
				}
				
				if(modelResults.getObject(13)!=null)
					serviceResult.setCity(modelResults.getString(13));
				
				if(modelResults.getObject(14)!=null)
					serviceResult.setState(modelResults.getString(14));
				
				if(modelResults.getObject(15)!=null)
					serviceResult.setCountry(modelResults.getString(15));
				
				if(modelResults.getObject(16)!=null)
					serviceResult.setEnrollmentOid(modelResults.getString(16));
				
				// inviteeOid is the same on every row, so the same user lookup repeats for each
				// row; null or empty gives empty invitee name and DN fields.
				if(inviteeOid != null && inviteeOid.compareTo("") != 0)
				{
					// Unlike the inviter lookup above, this uses getUserByOid rather than
					// getUserByOid_unchecked.
					User theInvitee = userModule.getUserByOid(inviteeOid);
					
					serviceResult.setInviteeFirstName(theInvitee.getFirstName());
					serviceResult.setInviteeLastName(theInvitee.getLastName());
					serviceResult.setInviteeDN(theInvitee.getDistinguishedName());
				}
				else
				{
					serviceResult.setInviteeFirstName("");
					serviceResult.setInviteeLastName("");
					serviceResult.setInviteeDN("");
				}
			
				// skip duplicate invite records
				if(!resultList.contains(serviceResult))
				{
					resultList.add(serviceResult);
				}
			}
			
			serviceResults = (InviteData[])resultList.toArray(EMPTY_INVITE_DATA_ARRAY);
			
		} catch (SystemBusinessException sbe) {
			throw new LmsServiceException(sbe.getNLSID(), sbe);
		} catch (MappingException me) {
			throw new LmsServiceException(me);
		} catch (MethodCheckException mce) {
			throw new LmsSecurityException(mce.getNLSID(), mce);
		}
		
		return serviceResults;
    }
	
	/**
	 * Lists the users the current user has actively invited to a course. Rows are read by column
	 * position 0 to 5, and, unlike the InviteData queries, no duplicate rows are removed.
	 */
	public InvitedUser[] getInviteesForCourseActiveFromCurrentUser(String courseOid)
	throws LmsServiceException, LmsSecurityException
	{
		initialiseLmsApiCall();
		
		InvitedUser[] serviceResults = null;
		
		try {
			List resultList = new java.util.LinkedList();
			
			ValueList modelResults = invitationModule.getInviteesForCourseActiveFromCurrentUser(courseOid);
			
			while(modelResults.next())
			{
				InvitedUser serviceResult = new InvitedUser();
				
				if(modelResults.getObject(0)!=null)
					serviceResult.setFirstName(modelResults.getString(0));
				
				if(modelResults.getObject(1)!=null)
					serviceResult.setLastName(modelResults.getString(1));

				if(modelResults.getObject(2)!=null)
					serviceResult.setUserOid(modelResults.getString(2));				
				
				if(modelResults.getObject(3)!=null)
				{
					Date tempDate = modelResults.getDate(3);
					if(tempDate != null)
					{
						Calendar tempCalendar = Calendar.getInstance();
						tempCalendar.setTime(tempDate);
						serviceResult.setDateSent(tempCalendar);	
					}
				}
				
				// Enrollment is inferred only from whether column 4 is non-null; its value is
				// never read.
				if(modelResults.getObject(4)!=null)
					serviceResult.setEnrolled(true);
				else
					serviceResult.setEnrolled(false);
				
				String invitedUserOid = serviceResult.getUserOid();
				// The DN is looked up only after the user OID has been copied from column 2; a
				// missing or empty OID gives an empty DN.
				if(invitedUserOid != null && invitedUserOid.compareTo("") != 0)
				{
					User theInvited = userModule.getUserByOid(invitedUserOid);
					serviceResult.setDn(theInvited.getDistinguishedName());
				}					
				else
				{
					serviceResult.setDn("");
				}
				
				if(modelResults.getObject(5)!=null)
					serviceResult.setInvitationOid(modelResults.getString(5));
								
				// Every row is appended, so repeated rows from the module appear repeatedly in the
				// result.
				resultList.add(serviceResult);
			}
			
			serviceResults = (InvitedUser[])resultList.toArray(EMPTY_INVITED_USER_ARRAY);
			
		} catch (SystemBusinessException sbe) {
			throw new LmsServiceException(sbe.getNLSID(), sbe);
		} catch (MappingException me) {
			throw new LmsServiceException(me);
		} catch (MethodCheckException mce) {
			throw new LmsSecurityException(mce.getNLSID(), mce);
		}
		
		return serviceResults;
		
	}
	
	/**
	 * Same mapping as getInviteesForCourseActiveFromCurrentUser, but the module query is scoped to
	 * a scheduled offering rather than a course.
	 */
	public InvitedUser[] getInviteesForScheduledOfferingActiveFromCurrentUser(String offeringOid)
	throws LmsServiceException, LmsSecurityException
	{
		initialiseLmsApiCall();

		InvitedUser[] serviceResults = null;
		
		try {
			List resultList = new java.util.LinkedList();
			
			ValueList modelResults = invitationModule.getInviteesForScheduledOfferingActiveFromCurrentUser(offeringOid);
			
			while(modelResults.next())
			{
				InvitedUser serviceResult = new InvitedUser();
				
				if(modelResults.getObject(0)!=null)
					serviceResult.setFirstName(modelResults.getString(0));
				
				if(modelResults.getObject(1)!=null)
					serviceResult.setLastName(modelResults.getString(1));

				if(modelResults.getObject(2)!=null)
					serviceResult.setUserOid(modelResults.getString(2));				
				
				if(modelResults.getObject(3)!=null)
				{
					Date tempDate = modelResults.getDate(3);
					if(tempDate != null)
					{
						Calendar tempCalendar = Calendar.getInstance();
						tempCalendar.setTime(tempDate);
						serviceResult.setDateSent(tempCalendar);	
					}
				}

				if(modelResults.getObject(4)!=null)
					serviceResult.setEnrolled(true);
				else
					serviceResult.setEnrolled(false);
				
				String invitedUserOid = serviceResult.getUserOid();
				if(invitedUserOid != null && invitedUserOid.compareTo("") != 0)
				{
					User theInvited = userModule.getUserByOid(invitedUserOid);
					serviceResult.setDn(theInvited.getDistinguishedName());
				}					
				else 
				{
					serviceResult.setDn("");
				}
				
				if(modelResults.getObject(5)!=null)
					serviceResult.setInvitationOid(modelResults.getString(5));
								
				resultList.add(serviceResult);
			}
			
			serviceResults = (InvitedUser[])resultList.toArray(EMPTY_INVITED_USER_ARRAY);
			
		} catch (SystemBusinessException sbe) {
			throw new LmsServiceException(sbe.getNLSID(), sbe);
		} catch (MappingException me) {
			throw new LmsServiceException(me);
		} catch (MethodCheckException mce) {
			throw new LmsSecurityException(mce.getNLSID(), mce);
		}

		return serviceResults;
	}
	
	/**
	 * Deactivates the invitations whose invitee is one of the given users; nothing is returned and
	 * module failures are rethrown as service or security exceptions.
	 */
	public void deactivateInvitationsForInvitee(String[] userOids)
	throws LmsServiceException, LmsSecurityException
	{
		initialiseLmsApiCall();
	
		try {
			invitationModule.deactivateInvitationsForInvitee(userOids);

		} catch (SystemBusinessException sbe) {
			throw new LmsServiceException(sbe.getNLSID(), sbe);
		} catch (MethodCheckException mce) {
			throw new LmsSecurityException(mce.getNLSID(), mce);
		}
	}

	/**
	 * Deactivates invitations the given users sent and then those they received, as two separate
	 * module calls.
	 */
	public void deactivateInvitationsForInviter(String[] userOids)
	throws LmsServiceException, LmsSecurityException
	{
		initialiseLmsApiCall();
	
		try {
			invitationModule.deactivateInvitationsForInviter(userOids);
			
			// If this second call throws, the first call has already returned, and the exception
			// propagates after it.
			invitationModule.deactivateInvitationsForInvitee(userOids);

		} catch (SystemBusinessException sbe) {
			throw new LmsServiceException(sbe.getNLSID(), sbe);
		} catch (MethodCheckException mce) {
			throw new LmsSecurityException(mce.getNLSID(), mce);
		}
	}

	/**
	 * Maps the module's integer creation status to an error type: 1 gives TYPE_SUCCESS, 2
	 * TYPE_ALREADY_INVITED, 3 TYPE_ALREADY_ENROLLED, 4 TYPE_COURSE_COMPLETED and 100 TYPE_FAILURE.
	 * Any other value, such as 5 or 0, gives TYPE_UNKNOWN.
	 */
	private InvitationErrorType convertCreateStat2InviteErrorType(int status)
	{
		switch(status)
		{
			case 1:		return InvitationErrorType.TYPE_SUCCESS;
			case 2:		return InvitationErrorType.TYPE_ALREADY_INVITED;
			case 3:		return InvitationErrorType.TYPE_ALREADY_ENROLLED;
			case 4:		return InvitationErrorType.TYPE_COURSE_COMPLETED;
			case 100:	return InvitationErrorType.TYPE_FAILURE;
			default:	return InvitationErrorType.TYPE_UNKNOWN;
		}
	}

	/**
	 * Converts the database course type and subtype to a service-layer type number through
	 * CourseTypeUtil and returns it as a decimal string; a returned 2, for example, becomes "2".
	 * The boolean argument is accepted but plays no part in the result.
	 */
	private String convertCourseType(int ctype, int subtype, boolean isExcernalUrl)
	{
		
		int oldcourseType = CourseTypeUtil.databaseToServiceLayer(ctype,subtype);
		StringBuffer cTypeSbfr = new StringBuffer();
		cTypeSbfr.append("");
		cTypeSbfr.append(oldcourseType);
		return cTypeSbfr.toString();
	}
	
}
