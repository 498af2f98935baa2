/*
 * Stand-in for the RCP platform's search history (com.ibm.rcp.search.ui.history): the searches run
 * from the search bar in this session, newest first, each text once.
 */
package com.ibm.rcp.search.ui.history;

import com.ibm.rcp.search.engines.data.SearchQuery;
import com.ibm.rcp.search.ui.internal.history.SearchHistoryAction;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory
{
    private static final SearchHistory INSTANCE = new SearchHistory();

    private final List _queries = new ArrayList();

    public static SearchHistory getInstance()
    {
        return INSTANCE;
    }

    public synchronized void add(SearchQuery query)
    {
        for (int i = 0; i < _queries.size(); i++)
        {
            if (((SearchQuery) _queries.get(i)).getText().equals(query.getText()))
            {
                _queries.remove(i);
                break;
            }
        }
        _queries.add(0, query);
    }

    /**
     * The newest searches, at most max of them.
     */
    public synchronized SearchHistoryAction[] getSearchActions(int max)
    {
        int count = Math.min(max, _queries.size());
        SearchHistoryAction[] actions = new SearchHistoryAction[count];
        for (int i = 0; i < count; i++)
        {
            actions[i] = new SearchHistoryAction((SearchQuery) _queries.get(i));
        }
        return actions;
    }
}
