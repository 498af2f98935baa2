/*
 * Holds one factory, shared by the whole class, that builds selectors over item profiles, that is
 * categories and keywords. setFactory installs it and a later call replaces it.
 */
package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.Identity;
import java.util.Collection;

/**
 * Creates selectors over the profile of items; the web content server installs its factory.
 */
public final class ProfileSelectors
{
    /**
     * Creates the selectors; the web content server installs its implementation.
     */
    public interface Factory
    {
        /**
         * Category selectors take one identity or a collection; the "Contain" forms and the "Not"
         * forms differ only as their names show.
         */
        public Selector categoriesContains(Identity p_category);

        public Selector categoriesContains(Collection<? extends Identity> p_categories);

        public Selector categoryDontContain(Collection<? extends Identity> p_categories);

        public Selector categoryDontContain(Identity p_category);

        public Selector categoryNot(Identity p_category);

        public Selector categoryNotIn(Collection<? extends Identity> p_categories);

        /**
         * Keyword selectors take a string or a collection of strings.
         */
        public Selector keywordsContain(String p_keyword);

        public Selector keywordsContain(Collection<String> p_keywords);

        public Selector keywordIn(Collection<String> p_keywords);

        public Selector keywordNot(String p_keyword);

        public Selector keywordNotIn(Collection<String> p_keywords);

    }

    /**
     * Stays null until setFactory is called.
     */
    private static Factory s_factory;

    /**
     * Private so the class is never instantiated.
     */
    private ProfileSelectors()
    {
    }

    public static void setFactory(Factory p_factory)
    {
        s_factory = p_factory;
    }
}
