/*
 * Declares a factory that builds the TreeNodeHelper for a tree element, given the helper of that
 * element's parent.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.elearn.model.TreeNode;
import com.ibm.workplace.elearn.model.TreeNodeHelper;

public interface TreeNodeHelperFactory
{
    TreeNodeHelper createTreeNodeHelper(TreeNodeHelper parentHelper,
                                        TreeNode       element);
}
