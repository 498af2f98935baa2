package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.service.ServiceException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: TreeManagerCategoryProfileImpl.java
 * </p>
 * <p>
 * Description: Provides implementation of the knowledge of category tree. The
 * base tree manager methods provided plugins into the profiles module the necessary
 * methods to perform associations between items and categories. This implementation
 * bridges that gap in a simple no-weight manner. Yet the rest of the system still
 * access the category tree through the base tree manager interface.
 * </p>
 */
public class TreeManagerCategoryProfileImpl implements BaseTreeManager
{

    public TreeManagerCategoryProfileImpl() throws ServiceException
    {

    }

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.BaseTreeManager#getOidPathToRoot(java.lang.String)
	 */
	public List getOidPathToRoot(String oid)	throws MappingException, SQLException
	{
		// This tree is flat: every node is its own root, so the path holds only the oid itself.
		List list = new ArrayList();
		
		list.add(oid);
		
		return list;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.BaseTreeManager#getNodeLevel(java.lang.String)
	 */
	public int getNodeLevel(String oid)
	{
		// Every node is at level 0 in the flat tree.
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.BaseTreeManager#isImmediateChild(java.lang.String, java.lang.String)
	 */
	public boolean isImmediateChild(String childOid, String parentOid)
	{
		// No node has children here, so this is always false.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.BaseTreeManager#getNodeOidsByRefOid(java.lang.String)
	 */
	public List getNodeOidsByRefOid(String refOid)
		throws
			MappingException,
			SQLException
	{
		List list = new ArrayList();
		
		// Node oid and reference oid coincide here, so the reference oid is returned as the node
		// oid.
		list.add(refOid);
		
		return list;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.BaseTreeManager#isChild(java.lang.String, java.lang.String)
	 */
	public boolean isChild(String childOid, String parentOid) {
		// Always false, for the same reason as isImmediateChild.
		return false;
	}

}
