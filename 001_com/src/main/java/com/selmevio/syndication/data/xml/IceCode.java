/*
 * Wraps an ice-code element that carries five attributes (message id, numeric, package id, payload
 * id and phrase) plus text content. Attributes are read and written as strings on the wrapped
 * element with no parsing or checks, so numeric stays text. Text goes in through addText and comes
 * out through the element's string form.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceCode extends IceElement
{
   private static class XMLConstants
   {
      private static final String ELE_ID = "ice-code";

      private static final String ATT_MESSAGE_ID = "message-id";
      private static final String ATT_NUMERIC = "numeric";
      private static final String ATT_PACKAGE_ID = "package-id";
      private static final String ATT_PAYLOAD_ID = "payload-id";
      private static final String ATT_PHRASE = "phrase";
   }

   public IceCode()
   {
      super();
   }

   public IceCode(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }

   public String getMessageId()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_MESSAGE_ID);
   }

   /**
    * The raw attribute string is returned; callers convert it to a number themselves.
    */
   public String getNumeric()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_NUMERIC);
   }

   public String getPackageId()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_PACKAGE_ID);
   }

   public String getPayloadId()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_PAYLOAD_ID);
   }

   public String getPhrase()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_PHRASE);
   }

   public String getPCData()
   {
      // Uses the same toString(false) call as the base getData, so both report the same text for
      // this element.
      return (m_xmlElement.toString(false));
   }

   public void setMessageId(String messageId)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_MESSAGE_ID, messageId);
   }

   public void setNumeric(String numeric)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_NUMERIC, numeric);
   }

   public void setPackageId(String packageId)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_PACKAGE_ID, packageId);
   }

   public void setPayloadId(String payLoadId)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_PAYLOAD_ID, payLoadId);
   }

   public void setPhrase(String phrase)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_PHRASE, phrase);
   }

   public void setPCData(String pCData)
   {
      // Calls addText rather than setting an attribute, so the string becomes content of the
      // element.
      m_xmlElement.addText(pCData);
   }

   public static String getXMLIdentifier()
   {
      return XMLConstants.ELE_ID;
   }

   public String getObjectXMLIdentifier()
   {
      return IceCode.getXMLIdentifier();
   }
}
