/*
 * Stand-in for the RCP platform's search bar (com.ibm.rcp.search.ui.internal.bar): one scope of the
 * search bar (an application to search), with the action that runs the search.
 */
package com.ibm.rcp.search.ui.internal.bar;

import org.eclipse.jface.action.IAction;

public class SearchBarItem
{
    private final String _actionId;

    private final IAction _action;

    public SearchBarItem(String actionId, IAction action)
    {
        _actionId = actionId;
        _action = action;
    }

    public String getActionId()
    {
        return _actionId;
    }

    public IAction getAction()
    {
        return _action;
    }
}
