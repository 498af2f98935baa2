/*
 * Approves, denies and lists enrollment approval requests by delegating to the approval, offerings
 * and user modules that initServices stores in fields. The four batch methods walk an array of
 * request oids and act on each one under a given approver oid. They gather per-request successes
 * and APPROVER_NOT_AUTHORIZED errors into one result, and the public Crs and Usr variants pass the
 * current user as that approver. The listing methods read every page of a PageIterator into a
 * list, keep only requests still pending, and turn each into a detail object. Approver names and
 * the current-user flag in each detail come from getApproversForRequest and
 * isCurrentUserInApproverList, and module exceptions are rewrapped as LmsServiceException or
 * LmsSecurityException.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.manager.OfferingsMgr;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ApprovalModule;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.CourseTypeUtil;
import com.ibm.workplace.learning.lms.data.approval.ApprovalRequestType;
import com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail;
import com.ibm.workplace.learning.lms.data.approval.CourseRequestError;
import com.ibm.workplace.learning.lms.data.approval.CourseRequestResult;
import com.ibm.workplace.learning.lms.data.approval.RequestErrorType;
import com.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail;
import com.ibm.workplace.learning.lms.data.approval.UserRequestError;
import com.ibm.workplace.learning.lms.data.approval.UserRequestResult;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.ApprovalService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A POJO implementation to handle all of the ApprovalService API calls.
 * 
 * Implemented methods:
 * -approveRequestsForUsr
 * -approveRequestsForCrs
 * -denyRequestsForUsr
 * -denyRequestsForCrs
 * -getCourseApprovalList
 * -getApprovalsForUser
 * -findPendingApprovalsForStudentForInstructor
 */
public class ApprovalServiceInternalImpl extends BaseServiceImpl implements ApprovalService
{
/**
 * Empty arrays used as type templates when converting lists to arrays.
 */
    private static final CourseRequestError EMPTY_COURSE_REQUEST_ERROR_ARRAY[] = new CourseRequestError[0];
    private static final UserRequestError EMPTY_USER_REQUEST_ERROR_ARRAY[] = new UserRequestError[0];
    /**
     * Used only by getApproversForRequest; the other string array conversions in this class use
     * ServiceConstants.EMPTY_STRING_ARRAY instead.
     */
    private static final String EMPTY_STRING_ARRAY[] = new String[0];
    
    /**
     * Used only by getApproversForRequest, which logs its failures here and swallows them instead
     * of throwing.
     */
    private static final Logger LOGGER = Logger.getLogger(com.ibm.wkplc.learning.lms.service.pojo.ApprovalServiceInternalImpl.class.getName());
    
    /**
     * The module fields are assigned only in initServices and are dereferenced by every
     * request-handling method, so initServices must have run before any of those methods is
     * called.
     */
    private ApprovalModule approvalModule;
    private EnrollmentModule enrollmentModule;

    private OfferingsModule offeringsModule;
    private UserModule userModule;
    
    /**
     * Does no work itself; the module fields are filled in by initServices.
     */
    public ApprovalServiceInternalImpl() throws LmsServiceException{
    }
    
    /**
     * Locates the modules used by this service.
     */
    @Override
	protected void initServices() throws LmsServiceException {
    	// Each lookup key is the fully qualified name of the type it is cast to; a service
    	// registered under that key with another type fails here with a ClassCastException.
    	approvalModule = (ApprovalModule) locateService("com.ibm.workplace.elearn.module.ApprovalModule");
        enrollmentModule = (EnrollmentModule) locateService("com.ibm.workplace.elearn.module.EnrollmentModule");
        offeringsModule = (OfferingsModule) locateService("com.ibm.workplace.elearn.module.OfferingsModule");
        userModule = (UserModule) locateService("com.ibm.workplace.elearn.user.UserModule");
	}    
    
    /*****************************************************************
     * Internal methods allowing the passing of the approver and users
     *****************************************************************/
	public UserRequestResult approveRequestsForUser(final String approverOid, String requestOids[], String userOid) throws LmsSecurityException, LmsServiceException{

		// Requests are looked up and approved in array order. A failed lookup aborts the whole
		// call with LmsServiceException, while an ApplicationBusinessException from approveRequest
		// becomes an error entry and the loop moves on. Requests earlier in the array have already
		// been passed to approveRequest by the time any abort happens. An empty array yields a
		// result with both arrays empty, and a null array throws NullPointerException when its
		// length is read.
		try{
			UserRequestResult ret = new UserRequestResult();
	    	ret.setUserOid(userOid);
			List approvedCourseOids = new LinkedList();
	    	List errors = new LinkedList();
	    	ApprovalRequestBean req = null;
			int n = requestOids.length;
			for(int i = 0; i < n; i++){
				// Resetting to null on each round lets the catch tell a failed lookup of this
				// request apart from a failed approval, instead of seeing the bean left over from
				// the previous request.
				req = null;
	    		try{
	    			req = approvalModule.findApprovalRequestByOID(requestOids[i]);
	    			approvalModule.approveRequest(approverOid, req);
	    			// The reported course oid is the offering oid, or the catalog entry oid when
	    			// the request has no offering.
	    			approvedCourseOids.add(getCourseOidFromAppRequestBean(req));
	    		}catch(ApplicationBusinessException abe){
	    			//if req is null, we had an exception thrown by findApprovalRequestByOID, hence throwing here...
	    			if(req == null){
	    				throw new LmsServiceException(abe.getNLSID(), abe);
	    			}
	    			UserRequestError e = new UserRequestError();
	    			e.setCourseOid(getCourseOidFromAppRequestBean(req));
	    			// Every ApplicationBusinessException from approveRequest is reported with this
	    			// one error type, whatever its cause.
	    			e.setErrorType(RequestErrorType.APPROVER_NOT_AUTHORIZED);
	    			errors.add(e);
	    		}
	    	}
	    	// Passing typed empty arrays makes toArray return UserRequestError[] and String[]
	    	// rather than Object[], so the casts succeed.
	    	ret.setErrors((UserRequestError[])errors.toArray(EMPTY_USER_REQUEST_ERROR_ARRAY));
			ret.setApprovedCourseOids((String[])approvedCourseOids.toArray(ServiceConstants.EMPTY_STRING_ARRAY));
	    	return ret;
		} catch (SystemBusinessException e) {
			// A SystemBusinessException on any request ends the batch, and the successes gathered
			// so far are not returned.
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (MethodCheckException e) {
			throw new LmsSecurityException(e.getNLSID(), e);
		}
	}

    /**
     * Course-keyed twin of approveRequestsForUser: the same lookup, approve and error rules apply,
     * but successes and errors are keyed by the requesting user's oid instead of a course oid. For
     * example, with three request oids where only the second approval raises an
     * ApplicationBusinessException, approvedUserOids holds the first and third users and one error
     * names the second user.
     */
    public CourseRequestResult approveRequestsForCourse(final String approverOid, String requestOids[], String courseOid) throws LmsSecurityException, LmsServiceException{

    	try {
			CourseRequestResult ret = new CourseRequestResult();
			// courseOid is only echoed back in the result; the loop never compares it with the
			// requests' own offering or catalog entry.
			ret.setApprovalCourseOid(courseOid);
			List errors = new LinkedList();
			List approvedUserOids = new LinkedList();
			ApprovalRequestBean req = null;
			int n = requestOids.length;
			for(int i = 0; i < n; i++){
				req = null;
	    		try{
	    			req = approvalModule.findApprovalRequestByOID(requestOids[i]);
	    			approvalModule.approveRequest(approverOid, req);
	    			approvedUserOids.add(req.getUserOid());
	    		}catch(ApplicationBusinessException abe){
	    			//if req is null, we had an exception thrown by findApprovalRequestByOID, hence throwing here...
	    			if(req == null){
	    				throw new LmsServiceException(abe.getNLSID(), abe);
	    			}
	    			CourseRequestError e = new CourseRequestError();
	    			e.setErrorType(RequestErrorType.APPROVER_NOT_AUTHORIZED);
	    			e.setUserOid(req.getUserOid());
	    			errors.add(e);
	    		}
	    	}
			ret.setApprovedUserOids((String[])approvedUserOids.toArray(ServiceConstants.EMPTY_STRING_ARRAY));
			ret.setRequestErrors((CourseRequestError[])errors.toArray(EMPTY_COURSE_REQUEST_ERROR_ARRAY));
			return ret;
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (MethodCheckException e) {
			throw new LmsSecurityException(e.getNLSID(), e);
		}
    }

    /**
     * Denies each request with denyRequest under the same lookup and error rules as
     * approveRequestsForCourse, so a failed lookup aborts the call and other business errors
     * become APPROVER_NOT_AUTHORIZED entries.
     */
    public CourseRequestResult denyRequestsForCourse(String denierOid, String requestOids[], String courseOid) throws LmsSecurityException, LmsServiceException{
    	try {
			CourseRequestResult ret = new CourseRequestResult();
			ret.setApprovalCourseOid(courseOid);
			List errors = new LinkedList();
			List
			approvedUserOids = new LinkedList();
			ApprovalRequestBean req = null;
			int n = requestOids.length;
			for(int i = 0; i < n; i++){
				req = null;
	    		try{
	    			req = approvalModule.findApprovalRequestByOID(requestOids[i]);
	    			approvalModule.denyRequest(denierOid, req);
	    			// The list named approvedUserOids collects the user oid of each request that
	    			// was denied here, and the result reports them through setApprovedUserOids.
	    			approvedUserOids.add(req.getUserOid());
	    		}catch(ApplicationBusinessException abe){
	    			//if req is null, we had an exception thrown by findApprovalRequestByOID, hence throwing here...
	    			if(req == null){
	    				throw new LmsServiceException(abe.getNLSID(), abe);
	    			}
	    			//any other non-system error is reported as the approver not being authorized
	    			CourseRequestError e = new CourseRequestError();
	    			e.setErrorType(RequestErrorType.APPROVER_NOT_AUTHORIZED);
	    			e.setUserOid(req.getUserOid());
	    			errors.add(e);
	    		}
	    	}
			ret.setApprovedUserOids((String[])approvedUserOids.toArray(ServiceConstants.EMPTY_STRING_ARRAY));
			ret.setRequestErrors((CourseRequestError[])errors.toArray(EMPTY_COURSE_REQUEST_ERROR_ARRAY));
	    	return ret;
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (MethodCheckException e) {
			throw new LmsSecurityException(e.getNLSID(), e);
		}
    }

    /**
     * Deny counterpart of approveRequestsForUser: each denied request adds its course oid to the
     * list later passed to setApprovedCourseOids, and each ApplicationBusinessException from
     * denyRequest becomes an APPROVER_NOT_AUTHORIZED error for that course.
     */
    public UserRequestResult denyRequestsForUser(String denierOid, String requestOids[], String userOid) throws LmsSecurityException, LmsServiceException{

    	try{
			UserRequestResult ret = new UserRequestResult();
	    	// userOid is only copied into the result; the requests themselves are not checked
	    	// against it.
	    	ret.setUserOid(userOid);
			List approvedCourseOids = new LinkedList();
	    	List errors = new LinkedList();
	    	ApprovalRequestBean req = null;
			int n = requestOids.length;
			for(int i = 0; i < n; i++){
				req = null;
	    		try{
	    			req = approvalModule.findApprovalRequestByOID(requestOids[i]);
	    			approvalModule.denyRequest(denierOid, req);
	    			approvedCourseOids.add(getCourseOidFromAppRequestBean(req));
	    		}catch(ApplicationBusinessException abe){
	    			//if req is null, we had an exception thrown by findApprovalRequestByOID, hence throwing here...
	    			if(req == null){
	    				throw new LmsServiceException(abe.getNLSID(), abe);
	    			}
	    			UserRequestError e = new UserRequestError();
	    			e.setCourseOid(getCourseOidFromAppRequestBean(req));
	    			e.setErrorType(RequestErrorType.APPROVER_NOT_AUTHORIZED);
	    			errors.add(e);
	    		}
	    	}
	    	ret.setErrors((UserRequestError[])errors.toArray(EMPTY_USER_REQUEST_ERROR_ARRAY));
			ret.setApprovedCourseOids((String[])approvedCourseOids.toArray(ServiceConstants.EMPTY_STRING_ARRAY));
	    	return ret;
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (MethodCheckException e) {
			throw new LmsSecurityException(e.getNLSID(), e);
		}
    }
	
	/**
	 * gets a list of all the users that have a pending approval request
	 * associated with the specific offering, and information about
	 * that request.
	 * 
	 * @param offeringOid
	 * @return Returns an array of <code>UserApprovalRequestDetail</code> objects.
	 * @throws LmsSecurityException with error key if user is not allowed to access offering
	 * @throws LmsServiceException with error key
	 */
	public UserApprovalRequestDetail[] getCourseApprovalList(String offeringOid) throws LmsSecurityException, LmsServiceException{
		// The given oid is first tried as an offering oid; when no offering is found it is tried
		// as a catalog entry oid, and a missing catalog entry ends the call with
		// error.CAT_ENTRY_NOT_FOUND.
		try {
			OfferingHelper off = offeringsModule.findOfferingByOid(offeringOid);
			CatalogEntryHelper cat=null;
			if(off==null)
				cat = offeringsModule.findCatalogEntryByOid(offeringOid, CatalogEntryHelper.Options.NONE);
			else
				cat = offeringsModule.findCatalogEntryByOid(off.getCatalogentryOid(), CatalogEntryHelper.Options.NONE);
			if (cat==null)
				throw new LmsServiceException("error.CAT_ENTRY_NOT_FOUND", new Object[]{offeringOid});
	    	PageIterator iter = null;
			// Schedulable entries are queried with the given oid as a class, others with the
			// catalog entry oid. For example, passing the catalog entry oid of a non-schedulable
			// course finds no offering, finds the entry, and reads requests through
			// getPendingRequestsForNonscheduledOffering.
			if(cat.getIsSchedulable())
				iter = approvalModule.getPendingRequestsForClass(offeringOid);
			else
				iter = approvalModule.getPendingRequestsForNonscheduledOffering(cat.getOid());
			List approvalRequests = new LinkedList();
			// Every page is loaded into memory before any filtering is done.
			while(iter.hasNextPage()){
				List objects = ((DomainObjectList)iter.getNextPage()).getObjects();
	        	approvalRequests.addAll(objects);
			}
    		boolean checkPartition = false;
    		List partitionOids = null;
    		// The current user's partitions are fetched only when there is at least one request,
    		// and filtering is switched on only if that list is non-null and non-empty.
    		if(approvalRequests.size() > 0){
    			partitionOids = userModule.getCurrentUserPartitions();
    			if((partitionOids != null) && (partitionOids.isEmpty() == false)){
    				checkPartition = true;
    			}
    		}
	    	ArrayList ret = new ArrayList();

			for(int i = 0; i < approvalRequests.size(); i++){
	        	// The state is checked again below, so only requests still pending reach the
	        	// result even though the query asks for pending ones.
	        	ApprovalRequestBean req = (ApprovalRequestBean)approvalRequests.get(i);
	        	//state 1: pending
	    		if(req.getState() == ApprovalRequestBean.STATUS_PENDING_APPROVAL){
	    			boolean addIt = true;
		    		User requestingUser = userModule.getUserByOid(req.getUserOid(), true, false);
		    		//do partitions
    				if(checkPartition == true){
    					// With partition filtering on, a requester whose organization equals this
    					// fixed value, ignoring case, is left out; a null organization never
    					// excludes a request.
    					if((requestingUser.getOrganization() != null) && (requestingUser.getOrganization().equalsIgnoreCase("******")))
    						addIt = false;
    				}
    				if(addIt == false){
    					//do nothing
		    		}else{
		    			// Each kept request also triggers an approver lookup and a current-user
		    			// check inside createUserApprovalRequestDetail.
		    			ret.add(createUserApprovalRequestDetail(req, requestingUser));	
		    		}
	    		}
	    	}
			return (UserApprovalRequestDetail[])ret.toArray(ServiceConstants.EMPTY_USER_APPROVAL_REQUEST_DETAIL_ARRAY);
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (ApplicationBusinessException e) {
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (MethodCheckException e) {
			throw new LmsSecurityException(e.getNLSID(), e);
		} catch (MappingException e){
			// Mapping and SQL failures from paging are reported as LmsSecurityException with
			// error.APPROVAL_RETRIEVAL_FAILURE rather than as service exceptions.
			throw new LmsSecurityException("error.APPROVAL_RETRIEVAL_FAILURE", e);
		} catch (SQLException e){
			throw new LmsSecurityException("error.APPROVAL_RETRIEVAL_FAILURE", e);
		}
	}

	/**
	 * 
	 * Get information about all of the requests that have been created
	 * for a specific user, no matter who the approver is
	 * 
	 * @param userOid
	 * @return
	 * @throws LmsSecurityException with error key
	 * @throws LmsServiceException with error key
	 */
	public CourseApprovalRequestDetail[] getApprovalsForUser(String userOid) throws LmsSecurityException, LmsServiceException{
		// This method does not compare userOid with the calling user before reading that user's
		// requests.
		try {
			//get all of the pending approval requests for this user
			PageIterator approvalsPages = approvalModule.findPendingApprovalsForUser(userOid);
			// The page position is set to -1 before the paging loop; the other paging loops in
			// this class start without this call.
			approvalsPages.setCurrentPageNum(-1);
			List approvals = new LinkedList();
			//enumerate through all the pages and add the requests to the list
			while(approvalsPages.hasNextPage()){
				List objects = ((DomainObjectList)approvalsPages.getNextPage()).getObjects();
				approvals.addAll(objects);
			}
			List ret = new LinkedList();
			for(int i = 0; i < approvals.size(); i++){
				// A request is kept only if it belongs to userOid and is still in the pending
				// state, even though the query already asks for pending requests of that user.
				ApprovalRequestBean app = (ApprovalRequestBean) approvals.get(i);
				//need to check not only that it's for the same user but also that the state (1) is still pending...
				if((app.getUserOid().equals(userOid)) && (app.getState() == ApprovalRequestBean.STATUS_PENDING_APPROVAL)){
					
					String catOid = app.getCatalogentryOid();
					// Code, type and title for the detail all come from the request's catalog
					// entry, looked up with no extra options.
					CatalogEntryHelper catEntry = offeringsModule.findCatalogEntryByOid(catOid, CatalogEntryHelper.Options.NONE);
		        	CourseApprovalRequestDetail detail = new CourseApprovalRequestDetail();
					
		    		// May be null when the approver lookup failed; isCurrentUserInApproverList
		    		// then gives false.
		    		String approvers[] = getApproversForRequest(app);
		        	detail.setApproverDisplayNames(approvers);
		        	boolean isCurrentUserInApproverList = isCurrentUserInApproverList(approvers);
		        	detail.setCurrentUserInApproverList(isCurrentUserInApproverList);
		        	detail.setApprovalRequestOid(app.getOid());
		        	detail.setApprovalRequestType(createApprovalRequestType(app.getActionType()));
		        	detail.setCourseCode(catEntry.getCode());
		        	//the request will not have an offering if it's for un-scheduled enrolment
	        		String offOid = app.getOfferingOid();
	        		// Requests for unscheduled enrolment fall back to the catalog entry oid, the
	        		// same rule as getCourseOidFromAppRequestBean.
	        		if(offOid != null){
	        			detail.setCourseOid(offOid);
	        		}else{
	        			detail.setCourseOid(catOid);
	        		}
	        		// Concatenating with "" turns whatever databaseToServiceLayer returns into its
	        		// string form.
	        		detail.setCourseType("" + CourseTypeUtil.databaseToServiceLayer(catEntry.getType(), catEntry.getDeliveryMedium(), catEntry.getIsSchedulable()));
		        	detail.setCourseTitle(catEntry.getTitle());
					ret.add(detail);
				}			
			}			
			CourseApprovalRequestDetail retArray[] = (CourseApprovalRequestDetail[])ret.toArray(ServiceConstants.EMPTY_COURSE_APPROVAL_REQUEST_DETAIL_ARRAY);
			return retArray;
		} catch (SystemBusinessException e) {
			// In this method the exception message, rather than its NLS id, is passed as the key
			// of the new exception.
			throw new LmsServiceException(e.getMessage(), e);
		} catch (ApplicationBusinessException e) {
			throw new LmsServiceException(e.getMessage(), e);
		} catch (MethodCheckException e) {
			throw new LmsSecurityException(e.getMessage(), e);
		} catch (MappingException e){
			throw new LmsSecurityException("error.APPROVAL_RETRIEVAL_FAILURE", e);
		} catch (SQLException e){
			throw new LmsSecurityException("error.APPROVAL_RETRIEVAL_FAILURE", e);
		}
	}	
	
	public CourseApprovalRequestDetail[] findPendingApprovalsForStudentForInstructor(String studentOid)
        throws LmsSecurityException, LmsServiceException{
		
		try {
			// The instructor is the current API user, while the student is loaded through the
			// unchecked lookup.
			User instructor = initialiseLmsApiCall();
			
			User student = userModule.getUserByOid_unchecked(studentOid);
	        
			// The query is narrowed by both the student and the instructor.
			PageIterator approvalsPages = approvalModule.findPendingApprovalsForUserByInstructor(student, instructor);
			approvalsPages.setCurrentPageNum(-1);
			List approvals = new LinkedList();
			while(approvalsPages.hasNextPage()){
				List objects = ((DomainObjectList)approvalsPages.getNextPage()).getObjects();
				approvals.addAll(objects);
			}
			
			List ret = new LinkedList();
			for(int i = 0; i < approvals.size(); i++){
				ApprovalRequestBean app = (ApprovalRequestBean) approvals.get(i);
				//state 1: pending
				if((app.getUserOid().equals(student.getOid()) && (app.getState() == ApprovalRequestBean.STATUS_PENDING_APPROVAL))){
					
					// Requests are kept only when they belong to the loaded student and are still
					// pending, as in getApprovalsForUser.
					String catOid = app.getCatalogentryOid();

					// Both services are fetched through ServiceLocator for every matching request;
					// a lookup failure surfaces as ServiceException and is rewrapped with its NLS
					// id.
					MastersModule mum = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
                    OfferingsMgr mgr = (OfferingsMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.OfferingsMgr");
                    CatalogEntryBean catalogEntryBean = null;

                    // The catalog entry is found through the request's offering oid, so code and
                    // type come from the entry behind that offering.
                    catalogEntryBean = mgr.findCatalogEntryByOfferingOid(app.getOfferingOid());

                    //the master is looked up without the ACL check
                    BaseMasterHelper bmh = mum.findMasterBypassAcl(catalogEntryBean.getMasterOid());
		            
					CourseApprovalRequestDetail detail = new CourseApprovalRequestDetail();
					
					String approvers[] = getApproversForRequest(app);
					detail.setApproverDisplayNames(approvers);
					boolean isCurrentUserInApproverList = isCurrentUserInApproverList(approvers);
					detail.setCurrentUserInApproverList(isCurrentUserInApproverList);
					detail.setApprovalRequestOid(app.getOid());
					detail.setApprovalRequestType(createApprovalRequestType(app.getActionType()));
					detail.setCourseCode(catalogEntryBean.getCode());
					//the request will not have an offering if it's for un-scheduled enrolment
	        		String offOid = app.getOfferingOid();
	        		if(offOid != null){
	        			detail.setCourseOid(offOid);
	        		}else{
	        			detail.setCourseOid(catOid);
	        		}
	        		detail.setCourseType("" + CourseTypeUtil.databaseToServiceLayer(catalogEntryBean.getType(), catalogEntryBean.getDeliveryMedium(), catalogEntryBean.getIsSchedulable()));
		        	// The title comes from the master found without the ACL check, not from the
		        	// catalog entry as in getApprovalsForUser.
		        	detail.setCourseTitle(bmh.getTitle());
					ret.add(detail);
				}			
			}			
			CourseApprovalRequestDetail retArray[] = (CourseApprovalRequestDetail[])ret.toArray(ServiceConstants.EMPTY_COURSE_APPROVAL_REQUEST_DETAIL_ARRAY);
			return retArray;
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e.getMessage(), e);
		} catch (ApplicationBusinessException e) {
			throw new LmsServiceException(e.getMessage(), e);
		} catch (ServiceException e){
			throw new LmsServiceException(e.getNLSID(),e);
		} catch (MethodCheckException e) {
			throw new LmsSecurityException(e.getMessage(), e);
		} catch (MappingException e){
			throw new LmsSecurityException("error.APPROVAL_RETRIEVAL_FAILURE", e);
		} catch (SQLException e){
			throw new LmsSecurityException("error.APPROVAL_RETRIEVAL_FAILURE", e);
		}
    }

	/**
	 * Builds one row for getCourseApprovalList from the requester's id, oid and names plus the
	 * request oid, its type, the approver names and the current-user flag.
	 */
	private UserApprovalRequestDetail createUserApprovalRequestDetail(ApprovalRequestBean app, User requestingUser) throws LmsServiceException{
    	UserApprovalRequestDetail detail = new UserApprovalRequestDetail();
    	detail.setUserId(requestingUser.getUserId());
    	detail.setUserOid(requestingUser.getOid());
    	detail.setFirstName(requestingUser.getFirstName());
    	detail.setLastName(requestingUser.getLastName());
    	detail.setApprovalRequestOid(app.getOid());
    	detail.setRequestType(createApprovalRequestType(app.getActionType()));
		String approvers[] = getApproversForRequest(app);
    	detail.setApproverDisplayNames(approvers);
    	boolean isCurrentUserInApproverList = isCurrentUserInApproverList(approvers);
    	detail.setCurrentUserInApproverList(isCurrentUserInApproverList);
    	return detail;
	}
	
	/**
	 * Pages through the request's approvers, skips null entries and keeps each display name once
	 * in first-seen order; for example approvers A, null, A, B give {"A", "B"}. Any of the listed
	 * exceptions is logged at SEVERE and the method returns null instead of throwing, so one
	 * failed lookup leaves a detail without approver names rather than failing the listing.
	 */
	private String[] getApproversForRequest(ApprovalRequestBean app){
		String[] ret = null;
		try{
	    	PageIterator approverPages = approvalModule.getApproversForRequest(app);
			List approvers = new LinkedList();
			while(approverPages.hasNextPage()){
				List objects = ((DomainObjectList)approverPages.getNextPage()).getObjects();
				approvers.addAll(objects);
			}
	    	ArrayList l = new ArrayList();
	    	for(int j = 0; j < approvers.size(); j++){
	    		User approver = (User) approvers.get(j);
	    		if(approver != null){
	    			String userDispName = approver.getDisplayName();
	        		// Duplicates are detected by equals on display names, so two distinct
	        		// approvers sharing a name appear once.
	        		if(l.contains(userDispName) == false){
	        			l.add(userDispName);
	        		}
	    		}
	    	}
	    	ret = (String[])l.toArray(EMPTY_STRING_ARRAY);
		}catch(ApplicationBusinessException abe){
			LOGGER.log(Level.SEVERE, abe.getMessage(), abe);
		} catch (SystemBusinessException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		} catch (MethodCheckException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		} catch (MappingException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		} catch (SQLException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		}
    	return ret;
	}
	
    
    /**
     * Action type 0 maps to ENROLL and every other value, for example 1 or -1, maps to UNENROLL.
     */
    private ApprovalRequestType createApprovalRequestType(int approvalRequestTypeGiven){
    	//action type 0: enroll
    	if(approvalRequestTypeGiven == 0){
    		return ApprovalRequestType.ENROLL;
    	}else{
    		return ApprovalRequestType.UNENROLL;
    	}
    }

    /**
     * The offering oid wins when present; a request without one yields its catalog entry oid
     * instead.
     */
    private String getCourseOidFromAppRequestBean(ApprovalRequestBean bean){
    	if(bean.getOfferingOid() != null){
    		return bean.getOfferingOid();
    	}else{
    		return bean.getCatalogentryOid();
    	}
    }

/*********************************************************
 *  Implementation of public approval methods. Each of 
 * these simply delegates the call (with the current user 
 * as the approver) to the internal method.
 *********************************************************/

	public CourseRequestResult approveRequestsForCrs(String[] requestOids, String courseOid) throws LmsSecurityException, LmsServiceException {
		// initialiseLmsApiCall supplies the current user, whose oid becomes the approver passed to
		// the internal method.
		User currUser = initialiseLmsApiCall();
		return approveRequestsForCourse(currUser.getOid(), requestOids, courseOid);
	}

	public UserRequestResult approveRequestsForUsr(String[] requestOids, String userOid) throws LmsSecurityException, LmsServiceException {
	    User currUser = initialiseLmsApiCall();
		return approveRequestsForUser(currUser.getOid(), requestOids, userOid);
	}

	public CourseRequestResult denyRequestsForCrs(String[] requestOids, String courseOid) throws LmsSecurityException, LmsServiceException {
	    User currUser = initialiseLmsApiCall();
		// The current user's oid is passed as the denier.
		return denyRequestsForCourse(currUser.getOid(), requestOids, courseOid);
	}

	public UserRequestResult denyRequestsForUsr(String[] requestOids, String userOid) throws LmsSecurityException, LmsServiceException {
	    User currUser = initialiseLmsApiCall();
		return denyRequestsForUser(currUser.getOid(), requestOids, userOid);
	}

    /**
     * Membership is decided by exact, case-sensitive display name equality with the current user,
     * not by oid. An empty or null array gives false.
     */
    private boolean isCurrentUserInApproverList(String[] approverDisplayNames) throws LmsServiceException{
    	// Called once per detail built, so each listed request triggers another
    	// initialiseLmsApiCall.
    	User currUser = initialiseLmsApiCall();
		String currUserDispName = currUser.getDisplayName();
		boolean isCurrentUserInApproverList = false;
    	// The null check sits in the loop condition because getApproversForRequest returns null
    	// after a failed lookup.
    	for(int j = 0; approverDisplayNames != null && j < approverDisplayNames.length; j++){
    		if(currUserDispName.equals(approverDisplayNames[j])){
    			isCurrentUserInApproverList = true;
    			break;
    		}
    	}
    	return isCurrentUserInApproverList;
    }
}
