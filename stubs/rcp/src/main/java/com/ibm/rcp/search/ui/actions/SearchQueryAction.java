/*
 * Stand-in for the RCP platform's search bar (com.ibm.rcp.search.ui.actions): the action of a
 * search scope that searches one application, known by its URL.
 */
package com.ibm.rcp.search.ui.actions;

import org.eclipse.jface.action.Action;

public class SearchQueryAction extends Action
{
    private String _currentURL;

    public SearchQueryAction(String text, String currentURL)
    {
        super(text);
        _currentURL = currentURL;
    }

    public String getCurrentURL()
    {
        return _currentURL;
    }
}
