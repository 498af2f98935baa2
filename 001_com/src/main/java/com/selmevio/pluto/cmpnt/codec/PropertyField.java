/*
 * Lists the property fields a property component can refer to. Each constant holds its lowercase
 * string, a flag for fields that can hold several values, and optional alias strings. At class
 * load a shared EnumLookupMap is built from all constants and then given each alias as an extra
 * key, so fromString resolves both canonical names and aliases. toString returns the lowercase
 * string rather than the constant name.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.ibm.workplace.wcm.util.EnumLookupMap;

/**
 * Property Field specific taxonomy types for content and site areas.
 *   Used by Property Components.
 */
public enum PropertyField
{
    // -------------------------------------------------------------------------
    // - Any Property Type Fields -
    Name("name"),
    Title("title"),
    Description("description"),
    /**
     * Passing true marks a multi-value field; Authors, Owners, AdditionalViewers, Categories and
     * Keywords are the only five marked this way.
     */
    Authors("authors", true),
    Owners("owners", true),
    Id("id"),
    AuthoringTemplateId("authtemplateid"),
    AuthoringTemplateName("authtemplatename"),
    AuthoringTemplateTitle("authtemplatetitle"),
    Status("status"),
    Workflow("workflow"),
    CurrentStage("currentstage"),
    PublishDate("publishdate"),
    ExpiryDate("expirydate"),
    GeneralDateOne("generaldateone"),
    GeneralDateTwo("generaldatetwo"),
    AdditionalViewers("additionalviewers", true),
    LastModified("lastmodified"),
    LastModifiedDate("lastmodifieddate"),
    Categories("categories", true),
    Keywords("keywords", true),

    // - Content Property Fields -
    CreationDate("creationdate", false, "creation"),
    Creator("creator"),
    LastModifier("lastmodifier");

    private static EnumLookupMap<PropertyField> s_lookupMap;

    static {
        s_lookupMap = new EnumLookupMap<PropertyField>(PropertyField.values());
        for (PropertyField f : PropertyField.values()) {
            // Constants built with the one-argument constructor have null aliases and are skipped
            // here; two-argument calls such as Authors get an empty varargs array instead, so the
            // inner loop runs zero times.
            if (f.aliases() != null) {
                String aliases[] = f.aliases();
                for (int i = 0; i < aliases.length; i++) {
                    s_lookupMap.put(aliases[i], f);
                }
            }
        }
    }

    private String m_value;
    private boolean m_multiValue;
    private String[] m_aliases;

    PropertyField(final String value)
    {
        // The cast makes null be passed as the aliases array itself rather than as a one-element
        // array holding null.
        this(value, false, (String[]) null);
    }


    PropertyField(final String value,
                        final boolean multi,
                        final String... aliases)
    {
        m_value = value;
        m_multiValue = multi;
        m_aliases = aliases;
    }


    public boolean isMultiValue()
    {
        return m_multiValue;
    }

    /**
     * Returns the array held by the constant itself, so every caller sees the same instance.
     */
    public String[] aliases()
    {
        return m_aliases;
    }


    public static PropertyField fromString(String t)
    {
        return s_lookupMap.get(t);
    }

    /**
     * Return the Type string
     */
    public String toString()
    {
        // For example, CreationDate.toString() returns "creationdate", not "CreationDate".
        return m_value;
    }
}
