/*
 * Wraps an ice-cancel XML element whose data lives only in three attributes: lang, reason and
 * subscription-id. Each getter reads and each setter writes the attribute on the wrapped element
 * directly, so changes show in the shared document at once and nothing is cached in this object.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceCancel extends IceElement
{
   private static class XMLConstants
   {
      private static final String ELE_ID               = "ice-cancel";

      private static final String ATT_LANG           = "lang";
      private static final String ATT_REASON           = "reason";
      private static final String ATT_SUBSCRIPTION_ID    = "subscription-id";
   }

   public IceCancel()
   {
      super();
   }

   public IceCancel(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }
   
   public String getLang()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_LANG);
   }

   public String getReason()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_REASON);
   }

   public String getSubscriptionId()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_SUBSCRIPTION_ID);
   }
   
   public void setLang(String lang)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_LANG, lang);
   }
   
   public void setReason(String reason)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_REASON, reason);
   }
   
   public void setSubscriptionId(String subscriptionId)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_SUBSCRIPTION_ID, subscriptionId);
   }
   
   public static String getXMLIdentifier()
   {
      return XMLConstants.ELE_ID;
   }

   /**
    * The base constructor calls this before subclass fields exist, so it must rest only on the
    * static constant.
    */
   public String getObjectXMLIdentifier()
   {
      return IceCancel.getXMLIdentifier();
   }
}
