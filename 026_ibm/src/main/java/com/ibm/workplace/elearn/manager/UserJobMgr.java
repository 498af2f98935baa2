/*
 * Service contract that links users to job categories: add or remove category OIDs for a user, and
 * list the category beans a user holds. SERVICE_NAME is the key for looking the service up, and
 * the column constants name the columns of the link table.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;

import java.sql.SQLException;
import java.util.List;

public interface UserJobMgr
{
    public static final String SERVICE_NAME =
        "com.ibm.workplace.elearn.manager.UserJobMgr";

    /*****************************************************************
     * Argument constants (from database table and columns) 
     *****************************************************************/
    
    public static final String COL_OID = "OID";
    public static final String COL_USER_OID = "USER_OID";
    public static final String COL_CATEGORY_OID = "CATEGORY_OID";

    public void addJobsToUser(String userOid, List categoryOids)
        throws MappingException, SQLException;
    
    public void removeJobsFromUser(String userOid, List categoryOids)
        throws MappingException, SQLException;
    
    public List findJobsByUser(String userOid)
        throws MappingException, SQLException;
}
