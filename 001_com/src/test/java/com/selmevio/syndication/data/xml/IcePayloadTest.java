/*
 * Builds a payload tree (a header with a sender, one request, one package with two items), writes
 * it with toXML, and parses the output into a ConfigDoc. It then builds a new IcePayload from that
 * document and checks every field set. A second test parses a document with a different root
 * element and expects an empty payload: a null id and zero requests.
 */
package com.selmevio.syndication.data.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obvelix.connect.utils.ConfigDoc;

import org.junit.Test;

/**
 * A syndication payload is written to XML and read back the way the subscriber reads what the
 * syndicator sent (HttpMessaging: ConfigDoc then IcePayload).
 */
public class IcePayloadTest
{
   private static IcePayload readBack(IcePayload payload)
   {
      ConfigDoc doc = new ConfigDoc();
      // The output of toXML goes straight to ConfigDoc.parse, so the two must agree on form and
      // encoding.
      doc.parse(payload.toXML());
      return new IcePayload(doc);
   }

   @Test
   public void packageWithItemsSurvivesTheRoundTrip()
   {
      IcePayload payload = new IcePayload();
      payload.setPayloadId("payload-1");
      payload.setIceVersion(IcePayload.ICE_VERSION);
      IceHeader header = new IceHeader();
      IceSender sender = new IceSender();
      sender.setSenderId("syndicator-7");
      sender.setName("Syndicator 1");
      sender.setRole("syndicator");
      header.setIceSender(sender);
      payload.setIceHeader(header);

      IceRequest request = new IceRequest();
      request.setRequestId("request-1");
      IcePackage icePackage = new IcePackage();
      icePackage.setPackageId("package-1");
      icePackage.setSubscriptionId("subscription-1");
      IceItem first = new IceItem();
      first.setItemId("item-1");
      first.setName("Home");
      IceItem second = new IceItem();
      second.setItemId("item-2");
      second.setName("News");
      // Items must come back from getAllIceItems in the order they were added, item-1 first.
      icePackage.addIceItem(first);
      icePackage.addIceItem(second);
      request.addIcePackage(icePackage);
      payload.addIceRequest(request);

      IcePayload read = readBack(payload);

      assertEquals("payload-1", read.getPayloadId());
      assertEquals(IcePayload.ICE_VERSION, read.getIceVersion());
      IceSender readSender = read.getIceHeader().getIceSender();
      assertEquals("syndicator-7", readSender.getSenderId());
      assertEquals("Syndicator 1", readSender.getName());
      assertEquals("syndicator", readSender.getRole());
      IceRequest[] requests = read.getAllIceRequests();
      assertEquals(1, requests.length);
      assertEquals("request-1", requests[0].getRequestId());
      IcePackage[] packages = requests[0].getAllIcePackages();
      assertEquals(1, packages.length);
      assertEquals("package-1", packages[0].getPackageId());
      assertEquals("subscription-1", packages[0].getSubscriptionId());
      IceItem[] items = packages[0].getAllIceItems();
      assertEquals(2, items.length);
      assertEquals("item-1", items[0].getItemId());
      assertEquals("Home", items[0].getName());
      assertEquals("item-2", items[1].getItemId());
      assertEquals("News", items[1].getName());
   }

   @Test
   public void documentWithoutPayloadGivesAnEmptyPayload()
   {
      ConfigDoc doc = new ConfigDoc();
      doc.parse("<other-root><x/></other-root>".getBytes());
      IcePayload read = new IcePayload(doc);
      assertNull(read.getPayloadId());
      // With no payload in the document, the requests come back as an empty array rather than
      // null, so callers can read its length directly.
      assertEquals(0, read.getAllIceRequests().length);
   }
}
