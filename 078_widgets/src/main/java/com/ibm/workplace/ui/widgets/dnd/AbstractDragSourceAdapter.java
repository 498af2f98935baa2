package com.ibm.workplace.ui.widgets.dnd;

import com.ibm.workplace.ui.widgets.calendar.EntryResizeEvent;

import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.Transfer;

/**
 * The interface for drag source of drag and drop for schedule entry
 */
public abstract class AbstractDragSourceAdapter extends DragSourceAdapter {

    /**
     * these drag transfer types will be used to initialize the drag source
     * 
     * @return the transfer types
     */
    public abstract Transfer[] getTypes();

    /**
     * these drag operations will be used to initialize the drag source
     * 
     * @return the event types
     */
    public abstract int getOperations();

    /**
     * callback when an entry is resized
     * 
     * @param event
     */
    public abstract void entryResized(EntryResizeEvent event);

    /**
     * callback to query the resizability for one entry
     * 
     * @param element
     * @param resizeDirection
     * @return true for resizable
     */
    public abstract boolean isEntryResizable(Object element,
            int resizeDirection);

    /**
     * callback to dispose the resource used
     */
    public void dispose() {}
}
