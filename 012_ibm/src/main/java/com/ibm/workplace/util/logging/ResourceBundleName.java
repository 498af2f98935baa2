/*
 * Builds a resource bundle name by appending the last dot-separated segment of the base name to
 * the full base name.
 */
package com.ibm.workplace.util.logging;

public class ResourceBundleName
{
    ResourceBundleName()
    {
    }

    public static String get(String resourceBundleBase)
    {
        String resourceBundleName = null;

        // A null base throws NullPointerException here.
        int index = resourceBundleBase.lastIndexOf('.');
        if (index == -1)
        {
            resourceBundleName = resourceBundleBase;
        }
        else
        {
            index++;
            // For "a.b.Logging", index moves past the last dot and the result is
            // "a.b.Logging.Logging"; a base with no dot is returned unchanged.
            resourceBundleName = new StringBuffer().append(resourceBundleBase).append(".").append(resourceBundleBase.substring(index)).toString();
        }

        return resourceBundleName;
    }
}
