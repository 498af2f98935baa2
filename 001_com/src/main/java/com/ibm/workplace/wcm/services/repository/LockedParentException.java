package com.ibm.workplace.wcm.services.repository;

/**
 * This exception signals that a parent of a node is locked.
 * 
 */
public class LockedParentException extends RepositoryException
{

    /** parent node name */
    private String m_parentName = null;

    /** the controllableName field*/
    private String m_controllableName = null;

    /**
     * @return the controllableName
     */
    public String getControllableName()
    {
        return m_controllableName;
    }

    /**
     * @param controllableName the controllableName to set
     */
    public void setControllableName(String controllableName)
    {
        // Both names start null and are set only through these setters after construction; no
        // constructor takes them.
        m_controllableName = controllableName;
    }

    /**
     * @return the parentName
     */
    public String getParentName()
    {
        return m_parentName;
    }

    /**
     * @param parentName the parentName to set
     */
    public void setParentName(String parentName)
    {
        m_parentName = parentName;
    }

    /**
     * @param cause
     */
    public LockedParentException(Throwable cause)
    {
        // There is no no-argument constructor, so every instance carries a message or a cause.
        super(cause);
    }

    /**
     * @param msg
     */
    public LockedParentException(String msg)
    {
        super(msg);
    }

    /**
     * @param msg
     * @param cause
     */
    public LockedParentException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
