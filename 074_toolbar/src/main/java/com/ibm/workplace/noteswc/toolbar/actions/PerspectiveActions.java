package com.ibm.workplace.noteswc.toolbar.actions;

import com.ibm.rcp.ui.controlset.ControlSetHelper;
import com.ibm.workplace.noteswc.toolbar.ToolbarLogger;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarSet;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

/***********************************************************************
 * 
 * Sets the visibility and labels of the toolset control sets of a
 * workbench window, using ControlSetHelper.
 * 
 *
 ***********************************************************************/
public class PerspectiveActions
{
	/**
	 * This function determines whether the IControlSet for the specified window
	 * should be visible or not.
	 * @param window Handle to the current workbench window
	 * @param visible Boolean stating if the IControlSet is visible or not
	 * @param override True to hide all toolsets
	 */
	public static void setControlSetsVisible( IWorkbenchWindow window, boolean visible, boolean override )
	{
		// Without toolbar info there is no set to show or hide.
		if( ToolbarPlugin.getToolbarInfo() == null )
		{
			return;
		}
		
		ControlSetHelper cSHelper 	= ControlSetHelper.getInstance();
		
		List tSets					= ToolbarPlugin.getToolbarInfo().getToolbarSets();
		int numToolbarSets 			= tSets.size();
		int setCount				= 0;
    				
		Iterator sets 				= tSets.iterator();
		
		IPerspectiveDescriptor pDesc[] = null;
		// Open perspectives are read from the plugin's current window, not from the window
		// argument.
		if( ToolbarPlugin.getCurrentWorkbenchWindow() != null && ToolbarPlugin.getCurrentWorkbenchWindow().getActivePage() != null )
		{
			pDesc = ToolbarPlugin.getCurrentWorkbenchWindow().getActivePage().getOpenPerspectives();
		}
		
		// setCount is still 0, so the first test holds only for an empty list. && binds tighter
		// than ||, so this means: no sets, or no active page, or (no open perspectives and
		// override false). Any of these hides every set.
		if( setCount == numToolbarSets || pDesc == null || pDesc.length == 0 && !override )
		{
			override = true;
		}
		
		while( sets.hasNext() )
		{
			ToolbarSet tSet			= (ToolbarSet) sets.next();
		
			boolean tSetVisStatus	= tSet.getVisible();
			String tSetConId		= tSet.getContributionId();
			
			/**
			 * Do not set toolset to visible if it is not the current notes client type
			 * or if neither the Notes perspective nor the Notes part of the designer
			 * perspective is active.
			 */
			if( tSet.getClientType() != ToolbarPlugin.CURRENT_CLIENT_TYPE )
			{
				tSetVisStatus = false;
			}
			else
			{
				if( !( ToolbarPlugin.IS_NOTES_PERSPECTIVE || ( ToolbarPlugin.IS_DESIGNER_PERSPECTIVE && ToolbarPlugin.IS_DESIGNER_NOTES_PART ) ) )
				{	
					tSetVisStatus = false;
				}
			}
		
			// If no perspective is open, we will want to hide the toolbars
			if( override ) 
			{
				// Clearing visible as well sends this set and every later set down the hide
				// branch.
				tSetVisStatus	= false;
				visible 		= false;
			}
			
			// lastTSelem is true only on the final set; with three sets, only the third call
			// passes true.
			setCount 			= setCount+1;
			boolean lastTSelem 	= false;
			
			if( setCount == numToolbarSets )
			{
				lastTSelem = true;
			}
			
			// Partially for internal purposes, set a variable
			// that indicates the following operation is part 
			// of a callback and not user initiated
			ToolbarPlugin.IS_NOTES_VISIBLE_CALLBACK = true;
			
			if( visible )
			{
				if( tSet.isPersistent() )
				{
					/*
					 * For current notes client type, set the control label to the name given 
					 * to it by user, not the name initially assigned to it by registry
					 */
					if( tSet.getClientType() == ToolbarPlugin.CURRENT_CLIENT_TYPE &&
						tSet.getProcessed() )
					{							
						cSHelper.setControlSetLabel( window, tSetConId, tSet.getName() );
					}
					/**
					 *  Put in an empty string for the control set name. For persistent toolsets 
					 *  that are NOT meant for the current client type, we will just want to show
					 *  an empty name
					 */
					else
					{
						cSHelper.setControlSetLabel( window, tSetConId, "" );
					}
				}
				
				cSHelper.setControlSetVisible( window, tSetConId, tSetVisStatus, lastTSelem );
	
				if( ToolbarLogger.get().isLoggable( Level.FINEST ) )
				{
					ToolbarLogger.get().finest( "PerspectiveActions: for window: " + window + 
							" toolset: " + tSetConId + " " + tSet.getName() + " set visible: " + tSetVisStatus );
				}
			}			
			else // visible = false
			{
				if( tSet.isPersistent() )
				{
					// Hidden persistent sets are given an empty label.
					cSHelper.setControlSetLabel( window, tSetConId, "" );
				}
				
				cSHelper.setControlSetVisible( window, tSetConId, false, lastTSelem );
					
				
				if( ToolbarLogger.get().isLoggable( Level.FINEST ) )
				{
					ToolbarLogger.get().finest( "PerspectiveActions: for window: " + window + 
							" toolset: " + tSetConId + " " + tSet.getName() + " set visible: false");
				}
			}
			ToolbarPlugin.IS_NOTES_VISIBLE_CALLBACK = false;
		}		
	} 
	
		
	/**
	 * Schedules a system UI job that sets the toolset visibility
	 * for the active workbench window.
	 */
	public static void setToolbarSetVisibility() 
	{
		// Runs in the UI thread. The visible argument is IS_NOTES_PERSPECTIVE when that is true,
		// and IS_DESIGNER_PERSPECTIVE otherwise.
		UIJob showToolBarJob = new UIJob("Setting toolbar visibility") {

			public IStatus runInUIThread(IProgressMonitor monitor) {
				try {
				
					// Get the IWorkbenchWindow
					IWorkbench workbench = PlatformUI.getWorkbench();
					IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();

					if( ToolbarPlugin.IS_NOTES_PERSPECTIVE )
			   		{
						PerspectiveActions.setControlSetsVisible( window, ToolbarPlugin.IS_NOTES_PERSPECTIVE, false );
						return Status.OK_STATUS;
			   		}
			   		else
			   		{	
						PerspectiveActions.setControlSetsVisible( window, ToolbarPlugin.IS_DESIGNER_PERSPECTIVE, false );
						return Status.OK_STATUS;
			   		}

				} catch (Exception e) {
					if (ToolbarLogger.get().isLoggable(Level.SEVERE)) {
						ToolbarLogger.get().finest(getClass() + " exception thrown : " + e.getMessage());
					}
				}

				// Reached only after an exception; the job still reports OK, so the failure is
				// only logged.
				return Status.OK_STATUS;
			}
		};

		// As a system job, it is not shown as a user-started job in the progress UI.
		showToolBarJob.setSystem(true);
		showToolBarJob.setUser(false);
		showToolBarJob.schedule();
	}
}
