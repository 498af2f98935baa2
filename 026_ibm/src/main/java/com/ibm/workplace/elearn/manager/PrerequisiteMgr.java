/*
 * Declares the prerequisite manager contract: a registration name, three column names, creation,
 * deletion, single and list lookups, and a bulk rewrite of references.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.PrerequisiteBean;

import java.sql.SQLException;
import java.util.List;

/**
 * PrerequisiteBean manager.
 */
public interface PrerequisiteMgr {
    /**
     * Computed from the class when it loads, so it follows any rename of this interface without a
     * hand-kept literal.
     */
    public static final String SERVICE_NAME = PrerequisiteMgr.class.getName();

    // Column names:
    public static final String COL_OID = "OID";
    public static final String COL_MASTER_OID = "MASTER_OID";
    public static final String COL_REF_OID = "REF_OID";

    public void createPrerequisite(PrerequisiteBean prereq)
            throws MappingException, SQLException;

    public void deletePrerequisiteByOID(String oid) throws MappingException,
            SQLException;

    public PrerequisiteBean findPrerequisiteByOID(
            String oid)
            throws MappingException, SQLException;

    public List findPrerequisitesByMasterOID(String masterOID)
            throws MappingException, SQLException;

    /**
     * Returns nothing, so callers cannot learn how many rows were rewritten.
     */
    public void replaceReference(String oldOID, String newOID)
            throws MappingException, SQLException;
    
    /**
     * The implementation resolves the catalog entry's master itself.
     */
    public List findPrerequisitesByCatEntryOID(String catalogEntryOid)
	  throws MappingException, SQLException;

}
