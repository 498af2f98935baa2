/*
 * Form side of course-list editing. It holds the checkbox selection and the reorder positions that
 * the action reads, turns the master's flat tree into display rows, and validates the submitted
 * minimum-set values. populateCourseList walks the tree after node 0 and builds one CourseListNode
 * per row, numbering top-level entries and marking the members of each group. validateInput
 * returns the error table that the action checks before editing; populateCourseList later reads
 * the same MSFOR_ keys from that table to redisplay what the user typed. Subclasses supply the
 * master through getMaster.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public abstract class CourseRenewalListForm extends LMSActionForm {

    protected abstract BaseMasterHelper getMaster( HttpServletRequest aRequest );
    
    /**
     * A read-only display row; because its constructor is private, only code in the enclosing
     * form, such as populateCourseList, creates these rows.
     */
    public class CourseListNode {
        // Fields
        private String mTitle;
        private String mDescription;
        private String mMinSet = "0";
        private int mGroupSize = 0;
        /**
         * Tree position of the node; populateCourseList builds the MSFOR_ key for the node's
         * minimum set from the same number.
         */
        private int mPos = 0;
        /**
         * Holds the row number for a top-level course or a group, 0 for a group member that is not
         * the last one, and -1 for the last member of a group.
         */
        private int mGroupCount;
        
        // Construction
        private CourseListNode( String aTitle, String aDescription, String aMinSet, int aGroupSize, int aPos, int aGroupCount) {
            mTitle = aTitle;
            mDescription = aDescription;
            mMinSet = aMinSet;
            mGroupSize = aGroupSize;
            mPos = aPos;
            mGroupCount = aGroupCount;
        }
        
        // Query
        public String getTitle(){
            return mTitle;
        }

        public String getDescription(){
            return mDescription;
        }

        /**
         * @return Returns the mGroupSize.
         */
        public int getGroupSize() {
            return mGroupSize;
        }
        public String getMinSet() {
            return mMinSet;
        }
        public String getNodePosition() {
            return Integer.toString( mPos );
        }

        public int getGroupCount() {
            return mGroupCount;
        }
    }
    // Fields
    protected ArrayList mCourseList;
    /**
     * Selected tree positions, kept as strings here and parsed to Integers by the action.
     */
    private String[]    mSelectCourses;
    private int         mMinSet = 0;
    private String      mCurrentPosOnList;
    /**
     * One-based position on the tree; the action subtracts 1 before moving the node.
     */
    private String      mCurrentPosOnTree;
    /**
     * Number of top-level rows, groups included, as counted by the last populateCourseList call.
     */
    private int         mTotalChildren;

    // Update
    public void setSelectCourses( String[] aSelect ) {
        mSelectCourses = aSelect;
    }
    // Query    
    public String[] getSelectCourses() {
        return mSelectCourses;
    }
    public int getMinSetEdit() {
        return mMinSet;
    }
    public ArrayList getCourseList() {
        return mCourseList;
    }
    public String getCurrentPositionOnList() {
        return mCurrentPosOnList;
    }
    public void setCurrentPositionOnList(String aCurrentPositionOnList) {
        mCurrentPosOnList = aCurrentPositionOnList;
    }
    public String getCurrentPositionOnTree() {
        return mCurrentPosOnTree;
    }
    public void setCurrentPositionOnTree(String aCurrentPositionOnTree) {
        mCurrentPosOnTree = aCurrentPositionOnTree;
    }
    public String getTotalChildren() {
        return Integer.toString( mTotalChildren );
    }

    // Methods
    /**
     * Convert the tree to the List
     */
    protected void populateCourseList(HttpServletRequest aRequest, FlatMetaDataTreeHelper aTree, String aLanguage )
    {
        // A null tree leaves the course list and total unchanged.
        if ( aTree == null )
        {
            return;
        }
        int size = aTree.getSize();
        int selectPosition = 0;
        int courseNumber = 0;
        int courseInGroup = 0;
        int courseCount = 0;
        int groupCount = 0;
        CourseListNode courseNode = null;
        int nodePosition = 0;
        MetaDataTreeNodeHelper currentNode = null;
        boolean skipInvalidData = false; 

        Hashtable errorList = this.getErrorList();

        // Starts at 1, so node 0 never becomes a row.
        for ( selectPosition = 1; selectPosition < size; selectPosition++ )
        {
            skipInvalidData = false;
            nodePosition = selectPosition;
            currentNode = aTree.getNode( selectPosition );
            String title = "";
            String description = "";
            int groupSize = 0;
            int minSet = 0;
            if ( currentNode instanceof GroupCurriculumTreeNodeHelper )
            {
                GroupCurriculumTreeNodeHelper group = (GroupCurriculumTreeNodeHelper)currentNode;
                List groupChildren = group.getChildren();
                title = "";
                description = "";
                minSet = group.getMinimumSet();
                groupSize = groupChildren.size();
                // Stores the size of the most recent group, and the course rows that follow count
                // as its members until courseInGroup reaches that size.
                groupCount = groupSize;
                // A group with no children gets no row but still uses up a row number.
                if ( groupSize <= 0 )
                {
                    skipInvalidData = true;
                }
                courseNumber += 1;
                courseInGroup = 0;
                courseCount = courseNumber;
            }
            else
            {
                // Every non-group node must be a MasterCurriculumTreeNodeHelper; the user's
                // language is set before the title and description are read.
                BaseMasterHelper masterHelper = ((MasterCurriculumTreeNodeHelper)currentNode).getMasterHelper();
                masterHelper.setUserPrefLang( aLanguage );
                title = masterHelper.getTitle();
                description = masterHelper.getDescription();
                // Example: the nodes root, group of 2, A, B, C yield counts of 1 for the group, 0
                // for A, -1 for B and 2 for C, and mTotalChildren becomes 2.
                if ( groupCount > 0 && courseInGroup < groupCount )
                {
                    courseInGroup += 1;
                    if ( courseInGroup == groupCount )
                    {
                        courseCount = -1;
                    }
                    else
                    {
                        courseCount = 0;
                    }
                }
                else
                {
                    courseNumber += 1;
                    courseCount = courseNumber;
                }
            }

            if ( skipInvalidData == false )
            {
                String validMinSet = Integer.toString( minSet );
                String minSetKey = "MSFOR_" + nodePosition;
                if ( errorList != null && errorList.containsKey( minSetKey ))
                {
                    // there is an error, must repopulate
                    validMinSet = aRequest.getParameter( minSetKey );
                }

                courseNode = new CourseListNode( title, description, validMinSet, groupSize, nodePosition, courseCount );
                mCourseList.add( courseNode );
            }
        }
        mTotalChildren = courseNumber;
    }
	
    /**
     * validate the minimum set of course 
     */
    protected Hashtable validateInput( HttpServletRequest aRequest )
    {
        Enumeration  enumeration = aRequest.getParameterNames();
        Hashtable result = new Hashtable();
        // Every MSFOR_ parameter is checked as a non-negative integer, with the parameter name
        // passed so that errors match their fields. An empty table means all values passed.
        String[] instructions = {"isIntPositiveOrZero"};
        
        while ( enumeration.hasMoreElements() )
        {
            String parameter = (String)enumeration.nextElement();
            if ( parameter.startsWith( "MSFOR_" ))
            {
                ValidationUtil.validate( result, aRequest.getParameter( parameter ), instructions, parameter );
            }
        }
        return result;
    }

}
