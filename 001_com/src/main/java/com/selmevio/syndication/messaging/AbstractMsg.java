/*
 * Holds the IcePayload behind an outgoing or received message. The sender constructors build a
 * fresh payload with a generated id, version "1.0", a timestamp, and a header carrying a user
 * agent, the sender and optionally a receiver. The payload constructor wraps one already received.
 * isNew records which path built the object.
 */
package com.selmevio.syndication.messaging;

import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.data.xml.IceHeader;
import com.selmevio.syndication.data.xml.IcePayload;
import com.selmevio.syndication.data.xml.IceReceiver;
import com.selmevio.syndication.data.xml.IceSender;
import com.selmevio.syndication.data.xml.IceUserAgent;
import com.selmevio.syndication.util.Identifiers;

public class AbstractMsg
{
   protected IcePayload m_icePayload = null;
   private boolean m_isNew;

   public AbstractMsg(IceSender sender)
   {
      // Marks the message as built here, as opposed to one wrapped by the IcePayload constructor.
      m_isNew = true;

      m_icePayload = new IcePayload();
      m_icePayload.setPayloadId(Identifiers.getPayloadId());
      m_icePayload.setIceVersion("1.0");
      m_icePayload.setTimeStamp(Identifiers.getTimeStamp());

      // set the user agent
      IceUserAgent agent = new IceUserAgent();
      agent.setPCData(Syndication.SYNDICATION_HEADER);

      // set Ice Header
      IceHeader header = new IceHeader();
      header.setIceUserAgent(agent);

      // The header is attached to the payload before the sender is set, and the two-argument
      // constructor relies on this attachment to reach the header through getIceHeader.
      m_icePayload.setIceHeader(header);

      header.setIceSender(sender);
   }

   public AbstractMsg(IceSender sender, IceReceiver receiver)
   {
      this(sender);
      // Delegating to this(sender) first guarantees the header exists before the receiver is added
      // to it.
      m_icePayload.getIceHeader().setIceReceiver(receiver);
   }

   public AbstractMsg(IcePayload icePayload)
   {
      // A received payload is kept as given, with no id, timestamp or header added.
      m_isNew = false;
      m_icePayload = icePayload;
   }

   public boolean isNew()
   {
      return m_isNew;
   }

   public String getSenderId()
   {
      // Assumes the payload carries a header with a sender, which the sender constructors always
      // supply but a wrapped received payload may not.
      return m_icePayload.getIceHeader().getIceSender().getSenderId();
   }

   public IcePayload getIcePayload()
   {
      return m_icePayload;
   }
}
