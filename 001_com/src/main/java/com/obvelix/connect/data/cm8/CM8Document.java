package com.obvelix.connect.data.cm8;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A document from CM8.
 * 
 */
public class CM8Document
{
   // Item Type name
   private String m_itemType = null;

   // CM8 Item Id (without version)
   private String m_CM8Id = null;

   // part
   private CM8DocumentPart m_documentPart = null;

   // attributes
   private HashMap m_documentAttributes = new HashMap();

   /**
    * Set the item type.
    * 
    * @param itemType the item type.
    */
   public void setItemType(String itemType)
   {
      m_itemType = itemType;
   }

   /**
    * Get the item type.
    * 
    * @return String the item type.
    */
   public String getItemType()
   {
      return m_itemType;
   }

   /**
    * Set the CM8 unversioned item id.
    * 
    * @param CM8Id the id.
    */
   public void setCM8Id(String CM8Id)
   {
      m_CM8Id = CM8Id;
   }

   /**
    * Get the CM8 unversioned item id.
    * 
    * @return String the id.
    */
   public String getCM8Id()
   {
      return m_CM8Id;
   }

   /**
    * Add a new doc attribute.
    * 
    * @param name the name.
    * @param docAttribute the value.
    */
   public void setAttribute(String name, CM8DocumentAttribute docAttribute)
   {
      // Putting a name again replaces its earlier attribute.
      m_documentAttributes.put(name, docAttribute);
   }

   /**
    * Get the named attribute.
    * 
    * @param name the attribute name.
    * @return CM8DocumentAttribute the value.
    */
   public CM8DocumentAttribute getAttribute(String name)
   {
      // Returns null when no attribute has this name.
      return (CM8DocumentAttribute) m_documentAttributes.get(name);
   }

   /**
    * Obtain an iterator for all the attributes.
    * 
    * @return Iterator the attributes.
    */
   public Iterator getAttributes()
   {
      // HashMap gives no defined order. Removing through this iterator removes the attribute from
      // the document.
      return m_documentAttributes.values().iterator();
   }

   /**
    * Set this doc's part object.
    * 
    * @param part the part object.
    */
   public void setPart(CM8DocumentPart part)
   {
      m_documentPart = part;
   }

   /**
    * Get the part object.
    * 
    * @return CM8DocumentPart the doct part object.
    */
   public CM8DocumentPart getPart()
   {
      return m_documentPart;
   }

   /**
    * Get the named attribute value a default value provided if necessary.
    * 
    * @param name the attribute name.
    * @param defaultValue the default value.
    * @return String the value.
    */
   public String getAttributeValue(String name, String defaultValue)
   {
      // The default is used when the attribute is missing or its value is null. An empty string
      // value is returned as is.
      String value = defaultValue;
      CM8DocumentAttribute dma = getAttribute(name);
      if (dma != null && dma.getValue() != null)
      {
         value = dma.getValue();
      }
      return value;
   }
}
