/*
 * Declares the proficiency set manager contract: a registration name, column names, creation,
 * update, deletion, lookups by oid, by set and vendor id and of all sets, and a usage check.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.ProficiencySetBean;

import java.sql.SQLException;
import java.util.List;

/**
 * ProficiencySet manager.
 */
public interface ProficiencySetMgr {

    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.ProficiencySetMgr";
	
    // Column names:
    public static final String COL_OID			= "OID";
    /**
     * COL_OID just above is read by ProficiencyLevelMgrImpl as the set table's join column, so
     * changing it changes that join.
     */
    public static final String COL_SET_ID		= "SET_ID";
    public static final String COL_OWNER_ID	= "OWNER_ID";
    public static final String COL_VENDOR_ID	= "VENDOR_ID";
    public static final String COL_NAME		 	= "NAME";
    
    public void create(ProficiencySetBean proficiencySet)
            throws MappingException, SQLException;

    public void deleteByOid(String oid) throws MappingException,
            SQLException;

    public void update(ProficiencySetBean proficiencySet)
            throws MappingException, SQLException;

    public ProficiencySetBean findByOid(String oid)
            throws MappingException, SQLException;

	public List findAllProficiencySets()
			throws SQLException, MappingException;
	
	/**
	 * Returns a List, so one setId and vendorId pair may match zero or several sets.
	 */
	public List findBySetIdAndVendorId(String setId, String vendorId)
			throws MappingException, SQLException;

	public boolean isProfSetAssociatedToAttribute(String proficiencySetOid)
	        throws MappingException, SQLException;
}
