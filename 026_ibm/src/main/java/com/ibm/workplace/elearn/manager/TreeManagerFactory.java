package com.ibm.workplace.elearn.manager;

/**
 * <p>
 * Title: TreeManagerFactory.java
 * </p>
 * <p>
 * Description: Provides common API for retrieval of Tree Manager.
 * </p>
 */
public interface TreeManagerFactory
{

    /** service name */
    static final String SERVICE_NAME = TreeManagerFactory.class.getName();

    /**
     * Returns the tree manager for the given name.
     * @param name
     * @return TreeManager
     * @throws TreeManagerException
     */
    TreeManager getTreeManager(String name) throws TreeManagerException;
    
    /**
     * @param name
     * @return Any tree manager
     */
    BaseTreeManager getBaseTreeManager(String name) throws TreeManagerException;

    /**
     * Returns the tree manager for the given node class.
     * @param type is the tree node class
     * @return TreeManager
     * @throws TreeManagerException
     */
    TreeManager getTreeManager(Class type) throws TreeManagerException;

}
