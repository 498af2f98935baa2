/*
 * Publishes content-change messages to JMS topics. The constructor opens a topic connection and
 * registers whichever of the items, prerender and syndication topics are enabled, and postMessage
 * buffers only messages whose topic was registered. A consumer drains the in-memory buffer with
 * getNextMessage or getAvailableMessages, then sends through the cached publisher from
 * getPublisher. If building a session fails, createJMSSession retries once on a fresh connection,
 * replacing m_connection for all later sessions.
 */
package com.ibm.workplace.wcm.messaging.data;

import com.ibm.ISecurityUtilityImpl.PasswordUtil;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants.TopicID;
import com.ibm.workplace.wcm.messaging.topics.WebContentMessage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class JMSTopicContext extends AbstractJMSContext<TopicConnection, 
														Topic, 
														TopicSession, 
														JMSTopicSession> {

	private static Logger s_log = WCMLogger.getLogger(JMSTopicContext.class);
	
    public static final String  CONNECTION_FACTORY_PROP_NAME = "topic.connection.factory.name";
    public static final String  ITEMS_TOPIC_PROP_NAME = "items.topic.name";
    public static final String  SYNDICATION_TOPIC_PROP_NAME = "syndication.topic.name";
    public static final String  PRERENDER_TOPIC_PROP_NAME = "prerender.topic.name";
    
    public static final String  ITEMS_TOPIC_ENABLED_PROP = "items.topic.publishing.enabled";
    public static final String  SYNDICATION_TOPIC_ENABLED_PROP = "syndication.topic.publishing.enabled";
    public static final String  PRERENDER_TOPIC_ENABLED_PROP = "prerender.topic.publishing.enabled";    
    

    public static final String  CONNECTION_SECURE_PROP_NAME = "topic.connection.secure";
    public static final String  CONNECTION_SECURE_USERNAME = "topic.connection.secure.username";
    public static final String  CONNECTION_SECURE_PASSWORD = "topic.connection.secure.password";
    
    public static final String s_topicConnetionFactoryDefaultName = "jms/IWKMessagingTopicConnectionFactory";
    public static final String s_itemChangedTopicDefaultName = "jms/IWKTopics/Items";
    public static final String s_syndicationTopicDefaultName = "jms/IWKTopics/Syndication";
    public static final String s_prerenderTopicDefaultName = "jms/IWKTopics/PreRender";

    
	/**
	 * Unbounded buffer between postMessage callers and whatever drains and publishes the messages.
	 */
	private BlockingQueue<WebContentMessage>  m_queue = new LinkedBlockingQueue<WebContentMessage>();

	/**
	 * Kept so createJMSSession can rebuild the connection with the same settings.
	 */
	private Map<String,String>  s_props = null;
	
	
	/**
	 * Lookup and connection failures are logged, not thrown; isAvailable and isEnabled tell
	 * callers what came up.
	 */
	public JMSTopicContext(Map<String,String> props)
	{
		boolean isLoggable = s_log.isLoggable(Level.FINER);
		if (isLoggable)
			s_log.entering("JMSTopicContext", "JMSTopicContext");
		
		InitialContext  ctx = null;

		s_props = props;
		try {
			ctx = new InitialContext();

			// Determine our connection factory name
			m_connection = createConnection(ctx,s_props);

			//Check to see if Items topic publishing is enabled
			String enabled = s_props.get(ITEMS_TOPIC_ENABLED_PROP);
			// An absent flag means enabled. A present one is parsed with Boolean.valueOf, so true
			// in any case enables the topic, while yes or 1 disable it. A lookup failure for one
			// topic is logged as a warning and skips only that topic.
			if(enabled != null ? Boolean.valueOf(enabled) : true) {
				try{
					String itemsDest = getProperty(s_props,ITEMS_TOPIC_PROP_NAME,s_itemChangedTopicDefaultName);
					if(isLoggable)s_log.finer("Publishing of Items topics, is set to enabled and will wil destination "+itemsDest);
					m_destinations.put(TopicID.ITEMS.name(), (Topic)ctx.lookup(itemsDest));
				}catch(NamingException ne) {
					s_log.log(Level.WARNING,ne.getMessage());
				}
			}else
			{
				if(isLoggable)s_log.finer("Publishing of Items topics, is disabled");
			}
			
			//Preverntion check for Prerender Topic publishing
			String itemsPreRenderEnabled = s_props.get(PRERENDER_TOPIC_ENABLED_PROP);
			// Same enable rule and isolated lookup as for the items topic.
			if(itemsPreRenderEnabled != null ? Boolean.valueOf(itemsPreRenderEnabled) : true) {
				try {
					String prerenderDest = getProperty(s_props,PRERENDER_TOPIC_PROP_NAME,s_prerenderTopicDefaultName);
					if(isLoggable)s_log.finer("Publishing of Pre-Rendering topics, is set to enabled and will wil destination "+prerenderDest);
					m_destinations.put(TopicID.PRERENDER.name(), (Topic)ctx.lookup(prerenderDest));
				} catch(NamingException ne) {
					s_log.log(Level.WARNING,ne.getMessage());
				}
			}else
			{
				if(isLoggable)s_log.finer("Publishing of Pre-Rendering Items topics, is disabled");
			}
			
			//Preverntion check for Syndication Topic publishing
			String itemsSyndicationEnabled = s_props.get(SYNDICATION_TOPIC_ENABLED_PROP);
			if(itemsSyndicationEnabled != null ? Boolean.valueOf(itemsSyndicationEnabled) : true) {
				try {
					String syndicationDest = getProperty(s_props,SYNDICATION_TOPIC_PROP_NAME,s_syndicationTopicDefaultName);
					if(isLoggable)s_log.finer("Publishing of Syndication topics, is set to enabled and will wil destination "+syndicationDest);
					m_destinations.put(TopicID.SYNDICATION.name(), (Topic)ctx.lookup(syndicationDest));
				}catch(NamingException ne) {
					s_log.log(Level.WARNING,ne.getMessage());
				}			
			}else
			{
				if(isLoggable)s_log.finer("Publishing of Syndication topics, is disabled");
			}

		}
		catch (NamingException ne) {
			s_log.log(Level.SEVERE,ne.getMessage());
		}
		catch (Exception te) {
			s_log.log(Level.SEVERE,te.getMessage());
		}
	}
	
	/**
	 * True only when a connection exists and the constructor registered a destination for this
	 * topic.
	 */
	public boolean isEnabled(TopicID topic) 
	{
		return isAvailable() && m_destinations.containsKey(topic.name());
	}

	/**
	 * offer on this unbounded queue does not block or reject. Messages for unregistered topics are
	 * dropped with a fine-level log entry.
	 */
	public void postMessage(WebContentMessage msg)
	{
		boolean isLoggable = s_log.isLoggable(Level.FINER);
		if (isLoggable)
			s_log.entering("JMSTopicContext", "postMessage",new Object[]{msg});
	    if (msg == null) {
	         if (s_log.isLoggable(Level.FINE))
	                s_log.fine("Asked to postMessage but message is NULL");
	    }
	   else if (m_destinations.containsKey(msg.getTopicId().name()))
		   m_queue.offer(msg);
	   else
		   if (s_log.isLoggable(Level.FINE))
               s_log.fine("Asked to postMessage of type "+msg.getTopicId().name()+" which is not enablked, skipping message ");

		
		if (isLoggable)
			s_log.exiting("JMSTopicContext", "postMessage");
	}
	
	
	/**
	 * Waits up to waitTime seconds and returns null on timeout.
	 */
	public WebContentMessage getNextMessage(int waitTime) throws InterruptedException
	{
		return m_queue.poll(waitTime,TimeUnit.SECONDS);
	}
	

	/**
	 * If the buffer is empty, waits for one message and returns it alone, or null on timeout or
	 * interrupt. Otherwise it drains everything without waiting. Example: with three messages
	 * buffered it returns those three at once; with none buffered and waitTime 5, it blocks up to
	 * five seconds.
	 */
	public List<WebContentMessage> getAvailableMessages(int waitTime) 
	{
		List<WebContentMessage> retval = null; 
		if (m_queue.isEmpty()) {
			try {
				WebContentMessage msg = getNextMessage(waitTime);
				if (msg != null) {
					retval = new ArrayList<WebContentMessage>(1);
					retval.add(msg);
				}
			}
			catch (InterruptedException ignore) {			
			}
		}
		else {
			retval = new ArrayList<WebContentMessage>(m_queue.size());
			m_queue.drainTo(retval);
		}
		return retval;
	}
		
	/**
	 * Sessions are cached per topic name, so each topic reuses one publisher until clearSessions.
	 */
	public TopicPublisher getPublisher(TopicID dest) throws JMSException {
		return getJMSSession(dest.name()).getPublisher();
	}

	/**
	 * On failure, the old connection is closed and a new one is built from s_props with a fresh
	 * InitialContext, then one more attempt is made. If that also fails, or the new connection is
	 * null, a JMSException is thrown. m_connection keeps the replacement, which may be null and
	 * then makes isAvailable false.
	 */
	@Override
	public JMSTopicSession createJMSSession(Topic destination)
			throws JMSException {
		JMSTopicSession session = null;
		try{
			session = new JMSTopicSession(destination, m_connection);
		}catch(Exception e)
		{
			if (s_log.isLoggable(Level.FINEST))
				s_log.log(Level.FINEST,"Exception occurred creating the JMSTopicSession will retry with new connection");
			try{
				m_connection.close();
			}catch(Exception ce)
			{}
			m_connection = createConnection(null,s_props);
			try{
				session = new JMSTopicSession(destination, m_connection);
			}catch(Exception cse)
			{
				cse.printStackTrace();
				s_log.log(Level.WARNING,"Could not create JMSTopicSession");
			}
		}
		if(session !=null)	
			return session;
		else{
			throw new JMSException("JMSTopicSession could not be created");
		}
	}
	/**
	 * Returns null instead of throwing on any failure. With secure mode on, both username and
	 * password are required and the stored password is decoded before use. If either is missing
	 * the result is null, with no fallback to an unsecured connection.
	 */
	private  TopicConnection createConnection(Context ctx,Map<String,String> props)
	{
		TopicConnection c = null;
		try{
			boolean isLoggable = s_log.isLoggable(Level.FINER);
			if (isLoggable)
				s_log.entering("JMSTopicContext", "JMSTopicContext");
			
			// A null context, as in the retry path, gets a new InitialContext.
			if(ctx == null)
				ctx = new InitialContext();
			
			// Determine our connection factory name
			TopicConnectionFactory  cf = (TopicConnectionFactory) ctx.lookup(getProperty(props,CONNECTION_FACTORY_PROP_NAME,s_topicConnetionFactoryDefaultName));
			
			if (Boolean.valueOf(getProperty(props,CONNECTION_SECURE_PROP_NAME,"false")).booleanValue()) {
				// Determine if there is a valid username and password 
				if(isLoggable)s_log.finer("Secure mode enabled.  Retrieving credentials");
				String tUser = getProperty(props,CONNECTION_SECURE_USERNAME,null);
				String tPass = getProperty(props,CONNECTION_SECURE_PASSWORD,null);			
				if (tUser != null && tPass != null)
					c = cf.createTopicConnection(tUser, PasswordUtil.passwordDecode(tPass));
			}
			else{
				if(isLoggable)s_log.finer("Secure mode is not enasbled.");
				c = cf.createTopicConnection();
			}
		}catch(Exception e)
		{
			s_log.log(Level.WARNING,"Could not create connection");
			e.printStackTrace();
		}
		return c;
	}
	
}
