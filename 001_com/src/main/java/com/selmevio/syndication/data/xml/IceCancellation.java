/*
 * Wraps an ice-cancellation XML element that carries a cancellation id and the subscription id it
 * applies to, both held as attributes. Getters and setters act directly on the wrapped element; an
 * instance built with no arguments owns a fresh document with this element as root, while one
 * built from a parent shares that parent's document.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceCancellation extends IceElement
{
   private static class XMLConstants
   {
      private static final String ELE_ID                 = "ice-cancellation";

      private static final String ATT_CANCELLATION_ID    = "cancellation-id";
      private static final String ATT_SUBSCRIPTION_ID    = "subscription-id";
   }

   public IceCancellation()
   {
      super();
   }

   public IceCancellation(IceElement parent, XMLElement xmlElement)
   {
      super(parent,xmlElement);
   }
   
   public String getCancellationId()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_CANCELLATION_ID);
   }
   
   public String getSubscriptionId()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ID);
   }
   
   public void setCancellationId(String cancellationId)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_CANCELLATION_ID, cancellationId);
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
      return IceCancellation.getXMLIdentifier();
   }
}
