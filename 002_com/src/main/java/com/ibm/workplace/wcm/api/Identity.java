package com.ibm.workplace.wcm.api;

/**
 * Identifies a web content object by its id and its type.
 */
public interface Identity<T> extends Comparable
{
    /**
     * @return the id of the object
     */
    public String getID();

    /**
     * @return the class of the identified object
     */
    public Class<T> getTypeClass();
}
