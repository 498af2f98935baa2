package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.EnumClass;

import java.io.ObjectStreamException;

/**
 * Enumeration class. Used to provide Status information about an object.
 */
public class IStatus extends com.ibm.workplace.util.Enum
{
    /**
     * Must stay above the constants, because static fields initialize in source order and each
     * constructor registers with this class.
     */
    static final EnumClass _class = new EnumClass("IStatus");

    /** Normal processing mode */
    public static final IStatus DEFAULT = new IStatus(0, "DEFAULT");
    /** Error */
    public static final IStatus ERROR = new IStatus(1, "ERROR");
    /** Under transport  */
    public static final IStatus TRANSPORT = new IStatus(2, "TRANSPORT");
    /** Deleted */
    public static final IStatus DELETED = new IStatus(3, "DELETED");
    /** Reconciled */
    public static final IStatus RECONCILED = new IStatus(4, "RECONCILED");
    /** Ready for archival */
    public static final IStatus ARCHIVEREADY = new IStatus(5, "ARCHIVEREADY");
    /** Archived */
    public static final IStatus ARCHIVED = new IStatus(6, "ARCHIVED");

    /**
     * The constructor
     * @param id status id
     * @param name display name
     */
    private IStatus(int id, String name)
    {
        super(_class, id, name);
    }

    /**
     * Returns the object with the given id
     * @param id the id
     * @return the object
     */
    public static IStatus get(int id)
    {
        return (IStatus)_class.get(id);
    }
    
    /**
     * Resolves a deserialized instance to the canonical constant with the same id.
     * @throws ObjectStreamException
     */
    protected Object readResolve() throws ObjectStreamException
    {
    	// Without this, a deserialized status would be a separate object, and == against these
    	// constants would fail.
    	return get(getId());
    }
}
