package com.ibm.workplace.interfaces.value;

import java.util.Date;

/**
 * Sensor object contains a domain object identifier, plus size parameter and 
 * date and time of creation, accessing and modification.
 *
 */
public class SensorValueVo extends AbstractVo
{
    static final long serialVersionUID = -8454310208831690739L;

    private static final String ATTRIB_DOID     = "_doID";
    private static final String ATTRIB_SIZE     = "_size";

    private static final String ATTRIB_CREATED  = "_created";
    private static final String ATTRIB_ACCESSED = "_accessed";
    private static final String ATTRIB_MODIFIED = "_modified";

    // ----------------------------------------------------------------------
    // P R O P E R T Y  A C C E S S O R S
    // ----------------------------------------------------------------------

    public SensorValueVo()
    {
        super();
    }

    /**
     * All five values go through their setters, so each one is set, including any null date passed
     * in.
     */
    public SensorValueVo(DomainObjectIdentifierVo doId, long size, Date created, Date accessed, Date modified)
    {
        super();
        
        setDomainObjectIdentifier(doId);
        setSize(size);
        setCreated(created);
        setAccessed(accessed);
        setModified(modified);
    }

    public DomainObjectIdentifierVo getDomainObjectIdentifier()
    {
        return (DomainObjectIdentifierVo)getProperty(ATTRIB_DOID);
    }

    public void setDomainObjectIdentifier(final DomainObjectIdentifierVo value)
    {
        setProperty(ATTRIB_DOID, value);
    }

    public boolean isDomainObjectIdentifierDirty()
    {
        return isPropertyDirty(ATTRIB_DOID);
    }

    /**
     * @return Returns the accessed.
     */
    public Date getAccessed()
    {
        return getPropertyDate(ATTRIB_ACCESSED);
    }

    /**
     * @param accessed The accessed to set.
     */
    public void setAccessed(final Date accessed)
    {
        setPropertyDate(ATTRIB_ACCESSED, accessed);
    }

    public boolean isAccessedDirty()
    {
        return isPropertyDirty(ATTRIB_ACCESSED);
    }

    /**
     * @return Returns the modified.
     */
    public Date getModified()
    {
        return getPropertyDate(ATTRIB_MODIFIED);
    }

    /**
     * @param modified The modified to set.
     */
    public void setModified(final Date modified)
    {
        setPropertyDate(ATTRIB_MODIFIED, modified);
    }

    public boolean isModifiedDirty()
    {
        return isPropertyDirty(ATTRIB_MODIFIED);
    }

    /**
     * @return Returns the created.
     */
    public Date getCreated()
    {
        return getPropertyDate(ATTRIB_CREATED);
    }

    /**
     * @param created The created to set.
     */
    public void setCreated(final Date created)
    {
        setPropertyDate(ATTRIB_CREATED, created);
    }

    public boolean isCreatedDirty()
    {
        return isPropertyDirty(ATTRIB_CREATED);
    }

    public long getSize()
    {
        // Passes 0 as the default, so an unset size reads as 0 rather than failing.
        return getPropertyLong(ATTRIB_SIZE, 0L);
    }

    /**
     * Stored as a long, so sizes beyond the int range are kept whole.
     */
    public void setSize(long size)
    {
        setPropertyLong(ATTRIB_SIZE, size);
    }

    public boolean isSizeDirty()
    {
        return isPropertyDirty(ATTRIB_SIZE);
    }
}
