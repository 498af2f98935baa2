/*
 * Builds MetaDataTreeNodeHelper objects for the generic TreeNodeHelperFactory contract, pairing
 * each tree node with its parent's helper.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.elearn.model.MetaDataTreeNodeBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.TreeNode;
import com.ibm.workplace.elearn.model.TreeNodeHelper;

public class MetaDataTreeNodeHelperFactory
    implements TreeNodeHelperFactory
{
    public static TreeNodeHelperFactory getInstance()
    {
        return new MetaDataTreeNodeHelperFactory();
    }

    public TreeNodeHelper createTreeNodeHelper(TreeNodeHelper parentHelper, TreeNode node)
    {
        // Both casts throw ClassCastException unless the arguments are a MetaDataTreeNodeHelper
        // and a MetaDataTreeNodeBean (a null parent helper passes the cast), and the last four
        // constructor arguments are always null.
        return new MetaDataTreeNodeHelper((MetaDataTreeNodeHelper) parentHelper, (MetaDataTreeNodeBean) node, null, null, null, null);
    }
}
