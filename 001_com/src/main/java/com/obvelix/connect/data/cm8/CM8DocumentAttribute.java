package com.obvelix.connect.data.cm8;

/**
 * An attribute of a CM8 document: its value, and the definition used when the
 * attribute is created in CM8.
 * 
 */
public class CM8DocumentAttribute
{
   // attribute name
   private String m_name = null;

   // name shown to users
   private String m_displayName = null;

   // CM8 data type
   private short m_type = 0;

   // minimum value or length
   private int m_min = 0;

   // maximum size
   private int m_size = 0;

   // the value
   private String m_value = null;

   /**
    * Set the attribute name.
    * 
    * @param name the name.
    */
   public void setName(String name)
   {
      m_name = name;
   }

   /**
    * Get the attribute name.
    * 
    * @return String the name.
    */
   public String getName()
   {
      return m_name;
   }

   /**
    * Set the display name.
    * 
    * @param displayName the display name.
    */
   public void setDisplayName(String displayName)
   {
      m_displayName = displayName;
   }

   /**
    * Get the display name.
    * 
    * @return String the display name.
    */
   public String getDisplayName()
   {
      return m_displayName;
   }

   /**
    * Set the CM8 data type.
    * 
    * @param type the data type.
    */
   public void setType(short type)
   {
      m_type = type;
   }

   /**
    * Get the CM8 data type.
    * 
    * @return short the data type.
    */
   public short getType()
   {
      return m_type;
   }

   /**
    * Set the minimum.
    * 
    * @param min the minimum.
    */
   public void setMin(int min)
   {
      m_min = min;
   }

   /**
    * Get the minimum.
    * 
    * @return int the minimum.
    */
   public int getMin()
   {
      return m_min;
   }

   /**
    * Set the maximum size.
    * 
    * @param size the size.
    */
   public void setSize(int size)
   {
      m_size = size;
   }

   /**
    * Get the maximum size.
    * 
    * @return int the size.
    */
   public int getSize()
   {
      return m_size;
   }

   /**
    * Set the value.
    * 
    * @param value the value.
    */
   public void setValue(String value)
   {
      m_value = value;
   }

   /**
    * Get the value.
    * 
    * @return String the value.
    */
   public String getValue()
   {
      return m_value;
   }
}
