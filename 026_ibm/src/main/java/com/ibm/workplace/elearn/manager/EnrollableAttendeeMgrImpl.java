/*
 * Stores and queries which users may enroll in an enrollable helper, through the persistence
 * manager mPM and the column handles in mC inherited from BaseLmsMgr. Create and update share
 * saveObject, and delete and find work by oid. The lookups filter attendee rows by helper oid, or
 * by helper and user oid, and return beans, a yes/no answer or bare user oids.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.model.EnrollableAttendeeBean;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;

import java.sql.SQLException;
import java.util.List;

public class EnrollableAttendeeMgrImpl extends BaseLmsMgr
    implements EnrollableAttendeeMgr {
    /**
     * A static flag shared by every instance. It only records that initConsts has run once.
     */
    private static boolean _constAvail = false;
    
    /**
     * Loads nothing: the first call sets the flag, and every later call returns at once.
     */
    private void initConsts() throws MappingException
    {
    	if (_constAvail)
    		return;
    	_constAvail = true;
    }
    
    public void init() throws Exception {
    	super.init();
    	initConsts();
    }

	// ======================================================================== CRUD methods

	public void createEnrollableAttendee(EnrollableAttendeeBean ea) throws MappingException, SQLException {
		mPM.saveObject(ea);
	}
	
	public void deleteEnrollableAttendeeByOID(String oid) throws MappingException, SQLException {
		mPM.deleteByOID(EnrollableAttendeeBean.class, oid);
	}		
	
	public void updateEnrollableAttendee(EnrollableAttendeeBean ea) throws MappingException, SQLException {
		mPM.saveObject(ea);
	}

	public EnrollableAttendeeBean findEnrollableAttendeeByOID(String oid) throws MappingException, SQLException {
		return (EnrollableAttendeeBean)mPM.findByKey(EnrollableAttendeeBean.class, oid);
	}

	// =============================================================== other methods

	public List getEnrollableAttendees(EnrollableHelperBean bean) throws MappingException, SQLException	{
		Criteria crit = new Criteria();
		// The bean must not be null, since only its oid is used as the filter.
		crit.addElement(mC.ciEnrollableAttendee_EnrollablehelperOid, "=", bean.getOid());
		SQLQuery sqlQuery = new SQLQuery(crit);
		return mPM.getListOfObjects(EnrollableAttendeeBean.class, sqlQuery);
	}		

	public boolean isUserAllowedAttendee(EnrollableHelperBean bean, String userOid) throws MappingException, SQLException {
		Criteria attendeeExpr = new Criteria();
		attendeeExpr.addElement(mC.ciEnrollableAttendee_UserOid, "=", userOid);
		// Attendee rows linked to the given helper bean are fetched and narrowed to userOid. A
		// null list and an empty list both give false.
		List attendeeBeans = mPM.getAssociatedObjects(EnrollableAttendeeBean.class, bean, attendeeExpr, null);
		if ((attendeeBeans != null) && (attendeeBeans.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}
	
	public List getAllowedAttendeeUserOids(String enrollableHelperOid) throws MappingException, SQLException	{
		Criteria attendeeExpr = new Criteria();
		SQLQuery query = new SQLQuery(attendeeExpr);
		attendeeExpr.addElement(mC.ciEnrollableAttendee_EnrollablehelperOid, "=", enrollableHelperOid);
		// Only the user oid column is selected, so getValues returns plain oid values rather than
		// EnrollableAttendeeBean objects.
		query.addSelect(mC.ciEnrollableAttendee_UserOid);
		
		return mPM.getListOfValues(query).getValues();
	}
}
