package com.ibm.workplace.wcm.services.content;

/**
 * An extension of CopyOption that allows a name to be specified for
 * the copied item.
 */
public class RenameCopyOption implements CopyOption
{
    private String m_newName;

    public RenameCopyOption(String newName)
    {
        m_newName = newName;
    }

    public String getNewName()
    {
        return m_newName;
    }
}
