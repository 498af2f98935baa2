/*
 * Keeps the workbench's context and editing toolbars in step with the kind of content each window
 * shows, acting as the bundle activator. On start it obtains the dispatcher service, reconciles
 * the toggle-editing preference with the RCP UI DISABLE_TOOLBAR_CONTEXT_ITEMS preference for the
 * current theme, and then hooks preference, perspective, part, window and contribution listeners.
 * Those listeners call checkForNotesDesignerPerspective to recompute the static content flags,
 * then show or hide control sets through PerspectiveActions and editing toolbars through
 * toggleToolbar. Much of the state is static and shared with other classes through static
 * accessors. start must run before the service getters, because they read the stored
 * BundleContext.
 */
package com.ibm.workplace.noteswc.toolbar;

import com.ibm.notes.images.IImageProviderService;
import com.ibm.rcp.ui.controlset.ControlSetHelper;
import com.ibm.rcp.ui.internal.RCPUIPlugin;
import com.ibm.workplace.notes.ipc.IDispatcherService;
import com.ibm.workplace.noteswc.toolbar.actions.ContributionEventManager;
import com.ibm.workplace.noteswc.toolbar.actions.NotesRefreshToolbars;
import com.ibm.workplace.noteswc.toolbar.actions.PerspectiveActions;
import com.ibm.workplace.noteswc.toolbar.contributions.ControlSetActionContribution;
import com.ibm.workplace.noteswc.toolbar.contributions.ControlSetContribution;
import com.ibm.workplace.noteswc.toolbar.contributions.ToggleEditingToolbarHandler;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarInfo;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarSet;
import com.ibm.workplace.osgi.services.transaction.ITransactionStatusService;

import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPart3;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PerspectiveAdapter;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.progress.UIJob;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceEvent;
import org.osgi.framework.ServiceListener;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

public class ToolbarPlugin extends AbstractUIPlugin {
  /**
   * Preference key in this plugin's store. While toggleEditingChangeListener is registered, each
   * change to it is copied into the RCP UI DISABLE_TOOLBAR_CONTEXT_ITEMS preference and cached in
   * bEnableEditing.
   */
  public static final String TOGGLE_EDITING_TOOLBAR_ENABLEMENT = "TOGGLE_EDITING_TOOLBAR_ENABLEMENT";
  /**
   * Holds the toggle-editing value saved while the theme does not support the feature. The theme
   * listener copies it back into TOGGLE_EDITING_TOOLBAR_ENABLEMENT when a supporting theme
   * returns.
   */
  public static final String LAST_TOGGLE_EDITING_TOOLBAR_ENABLEMENT = "LAST_TOGGLE_EDITING_TOOLBAR_ENABLEMENT";
  /**
   * Theme string key whose value is parsed with Boolean.valueOf, so only a case-insensitive "true"
   * marks the theme as supporting the toggle feature.
   */
  private static final String ALLOW_TOGGLE_EDITING_TOOLBARS = "com.ibm.notes.client.ALLOW_TOGGLE_EDITING_TOOLBARS";

  /**
   * Set by the constructor and cleared in stop. getDefault, getResourceString and the lock in the
   * service getters all depend on it being non-null.
   */
  private static ToolbarPlugin plugin;
  /**
   * Stored by start. getTransactionService, getDispatcherService, getImageProviderService and
   * getResourceBundle read it, so they need start to have run.
   */
  private static BundleContext _context;

  private ResourceBundle resourceBundle;
  public static IDispatcherService s_dispService;
  public static IImageProviderService s_imageService;
  /**
   * The visibility listener in setupPerspectiveListener searches this object's toolbar sets by
   * contribution id. It is read and written through the class-locked getToolbarInfo and
   * setToolbarInfo.
   */
  public static ToolbarInfo toolbarInfo = null;
  public static List lastContributionIds = null;
  public static byte[] lastNotesBuffer = null;
  public static IWorkbenchWindow cWin = null;
  /**
   * These four counters and flags are touched only through the class-locked accessors near the end
   * of the class.
   */
  private static boolean IS_UPDATING = false;
  private static boolean NEED_UPDATE = false;
  private static int SKIP_COUNT = 0;
  private static long LAST_TIME_RECEIVED = 0;
  /**
   * Perspective flags rewritten by checkForNotesDesignerPerspective and by the part listener. Each
   * WAS_ field keeps the value held before the last recomputation.
   */
  public static boolean WAS_NOTES_PERSPECTIVE = false;
  public static boolean IS_NOTES_PERSPECTIVE = false;
  public static boolean IS_DESIGNER_PERSPECTIVE = false;
  public static boolean WAS_DESIGNER_NOTES_PART = false;
  public static boolean IS_DESIGNER_NOTES_PART = false;
  public static boolean IS_PIM_VIEW = false;
  public static boolean IS_NOTES_VISIBLE_CALLBACK = false;

  public static boolean DIRTY_PREFERENCES = false;
  public static String LAST_NOTES_URL = null;
  public static Combo LAST_ADDRESS_COMBO = null;
  private ServiceTracker _transactionServiceTracker;

  private static boolean INITIAL_LOAD = true;

  /**
   * Takes NOTES_CLIENT (0), DESIGNER_CLIENT (1), or -1 when checkForNotesDesignerPerspective finds
   * neither kind of content. The contribution visibility listener acts only on 0 or 1.
   */
  public static int CURRENT_CLIENT_TYPE = 0;

  private static String   DESIGNER_PERSPECTIVE_ID_PREFIX = "com.ibm.designer.domino";
  private static String   DESIGNER_NOTES_PART_ID = "com.ibm.workplace.noteswc.editors.NotesEditorPart";
  private static String   DESIGNER_NAVIGATOR_PART_ID    = "com.ibm.designer.domino.navigator";
  private static String   DESIGNER_DESIGN_LIST_PART_ID   = "com.ibm.designer.domino.ui.editors.designEditor";

  public static int NOTES_CLIENT = 0;
  public static int DESIGNER_CLIENT = 1;

  private static final String RCP_UI_NODE = "com.ibm.rcp.ui";
  public static final String ALWAYS_SHOW_COOLBAR = "ALWAYS_SHOW_COOLBAR";
  public static final String ALWAYS_SHOW_COOLBAR_ENABLE = "1";
  /**
   * bEditMode, bPreviousHasNotesContent and lastNotesContentPerspective are the memory
   * toggleToolbar uses to decide what to do when the view moves between content kinds.
   */
  private static boolean bEditMode = false;
  private static boolean bAlwaysShowToolbar = false;
  private static boolean bPreviousHasNotesContent = false;
  private static String lastNotesContentPerspective = null;
  /**
   * Both fields are set by correctToolbarStatus and consumed by the startup UIJob, which applies
   * the saved visibility on the UI thread.
   */
  private boolean bDeferToolbarVisible = false;
  private boolean bDeferUpdateToolbarVisibility = false;
  /**
   * True while the current theme supports toggling. It lets the theme listener run its
   * save-and-reset branch only on the first switch away from such a theme.
   */
  private boolean bUpdateSettingOnNonOneUIThemeChange = true;
  /**
   * Cached copy of TOGGLE_EDITING_TOOLBAR_ENABLEMENT, kept current by toggleEditingChangeListener
   * and returned by isToggleEditingToolbarEnabled.
   */
  private boolean bEnableEditing = false;
  private IEclipsePreferences.IPreferenceChangeListener themeChangeListener = null;
  private IPropertyChangeListener toggleEditingChangeListener = null;
  private IEclipsePreferences rcpUINode = null;

  /**
   * Creates and opens the tracker on the first call and reuses it afterwards. getService yields
   * null while no transaction status service is registered, so callers must handle null.
   */
  public ITransactionStatusService getTransactionService() {
    if (_transactionServiceTracker == null) {
      _transactionServiceTracker = new ServiceTracker(
          _context, 
          ITransactionStatusService.class.getName(),
          null);
      _transactionServiceTracker.open();
    }
    return (ITransactionStatusService) _transactionServiceTracker.getService();
  }
  /**
   * The constructor.
   */
  public ToolbarPlugin() {
    super();
    plugin = this;
  }

  /**
   * The order of steps matters. The stored context and the dispatcher lookup come first, then the
   * preference seeding and correction. registerListeners runs last, so the bEnableEditing it
   * caches reflects the corrected preference and not the value before correction.
   */
  public void start(BundleContext context) throws Exception {
    super.start(context);
    _context = context;
    ServiceReference dispRef = context.getServiceReference(IDispatcherService.class.getName());
    if (dispRef != null) {
      // the lookup also adds the toolbar listener (event 31)
      getDispatcherService();
      if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
        ToolbarLogger.get().finest(getResourceString("str.err.listeners.registered"));
      }
    } else {
      // When the dispatcher is not yet registered, this waits for it, filtered to the dispatcher's
      // objectClass. On REGISTERED it performs the lookup that attaches the toolbar listener; the
      // other events are only logged.
      _context.addServiceListener(new ServiceListener() {
        public void serviceChanged(ServiceEvent event) {
          switch (event.getType()) {
          case ServiceEvent.REGISTERED:
            getDispatcherService();
            if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
              ToolbarLogger.get().finest(getResourceString("str.err.dispatcher.registered"));
            }
            break;
  
          case ServiceEvent.MODIFIED:
            if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
              ToolbarLogger.get().finest(getResourceString("str.err.dispatcher.modified"));
            }
            break;
  
          case ServiceEvent.UNREGISTERING:
            if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
              ToolbarLogger.get().finest(getResourceString("str.err.dispatcher.unregistered"));
            }
            break;
          }
        }
      }, "(objectClass=" + IDispatcherService.class.getName() + ")");
    }
    
    // Seeds LAST_ from the current toggle value when LAST_ is blank. JFace returns an empty string
    // for an unset key, so on a first run with the toggle at true, LAST_ becomes "true".
    IPreferenceStore store = ToolbarPlugin.getDefault().getPreferenceStore();
    if (null != store) {
    	String lastValue = store.getString(LAST_TOGGLE_EDITING_TOOLBAR_ENABLEMENT); 
    	if (null == lastValue || lastValue.trim().equals("")) {
    		// Initialize the last toolbar settings
    		store.setValue(LAST_TOGGLE_EDITING_TOOLBAR_ENABLEMENT, store.getBoolean(TOGGLE_EDITING_TOOLBAR_ENABLEMENT));
    	}
    }
    correctToolbarStatus();

    registerListeners();
    setupPerspectiveListener();
    setupToolbarPreferencesHandler();
  }
  
  /**
   * Restores the agreement between the toggle preference and DISABLE_TOOLBAR_CONTEXT_ITEMS. On a
   * supporting theme the two must be equal. On any other theme the context items must be shown and
   * the toggle off, with the old toggle value kept in LAST_.
   */
  private void correctToolbarStatus() {
    IPreferenceStore toolbarPrefStore = getPreferenceStore();
    IPreferenceStore RCPPrefStore = RCPUIPlugin.getDefault().getPreferenceStore();
    boolean bToggleEnabled = toolbarPrefStore.getBoolean(ToolbarPlugin.TOGGLE_EDITING_TOOLBAR_ENABLEMENT);
    boolean bDisableToolbar = RCPPrefStore.getBoolean("DISABLE_TOOLBAR_CONTEXT_ITEMS");
    if (ToolbarLogger.get().isLoggable(Level.FINE)) {
      ToolbarLogger.get().log(Level.FINE, new StringBuilder("correctToolbarStatus(): ").append(ToolbarPlugin.TOGGLE_EDITING_TOOLBAR_ENABLEMENT).append (" pref:").append(bToggleEnabled).append(" [").append("DISABLE_TOOLBAR_CONTEXT_ITEMS").append(" pref:").append(bDisableToolbar).toString());
      ToolbarLogger.get().log(Level.FINE, new StringBuilder("correctToolbarStatus(): CurrentTheme:").append(PlatformUI.getWorkbench().getThemeManager().getCurrentTheme().getId()).toString());
    }
    String value = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme().getString(ToolbarPlugin.ALLOW_TOGGLE_EDITING_TOOLBARS);
    // bToggleEnabled == !bDisableToolbar is true exactly when the two disagree. For example,
    // toggle true with DISABLE false makes DISABLE true.
    if (null != value && Boolean.valueOf(value)) {
      bUpdateSettingOnNonOneUIThemeChange = true;
      if (ToolbarLogger.get().isLoggable(Level.FINE)) {
        ToolbarLogger.get().log(Level.FINE, "correctToolbarStatus(): Theme supports Toggle Editing Toolbar feature");
      }
      // OneUI theme, correct toolbar hidden state
      if (bToggleEnabled == !bDisableToolbar) {
        // Sync bad state
        RCPPrefStore.setValue("DISABLE_TOOLBAR_CONTEXT_ITEMS", bToggleEnabled);
        if (ToolbarLogger.get().isLoggable(Level.FINE)) {
          ToolbarLogger.get().log(Level.FINE, "correctToolbarStatus(): OneUI Theme bad state");
        }
      }
    } else {
      bUpdateSettingOnNonOneUIThemeChange = false;
      if (ToolbarLogger.get().isLoggable(Level.FINE)) {
        ToolbarLogger.get().log(Level.FINE, "correctToolbarStatus(): Theme does not support Toggle Editing Toolbar feature");
      }
      // Non-OneUI theme, correct toolbar hidden state
      if (bDisableToolbar) {
        // Force to show context toolbar
        RCPPrefStore.setValue("DISABLE_TOOLBAR_CONTEXT_ITEMS", false);
        
        // The toggle value is saved before it is cleared, so a later switch to a supporting theme
        // can restore it through the theme listener.
        toolbarPrefStore.setValue(ToolbarPlugin.LAST_TOGGLE_EDITING_TOOLBAR_ENABLEMENT, bToggleEnabled);
        // Make sure toggle editing toolbar is disabled.
        toolbarPrefStore.setValue(ToolbarPlugin.TOGGLE_EDITING_TOOLBAR_ENABLEMENT, false);
        
        bDeferUpdateToolbarVisibility = true;
        // For example, LAST_HIDE_ALL true gives bDeferToolbarVisible false, so the startup job
        // hides the editing toolbars.
        bDeferToolbarVisible = !RCPUIPlugin.getDefault().getPreferenceStore().getBoolean("LAST_HIDE_ALL");
        if (ToolbarLogger.get().isLoggable(Level.FINE)) {
          ToolbarLogger.get().log(Level.FINE, new StringBuilder("correctToolbarStatus(): Non-OneUI bad state. Last Hide All:").append(!bDeferToolbarVisible).toString());
        }
      }
    }
  }
  
  /**
   * This method is called upon plug-in activation
   */
  private void registerListeners() {
    // Registers two listeners. One watches the instance-scope node of the RCP UI plugin for theme
    // changes, and the other watches this plugin's store for toggle-preference changes. Each
    // lookup is null-checked, so a missing service or node skips only that listener.
    IPreferencesService preferencesService = Platform.getPreferencesService();
    if (null != preferencesService) {
        IEclipsePreferences root = preferencesService.getRootNode();
        if (null != root) {
            rcpUINode = (IEclipsePreferences)root.node( "instance" ).node( "com.ibm.rcp.ui" );
            if (null != rcpUINode) {
            	themeChangeListener = new IEclipsePreferences.IPreferenceChangeListener() {
					public void preferenceChange(IEclipsePreferences.PreferenceChangeEvent event) {
						if ("WED_THEME_PREFERENCE".equals(event.getKey())) {
				          if (ToolbarLogger.get().isLoggable(Level.FINE)) {
				              ToolbarLogger.get().log(Level.FINE, new StringBuilder("Toolbar Theme change listener:").append(event.getNewValue()).toString());
				          }
				    	  Object oNewTheme = event.getNewValue();
				    	  if (null == oNewTheme) {
				    		  // A null new value means the key was removed. The value is then read
				    		  // back through the preferences service with an empty default, so the
				    		  // theme check below still runs.
				    		  oNewTheme = Platform.getPreferencesService().getString("com.ibm.rcp.ui", "WED_THEME_PREFERENCE", "", null);
				    	  }
				    	  if (null != oNewTheme) {
				    	      IPreferenceStore pref = getPreferenceStore();
				    	      // Support is judged from the workbench's current theme, not from the
				    	      // event value, which only decides whether to check.
				    	      String value = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme().getString(ToolbarPlugin.ALLOW_TOGGLE_EDITING_TOOLBARS);
				              if (ToolbarLogger.get().isLoggable(Level.FINE)) {
				                  ToolbarLogger.get().log(Level.FINE, new StringBuilder("Toolbar Theme change listener, CurrentTheme:").append(PlatformUI.getWorkbench().getThemeManager().getCurrentTheme().getId()).toString());
				              }
				    	      // On a switch to a supporting theme, the toggle is restored from
				    	      // LAST_. toggleEditingChangeListener then mirrors it into
				    	      // DISABLE_TOOLBAR_CONTEXT_ITEMS.
				    	      if (null != value && Boolean.valueOf(value)) {
				    	          bUpdateSettingOnNonOneUIThemeChange = true;
				    	          // Switch to OneUI theme, update setting with the last settings
				    	          boolean bEnableToolbar = pref.getBoolean(ToolbarPlugin.LAST_TOGGLE_EDITING_TOOLBAR_ENABLEMENT);
				    	          pref.setValue(ToolbarPlugin.TOGGLE_EDITING_TOOLBAR_ENABLEMENT, bEnableToolbar);
				    	          if (ToolbarLogger.get().isLoggable(Level.FINE)) {
				    	              ToolbarLogger.get().log(Level.FINE, new StringBuilder("Switch to OneUI theme, toggle editing enabled:").append(bEnableToolbar).toString());
				    	          }
				    	      } else if (bUpdateSettingOnNonOneUIThemeChange) {
				    	          bUpdateSettingOnNonOneUIThemeChange = false;
				    	          // Switch from OneUI theme to another theme, save the current settings
				    	          boolean bEnableToolbar = pref.getBoolean(ToolbarPlugin.TOGGLE_EDITING_TOOLBAR_ENABLEMENT);
				    	          pref.setValue(ToolbarPlugin.LAST_TOGGLE_EDITING_TOOLBAR_ENABLEMENT, bEnableToolbar);
				    	          RCPUIPlugin.getDefault().getPreferenceStore().setValue("DISABLE_TOOLBAR_CONTEXT_ITEMS", false);
				    	          boolean bToolbarVisible = !RCPUIPlugin.getDefault().getPreferenceStore().getBoolean("LAST_HIDE_ALL");
				    	          if (ToolbarLogger.get().isLoggable(Level.FINE)) {
				    	              ToolbarLogger.get().log(Level.FINE, new StringBuilder("Switch to other theme, last Hide All Toolbars action status:").append(!bToolbarVisible).toString());
				    	          }
				    	          if (bEnableToolbar) {
				    	              pref.setValue(ToolbarPlugin.TOGGLE_EDITING_TOOLBAR_ENABLEMENT, false);
				    	              ToggleEditingToolbarHandler.toggleToolbar(bToolbarVisible);
				    	          }
				    	      }
				    	  }
						}
					}
                };
                rcpUINode.addPreferenceChangeListener(themeChangeListener);
            }
        }
    }
    
	IPreferenceStore prefStore = getPreferenceStore();
    if (null != prefStore) {
    	// Mirrors the toggle preference into bEnableEditing and DISABLE_TOOLBAR_CONTEXT_ITEMS. The
    	// new value may arrive as a Boolean or a String depending on how it was stored. Other
    	// types and other keys are ignored.
    	toggleEditingChangeListener = new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (ToolbarPlugin.TOGGLE_EDITING_TOOLBAR_ENABLEMENT.equalsIgnoreCase(event.getProperty())) {
					Object o = event.getNewValue();
					if (o instanceof Boolean) {
						bEnableEditing = ((Boolean)o).booleanValue();
					    RCPUIPlugin.getDefault().getPreferenceStore().setValue("DISABLE_TOOLBAR_CONTEXT_ITEMS", bEnableEditing);
					} else if (o instanceof String) {
						bEnableEditing = Boolean.valueOf((String)o).booleanValue();
					    RCPUIPlugin.getDefault().getPreferenceStore().setValue("DISABLE_TOOLBAR_CONTEXT_ITEMS", bEnableEditing);
					}
				}
			}    		
        };
        prefStore.addPropertyChangeListener(toggleEditingChangeListener);
        // The listener only sees later changes, so the starting value is read here.
        bEnableEditing = prefStore.getBoolean(TOGGLE_EDITING_TOOLBAR_ENABLEMENT);
    }
  }

  /**
   * This method is called when the plug-in is stopped
   */
  private void unregisterListeners() {
	 // Each listener reference is nulled after removal, so a second call is a no-op.
	 if (null != rcpUINode && null != themeChangeListener) {
	     rcpUINode.removePreferenceChangeListener(themeChangeListener);
	     themeChangeListener = null;
	 }
	 IPreferenceStore prefStore = getPreferenceStore();
	 if (null != prefStore && null != toggleEditingChangeListener) {
		 prefStore.removePropertyChangeListener(toggleEditingChangeListener);
		 toggleEditingChangeListener = null;
	 }
  }
  
  public boolean isToggleEditingToolbarEnabled() {
	  return bEnableEditing;
  }
  
  /**
   * Set from outside this class. toggleToolbar reads it when the user returns to the perspective
   * that last showed Notes content.
   */
  public static void setEditMode(boolean isEditMode) {
      bEditMode = isEditMode;
  }
  
  public static boolean isEditMode() {
      return bEditMode;
  }

  /**
   * This method is called when the plug-in is stopped
   */
  public void stop(BundleContext context) throws Exception {
    // After this, getDefault returns null, so static helpers such as getResourceString must not be
    // called once the bundle has stopped.
    super.stop(context);
    unregisterListeners();
    plugin = null;
  }

  /**
   * Falls back to the key itself when there is no bundle or the key is missing. For example, a
   * missing "str.err.dispatcher.modified" logs that literal text.
   */
  public static String getResourceString(String key) {
    ResourceBundle bundle = ToolbarPlugin.getDefault().getResourceBundle();
    try {
      return (bundle != null) ? bundle.getString(key) : key;
    } catch (MissingResourceException e) {
      return key;
    }
  }

  /**
   * Returns the plugin's resource bundle,
   */
  public ResourceBundle getResourceBundle() {
    // The bundle is cached only once it loads. A call made before start returns null and the next
    // call tries again.
    if (resourceBundle == null) {
      if (_context != null) {
        Bundle bundle = _context.getBundle();
        if (bundle != null)
          resourceBundle = Platform.getResourceBundle(bundle);
      }
    }
    return resourceBundle;
  }

  public static ToolbarPlugin getDefault() {
    return plugin;
  }

  /**
   * Resolves the path against the fixed bundle id given here. It returns null when no image can be
   * found.
   */
  public static ImageDescriptor getImageDescriptor(String path) {
    return AbstractUIPlugin.imageDescriptorFromPlugin(
        "com.ibm.notes.client.toolbars", path);
  }

  /**
   * Writes through this class-locked setter and reads through getToolbarInfo, both holding the
   * class monitor.
   */
  public static synchronized void setToolbarInfo(ToolbarInfo info) {
    toolbarInfo = info;
  }
  
  public static synchronized void setlastNotesBuffer(byte[] aBuf) {
    lastNotesBuffer = aBuf;
  }

  public static synchronized ToolbarInfo getToolbarInfo() {
    return toolbarInfo;
  }
  
  public static List getLastContributionIds() {
    return lastContributionIds;
  }

  public static byte[]getLastNotesBuffer() {
    return lastNotesBuffer;
  }
  
  public static void setLastContributionIds(List ids) {
    lastContributionIds = ids;
  }

  public static synchronized void setCurrentWorkbenchWindow(IWorkbenchWindow fWindow) {
    cWin = fWindow;
  }

  /**
   * The first successful lookup caches the service and registers a new NotesRefreshToolbars
   * listener on it. When nothing is registered, it prints to standard error and returns null. The
   * next call tries again because the field stays null. start calls it, and so does the REGISTERED
   * branch of the service listener.
   */
  public IDispatcherService getDispatcherService() {
    if (s_dispService == null) {
      synchronized (plugin) {
        String strDispatch = IDispatcherService.class.getName();
        ServiceReference dispatcherRef = _context.getServiceReference(strDispatch);
        if (dispatcherRef != null) {
          s_dispService = (IDispatcherService) _context.getService(dispatcherRef);
          NotesRefreshToolbars nrt = new NotesRefreshToolbars();
          // 31 is the toolbar message type of the dispatcher
          s_dispService.addListener(31, nrt);
          if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
            ToolbarLogger.get().finest(getResourceString("str.err.listeners.registered"));
          }
        } else {
          System.err.println("ERROR: Service Reference is null: " + strDispatch);
        }
      }
    }
    return s_dispService;
  }

  /**
   * Shared PerspectiveActions instance, created with the class and handed out by
   * getInitPerspectiveStore.
   */
  public static PerspectiveActions pa = new PerspectiveActions();
  
  public static PerspectiveActions getInitPerspectiveStore() {
    return pa;
  }

  public static synchronized IWorkbenchWindow getCurrentWorkbenchWindow() { 
    return cWin;
  }

  /**
   * Same lazy lookup as getDispatcherService, but it fails silently. It returns null while no
   * image provider is registered and tries again on the next call.
   */
  public IImageProviderService getImageProviderService() {
    if (s_imageService == null) {
      synchronized (plugin) {
        ServiceReference dispatcherRef = _context.getServiceReference(IImageProviderService.class.getName());
        if (dispatcherRef != null) {
          s_imageService = (IImageProviderService) _context.getService(dispatcherRef);
          if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
            ToolbarLogger.get().finest(getResourceString("str.err.imageprovider.available"));
          }
        }
      }
    }
    return s_imageService;
  }
  
  /**
   * Global action that opens the preference dialog at the toolbar page, with no parent shell. It
   * acts only once some window has been recorded as current. updateToolBarPreferenceMenu installs
   * it on part action bars.
   */
  private static IAction toolbarPrefAction = 
    new Action() {
        public void run() {
			if (ToolbarPlugin.getCurrentWorkbenchWindow() != null) {
				PreferenceDialog dialog = PreferencesUtil
						.createPreferenceDialogOn(
								null,
								"com.ibm.workplace.noteswc.preferences.toolbar",
								null, null);
				dialog.open();
			}
        }    	
    };
  /**
   * Activation passes bTopOfStack true. Brought-to-top and open events pass false, so only
   * activation can change control-set visibility. Close and deactivate events are ignored.
   */
  private static IPartListener toolbarPartListener = 
    new IPartListener () {
        public void partActivated(IWorkbenchPart part) {
            addActionHandler(part, true);
        }
        
        public void partBroughtToTop(IWorkbenchPart part) {
            addActionHandler(part, false);
        }
        
        public void partClosed(IWorkbenchPart part) {
        }
        
        public void partDeactivated(IWorkbenchPart part) {
        }
        
        public void partOpened(IWorkbenchPart part) {
            addActionHandler(part, false);
        }
        
        // Saves and resets IS_DESIGNER_NOTES_PART, then sets it again when the part's site id is
        // the designer navigator view or one of the two designer editor ids. Each match also sets
        // CURRENT_CLIENT_TYPE to DESIGNER_CLIENT, and the part's window is recorded as current.
        private void addActionHandler(IWorkbenchPart part, boolean bTopOfStack) {
          WAS_DESIGNER_NOTES_PART = IS_DESIGNER_NOTES_PART;
          IS_DESIGNER_NOTES_PART = false;
          ToolbarPlugin.setCurrentWorkbenchWindow(part.getSite().getWorkbenchWindow());
          if (part instanceof IViewPart) {  
            String part_id = part.getSite().getId();

            if (part_id.equals(DESIGNER_NAVIGATOR_PART_ID)) {
              IS_DESIGNER_NOTES_PART = true;
              CURRENT_CLIENT_TYPE = DESIGNER_CLIENT;
            }
          } else if(part instanceof IEditorPart) {
            String part_id = part.getSite().getId();
            if (part_id.equals(DESIGNER_NOTES_PART_ID) || 
              part_id.equals(DESIGNER_DESIGN_LIST_PART_ID)) {  
              IS_DESIGNER_NOTES_PART = true;
              CURRENT_CLIENT_TYPE = DESIGNER_CLIENT;
            }    
          }
          
          // For example, activating the designer navigator outside a Notes perspective shows the
          // control sets, and activating an unrelated part there hides them.
          if (!IS_NOTES_PERSPECTIVE && bTopOfStack) {
            PerspectiveActions.setControlSetsVisible(part.getSite().getWorkbenchWindow(), IS_DESIGNER_NOTES_PART, false);
          }
          
          updateToolBarPreferenceMenu(part);
        }
    };
  
  /**
   * The work runs later on the UI thread through asyncExec, using the page and perspective
   * captured from the event.
   */
  private IPerspectiveListener perspectiveListener = new PerspectiveAdapter() {
        public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
          PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
            public void run() {
              // The flags are recomputed first, because every branch below reads them.
              checkForNotesDesignerPerspective(page);

              setCurrentWorkbenchWindow(page.getWorkbenchWindow());

              // Only the first activation is handled specially. If it is a Notes perspective, the
              // UI thread sleeps 250 ms before continuing; an interrupt just ends the wait early.
              if (INITIAL_LOAD) {
                INITIAL_LOAD = false;
              
                if (IS_NOTES_PERSPECTIVE) {
                  long timeout = 250;
                  try {
                    Thread.sleep(timeout);
                  } catch (InterruptedException  e) {
                  }
                }
              }            
              String perspectiveID = perspective.getId();
              // A designer perspective showing a designer part gets its control sets shown.
              // Otherwise visibility follows IS_NOTES_PERSPECTIVE.
              if (IS_DESIGNER_PERSPECTIVE && IS_DESIGNER_NOTES_PART) {
                PerspectiveActions.setControlSetsVisible(page.getWorkbenchWindow(), true, false);
                if (ToolbarLogger.get().isLoggable(Level.FINE)) {
                  ToolbarLogger.get().log(Level.FINE, new StringBuilder("Is Designer Notes part. Perspective Activated Event:").append(perspectiveID).toString());
                }
              }
              else {
                PerspectiveActions.setControlSetsVisible(page.getWorkbenchWindow(), IS_NOTES_PERSPECTIVE, false);
                if (ToolbarLogger.get().isLoggable(Level.FINE)) {
                  ToolbarLogger.get().log(Level.FINE, new StringBuilder("Is Notes Perspective:").append(IS_NOTES_PERSPECTIVE).append(" Perspective Activated Event:").append(perspectiveID).toString());
                }
              }
              toggleToolbar(perspectiveID);
            } // run
          });    
        }
      
        // Acts only when the last perspective on the page closes: it clears the always-show flag
        // and hides the control sets.
        public void perspectiveClosed(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
          if (page.getOpenPerspectives().length == 0) {
            bAlwaysShowToolbar = false;
            PerspectiveActions.setControlSetsVisible(page.getWorkbenchWindow(), false, false);
          }
        }
    };
  
  /**
   * Attaches the perspective and part listeners to the windows that already exist. Windows opened
   * later get them in windowOpened, and windowClosed removes them.
   */
  public void setupPerspectiveListener() {
        IWorkbench pw = PlatformUI.getWorkbench();       
        IWorkbenchWindow[] windows = pw.getWorkbenchWindows();
        if (windows != null) {
          for (int i=0; i<windows.length; i++) {
            IWorkbenchWindow iww = windows[i];
            if (iww != null) {             
              iww.addPerspectiveListener(perspectiveListener);
              iww.getPartService().addPartListener(toolbarPartListener);
            }
          }
          // A one-off system job applies the initial toolbar state on the UI thread, scheduled
          // only when at least one window exists.
          if (windows.length > 0) {
            UIJob job = new UIJob("ToolbarVisibilitySetter") { //$NON-NLS-1$
              public IStatus runInUIThread(IProgressMonitor monitor) {                
                IWorkbench workbench = PlatformUI.getWorkbench();
                IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
                // A null window yields a null id, so the body below runs only for an active window
                // whose shell carries one of the two listed personality ids.
                Object pid = null == window ? null : window.getShell().getData("com.ibm.rcp.platform.PersonalityId");

                if ("com.ibm.rcp.platform.personality".equals(pid) || "com.ibm.designer.domino.personality".equals(pid)) {
                  setCurrentWorkbenchWindow(window);
                  if (window.getActivePage() != null)
                    checkForNotesDesignerPerspective(window.getActivePage());

                  if (IS_NOTES_PERSPECTIVE) {
                    PerspectiveActions.setControlSetsVisible(window, IS_NOTES_PERSPECTIVE, false);
                  }
                  
                  IPartService ps = window.getPartService();
                  if (ps != null) {                    
                    IWorkbenchPart part = ps.getActivePart();
                    if (part != null) {
                      updateToolBarPreferenceMenu(part);
                    }
                  }
                  // Applies the visibility that correctToolbarStatus deferred because it ran
                  // before any window work.
                  if (bDeferUpdateToolbarVisibility) {
                    ToggleEditingToolbarHandler.toggleToolbar(bDeferToolbarVisible);
                  }
                  
                  boolean bCanToggleToolbars = true;
                  boolean highContrast = workbench.getDisplay().getHighContrast();
                  String perspective = null;
                  if (null != window) {
                      Shell shell = window.getShell();
                      if (null != shell) {
                          // A window's shell can veto toggling by storing Boolean false under this
                          // key. A missing or non-Boolean value leaves toggling allowed.
                          Object o = shell.getData("ALLOW_DISABLE_TOOLBAR");
                          if (o instanceof Boolean) {
                              bCanToggleToolbars = ((Boolean)o).booleanValue();
                          }
                      }
                      if (null != window.getActivePage()) {
                          IPerspectiveDescriptor pd = window.getActivePage().getPerspective();
                          perspective = null == pd ? null : pd.getId();
                      }
                  }
                  if (ToolbarLogger.get().isLoggable(Level.FINE)) {
                      ToolbarLogger.get().log(Level.FINE, new StringBuilder("Toolbar plugin startup > Allows toggle editing toolbars:").append(bCanToggleToolbars).append(" [Perspective:").append(perspective).toString());
                  }
                  boolean bHasNotesContent = (IS_DESIGNER_PERSPECTIVE && IS_DESIGNER_NOTES_PART) || IS_NOTES_PERSPECTIVE;
                  // With toggling on and allowed, the toolbar state is chosen in order. High
                  // contrast restores visibility from LAST_HIDE_ALL, always-show forces the
                  // toolbar shown, and Notes content leaves the decision to the Notes IPC request.
                  // Anything else hides the toolbar. Unlike toggleToolbar, this path still acts
                  // under high contrast and does not consult IS_PIM_VIEW.
                  if (isToggleEditingToolbarEnabled() && bCanToggleToolbars) {
                    if (highContrast) {
                        // With high contrast, restore the visibility from the last Hide All setting
                        boolean bToolbarVisible = !RCPUIPlugin.getDefault().getPreferenceStore().getBoolean("LAST_HIDE_ALL");
                        if (ToolbarLogger.get().isLoggable(Level.FINE)) {
                            ToolbarLogger.get().log(Level.FINE, new StringBuilder("Toolbar plugin startup > High Contrast show toolbar:").append(bToolbarVisible).toString());
                        }
                        ToggleEditingToolbarHandler.toggleToolbar(bToolbarVisible);
                    } else if (isAlwaysShowToolbar()) {
                        ToggleEditingToolbarHandler.toggleToolbar(true);
                    } else if (bHasNotesContent) {
                        if (ToolbarLogger.get().isLoggable(Level.FINE)) {
                            ToolbarLogger.get().log(Level.FINE, "Toolbar plugin startup > IPC request update toolbar");
                        }
                        // The toolbar update is left to the Notes IPC request
                    } else {
                        if (ToolbarLogger.get().isLoggable(Level.FINE)) {
                            ToolbarLogger.get().log(Level.FINE, "Toolbar plugin startup > NoNotesContent, hide toolbar");
                        }
                        ToggleEditingToolbarHandler.toggleToolbar(false);
                    }
                  }
                  // Seeds the memory that toggleToolbar uses for its first transition.
                  bPreviousHasNotesContent = bHasNotesContent;
                  if (bHasNotesContent) {
                      lastNotesContentPerspective = perspective;
                  }
                }
                return Status.OK_STATUS;
              }
            };
            job.setSystem(true);
            job.schedule();
          }
        }
      
        pw.addWindowListener(new IWindowListener() {
          public void windowActivated(IWorkbenchWindow window) {
            setCurrentWorkbenchWindow(window);
  
            // getActivePage may return null here. checkForNotesDesignerPerspective treats a null
            // page as having no views and not being a designer perspective.
            checkForNotesDesignerPerspective(window.getActivePage());
  
            // The empty branch means only windows showing neither Notes nor Designer content get
            // their control sets hidden.
            if (IS_NOTES_PERSPECTIVE || IS_DESIGNER_PERSPECTIVE) {
            } else {
                PerspectiveActions.setControlSetsVisible(window, false, true);
            }
            
            String perspectiveID = null;
            if (window.getActivePage() != null) {
              if (window.getActivePage().getPerspective() != null) {
                perspectiveID = window.getActivePage().getPerspective().getId();
                if (ToolbarLogger.get().isLoggable(Level.FINE)) {
                  ToolbarLogger.get().log(Level.FINE, new StringBuilder("Workbenchwindow Activated Event. Perspective:").append(perspectiveID).toString());
                }
                
                toggleToolbar(perspectiveID);
              }
            }
          }
          public void windowClosed(IWorkbenchWindow window) {
            window.removePerspectiveListener(perspectiveListener);
            window.getPartService().removePartListener(toolbarPartListener);
          }
          public void windowDeactivated(IWorkbenchWindow window) {
          }
          public void windowOpened(IWorkbenchWindow window) {
            setCurrentWorkbenchWindow(window);
            
            window.addPerspectiveListener(perspectiveListener);
            window.getPartService().addPartListener(toolbarPartListener);
          }
        });

        // A one-element array serves as a mutable flag that the anonymous classes can share. While
        // a queued runnable is pending, further "visible" events are dropped. For example, two
        // rapid events schedule only one update.
        final boolean[] running = new boolean[1];
        ContributionEventManager.getInstance().addPropertyChangeListener(
            new IPropertyChangeListener() {
              public void propertyChange(PropertyChangeEvent event) {
                if (running[0])
                  return;
                
                String eventN = event.getProperty();
                // Only the "visible" property is handled, and only when CURRENT_CLIENT_TYPE is 0
                // or 1. The value -1 set by checkForNotesDesignerPerspective skips the update.
                if (eventN.equals("visible")) { 
                  if (CURRENT_CLIENT_TYPE == NOTES_CLIENT ||
                    CURRENT_CLIENT_TYPE == DESIGNER_CLIENT) {
                    running[0] = true;
                    final Object source = event.getSource();
                    PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
                      public void run() {
                          String id = null;
                          Object wk = null;
                          ControlSetHelper helper = ControlSetHelper.getInstance();
                          // The control-set id and window come from either contribution type. Any
                          // other source is logged, and the lookup below is skipped.
                          if (source instanceof ControlSetActionContribution) {
                              ControlSetActionContribution cont = ((ControlSetActionContribution) source);
                              id = cont.getControlSetId();
                              wk = cont.getWindow();
                          } else if (source instanceof ControlSetContribution) {
                              ControlSetContribution cont = ((ControlSetContribution) source);
                              id = cont.getControlSetId();
                              wk = cont.getWindow();
                          } else {
                              ToolbarLogger.get().warning(new StringBuilder("Unable to recognize contribution item: ").append(source).toString());
                          }

                          if (null != id && null != wk) {
                          ToolbarInfo info = ToolbarPlugin.getToolbarInfo();
                          List list = null == info ? null : info.getToolbarSets();
                          ToolbarSet toolbarIn = null;
                          // Linear search for the first toolbar set whose contribution id equals
                          // id. A null info or null list means no match.
                          for (int i=0; null != list && i<list.size(); i++) {
                            ToolbarSet toolSet = (ToolbarSet) list.get(i);                  
                              if (toolSet.getContributionId().equals(id)) {
                                toolbarIn = toolSet;
                                break;
                              }
                          }

                      
                          // The helper's current visibility is authoritative and is copied into
                          // the matching set.
                          boolean bVisible = helper.isControlSetVisible((IWorkbenchWindow)wk, id);
                          if (null != toolbarIn)
                            toolbarIn.setVisible(bVisible);
                      
                          // Only persistent sets report back to Notes. For set id X now visible,
                          // the message is <request><setTbarVisibility id="X"
                          // visible="true"></setTbarVisibility></request>, and retVals gives the
                          // dispatcher two slots for replies.
                          if (null != toolbarIn && toolbarIn.isPersistent()) {                      
                            if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
                              StringBuilder error =
                                new StringBuilder("Toolbar visibility change is about to occur for ");
                              error.append(toolbarIn.getId()).append(" visibility is now: ").append(bVisible);
                              ToolbarLogger.get().finest(getResourceString(error.toString()));
                            }
              
                            byte[][] retVals = new byte[2][];
                            StringBuilder sb = new StringBuilder("<request><setTbarVisibility id=\"");
                            sb.append(toolbarIn.getId()).append("\" visible=\"").append(bVisible);
                            sb.append("\"></setTbarVisibility>").append("</request>");
                            String sResponse = sb.toString();
                            ToolbarPlugin.getDefault().getDispatcherService().sendMessageFromUIThread(sResponse, retVals);
                          }
                          }
                          // Cleared at the end of every run, matched or not, so the next "visible"
                          // event is processed again.
                          running[0] = false;
                      }
                    });
                  }
                }
              }          
        });
  }

    /**
     * Decides editing-toolbar visibility only when toggling is enabled, allowed by the shell and
     * high contrast is off. A PIM view hides the toolbar and always-show shows it. Notes content
     * arriving from other Notes content defers to the IPC request. Notes content arriving from
     * elsewhere reuses the edit mode when returning to lastNotesContentPerspective, and otherwise
     * defers. Content that is not Notes hides the toolbar.
     */
    private void toggleToolbar(String perspectiveID) {
        if (ToolbarLogger.get().isLoggable(Level.FINE)) {
            ToolbarLogger.get().entering("ToolbarPlugin","toggleToolbar");
        }
        boolean bHasNotesContent = (IS_DESIGNER_PERSPECTIVE && IS_DESIGNER_NOTES_PART) || IS_NOTES_PERSPECTIVE;
        boolean bCanToggleToolbars = true;
        boolean highContrast = PlatformUI.getWorkbench().getDisplay().getHighContrast();
        // The veto is read from the active window, not necessarily the window that raised the
        // event.
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (null != window) {
            Shell shell = window.getShell();
            if (null != shell) {
                Object o = shell.getData("ALLOW_DISABLE_TOOLBAR");
                if (o instanceof Boolean) {
                    bCanToggleToolbars = ((Boolean)o).booleanValue();
                }
            }
        }
        if (ToolbarLogger.get().isLoggable(Level.FINE)) {
            ToolbarLogger.get().log(Level.FINE, new StringBuilder("Workbenchwindow allows toggle editing toolbars:").append(bCanToggleToolbars).append(" [Perspective:").append(perspectiveID).toString());
        }
        if (isToggleEditingToolbarEnabled() && bCanToggleToolbars && !highContrast) {
          if (IS_PIM_VIEW) {
            ToggleEditingToolbarHandler.toggleToolbar(false);              
          } else if (isAlwaysShowToolbar()) {
              ToggleEditingToolbarHandler.toggleToolbar(true);
          } else if (bHasNotesContent) {
            if (bPreviousHasNotesContent) {
                // If the previous view has NotesContent, we just let Notes tell whether to show contextual toolbar based on its previous mode
                if (ToolbarLogger.get().isLoggable(Level.FINE)) {
                    ToolbarLogger.get().log(Level.FINE, "Toggle toolbar: HasNotesContent->HasNotesContent, getToolbars IPC request will tell whether show editing context sensitive toolbars");
                }
            } else {
                // For example, moving from a view without Notes content back to perspective P,
                // when P last had Notes content and bEditMode is true, shows the toolbar.
                if (null != ToolbarPlugin.lastNotesContentPerspective && ToolbarPlugin.lastNotesContentPerspective.equals(perspectiveID)) {
                    // Go back to the previous HasNotesContent view, use the previous mode
                    if (ToolbarLogger.get().isLoggable(Level.FINE)) {
                        ToolbarLogger.get().log(Level.FINE, new StringBuilder("Toggle toolbar: NoNotesContent->HasNotesContent, back to the previous HasNotesContent view, use previous mode:").append(isEditMode()).toString());
                    }
                    ToggleEditingToolbarHandler.toggleToolbar(isEditMode());
                } else {
                    // The previous view has No Notes Content, prefer to let the new NotesView tell whether to show contextual toolbar  
                    if (ToolbarLogger.get().isLoggable(Level.FINE)) {
                        ToolbarLogger.get().log(Level.FINE, "Toggle toolbar: NoNotesContent->HasNotesContent, Notes selection changes, getToolbars IPC request will tell whether show editing context sensitive toolbars");
                    }
                }
            }
          } else {
            if (ToolbarLogger.get().isLoggable(Level.FINE)) {
                ToolbarLogger.get().log(Level.FINE, "Toggle toolbar: NoNotesContent view, hide toolbars");
            }
            ToggleEditingToolbarHandler.toggleToolbar(false);
          }
        }
        // Updated even when the branch above did nothing, so the next call sees the true previous
        // state.
        bPreviousHasNotesContent = bHasNotesContent;
        if (bHasNotesContent) {
            lastNotesContentPerspective = perspectiveID;
        }
        if (ToolbarLogger.get().isLoggable(Level.FINE)) {
            ToolbarLogger.get().exiting("ToolbarPlugin","toggleToolbar");
        }
    }
      
  private void setupToolbarPreferencesHandler() {
  }

  /**
   * Checks the views of the page to tell whether it shows Notes or Designer
   * content and updates the perspective flags accordingly.
   */
  public static void checkForNotesDesignerPerspective(IWorkbenchPage page) {
    // These values are reset first, so flags left over from the last page never carry into this
    // one.
    boolean notesPers = false;
    boolean designerPers = false;
    IS_PIM_VIEW = false;
    CURRENT_CLIENT_TYPE = -1;
    
    // Pages whose perspective id does not start with the designer prefix are classified by their
    // view classes. A null page or null perspective also takes this path.
    if (page == null || page.getPerspective() == null || 
        !page.getPerspective().getId().startsWith(DESIGNER_PERSPECTIVE_ID_PREFIX)) {
      IViewReference[] vrefs = page == null ? new IViewReference[0] : page.getViewReferences();
      for (int i=0; i < vrefs.length; i++) {
    	// getView(false) does not restore views. Views that have not been created return null and
    	// are skipped.
    	IViewPart vp = vrefs[i].getView(false);    	
    	if (vp == null)
    		continue;
    	// Class names must match exactly. The two CSI view classes set IS_PIM_VIEW as well as the
    	// Notes flag.
    	if ((vp.getClass().getName().compareTo("com.ibm.rcp.csiviews.viewpart.CSIViewPart") == 0) ||
    	    (vp.getClass().getName().compareTo("com.ibm.rcp.csiviews.viewpart.CSINavViewPart") == 0)) {
    	    IS_PIM_VIEW = true;
    		notesPers = true;
    		CURRENT_CLIENT_TYPE = NOTES_CLIENT;
    	}
    	else if ((vp.getClass().getName().compareTo("com.ibm.workplace.noteswc.views.NotesViewPart") == 0) ||
    	         (vp.getClass().getName().compareTo("com.ibm.notes.toolbox.provider.NotesView2") == 0) ||
    	         (vp.getClass().getName().compareTo("com.ibm.workplace.noteswc.views.NotesHomepage") == 0) ||
    	         (vp.getClass().getName().compareTo("com.ibm.collaboration.realtime.imhub.workbench.ImHubViewPart") == 0) ||
    	         (vp.getClass().getName().compareTo("com.ibm.workplace.ui.sidecalendar.views.SideCalendarViewPart") == 0) ||
    	         (vp.getClass().getName().compareTo("com.ibm.workplace.ae.client.activityshelf.views.AEShelfViewPart") == 0) ||
    	         (vp.getClass().getName().compareTo("com.ibm.rcp.search.ui.internal.views.SearchNavigatorView") == 0)) {
            notesPers = true;
            CURRENT_CLIENT_TYPE = NOTES_CLIENT;
    	} 
      }
    } else {
      // Designer perspectives are classified without looking at the views.
      designerPers = true;
      CURRENT_CLIENT_TYPE = DESIGNER_CLIENT;
      // This only ever sets IS_DESIGNER_NOTES_PART to true, when the active part's site id is the
      // navigator id (as a view or editor) or one of the two designer editor ids. Resetting it
      // happens in the part listener.
      if (page.getActivePart() != null && ((page.getActivePart() instanceof IViewPart ||
           page.getActivePart() instanceof IEditorPart) && page.getActivePart().getSite().getId().equals(DESIGNER_NAVIGATOR_PART_ID) || 
            page.getActivePart().getSite().getId().equals(DESIGNER_NOTES_PART_ID) || 
          page.getActivePart().getSite().getId().equals(DESIGNER_DESIGN_LIST_PART_ID))) {
      	  IS_DESIGNER_NOTES_PART = true;
      }
    }
    
    // The old value is saved before IS_NOTES_PERSPECTIVE is overwritten.
    WAS_NOTES_PERSPECTIVE = IS_NOTES_PERSPECTIVE;
    IS_NOTES_PERSPECTIVE = notesPers;
    IS_DESIGNER_PERSPECTIVE = designerPers;
    
    // Recomputed from scratch on each call. It becomes true when any created view reports part
    // property ALWAYS_SHOW_COOLBAR equal to "1"; a value of "true" does not count.
    bAlwaysShowToolbar = false;
    if (page != null) {
        IViewPart vp = null;
        IViewReference[] vrefs = page.getViewReferences();
        if (null != vrefs && vrefs.length > 0) {
            for(int i = 0; i < vrefs.length; i++) {
                IViewReference vref = vrefs[i];
                if (null != vref) {
                    vp = vref.getView(false);
                    if (vp instanceof IWorkbenchPart3) {
                        if (!bAlwaysShowToolbar && ALWAYS_SHOW_COOLBAR_ENABLE.equals(((IWorkbenchPart3)vp).getPartProperty(ALWAYS_SHOW_COOLBAR))) {
                            bAlwaysShowToolbar =true;
                        }
                    }
                }
              }
        }
    }
  }
  
  public static boolean isAlwaysShowToolbar() {
      return bAlwaysShowToolbar;
  }
  
  /**
   * Each update-tracking accessor below holds the class monitor. SKIP_COUNT only grows here and is
   * never reset by this class.
   */
  public static synchronized boolean isUpdating() {
    return IS_UPDATING;
  }
  
  public static synchronized void setUpdating(boolean flag) {
    IS_UPDATING = flag;  
  }
  
  public static synchronized boolean needUpdate() {
    return NEED_UPDATE;
  }
  
  public static synchronized void setNeedUpdate(boolean flag) {
    NEED_UPDATE = flag;    
  }
  
  public static synchronized void skippedMaint() {
    SKIP_COUNT++;
  }
    
  public static synchronized int getSkipCount() {
    return SKIP_COUNT;
  }
    
  public static synchronized void setLastTimeReceived(long lng) {
    LAST_TIME_RECEIVED = lng;
  }
    
  public static synchronized long getLastTimeReceived() {
    return LAST_TIME_RECEIVED;
  }
    
  public static synchronized String getLastNotesURL() {
    return LAST_NOTES_URL;
  }
  
  public static synchronized Combo getLastAddressCombo() {
    return LAST_ADDRESS_COMBO;
  }
  
  public static synchronized void setLastAddressCombo(Combo combo) {
    LAST_ADDRESS_COMBO = combo;
  }
  
  public static synchronized void setLastUrl(String url) {
    LAST_NOTES_URL = url;
  }
  
  /**
   * Installs the preference action once per action bars. When a handler is already set, nothing
   * changes. Otherwise updateActionBars refreshes the menus. Parts that are neither views nor
   * editors are ignored.
   */
  private static void updateToolBarPreferenceMenu(IWorkbenchPart part) {
    IActionBars bars = null;
    if (part instanceof IViewPart) {
      IViewPart vPart = (IViewPart)part;
      bars = vPart.getViewSite().getActionBars();
    } else if (part instanceof IEditorPart) {
      IEditorPart ePart = (IEditorPart)part;
      bars = ePart.getEditorSite().getActionBars();
    }
    if (bars != null) {
      if (bars.getGlobalActionHandler("com.ibm.rcp.ui.toolbarmenu.preferences") == null) {
        bars.setGlobalActionHandler("com.ibm.rcp.ui.toolbarmenu.preferences", toolbarPrefAction);
        bars.updateActionBars();
      }
    }
  }
}
