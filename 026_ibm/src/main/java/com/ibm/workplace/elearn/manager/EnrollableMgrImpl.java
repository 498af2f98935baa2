package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.model.CriteriaHelper;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.EnrollableApproverBean;
import com.ibm.workplace.elearn.model.EnrollableAttendeeBean;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;
import com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation class for enrollable features.
 */
public class EnrollableMgrImpl extends BaseLmsMgr implements EnrollableMgr {
    
    private static LogMgr _logger = ManagerLogMgr.get();
        
    // Enrollable helper bean class
    static Class enrollableHelperBeanClass = null;

    // Enrollable offering helper bean class
    static Class enrollableOfferingHelperBeanClass = null;
    
    /**
     * Creates a new instance.
     * 
     */
    public EnrollableMgrImpl() {
        super();
    }

    
    public void init() throws Exception {
        super.init();
    }

    
    public void createEnrollableHelper(EnrollableHelperBean bean)
            throws MappingException, SQLException {

        // The helper is saved before its attendees and approvers, because each child copies
        // bean.getOid() as its enrollablehelper oid.
        mPM.saveObject(bean);
        saveAssociatedObjects(bean);

    }

    public void deleteEnrollableHelperByOID(String id)
            throws MappingException, SQLException {

        // Attendee and approver rows are deleted before the helper row, so none is left referring
        // to a removed helper.
        deleteAssociatedTableObjects(id);

        // On first use the conditional stores the loaded class in the static field, and later
        // calls reuse it. loadClass throws NoClassDefFoundError if the class is absent.
        mPM.deleteByOID(
                enrollableHelperBeanClass == null ?
                    enrollableHelperBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableHelperBean") :
                    enrollableHelperBeanClass, id);
    }

    public void deleteEnrollableHelperByCatalogEntryOid(String coid)
            throws MappingException, SQLException {

        // The lookup only supplies the helper oid for deleting child rows. If nothing is found,
        // child deletion is skipped, but the criteria delete below still runs.
        EnrollableHelperBean ehBean = findEnrollableHelperByCatalogEntryOID(coid);

        if (null != ehBean) {
            deleteAssociatedTableObjects(ehBean.getOid());
        }

        Criteria crit = new Criteria();
        crit.addElement(mC.ciEnrollableHelper_CatalogentryOid, "=", coid);
        // Removes every helper row for the catalog entry, not only the one found above.
        mPM.deleteObjects(mC.tiEnrollableHelper, crit);

    }

    public void updateEnrollableHelper(EnrollableHelperBean bean)
    throws MappingException, SQLException {
        
		mPM.saveObject( bean );

		// Children are saved after the helper, with the same parent-oid rule as in
		// createEnrollableHelper.
		saveAssociatedObjects( bean );

    }

    public EnrollableHelperBean findEnrollableHelperByOID(String id)
            throws MappingException, SQLException {

        EnrollableHelperBean bean =
            (EnrollableHelperBean) mPM.findByKey(
                    enrollableHelperBeanClass == null ?
                            enrollableHelperBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableHelperBean"):
                            enrollableHelperBeanClass,id);

        // then get associated attendee and approver beans
        if(null != bean) {
            // Attendees and approvers are loaded only when a helper was found. A null result is
            // returned unchanged.
            getAssociatedObjects(bean);
        }

        return bean;
    }


    
    public List findEnrollableOfferingHelpersPastEnrollDate()
    throws MappingException, SQLException {
    	
        // A single reading of the database clock is used for both date tests, so they compare
        // against the same instant and never against the JVM clock.
        Timestamp dbTime = mPM.getDBSystemTime();        
        
    	// Query for offerings with enrollment minimum > 0, where the
    	// enrollment end date has passed, where the offering status is 2,
    	// and where there is no end date specified or that date is in the future
    
        // First get the enrollable offering helpers, where the enrollment
        // end date is set and has expired, and where the min > 0
        // Second, join to the offering
        // Finally, check the date on the offering
        SQLQuery q = new SQLQuery();
        
        // Only helper rows are selected and returned. Offering columns appear only in the
        // criteria.
        q.addSelect( mC.tiEnrollableOfferingHelper );
        Criteria crit = new Criteria();
        crit.addElement(mC.ciEnrollableOfferingHelper_Enrollmin, ">", 0);
        // A NULL end of registration never counts as expired, and the explicit IS NOT NULL states
        // that intent.
        crit.addElement( mC.ciEnrollableOfferingHelper_EndRegPeriod, " IS NOT NULL" );
        // The bound is strict, so a period ending exactly at dbTime is not yet past. The
        // END_REG_PERIOD criterion uses >=, so any non-null end period falls into exactly one of
        // the two.
        crit.addElement(mC.ciEnrollableOfferingHelper_EndRegPeriod, "<", dbTime);

        // Now the join to the offering
        crit.addElement(mC.ciEnrollableOfferingHelper_OfferingOid, mC.ciOffering_Oid);
        
        crit.addElement( mC.ciOffering_Status, "=", 2 );

        // Add paren around end date conditions
        
        crit.addOperator( Criteria.AND );
        crit.addOperator( Criteria.opLP );
        
        crit.addElement( mC.ciOffering_Enddate, " IS NULL" );
        crit.addOperator( Criteria.OR );
        crit.addElement(mC.ciOffering_Enddate, ">", dbTime);
        
        crit.addOperator( Criteria.opRP );
        
        q.setCriteria(crit);

        // The result is a list of EnrollableOfferingHelperBean built from the helper columns
        // selected above.
        return mPM.getListOfObjects(
                enrollableOfferingHelperBeanClass == null ?
                    enrollableOfferingHelperBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean"):
                    enrollableOfferingHelperBeanClass,q);
        
    }
    
    public void createEnrollableOfferingHelper(EnrollableOfferingHelperBean bean)
    		throws MappingException, SQLException {
	    // Offering helpers carry no attendee or approver lists, so saving the bean alone is
	    // complete.
	    mPM.saveObject(bean);
    }

    public void deleteEnrollableOfferingHelperByOID(String id)
    		throws MappingException, SQLException {
        mPM.deleteByOID( 
                enrollableOfferingHelperBeanClass == null ?
                    enrollableOfferingHelperBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean"):
                    enrollableOfferingHelperBeanClass,id);
    }

    public void deleteEnrollableOfferingHelperByOfferingOid(String offeringOid)
    		throws MappingException, SQLException {

        Criteria crit = new Criteria();
        crit.addElement(mC.ciEnrollableOfferingHelper_OfferingOid, "=", offeringOid);
        
        mPM.deleteObjects(mC.tiEnrollableOfferingHelper, crit);
        
    }

    
    public void updateEnrollableOfferingHelper( EnrollableOfferingHelperBean bean )
        throws MappingException, SQLException {
        
    	mPM.saveObject( bean );
    }

    public EnrollableOfferingHelperBean findEnrollableOfferingHelperByOID(String id)
            throws MappingException, SQLException {

        return (EnrollableOfferingHelperBean) mPM.findByKey(
                enrollableOfferingHelperBeanClass == null ?
                    enrollableOfferingHelperBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean"):
                    enrollableOfferingHelperBeanClass,id);
        
    }


    public EnrollableHelperBean findEnrollableHelperByCatalogEntryOID(String catalogEntryOID)
            throws MappingException, SQLException {
        EnrollableHelperBean singleBean = null;

        Criteria crit = new Criteria();
        crit.addElement(mC.ciEnrollableHelper_CatalogentryOid, "=", catalogEntryOID);
        // The query filters on catalog entry oid alone. Several helpers for the same entry are
        // possible, and the code takes the first.
        SQLQuery q = new SQLQuery( crit );
        
        List beans = 
            mPM.getListOfObjects(
                    enrollableHelperBeanClass == null ?
                            enrollableHelperBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableHelperBean"):
                            enrollableHelperBeanClass, q);

        // An empty result yields null. Attendees and approvers are then loaded only for the single
        // returned bean.
        if(beans.size() == 0) {
            singleBean = null;
            
        } else {
            // get the first one if multiple found
            singleBean = (EnrollableHelperBean)beans.get(0);
            
            // get enrollable attendees and approvers
            getAssociatedObjects(singleBean);

        }


        return singleBean;
    }

    
    public EnrollableOfferingHelperBean findEnrollableOfferingHelperByOfferingOID(String offeringOid)
            throws MappingException, SQLException {
        Criteria crit = new Criteria();
        crit.addElement(mC.ciEnrollableOfferingHelper_OfferingOid, "=", offeringOid);
        SQLQuery q = new SQLQuery( crit );
        List beans = mPM.getListOfObjects(
                enrollableOfferingHelperBeanClass == null ?
                    enrollableOfferingHelperBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean"):
                    enrollableOfferingHelperBeanClass, q);

        // Returns null on no match, and the first row when several offering helpers share an
        // offering.
        if (beans.size() == 0) {
            return null;
        }
        return (EnrollableOfferingHelperBean)beans.get(0);
    }
    
    public java.sql.Timestamp getDBTimestamp() throws MappingException, SQLException {
        // Database time rather than JVM time, matching the date comparisons made in the queries.
        java.sql.Timestamp ts = mPM.getDBSystemTime();
        return ts;
    }
    
	public CriteriaHelperMap getEnrollableOfferingHelperCriteria()
			throws MappingException, SQLException {
		
        CriteriaHelperMap chm = null;
    
        Map enrollableOfferingHelperCriteria = new HashMap();
        
        // Must combine start date in the past, or NULL, with no end date, or future end date
        
        CriteriaHelper startPComparison = new CriteriaHelper();
        // Start criterion: a start at or before now, or no start at all. A start one hour before
        // the database time passes, as does a NULL start; a start one hour after fails.
        startPComparison.setColumnInfo(mC.ciEnrollableOfferingHelper_StartRegPeriod);
        startPComparison.setOperator( "<=" );
        // This and the end comparison each read the database clock separately, so their instants
        // may differ slightly.
        startPComparison.setValue(mPM.getDBSystemTime());
        
        CriteriaHelper startPNullComparison = new CriteriaHelper();
        startPNullComparison.setColumnInfo(mC.ciEnrollableOfferingHelper_StartRegPeriod);
        startPNullComparison.setOperator(" IS NULL");
            
        Collection startCollection = new ArrayList(2);
        startCollection.add(startPComparison);
        startCollection.add(startPNullComparison);
        
        CriteriaHelper startEpCompositeComparison = new CriteriaHelper();
        startEpCompositeComparison.setName(START_REG_PERIOD);
        startEpCompositeComparison.setColumnInfo(mC.ciEnrollableOfferingHelper_StartRegPeriod);
        startEpCompositeComparison.setValue(startCollection);
        // The two members of startCollection are joined with OR, giving (start <= now OR start IS
        // NULL).
        startEpCompositeComparison.setJoinCollectionWithOR(true);
        startEpCompositeComparison.setIsDirty(false);
        enrollableOfferingHelperCriteria.put(START_REG_PERIOD, startEpCompositeComparison);
        
        
        CriteriaHelper endPComparison = new CriteriaHelper();
        endPComparison.setColumnInfo(mC.ciEnrollableOfferingHelper_EndRegPeriod);
        // End criterion: inclusive, so a period ending exactly now is still open. This is the
        // complement of the strict < test in findEnrollableOfferingHelpersPastEnrollDate.
        endPComparison.setOperator(">=");
        endPComparison.setValue(mPM.getDBSystemTime());
        
        CriteriaHelper endPNullComparison = new CriteriaHelper();
        endPNullComparison.setColumnInfo(mC.ciEnrollableOfferingHelper_EndRegPeriod);
        endPNullComparison.setOperator(" IS NULL");
            
        Collection endCollection = new ArrayList(2);
        endCollection.add(endPComparison);
        endCollection.add(endPNullComparison);
        
        CriteriaHelper endEpCompositeComparison = new CriteriaHelper();
        endEpCompositeComparison.setName(END_REG_PERIOD);
        endEpCompositeComparison.setColumnInfo(mC.ciEnrollableOfferingHelper_EndRegPeriod);
        endEpCompositeComparison.setValue(endCollection);
        // Joined with OR, giving (end >= now OR end IS NULL).
        endEpCompositeComparison.setJoinCollectionWithOR(true);
        endEpCompositeComparison.setIsDirty(false);
        enrollableOfferingHelperCriteria.put(END_REG_PERIOD, endEpCompositeComparison);
            
        // The map holds exactly two entries, START_REG_PERIOD and END_REG_PERIOD.
        chm = new CriteriaHelperMap(enrollableOfferingHelperCriteria);

		return chm;
	}

    
    /*---------------------------------------------------------------------------
     * Protected  methods
     *-------------------------------------------------------------------------*/

    // Enrollable attendee bean class
    static Class enrollableAttendeeBeanClass = null;
    
    // Enrollable approver bean class    
    static Class enrollableApproverBeanClass = null;
        
    /**
     * Retrieve the associated attendee and approver objects for this
     * enrollable helper bean.
     * 
     * @param bean the EnrollableHelperBean whose associated objects to retrieve.
     * @exception SQLException raised on any database errors.
     */
    protected void getAssociatedObjects(EnrollableHelperBean bean)
            throws MappingException, SQLException {
        // Fills the bean's attendees and then its approvers, with each child class loaded lazily
        // like the helper classes.
        mPM.getAssociatedObjects(
                enrollableAttendeeBeanClass == null ?
                    enrollableAttendeeBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableAttendeeBean"):
                    enrollableAttendeeBeanClass,bean);
        mPM.getAssociatedObjects(
                enrollableApproverBeanClass == null ?
                    enrollableApproverBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableApproverBean"):
                    enrollableApproverBeanClass,bean);
    }

    /**
     * Deletes all records in the enrollableattendee and enrollableapprover tables
     * with the passed-in enrollablehelper oid.
     * 
     * @param enrollableHelperOid
     * @throws MappingException
     * @throws SQLException
     */
    protected void deleteAssociatedTableObjects(String enrollableHelperOid)
    throws MappingException, SQLException {
        
        // enrollableattendee table
        deleteEnrollableAttendees(enrollableHelperOid);
        
        // enrollableapprover table
        deleteEnrollableApprovers(enrollableHelperOid);

    }
           
    /**
     * Delete bean's enrollable attendee records from the enrollableattendee
     * table.
     * 
     * @param enrollableHelperOid the oid of the EnrollableHelperBean whose
     *              EnrollableAttendeeBeans to delete.
     * @exception SQLException raised on any database errors.
     */
    protected void deleteEnrollableAttendees(String enrollableHelperOid)
            throws MappingException, SQLException {
        
        Criteria crit = new Criteria();
        crit.addElement(mC.ciEnrollableAttendee_EnrollablehelperOid, "=", enrollableHelperOid);
        
        // Deletes every attendee row for the given helper oid.
        mPM.deleteObjects(mC.tiEnrollableAttendee, crit);
    }
    
    /**
     * Delete bean's enrollable approver records from the enrollableapprover table.
     * 
     * @param enrollableHelperOid the oid of the EnrollableHelperBean whose
     *              approvers to delete.
     * @exception SQLException raised on any database errors.
     */
    protected void deleteEnrollableApprovers(String enrollableHelperOid)
            throws MappingException, SQLException {
        Criteria crit = new Criteria();
        crit.addElement(mC.ciEnrollableApprover_EnrollablehelperOid, "=", enrollableHelperOid);
        
        // Deletes every approver row for the given helper oid.
        mPM.deleteObjects(mC.tiEnrollableApprover, crit);
    }

    /**
     * Save the passed-in EnrollableHelperBean's associated enrollable attendee and 
     * enrollable approver records in their respective tables.
     * 
     * @param bean the EnrollableHelperBean to save.
     * @exception SQLException raised on any database errors.
     */
    protected void saveAssociatedObjects(EnrollableHelperBean bean)
            throws MappingException, SQLException {

        saveEnrollableAttendees(bean);
        saveEnrollableApprovers(bean);

    }

    /**
     * Save the passed-in EnrollableHelperBean's associated EnrollableAttendeeBeans 
     * in the enrollableattendee table.
     * 
     * @param bean the EnrollableHelperBean to save.
     * @exception SQLException raised on any database errors.
     */
    protected void saveEnrollableAttendees(EnrollableHelperBean bean) 
    throws MappingException, SQLException {
        // A null list skips saving, and an empty list saves nothing. Neither case removes existing
        // attendee rows.
        List attendees = bean.getAllowedAttendees();

        if(null != attendees) {
            EnrollableAttendeeBean elbean = null;

            int numAttendees = attendees.size();
            for (int i=0;i<numAttendees; i++) {
                // Each attendee's parent oid is overwritten with this helper's oid before saving,
                // so an attendee taken from another helper is re-parented.
                elbean = (EnrollableAttendeeBean)attendees.get(i);

                // Set the EnrollableAttendeeBean's enrollablehelper oid. 
                elbean.setEnrollablehelperOid(bean.getOid());

                mPM.saveObject(elbean);

            }
        }
    }

    /**
     * Save the passed-in EnrollableHelperBean's EnrollableApproverBeans in
     * the enrollableapprover table.
     * 
     * @param bean the EnrollableHelperBean to save.
     * @exception SQLException raised on any database errors.
     */
    protected void saveEnrollableApprovers(EnrollableHelperBean bean) 
    throws MappingException, SQLException {
        // A null list skips saving, and an empty list saves nothing. Neither case removes existing
        // approver rows.
        List approvers = bean.getApprovers();

        if(null != approvers) {
            EnrollableApproverBean arbean = null;

            int numApprovers = approvers.size();
            for (int i=0;i<numApprovers; i++) {
                // Each approver's parent oid is overwritten with this helper's oid before saving.
                arbean = (EnrollableApproverBean)approvers.get(i);

                // Set the EnrollableApproverBean's enrollablehelper oid. 
                arbean.setEnrollablehelperOid(bean.getOid());

                mPM.saveObject(arbean);

            }
        }
    }

    // ============================================================
    // Loads a class by name, failing with NoClassDefFoundError
    static Class loadClass(String className) {
		try {
			// Loads through Class.forName, which also initializes the class on first load.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Wraps the checked ClassNotFoundException in an unchecked Error so callers need not
			// declare it, with the original kept as the cause. initCause returns Throwable, hence
			// the cast.
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
		}
	}
}
