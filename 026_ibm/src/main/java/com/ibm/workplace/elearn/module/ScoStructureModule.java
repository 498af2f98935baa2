/*
 * Declares the service contract for a course's metadata tree. It covers loading the tree bare
 * through a node factory, and creating, saving and deleting it. It also fetches one node,
 * optionally decorated with tree, sequencing and objectives data, and finds a node or tree oid
 * from a tree oid and an item identifier. Every operation except isRootNode may throw
 * SystemBusinessException, and SERVICE_NAME holds the interface's own fully qualified name.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.manager.TreeNodeHelperFactory;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;

public interface ScoStructureModule extends ScoBasicStructureModule
{
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.ScoStructureModule";
    
	MetaDataTreeNodeHelper loadBareMetaDataTree(String actualCourseOid, TreeNodeHelperFactory factory) throws SystemBusinessException;
	String createMetaDataTree(MetaDataTreeNodeHelper parentNode) throws SystemBusinessException;
	String saveMetaDataTree(MetaDataTreeNodeHelper root) throws SystemBusinessException;
	void deleteMetaDataTree(MetaDataTreeNodeHelper root) throws SystemBusinessException;
	MetaDataTreeNodeHelper getMetaDataTreeNode(String curMetaDataOid, boolean decorateTree, boolean decorateSequencing, boolean decorateObjectives) throws SystemBusinessException;
	boolean isRootNode(MetaDataTreeNodeHelper node);
	String findMetadataOidByTreeAndItemIdentifier(String treeOid, String itemIdentifier)  throws SystemBusinessException;
	String findMetadataTreeOidByTreeAndItemIdentifier(String treeOid, String itemIdentifier)  throws SystemBusinessException;
	void replaceReference(String oldPath, String newRef) throws SystemBusinessException;
	void decorateMetaDataNode(MetaDataTreeNodeHelper node, boolean decorateTree, boolean decorateSequencing, boolean decorateObjectives) throws SystemBusinessException;
}
