/*
 * Opens a queue connection and registers the syndication and prerender queues, or only one of
 * them, under their enum names so the inherited session cache can hand out senders. All lookups
 * happen in the constructor. Service properties supply optional JNDI names and credentials, and
 * for EJB use each resource is first looked up under its java:comp/env reference before the
 * configured or default global name. Failures are logged rather than thrown, so callers check
 * isAvailable, and a queue that failed to resolve is simply absent from the map.
 */
package com.ibm.workplace.wcm.messaging.data;

import com.ibm.ISecurityUtilityImpl.PasswordUtil;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants.MessageQueueID;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.messaging.MessagingService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class JMSQueueContext extends AbstractJMSContext<QueueConnection, 
														Queue, 
														QueueSession, 
														JMSQueueSession> {

	private static Logger s_log = WCMLogger.getLogger(JMSQueueContext.class);
	
    /**
     * Keys read from the messaging service properties; the s_ names below are the defaults used
     * when a key is absent.
     */
    public static final String  CONNECTION_FACTORY_PROP_NAME    = "queue.connection.factory.name";
    public static final String  CONNECTION_SECURE_PROP_NAME     = "queue.connection.secure";
    public static final String  CONNECTION_SECURE_USERNAME      = "queue.connection.secure.username";
    public static final String  CONNECTION_SECURE_PASSWORD      = "queue.connection.secure.password";
    public static final String  SYNDICATION_QUEUE_PROP_NAME     = "syndication.queue.name";
    public static final String  PRERENDER_QUEUE_PROP_NAME       = "prerender.queue.name";

    public static final String s_queueConnetionFactorName = "jms/IWKQueueConnectionFactory";
    public static final String s_syndicationPTP = "jms/IWKSyndicationQ";
    public static final String s_prerenderPTP = "jms/IWKPrerenderQ";
    
    /**
     * Names under the component environment, so a resource reference declared for an EJB is found
     * before the global name.
     */
    public static final String s_queueConnetionFactorNameEJB= "java:comp/env/"+s_queueConnetionFactorName;  
    public static final String s_syndicationPTPEJB="java:comp/env/"+s_syndicationPTP;
    public static final String s_prerenderPTPEJB="java:comp/env/"+s_prerenderPTP;


	
	/**
	 * Defaults to the EJB lookup path.
	 */
	public JMSQueueContext(MessageQueueID queue)
	{
		this(true,queue);
	}
		
		
	/**
	 * A null queue registers both queues; otherwise only the given one is registered.
	 */
	public JMSQueueContext(boolean isForEJB, MessageQueueID queue)
	{
		Context  ctx = null;
	
		QueueConnectionFactory  cf = null;
		
		Map<String,String>      props = null;
				
	    // If the service or its properties can't be obtained, props stays null and every
	    // getProperty call below returns its default.
	    try {
			MessagingService s = WCMServiceManager.getService(MessagingService.class);
	        props = s.getServiceProperties();
	    }
	    catch (Exception ignore) {
	    }		
		
		try {
			ctx = new InitialContext();

			// A failed environment lookup is logged and cf stays null, so the configured or
			// default global name below is used instead.
			if (isForEJB) {
				try {
                //First lets check to see if its defined as a resource reference in EJB
                
                	cf = (QueueConnectionFactory) ctx.lookup(s_queueConnetionFactorNameEJB);  
                	
                } catch(NamingException ne) {
                    s_log.log(Level.SEVERE,ne.getMessage(),ne);
                    
                }   
			}
			
			//If not defined as EJB factory then we will look it up in JNDI
			if (cf == null)			  
				cf = (QueueConnectionFactory) ctx.lookup(getProperty(props,CONNECTION_FACTORY_PROP_NAME,s_queueConnetionFactorName));   
 
			// Boolean.valueOf returns true only for the text true, ignoring case, so a missing or
			// other value takes the plain connection branch. With secure mode on but the username
			// or password absent, no connection is made here, and the null check below falls back
			// to an unauthenticated one.
			if (Boolean.valueOf(getProperty(props,CONNECTION_SECURE_PROP_NAME,"false")).booleanValue()) {
				// Determine if there is a valid username and password 
				String qUser = getProperty(props,CONNECTION_SECURE_USERNAME,null);
				String qPass = getProperty(props,CONNECTION_SECURE_PASSWORD,null);
				if (qUser != null && qPass != null)
					m_connection = cf.createQueueConnection(qUser, PasswordUtil.passwordDecode(qPass));
			}
			else
				m_connection = cf.createQueueConnection();
			
            if (m_connection == null)
                m_connection = cf.createQueueConnection();

            
            // Each queue is resolved the same way: the environment name first under EJB, then the
            // configured or default name. The result is stored under the enum name that
            // getJMSSession callers pass. A NamingException from a global lookup jumps to the
            // outer catch, so later queues are not registered while the connection already created
            // stays open.
            if (queue == null) {
                Queue dest = null;
            	if (isForEJB) {
            		try {
                        dest = (Queue)ctx.lookup(s_syndicationPTPEJB);
            		} catch(NamingException ne) {
            			s_log.log(Level.SEVERE,ne.getMessage(),ne);

            		}

            	}
    			if (dest == null)
                dest = (Queue)ctx.lookup(getProperty(props,SYNDICATION_QUEUE_PROP_NAME,s_syndicationPTP));
                
                m_destinations.put(MessageQueueID.SYNDICATION.name(), dest);
                
                dest = null;
            	if (isForEJB) {
            		try {
                        dest = (Queue)ctx.lookup(s_prerenderPTPEJB);
            		} catch(NamingException ne) {
            			s_log.log(Level.SEVERE,ne.getMessage(),ne);

            		}

            	}
    			if (dest == null)
                dest = (Queue)ctx.lookup(getProperty(props,PRERENDER_QUEUE_PROP_NAME,s_prerenderPTP));
                m_destinations.put(MessageQueueID.PRERENDER.name(), dest);
            }
            
            else {
                Queue dest = null;
                // A queue value with no case here registers no destination.
                switch(queue) {
                case SYNDICATION:
                	if (isForEJB) {
                		try {
                            dest = (Queue)ctx.lookup(s_syndicationPTPEJB);
                		} catch(NamingException ne) {
                			s_log.log(Level.SEVERE,ne.getMessage(),ne);

                		}

                	}
        			if (dest == null)
                    dest = (Queue)ctx.lookup(getProperty(props,SYNDICATION_QUEUE_PROP_NAME,s_syndicationPTP));
                    m_destinations.put(MessageQueueID.SYNDICATION.name(), dest);
                    break;
                    
                case PRERENDER:
                	if (isForEJB) {
                		try {
                            dest = (Queue)ctx.lookup(s_prerenderPTPEJB);
                		} catch(NamingException ne) {
                			s_log.log(Level.SEVERE,ne.getMessage(),ne);

                		}

                	}
        			if (dest == null)
        			dest = (Queue)ctx.lookup(getProperty(props,PRERENDER_QUEUE_PROP_NAME,s_prerenderPTP));
                    m_destinations.put(MessageQueueID.PRERENDER.name(), dest);
                    break;
            }

            }
            
		}
		catch (NamingException ne) {
			s_log.log(Level.SEVERE,ne.getMessage(),ne);
		}
		catch (JMSException jmse) {
			s_log.log(Level.SEVERE,jmse.getMessage(),jmse);
		}
	}
	
	
	
	/**
	 * The session is cached under the empty name, which no queue has, so repeated calls return the
	 * same sender and clearSessions closes it. Its sender has no fixed destination.
	 */
	public QueueSender getSender() throws JMSException {
		return getJMSSession("").getSender();
	}


	/**
	 * Each wrapper gets its own session from the shared connection, and its sender targets the
	 * given queue.
	 */
	@Override
	public JMSQueueSession createJMSSession(Queue destination)
			throws JMSException 
	{
		return new JMSQueueSession(destination, m_connection);
	}
}
