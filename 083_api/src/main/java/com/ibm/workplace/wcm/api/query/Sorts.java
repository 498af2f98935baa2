/*
 * Holds one shared factory, installed by setFactory, that builds query sorts by author, dates, id,
 * position, workflow status, type, name or title, each in a given direction. Only byName and
 * byTitle also take a locale. A later setFactory call replaces the earlier factory.
 */
package com.ibm.workplace.wcm.api.query;

import java.util.Locale;

/**
 * Creates sorts; the web content server installs its factory.
 */
public final class Sorts
{
    /**
     * Creates the sorts; the web content server installs its implementation.
     */
    public interface SortFactory
    {
        public Sort byAuthor(SortDirection direction);

        public Sort byDateCreated(SortDirection direction);

        public Sort byDateModified(SortDirection direction);

        public Sort byId(SortDirection direction);

        public Sort byPosition(SortDirection direction);

        public Sort byWorkflowStatus(SortDirection direction);

        public Sort byType(SortDirection direction);

        /**
         * Name and title sorts take a locale besides the direction.
         */
        public Sort byName(SortDirection direction, Locale p_locale);

        public Sort byTitle(SortDirection direction, Locale p_locale);

        /**
         * The two general dates are sorted like the other date sorts, by direction alone.
         */
        public Sort byGeneralDateOne(SortDirection direction);

        public Sort byGeneralDateTwo(SortDirection direction);

        public Sort byPublishDate(SortDirection direction);

        public Sort byExpiryDate(SortDirection direction);
    }

    /**
     * Null until setFactory is called.
     */
    private static SortFactory s_factory;

    private Sorts()
    {
    }

    public static void setFactory(SortFactory p_factory)
    {
        s_factory = p_factory;
    }
}
