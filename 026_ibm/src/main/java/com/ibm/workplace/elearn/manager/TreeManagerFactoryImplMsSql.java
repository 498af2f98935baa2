/*
 * Variant of the tree manager factory that builds TreeManagerCmtImplMsSql instances. The inherited
 * name-based and base-manager methods call getTreeManager(Class), so they return this variant too.
 */
package com.ibm.workplace.elearn.manager;

public class TreeManagerFactoryImplMsSql
    extends com.ibm.workplace.elearn.manager.TreeManagerFactoryImpl
{
    private static com.ibm.workplace.util.logging.LogMgr _logger =
        ManagerLogMgr.get();

    public TreeManagerFactoryImplMsSql()
    {
        super();
    }

    public com.ibm.workplace.elearn.manager.TreeManager getTreeManager(Class objectClass)
        throws TreeManagerException
    {
	TreeManager srv = null;
	try {
	    srv = (TreeManager)new TreeManagerCmtImplMsSql(objectClass);
	} catch (Exception e) {
	    throw new TreeManagerException(_logger.getString("err_failed_to_init_treemgr", new Object[]{e.toString()}), e);
	}
        return srv;
    }
}
