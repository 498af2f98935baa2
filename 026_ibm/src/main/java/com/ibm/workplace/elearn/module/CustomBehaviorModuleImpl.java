package com.ibm.workplace.elearn.module;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.LMSException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.jdom.Element;

/**
 * Holds per-type default behaviors loaded from the settings XML. It also holds a per-object cache
 * built from each object's custom fields. Lookups fall back from the object's own behavior to the
 * type default.
 */
public class CustomBehaviorModuleImpl extends BaseModule implements CustomBehaviorModule, SettingsComponent
{
  // XML file elements, attributes, and such

  private static final String ATTRIBUTE_DEFAULT  = "default";
  private static final String ATTRIBUTE_KEY      = "key";
  private static final String ATTRIBUTE_NAME     = "name";
  private static final String ATTRIBUTE_PROPERTY = "property";
  private static final String ATTRIBUTE_TYPE     = "type";
  private static final String ATTRIBUTE_VALUE    = "value";
  private static final String CLASS_NAME         = CustomBehaviorModule.class.getName();
  private static final String ELEMENT_BEHAVIOR   = "behavior";
  private static final String ELEMENT_BEHAVIORS  = "behaviors";
  private static final String ELEMENT_OPTION     = "option";

  /**
   * JNDI name of the distributed cache shared by all instances. If the lookup fails, a local map
   * stands in for it.
   */
  private static final String JNDI_CACHE_NAME    = "services/cache/learning/behavior";

  private static final Logger LOGGER = Logger.getLogger(CLASS_NAME);

  private static CustomFieldModule s_customFieldModule = null;

  // Default behaviors and property aliases per object type, and the cache of
  // behaviors per object instance.

  private static Map s_behaviors        = new HashMap(3);
  /**
   * Outer map: type to (refOid to (property to Behavior)). Set once by the first constructor call.
   * It holds only types set up by init(Element) or setBehaviors(type, Map), and lookups for any
   * other type return null.
   */
  private static Map s_objectBehaviors  = null;
  private static Map s_properties       = new HashMap(3);



  /**
   * On NamingException the cache becomes a plain process-local HashMap. Behaviors are then cached
   * only within this process.
   */
  public CustomBehaviorModuleImpl()
  {
    // Initialize the cache
    if (s_objectBehaviors == null)
    {
      try
      {
        s_objectBehaviors = (DistributedMap)(new InitialContext().lookup(JNDI_CACHE_NAME));
      }

      catch (NamingException exc)
      {
        // Create a local substitute
        s_objectBehaviors = new HashMap(3);
        String msg = exc.getMessage();
        LOGGER.warning(msg);
      }
    }

  }

  /**
   * Returns the stored defaults map itself, or null for an unconfigured type.
   */
  public Map getBehaviors(String type)
  {
    if (LOGGER.isLoggable(Level.FINER))
    {
      LOGGER.entering(CLASS_NAME, METHOD_GET_BEHAVIORS, type);
    }

    Map tmp = (Map)s_behaviors.get(type);

    if (LOGGER.isLoggable(Level.FINER))
    {
      LOGGER.exiting(CLASS_NAME, METHOD_GET_BEHAVIORS, tmp);
    }

    return tmp;
  }

  public Map getBehaviors(String type, String refOid)
  {
    if (LOGGER.isLoggable(Level.FINER))
    {
      Object[] params = new Object[]
                              {
                                type, refOid
                              };
      LOGGER.entering(CLASS_NAME, METHOD_GET_BEHAVIORS, params);
    }

    // Get the list of behaviors for this object instance, if it has
    // not been created then it will for the first time.

    Map tmp = null;
    // An unconfigured type returns null without loading anything.
    Map objectBehaviors = (Map)s_objectBehaviors.get(type);
    if (objectBehaviors != null)
    {
      tmp = (Map)objectBehaviors.get(refOid);
      if (tmp == null)
      {
        tmp = getObjectBehaviors(type, refOid);
        // A null load result is stored as-is, so later calls find null again and reload.
        objectBehaviors.put(refOid, tmp);
      }
    }

    if (LOGGER.isLoggable(Level.FINER))
      LOGGER.exiting(CLASS_NAME, METHOD_GET_BEHAVIORS, tmp);

    return tmp;
  }

  /**
   * Unlike getBehaviors, a loaded set is not put into the cache here. An uncached object is
   * reloaded from its custom fields on each call.
   */
  public String getBehaviorValue(String type, String refOid, String behaviorName)
  {
    String tmp = null;

    if (LOGGER.isLoggable(Level.FINER))
    {
      Object[] params = new Object[]
                              {
                                type, refOid, behaviorName
                              };
      LOGGER.entering(CLASS_NAME, METHOD_GET_BEHAVIOR_VALUE, params);
    }

    Map objectBehaviors = (Map)s_objectBehaviors.get(type);
    if (objectBehaviors != null)
    {
      Map behaviors = (Map)objectBehaviors.get(refOid);
      if (behaviors == null)
        behaviors = getObjectBehaviors(type, refOid);

      Behavior behavior = null;
      if (behaviors != null)
        behavior = (Behavior)behaviors.get(behaviorName);

      // If the object lacks this behavior, the type default's value is used.
      if (behavior != null)
        tmp = behavior.getValue();
      else
      {
        // No behavior options have been defined for the object, so lookup the defaults
        behaviors = (Map)s_behaviors.get(type);
        if (behaviors != null)
        {
          behavior = (Behavior)behaviors.get(behaviorName);
          if (behavior != null)
            tmp = behavior.getValue();
        }
      }
    }

    if (LOGGER.isLoggable(Level.FINER))
      LOGGER.exiting(CLASS_NAME, METHOD_GET_BEHAVIOR_VALUE, tmp);

    return tmp;
  }


  /**
   * Builds per-object behaviors from the object's custom fields. Only active fields whose name has
   * a registered alias count. Each one is a clone of the type default, set from the field's value,
   * so a value matching no option falls back to the default key. Returns null for an unknown type,
   * no fields, or a lookup failure.
   */
  private static Map getObjectBehaviors(String type, String refOid)
  {
    // Form a specialized set of behaviors for the object by mapping the
    // entire set of custom fields into individual LMS behavior settings.

    Map objectBehaviors = null;
    int domain = toDomain(type);
    if (domain > 0)
    {
      try
      {
        // Get the complete set of selected options from the database
        List fields = s_customFieldModule.findCustomFieldsByRefOid(refOid, domain);
        if (fields != null)
        {
          // Map each custom field into the behaviors
          objectBehaviors = new HashMap(7);
          Map behaviors = (Map)s_behaviors.get(type);
          Map properties = (Map)s_properties.get(type);
          for (Iterator i=fields.iterator(); i.hasNext(); )
          {
            CustomFieldHelper field = (CustomFieldHelper)i.next();
            if (field.getActive())
            {
              Object key = properties.get(field.getName());
              if (key != null)
              {
                Behavior source = (Behavior)behaviors.get(key);
                String val = field.getVal();
                Behavior behavior = (Behavior)source.clone();
                behavior.setValue(val);
                objectBehaviors.put(key, behavior);
              }
            }
          }

        }
      }

      catch (LMSException exc)
      {
        // If an exception has happened then just return, which will
        // cause the defaults to be returned

        String msg = exc.getMessage();
        LOGGER.severe(msg);
      }
    }

    return objectBehaviors;
  }

  /**
   * Follows the same lookup and fallback as getBehaviorValue, and also does not cache what it
   * loads. Returns null for a free-value behavior.
   */
  public String getOptionKey(String type, String refOid, String behaviorName)
  {
    String tmp = null;

    if (LOGGER.isLoggable(Level.FINER))
    {
      Object[] params = new Object[]
                              {
                                type, refOid, behaviorName
                              };
      LOGGER.entering(CLASS_NAME, METHOD_GET_OPTION_KEY, params);
    }

    // Look up the object's behaviors in the cache, loading them from the
    // custom fields if they are not cached.

    Map objectBehaviors = (Map)s_objectBehaviors.get(type);
    if (objectBehaviors != null)
    {
      Map behaviors = (Map)objectBehaviors.get(refOid);
      if (behaviors == null)
        behaviors = getObjectBehaviors(type, refOid);

      Behavior behavior = null;
      if (behaviors != null)
        behavior = (Behavior)behaviors.get(behaviorName);

      if (behavior != null)
        tmp = behavior.getKey();
      else
      {
        // The object does not have a value, so the default value of the behavior
        // has to be found and used instead.

        behaviors = (Map)s_behaviors.get(type);
        if (behaviors != null)
        {
          behavior = (Behavior)behaviors.get(behaviorName);
          if (behavior != null)
            tmp = behavior.getKey();
        }
      }
    }

    if (LOGGER.isLoggable(Level.FINER))
      LOGGER.exiting(CLASS_NAME, METHOD_GET_OPTION_KEY, tmp);

    return tmp;
  }

  /**
   * Registers for custom field events so that edited fields clear the cached behaviors.
   */
  public void init() throws Exception
  {
    super.init();

    // Keep abreast of custom field changes
    s_customFieldModule = (CustomFieldModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
    s_customFieldModule.addCustomFieldEventListener(this);
  }

  /**
   * Expects one or more <behaviors type> elements. Each holds <behavior property name default>
   * elements with optional <option key value> children. A behavior with no options becomes
   * free-value.
   */
  public void init(Element customizations) throws SettingsException
  {
    // Create a behavior map for each type of object which implements
    // behaviors. For each object the map contains instances of the
    // Behavior class.

    List defaults = customizations.getChildren(ELEMENT_BEHAVIORS);
    if (defaults != null)
    {
      for (Iterator i=defaults.iterator(); i.hasNext(); )
      {
        Element itemDefaults = (Element)i.next();

        // For each type of object, create a map containing the behavioral
        // information for the object type.

        String type = itemDefaults.getAttributeValue(ATTRIBUTE_TYPE);
        Map behaviors = new HashMap(7);
        Map properties = new HashMap(7);

        List props = itemDefaults.getChildren(ELEMENT_BEHAVIOR);
        if (props != null)
        {
          for (Iterator j=props.iterator(); j.hasNext(); )
          {
            HashMap options = null;

            Element behavior = (Element)j.next();
            List keys = behavior.getChildren(ELEMENT_OPTION);
            if (keys != null)
            {
              // Collect the option key/value pairs of the behavior

              for (Iterator k=keys.iterator(); k.hasNext(); )
              {
                Element option = (Element)k.next();
                String key = option.getAttributeValue(ATTRIBUTE_KEY);
                String value = option.getAttributeValue(ATTRIBUTE_VALUE);
                if (options == null)
                  options = new HashMap(2 * keys.size());

                // A duplicate option key keeps the last value.
                options.put(key, value);
              }
            }

            // Create a unique instance of a behavior for the object
            // type, using the type specific options defined above.

            String key = behavior.getAttributeValue(ATTRIBUTE_PROPERTY);
            String name = behavior.getAttributeValue(ATTRIBUTE_NAME);
            String dfl = behavior.getAttributeValue(ATTRIBUTE_DEFAULT);
            // A duplicate property or name keeps the last definition.
            behaviors.put(key, new Behavior(name, options, dfl));

            // Maintain a list of property keys indexed by their LMS
            // alias. Keyed by the object type, one for each type of
            // object that arrives with customizations.

            properties.put(name, key);
          }

          // Reloading replaces this type's defaults and aliases. It also gives the type a new
          // empty object cache, which discards cached entries.
          s_behaviors.put(type, behaviors);
          s_properties.put(type, properties);

          // Create the behavior cache for each object type using
          // a moderately high arbitrary size.

          s_objectBehaviors.put(type, Collections.synchronizedMap(new HashMap(53)));

        }
        else
        {
          SettingsException exc = new SettingsException(CLASS_NAME);
          throw exc;
        }
      }
    }
    else
    {
      SettingsException exc = new SettingsException(CLASS_NAME);
      throw exc;
    }

  }

  /**
   * Clears the cache for every referenced object so that its behaviors are rebuilt from the
   * changed fields.
   */
  public final void onCustomFieldEvent(CustomFieldEvent evt)
  {
    // If any of these properties of the custom field change, or the field is
    // deleted (event type 3), then force a reload of any object behavior
    // managed through the cache.

    if ((evt.isActiveChanged()) || (evt.isNameChanged()) || (evt.isOptionsChanged()) || (evt.isTypeChanged())
        || (evt.isValuesChanged()) || (evt.isDomainChanged()) || (evt.getEventType() == 3))
    {
      // There is a possibility that the event changed a value of a property which controls
      // it's own behaviors, so clear the caches of any items which are affected.

      String[] oids = evt.getRefOids();
      if (oids != null)
      {
        String type = toType(evt.getDomain());
        for (int i = 0; i < oids.length; i++)
          removeBehaviors(type, oids[i]);
      }
    }
  }

  /**
   * Ignored for a type that has no cache. The map is not persisted, so a later custom field event
   * or a settings reload discards it.
   */
  public void setBehaviors(String type, String refOid, Map behaviors)
  {
    if (LOGGER.isLoggable(Level.FINER))
    {
      Object[] params = new Object[]
                              {
                                type, refOid, behaviors
                              };
      LOGGER.entering(CLASS_NAME, METHOD_SET_BEHAVIORS, params);

    }

    // Replace the current set of behaviors with a new map

    Map objectBehaviors = (Map)s_objectBehaviors.get(type);

    if (objectBehaviors != null)
      objectBehaviors.put(refOid, behaviors);

    if (LOGGER.isLoggable(Level.FINER))
      LOGGER.exiting(CLASS_NAME, METHOD_SET_BEHAVIORS);
  }

  public void removeBehaviors(String type, String refOid)
  {
    if (LOGGER.isLoggable(Level.FINER))
    {
      Object[] params = new Object[]
                              {
                                type, refOid
                              };
      LOGGER.entering(CLASS_NAME, METHOD_REMOVE_BEHAVIORS, params);
    }

    // Remove the current set of behaviors from the set of <object-refOid, behavior> maps
    Map objectBehaviors = (Map)s_objectBehaviors.get(type);
    if (objectBehaviors != null)
    {
      objectBehaviors.remove(refOid);
    }

    if (LOGGER.isLoggable(Level.FINER))
      LOGGER.exiting(CLASS_NAME, METHOD_REMOVE_BEHAVIORS);
  }

  /**
   * Keeps the caller's map as the defaults, so later changes to that map affect lookups. It also
   * clears cached objects of the type and rebuilds the name-to-property aliases from the
   * behaviors' names.
   */
  public void setBehaviors(String type, Map behaviors)
  {
    if (LOGGER.isLoggable(Level.FINER))
    {
      Object[] params = new Object[]
                              {
                                type, behaviors
                              };
      LOGGER.entering(CLASS_NAME, METHOD_SET_BEHAVIORS, params);

    }

    // Get the current set of behaviors defined for the object type, and replace
    // its entire matrix. Also clear the current behavior set for the object type.

    s_behaviors.put(type, behaviors);

    Map object_behaviors = (Map)s_objectBehaviors.get(type);
    if (object_behaviors != null)
      object_behaviors.clear();
    else
    {
      Map tmp = Collections.synchronizedMap(new HashMap(7));
      s_objectBehaviors.put(type, tmp);
    }

    Map properties = (Map)s_properties.get(type);
    if (properties != null)
      properties.clear();
    else
    {
      properties = new HashMap(7);
      s_properties.put(type, properties);
    }

    // Place each behavior into the lookup table for the object type
    for (Iterator i = behaviors.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry entry = (Map.Entry)i.next();
      Behavior behavior = (Behavior)entry.getValue();
      properties.put(behavior.getName(), entry.getKey());
    }

    if (LOGGER.isLoggable(Level.FINER))
      LOGGER.exiting(CLASS_NAME, METHOD_SET_BEHAVIORS);
  }

  // Maps an object type to its custom field domain
  private static int toDomain(String type)
  {
    // These numbers must stay in step with toType. An unknown type gives -1.
    int tmp = 0;

    if (type.equals(TYPE_CATALOG_ENTRY))
      tmp = 2;

    else if (type.equals(TYPE_CATALOG_MASTER))
      tmp = 3;

    else if (type.equals(TYPE_INSTRUCTOR))
      tmp = 6;

    else if (type.equals(TYPE_ROOM))
      tmp = 5;

    else if (type.equals(TYPE_SCHEDULED_OFFERING))
      tmp = 4;

    else
      tmp = -1;

    return tmp;
  }

  // Maps a custom field domain to its object type
  private static String toType(int domain)
  {
    String tmp = null;

    switch (domain)
    {
      case 2:
        tmp = TYPE_CATALOG_ENTRY;
        break;

      case 3:
        tmp = TYPE_CATALOG_MASTER;
        break;

      case 6:
        tmp = TYPE_INSTRUCTOR;
        break;

      case 5:
        tmp = TYPE_ROOM;
        break;

      case 4:
        tmp = TYPE_SCHEDULED_OFFERING;
        break;

      default:
        tmp = null;
    }

    return tmp;
  }

  /**
   * Re-reads the full settings for each type present, which resets that type's object cache.
   */
  public final Hashtable update(Element customizations) throws SettingsException
  {
    init(customizations);

    // nothing to be updated by other parties
    return null;
  }


}
