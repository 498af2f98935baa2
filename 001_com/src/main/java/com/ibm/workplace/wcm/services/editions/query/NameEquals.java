package com.ibm.workplace.wcm.services.editions.query;

/**
 * Selects the editions with the given name.
 */
public class NameEquals extends NameIn
{
    public NameEquals(String[] p_names)
    {
        super(p_names);
    }
}
