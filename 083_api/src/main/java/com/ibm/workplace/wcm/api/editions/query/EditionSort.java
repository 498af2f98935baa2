package com.ibm.workplace.wcm.api.editions.query;

import com.ibm.workplace.wcm.api.query.Sort;
import com.ibm.workplace.wcm.api.query.SortDirection;

/**
 * Sorts the results of an edition query.
 */
public abstract class EditionSort extends Sort
{
    protected EditionSort(SortDirection direction)
    {
        super(direction);
    }
}
