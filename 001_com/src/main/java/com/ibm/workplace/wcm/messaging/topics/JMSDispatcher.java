/*
 * Work item that drains queued WebContentMessage objects from a topic context and publishes each
 * one as a JMS MapMessage. While the context is available, runWork fetches batches until one comes
 * back null or stop is called, then clears the context's sessions. Unless stopped, it resubmits
 * itself to the work manager so that dispatching continues. Once stopped, it clears everything the
 * context has cached instead.
 */
package com.ibm.workplace.wcm.messaging.topics;

import com.ibm.workplace.wcm.messaging.data.JMSTopicContext;
import com.ibm.workplace.wcm.services.workmanager.AbstractWcmWork;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.WorkException;
import com.ibm.wps.services.workmanager.WorkManagerFactory;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.MapMessage;

public class JMSDispatcher extends AbstractWcmWork {

    private static final Logger s_log = WCMLogger.getLogger(JMSDispatcher.class);
    
    JMSTopicContext m_context;
    /**
     * Volatile so that a stop call from another thread is seen both by the running loop and by the
     * resubmission check in finally.
     */
    volatile boolean m_continueRunning = true;
    
    public JMSDispatcher(JMSTopicContext context) {
        super();
        m_context = context;
    }
    /**
     * The current batch still finishes; afterwards the worker is not resubmitted and clearAll
     * runs.
     */
    public void stop() {
        m_continueRunning = false;
    }
    @Override
    public void runWork() {
       
        if( s_log.isLoggable( Level.FINER ) ) {
            s_log.entering("JMSDispatcher","run");
        }
        // we will run only if our 
        // context is active
        if( m_context.isAvailable() ) {
            // When the context is unavailable none of this runs, so nothing is published and the
            // worker is not resubmitted.
            try {
                boolean hadMessages = true;
                // loop until no more messages to process or we were told to shutdown
                if( s_log.isLoggable(Level.FINER )) {
                    s_log.finer("Going into processing loop");
                }
                while(m_continueRunning && hadMessages ) {
                    // A null result ends the loop, but an empty list does not, so fetching repeats
                    // while batches come back empty.
                    List<WebContentMessage> messages = m_context.getAvailableMessages(60);
                    if(messages != null ) {
                        for( WebContentMessage m : messages ) {
                            if( s_log.isLoggable(Level.FINE )) {
                                s_log.fine("Received WebContentMesage, will dispatch.");
                            }
                            // A failure on one message is logged and the rest of the batch is
                            // still published.
                            try {
                                // Each message is built on the session for its topic's name,
                                // filled by the message itself, then sent by that topic's
                                // publisher.
                                MapMessage mm = m_context.getSession(m.getTopicId().name()).createMapMessage();
                                m.fillMessage(mm);
                                m_context.getPublisher(m.getTopicId()).publish(mm);
                            } catch (JMSException e) {
                                s_log.log(Level.SEVERE, e.getMessage(),e);
                            }
                        }
                    }
                    else {
                        // we got no messages 
                        if( s_log.isLoggable(Level.FINE)) {
                            s_log.fine("Done trying to receive message on this worker.... ");
                        }
                        hadMessages = false;
                    }
                }
            }
            finally {
                // Runs even if an unchecked exception escapes the loop, so sessions are still
                // cleared and resubmission is still decided.
                m_context.clearSessions();
                // if we were told to stop, don't
                // restart this worker
                if(m_continueRunning) {
                    if( s_log.isLoggable(Level.FINE)) {
                        s_log.fine("No messages pending, will re-dispatch ourselves");
                    }
                    try {
                        // Resubmits this same instance, so its flag and context carry over to the
                        // next run.
                        WorkManagerFactory.getWorkManager().startWork(this,Long.MAX_VALUE,null );
                    } catch (WorkException e) {
                       s_log.log(Level.SEVERE,e.getMessage(),e);
                    }
                }
                else {
                    // we are stopping, let the context clear
                    // everything it has cached
                    if( s_log.isLoggable(Level.FINE)) {
                        s_log.fine("No messages pending, we are stopping, we will NOT re-dispatch ourselves");
                    }
                    m_context.clearAll();
                }
            }
        }
        if( s_log.isLoggable( Level.FINER ) ) {
        	s_log.exiting("JMSDispatcher","run");
        }
    }
}
