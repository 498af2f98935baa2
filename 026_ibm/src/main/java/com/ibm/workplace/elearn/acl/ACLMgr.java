package com.ibm.workplace.elearn.acl;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.sql.SQLException;
import java.util.List;

/**
 * Interface for the ACLMgr.
 * <p>
 * 
 */
public interface ACLMgr {
	/**
	 * This lookup name is spelled as the interface's full name, like the MatchService name passed
	 * to ServiceLocator in ACLEngineImpl. Unlike the other methods, deleteByNodeOids does not
	 * declare MethodCheckException.
	 */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.acl.ACLMgr";
	
	/**
	 * @param acl
	 */
	public void create(ACL acl) throws MappingException, SQLException, MethodCheckException;
	
	/**
	 * The acl must be checked for sanity, but will be passed
         * to us populated and ready for update.
	 * @param acl
	 */
	public void update(ACL acl) throws MappingException, SQLException, MethodCheckException;
	
	/**
	 * Delete an acl 
	 * @param acl
	 */
	public void delete(ACL acl) throws MappingException, SQLException, MethodCheckException;
	
	/**
	 * Find Acl by its oid 
         *
	 * @param oid
	 */
	public ACL findByKey(String oid) throws MappingException, SQLException, MethodCheckException;

	/**
	 * Get acl nodes by their position in the collection
	 * identified by the nodeoid.
	 * @param domainoid
	 * @param nodeoid
	 */
	public List findByNodeOid(String domainoid, String nodeoid) throws MappingException, SQLException, MethodCheckException;

    /**
	 * Delete a list of oids encoded in the NodeIds column.
	 * @param domainoid
         * @param nodeoids
	 */
	public void deleteByNodeOids(String domainoid, List nodeoids) 
            throws MappingException, SQLException;

}
