package com.ibm.workplace.elearn.module;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * Specifies the basic public API for custom field-related business
 * logic for the LMS.
 * </p>
 */
public interface CustomBehaviorModule extends CustomFieldEventListener
{
  /**
   * Method names passed to the logger's entering and exiting calls in the implementation.
   */
  public static final String METHOD_GET_BEHAVIORS      = "getBehaviors";
  public static final String METHOD_GET_BEHAVIOR_VALUE = "getBehaviorValue";
  public static final String METHOD_GET_OPTION_KEY     = "getOptionKey";
  public static final String METHOD_REMOVE_BEHAVIORS   = "removeBehaviors";
  public static final String METHOD_SET_BEHAVIORS      = "setBehaviors";

  /**
   * Object types that can carry behaviors. The implementation maps each one to a custom field
   * domain between 2 and 6, and any other string has no domain.
   */
  public static final String TYPE_CATALOG_ENTRY     = "CatalogEntry";
  public static final String TYPE_CATALOG_MASTER    = "CatalogMaster";
  public static final String TYPE_INSTRUCTOR        = "Instructor";
  public static final String TYPE_ROOM              = "Room";
  public static final String TYPE_SCHEDULED_OFFERING = "ScheduledOffering";

  /**
   * The fully qualified interface name, used as the key for this module in the service locator.
   */
  public static final String SERVICE_NAME = CustomBehaviorModule.class.getName();

  /**
   * Return a map of all custom behaviors associated with an object
   * type.
   * <br/>
   * @param type String representation of the object type which is to
   *   implement the behaviors.
   * <br/>
   * @return Returns a Map of all behaviors associated with the object
   *   type.
   */
  public Map getBehaviors(String type);

  /**
   * Return a map of all custom behaviors associated with an object
   * instance.
   * <br/>
   * @param type String representation of the object type which is to
   *   implement the behaviors.
   * @param refOid String Oid of the object instance which is to implement
   *   the behaviors.
   * <br/>
   * @return Returns a Map of all behaviors associated with the object reference.
   */
  public Map getBehaviors(String type, String refOid);

  /**
   * Return the value corresponding to the behavior field identified by a
   * behavior name. Returns the value of the selected option if the
   * behavior property derives its behaviors from a set of available options,
   * and the value as set by the custom field if no options are defined.
   * <br/>
   * @param type String representation of the object type which is to
   *   implement the behaviors.
   * @param refOid String Oid of the object instance which is to implement
   *   the behaviors.
   * @param behaviorName String name of the block property for which a value
   *   is to be retrieved.
   * @return Returns the String value which represents the behavior property
   *   value.
   */
  public String getBehaviorValue(String type, String refOid, String behaviorName);

  /**
   * Return the key matching a behavior field identified by a behavior
   * name.
   * <br/>
   *
   * @param type String representation of the object type which is to
   *   implement the behaviors.
   * @param refOid String Oid of the object instance which is to implement
   *   the behaviors.
   * @param behaviorName String name of the block property for which a value
   *   is to be retrieved.
   * @return Returns the String key which represents a specific property
   *   option selection.
   */
  public String getOptionKey(String type, String refOid, String behaviorName);

  /**
   * Removes specific behaviors associated with a type and object reference
   * from the cache.
   * <br/>
   * @param type String representation of the object type which is to
   *  implement the behaviors.
   * @param refOid String Oid of the object instance which is to implement the
   *  behaviors.
   */
  public void removeBehaviors(String type, String refOid);

  /**
   * Define the behaviors which are to be implemented by a specific object
   * type.
   * <br/>
   * @param type String representation of the object type which is to implement
   *   the behaviors.
   *
   * @param behaviors Map of all behaviors associated with the type.
   */
  public void setBehaviors(String type, Map behaviors);

  /**
   * Define the behaviors which are to be implemented by a specific object
   * instance.
   * <br/>
   * @param type      String representation of the object type which is to
   *   implement the behaviors.
   * @param refOid    String Oid of the object instance which is to
   *   implement the behaviors.
   * @param behaviors Map of all behaviors associated with the object reference.
   */
  public void setBehaviors(String type, String refOid, Map behaviors);

  /**
   * One configurable behavior. When options are present, _value holds an option key and getValue
   * translates it through the option map. When options are null, _value holds the value itself.
   * For example, with options {"a"→"A"} and _value "a", getKey gives "a" and getValue gives "A".
   */
  public class Behavior implements Cloneable
  {
    /**
     * A null options map makes this a free-value behavior. The default key is also the starting
     * value.
     */
    public Behavior(String name, HashMap options, String defaultKey)
    {
      _name = name;
      _options = options;
      _default = defaultKey;
      _value = defaultKey;
    }

    /**
     * Shallow copy with its own options map, so per-object clones made from a type default never
     * share that map with it. The Strings stay shared, since they cannot change.
     */
    public Object clone()
    {
      try
      {
        Behavior behavior = (Behavior)super.clone();

        if (_options != null)
          behavior._options = (HashMap)_options.clone();

        return behavior;
      }

      catch (CloneNotSupportedException exc)
      {
        // Cannot occur, because this class implements Cloneable.
        throw new InternalError(exc.getMessage());
      }
    }

    public String getName()
    {
      return _name;
    }

    /**
     * Null for a free-value behavior, even when a value is set.
     */
    public String getKey()
    {
      String key = null;
      if (_options != null)
        key = _value;

      return key;
    }

    public String getValue()
    {
      String value = null;
      String key = getKey();
      if (key == null)
        value = _value;
      else
      {
        if (_value != null)
          value = (String)_options.get(key);
      }

      return value;
    }

    /**
     * With options, finds the key whose option value equals the given value; the first match wins.
     * HashMap iteration order is unspecified, so duplicate option values give an unpredictable
     * key. A value matching no option, including null, resets to the default key. Without options,
     * the value is stored unchanged.
     */
    public void setValue(String value)
    {
      if (_options != null)
      {
        _value = _default;

        Iterator keys = _options.entrySet().iterator();
        while (keys.hasNext())
        {
          Map.Entry entry = (Map.Entry)keys.next();
          if (((String)entry.getValue()).equals(value))
          {
            _value = (String)entry.getKey();
            break;
          }
        }
      }
      else
        _value = value;
    }

    private String _name;
    private String _value;
    private String _default;
    private HashMap _options;
  }
}
