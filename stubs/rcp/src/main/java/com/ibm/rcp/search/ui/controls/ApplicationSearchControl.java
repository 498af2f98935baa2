/*
 * Stand-in for the RCP platform's search bar (com.ibm.rcp.search.ui.controls): the search control
 * an application puts in the search bar. The platform asks it for its icon, title and height,
 * hands it the searches typed in the bar, and is told of the searches the control itself starts;
 * those go into the search history.
 */
package com.ibm.rcp.search.ui.controls;

import com.ibm.rcp.search.engines.data.SearchQuery;
import com.ibm.rcp.search.ui.history.SearchHistory;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;

public abstract class ApplicationSearchControl extends Composite
{
    public ApplicationSearchControl(Composite parent, int style)
    {
        super(parent, style);
    }

    public abstract void createPartControl(Composite parent);

    public abstract String getIconPlugin();

    public abstract String getIconPath();

    public abstract ImageDescriptor getIcon();

    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract void search(SearchQuery query);

    public abstract SearchQuery getQuery();

    public abstract void setQuery(SearchQuery query);

    public abstract int getControlHeight();

    /**
     * Tells the platform of a search started in the control.
     */
    protected void notifyListeners(SearchQuery query)
    {
        SearchHistory.getInstance().add(query);
    }
}
