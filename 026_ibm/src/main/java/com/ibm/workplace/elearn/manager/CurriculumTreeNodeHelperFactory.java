/*
 * Chooses which curriculum tree node helper wraps a node: a node that references another object
 * gets a master helper, and any other node gets a group helper.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.TreeNode;
import com.ibm.workplace.elearn.model.TreeNodeHelper;

/**
 * This is the factory class to be used for creating the TreeNodeHelper instance
 * for the CurriculumTreeNode.
 */
public class CurriculumTreeNodeHelperFactory implements TreeNodeHelperFactory
{
    
    public static TreeNodeHelperFactory getInstance()
    {
        // Each call builds a new factory; no instance is shared between callers.
        return new CurriculumTreeNodeHelperFactory();
    }
    
    public TreeNodeHelper createTreeNodeHelper(TreeNodeHelper ni, TreeNode node)
    {
        String refOid = node.getRefOid();
        // A null or empty refOid, e.g. "", selects the group helper. Both branches cast ni and
        // node to the metadata types, so any other type throws ClassCastException.
        if( refOid != null && !refOid.equals(""))
        {
            return new MasterCurriculumTreeNodeHelper((MetaDataTreeNodeHelper)ni, (MetaDataTreeNodeBean)node);
        }
        else
        {
            return new GroupCurriculumTreeNodeHelper((MetaDataTreeNodeHelper)ni, (MetaDataTreeNodeBean)node);
        }
    }
    
}
