package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedObjectList;
import com.ibm.workplace.db.persist.SQLElement;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.PagedUserList;
import com.ibm.workplace.elearn.user.User;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * ApprovalRequestMgrImpl
 */
public class ApprovalRequestMgrImpl extends BaseLmsMgr
    implements ApprovalRequestMgr
{
    //............................................................................
    // Private Static Variables
    //............................................................................

    private static boolean _constAvail = false;
    /**
     * Cached class objects, loaded through loadClass on first use and then reused by every query.
     */
    static Class approvalRequestBeanClass;

    static Class enrollableApproverBeanClass;

    //............................................................................
    // ManagerHelper Methods
    //............................................................................

        
    /**
     * Marks the constants as initialized.
     */
    private void initConsts () throws MappingException
    {
        // The flag is static, so only the first init across all instances gets past this check.
        // Nothing else is initialized here.
        if (_constAvail)
        {
            return;
        }
        _constAvail = true;
    }
    
    /**
     * Initializes the manager.
     */
    public void init () throws Exception 
    {
        super.init();        
        initConsts();
    }    
    
    /**
     * Create the specified bean in the dabase.
     */
    public void createApprovalRequest ( ApprovalRequestBean bean ) 
        throws MappingException,
               SQLException
    {
        mPM.saveObject(bean);
    }

    /**
     * Delete the bean in the database associated with the key.
     */
    public void deleteApprovalRequestByOID ( String key ) 
        throws MappingException,
               SQLException
    {
        mPM.deleteByOID (
            approvalRequestBeanClass == null ? approvalRequestBeanClass = loadClass(
                "com.ibm.workplace.elearn.model.ApprovalRequestBean") : approvalRequestBeanClass, key);
    }

    /**
     * Update the specified bean in the database.
     */    
    public void updateApprovalRequest ( ApprovalRequestBean bean ) 
        throws MappingException,
               SQLException
    {
        mPM.saveObject(bean);
    }

    /**
     * Finds the ApprovalRequestBean in the database associated with the key.
     */
    public ApprovalRequestBean findApprovalRequestByOID ( String key ) 
        throws MappingException,
               SQLException
    {
        return (ApprovalRequestBean)mPM.findByKey(
            approvalRequestBeanClass == null ? approvalRequestBeanClass = loadClass(
                "com.ibm.workplace.elearn.model.ApprovalRequestBean") : approvalRequestBeanClass, key);
    }
    
    public ApprovalRequestBean findApprovalRequestByEnrollment( EnrollmentBean enrollment, int actionType )
    throws MappingException, SQLException 
    {
        Criteria c = new Criteria();
        // enrollment must not be null, since its oid is read directly.
        c.addElement(mC.ciApprovalRequest_EnrollmentOid, "=",
                enrollment.getOid());
        c.addElement(mC.ciApprovalRequest_ActionType, "=", actionType);
        List list = mPM.getListOfObjects(approvalRequestBeanClass == null ? approvalRequestBeanClass = loadClass(
                "com.ibm.workplace.elearn.model.ApprovalRequestBean") : approvalRequestBeanClass, new SQLQuery(c));
        
        ApprovalRequestBean approvalRequest= null;
        // No match gives null. If several requests share the enrollment and action type, the first
        // in the list is returned.
        if (list.size() > 0)
        {
            approvalRequest = (ApprovalRequestBean)list.get(0);
        }
        
        return approvalRequest;
    }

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
               MappingException
    {
        // Joined initially based on the EnrollableApprover.
        //
        TableInfo liabilities = mPM.getTableInfo ( enrollableApproverBeanClass == null ? enrollableApproverBeanClass = loadClass(
        "com.ibm.workplace.elearn.model.EnrollableApproverBean") : enrollableApproverBeanClass ) ;

        Criteria crit = new Criteria ();
        // e1 joins the helper to the request by catalog entry. It is kept so that the manager half
        // of the union reuses the same join condition.
        SQLElement e1 = crit.addElement
            ( mC.ciEnrollableHelper_CatalogentryOid,
              mC.ciApprovalRequest_CatalogentryOid );

        crit.addElement
            ( liabilities.getColumn ( "USER_OID" ),
              "=", userOid );

        crit.addElement
            ( liabilities.getColumn (
                "ENROLLABLEHELPER_OID" ),
              mC.ciEnrollableHelper_Oid );

        // First half: requests for catalog entries where this user is a listed approver and the
        // helper requires approver approval.
        crit.addElement
        ( mC.ciEnrollableHelper_Requiresapproverapproval,
          "=", true);

        // STATE 1 marks a pending request, here and in every other pending query of this class.
        crit.addElement
        ( mC.ciApprovalRequest_State,
          "=", 1);
        
        SQLQuery q = new SQLQuery ( crit );
        q.addSelect ( mC.tiApprovalRequest );
        q.addFrom ( mC.tiApprovalRequest, "rqst" );
        q.addFrom ( liabilities, "apr" );
        q.addFrom ( mC.tiEnrollableHelper, "eh" );
        
        // Second half: requests that name this user as manager, where the helper requires manager
        // approval. This half needs no approver table.
        Criteria c2 = new Criteria();
        c2.addElement(e1);
        c2.addElement(mC.ciEnrollableHelper_Requiresmanagerapproval, "=", true);
        c2.addElement(mC.ciApprovalRequest_ManagerOid, "=", userOid);
        c2.addElement(mC.ciApprovalRequest_State, "=", 1);
        
        SQLQuery q2 = new SQLQuery(c2);
        q2.addSelect(mC.tiApprovalRequest);
        q2.addFrom(mC.tiApprovalRequest, "rqst");
        q2.addFrom(mC.tiEnrollableHelper, "eh");
        // q2 uses its own FROM list of rqst and eh only, since this half does not join the
        // approver table.
        q2.setUseOwnFromClause(true);
        
        // The two halves are joined by UNION, so a request reached by either route is returned.
        crit.addOperator ( crit.UNION );
        crit.addElement ( q2 );

        PagedObjectList list = mPM.getPagedObjectList (
            new Class [] {approvalRequestBeanClass == null ? approvalRequestBeanClass = loadClass(
            "com.ibm.workplace.elearn.model.ApprovalRequestBean") : approvalRequestBeanClass}, q, 10, 200 );

        list.toCacheAll () ;

        return list;
    }

    public static void main ( String [] args )
    {
    }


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
               MappingException
    {
        Criteria crit = new Criteria();
        crit.addElement(mC.ciApprovalRequest_UserOid, "=", userOid);
        crit.addElement(mC.ciApprovalRequest_State, "=", 1);
        
        PagedObjectList bl = mPM.getPagedObjectList(
            new Class [] {approvalRequestBeanClass == null ?  approvalRequestBeanClass = loadClass(
            "com.ibm.workplace.elearn.model.ApprovalRequestBean" ) : approvalRequestBeanClass }, new SQLQuery(crit), 10, 200);
        
        bl.toCacheAll();
        return bl;
    }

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
               MappingException
    {
        Criteria crit = new Criteria();
        crit.addElement(mC.ciApprovalRequest_OfferingOid, "=", offeringOid);
        crit.addElement(mC.ciApprovalRequest_State, "=", 1);
        
        PagedObjectList bl = mPM.getPagedObjectList(
            new Class [] {approvalRequestBeanClass == null ? approvalRequestBeanClass = loadClass(
            "com.ibm.workplace.elearn.model.ApprovalRequestBean") : approvalRequestBeanClass }, new SQLQuery(crit), 10, 200);
        
        bl.toCacheAll();
        return bl;
    }

    /**
     * This method takes in the catalog entry oid and returns the pending approval requests
     * for it that are not tied to an offering.
     *  
     * @param catalogOid oid of the catalog entry
     * @return
     * @throws SQLException
     * @throws MappingException
     */
    public PageIterator getPendingRequestsForNonscheduledOfferng(String catalogOid) 
        throws SQLException, MappingException 
    {
        Criteria crit = new Criteria();
        crit.addElement(mC.ciApprovalRequest_CatalogentryOid, "=", catalogOid);
        // Requests without an offering have a null OFFERING_OID, so IS NULL is needed; an equality
        // test against null matches no row in SQL.
        crit.addElement(mC.ciApprovalRequest_OfferingOid, " IS NULL");
        crit.addElement(mC.ciApprovalRequest_State, "=", 1);
        
        // The last size argument comes from PMSettings here, instead of the fixed 200 the other
        // paged lookups pass.
        PagedObjectList bl = mPM.getPagedObjectList(
                new Class [] {approvalRequestBeanClass == null ? approvalRequestBeanClass = loadClass(
                "com.ibm.workplace.elearn.model.ApprovalRequestBean") : approvalRequestBeanClass }, new SQLQuery(crit), 10, PMSettings.getMaxRecordsPerPageIterator());
            
        bl.toCacheAll();
        return bl;
    }
    
    public void deletePendingRequestsForMaster(String masterOid) 
        throws SQLException, MappingException
    {
        // Two steps: first collect the oids of all catalog entries under this master, then delete
        // their requests in one statement.
        SQLQuery q = new SQLQuery();
        
        q.addSelect(mC.ciCatalogEntry_Oid);
        
        Criteria crit = new Criteria();
        crit.addElement(mC.ciCatalogEntry_MasterOid, "=", masterOid);
        q.setCriteria(crit);
        
        ValueList vl = mPM.getListOfValues(q);

        List oids = new ArrayList();
        while (vl.next()) {
            // Column 0 is the only selected column, the catalog entry oid.
            oids.add(vl.getString(0));
        }
        
        Criteria c = new Criteria();
        // There is no STATE condition, so every request for these entries is removed. If no entry
        // has this master, the list is empty and the delete is still issued with it.
        c.addElement(mC.ciApprovalRequest_CatalogentryOid," IN ", oids);
        
        mPM.deleteObjects(mC.tiApprovalRequest, c);
    }
    
    /**
     * Removes all approval requests for the specified course.
     * 
     * @param catalogEntryOid
     * @throws SQLException
     * @throws MappingException
     */
    public void deletePendingRequetsForCatalogEntry(String catalogEntryOid)
        throws SQLException, MappingException
     {
          Criteria c = new Criteria();
          c.addElement(mC.ciApprovalRequest_CatalogentryOid,"=", catalogEntryOid);
          // There is no STATE condition, so requests of any state for the course are removed.
          mPM.deleteObjects(mC.tiApprovalRequest, c);
     }    
    
    public void deletePendingRequetsForOffering(String offeringOid)
        throws SQLException, MappingException
     {
          Criteria c = new Criteria();
          c.addElement(mC.ciApprovalRequest_OfferingOid,"=", offeringOid);
          mPM.deleteObjects(mC.tiApprovalRequest, c);
     }    
    



    /**
     * This method takes in the approval request object and returns the list of people that can approve
     *  this intent.
     *  
     * @param request
     * @return
     * @throws SQLException
     * @throws MappingException
     */
    public PageIterator getApproversForRequest(ApprovalRequestBean request)
        throws SQLException, MappingException
    {
        Criteria crit = new Criteria();
        // request must not be null, since its catalog entry and manager oids are read directly.
        crit.addElement(mC.ciEnrollableHelper_CatalogentryOid,"=", request.getCatalogentryOid());
        // Subquery: user oids of the approvers listed for the helpers of this catalog entry.
        crit.addElement(mC.ciEnrollableApprover_EnrollablehelperOid, mC.ciEnrollableHelper_Oid);
        SQLQuery helperEnrollableApproverQuery = new SQLQuery(crit);
        helperEnrollableApproverQuery.addFrom(mC.tiEnrollableApprover, "apr");
        helperEnrollableApproverQuery.addSelect(mC.ciEnrollableApprover_UserOid);
        
        Criteria criteria = new Criteria();
        criteria.addElement(mC.ciEnrollableHelper_CatalogentryOid,"=", request.getCatalogentryOid());
        criteria.addOperator(Criteria.AND);
        // Explicit parentheses keep each route's pair of conditions together; without them the OR
        // would split the pairs.
        criteria.addOperator(Criteria.opLP);
        criteria.addElement(mC.ciEnrollableHelper_Requiresapproverapproval, "=", true);
        criteria.addElement(mCC.ciUser_Oid, " IN ", helperEnrollableApproverQuery);
        criteria.addOperator(Criteria.opRP);
        criteria.addOperator(Criteria.OR);
        criteria.addOperator(Criteria.opLP);
        criteria.addElement(mC.ciEnrollableHelper_Requiresmanagerapproval, "=", true);
        // The manager route matches only the user whose oid is the request's manager oid.
        criteria.addElement(mCC.ciUser_Oid, "=", request.getManagerOid());
        criteria.addOperator(Criteria.opRP);

        SQLQuery query = new SQLQuery(criteria);
        query.addFrom(mCC.tiUser, "u");
        query.addFrom(mC.tiEnrollableHelper, "eh");
        query.addSelect(mCC.tiUser);
        
        PagedUserList result = new PagedUserList(query);
        result.toCacheAll();
        return result;
    }

    
    /**
     * Delete approval requests for the user, catalog entry and offering
     *
     * @param userOid
     * @param catalogEntryOid
     * @param offeringOid
     * @throws SQLException
     * @throws MappingException
     */
    public void deleteApprovalRequest( String userOid,  String catalogEntryOid, 
            String offeringOid)
      throws SQLException, MappingException
    {
        Criteria c = new Criteria();
        c.addElement(mC.ciApprovalRequest_UserOid,"=", userOid);
        c.addElement(mC.ciApprovalRequest_CatalogentryOid,"=", catalogEntryOid);
        
        // A null offering matches requests with no offering through IS NULL; an equality test
        // against null would match nothing in SQL.
        if (offeringOid != null)
            c.addElement(mC.ciApprovalRequest_OfferingOid,"=", offeringOid);
        else
            c.addElement(mC.ciApprovalRequest_OfferingOid, " IS NULL");
            
        mPM.deleteObjects(mC.tiApprovalRequest, c);
    }

    
    /**
     * Delete all approval requests for the catalog entry oid
     *
     * @param catalogEntryOid
     * @throws SQLException
     * @throws MappingException
     */
    public void deleteApprovalRequest(  String catalogEntryOid)
        throws SQLException, MappingException
    {
        Criteria c = new Criteria();
        c.addElement(mC.ciApprovalRequest_CatalogentryOid,"=", catalogEntryOid);
        
        mPM.deleteObjects(mC.tiApprovalRequest, c);
    }
    
    /**
     * Delete all approval requests for a given user
     * @param userOid oid of the user
     * @return number deleted
     */
     public int deleteApprovalRequestsForUser(String userOid) 
          throws SQLException, MappingException  
     {
          Criteria c = new Criteria();
          c.addElement(mC.ciApprovalRequest_UserOid,"=", userOid);
          // Returns the row count reported by deleteObjects.
          return mPM.deleteObjects(mC.tiApprovalRequest, c);
     }

    /**
     * Find all intents waiting on approvalssponsored by this instructor.
     * 
     * @param user
     * @param instructor
     * @return PageIterator of ApprovalRequestBeans
     * @throws SQLException
     * @throws MappingException
     */
    public PageIterator findPendingApprovalsForUserByInstructor(User user,  User instructor) throws SQLException, MappingException
    {
        Criteria criteria = new Criteria();
        criteria.addElement(mC.ciApprovalRequest_UserOid,"=", user.getOid());
        criteria.addElement(mC.ciApprovalRequest_State, "=", 1);
        // Joins the instructor to its assignments. The instructor row is matched by its user oid
        // against the given User's oid.
        criteria.addElement(mC.ciInstructor_Oid, mC.ciInstructorAssignment_InstructorOid);
        criteria.addElement(mC.ciInstructor_UserOid,"=", instructor.getOid());
        
        // c1 holds the two ways an assignment covers a request, by offering or by catalog entry,
        // and is added as one nested criteria.
        Criteria c1 = new Criteria();
        c1.addElement(mC.ciInstructorAssignment_OfferingOid, mC.ciApprovalRequest_OfferingOid);
        c1.addOrOperator();
        c1.addElement(mC.ciInstructorAssignment_CatalogentryOid, mC.ciApprovalRequest_CatalogentryOid);
        criteria.addCritera(c1);
        
        SQLQuery query = new SQLQuery(criteria);
        // Each request once, with all its columns, however many assignments cover it.
        query.addDistinctSelect(mC.tiApprovalRequest);
        query.addFrom(mC.tiApprovalRequest, "ar");
        query.addFrom(mC.tiInstructor, "i");
        query.addFrom(mC.tiInstructorAssignment, "ia");
        
        PagedObjectList bl = mPM.getPagedObjectList(
            new Class [] {approvalRequestBeanClass == null ?  approvalRequestBeanClass = loadClass(
            "com.ibm.workplace.elearn.model.ApprovalRequestBean") : approvalRequestBeanClass }, query, 10, 200);
        
        bl.toCacheAll();
        return bl;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * cause attached, so callers need not declare it.
     */
    static Class loadClass(final String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (final ClassNotFoundException e)
        {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

}
