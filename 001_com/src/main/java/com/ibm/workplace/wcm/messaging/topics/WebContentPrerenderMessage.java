package com.ibm.workplace.wcm.messaging.topics;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.site.SiteArea;
import com.ibm.workplace.wcm.api.Site;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants.MessageUpdateType;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants.PrerenderAction;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants.PrerenderMessageType;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants.SubsystemStatus;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants.TopicID;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.library.Library;

import javax.jms.JMSException;
import javax.jms.MapMessage;

/**
 * An IWKPrerenderUpdate message
 */
public class WebContentPrerenderMessage extends WebContentMessage
{
   private String m_name;

   /**
    * This is null for CACHER messages and when a null site was given. In that case populateMessage
    * writes no DocType property.
    */
   IdentityReference m_id;

   /**
    * This is null unless a library was passed, and the library fields are then left out of the
    * message.
    */
   Library m_library;

   private String m_location;

   private SubsystemStatus m_status;

   private PrerenderMessageType m_type;

   /**
    * Every message starts as CACHE. setAction must be called before fillMessage to send a
    * different action.
    */
   private PrerenderAction m_action = PrerenderAction.CACHE;

   /**
    * Create a WebContentPrerenderMessage message for a prerender CACHER type.
    *
    * @param location   location of prerender cacher location
    */
   public WebContentPrerenderMessage(SubsystemStatus status, String location)
   {
      // A CACHER message carries only status and location; name, id and library stay null.
      super();
      m_location = location;
      m_type = PrerenderMessageType.CACHER;
      m_status = status;
   }

   /**
    * Create a WebContent message for a prerender SITE type.
    *
    * @param source The library the item originated from.
    * @param site The root of the site.
    */
   public WebContentPrerenderMessage(SubsystemStatus status, Library source, SiteArea site)
   {
      super();
      m_type = PrerenderMessageType.SITE;
      if (source != null)
      {
         m_library = source;
      }
      if (site != null)
      {
         m_name = site.getName();
         m_id = site.extractReference();
      }
      m_status = status;
   }

   /**
    * Create a WebContent message with an explicit prerender type.
    *
    * @param source      The library the item originated from.
    * @param site        The root of the site.
    * @param messageType An indication of the type of the reference.
    */
   public WebContentPrerenderMessage(SubsystemStatus status, Library source, SiteArea site, PrerenderMessageType messageType)
   {
      super();
      // Passing CACHER here leaves m_location null, so the Location entry written by
      // populateMessage is null.
      m_type = messageType;
      if (source != null)
      {
         m_library = source;
      }
      if (site != null)
      {
         m_name = site.getName();
         m_id = site.extractReference();
      }
      m_status = status;
   }

   /**
    * Create a WebContent message for a prerender ITEM type.
    */
   public WebContentPrerenderMessage(SubsystemStatus status, String name, IdentityReference ref)
   {
      super();
      // Name and reference are kept as given. No library is recorded, so no library fields are
      // sent.
      m_type = PrerenderMessageType.ITEM;
      m_name = name;
      m_id = ref;
      m_status = status;
   }

   /** {@inheritDoc} */
   @Override
   public TopicID getTopicId()
   {
      return TopicID.PRERENDER;
   }

   /** {@inheritDoc} */
   @Override
   public MessageUpdateType getMessageType()
   {
      return MessageUpdateType.IWKPrerenderUpdate;
   }

   /**
    * Get the action for this message
    *
    * @return The action
    */
   public PrerenderAction getAction()
   {
      return m_action;
   }

   /**
    * Set the action for this message.
    *
    * @param action One of the Prerender Actions.
    */
   public void setAction(PrerenderAction action)
   {
      m_action = action;
   }

   /** {@inheritDoc} */
   @Override
   protected void populateMessage(MapMessage message) throws JMSException
   {
      // Set general message properties
      if (m_id != null) // cacher messages carry no item reference
      {
         // This is written as a JMS property as well as a map entry, because message selectors can
         // only see properties.
         message.setStringProperty("DocType", getAPIType(m_id));
      }

      // Every constructor stores the status without a check, so a null status fails here.
      message.setStringProperty("Status", m_status.name());

      if (m_library != null) // if there is a library available - set the name
      {
         message.setStringProperty("LibraryName", m_library.getName());
      }

      message.setStringProperty("PrerenderType", m_type.name());
      message.setString("Status", this.m_status.name());
      // intStatus is the enum ordinal, so reordering the SubsystemStatus constants changes the
      // number receivers see.
      message.setInt("intStatus", this.m_status.ordinal());
      // Set Message Action
      message.setString("Action", m_action.name());

      message.setString("PrerenderType", m_type.name());
      if (m_type == PrerenderMessageType.CACHER)
      {
         // Only the location is set for a CACHER type
         message.setString("Location", m_location);
      }
      else
      {
         // This is true for prerender type Site and Item
         message.setString("Name", m_name);
         // Name and DocName carry the same value.
         message.setString("DocName", m_name);
         message.setString("DocId", (m_id != null) ? m_id.getID() : null);

         // For SITE the map entry is the Site API type, while the DocType property above comes
         // from getAPIType. The two can therefore differ.
         String apiType = (m_type == PrerenderMessageType.SITE) ? Site.class.getName() : getAPIType(m_id);
         message.setString("DocType", apiType);

         if (m_library != null) // if there is a library available - set the id and the name
         {
            // LibraryId is only sent here, in the map body, and only for non-CACHER messages.
            message.setString("LibraryId", m_library.getId());
            message.setString("LibraryName", m_library.getName());
         }
      }
      // source node name filtering
      message.setString("SourceNodeName", WCMConfig.getString("wcm.node.name"));
   }

   /**
    * The name of the change being message.
    *
    * @return name of the thing that is changing
    */
   public String getName()
   {
      return m_name;
   }

   /**
    * The identity reference of the change being message.
    *
    * @return identity reference of the thing that is changing
    */
   public IdentityReference getId()
   {
      return m_id;
   }

   /**
    * The library containing the thing that is changing.
    *
    * @return library containing the thing that is changing
    */
   public Library getLibrary()
   {
      return m_library;
   }

   /**
    * The prerender cacher location.
    *
    * @return the cacher location
    */
   public String getLocation()
   {
      return m_location;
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
    * The type of the thing that is changing.
    *
    * @return type of changing thing
    */
   public PrerenderMessageType getType()
   {
      return m_type;
   }

   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      builder.append("WebContentPrerenderMessage [m_name=").append(m_name);
      builder.append(", m_id=").append(m_id);
      builder.append(", m_library=").append(m_library);
      builder.append(", m_location=").append(m_location);
      builder.append(", m_status=").append(m_status);
      builder.append(", m_type=").append(m_type);
      builder.append(", m_action=").append(m_action);
      builder.append("]");
      return builder.toString();
   }

}
