package com.ibm.workplace.util.value;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Contains a set of string name/object key-value pairs of properties. The key is used to access a value.
 * 
 * An easy way to code the setter-getter methods to be more descriptive with the intent of
 * setting values in the property map. For example:
 * 
 *   public void setStringValue(String value)
 *   { setPropertyString("stringValue", value); }
 *   public String getStringValue()
 *   { return getPropertyString("stringValue"); }
 *   
 *   public void setIntValue(int value)
 *   { setPropertyInt("intValue", value); }
 *   public int getIntValue()
 *   { return getPropertyInt("intValue", 0); }
 */
public abstract class AbstractVo implements Serializable
{
   /**
    * Constructor.
    */
   public AbstractVo()
   {
      super();
   }
   
   /**
    * Copy constructor.
    */
   public AbstractVo(AbstractVo sourceVo)
   {
      // Copying goes through setProperty, so a new object starts dirty with every copied property
      // flagged. sourceVo must not be null.
      super();
      
      sourceVo.copyTo(this);
   }
   
   /**
    * Resets the properties.
    */
   public void reset()
   {
      //
      // create a new hash map to reset the properties. 
      //
      _properties = new HashMap();
      
      //
      // reset the dirty state of the object because it (aka, the properties) have been replaced.
      //
      _isDirty = false;
   }
   
   /**
    * Returns whether the object is dirty.
    */
   public boolean IsDirty()
   {
      return _isDirty;
   }
   
   /**
    * Sets the dirty state of this object.
    */
   public void setIsDirty(boolean isDirty)
   {
      _isDirty = isDirty;
   }
   
   /**
    * Resets the dirty state of this object and its properties.
    */
   public void resetDirtyState()
   {
      //
      // reset state for properties.
      //
      Set keys = _dirtyProperties.keySet();
      // Only the values of existing keys are replaced, which is not a structural change, so this
      // iteration cannot fail with a ConcurrentModificationException. Keys stay in the map with
      // false rather than being removed, and isPropertyDirty returns false either way.
      for (Iterator iter = keys.iterator(); iter.hasNext(); )
      {
         _dirtyProperties.put(iter.next(), new Boolean(false));
      }
      
      //
      // reset state for object.
      //
      setIsDirty(false);
   }
   
   /**
    * Returns whether the given property is dirty. Returns false if the property doesn't exist.
    */
   public boolean isPropertyDirty(String name)
   {
      boolean bIsPropertyDirty = false;
      Boolean isPropertyDirty = (Boolean)_dirtyProperties.get(name);
      if (isPropertyDirty != null)
      {
         bIsPropertyDirty = isPropertyDirty.booleanValue();
      }
      
      return bIsPropertyDirty;
   }
   
   /**
    * Sets the given property name to the specified value.
    */
   public void setProperty(String name,Object value)
   {
      // A null value is stored like any other and still marks the property dirty; the typed
      // getters then return their default.
      _properties.put(name,value);
      
      //
      // indicate the object and property is dirty.
      //
      _dirtyProperties.put(name, new Boolean(true));
      _isDirty = true;
   }
   
   /**
    * Returns the property value for the given name or null if it has not been set.
    */
   public Object getProperty(String name)
   {
      return _properties.get(name);
   }
   
   /**
    * Returns the internal properties map.
    */
   protected HashMap getInternalProperties()
   {
      // This is the live map, so writes through it do not touch the dirty flags.
      return _properties;
   }
   
   /**
    * Sets a String value of the given property name.
    */
   public void setPropertyString(String name,String value)
   {
      setProperty(name,value);
   }
   
   /**
    * Returns the property value as a String for the given name or null if it has not been set.
    */
   public String getPropertyString(String name)
   {
      return (String)getProperty(name);
   }
   
   /**
    * Sets an int value of the given property name.
    */
   public void setPropertyInt(String name,int value)
   {
      setProperty(name,new Integer(value));
   }
   
   /**
    * Returns the property value as an int for the given name or default otherwise.
    */
   public int getPropertyInt(String name,int defaultValue)
   {
      int returnValue = defaultValue;

      // The cast throws ClassCastException if the property was stored as another type, e.g. a Long
      // from setPropertyLong.
      Integer integer = (Integer)getProperty(name);
      if (integer != null)
      {
         returnValue = integer.intValue();
      }
      
      return returnValue;
   }
   
   /**
    * Sets an long value of the given property name.
    */
   public void setPropertyLong(String name,long value)
   {
      setProperty(name,new Long(value));
   }

   /**
    * Returns the property value as an long for the given name or default otherwise.
    */
   public long getPropertyLong(String name,long defaultValue)
   {
      long returnValue = defaultValue;

      Long value = (Long)getProperty(name);
      if (value != null)
      {
         returnValue = value.longValue();
      }
      
      return returnValue;
   }
   
   /**
    * Returns the property value as an short for the given name or default otherwise.
    */
   public short getPropertyShort(String name,short defaultValue)
   {
      short returnValue = defaultValue;

      // setPropertyShort stores an Integer, so any int property can be read here too; values
      // outside the short range are truncated, e.g. 70000 reads back as 4464.
      Integer integer = (Integer)getProperty(name);
      if (integer != null)
      {
         returnValue = integer.shortValue();
      }
      
      return returnValue;
   }
   
   /**
    * Sets a short value of the given property name.
    */
   public void setPropertyShort(String name,short value)
   {
      setProperty(name,new Integer(value));
   }
   
   /**
    * Sets a boolean value of the given property name.
    */
   public void setPropertyBoolean(String name,boolean value)
   {
      setProperty(name,new Boolean(value));
   }
   
   /**
    * Returns the property value as an boolean for the given name or default otherwise.
    */
   public boolean getPropertyBoolean(String name,boolean defaultValue)
   {
      boolean returnValue = defaultValue;

      Boolean value = (Boolean)getProperty(name);
      if (value != null)
      {
         returnValue = value.booleanValue();
      }
      
      return returnValue;
   }
   
   /**
    * Sets a date value of the given property name.
    */
   public void setPropertyDate(String name,Date value)
   {
      setProperty(name,value);
   }
   
   /**
    * Returns the property value as an date for the given name or null if not set. 
    */
   public Date getPropertyDate(String name)
   {
      return (Date)getProperty(name);
   }
   
   /**
    * Copies the property state from this Vo to the Vo provided.
    */
   public void copyTo(AbstractVo vo)
   {
      // Values are shared, not copied, and keys the target has but this object lacks are left in
      // place. Each copied key becomes dirty in the target.
      Set keySet = _properties.keySet();
      for (Iterator iter = keySet.iterator();iter.hasNext();)
      {
         Object key = iter.next();
         Object value = this.getProperty(key.toString());
         vo.setProperty(key.toString(),value);
      }
   }
   
   /**
    * Returns a HashMap of a shallow clone of the properties for this Vo.
    */
   public HashMap getProperties()
   {
      // Adding or removing entries in the returned map leaves this object unchanged, but mutable
      // values such as Date are shared.
      return (HashMap) this.getInternalProperties().clone();
   }
   
   //
   // member vars
   //
   private HashMap _properties = new HashMap();
   private HashMap _dirtyProperties = new HashMap();
   private boolean _isDirty = false;
   private static final long serialVersionUID = -7770120525473964153L;
}
