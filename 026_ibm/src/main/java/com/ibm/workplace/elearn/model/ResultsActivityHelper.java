package com.ibm.workplace.elearn.model;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * ResultsActivityHelper. It is a superclass for ResultsEnrollmentHelper.
 * It holds ProgressBeans and UserObjectiveBeans in maps for easy access
 * by the presentation layer.
 *
 */
public class ResultsActivityHelper implements Serializable
{

    private static final long serialVersionUID = 6270854996382949026L;

    /**
     * The maps are stored as given and looked up by tree oid; the root must be non-null for any
     * lookup.
     */
    public ResultsActivityHelper(MetaDataTreeNodeHelper aRoot, Map aProgress, Map aUserObjective)
    {
        mRoot = aRoot;
        mProgress = aProgress;
        mUserObjective = aUserObjective;
    }

    /**
     *
     * Returns the root node of the tree.
     *
     * @return Root tree node.
     */
    public MetaDataTreeNodeHelper getRoot()
    {
        return mRoot;
    }

    /**
     * Returns the Progress map for all tree nodes.  This map contains the progress for the entire tree.
     *
     * @return Map containing progress.
     */
    public Map getProgressMap()
    {
        return mProgress;
    }

    /**
     * Returns the UserObjective map for all tree nodes.  This map contains the user objective for the
     * entire tree.
     *
     * @return Map containing user objectives
     */
    public Map getUserObjectiveMap()
    {
        return mUserObjective;
    }

    /**
     * Finds the tree node with the specified oid.
     *
     * @param aOid The oid of the tree node to find
     * @param aNode The node to start searching from
     *
     * @return The matching node, or null if none is found
     */
    private MetaDataTreeNodeHelper findTreeNodeByOid(String aOid, MetaDataTreeNodeHelper aNode)
    {
        // Depth-first preorder search; the first node with a matching oid wins, and null means no
        // match in the subtree. aNode and its tree node must be non-null.
        MetaDataTreeNodeHelper retObject = null;

        if (aNode.getTreeNode().getOid().equals(aOid))
        {
            retObject  = aNode;
        }
        else if (aNode.getChildren() != null)
        {
            Iterator it = aNode.getChildren().iterator();
            MetaDataTreeNodeHelper newNode;
            while(it.hasNext())
            {
                newNode = (MetaDataTreeNodeHelper)it.next();
                retObject = findTreeNodeByOid(aOid, newNode);
                // Stops at the first match so later siblings are not searched.
                if (retObject != null)
                    break;
            }
        }

        return retObject;
    }

    /**
     *
     * Returns the ProgressBean for the tree node specified by the given Oid
     *
     * @param aOid
     *
     * @return ProgressBean for the specified tree node
     */
    public ProgressBean getProgressBean(String aOid)
    {
        ProgressBean retObject = null;

        // Walks the whole tree from the root on every call.
        MetaDataTreeNodeHelper tempNode = findTreeNodeByOid(aOid, getRoot());
        String tempOid = null;
        if (tempNode instanceof MasterCurriculumTreeNodeHelper)
        {
            // Master curriculum nodes are looked up by their master's metadata tree oid rather
            // than their own node oid.
            MasterCurriculumTreeNodeHelper helper = (MasterCurriculumTreeNodeHelper)tempNode;
            tempOid = helper.getMasterHelper().getMetadataTreeOid();
        }
        else if (tempNode instanceof GroupCurriculumTreeNodeHelper)
        {
            // No progress is looked up for group curriculum nodes
        }
        else if (tempNode instanceof MetaDataTreeNodeHelper)
        {
            tempOid = tempNode.getTreeNode().getOid();
        }
        // An oid not in the tree leaves tempNode null, which fails every instanceof test, so the
        // result is null rather than an exception.
        if (tempOid != null)
        {
            // A key missing from the map also yields null.
            retObject = (ProgressBean)getProgressMap().get(tempOid);
        }

        return retObject;
    }

    /**
     *
     * Returns the UserObjectiveBean for the tree node specified by the given Oid
     *
     * @param aOid
     *
     * @return UserObjectiveBean for the specified tree node
     */
    public UserObjectiveBean getUserObjectiveBean(String aOid)
    {
        UserObjectiveBean retObject = null;

        // Same lookup rules as getProgressBean, applied to the user objective map.
        MetaDataTreeNodeHelper tempNode = findTreeNodeByOid(aOid, getRoot());
        String tempOid = null;
        if (tempNode instanceof MasterCurriculumTreeNodeHelper)
        {
            MasterCurriculumTreeNodeHelper helper = (MasterCurriculumTreeNodeHelper)tempNode;
            tempOid = helper.getMasterHelper().getMetadataTreeOid();
        }
        else if (tempNode instanceof GroupCurriculumTreeNodeHelper)
        {
            // No user objective is looked up for group curriculum nodes
        }
        else if (tempNode instanceof MetaDataTreeNodeHelper)
        {
            tempOid = tempNode.getTreeNode().getOid();
        }
        if (tempOid != null)
        {
            retObject = (UserObjectiveBean)getUserObjectiveMap().get(tempOid);
        }

        return retObject;
    }


    //
    // Data fields
    //

    private MetaDataTreeNodeHelper mRoot;
    private Map mProgress;
    private Map mUserObjective;

}
