package com.selmevio.identity;

import com.selmevio.pluto.control.ControlSummary;

import java.util.ArrayList;

/**
 * Wraps a summary of an Identity's data
 */
public class IdentityControlSummary implements ControlSummary {
    /**
     * The Identity Reference
     */
    private IdentityReference m_idr = null;

    /**
     * The owners of the control
     */
    private ArrayList m_owners = new ArrayList();

    /**
     * The authors of the control
     */
    private ArrayList m_authors = new ArrayList();

    /**
     * The name of the control
     */
    private String m_name = null;

    /**
     * The description of the control
     */
    private String m_desc = null;

    /**
     * Creates a new IdentityControlSummary
     */
    public IdentityControlSummary(String name, String description, IdentityReference idr, ArrayList owners, ArrayList authors)
    {
        // The lists are kept as given, not copied, so the caller and this summary share them.
        // Passing null replaces the empty default lists with null.
        m_idr = idr;
        m_name = name;
        m_desc = description;
        m_owners = owners;
        m_authors = authors;
    }

    /**
     * Return the IdentityReference for this summary
     */
    public IdentityReference getIdentityReference()
    {
        return this.m_idr;
    }

    /**
     * Return the description of identity. Its up to the consumer of this
     * object to test for the possibility of null.
     */
    public String getDescription()
    {
        return this.m_desc;
    }

    /**
     * Return the name of identity.  Its up to the consumer of this
     * object to test for the possibility of null.
     */
    public String getName()
    {
        return this.m_name;
    }

    /**
     * Return a list of authors
     */
    public ArrayList getAuthors()
    {
        // Returns the stored list itself, so changes made by the caller show up in this summary.
        return this.m_authors;
    }

    /**
     * Return a list of owners
     */
    public ArrayList getOwners()
    {
        return this.m_owners;
    }
}
