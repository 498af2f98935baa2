package com.ibm.workplace.wcm.messaging.queue;

import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.messaging.data.JMSQueueContext;

import javax.jms.JMSException;

public class QueueMonitor {
    JMSQueueContext m_context = new JMSQueueContext(false,null);
    WebContentMessageListener m_listener;

    /**
     * Does nothing if already started. The listener is set on the receiver of every queue before
     * the connection starts, so no message is delivered without a handler.
     */
    public void startMonitor() throws JMSException {
        if(m_listener == null) {
            m_listener =  new WebContentMessageListener(m_context);
            for( MessagingConstants.MessageQueueID id : MessagingConstants.MessageQueueID.values()) {
                m_context.getJMSSession(id.name()).getReceiver().setMessageListener(m_listener);
            }
            m_context.getConnection().start();
        }
    }

    /**
     * Does nothing if never started. Resetting m_listener to null lets startMonitor run again.
     */
    public void stopMonitor() throws JMSException {
        if(m_listener !=null ) {
            // stop the connection so no more messages will flow
            m_context.getConnection().stop();
            // clear all listeners
            for( MessagingConstants.MessageQueueID id : MessagingConstants.MessageQueueID.values()) {
                m_context.getJMSSession(id.name()).getReceiver().setMessageListener(null);
            }
            m_listener = null;
        }
    }
}
