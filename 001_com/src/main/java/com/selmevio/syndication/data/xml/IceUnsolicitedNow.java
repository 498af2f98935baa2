/*
 * Wraps an ice-unsolicited-now element whose only data is the request-id attribute, read and
 * written as a string on the inherited m_xmlElement; the tag name comes from the private
 * XMLConstants holder.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * IceUnsolicitedNow.java
 */
public class IceUnsolicitedNow extends IceElement
{

   public IceUnsolicitedNow()
   {
      super();
   }

   public IceUnsolicitedNow(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }

   public String getRequestId()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_REQUEST_ID);
   }

   public void setRequestId(String value)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_REQUEST_ID, value);
   }

   // ------------- Static Utility Methods ---------------------------------

   static public String getXMLIdentifier()
   {
      return XMLConstants.ELE_ID;
   }

   /**
    * Returns "ice-unsolicited-now", so code holding only an IceElement can tell which element this
    * is.
    */
   @Override
   public String getObjectXMLIdentifier()
   {
      return getXMLIdentifier();
   }

   private static class XMLConstants
   {
      private static final String ELE_ID = "ice-unsolicited-now";

      private static final String ATT_REQUEST_ID = "request-id";
   }
}
