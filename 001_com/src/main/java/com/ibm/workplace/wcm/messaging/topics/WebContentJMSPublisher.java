/*
 * Routes each message it receives to a shared topic context, but only when that message's topic is
 * enabled. Item changes, moves and removals go to ITEMS, syndication start and stop go to
 * SYNDICATION, and rendering goes to PRERENDER. A message for a disabled topic is dropped without
 * notice. Each callback also logs method entry when FINER logging is on.
 */
package com.ibm.workplace.wcm.messaging.topics;

import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.messaging.data.JMSTopicContext;
import com.ibm.workplace.wcm.messaging.listener.WebContentItemChangedListener;
import com.ibm.workplace.wcm.messaging.listener.WebContentRerendererListener;
import com.ibm.workplace.wcm.messaging.listener.WebContentSyndicationListener;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A JMSPublisher class to send pre defined messages over the JMS network topics.
 *
 */
public class WebContentJMSPublisher implements WebContentItemChangedListener, WebContentSyndicationListener, WebContentRerendererListener
{

    /**
     * All callbacks use this context for both the enabled check and posting. Nothing checks it for
     * null, so a null context fails on the first callback.
     */
    JMSTopicContext m_topicContext;

    /** 
     * Creates a new instance of JMSPublisher.
     * @param topicContext
     * 		A JMSTopicContext instance.
     */
    public WebContentJMSPublisher(JMSTopicContext topicContext) {
     
    	m_topicContext = topicContext;
    }

	private static Logger s_log = WCMLogger.getLogger(WebContentJMSPublisher.class);
    
	@Override
	public void itemChanged(WebContentItemChangedMessage m) {
        // The level check avoids building the argument array when FINER tracing is off.
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("WebContentJMSPublisher", "itemChanged", new Object[] {m});
        }

        // The topic is checked for every message, so enabling or disabling ITEMS in the context
        // affects messages posted afterwards.
        if (m_topicContext.isEnabled(MessagingConstants.TopicID.ITEMS)) {
        	m_topicContext.postMessage(m);
        }
    }

	@Override
	public void itemMoved(WebContentItemMovedMessage m) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("WebContentJMSPublisher", "itemMoved", new Object[] {m});
        }

        // A move is posted the same way as a change; its extra old-location entries are what tell
        // the two apart in the message.
        if (m_topicContext.isEnabled(MessagingConstants.TopicID.ITEMS)) {
        	m_topicContext.postMessage(m);
        }
    }

	@Override
	public void itemRemoved(WebContentItemChangedMessage m) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("WebContentJMSPublisher", "itemRemoved", new Object[] {m});
        }

        // Removals share the ITEMS topic and the change message type, so consumers tell them apart
        // by the state carried in the message.
        if (m_topicContext.isEnabled(MessagingConstants.TopicID.ITEMS)) {
        	m_topicContext.postMessage(m);
        }
    }

	/*
	 * WebContentSyndicationListener methods
	 * 
	 */

	@Override
	public void syndicationStarted(WebContentSyndicationMessage message) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("WebContentJMSPublisher", "syndicationStarted", new Object[] {message});
        }

        // Start and stop both post to SYNDICATION, and the message itself says which event it is.
        if (m_topicContext.isEnabled(MessagingConstants.TopicID.SYNDICATION)) {
        	m_topicContext.postMessage(message);
        }
    }

    @Override
    public void syndicationStopped(WebContentSyndicationMessage message) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("WebContentJMSPublisher", "syndicationStopped", new Object[] {message});
        }

        if (m_topicContext.isEnabled(MessagingConstants.TopicID.SYNDICATION)) {
        	m_topicContext.postMessage(message);
        }
    }

	/*
	 * WebContentRerendererListener methods
	 * 
	 */
    
	@Override
	public void rendering(WebContentPrerenderMessage message) {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("WebContentJMSPublisher", "rendering", new Object[] {message});
        }

        // Rendering messages are posted only while the PRERENDER topic is enabled.
        if (m_topicContext.isEnabled(MessagingConstants.TopicID.PRERENDER)) {
        	m_topicContext.postMessage(message);
        }
	}
}
