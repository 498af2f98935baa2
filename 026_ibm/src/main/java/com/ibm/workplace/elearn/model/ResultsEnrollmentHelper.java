package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.user.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * ResultsEnrollmentHelper. It is used to flatten the activity tree into
 * an ordered list of activities.
 *
 */
public class ResultsEnrollmentHelper extends ResultsActivityHelper
{

    private static final long serialVersionUID = 1L;

    /**
     *
     * Generates an ordered list of activities using preorder traversal.
     *
     * @param aNode current node
     * @param aList list of elements of tree
     */
    private void flattenActivitiesTree(MetaDataTreeNodeHelper aNode, List aList)
    {
        // The parent is added before its children, so the root is index 0; for example root A with
        // children B (child C) and D gives A, B, C, D.
        aList.add(aNode);
        List children = aNode.getChildren();
        // A null child list marks a leaf.
        if (children != null)
        {
            Iterator it = children.iterator();
            MetaDataTreeNodeHelper newNode;
            while(it.hasNext())
            {
                newNode = (MetaDataTreeNodeHelper)it.next();
                flattenActivitiesTree(newNode, aList);
            }
        }
    }

    //
    // Constructors
    //

    public
    ResultsEnrollmentHelper(MetaDataTreeNodeHelper aRoot,
                            Map aProgress, Map aUserObjective,
                            User aUser,
                            EnrollmentBean aEnrollment)
    {
        super(aRoot, aProgress, aUserObjective);
        mUser = aUser;
        mEnrollment = aEnrollment;
        mActivities = new ArrayList();
        // Built once here; later changes to the tree are not reflected in the list or in
        // getNumEntries.
        flattenActivitiesTree(aRoot, mActivities);
    }

    //
    // Accessors
    //

    /**
     * Returns the List of MetaDataTreeNodeHelpers that includes all the
     * activities in the model in the order corresponding to the
     * preorder traversal of the tree model.
     *
     * @return List of all the MetaDataTreeNodeHelpers in the tree.
     */
    public List getActivities()
    {
        return mActivities;
    }

    /**
     * Returns the number of activities in the flattened tree.
     *
     * @return number of activities.
     */
    public int getNumEntries()
    {
        return mActivities.size();
    }

    /**
     * Returns the enrollee's display name.
     *
     * @return display name.
     */
    public String getDisplayName()
    {
        // Requires a non-null user.
        return mUser.getDisplayName();
    }

    /**
     * Returns the title of the activity in locale appropriate for the user
     *
     * @param aIndex Index of the activity in the tree
     * @param aLocale The User's locale
     *
     * @return Title of the activity appropriate for the User's locale
     */
    public String getTitle(int aIndex, String aLocale)
    {
        String retValue = "";
        // aIndex must lie in 0 to getNumEntries() - 1, or List.get throws
        // IndexOutOfBoundsException.
        MetaDataTreeNodeHelper tempNode = (MetaDataTreeNodeHelper)getActivities().get(aIndex);
        if (tempNode instanceof MasterCurriculumTreeNodeHelper)
        {
            MasterCurriculumTreeNodeHelper helper = (MasterCurriculumTreeNodeHelper)tempNode;
            retValue = helper.findTitle(aLocale);
        }
        else if (tempNode instanceof GroupCurriculumTreeNodeHelper)
        {
            GroupCurriculumTreeNodeHelper helper = (GroupCurriculumTreeNodeHelper)tempNode;
            retValue = helper.findTitle(aLocale);
        }
        else if (tempNode instanceof MetaDataTreeNodeHelper)
        {
            retValue = tempNode.findTitle(aLocale);
        }

        return retValue;
    }

    /**
     * Returns the ProgressBean corresponding to the index value.
     *
     * @param aIndex Index of the activity in the tree
     *
     * @return ProgressBean corresponding to the index value.
     */
    public ProgressBean getProgressBean(int aIndex)
    {
        MetaDataTreeNodeHelper nodeHelper = (MetaDataTreeNodeHelper)getActivities().get(aIndex);

        // Goes back through the oid lookup, which searches the tree from the root again, so master
        // curriculum nodes resolve by their master's metadata tree oid.
        return getProgressBean(nodeHelper.getTreeNode().getOid());
    }

    /**
     * Returns the UserObjectiveBean corresponding to the index value.
     *
     * @param aIndex Index of the activity in the tree
     *
     * @return UserObjectiveBean corresponding to the index value.
     */
    public UserObjectiveBean getUserObjectiveBean(int aIndex)
    {
        MetaDataTreeNodeHelper nodeHelper = (MetaDataTreeNodeHelper)getActivities().get(aIndex);

        return getUserObjectiveBean(nodeHelper.getTreeNode().getOid());
    }

    /**
     * Returns the ResultsHelper corresponding to the index of the activity in the list.
     * getActivities returns MetaDataTreeNodeHelpers, not ResultsHelpers.
     *
     * @param aIndex Index of the activity in the tree
     *
     * @return ResultsHelper corresponding to the index value.
     */
    public ResultsHelper getResultsHelper(int aIndex)
    {
        // Same index rules as getTitle.
        MetaDataTreeNodeHelper nodeHelper = (MetaDataTreeNodeHelper)getActivities().get(aIndex);
        ProgressBean           progressBean = getProgressBean(aIndex);
        UserObjectiveBean      userObjectiveBean = getUserObjectiveBean(aIndex);

        // A new helper on every call; it shares beans found in the maps, but beans it creates on
        // first write are not put back into them.
        ResultsHelper resultsHelper = new ResultsHelper(mEnrollment, nodeHelper, progressBean, userObjectiveBean);
        return resultsHelper;
    }

    //
    // Data fields
    //

    private List mActivities;
    private User mUser;
    private EnrollmentBean mEnrollment;
}
