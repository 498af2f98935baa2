/*
 * Builds the JMS syndication update message for one syndicator and subscriber pair. The
 * constructor copies names, ICE ids, the update id and the mode out of a SubscriptionUpdateInfo
 * and resolves the current virtual portal, so once created the object holds only strings and
 * enums. populateMessage runs through the base class's fillMessage and writes these values both as
 * JMS properties and as map entries. The mode decides whether the syndicator or the subscriber
 * fills the Name, DocName and DocId fields. getItemGatherers separately loads and caches the
 * syndicator's gatherer references on demand.
 */
package com.ibm.workplace.wcm.messaging.topics;

import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.deployment.syndicator.PlutoSyndicatorInterface;
import com.selmevio.identity.IdentityReference;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.data.InvalidSyndicatorException;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.syndication.data.Syndicator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants.MessageUpdateType;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants.SubsystemStatus;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants.SyndicationMessageMode;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants.TopicID;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.MapMessage;

public class WebContentSyndicationMessage extends WebContentMessage
{
   private final static Logger logger = WCMLogger.getLogger(WebContentSyndicationMessage.class);

   private String m_syndicatorName;

   private String m_syndicatorId;

   private String m_subscriberName;

   private String m_subscriberId;

   private String m_vpId;

   private String m_vpName;

   private String m_updateId;

   private MessagingConstants.SyndicationMessageMode m_mode;

   /**
    * Cache filled by the first successful getItemGatherers call. It stays null when the syndicator
    * cannot be found or loaded, so each later call tries the lookup again.
    */
   private List<IdentityReference<?>> m_itemGatherers;

   private MessagingConstants.SubsystemStatus m_status;

   /**
    * Create an syndication message.
    *
    * @param status The status of the message
    * @param updateInfo  The subscription update info
    * @param mode   Transaction update mode
    */
   public WebContentSyndicationMessage(MessagingConstants.SubsystemStatus status, SubscriptionUpdateInfo updateInfo, SyndicationMessageMode mode)
   {
      // updateInfo, and the syndicator and subscriber it returns, must be non-null, or the
      // dereferences below throw NullPointerException. A null status is accepted here but fails
      // later when populateMessage calls name() on it.
      m_status = status;

      Syndicator syndicator = updateInfo.getSyndicator();
      Subscriber subscriber = updateInfo.getSubscriber();

      // Set up names and ids

      m_syndicatorName = syndicator.getName();
      m_syndicatorId = syndicator.getIceId();

      m_subscriberName = subscriber.getName();
      m_subscriberId = subscriber.getIceId();

      m_updateId = updateInfo.getId();

      m_mode = mode;

      // Virtual portal details are resolved once, at construction, and stored. They stay null when
      // no service, portal or identification is available.
      initVPId();
   }

   /** {@inheritDoc} */
   @Override
   public TopicID getTopicId()
   {
      return TopicID.SYNDICATION;
   }

   /** {@inheritDoc} */
   @Override
   public MessageUpdateType getMessageType()
   {
      return MessageUpdateType.IWKSyndicationUpdate;
   }

   /** {@inheritDoc} */
   @Override
   protected void populateMessage(MapMessage message) throws JMSException
   {

      // Set general message properties

      message.setStringProperty("Status", m_status.name());
      // Much of the data is written twice, as string properties that JMS message selectors can
      // read and as map entries in the body. A null m_mode fails here with NullPointerException.
      message.setStringProperty("SyndicationMode", m_mode.name());

      // Only the Syndicator mode reports the syndicator as the document; every other mode reports
      // the subscriber.
      if (m_mode.equals(SyndicationMessageMode.Syndicator))
      {
         message.setStringProperty("DocName", m_syndicatorName);
         message.setString("Name", m_syndicatorName);
         message.setString("DocName", m_syndicatorName);

         message.setString("DocId", m_syndicatorId);

      }
      else
      {
         message.setStringProperty("DocName", m_subscriberName);
         message.setString("Name", m_subscriberName);
         message.setString("DocName", m_subscriberName);

         message.setString("DocId", m_subscriberId);
      }

      // Set Virtual Portal properties if any
      if (m_vpName != null)
      {
         // Virtual portal properties are added only when initVPId resolved them, so receivers must
         // cope with their absence.
         message.setStringProperty("VPName", m_vpName);
      }
      if (m_vpId != null)
      {
         message.setStringProperty("VPId", m_vpId);
      }

      message.setString("Status", this.m_status.name());
      // The ordinal depends on the declaration order in SubsystemStatus. Reordering that enum
      // changes the integer receivers see, while the name stays the same.
      message.setInt("intStatus", this.m_status.ordinal());
      // Set Update Id
      message.setString("ChangeId", m_updateId);

      // source node name filtering
      message.setString("SourceNodeName", WCMConfig.getString("wcm.node.name"));

      //Set Syndication properties
      message.setString("SyndicationMode", m_mode.name());
      // These four fields are written in every mode, so a receiver sees both sides even though
      // DocName and DocId name only one of them.
      message.setString("SyndicatorName", m_syndicatorName);
      message.setString("SyndicatorId", m_syndicatorId);
      message.setString("SubscriberName", m_subscriberName);
      message.setString("SubscriberId", m_subscriberId);
      // source node name filtering
      message.setString("SourceNodeName", WCMConfig.getString("wcm.node.name"));

   }

   public String getSyndicatorName()
   {
      return m_syndicatorName;
   }

   public String getSyndicatorId()
   {
      return m_syndicatorId;
   }

   public String getUpdateId()
   {
      return m_updateId;
   }

   public List<IdentityReference<?>> getItemGatherers()
   {
      if (m_itemGatherers == null)
      {
         // The cast requires the syndicator interface to be the Pluto implementation; any other
         // implementation makes it throw ClassCastException.
         PlutoSyndicatorInterface plutoSyndicatorInterface = (PlutoSyndicatorInterface) Syndication.getSyndicatorInterface();
         try
         {
            PlutoSyndicatorImpl plutoSyndicator = plutoSyndicatorInterface.getPlutoSyndicator(m_syndicatorId);
            if (plutoSyndicator != null)
            {
               // Only a found syndicator fills the cache. A null result leaves the field null, and
               // the method returns null.
               m_itemGatherers = plutoSyndicator.getItemGathererRefs();
            }
         }
         catch (InvalidSyndicatorException e)
         {
            // The failure is swallowed after optional FINE logging, and the method returns null
            // instead of throwing.
            if (logger.isLoggable(Level.FINE))
               logger.fine("Unable to get ItemGatherers from Syndicator, cannot load syndicator object " + e.getMessage());
         }
      }
      return m_itemGatherers;
   }

   protected void initVPId()
   {
      VirtualPortalIdentificationService idService = WPSWCMServiceManager.getVirtualPortalIdentificationService();
      if (idService != null)
      {
         // The service is called with a null ObjectID. A null result leaves both virtual portal
         // fields unset.
         ObjectID vpId = idService.getVirtualPortalID((ObjectID) null);
         if (vpId != null)
         {
            Identification identityService;
            try
            {
               identityService = WPSWCMServiceManager.getIdentification();
               if (identityService != null)
               {
                  // The serialized ID becomes the VPId property and the unique name becomes
                  // VPName. Neither is assigned if serialize throws.
                  m_vpId = identityService.serialize(vpId);
                  m_vpName = vpId.getUniqueName();
               }
            }
            catch (SerializationException e)
            {
               // A serialization failure is logged at FINE and swallowed, so construction still
               // succeeds, just without virtual portal data.
               if (logger.isLoggable(Level.FINE))
                  logger.log(Level.FINE, "Exception serializing Virtual Portal Id", e);
            }
         }
      }
   }

   /**
    * The status that is changing.
    *
    * @return status of changing thing.
    */
   public SubsystemStatus getStatus()
   {
      return m_status;
   }

   /**
    * Lists the names, ids, virtual portal data, mode and status. It leaves out the update id and
    * the gatherer cache, so printing the message never triggers a syndicator lookup.
    */
   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      builder.append("WebContentSyndicationMessage [m_syndicatorName=").append(m_syndicatorName);
      builder.append(", m_syndicatorId=").append(m_syndicatorId);
      builder.append(", m_subscriberName=").append(m_subscriberName);
      builder.append(", m_subscriberId=").append(m_subscriberId);
      builder.append(", m_vpName=").append(m_vpName);
      builder.append(", m_vpId=").append(m_vpId);
      builder.append(", m_mode=").append(m_mode);
      builder.append(", m_status=").append(m_status);
      builder.append("]");
      return builder.toString();
   }
}
