package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;

import java.sql.SQLException;
import java.util.List;

/**
 * Only the two list lookups declare MappingException and SQLException. The level and child checks
 * declare no checked exceptions.
 */
public interface BaseTreeManager {
	
	List getNodeOidsByRefOid(String refNodeOid) throws MappingException, SQLException;
	
	//This method returns an oid list. Its order is from top to bottom.
	List getOidPathToRoot(String treeOid) throws MappingException, SQLException;
	
	//return node level. Not a leaf node or child node:0,  Child Node one level below a no
	//leaf node:1 level.
	int getNodeLevel(String oid);
	
	boolean isImmediateChild(String childOid, String parentOid);
	
	boolean isChild(String childOid, String parentOid);

}
