/*
 * Runs as a background Eclipse job that asks Notes, through the plugin's dispatcher service, for
 * the current toolbar description as XML, parses it with ToolbarXMLReader, stores the resulting
 * ToolbarInfo in ToolbarPlugin and rebuilds the format contributions. run repeats updateToolbars
 * while ToolbarPlugin's need-update flag is set again, and stops early when no request has arrived
 * since the last pass began. With the V11 theme and embedded edit toolbar,
 * isTabRequirdEditingToolbar first runs synchronously on the UI thread and fills static fields
 * that go into the request XML: the tab folder handle, the coolbar control and handles, and
 * showEditingToolbar. After a reply is parsed, a UIJob decides on the UI thread whether to show
 * the editing toolbar.
 */
package com.ibm.workplace.noteswc.toolbar.actions;

import com.ibm.rcp.platform.personality.DefaultWorkbenchWindowAdvisor;
import com.ibm.rcp.platform.personality.IPlatformPersonality;
import com.ibm.rcp.platform.personality.internal.LaunchInNewWindowWorkbenchWindowAdvisor;
import com.ibm.rcp.ui.internal.themes.ThemeUtils;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.noteswc.NotesViewContext;
import com.ibm.workplace.noteswc.swt.AbstractNotesControl;
import com.ibm.workplace.noteswc.swt.NotesSashControl;
import com.ibm.workplace.noteswc.toolbar.ToolbarLogger;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.contributions.FontFaceComboContribution;
import com.ibm.workplace.noteswc.toolbar.contributions.FormatDynamicContributions;
import com.ibm.workplace.noteswc.toolbar.contributions.ToggleEditingToolbarHandler;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarInfo;
import com.ibm.workplace.noteswc.views.NotesView;
import com.ibm.workplace.noteswc.views.NotesViewPart;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.logging.Level;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

public class ProcessNotesRequests extends Job 
{
	/**
	 * Time in milliseconds at which updateToolbars last started a request. run compares
	 * ToolbarPlugin.getLastTimeReceived() against it to drop passes for which no new request came
	 * in.
	 */
	private long lastRuntime = 0;
	
	// to save the handle of tab folder in which the Notes view partis created
	private static long tabFolderhandle = 0L;
	// to save the show of editing toolbar in current SC perspective
	private static int showEditingToolbar = 0;
	/**
	 * Coolbar control of the active window's personality, set by isTabRequirdEditingToolbar on the
	 * UI thread. Its parent is laid out again after the toolbars change. The field is static, so
	 * every job instance shares it.
	 */
	private static Control scoolbar;

	//To record the handle of editing toolbar
	private static long editingCoolbarhandle = 0L;
	/**
	 * Native handle of the editing coolbar's parent, sent with editingCoolbarhandle in the request
	 * XML. Both stay 0 until isTabRequirdEditingToolbar sets them.
	 */
	private static long coolbarParentHandle = 0L;
	
	// msg (XML) to send to Notes when requesting the toolbars
	private static final String reqXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
	+ "<request><gettoolbars></gettoolbars></request> ";
	    
	/**
	 * Optional eventSource attribute for the request; while it is null, the plain reqXml is sent.
	 * updateToolbars sets it to "2" when the editing toolbar is to be shown, and that value stays
	 * for every later pass of this job.
	 */
	private String eventSource = null;
	
	/**
	 * Just pass the name of the job to the Jobs Super Constructor
	 */
	public ProcessNotesRequests(String name)
	{
		super(name);
	}
	/**
	 * Same as the one-argument constructor, but records an event source, so updateToolbars sends
	 * the longer request that carries attributes.
	 */
	public ProcessNotesRequests(String name,String eventsource) {
		this(name);
		eventSource = eventsource;
	}
	/**
	 * Obtain new toolbar info and rebuild toolbars. Repeats while further updates are requested.
	 */
	protected IStatus run(IProgressMonitor monitor) 
	{
		// Cleared before the first pass. The loop below runs another pass only when the flag is
		// true again after a pass.
		ToolbarPlugin.setNeedUpdate(false);
		
		updateToolbars();

		while ( ToolbarPlugin.needUpdate() )
		{
			// Example: a pass that started at lastRuntime 5000, with a last received time of 4900,
			// means nothing new arrived, so the job ends without another pass.
			if ( ToolbarPlugin.getLastTimeReceived() < lastRuntime )
			{
				// No request received since the last run, so drop this one.
				ToolbarPlugin.setNeedUpdate(false);
				return Status.OK_STATUS;
			}
			
			ToolbarPlugin.setNeedUpdate(false);
			updateToolbars();
		}
		
		return Status.OK_STATUS;
	}
	
	private void updateToolbars()
	{
		long timeout = 250; //milliseconds to wait before async call

		try {
			// The fixed 250 ms wait comes before every request and runs on this job's thread. An
			// interrupt only cuts the wait short.
			Thread.sleep(timeout);
		} catch (InterruptedException e) {
			/*intentionally blank*/
		}
		
		// Response from Notes with XML
		byte [][] responseFromNotes = new byte[2][];
		int iError;

		// startTime measures only the IPC round trip for the FINEST log, while lastRuntime keeps
		// the pass start for run's comparison.
		long startTime = System.currentTimeMillis();
		
		lastRuntime = System.currentTimeMillis();
		 
		// Only with the V11 embedded edit toolbar: resets the visible toolbar count, then uses
		// syncExec, which blocks until the Runnable finishes, to read workbench state into the
		// static fields used below.
		if(ToggleEditingToolbarHandler.isV11EmbedEditToolbar()&& ThemeUtils.isV11Theme())
		{
			ToolbarXMLReader.setvisibleToolBarCount(0);
			Display.getDefault().syncExec(new Runnable(){
				public void run() {
					isTabRequirdEditingToolbar();
				}	
						
			});

			// When the current tab needs the editing toolbar, the request is marked with event
			// source "2". This also selects the longer request form below.
			if(showEditingToolbar==1)
			{
				eventSource = "2" ;
			}
		}
		if(eventSource==null)
		{
			// Plain request without attributes. The reply is read from responseFromNotes[0] below.
			iError = ToolbarPlugin.getDefault().getDispatcherService().sendMessage( reqXml, false, responseFromNotes );
		}else
		{
			// Carries the event source and the handles gathered by isTabRequirdEditingToolbar as
			// attributes. A handle that has not been found yet is sent as 0.
			String reqXml1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<request><gettoolbars eventSource=\""+eventSource+"\" EditCoolbar=\""+editingCoolbarhandle+"\" EditCoolbarParent=\""+coolbarParentHandle+"\" tabFolderHandle =\""+tabFolderhandle+"\" showEditToolbar=\""+showEditingToolbar+"\"></gettoolbars></request> ";
			iError = ToolbarPlugin.getDefault().getDispatcherService().sendMessage( reqXml1, false, responseFromNotes );
		}
		long time2 = System.currentTimeMillis() - startTime;
		if ( ToolbarLogger.get().isLoggable(Level.FINEST) )
		{
			ToolbarLogger.get().finest("ms to get toolbar info : " + time2);
		}
		
		
		// 0 means the IPC request succeeded
		if ( iError == 0 && responseFromNotes[0] != null && responseFromNotes[0].length != 0 )
		{
			if ( ToolbarLogger.get().isLoggable(Level.FINEST) )
			{			
				ToolbarLogger.get().finest("------ TOOLBAR RESPONSE XML FROM NOTES IS BELOW THIS MESSAGE--------------------------------");
				ToolbarLogger.get().finest(new String(responseFromNotes[0])); // log the response
			}
			
		     // Only a non-empty reply with error code 0 gets here. Any other result leaves the
		     // toolbars as they were.
		     ByteArrayInputStream baInStream = new ByteArrayInputStream(responseFromNotes[0]);
		
             try 
             {
				ToolbarXMLReader xmlReader = new ToolbarXMLReader(baInStream);
				xmlReader.Parse();
				ToolbarInfo xmlToolbarInfo = xmlReader.getToolbarInfo();
			
				if ( xmlToolbarInfo != null )
				{
					// The parsed info is stored in the plugin before formatDynamicContributionsII
					// runs, and newMode is read from that formatter afterwards.
					ToolbarPlugin.setToolbarInfo(xmlToolbarInfo);
					
					FormatDynamicContributions fdc = new FormatDynamicContributions();
					fdc.formatDynamicContributionsII();
					//Check the environment.(Edit mode or not)
					boolean newMode=fdc.getEditMode();
					ToolbarPlugin.getDefault();
					// The edit mode found by the formatter becomes the plugin's edit mode. The UI
					// job below also uses it to decide whether to show the toolbar.
					ToolbarPlugin.setEditMode(newMode);
				
					
			        if ( ToolbarLogger.get().isLoggable(Level.FINEST) )
			        {
			        	ToolbarLogger.get().log(Level.FINEST, "GetToolbar IPC requeset > Is editing context sensitive toolbar:"+newMode);
			        	ToolbarLogger.get().log(Level.FINEST, "GetToolbar IPC requeset > Event source of Refresh Toolbar request:"+eventSource);
			        }

			    	// Need to do affirmative check before continuing
					if(ToolbarPlugin.CURRENT_CLIENT_TYPE == ToolbarPlugin.NOTES_CLIENT && FormatDynamicContributions.getRequestClientType() == ToolbarPlugin.NOTES_CLIENT && ToolbarPlugin.IS_NOTES_PERSPECTIVE)
					{
						// With the V11 embedded toolbar and no editing toolbar wanted, the
						// coolbar's parent is laid out again, synchronously on the UI thread,
						// because this method runs on the job thread.
						if(ToggleEditingToolbarHandler.isV11EmbedEditToolbar()&& ThemeUtils.isV11Theme()&&showEditingToolbar==0)
						{
							if(scoolbar!=null)
							{
								Display.getDefault().syncExec(new Runnable(){
									public void run()
									{
										scoolbar.getParent().layout();									
									}
				
								});
							}
						}
				        if(ToolbarPlugin.getDefault().isToggleEditingToolbarEnabled())
				        {
				        	
				        	ToolbarPlugin.getDefault();
				    		// When the toolbar is set to always show, no toggle job is scheduled.
				    		if(!ToolbarPlugin.isAlwaysShowToolbar())
				        	{
				    			final ToolbarInfo toolbarInfo = xmlToolbarInfo;
				    			// Runs later on the UI thread, after this method has returned, and
				    			// reads newMode and the parsed info captured here.
				    			UIJob toggleToolbarJob = new UIJob("Toggle Editing Toolbar UI Job") { //$NON-NLS-1$
			    					// When toolbar refresh event is from notes, we should decide whether it's necessary to do "toggle editing toolbar" operation
			    					public IStatus runInUIThread(IProgressMonitor monitor) {		
			    			        	if(ToolbarLogger.get().isLoggable(Level.FINEST))
			    			        	{
			    			       			ToolbarLogger.get().log(Level.FINEST, "GetToolbar IPC request > Toolbars for Window[handle]:"+toolbarInfo.getHandle());
			    			    			ToolbarLogger.get().log(Level.FINEST, "GetToolbar event source:"+toolbarInfo.getEventSource());	
			    							// This call to isCurrentPageToolbar only feeds the
			    							// log; the decision below makes the same check again.
			    							boolean ix = isCurrentPageToolbar(toolbarInfo.getHandle());
			    			        		ToolbarLogger.get().log(Level.FINEST, "isCurrentPageToolbar:"+ix);		        			
			    			        	}
			    					    // Decide whether to show the editing context sensitive toolbar
			    						if(((xmlToolbarInfo.getEventSource() == null))||((xmlToolbarInfo.getEventSource().equals("1"))&& isCurrentPageToolbar(xmlToolbarInfo.getHandle())))
			    						if ( !PlatformUI.getWorkbench().getDisplay().getHighContrast())
			    						{
			    							// Reached only when the reply has no event source, or
			    							// has source "1" for a handle in the current page, and
			    							// the display is not in high contrast. Otherwise the
			    							// job does nothing.
			    							boolean toggleToolbar = false;
			    							
			    				        	int isNotesView = 0;
			    				        	
			    				        	// Get active workbench window
			    				        	IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			    						
			    							if (activeWindow != null)
			    							{
			    								// Get active page.
			    								IWorkbenchPage page = activeWindow.getActivePage();
			    						
			    								if (page != null)
			    								{
			    									if (page.getActivePart() instanceof NotesView)
			    									{
			    										isNotesView = 1;
			    										
			    										if ( ToolbarLogger.get().isLoggable(Level.FINE) )
			    									        ToolbarLogger.get().log(Level.FINE, "Active part has Notes content");
			    									}
			    									else
			    									{
			    										if ( ToolbarLogger.get().isLoggable(Level.FINE) )
			    									        ToolbarLogger.get().log(Level.FINE, "Active part does NOT have Notes content");
			    									}
			    								}			
			    							}
			    				    		
			    				    		// Show toolbar if in edit mode and a Notes view exists		    		
			    				    		toggleToolbar = (newMode && isNotesView==1) ? true : false;

			        						if ( ToolbarLogger.get().isLoggable(Level.FINE) )
			    					        	ToolbarLogger.get().log(Level.FINE, "GetToolbar IPC requeset > Toggle toolbar show:"+toggleToolbar);
			    				    									    								
			    	                		// Example: newMode true with a NotesView as the active
			    	                		// part gives true and shows the toolbar. A different
			    	                		// active part, or no active window, gives false.
			    	                		ToggleEditingToolbarHandler.toggleToolbar(toggleToolbar);                	        
			    	                		
			    	                		// After the embedded editing toolbar is shown, its
			    	                		// coolbar parent is laid out again. This code already
			    	                		// runs on the UI thread, so it needs no syncExec.
			    	                		if(ToggleEditingToolbarHandler.isV11EmbedEditToolbar()&& ThemeUtils.isV11Theme()&&editingCoolbarhandle!=0&&newMode&&showEditingToolbar==1)
			    	                		{		
			    	                			if(scoolbar!=null)
			    	                			{
			    	                				scoolbar.getParent().layout();
			    	                			}
			    	                		}
			    			        	}
			    						return Status.OK_STATUS;
			    					}
			    				};
			    				// Scheduled rather than run inline, because updateToolbars runs on
			    				// the job thread.
			    				toggleToolbarJob.schedule();	    				
				        	}
				        }
					}
				}	
             } 
             catch (ParserException e) 
             {
            	 // print the exception to the console for now.
  				e.printStackTrace();
  			}
		}
	}
	
	// this method determines whether the given handle belongs to a Notes control in the current UI page.
	private static boolean isCurrentPageToolbar(String handle)
		{
			// Collects the native handles of all Notes controls in the views of the active page as
			// decimal strings, then matches handle against them.
			boolean toggleToolbar = false;
			ArrayList curlURLList = new ArrayList(); // handles of all Notes controls found in current page			
			
	    	// Get active workbench window
	    	IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			
			if (activeWindow != null)
			{
				// Get active page.
				IWorkbenchPage page = activeWindow.getActivePage();
		
				if (page != null)
				{
					IViewReference[] viewRefs = page.getViewReferences();

					if(viewRefs != null)
					{
						IViewReference ref = null;
							
					   	for (int i=0;i<viewRefs.length;i++)
					   	{
					   		ref = viewRefs[i];
					   		
					   		if (ref != null)
					   		{
					 			// getView(false) does not restore views, so views that have not
					 			// been created add no handles.
					 			IViewPart viewPart = ref.getView(false);
					 			NotesViewPart nvp;
					 			
					 			if(viewPart instanceof NotesViewPart)
					 			{
					 				nvp = (NotesViewPart)viewPart;
					 		
					 				AbstractNotesControl ctrl = (AbstractNotesControl)nvp.getNotesControl();
						   			
					 				if(ctrl != null)
					 				{
					 					curlURLList.add(Long.toString(ctrl.getHandleNative()));
					 					
					 					if ( ToolbarLogger.get().isLoggable(Level.FINEST) )
					    		     	  ToolbarLogger.get().log(Level.FINEST, "Notes control in current page[URL]:"+ ctrl.getUrl());
					    					    				 	
					 					if ( ToolbarLogger.get().isLoggable(Level.FINEST) )
						    		     	 ToolbarLogger.get().log(Level.FINEST, "Notes control in current page[handle]:"+ ctrl.getHandleNative());					    					 					
					 				}
					 				else
					 				{
					 					if ( ToolbarLogger.get().isLoggable(Level.FINEST) )
					    	    		 	  ToolbarLogger.get().log(Level.FINEST, "Notes control is NULL in viewpart:"+ nvp.getTitle());					    					 					
					 				}	
								}
							}
						}	
					}
				}	
			}
			
		    // Example: handle "1234" gives true only if some control's handle is 1234. A null
		    // handle gives true only when the page has no Notes controls. A non-null handle with
		    // no controls gives false.
		    if(handle != null && curlURLList != null && curlURLList.size() != 0)
		    	toggleToolbar = curlURLList.contains(handle);
		    else
		    if(handle == null && (curlURLList == null || curlURLList.size() == 0))
		    	toggleToolbar = true;
		    
			return toggleToolbar;
		}
		
	/**
	 * Called only through syncExec, so it runs on the UI thread. It sets editMode from the first
	 * Notes view whose context has design alias Memo or Reply: 0 if that view's control is a sash
	 * control with a browser, otherwise 1. Views without a context are skipped. It then records
	 * the tab folder handle, the coolbar and the handles, and sets showEditingToolbar.
	 */
	private static void isTabRequirdEditingToolbar()
	{
		int editMode = 0;
		
		if(ToggleEditingToolbarHandler.isV11EmbedEditToolbar()&& ThemeUtils.isV11Theme())
		{
			
	    	IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	    	
	    	IViewPart activeView = null;
			
			if (activeWindow != null)
			{
				// Get active page.
				IWorkbenchPage page = activeWindow.getActivePage();
		
				if (page != null)
				{
					IViewReference[] viewRefs = page.getViewReferences();

					if(viewRefs != null)
					{
						IViewReference ref = null;
							
					   	for (int i=0; i<viewRefs.length; i++)
					   	{
					   		ref = viewRefs[i];
					   		
					   		if (ref != null)
					   		{
					 			NotesViewPart nvp;
					 			activeView = ref.getView(false);
					 			
					 			if(activeView instanceof NotesViewPart)
					 			{
					 				nvp = (NotesViewPart)activeView;
					 		
					 				NotesViewContext nvc = nvp.getContext();
									
					 				if(nvc == null)
									{
										continue;
									}
					 				
					 				String sUrlPath = nvc.getDesignAlias();
					 				
									if(	sUrlPath != null && (sUrlPath.equals("Memo") || sUrlPath.equals("Reply")) )	
									{
						 				AbstractNotesControl ctrl = (AbstractNotesControl)((NotesView)activeView).getNotesControl();
						 				
						 				// If in browse mode, do not show editing context sensitive toolbar
						 				if ( (ctrl instanceof NotesSashControl) && (((NotesSashControl) ctrl).getBrowser() != null))
								    	{// in browse mode of formview, don't need to to show editing toolbar
								    		editMode = 0;	
								    		break;
								    	}
								    	else
								    	{
								    		// toggle editing mode
								    		editMode = 1;	
								    		break;
								    	}
									}
							   	}
							}
						}
						
					}
				}
				
				// The shell data under "platformPersonality" supplies the tab folder handle and
				// coolbar for the two personality types handled here. Any other type leaves the
				// previous values in place.
				Shell shell = activeWindow.getShell();
				
				if (shell != null)
				{
					Object personalityData = shell.getData("platformPersonality");
					IPlatformPersonality personality;
					
					if (personalityData instanceof IPlatformPersonality)
					{
						personality = (IPlatformPersonality) personalityData;
						
						if(personality instanceof DefaultWorkbenchWindowAdvisor)
						{
							tabFolderhandle = ((DefaultWorkbenchWindowAdvisor)personality).getSwitcherTabFolderhandle();
							scoolbar = ((DefaultWorkbenchWindowAdvisor)personality).getCoolBarControl();
						}
						else if(personality instanceof LaunchInNewWindowWorkbenchWindowAdvisor)
						{
							tabFolderhandle = ((LaunchInNewWindowWorkbenchWindowAdvisor)personality).getTabHandleForNewWindow();
							scoolbar = ((LaunchInNewWindowWorkbenchWindowAdvisor) personality).getCoolBarControl();
						}
					}
					
					// When a coolbar control exists and FontFaceComboContribution has recorded an
					// editing coolbar handle, the control's own handles are used. Otherwise the
					// handles recorded by FontFaceComboContribution are taken, which may be 0.
					if (scoolbar != null && FontFaceComboContribution.getEditingCoolBarHandle() != 0)
					{
						editingCoolbarhandle = scoolbar.handle;
						coolbarParentHandle = scoolbar.getParent().handle;
					}
					else
					{
						editingCoolbarhandle = FontFaceComboContribution.getEditingCoolBarHandle();
						coolbarParentHandle = FontFaceComboContribution.getCoolBarParentHandle();
					}
				}
				
				
			}
		}
		// Outside the V11 embedded-toolbar case, editMode stays 0, so this is always 0 there.
		showEditingToolbar = (isReParentEditingToolbar()&&(editMode!=0)) ? 1 : 0;
	}
	
    /**
     * Whether the editing toolbar may be toggled. It is combined with editMode to set
     * showEditingToolbar.
     */
    private static boolean isReParentEditingToolbar()
    {
	   return ToggleEditingToolbarHandler.isToggleEditingToolbarEnable();

    }
}
