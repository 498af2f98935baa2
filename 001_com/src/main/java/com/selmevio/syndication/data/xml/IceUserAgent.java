/*
 * Wraps an ice-user-agent element holding only text content, which is read through toString(false)
 * and written through addText on the inherited m_xmlElement.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * IceUserAgent.java
 */
public class IceUserAgent extends IceElement
{

   public IceUserAgent()
   {
      super();
   }

   public IceUserAgent(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }

   public String getPCData()
   {
      return m_xmlElement.toString(false);
   }

   /**
    * AbstractMsg calls this with Syndication.SYNDICATION_HEADER when it builds the header for a
    * new payload.
    */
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
      private static final String ELE_ID = "ice-user-agent";
   }
}
