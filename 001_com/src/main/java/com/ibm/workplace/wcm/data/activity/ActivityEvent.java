package com.ibm.workplace.wcm.data.activity;

import java.util.List;
import java.util.Map;

/**
Interface that defines the contract that an activity event must fulfil.
This contract enforces setting and getting of meta data about the event,
such as its size, timing, title, attributes and child events. It is up
to the implementation class to internally define the amount of information it
tracks.
 */
public interface ActivityEvent
{
  /**
   * The size in bytes
   * 
   * @param size
   */
  public abstract void setSize(long size);

  /**
   * In BaseActivityEvent this reads 0 until finishTimer has run. In nano time mode it is truncated
   * by integer division, so 2,999,999 ns gives 2.
   */
  public abstract long getTimeInMillis();

  /**
   * BaseActivityEvent uses -1 to mean the size was never set and displays it as "n/a". Any other
   * value, including other negatives, is shown as a byte count.
   */
  public abstract long getSize();

  /**
   * This may be null for an event that has no enclosing event. BaseActivityEvent only sets it
   * through setParentEvent and never works it out from addChildEvent.
   */
  public abstract ActivityEvent getParentEvent();

  /**
   * Get a String representation of the activity done.
   */
  public abstract String formatDisplayString();

  /**
   * Get a Map of attributes associated with this event. All of the attributes
   * are arbitrary and are for the implementation's user to set and retrieve
   * values. The names of the keys used to set and retrieve attributes is up to
   * the implementation
   */
  public abstract Map<BaseActivityEvent.AttributeKey, Object> getAttributes();

  /**
   * Puts an attribute on this event. The meaning and implementation of
   * attributes is up to the implementation.
   * 
   * This method is for non debug attributes. To set debug attributes, the
   * <code>putDebugAttribute(String, Object)</code> method should be used.
   * 
   * @param attributeKey
   *          the key of the attribute
   * @param value
   *          the value of this attribute
   */
  public abstract void putAttribute(String attributeKey, Object value);

  /**
   * Gets the value of this attribute.
   * 
   * @param string
   *          the unique key of this attribute.
   */
  public abstract Object getAttribute(String string);

  /**
   * Puts a debug attribute on this event. This method is for debug attributes.
   * To add non-debug attributes, use the <code>putAttribute(String, Object)</code>
   * 
   * @param attributeKey
   *          the key of the attribute
   * @param attributeValue
   *          the value of this attribute
   */
  public abstract void putDebugAttribute(String attributeKey,
      Object attributeValue);

  /**
   * Removes a non debug attribute from this event
   * 
   * @param attributeKey
   *          the key of this attribute
   */
  public abstract void removeAttribute(String attributeKey);

  /**
   * Removes a debug attribute from this event.
   * 
   * @param attributeKey
   *          the key of this attribute
   */
  public abstract void removeDebugAttribute(String attributeKey);

  /**
   * Sets a type name key that can be used by a Writer to log
   * the activity. This has to be unique for the product bundle and is used as a
   * key to access the localised type name for UI.
   * 
   * @param typeName
   */
  public void setTypeNameKey(String typeName);

  /**
   * Returns the type name key of this event as set by setTypeNameKey.
   */
  public abstract String getTypeNameKey();

  /**
   * Sets the bundle in which the type name key of this event is looked up.
   * 
   * @param bundleName
   */
  public abstract void setBundleName(String bundleName);

  /**
   * Utility method that returns the bundle name this message is stored in, or
   * null if none is specified.
   * 
   * @return the bundle name as a <code>String</code>
   */
  public abstract String getBundleName();

  /**
   * The List of children of this event. If no children were added by calls to
   * {@link #addChildEvent(ActivityEvent)} then this List will be null.
   */
  public abstract List<ActivityEvent> getChildEvents();

  /**
   * Adds a child event to this event
   * 
   * @param activityEvent
   */
  public abstract void addChildEvent(ActivityEvent activityEvent);

  /**
   * Removes a child event from this event
   * 
   * @param activityEvent
   */
  public abstract boolean removeChildEvent(ActivityEvent activityEvent);

  /**
   * Gets whether this event has child events
   */
  public abstract boolean hasChildren();

  /**
   * The title of this event. This title can be displayed to the user.
   * 
   * @return the title of this event.
   */
  public abstract String getTitle();

  /**
   * Sets the title of this event.
   * 
   * @param string
   */
  public abstract void setTitle(String string);

  /**
   * Sets an id associated with this event.
   * 
   * @param id the unique id of this activity.
   */
  public abstract void setId(String id);

  /**
   * Gets the id associated with this event.
   * @return the id as a String.
   */
  public abstract String getId();

  /**
   * Sets this event to be debug only.
   * @param debugOnly
   */
  public abstract void setDebugOnly(boolean debugOnly);

  
  /**
   * Gets whether this event is debug only.
   * @return true is the event is debug only and false if not
   */
  public abstract boolean isDebugOnly();

  /**
   * Gets the localised display string of the total time of this event.
   */
  public abstract String getTimeString();

}
