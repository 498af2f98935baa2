/*
 * Wraps an ice-unsolicited-request element: one unsolicited-request-id attribute plus children for
 * change-subscription, code, get-event-log, get-status, nop, notify and send-confirmations, and
 * any number of packages. Getters find each child by the tag its wrapper class reports statically
 * and wrap it with this object as parent. Setters hand the wrapper to the inherited
 * attachChildIceElement. Packages are the one multi-valued child: they are written with a false
 * flag and read back as an array, while every other child uses a true flag and a single lookup.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 * IceUnsolicitedRequest.java
 */
public class IceUnsolicitedRequest extends IceElement
{

   public IceUnsolicitedRequest()
   {
      super();
   }

   public IceUnsolicitedRequest(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }

   /**
    * Returns the attribute string untouched; no check that it matches any request-id used
    * elsewhere.
    */
   public String getUnsolicitedRequestId()
   {
      return m_xmlElement.getAttribute(XMLConstants.ATT_UNSOLICITED_REQUEST_ID);
   }

   /**
    * Each single-child getter follows the same pattern: look up by tag, return null if absent,
    * otherwise a new wrapper over the found element.
    */
   public IceChangeSubscription getIceChangeSubscription()
   {
      XMLElement childXMLElement =
         getXMLElementByIdentifier(IceChangeSubscription.getXMLIdentifier());

      if (childXMLElement != null)
      {
         return new IceChangeSubscription(this, childXMLElement);
      }
      return null;
   }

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

   public IceGetEventLog getIceGetEventLog()
   {
      XMLElement childXMLElement =
         getXMLElementByIdentifier(IceGetEventLog.getXMLIdentifier());

      if (childXMLElement != null)
      {
         return new IceGetEventLog(this, childXMLElement);
      }
      return null;
   }

   public IceGetStatus getIceGetStatus()
   {
      XMLElement childXMLElement =
         getXMLElementByIdentifier(IceGetStatus.getXMLIdentifier());

      if (childXMLElement != null)
      {
         return new IceGetStatus(this, childXMLElement);
      }
      return null;
   }

   public IceNop getIceNop()
   {
      XMLElement childXMLElement =
         getXMLElementByIdentifier(IceNop.getXMLIdentifier());

      if (childXMLElement != null)
      {
         return new IceNop(this, childXMLElement);
      }
      return null;
   }

   public IceNotify getIceNotify()
   {
      XMLElement childXMLElement =
         getXMLElementByIdentifier(IceNotify.getXMLIdentifier());

      if (childXMLElement != null)
      {
         return new IceNotify(this, childXMLElement);
      }
      return null;
   }

   /**
    * Collects every ice-package child rather than the first only, pairing with addIcePackage,
    * which can be called repeatedly.
    */
   public IcePackage[] getAllIcePackages()
   {
      XMLElement[] allChildElements =
         getAllXMLElements(IcePackage.getXMLIdentifier());

      // The array is sized to the found elements and filled in the same order, so two package
      // children give a two-element array with index 0 wrapping the first returned element.
      IcePackage[] icePackages = new IcePackage[allChildElements.length];
      for (int i = 0; i < icePackages.length; i++)
      {
         icePackages[i] = new IcePackage(this, allChildElements[i]);
      }

      return icePackages;
   }

   public IceSendConfirmations getIceSendConfirmations()
   {
      XMLElement childXMLElement =
         getXMLElementByIdentifier(IceSendConfirmations.getXMLIdentifier());

      if (childXMLElement != null)
      {
         return new IceSendConfirmations(this, childXMLElement);
      }
      return null;
   }

   // Set the Attribute
   public void setUnsolicitedRequestId(String value)
   {
      m_xmlElement.setAttribute(XMLConstants.ATT_UNSOLICITED_REQUEST_ID, value);
   }

   //------------------------ Set the Child as Ice Element -----------------
   public void setIceChangeSubscription(IceChangeSubscription iceChangeSubs)
   {
      // Passes true, like every single-child setter here; compare addIcePackage, which passes
      // false for the repeatable package child.
      attachChildIceElement(iceChangeSubs, true);
   }

   public void setIceCode(IceCode iceCode)
   {
      attachChildIceElement(iceCode, true);
   }

   public void setIceGetEventLog(IceGetEventLog iceGetEventLog)
   {
      attachChildIceElement(iceGetEventLog, true);
   }

   public void setIceGetStatus(IceGetStatus iceGetStatus)
   {
      attachChildIceElement(iceGetStatus, true);
   }

   public void setIceNop(IceNop iceNop)
   {
      attachChildIceElement(iceNop, true);
   }

   public void setIceNotify(IceNotify iceNotify)
   {
      attachChildIceElement(iceNotify, true);
   }

   public void addIcePackage(IcePackage icePackage)
   {
      // The false flag is the only difference from the setters above and matches the multi-valued
      // read in getAllIcePackages.
      attachChildIceElement(icePackage, false);
   }

   public void setIceSendConfirmations(IceSendConfirmations iceSendConfirm)
   {
      attachChildIceElement(iceSendConfirm, true);
   }

   // ------------- Static Utility Methods ---------------------------------

   static public String getXMLIdentifier()
   {
      // Static so that parents can look this element up by tag; getObjectXMLIdentifier delegates
      // here so both forms return the same string.
      return XMLConstants.ELE_ID;
   }

   @Override
   public String getObjectXMLIdentifier()
   {
      return getXMLIdentifier();
   }

   private static class XMLConstants
   {
      private static final String ELE_ID = "ice-unsolicited-request";

      private static final String ATT_UNSOLICITED_REQUEST_ID = "unsolicited-request-id";
   }
}
