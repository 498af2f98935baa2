package com.ibm.workplace.wcm.api.query;

/**
 * Sorts the results of a query.
 */
public abstract class Sort implements QueryElement
{
    private SortDirection m_direction = SortDirection.ASCENDING;

    protected Sort()
    {
    }

    protected Sort(SortDirection direction)
    {
        m_direction = direction;
    }

    /**
     * The direction this sort orders results in; ascending unless one was given.
     */
    public SortDirection getDirection()
    {
        return m_direction;
    }
}
