/*
 * Abstract factory whose subclasses create a drop adapter for a given JFace viewer.
 */
package com.ibm.workplace.ui.widgets.dnd;

import org.eclipse.jface.viewers.Viewer;

public abstract class AbstractViewerDropAdapterProvider {

    public abstract AbstractViewerDropAdapter createDropAdapter(Viewer viewer);
}
