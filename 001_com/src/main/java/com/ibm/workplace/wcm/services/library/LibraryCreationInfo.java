/*
 * Holds the name, title, description, capabilities map and category array given when a library is
 * created; the constructor sets name and title through their setters, and the other fields stay
 * null until set.
 */
package com.ibm.workplace.wcm.services.library;

import java.util.Map;

/**
 * Data class that holds information that may be set at time of library creation.
 * 
 */
public class LibraryCreationInfo {
    private String m_name;
    private String m_title;
    private String m_description;
    /**
     * Raw Map with no key or value types; stored and returned as the same object, so the caller
     * and this class share it.
     */
    private Map m_capabilities;
    /**
     * The array reference is kept as passed, so later changes by the caller show through
     * getCategories.
     */
    private String[] m_categories;


    /**
     * No check on either argument; a null name or title is stored as is.
     */
    public LibraryCreationInfo(String name, String title) {
        this.setName(name);
        this.setTitle(title);
    }

    public Map getCapabilities() {
        return m_capabilities;
    }


    public void setCapabilities(Map capabilities) {
        m_capabilities = capabilities;
    }


    public String[] getCategories() {
        return m_categories;
    }


    public void setCategories(String[] categories) {
        m_categories = categories;
    }


    public String getDescription() {
        return m_description;
    }


    public void setDescription(String description) {
        m_description = description;
    }


    public String getName() {
        return m_name;
    }


    public void setName(String name) {
        m_name = name;
    }


    public String getTitle() {
        return m_title;
    }


    public void setTitle(String title) {
        m_title = title;
    }

}
