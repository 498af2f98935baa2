/*
 * Stand-in for the RCP platform's search history (com.ibm.rcp.search.ui.internal.history): the
 * action that runs one earlier search again.
 */
package com.ibm.rcp.search.ui.internal.history;

import com.ibm.rcp.search.engines.data.SearchQuery;

import org.eclipse.jface.action.Action;

public class SearchHistoryAction extends Action
{
    private final SearchQuery _query;

    public SearchHistoryAction(SearchQuery query)
    {
        super(query.getText());
        _query = query;
    }

    public SearchQuery getQuery()
    {
        return _query;
    }
}
