package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Defines how historic versions should be retrieved and restored.
 */
public class VersionStrategy
{	
    /**
     * Key under which entry and exit of the constructors are traced.
     */
    private static final String LOG_CLASS = VersionStrategy.class.getName();
    
    /**
     * The fields are package-private, so classes in this package can read and change them directly
     * without going through the setters.
     */
    IdentityReference<?> m_itemIdRef;
    /**
     * Each constructor sets either the version name or the calendar. The other one stays null.
     */
    String   m_versionName;
    Calendar m_calendar;
    
    //Flag to indicate that related Controllables referenced by the Controllable specified in the method call 
    //should also be retrieved/restored
    boolean  m_resolveReferences = true;
    
    //Flag indicating whether to lazy load the live item to which the version applies.
    //If set to true, the version proxied by the Controllable object will not be retrieved until it
    //is accessed
    boolean   m_lazyLoad         = true;
    
    //switch that indicates if item history should be preserved
    boolean m_preserveLiveItemHistory = true;

    /**
     * Builds a date-based lookup. The version name stays null, so toString reports the lookup as
     * by date.
     */
    public VersionStrategy(IdentityReference<?> p_itemIdRef, long p_date)
    {
        // The guard avoids building the argument array when tracing is off. Exit logging needs no
        // array, so it is left unguarded.
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "VersionStrategy(p_idr, p_date)",
            		new Object[] { p_itemIdRef, Long.valueOf(p_date) });
        }
        
        m_itemIdRef = p_itemIdRef;
        // Pinning GMT makes field reads from this calendar independent of the server's default
        // zone. For example, p_date 0 reads as 1970-01-01 00:00.
        m_calendar = Calendar.getInstance(TimeZone
                .getTimeZone("GMT"));
        m_calendar.setTimeInMillis(p_date);
        
        Trace.exiting(LOG_CLASS, "VersionStrategy(p_idr, p_date)");
    }

    /**
     * Builds a name-based lookup. The calendar stays null, so getVersionDate returns null for
     * strategies built this way.
     */
    public VersionStrategy(IdentityReference<?> p_itemIDR, String p_versionName)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "VersionStrategy(p_idr, p_versionName)",
            		new Object[] { p_itemIDR, p_versionName });
        }
        
        m_itemIdRef = p_itemIDR;
        m_versionName = p_versionName;
        
        Trace.exiting(LOG_CLASS, "VersionStrategy(p_idr, p_versionName)");
    }
    
    /**
     * Accessor to get the flag that indicates if history should be preserved.
     * @default true
     */
    public boolean isPreservingLiveItemHistory()
    {
        return m_preserveLiveItemHistory;
    }
    
    /**
     * Setter for the flag which indicates that the histories of controllable items should
     * be preserved during restore operations.
     * 
     * @param value the value of the flag
     */
    public void setPreserveLiveItemHistory(boolean value)
    {
        m_preserveLiveItemHistory = value;
    }

    /**
     * Accessor to get the flag which indicates if related controllable items should be
     * returned when a versioned controllable is requested. Related objects include
     * workflow references, workflows, categories etc.
     *  
     * @default true
     */
    public boolean isResolvingReferences()
    {
        return m_resolveReferences;
    }
    
    /**
     * Mutator to set the flag which indicates that related controllables referenced by 
     * the controllable item should be also be included when a versioned item is requested.
     * @param value Set to true to resolve all related controllables when referenced via IDR
     */
    public void setResolveReferences(boolean value)
    {
        m_resolveReferences = value;
    }
    
    /**
     * Accessor to indicate whether the live item of the version requested should
     * be lazy loaded (i.e. only load the item if it is accessed) or to immediately
     * retrieve the item represented by the version supplied.
     */
    public boolean isLazyLoadControllable()
    {
        return m_lazyLoad;
    }

    /**
     * Mutator to set the flag which indicates if the live item represented by 
     * the version should be loaded lazily (i.e. only load when accessed) or to 
     * retrieve the item now
     * @param value Set to true to lazy load the version controllable
     * @default true
     */
    public void setLazyLoadControllable(boolean value)
    {
        m_lazyLoad = value;
    }
    
    /**
     * Accessor to retrieve the IDR of the current item being restored
     */
    public IdentityReference<?> getItemIdRef()
    {
        return m_itemIdRef;
    }
    
    /**
     * Accessor to obtain the name (label) of the version to be restored. If a name is present
     * the date value will be ignored.
     * @return the label of the version to restore
     */
    public String getVersionName()
    {
        return m_versionName;
    }

    /**
     * Accessor to obtain the date/time to use as the "version" to restore.
     * @return The requested date/time to restore to as a Calendar object
     * @see java.util.Calendar
     */
    public Calendar getVersionDate()
    {
        return m_calendar;
    }
    
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        
        sb.append("Lookup version of Item with IDR: ");
        // Throws NullPointerException if the strategy was built with a null item reference.
        sb.append(m_itemIdRef.toString());
        
        // If the name constructor was given a null name, the calendar is also null, and the date
        // branch throws NullPointerException.
        if (m_versionName == null)
        {            
            sb.append(" by date: ");
            // Date.toString formats in the JVM default zone, not GMT, so this text can differ from
            // the calendar's own field values.
            sb.append(m_calendar.getTime().toString());
        }
        else
        {
            sb.append(" by name: ");
            sb.append(m_versionName);
        }
        
        // The preserve-history flag is not included in this text.
        sb.append(" resolve references: ");
        sb.append(m_resolveReferences);
        sb.append(" lazyLoad: ");
        sb.append(m_lazyLoad);

        return sb.toString();
    }
}
