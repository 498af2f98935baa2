/*
 * Declares the calls that other services use to publish item changes, removals and moves, the
 * start and end of syndication, and prerender events. It also offers a per-topic enabled check,
 * which callers can use before they build an event, and read access to the service's configuration
 * properties.
 */
package com.ibm.workplace.wcm.services.messaging;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.messaging.topics.WebContentPrerenderMessage;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.library.Library;

import java.util.Map;

/**
 * Low-level messaging service for WCM, used by other WCM services and
 * subsystems to publish events.
 */
public interface MessagingService extends WCMService {

    boolean isEnabled(MessagingConstants.TopicID topic);

    void itemChanged(MessagingConstants.ItemState state, Controllable doc, Controllable oldControllable);

    /**
     * The parent's identity is carried in the removal message.
     */
    void itemRemoved(Controllable doc, Identity parentId);

    /**
     * Both the old and the new parent and library are passed, so one call describes the whole
     * move.
     */
    void itemMoved(Controllable doc, Identity oldParentId, Library oldLib, Identity newParentId, Library newLib);

    void syndicationStarted(SubscriptionUpdateInfo subInfo, MessagingConstants.SyndicationMessageMode syndicationMessageMode);

    void syndicationEnded(SubscriptionUpdateInfo subInfo, MessagingConstants.SyndicationMessageMode syndicationMessageMode);

    void rendering(WebContentPrerenderMessage message);

    Map<String, String> getServiceProperties();

}
