/*
 * Wraps an ice-contact element holding lang, description, name and url attributes and any number
 * of ice-text children. Attribute accessors read and write the wrapped element directly.
 * getAllIceTexts scans the direct children on each call and wraps matches in new IceText objects
 * whose parent is this contact. addIceText adds a text and rebinds the passed object to the
 * element returned when adding it here, so later setters on it change this contact.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceContact extends IceElement
{
   private static class XMLConstants
   {
      private static final String ELE_ID         = "ice-contact";

      private static final String ATT_LANG     = "lang";
      private static final String ATT_DESCRIPTION = "description";
      private static final String ATT_NAME       = "name";
      private static final String ATT_URL        = "url";
   }

   public IceContact()
   {
      super();
   }

   public IceContact(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }
   
   public String getLang()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_LANG);
   }

   public String getDescription()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_DESCRIPTION);
   }
   
   public String getName()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_NAME);
   }
   
   public String getUrl()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_URL);
   }

   public IceText[] getAllIceTexts()
   {
      XMLElement[] xmlElements;
      IceText[] iceTextElements;

      xmlElements = getAllXMLElements(IceText.getXMLIdentifier());

      iceTextElements = new IceText[xmlElements.length];

      // The loop runs to xmlElements.length, which equals the array length, so every matching
      // child gets a wrapper; no matches give an empty array.
      for(int index = 0; index < xmlElements.length; index++)
         iceTextElements[index] = new IceText(this, xmlElements[index]);
         
      return iceTextElements;
   }

   public void setLang(String lang)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_LANG, lang);
   }

   public void setDescription(String description)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_DESCRIPTION, description);
   }

   public void setName(String name)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_NAME, name);
   }

   public void setUrl(String url)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_URL, url);
   }

   public void addIceText(IceText iceText)
   {
      // false leaves earlier texts in place, so a contact can hold several.
      attachChildIceElement(iceText, false);
   }

   public static String getXMLIdentifier()
   {
      return XMLConstants.ELE_ID;
   }

   public String getObjectXMLIdentifier()
   {
      return IceContact.getXMLIdentifier();
   }
}
