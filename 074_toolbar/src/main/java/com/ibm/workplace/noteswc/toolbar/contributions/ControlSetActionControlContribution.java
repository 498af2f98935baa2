package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.rcp.swt.swidgets.SCoolBar;
import com.ibm.rcp.swt.swidgets.SToolBar;
import com.ibm.rcp.swt.swidgets.SToolItem;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.CoolBar;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Abstract contribution item that places a control on the toolbar and registers its action.
 */
public abstract class ControlSetActionControlContribution extends ControlSetActionContribution {
    
    /**
     * Static and shared by every instance: window to a map of contribution id to control. A second
     * control with the same id in one window replaces the first.
     */
    private static HashMap controlMap = new HashMap();     // map of controls created from contributions
    static {
        // remove HashMap entry when the window is closed
        IWindowListener windowListner = new IWindowListener() {
            public void windowActivated(IWorkbenchWindow window) { }
            public void windowDeactivated(IWorkbenchWindow window) { }
            // Drops every control registered for the closing window, so getControl returns null
            // for it afterwards.
            public void windowClosed(IWorkbenchWindow window) { 
                // finish clean up when window is actually closed
                controlMap.remove(window);
            }
            public void windowOpened(IWorkbenchWindow window) { }
        };
        // Runs once when the class is loaded, so the workbench must already exist. The listener
        // stays registered for the life of the workbench.
        PlatformUI.getWorkbench().addWindowListener(windowListner);
    }  


    protected int computeWidth(Control control) {
        return control.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x;
    }

    /**
     * Forwarded method. DO NOT implement in subclass.
     * Must use methods createControl(Composite parent) and computeWidth(Control control) instead. 
     */
    public final void fill(org.eclipse.swt.widgets.Composite parent) {
        // Set before createControl so a subclass can call getWindow() while building its control.
        // Controls made on this path are not put in the control map.
        super.window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        createControl(parent);
    }
    // Menus and cool bars are not supported; these only forward to the superclass.
    public final void fill(org.eclipse.swt.widgets.Menu parent, int index) {
        // Final, so a subclass cannot add menu support.
        super.fill(parent, index);
    }

    public void fill(org.eclipse.swt.widgets.CoolBar parent, int index) {
        super.fill(parent, index);
    }

    public void fill(SCoolBar parent, int index) {
        super.fill(parent, index);
    }

      /**
     * Forwarded method. DO NOT implement in subclass.
     * Must use methods createControl(Composite parent) and computeWidth(Control control) instead. 
     */
    public final void fill(SToolBar parent, int index) {
        super.window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        Control control = createControl(parent);
        
        // insert control into parent of ToolBar
        if (control != null) {
            // The item is inserted at the requested index. When createControl returns null, no
            // item is created and nothing is added to the control map.
            SToolItem item = new SToolItem(parent, 2, index);
            item.setControl(control);
            // The width is the control's preferred width unless computeWidth is overridden.
            item.setWidth(computeWidth(control));

            // put control into map for manipulation by the user
             IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
             // The per-window map is created on first use.
             HashMap controls = (HashMap)controlMap.get(window);
             if (controls == null) {
                controls = new HashMap();
                 controlMap.put(window, controls);
             }
             controls.put(getId(), control);
        }        
        //action support
        HashMap actions = (HashMap)actionMap.get(window);
        // The lookup above uses the inherited window field set at the start of this method,
        // because the local window is scoped to the if block. Actions are registered even when no
        // control was created.
        if (actions == null) {
            actions = new HashMap();
            actionMap.put(window, actions);
        }
        // A second action with the same id in the same window replaces the first.
        actions.put(getId(), actionContributionItem.getAction());
     }
       /**
        * Forwarded method. DO NOT implement in subclass.
        * Must use methods createControl(Composite parent) and computeWidth(Control control) instead. 
       */
       public final void fill(ToolBar parent, int index) {
        super.window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        Control control = createControl(parent);
        
        // insert control into parent of ToolBar
        if (control != null) {
            // Same steps as the SToolItem version, for a plain SWT ToolBar.
            ToolItem item = new ToolItem(parent, SWT.SEPARATOR, index);
            item.setControl(control);
            item.setWidth(computeWidth(control));

            // put control into map for manipulation by the user
             IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
             HashMap controls = (HashMap)controlMap.get(window);
             if (controls == null) {
                controls = new HashMap();
                controlMap.put(window, controls);
             }
             controls.put(getId(), control);
        }        
        //action support
        HashMap actions = (HashMap)actionMap.get(window);
        if (actions == null) {
            actions = new HashMap();
            actionMap.put(window, actions);
        }
        actions.put(getId(), actionContributionItem.getAction());
     }
    /**
     * Override to create and return a control.
     * 
     * @param parent the parent control
     * @return the control
     */
    protected abstract Control createControl(Composite parent);
    
    /**
     * Public API that users can access to manipulate control attributes
     * @param window a given IWorkbenchWindow
     * @param controlId a String containing the id of the Control as configured in XML
     * @return the Control corresponding to controlId
     */
    public static Control getControl(IWorkbenchWindow window, String controlId) {
        Control control = null;
        // Null when the window has no registered controls, the id is unknown, or the window has
        // closed.
        HashMap controls = (HashMap)controlMap.get(window);
        if (controls != null) {
            control = (Control)controls.get(controlId);
        }
        return control;
    }   
}
