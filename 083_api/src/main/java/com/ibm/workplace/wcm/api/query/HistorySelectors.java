package com.ibm.workplace.wcm.api.query;

import java.util.Collection;
import java.util.Date;

/**
 * Creates selectors over the history of items; the web content server installs its factory.
 */
public final class HistorySelectors
{
    /**
     * Creates the selectors; the web content server installs its implementation.
     */
    public interface Factory
    {
        public Selector modifiedBefore(Date modifiedDate);

        public Selector modifiedSince(Date modifiedDate);

        public Selector createdBefore(Date creation);

        public Selector createdSince(Date creation);

        public Selector lastModifierEquals(String modifier);

        public Selector lastModifierIn(String ... modifiers);

        public Selector lastModifierIn(Collection<String> modifiers);
    }

    private static Factory s_factory;

    private HistorySelectors()
    {
    }

    public static void setFactory(Factory p_factory)
    {
        s_factory = p_factory;
    }
}
