/*
 * Stores and queries links between an enrollable helper and an approving user through the
 * persistence manager mPM, using the table and column handles held in mC, both inherited from
 * BaseLmsMgr. Create and update both go through saveObject, and delete and find work by oid. The
 * other queries build a Criteria on the enrollable-helper oid column, the user oid column or both.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.model.EnrollableApproverBean;

import java.sql.SQLException;
import java.util.List;

public class EnrollableApproverMgrImpl extends BaseLmsMgr
    implements EnrollableApproverMgr {
    
    
    public void init() throws Exception {
    	 super.init();
    }
	
    
	// ======================================================================== CRUD methods
	
	public void createEnrollableApprover(EnrollableApproverBean ea) throws MappingException, SQLException {
		mPM.saveObject(ea);
	}
	
	public void deleteEnrollableApproverByOID(String oid) throws MappingException, SQLException {
		mPM.deleteByOID(EnrollableApproverBean.class, oid);
	}		
	
	public void updateEnrollableApprover(EnrollableApproverBean ea) throws MappingException, SQLException {
		mPM.saveObject(ea);
	}

	public EnrollableApproverBean findEnrollableApproverByOID(String oid) throws MappingException, SQLException {
		return (EnrollableApproverBean)mPM.findByKey(EnrollableApproverBean.class, oid);
	}


	// =============================================================== other methods

	public List getEnrollableApprovers(String eoid) throws MappingException, SQLException	{
		Criteria crit = new Criteria();
		// The filter is on the enrollable-helper oid column, so eoid must be an EnrollableHelper
		// oid.
		crit.addElement(mC.ciEnrollableApprover_EnrollablehelperOid, "=", eoid);
		SQLQuery sqlQuery = new SQLQuery(crit);
		return mPM.getListOfObjects(EnrollableApproverBean.class, sqlQuery);
	}		

	public boolean isOneApprover(String userOid, String enrollableHelperOid) throws MappingException, SQLException {
		Criteria crit = new Criteria();
		crit.addElement(mC.ciEnrollableApprover_EnrollablehelperOid, "=", enrollableHelperOid);
		crit.addElement(mC.ciEnrollableApprover_UserOid, "=", userOid);
		SQLQuery sqlQuery = new SQLQuery(crit);
		// Only the oid column is selected because only whether a match exists matters. One
		// matching row or several duplicates both give true.
		sqlQuery.addSelect(mC.ciEnrollableApprover_Oid);
		return mPM.getListOfValues(sqlQuery).size() > 0;
	}
	
	public void deleteAllEnrollableApproversForUser(String userOID) throws MappingException, SQLException {
		Criteria crit = new Criteria();
		crit.addElement(mC.ciEnrollableApprover_UserOid, "=", userOID);
		// A bulk delete by criteria on the table handle removes every approver row for this user
		// across all helpers, without loading the beans first.
		mPM.deleteObjects(mC.tiEnrollableApprover, crit);
    }
	
}
