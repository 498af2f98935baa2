/*
 * Collects selectors in insertion order; Conjunction and Disjunction extend it and share this
 * list.
 */
package com.ibm.workplace.wcm.api.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Joins selectors.
 */
public abstract class Association implements Selector
{
    /**
     * Keeps duplicates: adding the same selector twice stores it twice.
     */
    private final List<Selector> m_selectors = new ArrayList<Selector>();

    public void add(Selector selector)
    {
        m_selectors.add(selector);
    }

    public void add(Selector... selectors)
    {
        // Copies the array's elements into the list; a null array throws NullPointerException.
        m_selectors.addAll(Arrays.asList(selectors));
    }

    public void add(List<Selector> selectors)
    {
        // An empty list leaves the association unchanged.
        m_selectors.addAll(selectors);
    }

    /**
     * The selectors this association joins, in the order they were added.
     */
    public List<Selector> getSelectors()
    {
        // Returns the live list, so changes made through it change this association.
        return m_selectors;
    }

    public List<? extends QueryElement> getElements()
    {
        // The same list as getSelectors, typed as query elements.
        return m_selectors;
    }

    public boolean hasElements()
    {
        // True after any add that brought at least one element.
        return !m_selectors.isEmpty();
    }
}
