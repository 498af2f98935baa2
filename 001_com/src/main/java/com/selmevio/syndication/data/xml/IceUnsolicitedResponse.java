/*
 * Wraps an ice-unsolicited-response element: an unsolicited-response-id attribute plus single
 * code, events and status children. Getters locate each child by the tag its wrapper class reports
 * and return a new wrapper with this object as parent, or null when absent. Setters attach a
 * wrapper through the inherited attachChildIceElement with a true flag.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * IceUnsolicitedResponse.java
 */
public class IceUnsolicitedResponse extends IceElement
{

   public IceUnsolicitedResponse()
   {
      super();
   }

   public IceUnsolicitedResponse(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }

   public String getUnsolicitedResponseId()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_UNSOLICITED_RESPONSE_ID);
   }

   /**
    * Returns null when there is no ice-code child, so callers must check before reading the code.
    */
   public IceCode getIceCode()
   {
      XMLElement childXMLElement =
         getXMLElementByIdentifier(IceCode.getXMLIdentifier());

      if (childXMLElement != null)
      {
         return new IceCode(this, childXMLElement);
      }
      return null;
   }

   public IceEvents getIceEvents()
   {
      XMLElement childXMLElement =
         getXMLElementByIdentifier(IceEvents.getXMLIdentifier());

      if (childXMLElement != null)
      {
         return new IceEvents(this, childXMLElement);
      }
      return null;
   }

   /**
    * Reads the child that setIceStatus writes, located by the tag from
    * IceStatus.getXMLIdentifier(); each call returns a fresh wrapper.
    */
   public IceStatus getIceSatus()
   {
      XMLElement childXMLElement =
         getXMLElementByIdentifier(IceStatus.getXMLIdentifier());

      if (childXMLElement != null)
      {
         return new IceStatus(this, childXMLElement);
      }
      return null;
   }

   // Set the Attribute
   public void setUnsolicitedResponseId(String value)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_UNSOLICITED_RESPONSE_ID, value);
   }

   //------------------------ Set the Child as Ice Element -----------------

   public void setIceCode(IceCode iceCode)
   {
      // The true flag matches every other single-child setter in these classes.
      attachChildIceElement(iceCode, true);
   }

   public void setIceEvents(IceEvents iceEvents)
   {
      attachChildIceElement(iceEvents, true);
   }

   public void setIceStatus(IceStatus iceStatus)
   {
      attachChildIceElement(iceStatus, true);
   }

   // ------------- Static Utility Methods ---------------------------------

   static public String getXMLIdentifier()
   {
      // Static tag lookup; getObjectXMLIdentifier delegates here so instance and static forms
      // agree.
      return XMLConstants.ELE_ID;
   }

   @Override
   public String getObjectXMLIdentifier()
   {
      return getXMLIdentifier();
   }

   private static class XMLConstants
   {
      private static final String ELE_ID = "ice-unsolicited-response";
      private static final String ELE_EVENTS = "ice-events";
      private static final String ELE_STATUS = "ice-status";

      private static final String ATT_UNSOLICITED_RESPONSE_ID =
         "unsolicited-response-id";
   }
}
