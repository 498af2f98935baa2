/*
 * Stand-in for the RCP platform's search engines (com.ibm.rcp.search.engines.data): the text of
 * one search.
 */
package com.ibm.rcp.search.engines.data;

public class SearchQuery
{
    private final String _text;

    public SearchQuery(String text)
    {
        _text = text;
    }

    public String getText()
    {
        return _text;
    }
}
