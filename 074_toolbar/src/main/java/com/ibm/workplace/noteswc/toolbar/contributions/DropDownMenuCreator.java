package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.notes.images.ImageEntry;
import com.ibm.workplace.notes.ipc.common.requests.ExecuteCommandRequest;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarItem;

import java.util.List;

import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

/**
 * Menu creator for any drop down support.
 * <P>
 * 
 */
public class DropDownMenuCreator implements IMenuCreator
{
    /**
     * Toolbar item id. Every menu build and every selection looks the item up again with it.
     */
    private String _id;
    
    /**
     *  Construct
     */
    public DropDownMenuCreator (String itemId)
    {
        _id = itemId;
    }
    
    /**
     *  Implements IMenuCreator
     */
    public void dispose ()
    { }

    /**
     *   Create it - control
     */
    public Menu getMenu (Control parent)
    {
        // A Shell is a Control, so a shell parent gets a pop-up menu here.
        return createMenu (parent);
    }
    
    /**
     *   Create it - menu
     */
    public Menu getMenu (Menu parent)
    {
        return createMenu (parent);
    }

    /**
     *  Build the drop down menu
     *  <p>
     *  Options are either plain strings or entries of the form
     *  &lt;cmdID&gt;|&lt;name&gt;|&lt;image id&gt;|&lt;isCheck&gt;.
     */
    private Menu createMenu(Object parent)
    {
        // get toolbar information
        ToolbarItem ti = ToolbarPlugin.getToolbarInfo().getToolbarItem (_id);
        
        // create a menu for parent
        Menu menu = null;
        // Shell is tested before Control because every Shell is a Control. Any other parent leaves
        // menu null.
        if (parent instanceof Shell)
            menu = new Menu((Shell)parent, SWT.POP_UP);
        else if (parent instanceof Control)   
            menu = new Menu((Control)parent);
        else if (parent instanceof Menu)   
            menu = new Menu((Menu)parent);
        
        // The format is decided by the first entry alone. An empty list counts as plain strings
        // and yields an empty menu.
        boolean isStringType = true;
        
        // get list of items to display
        List optionList = ti.getOptionValueList();
        
        // test if string type list to display
        if (optionList.size() != 0)
            if (((String)optionList.get(0)).indexOf('|') != -1)
                isStringType = false;
                
        // Item images are created anew for each build, so they are disposed when the menu hides.
        // Plain-string menus carry no images.
        if (!isStringType)
        menu.addListener(SWT.Hide, new Listener() {
            public void handleEvent (Event e)
            {
                // get the items
                MenuItem[] items = ((Menu)e.widget).getItems();
                
                // dispose 
                for (int i=0; i< items.length;i++)
                {
                    // dispose the single image
                    Image image = items[i].getImage();
                    if (image != null)
                        image.dispose();
                }
            }
        });
        
        // for each item in the list
        for (int i=0; i < optionList.size(); i++)
        {
            // get the string 
            String info = (String)optionList.get(i);
            
            // for string based pulldowns
            MenuItem item = null;
            // Plain-string items get no data, which the selection listener uses to tell them
            // apart.
            if (isStringType)
            {
                // create item
                item = new MenuItem (menu, SWT.PUSH);
                item.setText(info);
            }
            else
            {
                // <cmdID>|<name>|<image id>|<isCheck>
                String[] parts = info.split("\\|");
                
                // Each entry needs at least four fields with numeric first and third fields, or
                // parsing throws.
                int cmdID = Integer.parseInt (parts[0]);       
                String name = parts[1];
                int imageID = Integer.parseInt (parts[2]);
                // Any value other than the exact "true" gives a push item.
                boolean isCheck = parts[3].equals("true") ? true : false;
            
                // create item
                item = new MenuItem (menu, isCheck ? SWT.CHECK : SWT.PUSH);
                // Stored so that selection can post this command id directly.
                item.setData (new Integer (cmdID));
                item.setText(name);
                
                // test for check box
                if (isCheck)
                    item.setSelection(isCheck);
                    
                // set image
                ImageEntry imageEntry = ToolbarPlugin.getDefault().getImageProviderService().
                       getImageEntry (Integer.toString(cmdID), "tb:" + imageID);

                // A missing entry leaves the item without an image.
                if (imageEntry != null)
                    item.setImage(imageEntry.getImageDescriptor().createImage());
            }
            
            // add the listner
            item.addListener(SWT.Selection, new Listener () {
                public void handleEvent (Event event) {
                    MenuItem menuItem = (MenuItem)event.widget;
                    
                    // see if id exist - for toolbar option items
                    Integer data = (Integer)menuItem.getData();
                    // Data is present only on items built from delimited entries.
                    if (data != null)
                        postRequest (data.intValue());
                    else 
                    {
                        // get the main item
                        String text = menuItem.getText();
                        // Looks the item up again at selection time, so the current option list is
                        // used.
                        ToolbarItem ti = ToolbarPlugin.getToolbarInfo().getToolbarItem(_id);
                        int id = ti.getOptionValueList().indexOf(text);
                        // Plain-string items post the base command id plus their position plus
                        // one: base 100 and the third option (index 2) post 103. Text not in the
                        // list gives index -1, so the base id itself is posted.
                        postRequest (ti.getCommandId() + id + 1);  
                    }
                }
            });
        }
        
        return menu;
    }
    /**
     * Posts an execute command request to the dispatcher service.
     * @param cmdId the command to execute
     */
    private void postRequest (int cmdId)
    {
        // Same request form that DropDownActionHandler posts for a direct command.
        String cmdRequest = new ExecuteCommandRequest(cmdId).toXmlString();
        ToolbarPlugin.getDefault().getDispatcherService().postMessage(cmdRequest);
    }
}
