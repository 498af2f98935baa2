/*
 * Declares a service that loads a metadata tree by oid, with flags choosing which decorations to
 * add and a factory that builds the tree node helpers.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.manager.TreeNodeHelperFactory;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;

public interface ScoBasicStructureModule
{
   /**
    * The interface's own class name, loaded once through the helper and cached in its static
    * field.
    */
   public static final String SERVICE_NAME = ScoBasicStructureModuleHelper.cachedClass != null ? ScoBasicStructureModuleHelper.cachedClass.getName() : (ScoBasicStructureModuleHelper.cachedClass = ScoBasicStructureModuleHelper.loadClass("com.ibm.workplace.elearn.module.ScoBasicStructureModule")).getName();;

   public MetaDataTreeNodeHelper loadMetaDataTree(String oid, boolean decorateTree, boolean decorateSequencing, boolean decorateObjectives, TreeNodeHelperFactory factory) throws SystemBusinessException;
}
