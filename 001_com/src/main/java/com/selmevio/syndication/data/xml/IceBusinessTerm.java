/*
 * Wraps an ice-business-term XML element, reading and writing its type and url attributes directly
 * on the wrapped element and exposing its ice-text children. On each call, children are found by
 * scanning the direct children and wrapping each match in a new IceText, while addIceText attaches
 * a text, binds it to this term and allows several.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceBusinessTerm extends IceElement
{
   private static class XMLConstants
   {
      private static final String ELE_ID     = "ice-business-term";

      private static final String ATT_TYPE = "type";
      private static final String ATT_URL = "url";
   }

   public IceBusinessTerm()
   {
      super();
   }

   public IceBusinessTerm(IceElement parent,XMLElement xmlElement)
   {
      super(parent,xmlElement);
   }

   public String getType()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_TYPE);
   }

   public String getUrl()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_URL);
   }

   public IceText[] getAllIceTexts()
   {
      XMLElement[] xmlElements;
      IceText[] iceTexts;

      // Only direct children whose identifier matches ignoring case are collected; with none, the
      // result is an empty array, not null.
      xmlElements = getAllXMLElements(IceText.getXMLIdentifier());

      iceTexts = new IceText[xmlElements.length];

      for(int index = 0; index < iceTexts.length; index++)
         iceTexts[index] = new IceText(this, xmlElements[index]);
         
      return iceTexts;
   }

   public void setType(String type)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_TYPE,type);
   }

   public void setUrl(String url)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_URL,url);
   }

   public void addIceText(IceText iceText)
   {
      // false keeps any earlier ice-text children, so repeated calls add siblings.
      attachChildIceElement(iceText, false);
   }

   public static String getXMLIdentifier()
   {
      return XMLConstants.ELE_ID;
   }

   public String getObjectXMLIdentifier()
   {
      return IceBusinessTerm.getXMLIdentifier();
   }
}
