/*
 * Flips a boolean preference that makes toolbars show only while editing, and keeps a menu
 * element's check mark and the workbench windows' toolbar visibility in step with it. execute
 * negates the stored preference and refreshes the command's UI elements. It then either shows or
 * hides the active window's toolbar by edit mode and hides the other windows' toolbars, or sets
 * every window's toolbar from a saved hide-all setting. A static listener on the same preference
 * store schedules a UI-thread job that re-checks the element last recorded by updateElement
 * whenever that key changes. The static helpers gate a background toolbar update request on the
 * current theme and on a cached flag read from the platform preference tree.
 */
package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.rcp.platform.personality.IPlatformPersonality;
import com.ibm.rcp.ui.internal.RCPUIPlugin;
import com.ibm.rcp.ui.internal.themes.ThemeUtils;
import com.ibm.workplace.noteswc.toolbar.ToolbarLogger;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.actions.ProcessNotesRequests;

import java.util.Map;
import java.util.logging.Level;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.commands.IElementUpdater;
import org.eclipse.ui.menus.UIElement;
import org.eclipse.ui.progress.UIJob;
import org.osgi.service.prefs.BackingStoreException;

public class ToggleEditingToolbarHandler implements IHandler, IElementUpdater {

	/**
	 * Last element passed to updateElement, shared by all instances; the preference listener does
	 * nothing while it is still null.
	 */
	static UIElement uiElement = null;
	/**
	 * Assigned once in the static block; execute, updateElement and isToggleEditingToolbarEnable
	 * dereference it without a null check.
	 */
	private static IPreferenceStore prefs = null;
	/**
	 * Set only after the preference node is found, so while the node is missing every call to
	 * isV11EmbedEditToolbar reads the tree again.
	 */
	private static boolean isNotesIniFlagRead = false;
	private static boolean isV11EmbedEditToolbar = false;

	static {
		prefs = ToolbarPlugin.getDefault().getPreferenceStore();
		if (prefs != null) {
			// Registered once per class load; it hears every property change but acts only on the
			// toggle key.
			prefs.addPropertyChangeListener(new IPropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent event) {
					if ("TOGGLE_EDITING_TOOLBAR_ENABLEMENT".equalsIgnoreCase(event.getProperty()) &&
							uiElement != null) {
						boolean toggle = false;
						Object newValue = event.getNewValue();
						// The new value may be a Boolean or a String; "TRUE" gives true because
						// Boolean.valueOf ignores case, and null or any other type leaves toggle
						// false.
						if (newValue instanceof Boolean) {
							toggle = ((Boolean) newValue).booleanValue();
						} else if (newValue instanceof String) {
							toggle = Boolean.valueOf((String) newValue).booleanValue();
						}

						final Boolean toggleStatus = toggle;
						// The change may be reported off the UI thread, so the widget is updated
						// inside a UIJob.
						UIJob updateUIStatusJob = new UIJob("Update 'Show Toolbars Only When Editing' Menu Status UIJob") {
				            @Override
				            public IStatus runInUIThread(IProgressMonitor monitor) {
				            	uiElement.setChecked(toggleStatus);
				        		if (ToolbarLogger.get().isLoggable(Level.FINE)) {
									ToolbarLogger.get().log(Level.FINE, "Refersh Toggle editing toolbar command UI, checked:" + !toggleStatus.booleanValue());
				        		}
				            	return Status.OK_STATUS;
				            }
				    	};
						updateUIStatusJob.schedule();
					}
				}
			});
		}
	}

	public void addHandlerListener(IHandlerListener handlerListener) {
		;
	}

	public void dispose() {
		;
	}

	public Object execute(ExecutionEvent execution) throws ExecutionException {
		// Stores the negation of the current value; for example, stored false writes true, which
		// also fires the static listener above.
		boolean isToggleEditingToolbarEnable = !prefs.getBoolean("TOGGLE_EDITING_TOOLBAR_ENABLEMENT");
		prefs.setValue("TOGGLE_EDITING_TOOLBAR_ENABLEMENT", isToggleEditingToolbarEnable);

		// refresh UI
		Command command = execution.getCommand();
		ICommandService service = PlatformUI.getWorkbench().getService(ICommandService.class);
		// A null filter refreshes every element bound to this command id, which leads the command
		// service to call updateElement.
		service.refreshElements(command.getId(), null);

		IPreferenceStore rcpPrefs = RCPUIPlugin.getDefault().getPreferenceStore();
		if (isToggleEditingToolbarEnable) {
			// When the plugin reports always-show, the active window's toolbar is forced visible;
			// otherwise it follows edit mode.
			if (ToolbarPlugin.isAlwaysShowToolbar()) {
				toggleToolbar(true);
			} else {
				// Outside the perspective flagged by IS_NOTES_PERSPECTIVE, edit mode stays false,
				// so the active toolbar is hidden.
				boolean isEditMode = false;
				if (ToolbarPlugin.IS_NOTES_PERSPECTIVE) {
					isEditMode = ToolbarPlugin.getDefault().isEditMode();
				}
				toggleToolbar(isEditMode);
				notifyUpdateToolBar();
			}
			// Hide the toolbar in every other open window whose shell allows it.
			IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
			if (windows != null) {
				IWorkbenchWindow dialogWindow = null;
				IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				for (int index = 0; index < windows.length; index++) {
					dialogWindow = windows[index];
					if (dialogWindow != null) {
						// The active window was already handled by toggleToolbar, so only the
						// others are hidden here.
						if (activeWindow != dialogWindow) {
							Shell shell = dialogWindow.getShell();
							if (shell != null) {
								// a shell can opt out of having its toolbar hidden
								boolean allowDisableToolbar = true;
								// Missing or non-Boolean data counts as allowed; only an explicit
								// Boolean false keeps this shell's toolbar.
								Object allowDisableObj = shell.getData("ALLOW_DISABLE_TOOLBAR"); //$NON-NLS-1$
								if ( allowDisableObj instanceof Boolean ) {
									allowDisableToolbar = ((Boolean)allowDisableObj).booleanValue();
								}
								if ( allowDisableToolbar ) {
									Object platformPersonalityObj = shell.getData("platformPersonality");
									if (platformPersonalityObj instanceof IPlatformPersonality) {
										IPlatformPersonality platformPersonality = (IPlatformPersonality)platformPersonalityObj;
										if ( platformPersonality.getShowToolBar() ) {
											platformPersonality.setShowToolBar(false);
										}
									}
								}
							}
						}
					}
				}
			}
		} else {
			// Turning the option off restores toolbars from the RCP UI store's saved hide-all
			// flag: if it is true, toolbars stay hidden. Unlike the other branch, this loop
			// includes the active window.
			boolean allowToolbar = !rcpPrefs.getBoolean("LAST_HIDE_ALL");
			if (ToolbarLogger.get().isLoggable(Level.FINE)) {
				ToolbarLogger.get().log(Level.FINE, "Disable Toggle editing toolbar menu. Last Hide All Toolbars status:" + !allowToolbar);
			}
			IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
			if (windows != null) {
				IWorkbenchWindow dialogWindow = null;
				for (int index = 0; index < windows.length; index++) {
					dialogWindow = windows[index];
					if (dialogWindow != null) {
						Shell shell = dialogWindow.getShell();
                        if (shell != null) {
                            boolean allowDisableToolbar = true;
                            Object allowDisableObj = shell.getData("ALLOW_DISABLE_TOOLBAR"); //$NON-NLS-1$
                            if (allowDisableObj instanceof Boolean) {
                                allowDisableToolbar = ((Boolean)allowDisableObj).booleanValue();
                            }
                            if (allowDisableToolbar) {
                                Object platformPersonalityObj = shell.getData("platformPersonality");
                                if (platformPersonalityObj instanceof IPlatformPersonality) {
    								IPlatformPersonality platformPersonality = (IPlatformPersonality)platformPersonalityObj;
    								boolean isShowToolBar = platformPersonality.getShowToolBar();
        							if (allowToolbar) {
        							    if (!isShowToolBar) {
        							        platformPersonality.setShowToolBar(true);
        							    }
                                        // Runs once for each qualifying window while allowToolbar
                                        // is true, even when the toolbar was already shown.
                                        notifyUpdateToolBar(); 
        							} else {
        							    if (isShowToolBar) {
        							        platformPersonality.setShowToolBar(false);
        							    }
        							}
                                }
                            }
                        }
					}
				}
			}
		}
		return null;
	}

	public boolean isEnabled() {
		return true;
	}

	public boolean isHandled() {
		return true;
	}

	public void removeHandlerListener(IHandlerListener handlerListener) {
		;
	}

	/**
	 * Acts only on the active window, through the personality object kept in its shell data; it
	 * does nothing if the window, shell or personality is missing.
	 */
	public static void toggleToolbar(boolean show) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window != null) {
		    Shell shell = window.getShell();
   			if (shell != null) {
   			    Object platformPersonalityObj = shell.getData("platformPersonality");
				if (platformPersonalityObj instanceof IPlatformPersonality) {
				    IPlatformPersonality platformPersonality = (IPlatformPersonality)platformPersonalityObj;
					// only change the toolbar state when it differs from the requested one
					boolean isShowToolBar = platformPersonality.getShowToolBar();
					if (show) {
	                    if (!isShowToolBar) {
	                        platformPersonality.setShowToolBar(true);
	                    }
					} else {
	                    if (isShowToolBar) {
	                        platformPersonality.setShowToolBar(false);
	                    }
					}
				}
			}
		}
	}

	/**
	 * Called on refresh; records the element for the preference listener and sets its check mark
	 * from the stored preference.
	 */
	public void updateElement(UIElement uiElement, Map parameters) {
		ToggleEditingToolbarHandler.uiElement = uiElement;
		uiElement.setChecked(prefs.getBoolean("TOGGLE_EDITING_TOOLBAR_ENABLEMENT"));
	}

	/**
	 * Runs only when both the cached flag and the theme check pass.
	 */
	public static void notifyUpdateToolBar() {
		if( isV11EmbedEditToolbar() && ThemeUtils.isV11Theme() ) {
			IJobChangeListener updateToolBarCallback = new IJobChangeListener() {
				public void aboutToRun(IJobChangeEvent event) {
				}

				public void awake(IJobChangeEvent event) {
				}

				public void done(IJobChangeEvent event) {
					ToolbarPlugin.setUpdating(false);
				}

				public void running(IJobChangeEvent event) {
				}

				public void scheduled(IJobChangeEvent event) {
				}

				public void sleeping(IJobChangeEvent event) {
				}
			};
			ProcessNotesRequests postUpdateRequest = new ProcessNotesRequests("UpdateToolbars", "2");
			// A system job that is not user-initiated, so the platform does not show it in
			// progress dialogs or views.
			postUpdateRequest.setUser(false);
			postUpdateRequest.setSystem(true);
			// The done callback clears the updating flag whatever the job's result, so it is reset
			// after success, failure or cancellation.
			postUpdateRequest.addJobChangeListener(updateToolBarCallback);

			// Set before scheduling so the flag is already on before the job can reach done.
			ToolbarPlugin.setUpdating(true);
			postUpdateRequest.schedule();
		}
	}

	/**
	 * Yields the stored preference only when both gates pass; otherwise false whatever is stored.
	 */
	public static boolean isToggleEditingToolbarEnable() {
		if( isV11EmbedEditToolbar() && ThemeUtils.isV11Theme() ) {
			return prefs.getBoolean("TOGGLE_EDITING_TOOLBAR_ENABLEMENT");
		}
		return false;
	}

	public static boolean isV11EmbedEditToolbar() {
		// Only the value "1" enables; any other value, or a missing key, which defaults to "0",
		// disables.
		if(!isNotesIniFlagRead) {
			IEclipsePreferences root = Platform.getPreferencesService().getRootNode();
			try {
				if (root.nodeExists("NotesPreferences")) {
					String disableDefaultSetValue = root.node("NotesPreferences").node("com.ibm.notes.desktopsets").get("EnableEmbeddedEditToolbar", "0");
					if ("1".equals(disableDefaultSetValue)) {
						isV11EmbedEditToolbar = true;
					}
					else {
						isV11EmbedEditToolbar = false;
					}
					isNotesIniFlagRead = true;
				}
			} catch (BackingStoreException e) {
				// After this exception the read flag stays false and the cached value is
				// unchanged, so the next call tries again.
				e.printStackTrace();
			}
		}
		return isV11EmbedEditToolbar;
	}
}
