/*
 * Creates selectors by type, id, name and title through a factory that setFactory installs in a
 * static field. The nested Factory declares many more selector kinds than the static methods
 * expose; those kinds are reached through the factory itself. Every static method forwards its
 * argument to the installed factory unchanged and returns its selector, so setFactory must come
 * first: while the field is null, any static call throws NullPointerException.
 */
package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.Item;
import com.ibm.workplace.wcm.api.Library;
import java.util.Collection;

/**
 * Creates selectors; the web content server installs its factory.
 */
public final class Selectors
{
    /**
     * Creates the selectors; the web content server installs its implementation.
     */
    public interface Factory
    {
        /**
         * Type, id, name and title selectors each come in a single-value form and in array and
         * collection forms.
         */
        public Selector typeEquals(Class<? extends Item> p_type);

        public Selector typeIn(Class<? extends Item>... p_types);

        public Selector typeIn(Collection<Class<? extends Item>> p_types);

        public Selector idEquals(Identity p_id);

        public Selector idIn(Identity... p_ids);

        public Selector idIn(Collection<? extends Identity> p_ids);

        public Selector nameEquals(String p_name);

        public Selector nameLike(String p_name);

        public Selector nameIn(String... p_names);

        public Selector nameIn(Collection<String> p_names);

        public Selector titleEquals(String p_title);

        public Selector titleLike(String p_title);

        public Selector titleIn(String... p_titles);

        public Selector titleIn(Collection<String> p_titles);

        /**
         * Authoring template and library selectors follow the same single, array and collection
         * pattern.
         */
        public Selector authoringTemplateEquals(Identity p_authoringTemplate);

        public Selector authoringTemplateIn(Identity... p_authoringTemplates);

        public Selector authoringTemplateIn(Collection<? extends Identity> p_authoringTemplates);

        public Selector libraryEquals(Library p_library);

        public Selector libraryIn(Library... p_libraries);

        public Selector libraryIn(Collection<? extends Library> p_libraries);

        /**
         * Creator, author and owner selectors take user names as strings, singly, as an array or
         * as a collection.
         */
        public Selector creatorEquals(String creator);

        public Selector creatorIn(String... creators);

        public Selector creatorIn(Collection<String> creators);

        public Selector authorsContains(String author);

        public Selector authorsContains(String... authors);

        public Selector authorsContains(Collection<String> authors);

        public Selector ownersContains(String owner);

        public Selector ownersContains(String... owners);

        public Selector ownersContains(Collection<String> owners);

        /**
         * Project selectors take identities; isProjectDraft needs no argument.
         */
        public Selector projectEquals(Identity p_id);

        public Selector projectIn(Identity... p_ids);

        public Selector isProjectDraft();
    }

    /**
     * Shared by all static methods; replaced by each setFactory call.
     */
    private static Factory s_factory;

    /**
     * Private so only the static methods are used.
     */
    private Selectors()
    {
    }

    public static void setFactory(Factory p_factory)
    {
        s_factory = p_factory;
    }

    /**
     * For example, typeEquals(someItemClass) returns exactly what the installed factory's
     * typeEquals returns for that class.
     */
    public static Selector typeEquals(Class<? extends Item> p_type)
    {
        return s_factory.typeEquals(p_type);
    }

    public static Selector idIn(Identity... p_ids)
    {
        return s_factory.idIn(p_ids);
    }

    public static Selector idIn(Collection<? extends Identity> p_ids)
    {
        return s_factory.idIn(p_ids);
    }

    public static Selector nameEquals(String p_name)
    {
        return s_factory.nameEquals(p_name);
    }

    public static Selector titleEquals(String p_title)
    {
        return s_factory.titleEquals(p_title);
    }

    /**
     * The varargs array goes to the factory as is; no copy is made here.
     */
    public static Selector typeIn(Class<? extends Item>... p_types)
    {
        return s_factory.typeIn(p_types);
    }

    public static Selector typeIn(Collection<Class<? extends Item>> p_types)
    {
        return s_factory.typeIn(p_types);
    }
}
