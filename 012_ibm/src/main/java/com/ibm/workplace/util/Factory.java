package com.ibm.workplace.util;

import com.ibm.workplace.util.global.GlobalResources;

/**
 * Base of the factories that create the implementation class named by a
 * global property, or the given default class when the property is not set.
 */
public abstract class Factory
{
    private String _key;
    private String _defaultClassName;

    protected Factory(String key, String defaultClassName)
    {
        _key = key;
        _defaultClassName = defaultClassName;
    }

    /**
     * Returns a new instance of the configured class. A class that can't be
     * loaded or instantiated is an error of the installation.
     */
    protected Object getRaw()
    {
        String className = GlobalResources.getProperty(_key, _defaultClassName);
        try
        {
            return Class.forName(className).newInstance();
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Unable to create " + className + " for " + _key + ": " + e);
        }
    }
}
