/*
 * Concrete value option whose name the adapter holds.
 */
package com.ibm.workplace.wcm.api.plugin.rendering;

/**
 * A value option.
 */
public class ValueOptionImpl extends ValueOptionAdapter
{
    public ValueOptionImpl(String name)
    {
        super(name);
    }
}
