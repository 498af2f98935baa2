/*
 * Wraps an ice-delivery-policy element with startdate and stopdate attributes and a list of
 * ice-delivery-rule children. Dates are stored and returned as plain strings, with no parsing and
 * no check that the start precedes the stop. Rules are read by scanning the direct children afresh
 * on each call, and new rules are added without removing earlier ones.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceDeliveryPolicy extends IceElement
{
   private static class XMLConstants
   {
      private static final String ELE_ID             = "ice-delivery-policy";

      private static final String ATT_START_DATE   = "startdate";
      private static final String ATT_STOP_DATE    = "stopdate";
   }

   public IceDeliveryPolicy()
   {
      super();
   }

   public IceDeliveryPolicy(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }

   public String getStartDate()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_START_DATE);
   }

   public String getStopDate()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_STOP_DATE);
   }

   public IceDeliveryRule[] getAllIceDeliveryRules()
   {
      XMLElement[] xmlElements;
      IceDeliveryRule[] iceDeliveryRules;
      
      // Matching ignores case and looks only at direct children, so rules nested deeper are not
      // returned.
      xmlElements = getAllXMLElements(IceDeliveryRule.getXMLIdentifier());
      
      iceDeliveryRules = new IceDeliveryRule[xmlElements.length];
      
      for(int index = 0; index < iceDeliveryRules.length; index++)
         iceDeliveryRules[index] = new IceDeliveryRule(this, xmlElements[index]);
      
      return iceDeliveryRules;
   }

   public void setStartDate(String startDate)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_START_DATE, startDate);
   }

   public void setStopDate(String stopDate)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_STOP_DATE, stopDate);
   }

   public void addIceDeliveryRule(IceDeliveryRule iceDeliveryRule)
   {
      // After this call the rule's element and parent point into this policy, so later edits
      // through the same object update this tree.
      attachChildIceElement(iceDeliveryRule, false);
   }

   public static String getXMLIdentifier()
   {
      return XMLConstants.ELE_ID;
   }

   public String getObjectXMLIdentifier()
   {
      return IceDeliveryPolicy.getXMLIdentifier();
   }
}
