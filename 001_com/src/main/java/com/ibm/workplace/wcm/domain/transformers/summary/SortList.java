package com.ibm.workplace.wcm.domain.transformers.summary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handle a list of Sort fields. Sorting uniqueness is enforced by using the "last sort wins"
 * strategy: a new sort will overwrite a previous one. Bubbling down the last sort is also
 * supported.
 */
public class SortList
    implements Iterable<Sort>
{
    List<Sort> m_sorts = new ArrayList<Sort>();

    public SortList()
    {
    }

    public SortList(Sort... sorts)
    {
        add(sorts);
    }

    public SortList(List<Sort> sorts)
    {
        add(sorts);
    }

    public void add(Sort... sorts)
    {
        for (Sort s : sorts)
            add(s);
    }

    public void add(List<Sort> sorts)
    {
        for (Sort s : sorts)
            add(s);
    }

    /**
     * Keeps at most one rule per property: an existing rule with the same property is removed and
     * the new one is appended last. Example: [TITLE asc, NAME asc] plus TITLE desc gives [NAME
     * asc, TITLE desc].
     */
    public void add(Sort s)
    {
        for (Iterator<Sort> i = m_sorts.iterator(); i.hasNext();)
        {
            Sort test = i.next();
            if (test.getProperty().equals(s.getProperty()))
            {
                i.remove();
                break;
            }
        }
        m_sorts.add(s);
    }

    @Override
    public Iterator<Sort> iterator()
    {
        // This iterator belongs to the live list, so calling its remove changes this SortList.
        return m_sorts.iterator();
    }

}
