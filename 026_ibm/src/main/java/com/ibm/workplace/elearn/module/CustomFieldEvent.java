package com.ibm.workplace.elearn.module;

import java.io.Serializable;

/**
 * Serializable carrier of a custom field create, update or delete; the change flags all start
 * false and are set only by their setters.
 */
public class CustomFieldEvent implements Serializable
{
    
    /**
     * Kept fixed so instances serialized earlier still deserialize; changing it makes Java
     * serialization reject older streams.
     */
    private static final long serialVersionUID = 1L;

    public CustomFieldEvent(int type,String oid,int domain,String[] refOids)
    {
        this.eventType = type;
        this.oid = oid;
        this.domain = domain;
        // The array is stored by reference, not copied, so later changes to the caller's array
        // show through getRefOids.
        this.refOids = refOids;
    }
    
    /**
     * Leaves oid and refOids null, domain 0 and every change flag false; callers set what applies
     * through the setters.
     */
    public CustomFieldEvent(int type)
    {
        this.eventType = type;
    }

    /**
     * Event type, see EVENT_TYPE_* constants below
     */
    private int eventType;
    /**
     * Object id of the custom field the event refers to
     */
    private String oid;

    /**
     * The domain of the object the event refers to
     */
    private int domain;
    
    /**
     * Whether or not the name changed
     */
    private boolean nameChanged;
    
    /**
     * Whether or not the field type changed
     */
    private boolean typeChanged;
    
    /**
     * Whether or not the domain changed
     */
    private boolean domainChanged;
    
    /**
     * Whether or not the default value changed
     */
    private boolean defaultValueChanged;
    
    /**
     * Whether or not the required indicator changed
     */
    private boolean requiredChanged;
    
    /**
     * Whether or not the searchable indicator changed
     */
    private boolean searchableChanged;
    
    /**
     * Whether or not the active indicator changed
     */
    private boolean activeChanged;
    
    /**
     * Whether or not the options changed
     */
    private boolean optionsChanged;
    
    /**
     * Whether or not the values changed
     */
    private boolean valuesChanged;
    
    /**
     * The refOids of the objects the event refers to
     */
    private String[] refOids;

    /**
     * Constants for event types
     */
    public static final int EVENT_TYPE_CREATE = 1;
    /**
     * Constructors and setEventType accept any int; only these three values are named here.
     */
    public static final int EVENT_TYPE_UPDATE = 2;
    public static final int EVENT_TYPE_DELETE = 3;
    
    public int getEventType()
    {
        return eventType;
    }

    public void setEventType(int eventType)
    {
        this.eventType = eventType;
    }

    public String getOid()
    {
        return oid;
    }

    public void setOid(String customFieldOid)
    {
        this.oid = customFieldOid;
    }

    public int getDomain()
    {
        return domain;
    }

    public void setDomain(int domain)
    {
        this.domain = domain;
    }

    public boolean isActiveChanged()
    {
        return activeChanged;
    }

    public void setActiveChanged(boolean activeChanged)
    {
        this.activeChanged = activeChanged;
    }

    public boolean isDefaultValueChanged()
    {
        return defaultValueChanged;
    }

    public void setDefaultValueChanged(boolean defaultValueChanged)
    {
        this.defaultValueChanged = defaultValueChanged;
    }

    public boolean isDomainChanged()
    {
        return domainChanged;
    }

    public void setDomainChanged(boolean domainChanged)
    {
        this.domainChanged = domainChanged;
    }

    public boolean isNameChanged()
    {
        return nameChanged;
    }

    public void setNameChanged(boolean nameChanged)
    {
        this.nameChanged = nameChanged;
    }

    public boolean isOptionsChanged()
    {
        return optionsChanged;
    }

    public void setOptionsChanged(boolean optionsChanged)
    {
        this.optionsChanged = optionsChanged;
    }

    public boolean isRequiredChanged()
    {
        return requiredChanged;
    }

    public void setRequiredChanged(boolean requiredChanged)
    {
        this.requiredChanged = requiredChanged;
    }

    public boolean isSearchableChanged()
    {
        return searchableChanged;
    }

    public void setSearchableChanged(boolean searchableChanged)
    {
        this.searchableChanged = searchableChanged;
    }

    public boolean isTypeChanged()
    {
        return typeChanged;
    }

    public void setTypeChanged(boolean typeChanged)
    {
        this.typeChanged = typeChanged;
    }

    public boolean isValuesChanged()
    {
        return valuesChanged;
    }

    public void setValuesChanged(boolean valuesChanged)
    {
        this.valuesChanged = valuesChanged;
    }

    /**
     * Returns the stored array itself, so a caller that modifies it changes this event's refOids.
     */
    public final String[] getRefOids()
    {
        return refOids;
    }

    public final void setRefOids(String[] refOids)
    {
        this.refOids = refOids;
    }
    
}
