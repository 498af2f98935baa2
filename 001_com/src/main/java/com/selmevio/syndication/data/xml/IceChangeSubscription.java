/*
 * Wraps an ice-change-subscription element whose only data is a subscription-id attribute, read
 * and written directly on the wrapped element.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceChangeSubscription extends IceElement
{
   private static class XMLConstants
   {
      private static final String ELE_ID               = "ice-change-subscription";
      private static final String ATT_SUBSCRIPTION_ID  = "subscription-id";
   }

   /**
    * Builds a new document with an ice-change-subscription root, ready to be filled and later
    * attached to a parent.
    */
   public IceChangeSubscription()
   {
      super();
   }

   public IceChangeSubscription(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }
   
   public String getSubscriptionId()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ID);
   }

   public void setSubscriptionId(String subscriptionId)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ID, subscriptionId);
   }

   public static String getXMLIdentifier()
   {
      return XMLConstants.ELE_ID;
   }

   public String getObjectXMLIdentifier()
   {
      return IceChangeSubscription.getXMLIdentifier();
   }
}
