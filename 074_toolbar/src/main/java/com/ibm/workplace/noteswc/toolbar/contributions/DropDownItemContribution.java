package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.notes.images.ImageEntry;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarItem;

import org.eclipse.jface.action.IAction;

/**
 * Contribution that supports buttons with pull-down menu capabilities.
 * <P>
 *
 */
public class DropDownItemContribution extends ControlSetActionContribution
{
    /**
     * Id of the toolbar item, cached by createAction.
     */
    private String _id;
        
    /**
     * Construct.
     */
    public DropDownItemContribution()
    { 
        super();
    }
    
    /**
     *  Creates the drop down action
     */
    public IAction createAction ()
    { 
        // get the toolbar item id
        _id = getId();
        
        // get toolbar information
        ToolbarItem ti = ToolbarPlugin.getToolbarInfo().getToolbarItem (_id);
        
        // create a styles drop down handler for control+action.
        IAction action = new DropDownActionHandler(null,IAction.AS_DROP_DOWN_MENU);

        // set the tool tip
        action.setToolTipText(ti.getPopupText());

        // set the text of the item
        action.setText(ti.getName());
        
        // set the id of the item
        action.setId (_id);
        
        // set the pulldown creator
        action.setMenuCreator(new DropDownMenuCreator(_id));
        
        // check if enabled
        action.setEnabled (ti.getEnabled());
        
        // get to visual entry
        ImageEntry imageEntry = ToolbarPlugin.getDefault().getImageProviderService().
                getImageEntry (Integer.toString(ti.getCommandId()), "tb:" + ti.getImageOffset());
                
        // The image is looked up by command id and "tb:" plus the image offset. With no entry, the
        // action keeps no image. The tool tip, name and enabled state also come from the toolbar
        // item for this id, which must exist.
        if (imageEntry != null)
        {
            action.setImageDescriptor(imageEntry.getImageDescriptor());
            action.setDisabledImageDescriptor(imageEntry.getDisabledImageDescriptor());
        }
        
        // The action handler and the menu creator both look up the toolbar item again by this same
        // id.
        return action;
    }
}
