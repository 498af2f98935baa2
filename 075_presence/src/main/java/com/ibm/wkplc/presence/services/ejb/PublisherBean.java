/*
 * Sends presence change and external provider events to other servers as JMS object messages, and
 * both public methods share one private publish routine. Each call opens its own topic connection
 * and session, publishes a single message, and closes the connection afterwards whether or not the
 * publish worked. Failures come back as PS_INTERNAL_ERROR rather than as exceptions, so callers
 * must check the returned code.
 */
package com.ibm.wkplc.presence.services.ejb;

import com.ibm.wkplc.presence.services.EngineBean;
import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.datamodel.PresenceErrorCodes;
import com.ibm.workplace.presence.api.datamodel.PublishEvent;
import com.ibm.workplace.presence.api.datamodel.XProviderEvent;
import com.ibm.workplace.presence.api.service.ejb.PublisherLocal;

import java.io.Serializable;
import java.util.logging.Level;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;

/**
 * Tells the other servers of the cluster, through the presence topic, that a presentity's
 * document changed or which server manages a presentity's external provider subscriptions.
 * Each event goes as an object message. Returns 200, or 500 when the topic can't be reached.
 */
public class PublisherBean extends EngineBean implements PublisherLocal {

	private static final String CLASS_NAME = PublisherBean.class.getName();

	private static final String TOPIC_CONNECTION_FACTORY = "java:comp/env/Presence/jms/PresenceTCF";

	private static final String TOPIC = "java:comp/env/Presence/jms/PresencePublishT";

	public int publishMessagePresenceChanged(PublishEvent pd) {
		return publish(pd);
	}

	public int publishXProviderManagingServer(XProviderEvent xpub) {
		return publish(xpub);
	}

	private int publish(Serializable event) {
		// Both lookups go through ServiceLocator's cache, so only the first successful lookup of
		// each name reaches JNDI. A null result means the name could not be looked up, and nothing
		// is sent.
		TopicConnectionFactory factory = (TopicConnectionFactory) ServiceLocator.getInstance().locate(TOPIC_CONNECTION_FACTORY);
		Topic topic = (Topic) ServiceLocator.getInstance().locate(TOPIC);
		if (factory == null || topic == null) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "No presence topic, {0} not published", event.getClass().getName());
			return PresenceErrorCodes.PS_INTERNAL_ERROR;
		}
		TopicConnection connection = null;
		try {
			connection = factory.createTopicConnection();
			// The false flag makes the session non-transacted, so the message goes out at publish
			// with no commit.
			TopicSession session = connection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
			session.createPublisher(topic).publish(session.createObjectMessage(event));
			return PresenceErrorCodes.PS_OK;
		} catch (JMSException e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "Can not publish {0} on the presence topic, {1}",
					new Object[] { event.getClass().getName(), e.getMessage() });
			return PresenceErrorCodes.PS_INTERNAL_ERROR;
		} finally {
			// The close sits in finally, so it runs on both the success and the error path. A
			// failure to close is swallowed so that it cannot replace the status code already
			// being returned.
			try {
				if (connection != null)
					connection.close();
			} catch (JMSException e) {
				// nothing more to do
			}
		}
	}
}
