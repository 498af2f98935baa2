/*
 * Declares the proficiency level manager contract: a registration name, column names, creation,
 * update, deletion, lookups by oid and by proficiency set, and a usage check.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.ProficiencyLevelBean;

import java.sql.SQLException;
import java.util.List;

/**
 * ProficiencyLevel manager.
 */
public interface ProficiencyLevelMgr {

    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.ProficiencyLevelMgr";
	
	// Column names:
    public static final String COL_OID				= "OID";
    /**
     * The implementation uses this name both to filter levels by set and as the join column to the
     * proficiency set table.
     */
    public static final String COL_PROF_SET_OID		= "PROF_SET_OID";
    public static final String COL_PROF_LEVEL		= "PROF_LEVEL";
    public static final String COL_SORT_ORDER		= "SORT_ORDER";
    public static final String COL_PROF_LEVEL_NAME  = "PROF_LEVEL_NAME";

    public void create(ProficiencyLevelBean proficiencyLevel)
            throws MappingException, SQLException;

    public void deleteByOid(String oid) throws MappingException,
            SQLException;

    public void update(ProficiencyLevelBean proficiencyLevel)
            throws MappingException, SQLException;

    public ProficiencyLevelBean findByOid(String oid)
            throws MappingException, SQLException;

	public List findListByProficiencySetOid(String proficiencySetOid)
			throws SQLException, MappingException;
	
	/**
	 * Returns only a yes or no; the implementation answers it with a join through user profiles,
	 * sets and levels.
	 */
	public boolean isProfLeveAssociatedToAttribute(String proficiencyLevelOid)
	        throws MappingException, SQLException;

}
