package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLDocument;
import com.obvelix.connect.data.xml.XMLElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for all ice-* wrappers. Each object points at one XMLElement and reads and writes it
 * directly, so several wrappers over the same element see each other's changes.
 */
public abstract class IceElement
{
   private static final String TAG_START = "<";
   private static final String TAG_END = ">";

   /**
    * Document containing all XML based data
    */
   protected XMLDocument m_xmlDocument;
   /**
    * Element holding all data for this object
    */
   protected XMLElement m_xmlElement;

   protected IceElement m_parent;

   /**
    * Calls the abstract getObjectXMLIdentifier before subclass constructors run, so overrides must
    * return a constant and not use instance fields. The element becomes the root of a new,
    * separate document.
    */
   public IceElement()
   {
      m_parent = null;
      m_xmlDocument = null;

      // Create a new xml document with this object as the root element.
      m_xmlDocument = new XMLDocument();
      m_xmlElement = m_xmlDocument.addElement(TAG_START + getObjectXMLIdentifier() + TAG_END);
   }

   /**
    * Creates a new IceElement object wrapping the supplied XMLElement.
    * 
    * @param parent         The parent of this element.
    * @param xmlElement     The XMLElement holding the data of this IceElement.
    */
   public IceElement(IceElement parent, XMLElement xmlElement)
   {
      m_xmlDocument = xmlElement.getDocument();
      m_xmlElement = xmlElement;
      m_parent = parent;
   }

   /**
    * Get a particular XMLElement based on the element identifier specified.
    * 
    * @param xmlIdentifier  The identifier of the element to get.
    * 
    * @return The XMLElement found using the identifier supplied.
    */
   protected XMLElement getXMLElementByIdentifier(String xmlIdentifier)
   {
      // Callers treat a null result as meaning no such child exists.
      return m_xmlElement.getElementOfType(xmlIdentifier, 0);
   }

   protected String getData()
   {
      return m_xmlElement.toString(false);
   }

   /**
    * Get all the elements in this element corresponding to the identifier
    * specified.
    * 
    * @param elementIdentifier  The identifier of the elements to get.
    * 
    * @return An array containing all of the elements retrieved using the identifier
    * specified.
    */
   protected XMLElement[] getAllXMLElements(String elementIdentifier)
   {
      // Only this element's own children are examined, and identifiers match without regard to
      // case. The result keeps the children's order and is an empty array, not null, when nothing
      // matches.
      List<XMLElement> xmlElements;
      XMLElement xmlElement;

      xmlElements = new ArrayList<XMLElement>(m_xmlElement.size());

      for(int index = 0; index < m_xmlElement.size(); index++)
      {
         xmlElement = m_xmlElement.getElement(index);

         if(xmlElement.getIdentifier().equalsIgnoreCase(elementIdentifier))
         {
            xmlElements.add(xmlElement);
         }
      }

      return xmlElements.toArray(new XMLElement[xmlElements.size()]);
   }

   public IceElement getParent()
   {
      return m_parent;
   }

   public void setParent(IceElement parent)
   {
      m_parent = parent;
   }

   protected XMLElement getXMLElement()
   {
      return m_xmlElement;
   }

   protected void setXMLElement(XMLElement xmlElement)
   {
      m_xmlElement = xmlElement;
   }

   /**
    * Creates an XMLElement based on the element identifier specified as a child of 
    * this element.
    * 
    * @param elementIdentifier     The identifier to use for the new element.
    * @param eliminateDuplicate    If true any existing tagged element is removed before
    *                              creating the new tagged element.
    * 
    * @return The new XMLElement keyed by the specified identifier and created as a child
    * of this element.
    */
   protected XMLElement createXMLElement(String elementIdentifier, boolean eliminateDuplicate)
   {
      if(eliminateDuplicate)
      {
         for(int index = 0; index < m_xmlElement.size(); index++)
         {
            if (m_xmlElement.getElement(index).getIdentifier().equalsIgnoreCase(elementIdentifier))
            {
               m_xmlElement.removeElement(index);
            }
         }
      }

      // The removal runs before the add, so the element just added cannot match and be removed.
      return (m_xmlElement.addElement(TAG_START + elementIdentifier + TAG_END));
   }

   /**
    * Add a child IceElement to this object.
    * 
    * @param iceElement            The IceElement to add to this one.
    * @param eliminateDuplicate    If true any existing tagged element is removed before 
    *                              creating the new tagged element.
    */
   protected void attachChildIceElement(IceElement iceElement, boolean eliminateDuplicate)
   {
      String xmlIdentifier;
      XMLElement xmlElement;

      xmlIdentifier = iceElement.getObjectXMLIdentifier();

      if(eliminateDuplicate)
      {
         for(int index = 0; index < m_xmlElement.size(); index++)
         {
            if(m_xmlElement.getElement(index).getIdentifier().equalsIgnoreCase(xmlIdentifier))
            {
               m_xmlElement.removeElement(index);
            }
         }
      }

      // The removal runs before the add, so the child just attached cannot match and be removed.
      xmlElement = m_xmlElement.addElement(iceElement.getXMLElement());

      // The child is rebound to the element that addElement returned, so its later getters and
      // setters act on the element held in this tree. Its m_xmlDocument is left unchanged.
      iceElement.setXMLElement(xmlElement);
      iceElement.setParent(this);
   }

   /**
    * Static, so it is not dispatched. Code holding an IceElement reference gets this value, not
    * the subclass's, and must use getObjectXMLIdentifier instead.
    */
   public static String getXMLIdentifier()
   {
      return "ice-element";
   }

   /**
    * Gets the element identifier for this IceElement.
    * 
    * @return The element identifier for this IceElement.
    */
   public abstract String getObjectXMLIdentifier();
}
