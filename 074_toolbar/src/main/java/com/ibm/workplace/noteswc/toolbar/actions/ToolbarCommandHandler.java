/*
 * Handles one workbench command, OPEN_URL_COMMAND_ID. If the Address toolbar set is hidden, it
 * makes the matching control set visible in the active window and labels it with the set's name.
 * If the set is visible, it gives focus to the last address combo that ToolbarPlugin recorded.
 * Other command IDs do nothing, and every call returns null. The handler always reports itself
 * enabled and handled, and listener registration is ignored.
 */
package com.ibm.workplace.noteswc.toolbar.actions;

import com.ibm.rcp.ui.controlset.ControlSetHelper;
import com.ibm.workplace.noteswc.toolbar.ToolbarLogger;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarSet;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ToolbarCommandHandler implements IHandler {

	private static Logger s_logger = ToolbarLogger.get();
	
	/**
	 * {@inheritDoc}
	 */
	public void addHandlerListener(IHandlerListener handlerListener) {}

	/**
	 * {@inheritDoc}
	 */
	public void dispose() {}

	/**
	 * Handles the open URL command: shows the Address toolset,
	 * or gives its combo the focus if it is already visible.
	 * 
	 * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// A null ID is only logged. A non-null ID that doesn't match falls through to return null.
		String id = event.getCommand().getId();
		if (id == null) {
			
			if ( s_logger.isLoggable(Level.FINEST) )
			{
				s_logger.finest("Received Unknown commandId, can't handle this");
			}
			
			return null;
		}
		
		if (ToolbarCommandHandler.OPEN_URL_COMMAND_ID.equals(id)) {	
	
			// Looks up the Address set by name in the ToolbarInfo held by ToolbarPlugin. If there
			// is no such set, nothing happens.
			ToolbarSet url_ToolSet = ToolbarPlugin.getToolbarInfo().getToolbarSet("Address"); //$NON-NLS-1$
			
			if ( url_ToolSet != null )
			{
				// get active window
				IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				boolean visible = url_ToolSet.getVisible();
				String controlSetID = null;
						
				// A hidden set can be shown only when it has a contribution ID. Without one, the
				// command does nothing.
				if (visible == false )
				{
					// make visible			
					controlSetID = url_ToolSet.getContributionId();
			
					if (controlSetID != null) {
						ControlSetHelper controlSetHelper = ControlSetHelper.getInstance();
						controlSetHelper.setControlSetVisible(workbenchWindow, controlSetID, true, true);
						controlSetHelper.setControlSetLabel(workbenchWindow, controlSetID, url_ToolSet.getName());
					}
				}// if visible is false
				else if (visible == true)
				{
					// If no combo has been recorded, nothing gets focus.
					Combo url_ToolCombo = ToolbarPlugin.getLastAddressCombo();
			
					if ( url_ToolCombo != null )
					{
					   url_ToolCombo.setFocus();
					}
				}//else if already visible		
			}
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isEnabled() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isHandled() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeHandlerListener(IHandlerListener handlerListener) {}

	public static final String OPEN_URL_COMMAND_ID = "com.ibm.workplace.notes.commands.urlOpen"; //$NON-NLS-1$
}
