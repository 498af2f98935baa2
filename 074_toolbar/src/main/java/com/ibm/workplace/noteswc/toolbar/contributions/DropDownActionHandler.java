package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.rcp.swt.swidgets.SToolItem;
import com.ibm.workplace.notes.ipc.common.requests.ExecuteCommandRequest;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarItem;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Handler for drop down items.
 * <P>
 *
 */
public class DropDownActionHandler extends Action implements ActionFactory.IWorkbenchAction
{
    /**
     *  Construct
     */
    public DropDownActionHandler (String inText, int style)
    {
        super (inText, style);
    }
    
    /**
     *  Implements IWorkbenchAction
     */
    public void dispose ()
    { }

    /**
     * Forwards the request with the cooresponding command id
     */
    public void runWithEvent (Event event)
    {
        // let superclass flip the buttons for the style button
        super.runWithEvent (event);
        
        // build the cmd request
        String itemId = getId();
        // Assumes the toolbar info holds an item for this id.
        ToolbarItem ti = ToolbarPlugin.getToolbarInfo().getToolbarItem (itemId);

        // are there drop down options ? if so create box of options.
        if (ti.isFullDropDown())
        {
            // The cast requires the event to come from an SToolItem.
            SToolItem item = (SToolItem)event.widget;
            Rectangle rect = item.getBounds();
            DropDownMenuCreator dropDown = new DropDownMenuCreator(getId()); 
                    
            // A new menu is built on every run.
            Menu menu = dropDown.getMenu(item.getParent().getShell());

            // Point just under the item's lower-left corner: bounds (10, 4, 24, 22) give (10, 26).
            // It is then mapped to display coordinates for the pop-up.
            Point toolItemLocation = new Point(rect.x, rect.y + rect.height);
            Point location = item.getParent().getDisplay().map(item.getParent(), null, toolItemLocation);
            menu.setLocation (location);
            menu.setVisible(true);
        }
        // otherwise post the item's command
        else
        {
            // A nonzero alternate command id takes precedence; zero means there is none.
            int commandId = ti.getAltCommandId() != 0 ? ti.getAltCommandId() : ti.getCommandId();
            
            String cmdRequest = new ExecuteCommandRequest(commandId).toXmlString();
            ToolbarPlugin.getDefault().getDispatcherService().postMessage(cmdRequest);
        }
    }
}
