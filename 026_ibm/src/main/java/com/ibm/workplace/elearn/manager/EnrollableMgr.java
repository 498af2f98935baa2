package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;
import com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * API for enrollable features.
 * 
 */
public interface EnrollableMgr {

    /**
     * Holds the fully qualified name of this interface, so it must change if the interface is
     * moved or renamed.
     */
    public final static String SERVICE_NAME = "com.ibm.workplace.elearn.manager.EnrollableMgr";

    // Constants representing column names referenced in query strings.
    public final static String COL_OID = "OID";
    /**
     * COL_CATALOGENTRY_OID and CATALOGENTRY_OID hold the same column name, so either can be used
     * in query strings.
     */
    public final static String COL_CATALOGENTRY_OID = "CATALOGENTRY_OID";
    public final static String COL_ENROLLMIN = "ENROLLMIN";
    public final static String COL_ENROLLMAX = "ENROLLMAX";
    public final static String COL_HASWAITLIST = "HASWAITLIST";
    public final static String COL_ALLOWSELFENROLLMENT = "ALLOWSELFENROLLMENT";
    public final static String COL_ALLOWSELFUNENROLLMENT = "ALLOWSELFUNENROLLMENT";
    public final static String COL_REQUIRESMANAGERAPPROVAL = "REQUIRESMANAGERAPPROVAL";
    public final static String COL_REQUIRESAPPROVERAPPROVAL = "REQUIRESAPPROVERAPPROVAL";
    public final static String COL_REQUIRESPAYMENT = "REQUIRESPAYMENT";
    public final static String COL_REQUIRESSTUDENTONCANATTENDLIST = "REQUIRESSTUDENTONCANATTENDLIST";

    /**
     * Column of the enrollable offering helper that links it to its offering.
     */
    public final static String COL_OFFERING_OID = "OFFERING_OID";
    public final static String CATALOGENTRY_OID = "CATALOGENTRY_OID";
    
    /**
     * START_REG_PERIOD and END_REG_PERIOD name the two criteria returned by
     * getEnrollableOfferingHelperCriteria. They are also the keys of that criteria map.
     */
    public final static String START_REG_PERIOD = "START_REG_PERIOD";
    public final static String END_REG_PERIOD = "END_REG_PERIOD";

    /**
     * Creates the passed-in <code>EnrollableHelperBean</code>.
     * 
     * @param bean the EnrollableHelperBean to create.
     * @exception MappingException raised if the persistence mapping fails
     * @exception SQLException raised on any database access errors.
     * 
     */
    public void createEnrollableHelper(EnrollableHelperBean bean) throws MappingException, SQLException;

    /**
     * Completely deletes the <code>EnrollableHelperBean</code> identified by
     * its Oid.
     * 
     * @param id the oid of the EnrollableHelperBean to delete
     * @exception MappingException raised if the persistence mapping fails
     * @exception SQLException raised on any database access errors.
     * 
     */
    public void deleteEnrollableHelperByOID(String id) throws MappingException, SQLException;

    /**
     * Completely deletes the <code>EnrollableHelperBean</code> identified by
     * its CatalogEntry's Oid.
     * 
     * @param coid the oid of the CatalogEntry referenced by the EnrollableHelperBean
     * @exception MappingException raised if the persistence mapping fails
     * @exception SQLException raised on any database access errors.
     * 
     */
    public void deleteEnrollableHelperByCatalogEntryOid(String coid) throws MappingException, SQLException;

    /**
     * Updates the <code>EnrollableHelperBean</code> that is passed.
     * 
     * @param bean the EnrollableHelperBean to update.
     * @exception MappingException raised if the persistence mapping fails
     * @exception SQLException raised on any database access errors.
     * 
     */
    public void updateEnrollableHelper(EnrollableHelperBean bean) throws MappingException, SQLException;

    /**
     * Finds the <code>EnrollableHelperBean</code> that is identified by the
     * passed-in Oid.
     * 
     * @param id the oid of the EnrollableHelperBean to find
     * @returns the <code>EnrollableHelperBean</code> identified by its oid
     * @exception MappingException raised if the persistence mapping fails
     * @exception SQLException raised on any database access errors.
     * 
     */
    public EnrollableHelperBean findEnrollableHelperByOID(String id) throws MappingException, SQLException;

    /**
     * Returns a list of <code>EnrollableOfferingHelperBean</code> objects for
     * enrollable offerings that are past their registration end date, and which
     * have an enrollment minimum &gt; 0. The Offering must have a status of 2, 
     * and either has no end date specified, or has a future end date. 
     *
     * @returns a list of <code>EnrollableOfferingHelperBean</code> objects.
     * @exception MappingException raised if the persistence mapping fails
     * @exception SQLException raised on any database access errors.
     */
    public List findEnrollableOfferingHelpersPastEnrollDate() throws MappingException, SQLException;

    // offering-based methods

    public void createEnrollableOfferingHelper(EnrollableOfferingHelperBean bean) throws MappingException, SQLException;

    /**
     * Removes only the offering helper row. Offering helpers have no attendee or approver rows to
     * clean up.
     */
    public void deleteEnrollableOfferingHelperByOID(String id) throws MappingException, SQLException;

    /**
     * Removes every offering helper row whose offering oid matches, not just the first.
     */
    public void deleteEnrollableOfferingHelperByOfferingOid(String offeringOid) throws MappingException, SQLException;

    public void updateEnrollableOfferingHelper(EnrollableOfferingHelperBean bean) throws MappingException, SQLException;

    public EnrollableOfferingHelperBean findEnrollableOfferingHelperByOID(String id) throws MappingException, SQLException;

    /**
     * Finds the <code>EnrollableHelperBean</code> that is identified by the
     * passed-in CatalogEntry's Oid.
     * 
     * @param catalogEntryOID the oid of the CatalogEntry object to find
     * @returns the <code>EnrollableHelperBean</code> identified by its parent
     *          CatalogEntry's oid
     * @exception MappingException raised if the persistence mapping fails
     * @exception SQLException raised on any database access errors.
     * 
     */
    public EnrollableHelperBean findEnrollableHelperByCatalogEntryOID(String catalogEntryOID) throws MappingException, SQLException;

    /**
     * Returns the first matching offering helper when several exist, and null when none match.
     */
    public EnrollableOfferingHelperBean findEnrollableOfferingHelperByOfferingOID(String id) throws MappingException, SQLException;

    /**
     * Returns the current system timestamp, as found in the database.
     * 
     * @return current timestamp
     * @throws MappingException raised if persistence mapping fails
     * @throws SQLException raised on any database access errors.
     */

    public Timestamp getDBTimestamp() throws MappingException, SQLException;
    
	/**
	 * Returns two criteria keyed by START_REG_PERIOD and END_REG_PERIOD. Each one ORs a comparison
	 * against the database time with an IS NULL test, so an unset registration bound counts as
	 * open.
	 */
	public CriteriaHelperMap getEnrollableOfferingHelperCriteria()
    	throws MappingException, SQLException; 

}
