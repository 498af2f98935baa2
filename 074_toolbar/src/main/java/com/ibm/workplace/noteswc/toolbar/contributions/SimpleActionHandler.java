package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.rcp.managedsettings.ManagedSettingsScope;
import com.ibm.rcp.swt.swidgets.SToolItem;
import com.ibm.workplace.notes.ipc.common.requests.ExecuteCommandRequest;
import com.ibm.workplace.noteswc.toolbar.ToolbarLogger;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.actions.NotesTransactionListener;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarItem;

import java.util.logging.Level;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Action for a toolbar item; the item's command is sent to Notes as an ExecuteCommandRequest.
 */
public class SimpleActionHandler extends Action implements ActionFactory.IWorkbenchAction
{

  
  
  
  public SimpleActionHandler()
  {
    super();
  }

  public SimpleActionHandler(String text, int style)
  {
    super(text, style);
  }

  public void dispose() {}

  /**
   * Read once when the class loads. A nonzero DisableJavaToolBarWarningDialog suppresses the busy
   * dialog.
   */
  private static final IEclipsePreferences desktopPrefs = (new ManagedSettingsScope()).getNode("com.ibm.notes.desktopsets");
  private static int disableWarningDialog = desktopPrefs.getInt("DisableJavaToolBarWarningDialog", 0);
  
  
  // For consolidated drop down items, need to capture the mouse event to get the bounds for the button. 
  //   Then send these as an extra parameter to the toolbar item's request. 
  public void runWithEvent(Event event) {

    if( event.widget instanceof SToolItem) {
      SToolItem button= (SToolItem) event.widget;

      // Get ToolbarItem object for this action.
      String id = getId();
      ToolbarItem item = ToolbarPlugin.getToolbarInfo().getToolbarItem(id);
    
      // Check for an alternate command id for the action, if the command was changed.
      int commandId = 0;
      // A nonzero alternate command id takes precedence over the item's command id.
      if (item.getAltCommandId() != 0)
        commandId = item.getAltCommandId();
      else
        commandId = item.getCommandId();
      
      // Consolidated drop-down command
      if  (commandId == ToolBarActionContribution.COMMON_CMD_FONT_COLOR) {       
        
        Rectangle b = button.getBounds();
        // Bounds are mapped to display coordinates and sent as "x y width height".
        Rectangle r = button.getParent().getDisplay().map(button.getParent(), null, b);

        // Create command request and pass the item bounds info as value for one of the parameters.
        ExecuteCommandRequest req = new ExecuteCommandRequest(commandId);
        req.addParameter("button_bounds", r.x + " " + r.y+ " " + r.width+ " " + r.height);
        
        String reqString = req.toXmlString();

        // This should be run in UI thread.
        byte[][] ret= new byte[2][]; 
        // Sent synchronously from the UI thread.
        ToolbarPlugin.getDefault().getDispatcherService().sendMessageFromUIThread(reqString, ret);
        
        button.getParent().setHoverItem(null);
        // Returning here skips super.runWithEvent, so run() is not called for this command.
        return;
      }
    }
    super.runWithEvent(event);
    
  }

  public void run()
  {
    if (ToolbarLogger.get().isLoggable( Level.FINEST ))
    {
      ToolbarLogger.get().finest(this.getClass() + "toolbar action ID: " + getId() + " was just clicked");
    }
    
    // Get ToolbarItem object for this action.
    String id = getId();
    ToolbarItem item = ToolbarPlugin.getToolbarInfo().getToolbarItem(id);
    
    // Check for an alternate command id for the action, if the command was changed.
    int commandId = 0;
    if (item.getAltCommandId() != 0)
      commandId = item.getAltCommandId();
    else
      commandId = item.getCommandId();
    if (commandId == 1610743853 ) {
      // Redirect this command to the one that is posted to the background thread.
      commandId = 1610743992;
    }
    
    ExecuteCommandRequest req = new ExecuteCommandRequest(commandId);
    
    // Items without a command id run their macro
    if (commandId == 0 && item.getMacroHandler() != null)
      req.addParameter("macro", item.getMacroHandler());

    // Test for the client type of the current toolbar item
    if (item.getClientType() == 1) {
      req.addParameter("clientType", "DESIGNER");
    }

    
    String reqString = req.toXmlString();
    if (commandId == 1610743992) {
      // This command must be posted to the background thread.
      ToolbarPlugin.getDefault().getDispatcherService().postMessageToBackgroundThread(reqString);
    }
    else if (!NotesTransactionListener.getInstance().isNotesBusy()) {
      // Not used while Notes is busy. In that case the click is dropped, not queued.
      ToolbarPlugin.getDefault().getDispatcherService().postMessage(reqString, 144);
      
    } else {
      // The dialog is shown only if the preference leaves it enabled; the log entry is written
      // either way.
      if (disableWarningDialog == 0) {
        MessageBox mb = new MessageBox(Display.getDefault().getActiveShell(), SWT.ICON_WARNING);
        mb.setMessage(ToolbarPlugin.getResourceString("str.err.notes.toolbar.is.busy"));
        mb.setText(ToolbarPlugin.getResourceString("str.err.dialog.title"));
        mb.open();
      }
      if (ToolbarLogger.get().isLoggable( Level.FINEST ))
      {
        ToolbarLogger.get().finest(this.getClass() + "toolbar action aborted since Notes was busy ID: " + getId());
      }
    }
  }

 
  public int getStyle() {
    // Get ToolbarItem object for this action.
    String id = getId();
    ToolbarItem item = ToolbarPlugin.getToolbarInfo().getToolbarItem(id);
    if (item != null){
      // Drop-down menu style is reported as a push button; other styles pass through unchanged.
      if ( item.getStyle() == AS_DROP_DOWN_MENU){
        return AS_PUSH_BUTTON;
      }
      else {
        return item.getStyle();
      }
    }
    else 
      return super.getStyle();
  }
  
  
}
