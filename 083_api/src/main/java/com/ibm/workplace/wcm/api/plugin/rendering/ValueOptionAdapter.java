package com.ibm.workplace.wcm.api.plugin.rendering;

/**
 * Holds the name of a value option.
 */
public abstract class ValueOptionAdapter implements ValueOption
{
    private final String m_name;

    protected ValueOptionAdapter(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }
}
