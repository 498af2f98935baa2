package com.ibm.workplace.wcm.api.editions.query;

import com.ibm.workplace.wcm.api.query.SortDirection;

/**
 * Creates edition sorts; the web content server installs its factory.
 */
public final class EditionSorts
{
    /**
     * Creates the sorts; the web content server installs its implementation.
     */
    public interface SortFactory
    {
        public EditionSort byName(SortDirection p_direction);

        public EditionSort byDateCreated(SortDirection p_direction);
    }

    private static SortFactory s_factory;

    private EditionSorts()
    {
    }

    public static void setFactory(SortFactory p_factory)
    {
        s_factory = p_factory;
    }
}
