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
 * Abstract contribution item that places a control on the toolbar.
 */
public abstract class ControlSetControlContribution extends ControlSetContribution {
    
    /**
     * Static and shared by all instances: window to a map of contribution id to control. The same
     * id twice in one window keeps only the last control.
     */
    private static HashMap controlMap = new HashMap();     // map of controls created from contributions
    static {
        // remove HashMap entry when the window is closed
        IWindowListener windowListner = new IWindowListener() {
            public void windowActivated(IWorkbenchWindow window) { }
            public void windowDeactivated(IWorkbenchWindow window) { }
            // Clears all controls of the closing window, after which getControl returns null for
            // it.
            public void windowClosed(IWorkbenchWindow window) { 
                // finish clean up when window is actually closed
                controlMap.remove(window);
            }
            public void windowOpened(IWorkbenchWindow window) { }
        };
        // Runs once on class load, so the workbench must exist by then. This listener and its map
        // are separate from those in ControlSetActionControlContribution.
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
        // The window is set before createControl so getWindow() works inside it. This path
        // registers nothing in the control map.
        super.window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        createControl(parent);
    }
    // Menus and cool bars are not supported; these only forward to the superclass.
    public final void fill(org.eclipse.swt.widgets.Menu parent, int index) {
        // Final, so menus get no widgets from this class.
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
            // Inserted at the requested index. A null control adds no item and no map entry.
            SToolItem item = new SToolItem(parent, 2, index);
            item.setControl(control);
            // Uses the preferred width unless computeWidth is overridden.
            item.setWidth(computeWidth(control));

            // put control into map for manipulation by the user
             IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
             // Looks up the active window again. The per-window map is created on first use.
             HashMap controls = (HashMap)controlMap.get(window);
             if (controls == null) {
                controls = new HashMap();
                 controlMap.put(window, controls);
             }
             controls.put(getId(), control);
        }        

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
        // Null when the window has nothing registered, the id is unknown, or the window has
        // closed.
        HashMap controls = (HashMap)controlMap.get(window);
        if (controls != null) {
            control = (Control)controls.get(controlId);
        }
        return control;
    }   
}
