package com.ibm.workplace.wcm.api.plugin.rendering;

/**
 * A value offered for a rendering plug-in parameter.
 */
public interface ValueOption
{
    public String getName();
}
