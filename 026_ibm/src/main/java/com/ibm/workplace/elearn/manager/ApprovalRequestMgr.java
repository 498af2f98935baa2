package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.ApprovalConst;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.user.User;

import java.sql.SQLException;

/**
 * ApprovalRequestMgr
 */
public interface ApprovalRequestMgr extends ApprovalConst 
{

    /**
     * Written out as a literal, so it must be changed by hand if this interface is renamed or
     * moved.
     */
    static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.ApprovalRequestMgr";
    // Approval Request related

    public final static String OIDCAPTION = "APRQ";
    /**
     * The table that ApprovalRequestBean rows map to. The COL_ constants below name its columns.
     */
    public final static String TABLENAME = "APPROVALREQUEST";

    // Column Names
    public final static String COL_OID = "OID";
    /**
     * The requesting user. findPendingApprovalsForUser, deleteApprovalRequest and
     * deleteApprovalRequestsForUser select on this column.
     */
    public final static String COL_USER_OID = "USER_OID";
    /**
     * Links a request to the enrollable helper of its catalog entry in the approver queries, and
     * is the column the catalog entry deletes match on.
     */
    public final static String COL_CATALOGENTRY_OID = "CATALOGENTRY_OID";
    /**
     * Null for requests not tied to an offering. The implementation matches those with IS NULL
     * rather than equality.
     */
    public final static String COL_OFFERING_OID = "OFFERING_OID";
    public final static String COL_DATESENT = "DATESENT";
    /**
     * The requester's manager. The manager route of getPendingRequestsForApprover and
     * getApproversForRequest compares against this value.
     */
    public final static String COL_MANAGER_OID = "MANAGER_OID";
    /**
     * Together with ACTION_TYPE, this picks the single request that
     * findApprovalRequestByEnrollment returns.
     */
    public final static String COL_ENROLLMENT_OID = "ENROLLMENT_OID";
    public final static String COL_APPROVED_BY_OID = "APPROVED_BY_OID";
    /**
     * The implementation treats STATE 1 as pending in every pending query. The delete methods do
     * not filter on it.
     */
    public final static String COL_STATE = "STATE";
    public final static String COL_ACTION_TYPE = "ACTION_TYPE";
    
    

    /**
     * Create the specified bean in the database.
     */
    public void createApprovalRequest ( ApprovalRequestBean newBean )
        throws MappingException,
               SQLException ; 

    /**
     * Delete the bean in the database associated with the key.
     */
    public void deleteApprovalRequestByOID ( String key ) 
        throws MappingException,
               SQLException ; 

    /**
     * Delete pending offering requests for the specified master offering
     */
    public void deletePendingRequestsForMaster(String masterOid) throws SQLException, MappingException;
    
    /**
     * Removes all approval requests for the specified course.
     * 
     * @param catalogEntryOid
     * @throws SQLException
     * @throws MappingException
     */
    public void deletePendingRequetsForCatalogEntry(String catalogEntryOid) throws SQLException, MappingException;    

    /**
     * Removes every request for the offering, whatever its STATE.
     */
    public void deletePendingRequetsForOffering(String offeringOid) throws SQLException, MappingException;

    /**
     * Delete approval requests for user/catalogEntryOid/offeringOid
     * @param userOid
     * @param catalogEntryOid
     * @param offeringOid
     * @throws SQLException
     * @throws MappingException
     */
    public void deleteApprovalRequest(String userOid, String catalogEntryOid, String offeringOid)  throws SQLException, MappingException;
 
    /**
     * Delete all approval requests for the catalog entry oid
     *
     * @param catalogEntryOid
     * @throws SQLException
     * @throws MappingException
     */
    public void deleteApprovalRequest(String catalogEntryOid)  throws SQLException, MappingException;
    
    /**
     * Delete all approval requests for a given user
     * @param userOid oid of the user
     * @return number deleted
     */
    public int deleteApprovalRequestsForUser(String userOid) throws SQLException, MappingException;
    /**
     * Update the specified bean in the database.
     */
    public void updateApprovalRequest ( ApprovalRequestBean bean ) 
        throws MappingException,
               SQLException ; 

    /**
     * Finds the ApprovalRequestBean in the database associated with the key.
     */
    public ApprovalRequestBean findApprovalRequestByOID ( String key ) 
        throws MappingException,
               SQLException ; 

    /**
     * Finds the ApprovalReqeust that matches the enrollment and action type
     * 
     * @param enrollment  the enrollment
     * @param actionType  type of action
     * @return
     */
    public ApprovalRequestBean  findApprovalRequestByEnrollment( EnrollmentBean enrollment, int actionType) 
        throws MappingException, SQLException ;

    /**
     * This method finds approval requests that are still pending for the
     * particular user. If the user is the preliminary approver for a class,
     * or the manager of the person who requested the enrollment in the class, 
     * s/he should see the approval request in his/her main Class Management summary page.
     * This user's userId is passed in and then all of the courses and classes
     * that he is responsible for approving are retrieved for them.
     * 
     * @param userOid The unique identifier for the user.
     * @return
     * @throws SQLException
     * @throws MappingException
     */    
    public PageIterator getPendingRequestsForApprover ( String userOid ) 
        throws SQLException,
               MappingException ;
    
    /**
     * This method finds approval requests that are still pending for the
     * particular class.
     * 
     * @param offeringOid oid of the class.
     * @return
     * @throws SQLException
     * @throws MappingException
     */    
    public PageIterator getPendingRequestsForClass ( String offeringOid ) 
        throws SQLException,
               MappingException ;
    

    /**
     * This method takes in the catalog entry oid and returns the pending approval requests
     * for it that are not tied to an offering.
     *  
     * @param catalogOid oid of the catalog entry
     * @return
     * @throws SQLException
     * @throws MappingException
     */
    public PageIterator getPendingRequestsForNonscheduledOfferng(String catalogOid) throws SQLException, MappingException;

    /**
     * This method takes in the approval request object and returns the list of people that can approve
     *  this intent.
     *  
     * @param request
     * @return
     * @throws SQLException
     * @throws MappingException
     */
  public PageIterator getApproversForRequest(ApprovalRequestBean request) throws SQLException, MappingException;
  
  /**
   * Find all intents waiting on approvalssponsored by this instructor.
   * 
   * @param user
   * @param instructor
   * @return PageIterator of ApprovalRequestBeans
   * @throws SQLException
   * @throws MappingException
   */
  public PageIterator findPendingApprovalsForUserByInstructor(User user,  User instructor) throws SQLException, MappingException;
  
    /**
     * This method finds the approval requests made by the particular user
     * that are still pending.
     * 
     * @param userOid The unique identifier for the user.
     * @return
     * @throws SQLException
     * @throws MappingException
     */    
    public PageIterator findPendingApprovalsForUser ( String userOid )
        throws SQLException,
               MappingException ;

}
