package com.ibm.workplace.wcm.api;

import java.util.Collection;
import java.util.Set;

/**
 * Named, multi-valued properties of a library.
 */
public interface LibraryProperties
{
    /**
     * Sets the values of the named property.
     */
    public void set(String propertyName, Collection<String> value);

    /**
     * @return the values of the named property, empty when it is not set
     */
    public Collection<String> get(String propertyName);

    /**
     * @return the names of the properties that are set
     */
    public Set<String> getNames();
}
