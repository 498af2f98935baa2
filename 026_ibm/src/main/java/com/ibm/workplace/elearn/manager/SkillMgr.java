/*
 * Declares create, update, delete and lookup operations on SkillBean records and a listing of all
 * skills. It also holds the OID, LANG, NAME and DESCRIPTION column names and a SERVICE_NAME
 * string. Delete and find take the oid as a String, and every method can throw MappingException or
 * SQLException.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.SkillBean;

import java.sql.SQLException;
import java.util.List;

/**
 * Management services for Skill
 *
 */
public interface SkillMgr {
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.SkillMgr";

	public static final String COL_OID = "OID";

	public static final String COL_LANG = "LANG";

	public static final String COL_NAME = "NAME";

	public static final String COL_DESCRIPTION = "DESCRIPTION";

	public void createSkill(SkillBean pSkill) throws MappingException, SQLException;

	public void deleteSkillByOID(String col_OID) throws MappingException, SQLException;

	public void updateSkill(SkillBean pSkill) throws MappingException, SQLException;

	public SkillBean findSkillByOID(String col_OID) throws MappingException, SQLException;

	public List findAllSkills() throws SQLException, MappingException;

}
