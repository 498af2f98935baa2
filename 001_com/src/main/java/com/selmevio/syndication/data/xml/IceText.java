/*
 * Wraps an ice-text element with a lang attribute and character content. The content is read back
 * through toString(false) and written through addText, both on the inherited m_xmlElement.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * IceText.java
 */
public class IceText extends IceElement
{

   public IceText()
   {
      super();
   }

   public IceText(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }

   public String getLang()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_LANG);
   }

   /**
    * Reads the content by serializing the element rather than from an attribute, so the result
    * follows XMLElement's own rendering of its children.
    */
   public String getPCData()
   {
      return m_xmlElement.toString(false);
   }

   public void setLang(String value)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_LANG, value);
   }

   public void setPCData(String value)
   {
      m_xmlElement.addText(value);
   }

   // ------------- Static Utility Methods ---------------------------------

   static public String getXMLIdentifier()
   {
      return XMLConstants.ELE_ID;
   }

   @Override
   public String getObjectXMLIdentifier()
   {
      return getXMLIdentifier();
   }

   private static class XMLConstants
   {
      private static final String ELE_ID = "ice-text";

      private static final String ATT_LANG = "lang";
   }
}
