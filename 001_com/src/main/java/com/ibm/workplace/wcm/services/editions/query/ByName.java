/*
 * Orders editions by name, ascending. find reverses the comparator for a descending sort.
 */
package com.ibm.workplace.wcm.services.editions.query;

import com.ibm.workplace.wcm.api.editions.query.EditionSort;
import com.ibm.workplace.wcm.api.query.SortDirection;
import com.ibm.workplace.wcm.services.editions.EditionData;

import java.util.Comparator;

/**
 * Sorts editions by name.
 */
public class ByName extends EditionSort implements Comparator<EditionData>
{
    public ByName(SortDirection p_direction)
    {
        super(p_direction);
    }

    public int compare(EditionData p_first, EditionData p_second)
    {
        // String.compareTo is case-sensitive and compares UTF-16 code units, so Zeta sorts before
        // alpha.
        return p_first.getName().compareTo(p_second.getName());
    }
}
