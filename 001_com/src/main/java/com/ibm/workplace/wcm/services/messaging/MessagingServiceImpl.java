/*
 * Publishes WCM events to listeners that it looks up through EventBroker, gated by configuration
 * read in init. init copies the non-null properties as strings and reads the master switch and the
 * switches for each topic. It then calls doInit, which may create and start a JMSDispatcher,
 * register a WebContentJMSPublisher, and start a QueueMonitor on a work of its own. Each publish
 * method checks isEnabled(topic), gets the trigger for its listener interface, builds the message
 * and delivers it, and passes any Throwable to handleException instead of to the caller. init must
 * run before any publish method, because the topic map is created there.
 */
package com.ibm.workplace.wcm.services.messaging;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.messaging.data.JMSTopicContext;
import com.ibm.workplace.wcm.messaging.listener.WebContentItemChangedListener;
import com.ibm.workplace.wcm.messaging.listener.WebContentRerendererListener;
import com.ibm.workplace.wcm.messaging.listener.WebContentSyndicationListener;
import com.ibm.workplace.wcm.messaging.queue.QueueMonitor;
import com.ibm.workplace.wcm.messaging.topics.JMSDispatcher;
import com.ibm.workplace.wcm.messaging.topics.WebContentItemChangedMessage;
import com.ibm.workplace.wcm.messaging.topics.WebContentItemMovedMessage;
import com.ibm.workplace.wcm.messaging.topics.WebContentJMSPublisher;
import com.ibm.workplace.wcm.messaging.topics.WebContentPrerenderMessage;
import com.ibm.workplace.wcm.messaging.topics.WebContentSyndicationMessage;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkException;
import com.ibm.wps.services.workmanager.WorkManagerFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Allows notifications of value WCM events to be sent to other applications using a messaging service,
 * such as JMS.
 */
public class MessagingServiceImpl implements MessagingService {

    /** Logger */
    private static Logger                  s_log                   = WCMLogger.getLogger(MessagingServiceImpl.class);

    // System property/WCM config properties for enabling/disabling notifications
    /** For web content items topic only */
    public static final String             ITEMS_TOPIC_ENABLED_PROP     = "items.topic.publishing.enabled";

    /** Same as items.topic.publishing.enabled, but for syndication */
    public static final String             SYNDICATION_TOPIC_ENABLED_PROP = "syndication.topic.publishing.enabled";

    /**
     * As with the other two switches, a missing value or any value other than "true" (any case)
     * leaves the topic disabled, since init reads it with Boolean.valueOf.
     */
    public static final String             PRERENDER_TOPIC_ENABLED_PROP = "prerender.topic.publishing.enabled";

    /**
     * Set only by doInit when both the master switch and topic.publishing.enabled are on, and null
     * otherwise, which destroy checks for.
     */
    JMSDispatcher          m_dispatcher;

    /**
     * Assigned from the monitor's own work only after startMonitor returns, so it is still null if
     * destroy runs before that point or if the start failed.
     */
    QueueMonitor           m_queueMonitor;

    /**
     * Starts as true, but init replaces it with the value of event.publishing.enabled. setEnabled
     * can change it later, and isEnabled(topic) reads it on every call.
     */
    boolean                m_enabled               = true;

    /**
     * String copy of the init properties. getServiceProperties returns this map itself, not a
     * copy.
     */
    Map<String, String>    m_properties;

    /**
     * init fills it with exactly three entries, ITEMS, SYNDICATION and PRERENDER. Any other
     * TopicID is absent and counts as disabled.
     */
    Map<MessagingConstants.TopicID, Boolean>  m_enabledTopics;

    /**
     * Constructor
     */
    public MessagingServiceImpl() {
    }

    // ---------------------- //
    // WCMService methods
    // ---------------------- //
    /**
     * Destroy service.
     * @see com.ibm.workplace.wcm.services.WCMService#destroy()
     */
    public void destroy() {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("MessagingServiceImpl", "destroy");
        }

        // Stops the dispatcher and the queue monitor created by doInit. The publisher registered with EventBroker in
        // doInit is not removed here.
        if (m_dispatcher != null) {
            m_dispatcher.stop();
        }
        if (m_queueMonitor != null) {
            // A failure in stopMonitor is logged at WARNING so that destroy still finishes.
            try {
                m_queueMonitor.stopMonitor();
            } catch (Exception e) {
                s_log.log(Level.WARNING, e.getMessage(), e);
            }
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("MessagingServiceImpl", "destroy");
        }
    }

    /**
     * Initialize Service.
     * @param properties
     * @see com.ibm.workplace.wcm.services.WCMService#init(java.util.Map)
     */
    public void init(Map properties) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("MessagingServiceImpl", "init");
        }

        // New maps on each init call replace whatever a previous call stored.
        m_properties = new HashMap<String, String>();
        m_enabledTopics = new HashMap<MessagingConstants.TopicID, Boolean>();
        
        // Null values are skipped, and keys and values are turned into text with toString. For
        // example, a Boolean.TRUE value becomes "true" and so turns a switch on.
        for (Object key : properties.keySet()) {
            final Object value = properties.get(key);
            if (value != null) {
                m_properties.put(key.toString(), value.toString());
            }
        }
        
        // Boolean.valueOf(null) is false, so without event.publishing.enabled every topic is off
        // and doInit starts nothing. "TRUE" enables it, but "yes" does not.
        m_enabled = Boolean.valueOf(m_properties.get("event.publishing.enabled"));

        // enable/disable specific topics (a missing property disables the topic)
        String itemTopicEnabled = m_properties.get(ITEMS_TOPIC_ENABLED_PROP);
        // The value is stored even when it is false, so containsKey is true for this topic and get
        // never returns null for it.
        m_enabledTopics.put(MessagingConstants.TopicID.ITEMS, Boolean.valueOf(itemTopicEnabled));

        String syndTopicEnabled = m_properties.get(SYNDICATION_TOPIC_ENABLED_PROP);
        m_enabledTopics.put(MessagingConstants.TopicID.SYNDICATION, Boolean.valueOf(syndTopicEnabled));

        String prerenderTopicEnabled = m_properties.get(PRERENDER_TOPIC_ENABLED_PROP);
        m_enabledTopics.put(MessagingConstants.TopicID.PRERENDER, Boolean.valueOf(prerenderTopicEnabled));
        
        // Runs last because doInit reads m_enabled and m_properties, which are set just above.
        doInit();

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("MessagingServiceImpl", "init");
        }
    }

    /**
     * Gets the service properties
     * @return
     */
    public Map<String, String> getServiceProperties() {
        // Null if init has not run yet.
        return m_properties;
    }
    
    /**
     * Creates things such as JMS Dispatcher
     * 
     */
    void doInit() {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("MessagingServiceImpl", "doInit");
        }

        // examine configuration properties to see if JMS topic notifications are enabled
        if (m_enabled) {
            // enable/disable the entire topic publisher
            String jmsDispatcherEnabled = m_properties.get("topic.publishing.enabled");
            // The dispatcher and the JMS publisher need both the master switch and this one. The
            // queue monitor below needs only the master switch.
            if ((jmsDispatcherEnabled != null) && Boolean.valueOf(jmsDispatcherEnabled)) {
                // pass all our properties to the context for inspection by specific notifiers
                JMSTopicContext context = new JMSTopicContext(m_properties);

                m_dispatcher = new JMSDispatcher(context);
                try {
                    // If startWork throws, the error is logged but m_dispatcher stays assigned, so
                    // destroy still calls stop on it.
                    WorkManagerFactory.getWorkManager().startWork(m_dispatcher, Long.MAX_VALUE, null);
                } catch (WorkException e1) {
                    s_log.log(Level.SEVERE, e1.getMessage(), e1);
                }

                // Registered even when starting the dispatcher failed above.
                EventBroker.addListener(new WebContentJMSPublisher(context));
            }

            // the queues on which the status of syndication and pre-rendering is asked; the
            // monitor reads this service's properties, so it starts on a work of its own once
            // the service has started
            try {
                // Runs the monitor start as a separate work, so init returns without waiting for
                // it.
                WorkManagerFactory.getWorkManager().startWork(new Work() {
                    public void run() {
                        QueueMonitor monitor = new QueueMonitor();
                        try {
                            monitor.startMonitor();
                            // Set only after startMonitor succeeds, so destroy only stops a
                            // monitor that actually started.
                            m_queueMonitor = monitor;
                        } catch (Exception e) {
                            s_log.log(Level.SEVERE, e.getMessage(), e);
                        }
                    }

                    // Nothing is held outside run, so release has nothing to do.
                    public void release() {
                    }
                }, Long.MAX_VALUE, null);
            } catch (WorkException e) {
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("MessagingServiceImpl", "doInit");
        }
    }

    /**
     * @see com.ibm.workplace.wcm.services.WCMService#isAvailable()
     */
    public boolean isAvailable() {
        // Always true, whatever the configuration.
        return true;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    /**
     * Set true for enabling messaging service, false for disabling
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
        // Takes effect on the next isEnabled(topic) check, but it neither starts nor stops the
        // dispatcher or the queue monitor created in doInit.
        m_enabled = enabled;
    }

    // ---------------------- //
    // Service methods
    // ---------------------- //
    /**
     * @see com.ibm.workplace.wcm.services.messaging.MessagingService#isEnabled(com.ibm.workplace.wcm.api.messaging.MessagingConstants.TopicID)
     */
    public boolean isEnabled(MessagingConstants.TopicID topic) {
        // All three tests must pass, and they stop at the first one that fails. For example, with
        // the master switch on and items.topic.publishing.enabled set to "true", ITEMS is enabled.
        // SYNDICATION with its property missing was stored as false, so it is disabled. A TopicID
        // outside the three is not in the map, so it is disabled.
        return isEnabled() && m_enabledTopics.containsKey(topic) && m_enabledTopics.get(topic).booleanValue();
    }

    /**
     * Notify item changes to other WCM components.
     * @see com.ibm.workplace.wcm.services.messaging.MessagingService#itemChanged(com.ibm.workplace.wcm.api.messaging.MessagingConstants.ItemState,
     *      com.selmevio.pluto.control.Controllable, com.selmevio.pluto.control.Controllable)
     */
    public void itemChanged(MessagingConstants.ItemState state, Controllable newDoc, Controllable oldControllable) {
        // The level is read once so that the entering and exiting records come in pairs. newDoc is
        // dereferenced only when FINER logging is on.
        boolean isFinerLoggable = s_log.isLoggable(Level.FINER);
        if (isFinerLoggable) {
            s_log.entering("MessagingServiceImpl", "itemChanged", new Object[] { state.name(),
                    newDoc.extractReference().getID() });
        }

        if (isEnabled(MessagingConstants.TopicID.ITEMS)) {
            // When EventBroker has no trigger for this interface, the message is never built and
            // the call simply returns.
            WebContentItemChangedListener listener = (WebContentItemChangedListener) EventBroker
                    .getTrigger(WebContentItemChangedListener.class);
            if (listener != null) {
                try {
                    // Built inside the try so that a failure while building the message also goes
                    // to handleException.
                    WebContentItemChangedMessage msg = new WebContentItemChangedMessage(state, newDoc, oldControllable);
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.finest("Message: " + msg);
                    }
                    listener.itemChanged(msg);
                }
                // a failed notification is only logged
                catch (Throwable e) {
                    // Catches Throwable, Errors included, so the caller never sees a failed
                    // notification.
                    handleException(e);
                }

            }
        }

        if (isFinerLoggable) {
            s_log.exiting("MessagingServiceImpl", "itemChanged");
        }
    }

    /**
     * @see com.ibm.workplace.wcm.services.messaging.MessagingService#itemRemoved(com.selmevio.pluto.control.Controllable,
     *      com.selmevio.identity.Identity)
     */
    public void itemRemoved(Controllable doc, Identity parentId) {
        boolean isFinerLoggable = s_log.isLoggable(Level.FINER);
        if (isFinerLoggable) {
            s_log.entering("MessagingServiceImpl", "itemRemoved", new Object[] { doc.extractReference().getID(),
                    (parentId == null) ? "<null>" : parentId.getID() });
        }

        MessagingConstants.ItemState state = MessagingConstants.ItemState.REMOVED;

        if (isEnabled(MessagingConstants.TopicID.ITEMS)) {
            WebContentItemChangedListener listener = (WebContentItemChangedListener) EventBroker
                    .getTrigger(WebContentItemChangedListener.class);
            if (listener != null) {
                try {
                    // The parent identity takes the place of the old controllable in this message
                    // constructor.
                    WebContentItemChangedMessage msg = new WebContentItemChangedMessage(state, doc, parentId);
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.finest("Message: " + msg);
                    }
                    // Delivered through itemRemoved on the listener, not itemChanged, even though
                    // both carry the same message type.
                    listener.itemRemoved(msg);
                }
                // a failed notification is only logged
                catch (Throwable e) {
                    handleException(e);
                }
            }
        }

        if (isFinerLoggable) {
            s_log.exiting("MessagingServiceImpl", "itemRemoved");
        }
    }

    /**
     * @see com.ibm.workplace.wcm.services.messaging.MessagingService#itemMoved(com.selmevio.pluto.control.Controllable,
     *      com.selmevio.identity.Identity, com.ibm.workplace.wcm.services.library.Library, com.selmevio.identity.Identity,
     *      com.ibm.workplace.wcm.services.library.Library)
     */
    public void itemMoved(Controllable movedDoc, Identity oldParentId, Library oldLibrary, Identity newParentId,
            Library newLibrary) {
        boolean isFinerLoggable = s_log.isLoggable(Level.FINER);
        if (isFinerLoggable) {
            s_log.entering("MessagingServiceImpl", "itemMoved", new Object[] { movedDoc.extractReference().getID(),
                    (oldParentId == null) ? "<null>" : oldParentId.getID(),
                    (newParentId == null) ? "<null>" : newParentId.getID() });
        }

        // MOVED goes into a WebContentItemMovedMessage, which also carries both parents and
        // libraries. Any of these may be null, as the entry logging allows.
        MessagingConstants.ItemState state = MessagingConstants.ItemState.MOVED;

        if (isEnabled(MessagingConstants.TopicID.ITEMS)) {
            WebContentItemChangedListener listener = (WebContentItemChangedListener) EventBroker
                    .getTrigger(WebContentItemChangedListener.class);
            if (listener != null) {
                try {
                    WebContentItemMovedMessage msg = new WebContentItemMovedMessage(state, movedDoc, oldParentId,
                            oldLibrary, newParentId, newLibrary);
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.finest("Message: " + msg);
                    }
                    listener.itemMoved(msg);
                }
                // a failed notification is only logged
                catch (Throwable e) {
                    handleException(e);
                }
            }
        }

        if (isFinerLoggable) {
            s_log.exiting("MessagingServiceImpl", "itemMoved");
        }
    }

    /**
     * @see com.ibm.workplace.wcm.services.messaging.MessagingService#syndicationStarted(com.selmevio.syndication.business.SubscriptionUpdateInfo,
     *      com.ibm.workplace.wcm.api.messaging.MessagingConstants.SyndicationMessageMode)
     */
    public void syndicationStarted(SubscriptionUpdateInfo subInfo, MessagingConstants.SyndicationMessageMode syndicationMessageMode) {
        boolean isFinerLoggable = s_log.isLoggable(Level.FINER);
        if (isFinerLoggable) {
            s_log.entering("MessagingServiceImpl", "syndicationStarted", new Object[] { subInfo, syndicationMessageMode });
        }

        if (isEnabled(MessagingConstants.TopicID.SYNDICATION)) {
            WebContentSyndicationListener listener = (WebContentSyndicationListener) EventBroker
                    .getTrigger(WebContentSyndicationListener.class);
            if (listener != null) {
                try {
                    // Start of syndication is sent with STARTING status and the caller's
                    // subscription info and mode.
                    WebContentSyndicationMessage msg = new WebContentSyndicationMessage(MessagingConstants.SubsystemStatus.STARTING,
                            subInfo, syndicationMessageMode);
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.finest("Message: " + msg);
                    }
                    listener.syndicationStarted(msg);
                }
                // a failed notification is only logged
                catch (Throwable e) {
                    handleException(e);
                }
            }
        }

        if (isFinerLoggable) {
            s_log.exiting("MessagingServiceImpl", "syndicationStarted");
        }
    }

    /**
     * @see com.ibm.workplace.wcm.services.messaging.MessagingService#syndicationEnded(com.selmevio.syndication.business.SubscriptionUpdateInfo,
     *      com.ibm.workplace.wcm.api.messaging.MessagingConstants.SyndicationMessageMode)
     */
    public void syndicationEnded(SubscriptionUpdateInfo subInfo, MessagingConstants.SyndicationMessageMode syndicationMessageMode) {
        boolean isFinerLoggable = s_log.isLoggable(Level.FINER);
        if (isFinerLoggable) {
            s_log.entering("MessagingServiceImpl", "syndicationEnded", new Object[] { subInfo, syndicationMessageMode });
        }

        if (isEnabled(MessagingConstants.TopicID.SYNDICATION)) {
            WebContentSyndicationListener listener = (WebContentSyndicationListener) EventBroker
                    .getTrigger(WebContentSyndicationListener.class);
            if (listener != null) {
                try {
                    // The end of syndication is sent as STOPPING and delivered through
                    // syndicationStopped.
                    WebContentSyndicationMessage msg = new WebContentSyndicationMessage(MessagingConstants.SubsystemStatus.STOPPING,
                            subInfo, syndicationMessageMode);
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.finest("Message: " + msg);
                    }
                    listener.syndicationStopped(msg);
                }
                // a failed notification is only logged
                catch (Throwable e) {
                    handleException(e);
                }
            }
        }

        if (isFinerLoggable) {
            s_log.exiting("MessagingServiceImpl", "syndicationEnded");
        }
    }

    public void rendering(WebContentPrerenderMessage message) {
        boolean isFinerLoggable = s_log.isLoggable(Level.FINER);
        if (isFinerLoggable) {
            s_log.entering("MessagingServiceImpl", "rendering", new Object[] { message });
        }

        // The caller builds the message, and it is passed on unchanged, gated only by the
        // PRERENDER switch.
        if (isEnabled(MessagingConstants.TopicID.PRERENDER)) {
            WebContentRerendererListener listener = (WebContentRerendererListener) EventBroker.getTrigger(WebContentRerendererListener.class);          
            if (listener != null) {
                try {
                    listener.rendering(message);
                }
                // a failed notification is only logged
                catch (Throwable e) {
                    handleException(e);
                }
            }
        }
        if (isFinerLoggable) {
            s_log.exiting("MessagingServiceImpl", "rendering");
        }
    }

    /**
     * General purpose exception handler.  Routes to lighter-weight logging when appropriate.
     *
     * @param e
     */
    private void handleException(Throwable e) {
        // At FINE the full stack trace is logged. Otherwise only the message text is logged at
        // WARNING, without the trace, and getMessage may be null.
        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, e.getMessage(), e);
        } else {
            s_log.log(Level.WARNING, e.getMessage());
        }
    }
}
