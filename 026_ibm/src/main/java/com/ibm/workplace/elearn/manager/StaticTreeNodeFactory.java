package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.elearn.delivery.StaticTreeNodeImpl;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.TreeNode;
import com.ibm.workplace.elearn.model.TreeNodeHelper;

/**
 * Factory object which creates instances of StaticTreeNodeImpl.
 * 
 */
public class StaticTreeNodeFactory implements TreeNodeHelperFactory {

    /**
     * Returns an object which implements TreeNodeHelperFactory interface.
     * 
     * @return an object implementing TreeNodeHelperFactory interface
     */
    public static TreeNodeHelperFactory getInstance() {
        // A new factory on every call. It holds no state, so instances are interchangeable.
        return new StaticTreeNodeFactory();
    }

    /**
     * Creates an instance of TreeNodeHelper to access the specified TreeNode.
     * 
     * @param parent the parent TreeNodeHelper instance
     * @param node the TreeNode to access via the TreeNodeHelper instance
     * @return an instance of TreeNodeHelper implementation.
     */
    public TreeNodeHelper createTreeNodeHelper(TreeNodeHelper parent, TreeNode node) {
        // The parent must be a MetaDataTreeNodeHelper and the node a MetaDataTreeNodeBean,
        // otherwise the casts throw ClassCastException. A null value passes through both casts.
        return new StaticTreeNodeImpl((MetaDataTreeNodeHelper) parent, (MetaDataTreeNodeBean) node);
    }

}
