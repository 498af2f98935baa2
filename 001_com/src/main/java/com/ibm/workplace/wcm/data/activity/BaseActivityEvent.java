package com.ibm.workplace.wcm.data.activity;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Base Activity Event is used to map an event that has an associated block,
 * which is considered to be the size of the work done on a unit, together with
 * the time taken to do it.
 * 
 * Events can be arranged in a hierarchy: child events can be added with
 * #addChildEvent() and #setParentEvent() can be used to set the event in which
 * this activity was performed.
 * 
 * Attributes allow the user to mark the Event with arbitrary attributes that
 * allow implementation specific information to be added.
 */
public class BaseActivityEvent implements ActivityEvent
{
  /**
   * Used for integer division, so 2,500,000 ns becomes 2 ms and the remainder is dropped.
   */
  public static final long NANOS_IN_MILLI = 1000000;
  public static final long NANOS_IN_MICRO = 1000;

  static Logger             s_log          = WCMLogger
                                                   .getLogger(BaseActivityEvent.class);

  /**
   * The unit is nanoseconds or milliseconds depending on s_useNanoTime when the event was
   * constructed.
   */
  protected long            m_startTime    = 0;

  /**
   * This stays 0 until finishTimer runs and uses the same unit as m_startTime.
   */
  long                      m_totalTime    = 0;

  /**
   * -1 means the size was never set; getSizeString shows it as "n/a".
   */
  private long              m_size         = -1;

  private String            m_typeNameKey  = null;

  private String            m_bundleName   = null;

  private ActivityEvent     m_parentEvent;

  private String            m_title        = null;

  private String            m_id           = null;

  private boolean           m_debugOnly    = false;

  /**
   * All activity events contain a Map of attributes. Even the publicly facing
   * attributes come from here.
   */
  private Map<AttributeKey, Object> m_attributes = null;

  /**
   * Created lazily. It is null until addChildEvent or removeChildEvent first runs, and after that
   * it may be empty.
   */
  private List<ActivityEvent> m_childEvents = null;

  /**
   * This is global and mutable. It must not change while events are in progress, because the start
   * time and the elapsed time would then be read from different clocks in different units.
   */
  public static boolean     s_useNanoTime  = true;

  public BaseActivityEvent()
  {
    // The clock chosen here must be the same one getElapsedTime subtracts from.
    m_startTime = s_useNanoTime ? System.nanoTime() : System
        .currentTimeMillis();
  }

  public void addChildEvent(ActivityEvent activityEvent)
  {
    List<ActivityEvent> childEvents = getOrCreateChildEvents();

    childEvents.add(activityEvent);
  }

  public boolean removeChildEvent(ActivityEvent activityEvent)
  {
    // This creates the list if needed, so removing from an event with no children returns false
    // instead of throwing.
    List<ActivityEvent> childEvents = getOrCreateChildEvents();

    return childEvents.remove(activityEvent);
  }

  public boolean hasChildren()
  {
    // This is true only when at least one child exists.
    boolean isEmpty = (m_childEvents != null) && (m_childEvents.size() > 0);

    return isEmpty;
  }

  private List<ActivityEvent> getOrCreateChildEvents()
  {
    if (m_childEvents == null)
    {
      m_childEvents = new ArrayList<ActivityEvent>(5);
    }
    return m_childEvents;
  }

  public List<ActivityEvent> getChildEvents()
  {
    // This may return null, or an empty list if removeChildEvent ran first.
    return m_childEvents;
  }

  public void putAttribute(String attributeKey, Object value)
  {
    // A non-debug key. The same name passed to putDebugAttribute is stored as a separate entry.
    AttributeKey key = new AttributeKey(attributeKey, false);

    getOrCreateAttributes().put(key, value);
  }

  public Object getAttribute(String attributeKey)
  {
    AttributeKey key = new AttributeKey(attributeKey, false);

    Map<AttributeKey, Object> attributes = getAttributes();
    // A null map means no attribute has ever been put or removed.
    return attributes == null ? null : attributes.get(key);
  }

  public void putDebugAttribute(String attributeKey, Object value)
  {
    AttributeKey key = new AttributeKey(attributeKey, true);

    getOrCreateAttributes().put(key, value);
  }

  public void removeAttribute(String attributeKey)
  {
    AttributeKey key = new AttributeKey(attributeKey, false);

    getOrCreateAttributes().remove(key);
  }

  public void removeDebugAttribute(String attributeKey)
  {
    AttributeKey key = new AttributeKey(attributeKey, true);

    getOrCreateAttributes().remove(key);
  }

  public Map<AttributeKey, Object> getAttributes()
  {
    // This is null until the first put or remove, not an empty map.
    return m_attributes;
  }

  Map<AttributeKey, Object> getOrCreateAttributes()
  {
    if (m_attributes == null)
    {
      m_attributes = new HashMap<AttributeKey, Object>();
    }

    return m_attributes;
  }

  /**
   * The result is in nanoseconds or milliseconds depending on s_useNanoTime.
   */
  protected long getElapsedTime()
  {
    long result = -1;

    if (s_useNanoTime)
    {
      result = System.nanoTime() - m_startTime;
    }
    else
    {
      result = System.currentTimeMillis() - m_startTime;
    }

    return result;
  }

  public long getStartTime()
  {
    return m_startTime;
  }

  public long getStartTimeInMillis()
  {
    return s_useNanoTime ? m_startTime / NANOS_IN_MILLI : m_startTime;
  }

  public void finishTimer()
  {
    // Each call overwrites the total with the time elapsed since construction, so a later call
    // gives a longer time.
    m_totalTime = getElapsedTime();
  }

  public long getSize()
  {
    return m_size;
  }

  public void setSize(long size)
  {
    m_size = size;
  }

  public String getTypeNameKey()
  {
    return m_typeNameKey;
  }

  public void setTypeNameKey(String typeName)
  {
    m_typeNameKey = typeName;
  }

  public String getBundleName()
  {
    return m_bundleName;
  }

  public void setBundleName(String bundleName)
  {
    m_bundleName = bundleName;
  }

  /**
   * @return the parent event
   */
  public ActivityEvent getParentEvent()
  {
    return m_parentEvent;
  }

  /**
   * @param initiator
   *          the parent event to set
   */
  public void setParentEvent(ActivityEvent initiator)
  {
    m_parentEvent = initiator;
  }

  protected long getTotalTime()
  {
    return m_totalTime;
  }

  /**
   * The text representation to log displays the time, type, the title if set,
   * and the size.
   */
  public String formatDisplayString()
  {
    return ResourceBundleUtils.getFormattedString(
        ActivityBundleKeysConstants.BUNDLE_NAME, getFormat(), getParams());
  }

  protected String getFormat()
  {
    // The chosen key must match the length of the getParams array: three entries without a title,
    // four with one.
    return m_title == null ? ActivityBundleKeysConstants.DISPLAY_BASE_ACTIVITY_3
        : ActivityBundleKeysConstants.DISPLAY_BASE_ACTIVITY_4;
  }

  /**
   * Returns the param array of the message. The sequence of the parameters is
   * as follows:
   * <ul>
   * <li>time string - defined by #getTimeString()</li>
   * <li>typename - finds the type name of this event</li>
   * <li>title (if title is not null) - the title of the event.</li>
   * <li>Size - returns the size in bytes, or 'n/a' if not specified.
   * </ul>
   */
  public String[] getParams()
  {
    String[] params = null;
    String time = getTimeString();

    if (m_title != null)
    {
      params = new String[]
        { time, getLocalisedTypeName(), m_title, getSizeString() };
    }
    else
    {
      params = new String[]
        { time, getLocalisedTypeName(), getSizeString() };
    }

    return params;
  }

  protected String getSizeString()
  {
    String result = null;
    long size = getSize();
    // Only the value -1 is treated as unset.
    if (size == -1)
    {
      result = "n/a";
    }
    else
    {
      result = Long.toString(size) + " bytes";
    }
    return result;
  }

  public String getTimeString()
  {
    String bundleKey = ActivityBundleKeysConstants.TIME_MILLI;

    long totalTime = m_totalTime;

    if (s_log.isLoggable(Level.FINEST))
    {
      s_log.log(Level.FINEST, "The total time to convert is " + totalTime);

    }

    // In millisecond mode the raw total is used with TIME_MILLI and is not scaled.
    if (isUseNanoTime())
    {
      // The comparisons are strict. 2,500,000 ns shows as 2 ms, exactly 1,000,000 ns shows as 1000
      // µs, 1,500 ns shows as 1 µs and 800 ns stays in ns.
      if (totalTime > NANOS_IN_MILLI)
      {
        bundleKey = ActivityBundleKeysConstants.TIME_MILLI;
        totalTime = totalTime / NANOS_IN_MILLI;
      }
      else if (totalTime > NANOS_IN_MICRO)
      {
        bundleKey = ActivityBundleKeysConstants.TIME_MICRO;
        totalTime = totalTime / NANOS_IN_MICRO;
      }
      else
      {
        bundleKey = ActivityBundleKeysConstants.TIME_NANO;
      }
    }

    // Call ResourceBundleUtils directly to ensure that we look up from
    // the Activity Bundle.
    String result = ResourceBundleUtils.getFormattedString(
        ActivityBundleKeysConstants.BUNDLE_NAME, bundleKey,
        new Object[]
        { Long.toString(totalTime) });
    return result;
  }

  public long getTimeInMillis()
  {
    return s_useNanoTime ? m_totalTime / NANOS_IN_MILLI : m_totalTime;
  }

  private String getLocalisedTypeName()
  {
    String typeName;
    // Both the bundle name and the key are needed; otherwise the generic UNKNOWN_TYPE text from
    // the activity bundle is used.
    if (m_bundleName != null && m_typeNameKey != null)
    {
      typeName = ResourceBundleUtils.getString(m_bundleName, m_typeNameKey);
      if (typeName == null)
      {
        // This fallback text is not localised.
        typeName = "NOT KNOWN";
        if (s_log.isLoggable(Level.FINE))
        {
          s_log
              .log(Level.FINE, "Localised type name not found for class "
                  + m_typeNameKey + " in bundle " + m_bundleName);
        }
      }
    }
    else
    {
      typeName = ResourceBundleUtils.getString(
          ActivityBundleKeysConstants.BUNDLE_NAME,
          ActivityBundleKeysConstants.UNKNOWN_TYPE);
    }

    return typeName;
  }

  public static void setUseNanoTime(boolean useNanoTime)
  {
    s_useNanoTime = useNanoTime;
  }

  public static boolean isUseNanoTime()
  {
    return s_useNanoTime;
  }

  public String toString()
  {
    return formatDisplayString();
  }

  /**
   * The AttributeKey is an internal class that allows users to associate an
   * attribute with or without debugging, so the same key can be associated with
   * different attributes depending on if it is used as a debug attribute.
   */
  public static class AttributeKey
  {
    final String  m_key;

    final boolean m_isDebug;

    public AttributeKey(String key, boolean isDebug)
    {
      m_key = key;
      m_isDebug = isDebug;
    }

    public String getKey()
    {
      return m_key;
    }

    public boolean isDebug()
    {
      return m_isDebug;
    }

    public boolean equals(Object obj)
    {
      boolean result = false;

      if (obj instanceof AttributeKey)
      {
        AttributeKey key = (AttributeKey) obj;

        // A null key name throws NullPointerException here and in hashCode, so attribute names
        // must be non-null.
        result = key.isDebug() == isDebug() && key.getKey().equals(getKey());
      }

      return result;
    }

    public int hashCode()
    {
      // Both fields feed the hash, which keeps it consistent with equals. A debug key and a
      // non-debug key with the same name stay distinct.
      return getKey().hashCode() + (new Boolean(isDebug()).hashCode());
    }
  }

  public String getTitle()
  {
    return m_title;
  }

  public void setTitle(String title)
  {
    m_title = title;
  }

  public String getId()
  {
    return m_id;
  }

  public void setId(String id)
  {
    m_id = id;
  }
  
  public void setDebugOnly(boolean debugOnly)
  {
    m_debugOnly = debugOnly;
  }
  
  public boolean isDebugOnly()
  {  
    return m_debugOnly;
  }


}
