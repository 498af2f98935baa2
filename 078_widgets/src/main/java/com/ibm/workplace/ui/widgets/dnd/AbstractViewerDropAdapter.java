package com.ibm.workplace.ui.widgets.dnd;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.Transfer;

/**
 * The interface for drop target for schedule entry in a jface viewer
 * 
 * 
 */
public abstract class AbstractViewerDropAdapter extends ViewerDropAdapter {

    /**
     * The viewer is handed to ViewerDropAdapter, which finds drop targets in it. Subclasses supply
     * the transfer types and the operations.
     */
    protected AbstractViewerDropAdapter(Viewer viewer) {
        super(viewer);
    }

    /**
     * these drop transfer types will be used to initialize the viewer
     * 
     * @return
     */
    public abstract Transfer[] getTypes();

    /**
     * these drag operations will be used to initialize the viewer
     * 
     * @return
     */
    public abstract int getOperations();

}
