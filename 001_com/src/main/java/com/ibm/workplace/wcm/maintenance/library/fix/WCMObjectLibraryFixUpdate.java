/*
 * Describes one jar entry of an update: its trimmed name, the action and object UUID read from the
 * entry's manifest attributes, and the entry itself. Equality, hashing, ordering and toString all
 * use only the name, so a sorted set of updates holds one item per name, in name order.
 */
package com.ibm.workplace.wcm.maintenance.library.fix;

import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;

public class WCMObjectLibraryFixUpdate implements Comparable
{
    public final static int ACTION_UNKNOWN = 0;

    public final static int ACTION_UPDATE = 1;

    public final static int ACTION_ADD = 2;

    public final static int ACTION_DELETE = 3;

    /**
     * Stays ACTION_UNKNOWN when the entry has no attributes, no wcmlibrary_action value, or a
     * value other than add, update or delete.
     */
    private int             m_action       = ACTION_UNKNOWN;

    private String          m_uuid         = null;

    private String          m_name         = "";

    private JarEntry        m_jarEntry;

    public WCMObjectLibraryFixUpdate(JarEntry jarEntry)
    {
        m_name = jarEntry.getName().trim();
        try
        {
            Attributes atts = jarEntry.getAttributes();
            if (atts != null)
            {
                // The value is trimmed and matched ignoring case, so " Add " maps to ACTION_ADD.
                String tmp = atts.getValue("wcmlibrary_action") == null ? null : atts.getValue("wcmlibrary_action").trim();
                if ("add".equalsIgnoreCase(tmp))
                    m_action = ACTION_ADD;
                else
                {
                    if ("update".equalsIgnoreCase(tmp))
                        m_action = ACTION_UPDATE;
                    else
                    {
                        if ("delete".equalsIgnoreCase(tmp))
                            m_action = ACTION_DELETE;
                    }
                }

                // Left null when wcmobject_uuid is absent.
                m_uuid = atts.getValue("wcmobject_uuid") == null ? null : atts.getValue("wcmobject_uuid").trim();
            }
        }
        catch (IOException e)
        {

        }

        m_jarEntry = jarEntry;
    }

    public int getAction()
    {
        return m_action;
    }

    public String getObjectUUID()
    {
        return m_uuid;
    }

    public String getName()
    {
        return m_name;
    }

    public boolean isDirectory()
    {
        return m_jarEntry.isDirectory();
    }

    public JarEntry getJarEntry()
    {
        return m_jarEntry;
    }

    /**
     * @param o
     * @return boolean
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o)
    {
        // A non-update argument is compared directly with the name, so a String equal to the name
        // counts as equal.
        if (o instanceof WCMObjectLibraryFixUpdate)
            return m_name.equals(((WCMObjectLibraryFixUpdate) o).getName());
        else
            return m_name.equals(o);
    }

    /**
     * @return int
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        return m_name.hashCode();
    }

    /**
     * @return String
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return m_name.toString();
    }

    /**
     * @param other
     * @return int
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object other)
    {
        // Non-update arguments are compared by their string form; a null argument compares as the
        // text null.
        if (other instanceof WCMObjectLibraryFixUpdate)
            return m_name.compareTo(((WCMObjectLibraryFixUpdate) other).getName());
        else
            return m_name.compareTo("" + other);
    }

}
