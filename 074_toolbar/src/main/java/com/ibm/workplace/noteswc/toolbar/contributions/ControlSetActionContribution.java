/*
 * Abstract base for contribution items that wrap one SActionContributionItem, built from the
 * subclass's createAction in setInitializationData. Most item methods delegate to that wrapped
 * item, so initialization must come before filling or querying it. Filling a toolbar stores the
 * action in a static map keyed by the active workbench window and then by id; getAction(window,
 * id) reads that map, and a static window listener drops a window's entry when it closes.
 * Visibility changes can be broadcast as "visible" property events through a shared
 * ContributionEventManager.
 */
package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.rcp.jface.action.SActionContributionItem;
import com.ibm.rcp.swt.swidgets.SCoolBar;
import com.ibm.rcp.swt.swidgets.SMenu;
import com.ibm.rcp.swt.swidgets.SToolBar;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.actions.ContributionEventManager;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.CoolBar;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public abstract class ControlSetActionContribution extends
        SActionContributionItem implements IExecutableExtension {

    /**
     * Taken from the configuration; returned by getId() only when the superclass has no id.
     */
    private String id;

    /**
     * Created once, lazily, by getAction().
     */
    private IAction action;

    /**
     * The delegate for most methods; it is null before setInitializationData and after dispose.
     */
    protected SActionContributionItem actionContributionItem;

    public static final String TOOLBAR_PREFIX = "tb:";

    public static final String VISIBLE = "visible";

    private static final ContributionEventManager contributionEventManager  = ContributionEventManager
            .getInstance();
    
    /**
     * Id of the enclosing "controlSet" configuration element, or null when the parent is anything
     * else.
     */
    private String       controlSetId         = null;

    /**
     * The active workbench window at the time of the most recent fill call.
     */
    protected IWorkbenchWindow window               = null;

    // Cache all actions created so we only have one instance per window
    // ---------------------
    protected static HashMap     actionMap            = new HashMap();

    /**
     * Removes a closed window's actions from actionMap; the other callbacks do nothing.
     */
    private static IWindowListener windowListner = new IWindowListener() {
        public void windowActivated(IWorkbenchWindow window) {
        }

        public void windowDeactivated(IWorkbenchWindow window) {
        }

        public void windowClosed(IWorkbenchWindow window) {
            actionMap.remove(window);
        }

        public void windowOpened(IWorkbenchWindow window) {
        }
    }; // WindowListener

    static {
        // Listen for window closes so we can remove it from 'actionMap' to avoid memory leaks
        PlatformUI.getWorkbench().addWindowListener(windowListner);
    }

    public ControlSetActionContribution() {
    }

    /**
     * Called at most once per instance, from getAction().
     */
    public abstract IAction createAction();

    public void dispose() {
        super.dispose();
        if (actionContributionItem != null) {
            actionContributionItem.dispose();
            actionContributionItem = null;
        }
    };

    /**
     * Cool bar fills only record the window; nothing is created or cached.
     */
    public void fill(SCoolBar parent, int index) {
        window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    };

    public void fill(SToolBar parent, int index) {

        window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

        // Tie in the action listener
        actionContributionItem.fill(parent, index);

        // Keep cache of who's associated with whom
        IWorkbenchWindow adapter = PlatformUI
                .getWorkbench().getActiveWorkbenchWindow();

        HashMap windowActions = (HashMap) actionMap.get(adapter);

        if (windowActions == null) {
            windowActions = new HashMap();
            actionMap.put(adapter, windowActions);
        }
        // A second fill with the same id in the same window replaces the earlier action.
        windowActions.put(getId(), actionContributionItem.getAction());
    };

    public void fill(CoolBar parent, int index) {
        window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    };

    public void fill(ToolBar parent, int index) {
        window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

        // Tie in the action listener
        actionContributionItem.fill(parent, index);

        IWorkbenchWindow adapter = PlatformUI
                .getWorkbench().getActiveWorkbenchWindow();

        HashMap windowActions = (HashMap) actionMap.get(adapter);

        if (windowActions == null) {
            windowActions = new HashMap();
            actionMap.put(adapter, windowActions);
        }
        windowActions.put(getId(), actionContributionItem.getAction());
    };

    // Gets action associated with id from its cache
    // -------------------------------------------
    public static IAction getAction(IWorkbenchWindow window, String id) {

        IAction action = null;

        // Returns null when the window was never filled or has no action under that id.
        HashMap windowActions = (HashMap) actionMap.get(window);

        if (windowActions != null) {
            action = (IAction) windowActions.get(id);
        }

        return action;
    }

    public IAction getAction() {

        if (action == null) {
            action = createAction();
        }
        return action;

    }

    /**
     * Return the default id.
     * 
     * @return String id
     */
    public String getId() {

        if (super.getId() == null) {
            return id;
        } else {
            return super.getId();
        }

    }

    /**
     * Gets the configuration elements.
     * 
     * API method declared by IExecutableExtension.
     * 
     * @param config an <code>IConfigurationElement</code>
     * @param prop a <code>String</code>
     * @param unknown an <code>Object</code>
     */
    public void setInitializationData(IConfigurationElement config,
            String prop, Object unknown) throws CoreException {
        String id = config.getAttribute("id");
        if (id != null) {
            this.id = id;
        }
        // Created after the id is set and before the controlSet lookup; every delegating method
        // needs this item.
        actionContributionItem = new SActionContributionItem(this.getAction());
        
        // Get the controlset id
        Object parent = config.getParent();
        if (parent instanceof IConfigurationElement) {
            IConfigurationElement parentConfig = (IConfigurationElement) parent;
            if ("controlSet".equals(parentConfig.getName())) {
                controlSetId = parentConfig.getAttribute("id");
            }
        }
       
        
    }

    public boolean equals(Object obj) {
        // Equality and hash code both come from the wrapped item, so they stay consistent with
        // each other.
        return actionContributionItem.equals(obj);
    }

    public void fill(Composite parent) {
        window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        actionContributionItem.fill(parent);
    }

    public void fill(Menu parent, int index) {
        window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        actionContributionItem.fill(parent, index);
    }

    public void fill(SMenu parent, int index) {
        window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        actionContributionItem.fill(parent, index);
    }

    public int getMode() {
        return actionContributionItem.getMode();
    }

    public IContributionManager getParent() {
        return actionContributionItem.getParent();
    }

    public int hashCode() {
        return actionContributionItem.hashCode();
    }

    public boolean isDirty() {
        return actionContributionItem.isDirty();
    }

    public boolean isDynamic() {

        // The wrapped item is missing before initialization and after dispose
        // -------------------------------------
        if (actionContributionItem == null) {
            return false;
        }

        return actionContributionItem.isDynamic();
    }

    public boolean isEnabled() {
        return actionContributionItem.isEnabled();
    }

    public boolean isGroupMarker() {
        return actionContributionItem.isGroupMarker();
    }

    public boolean isSeparator() {
        return actionContributionItem.isSeparator();
    }

    public boolean isVisible() {
        return actionContributionItem.isVisible();
    }

    public void saveWidgetState() {
        actionContributionItem.saveWidgetState();
    }

    public void setMode(int mode) {
        actionContributionItem.setMode(mode);
    }

    public void setParent(IContributionManager parent) {
        // Guarded so a manager can set the parent before initialization or after dispose.
        if (actionContributionItem != null) {
            actionContributionItem.setParent(parent);
        }
    }

    public String toString() {
        return actionContributionItem.toString();
    }

    public void update(String id) {
        actionContributionItem.update(id);
    }

    public String getControlSetId() {
        return controlSetId;
    }

    public IWorkbenchWindow getWindow() {
        return window;
    }
    
    public void setVisible(boolean visible) {
    	// An event is fired only when ToolbarPlugin.IS_NOTES_VISIBLE_CALLBACK is false.
    	setVisible(visible, !ToolbarPlugin.IS_NOTES_VISIBLE_CALLBACK);
    }

    public void setVisible(boolean visible, boolean fire) {
        // The old value is taken before the change, and an event is fired whenever fire is true,
        // even if visibility did not change.
        boolean old = isVisible();
        actionContributionItem.setVisible(visible);
        if (fire) {
            firePropertyChange( new PropertyChangeEvent(this, VISIBLE,
                    new Boolean(old), new Boolean(visible)));
        }
    }

    protected void firePropertyChange(PropertyChangeEvent event) {
       // Events go through the shared manager, so every listener registered there sees changes
       // from all contributions.
       contributionEventManager.firePropertyChange(event);
    }

}
