/*
 * Keeps one static factory for edition selectors. The server hands its implementation to
 * setFactory, and the nested Factory lists the selector kinds: by id, by exact, pattern or listed
 * name, and by creation before or since a date or an edition.
 */
package com.ibm.workplace.wcm.api.editions.query;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.editions.Edition;
import java.util.Collection;
import java.util.Date;

/**
 * Creates edition selectors; the web content server installs its factory.
 */
public final class EditionSelectors
{
    /**
     * Creates the selectors; the web content server installs its implementation.
     */
    public interface Factory
    {
        public EditionSelector idEquals(Identity<Edition> p_id);

        public EditionSelector nameEquals(String p_name);

        public EditionSelector nameLike(String p_name);

        public EditionSelector nameIn(String... p_names);

        public EditionSelector nameIn(Collection<String> p_names);

        public EditionSelector createdBefore(Date p_createdDate);

        public EditionSelector createdSince(Date p_createdDate);

        public EditionSelector createdBefore(Identity<Edition> p_editionId);

        public EditionSelector createdSince(Identity<Edition> p_editionId);
    }

    /**
     * Shared by all callers; each setFactory call replaces it.
     */
    private static Factory s_factory;

    /**
     * Private, so the class is never instantiated.
     */
    private EditionSelectors()
    {
    }

    public static void setFactory(Factory p_factory)
    {
        s_factory = p_factory;
    }
}
