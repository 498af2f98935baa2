package com.ibm.workplace.ui.widgets.dnd;

import org.eclipse.jface.viewers.Viewer;

/**
 * the provider interface for the drag source in drag and drop for schedule
 * entry
 * 
 * 
 */
public abstract class AbstractDragSourceAdapterProvider {

    /**
     * @see AbstractDragSourceAdapter
     * 
     * @param viewer
     * @return drag source for the given viewer
     */
    public abstract AbstractDragSourceAdapter createDragSourceAdapter(
            Viewer viewer);

}
