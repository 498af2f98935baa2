/*
 * Stand-in for the RCP platform's search bar (com.ibm.rcp.search.ui.internal.bar): the search bar
 * of one workbench window, with its scopes. The static fields are the layout and state the
 * platform shares with the type-ahead pop-up.
 */
package com.ibm.rcp.search.ui.internal.bar;

import com.ibm.rcp.search.ui.internal.SearchPlugin;

import java.util.ArrayList;
import java.util.List;

public class SearchBarContribution
{
    /** width in pixels of the search bar's text field */
    public static int finalWidth;

    /** x of the search bar on the display */
    public static int searchBarX;

    /** set while the user works the filter button of the bar */
    public static boolean filterButtonClicked;

    /** set while the field shows its hint text instead of a query */
    public static boolean isHintText;

    private final List _scopes = new ArrayList();

    private SearchBarItem _selectedScope;

    private boolean _thisWeekChecked;

    private boolean _lastWeekChecked;

    private boolean _thisMonthChecked;

    private boolean _olderChecked;

    private boolean _hasAttachmentChecked;

    private boolean _enterKeyProcessed;

    public SearchBarContribution()
    {
        SearchPlugin.getDefault().addSearchBarContribution(this);
    }

    public void addScope(SearchBarItem scope)
    {
        _scopes.add(scope);
        if (_selectedScope == null)
        {
            _selectedScope = scope;
        }
    }

    public void setSelectedScope(SearchBarItem scope)
    {
        _selectedScope = scope;
    }

    public SearchBarItem getSelectedScope()
    {
        return _selectedScope;
    }

    /**
     * Type-ahead suggestions only make sense for a scope whose action searches an application.
     */
    public boolean isValidScopeForTypeAhead()
    {
        return _selectedScope != null && _selectedScope.getAction() != null;
    }

    /**
     * Runs the search of the selected scope.
     */
    public void doSearch()
    {
        if (_selectedScope != null && _selectedScope.getAction() != null)
        {
            _selectedScope.getAction().run();
        }
    }

    public void setEnterKeyProcessed(boolean processed)
    {
        _enterKeyProcessed = processed;
    }

    // the date and attachment filters of a mail search

    public boolean isThisWeekChecked()
    {
        return _thisWeekChecked;
    }

    public void setThisWeekChecked(boolean checked)
    {
        _thisWeekChecked = checked;
    }

    public boolean isLastWeekChecked()
    {
        return _lastWeekChecked;
    }

    public void setLastWeekChecked(boolean checked)
    {
        _lastWeekChecked = checked;
    }

    public boolean isThisMonthChecked()
    {
        return _thisMonthChecked;
    }

    public void setThisMonthChecked(boolean checked)
    {
        _thisMonthChecked = checked;
    }

    public boolean isOlderChecked()
    {
        return _olderChecked;
    }

    public void setOlderChecked(boolean checked)
    {
        _olderChecked = checked;
    }

    public boolean isHasAttachmentChecked()
    {
        return _hasAttachmentChecked;
    }

    public void setHasAttachmentChecked(boolean checked)
    {
        _hasAttachmentChecked = checked;
    }
}
