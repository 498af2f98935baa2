/*
 * Serves as a configurable toolbar contribution base that learns its id from an extension's
 * configuration element and remembers which workbench window was active when it was filled.
 * setInitializationData stores the element's id and, when the parent element is a controlSet, that
 * set's id. getId returns the superclass id if one was set and this configured id otherwise. Every
 * fill overload here only records the active window, so getWindow returns null until some fill
 * runs. Visibility changes are announced as VISIBLE property events through one
 * ContributionEventManager shared by all instances.
 */
package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.rcp.jface.action.ISContributionItem;
import com.ibm.rcp.swt.swidgets.SCoolBar;
import com.ibm.rcp.swt.swidgets.SToolBar;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.actions.ContributionEventManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.CoolBar;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Abstract contribution item configured from a controlSet extension.
 * 
 */
public abstract class ControlSetContribution 
    extends ContributionItem 
    implements ISContributionItem, IExecutableExtension {
    
    /**
     * Configured id from setInitializationData; getId uses it only while the superclass id is
     * null.
     */
    String id = null;      
    
    public static final String VISIBLE = "visible";
    /**
     * Static, so every contribution fires its events through the same manager instance.
     */
    private static final ContributionEventManager contributionEventManager = ContributionEventManager.getInstance();
    private String controlSetId = null;
    
    /**
     * Overwritten on each fill call, so it always reflects the window active at the latest fill.
     */
    protected IWorkbenchWindow window = null;
    
    public void dispose() 
    { }
    
    protected void firePropertyChange(PropertyChangeEvent event) {
        contributionEventManager.firePropertyChange(event);
    }
    
    public String getControlSetId() {
        return controlSetId;
    }

    /**
     * return the IWorkbenchWindow that was active when the fill() method was called.
     * @return IWorkbenchWindow
     */
    public IWorkbenchWindow getWindow() {
        return window;
    }
    
    public void setVisible(boolean isVisible) {
       // Fires the event only when ToolbarPlugin.IS_NOTES_VISIBLE_CALLBACK is false.
       setVisible(isVisible, !ToolbarPlugin.IS_NOTES_VISIBLE_CALLBACK);
    }
    
    public void setVisible(boolean isVisible, boolean fireEvent) {
        // Read before super.setVisible so the event carries old and new values, e.g. hiding a
        // shown item reports true then false; the event fires even when nothing changed.
        boolean wasVisible = isVisible();
        super.setVisible(isVisible);
        if (fireEvent)
        firePropertyChange(new PropertyChangeEvent(this, VISIBLE, 
                new Boolean(wasVisible), new Boolean(isVisible)));
    }
   
    public String getId() {
        return (super.getId() == null) ? id : super.getId();
    }
    
    public void setInitializationData(IConfigurationElement config,
    	    String propertyName,
    	    Object data)
    	  throws CoreException {
        String id = config.getAttribute("id");
        // A missing id attribute keeps any id already stored.
        if (id != null) {
            this.id = id;
        }
        
        Object parent = config.getParent();
        if (parent instanceof IConfigurationElement) {
            IConfigurationElement configurationElement = (IConfigurationElement)parent;
            // Only a parent named controlSet sets controlSetId; any other parent leaves it null.
            if ("controlSet".equals(configurationElement.getName())) {
                controlSetId = configurationElement.getAttribute("id");
            }
        }
    }
    
    /** Records the active workbench window. */
    public void fill(Composite parent) {
        window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    }
    
    /** Records the active workbench window. */
    public void fill(Menu parent, int index) {
        window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    }
    
    /** Records the active workbench window. */
    public void fill(CoolBar parent, int index) {
        window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    }

    /** Records the active workbench window. */
    public void fill(SCoolBar parent, int index) {
        window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    }

    /** Records the active workbench window. */
    public void fill(SToolBar parent, int index) {
        window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    }
    
    /** Records the active workbench window. */
    public void fill(ToolBar parent, int index) {
        window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    }
}
