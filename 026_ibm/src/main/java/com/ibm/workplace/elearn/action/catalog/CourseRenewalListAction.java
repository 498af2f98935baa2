/*
 * Handles form events that edit a flat tree of courses held by a master, used for renewal or
 * prerequisite course lists. doPerform gets the master, the navigation key and the tree from
 * subclass hooks. It validates the submitted minimum-set values through the form, applies them
 * with updateMinSet, and then dispatches the user event to save, delete, group, ungroup or
 * reorder. The structural edits use toIntegerList to turn selected positions into Integers, and
 * delete, group and ungroup then call cleanupEmptyGroup to drop childless groups below node 0.
 * Events that change membership mark the master's course list as changed; reordering does not.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.TreeNodeHelper;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Contains most of the functionality for performing operations on   
 * lists of courses that make up renewal and prerequisite courses information
 */
public abstract class CourseRenewalListAction extends LMSAction {

    /**
     * Event names are compared case-insensitively with the form's user event, as the inline
     * "save", "delete", "moveUp" and other literals are.
     */
    public static final String EVENT_UPGROUP        = "ungroup";
    public static final String EVENT_MAKEGROUP      = "makegroup";

    /********************************************************************************************************
     * Interface methods begin 
     ********************************************************************************************************/
    protected abstract String getNavKey();
    /**
     * Subclass hook for the master whose course list is edited; doPerform casts it to
     * CurriculumMasterHelper whenever membership changes, so for those events the returned object
     * must be of that type.
     */
    protected abstract BaseMasterHelper getMaster( HttpServletRequest aRequest );
    /**
     * May return null, in which case doPerform skips validation and every edit and only sets nav
     * and forwards.
     */
    protected abstract FlatMetaDataTreeHelper getTree( BaseMasterHelper aMaster ) throws ServiceException, SystemBusinessException;
    /**
     * Called only for the save event, while the master's explicitly-saved flag is true.
     */
    protected abstract void saveMaster( BaseMasterHelper aMaster ) throws MethodCheckException, ServiceException, SystemBusinessException;
    /********************************************************************************************************
     * Interface methods end 
     ********************************************************************************************************/

    /**
     * doPerform
     *   validate only for min set values
     *   determine the method to call from the form
     *   update the course list with result from the previous call
     *   redirect the form to the result page
     */
    protected ActionForward doPerform(ActionMapping aMapping, 
            ActionForm aForm, 
            HttpServletRequest aRequest, 
            HttpServletResponse aResponse)
    throws MethodCheckException, IOException, ServletException, ServiceException, SystemBusinessException
    {
        CourseRenewalListForm   form = (CourseRenewalListForm)aForm;
        BaseMasterHelper        master = null;
        String                  nav = null;
        String                  event = form.getUserEvent();
        String[]                selection = form.getSelectCourses();

        master = this.getMaster( aRequest );
        nav = this.getNavKey();
        FlatMetaDataTreeHelper tree = this.getTree( master );
        if (tree != null )
        {
            // Validation runs before any tree change, so one invalid minimum-set value leaves the
            // tree untouched and sends the error table back to the form.
            Hashtable result = form.validateInput( aRequest );
            if ( result.size() > 0 )
            {
                form.setErrorList( result );
            }
            else
            {
                // Minimum-set values are applied for every event, even an unrecognised one, before
                // the event itself is handled.
                this.updateMinSet( aRequest, tree );
                boolean updateMaster = false; 
                
                if ( event.equalsIgnoreCase( "save" ))
                {
                    // The explicitly-saved flag is set only for the duration of saveMaster and
                    // cleared right after it returns.
                    master.setExplicitlySaved(true);
                    this.saveMaster( master );
                    master.setExplicitlySaved(false);
                }
                else if ( event.equalsIgnoreCase( "updateWizard" ))
                {
                    // updateWizard changes nothing beyond the minimum sets already applied, but it
                    // still flags the course list as changed.
                    updateMaster = true;
                }
                else if ( event.equalsIgnoreCase( "delete" ))
                {
                    this.remove( tree, selection );
                    updateMaster = true;
                }
                else if ( event.equalsIgnoreCase( EVENT_UPGROUP ))
                {
                    this.unGroup( tree, selection );
                    updateMaster = true;
                }
                else if ( event.equalsIgnoreCase( EVENT_MAKEGROUP ))
                {
                    this.makeGroup( tree, selection );
                    updateMaster = true;
                }
                else if ( event.equalsIgnoreCase( "moveUp" ))
                {
                    // Reordering uses the form's list and tree positions instead of the checkbox
                    // selection, and it leaves updateMaster false.
                    this.shuffle( tree, form.getCurrentPositionOnList(), form.getCurrentPositionOnTree(), true );
                }
                else if ( event.equalsIgnoreCase( "moveDown" ))
                {
                    this.shuffle( tree, form.getCurrentPositionOnList(), form.getCurrentPositionOnTree(), false );
                }
    
                if ( updateMaster )
                {
                    ((CurriculumMasterHelper)master).setCourseListChanged( true );
                }
    
            }
        }

        // The nav key and the success forward are returned on every path, including a null tree
        // and failed validation.
        aRequest.setAttribute( "nav", nav );
        return aMapping.findForward( "success" );
    }

    /** 
     * Update the minimumSet field of the nodes with the values from the form 
     *  
     */
    protected void updateMinSet( HttpServletRequest aRequest, FlatMetaDataTreeHelper aTree )
    throws ServiceException, SystemBusinessException
    {
        // Parameters named MSFOR_<n> carry the minimum set for the node at tree position n; all
        // other parameters are ignored.
        Enumeration  enumeration = aRequest.getParameterNames();
        while ( enumeration.hasMoreElements() )
        {
            String parameter = (String)enumeration.nextElement();
            if ( parameter.startsWith( "MSFOR_" ))
            {
                int nodePosition = -1;
                int measure = -1;
                // A non-numeric suffix or value throws NumberFormatException; doPerform calls this
                // only after validateInput returned an empty error table.
                nodePosition = Integer.parseInt( parameter.substring( "MSFOR_".length() ));
                measure = Integer.parseInt( aRequest.getParameter( parameter ));
                MetaDataTreeNodeHelper node = aTree.getNode( nodePosition );
                // Only group nodes take a minimum set, so a value posted for a course node is
                // dropped.
                if ( node instanceof GroupCurriculumTreeNodeHelper )
                {
                    GroupCurriculumTreeNodeHelper group = (GroupCurriculumTreeNodeHelper)node;
                    // Clamps to the range 0 to the child count. For example, a group of 3 given 5
                    // stores 3, and given -2 stores 0.
                    if ( measure > group.getChildren().size() )
                    {
                        measure = group.getChildren().size();
                    }
                    else if ( measure < 0 )
                    {
                        measure = 0;
                    }
                    group.setMinimumSet( measure );
                }
            }
        }
    }

    /** 
     * Remove the nodes corresponding to the selection 
     */
    protected boolean remove( FlatMetaDataTreeHelper aTree, String[] aSelection )
    throws ServiceException, SystemBusinessException
    {
        boolean modified = false;
        List selection = null;
        
        // A null selection becomes null here, so nothing is removed, no cleanup runs, and false is
        // returned.
        selection = toIntegerList( aSelection );
        if ( selection != null )
        {
            aTree.removeChildren( selection );
            // Removing all of a group's selected children would leave the group empty, so
            // childless groups are removed right after.
            this.cleanupEmptyGroup( aTree );
            modified = true;
        }
        return modified;
    }
    
    /** 
     * Group up the courses that are selected 
     */
    protected boolean makeGroup( FlatMetaDataTreeHelper aTree, String[] aSelection )
    throws ServiceException, SystemBusinessException
    {
        List selection = null;
        GroupCurriculumTreeNodeHelper group = null;
        boolean modified = false;
        
        selection = toIntegerList( aSelection );
        if ( selection != null )
        {
            // A new group is inserted via insertNode with 0, and the selection is then moved to
            // index getSize() - 1, the last index after that insert.
            group = new GroupCurriculumTreeNodeHelper();
            aTree.insertNode( 0, group );
            aTree.moveNodes( selection, aTree.getSize() - 1 );
            // The minimum set defaults to 1 only when the move gave the group at least one child.
            if ( group.getChildren().size() > 0 )
            {
                group.setMinimumSet( 1 );
            }
            // Moving nodes out of their old groups can empty those groups, so childless groups are
            // swept afterwards.
            this.cleanupEmptyGroup( aTree );
            modified = true;
        }
        return modified;
    }

    /** 
     * Un-Group the courses that are selected 
     */
    protected boolean unGroup( FlatMetaDataTreeHelper aTree, String[] aSelection )
    throws ServiceException, SystemBusinessException
    {
        List    selection = null;
        boolean modified = false;
        
        selection = toIntegerList( aSelection );
        if ( selection != null )
        {
            aTree.moveNodes( selection, 0 ); // move them to the root level
            modified = true;            
        }
        // Unlike in remove and makeGroup, cleanup here runs even when the selection is null.
        this.cleanupEmptyGroup( aTree );
        return modified;
    }

    /** 
     * Ignore the selection. Swith the currentPosOnList with currentPosOnTree depending on up 
     */
    protected boolean shuffle( FlatMetaDataTreeHelper aTree, String aCurrentPosOnList, String aCurrentPosOnTree, boolean up )
    throws ServiceException, SystemBusinessException
    {
        int currentPosOnTree = -1;
        int currentPosOnList = -1;
        int newTreePosition = -1;
        boolean modified = false;
        
        // If either position is missing, the tree is left unchanged and false is returned.
        if ( aCurrentPosOnList != null && aCurrentPosOnTree != null )
        {
            currentPosOnTree = Integer.parseInt( aCurrentPosOnTree );
            // The tree position arrives one-based. For example, "3" becomes 2, so moving up
            // targets 1 and moving down targets 3.
            currentPosOnTree--; // zero based 
            currentPosOnList = Integer.parseInt( aCurrentPosOnList );
            if ( up )
            {
                newTreePosition = currentPosOnTree - 1;
            }
            else
            {
                 newTreePosition = currentPosOnTree + 1;
            }
            // The target is bounded by the child count of node 0. With 4 children, targets 0
            // through 4 pass, while -1 (from moving the first row up) is rejected.
            TreeNodeHelper node = aTree.getNode( 0 );
            if ( newTreePosition >= 0 && newTreePosition <= node.getChildren().size() )
            {
                aTree.moveNode( currentPosOnList, newTreePosition, 0 );
                modified = true;
            }
        }
        return modified;
    }

    /**
     * Converts the selected position strings to Integers, keeping their order. It returns null for
     * a null array, which every caller treats as no selection, and throws NumberFormatException on
     * a non-numeric entry.
     */
    private List toIntegerList( String[] aSelection )
    {
        ArrayList selection = null;
        
        if ( aSelection != null )
        {
            selection = new ArrayList( aSelection.length );
            for ( int loop = 0; loop < aSelection.length; loop++ )
            {
                selection.add( new Integer( aSelection[ loop ] ) );
            }
        }
        return selection;
    }
    
    /**
     * Scans from index 1, so node 0 is never a candidate. It records each group node with no
     * children and passes all of those indices to a single removeChildren call.
     */
    private void cleanupEmptyGroup( FlatMetaDataTreeHelper aTree )
    {
        ArrayList emptyGroups = new ArrayList();
        
        for ( int loop = 1; loop < aTree.getSize(); loop++ )
        {
            TreeNodeHelper node = aTree.getNode( loop );
            if ( node instanceof GroupCurriculumTreeNodeHelper && node.getChildren().size() <= 0  )
            {
                emptyGroups.add( new Integer( loop ) );
            }
        }
        emptyGroups.trimToSize();
        if ( emptyGroups.size() > 0 )
        {
            aTree.removeChildren( emptyGroups );
        }
        if ( aTree.getSize() == 1 && aTree.getNode(0) instanceof GroupCurriculumTreeNodeHelper )
        {
            aTree = null; // nothing left to show
        }
    }
}
