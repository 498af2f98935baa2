/*
 * Wraps an ice-catalog element that groups one contact with any number of offer groups and offers.
 * Readers search the wrapped element's direct children and wrap each match in a new object bound
 * to this catalog. Writers attach a child and rebind it to the element returned when adding it
 * here. The contact is set with removal of earlier contacts, while offers and offer groups are
 * added alongside earlier ones.
 */
package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

public class IceCatalog extends IceElement
{
   private static class XMLConstants
   {
      private static final String   ELE_ID        = "ice-catalog";
   }

   public IceCatalog()
   {
      super();
   }

   public IceCatalog(IceElement parent, XMLElement xmlElement)
   {
      super(parent, xmlElement);
   }

   public IceContact getIceContact()
   {
      XMLElement xmlElement;
      IceContact iceContact;
     
      // Stays null when no ice-contact child is found, so callers must check before use.
      iceContact = null;
      
      if((xmlElement = getXMLElementByIdentifier(IceContact.getXMLIdentifier())) != null)
         iceContact = new IceContact(this, xmlElement);
      
      return iceContact;
   }

   public IceOfferGroup[] getAllIceOfferGroups()
   {
      XMLElement[] xmlElements;
      IceOfferGroup[] iceOfferGroups;
      
      xmlElements = getAllXMLElements(IceOfferGroup.getXMLIdentifier());
      
      iceOfferGroups = new IceOfferGroup[xmlElements.length];
      
      for(int index = 0; index < iceOfferGroups.length; index++)
         iceOfferGroups[index] = new IceOfferGroup(this,xmlElements[index]);

      return iceOfferGroups;
   }

   public IceOffer[] getAllIceOffers()
   {
      XMLElement[] xmlElements;
      IceOffer[] iceOffers;
      
      int index;
      
      xmlElements = getAllXMLElements(IceOffer.getXMLIdentifier());
      
      iceOffers = new IceOffer[xmlElements.length];
      
      for(index = 0; index < iceOffers.length; index++)
         iceOffers[index] = new IceOffer(this, xmlElements[index]);

      return iceOffers;
   }

   public void setIceContact(IceContact iceContact)
   {
      // true first removes existing ice-contact children, so a new contact replaces the old one
      // instead of sitting beside it.
      attachChildIceElement(iceContact, true);
   }

   public void addIceOfferGroup(IceOfferGroup iceOfferGroup)
   {
      attachChildIceElement(iceOfferGroup, false);
   }

   public void addIceOffer(IceOffer iceOffer)
   {
      attachChildIceElement(iceOffer, false);
   }

   public static String getXMLIdentifier()
   {
      return XMLConstants.ELE_ID;
   }

   public String getObjectXMLIdentifier()
   {
      return IceCatalog.getXMLIdentifier();
   }
}
