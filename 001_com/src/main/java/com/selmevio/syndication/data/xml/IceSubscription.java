/*
 * Wraps one ice-subscription XML element. Its five attributes, current-state, expiration-date,
 * expiration-priority, quantity-remaining and subscription-id, are read and written as plain
 * strings straight on the inherited m_xmlElement, so each change lands in the underlying XML at
 * once. It also exposes one nested ice-offer child. That child is located by the tag name
 * IceOffer.getXMLIdentifier() reports and is wrapped with this object as its parent. The private
 * XMLConstants holder supplies every tag and attribute name used.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * IceSubscription
 */
public class IceSubscription extends IceElement
{

   public IceSubscription()
   {
      super();
   }

   public IceSubscription(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }

   /**
    * No parsing happens in any accessor here, so a date or a quantity such as "5" is stored and
    * returned as text exactly as given.
    */
   public String getCurrentState()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_CURRENT_STATE);
   }

   public String getExpirationDate()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_EXPIRATION_DATE);
   }

   public String getExpirationPriority()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_EXPIRATION_PRIORITY);
   }

   public String getQuantityRemaining()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_QUANTITY_REMAINING);
   }

   public String getSubscriptionId()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ID);
   }

   /**
    * Returns null when no ice-offer child exists. Otherwise each call builds a fresh IceOffer
    * around the same XML element, so two calls return distinct wrappers over shared data.
    */
   public IceOffer getIceOffer()
   {
      XMLElement childXMLElement =
         getXMLElementByIdentifier(IceOffer.getXMLIdentifier());

      if (childXMLElement != null)
      {
         return new IceOffer(this, childXMLElement);
      }
      return null;
   }

   public void setCurrentState(String value)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_CURRENT_STATE, value);
   }

   public void setExpirationDate(String value)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_EXPIRATION_DATE, value);
   }

   public void setExpirationPriority(String value)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_EXPIRATION_PRIORITY, value);
   }

   public void setQuantityRemaining(String value)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_QUANTITY_REMAINING, value);
   }

   public void setSubscriptionId(String value)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ID, value);
   }

   //------------------------ Set the Child as Ice Element -----------------
   public void setIceOffer(IceOffer iceOffer)
   {
      // Passes true, as the single-child setters of the sibling classes do; addIcePackage in
      // IceUnsolicitedRequest, which feeds a multi-valued list, passes false instead.
      attachChildIceElement(iceOffer, true);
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
      private static final String ELE_ID = "ice-subscription";

      private static final String ATT_CURRENT_STATE = "current-state";
      private static final String ATT_EXPIRATION_DATE = "expiration-date";
      private static final String ATT_EXPIRATION_PRIORITY =
         "expiration-priority";
      private static final String ATT_QUANTITY_REMAINING = "quantity-remaining";
      private static final String ATT_SUBSCRIPTION_ID = "subscription-id";
   }
}
