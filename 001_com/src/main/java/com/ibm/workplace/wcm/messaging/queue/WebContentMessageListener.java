/*
 * Answers JMS request messages with an XML text reply. onMessage opens a reply session on the
 * request's reply-to destination using the context's connection and writes the XML header. For a
 * MapMessage, handleMessage adds one STATUS or ERROR line; any other message type gets an ERROR
 * line from onMessage itself. onMessage then closes the envelope, hands the reply to sendReply and
 * closes the session. JMSExceptions are logged and not rethrown.
 */
package com.ibm.workplace.wcm.messaging.queue;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.messaging.data.JMSMessageSession;
import com.ibm.workplace.wcm.messaging.data.JMSQueueContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

public class WebContentMessageListener implements MessageListener {
    
    private static final Logger s_log = WCMLogger.getLogger(WebContentMessageListener.class);

    /**
     * Supplies the connection for every reply session; it must be set, by the constructor or
     * setJMSQueueContext, before the first message arrives.
     */
    private  JMSQueueContext m_context;
    
    /**
     * Leaves the context null, so a subclass must call setJMSQueueContext before this listener
     * receives messages.
     */
    protected WebContentMessageListener() {
        // for derived classes
    }
    
    public WebContentMessageListener(JMSQueueContext context) {
        setJMSQueueContext(context);
    }
    
    protected void setJMSQueueContext(JMSQueueContext context) {
        m_context = context;
    }
    
    protected JMSQueueContext getJMSQueueContext() {
        return m_context;
    }
    
    @Override
    public void onMessage(Message message)  {
        if(s_log.isLoggable( Level.FINER)) {
            s_log.entering("WebContentMessageListener","onMessage",message);
        }
        
        try {
            Destination replyTo = message.getJMSReplyTo();
            JMSMessageSession replySession = new JMSMessageSession(replyTo,m_context.getConnection());

            TextMessage reply = replySession.getSession().createTextMessage();
            // Setting the correlation ID to the request's message ID lets the requester match this
            // reply to its request.
            reply.setJMSCorrelationID(message.getJMSMessageID());
            XMLResponse response = new XMLResponse();
            // The header must come before any body line so that STATUS and ERROR lines land inside
            // the WebContent element.
            response.writerHeader();
            
            if( message instanceof MapMessage ) {
                handleMessage( (MapMessage) message, response );
            }
            else {
                s_log.warning("Unsupported message type : " + message.getClass().getName() + " expecting MapMessage.");
                response.writeLine("<ERROR>Error - Unsupported message type : " + message.getClass().getName() + " expecting MapMessage.</ERROR>");
            }
            reply.setJMSType( message.getJMSType() );
            // Closing the envelope after all body lines and before getResponse yields a complete
            // document; the reply also echoes the request's JMS type.
            response.writeTrailer();
            reply.setText( response.getResponse() );
            sendReply( replySession, reply );
            
            replySession.close();
        } catch (JMSException e) {
            s_log.log(Level.SEVERE, e.getMessage(), e );
        } finally {
            if(s_log.isLoggable( Level.FINER)) {
                s_log.exiting("WebContentMessageListener","onMessage");
            }
        }

    }

    /**
     * Parses the Name and QueryAction entries into enum values independently; a failed parse logs
     * a warning and keeps the default. Example: a Name of "FOO" that matches no MessageQueueID
     * makes valueOf throw, so the ID stays null and an ERROR line is written. A missing entry
     * gives valueOf(null), whose NullPointerException is caught the same way.
     */
    protected void handleMessage( MapMessage mapMsg, XMLResponse response ) throws JMSException {

        MessagingConstants.MessageQueueID messageQueueId = null;
        // SUMMARY is reported when QueryAction is absent or unrecognised.
        MessagingConstants.MessageQueueStatusType statusId = MessagingConstants.MessageQueueStatusType.SUMMARY;

        try {
            messageQueueId = MessagingConstants.MessageQueueID.valueOf( mapMsg.getString( "Name" ) );
        } catch( Exception e ) {
            s_log.log( Level.WARNING, 
                        ResourceBundleUtils.getFormattedString( MessagingQueueBundleKeyConstants.BUNDLE_NAME, 
                                                                MessagingQueueBundleKeyConstants.SVCS_BAD_QUEUE_ID_2, 
                                                                new String[] { mapMsg.getString( "Name" ),
                                                                "Name" }),
                       e );
        }
        try {
            statusId = MessagingConstants.MessageQueueStatusType.valueOf( mapMsg.getString( "QueryAction" ) );
        } catch( Exception e ) {
            s_log.log( Level.WARNING, 
                       ResourceBundleUtils.getFormattedString( MessagingQueueBundleKeyConstants.BUNDLE_NAME, 
                                                               MessagingQueueBundleKeyConstants.SVCS_BAD_QUEUE_STATUS_ID_2, 
                                                               new String[] { mapMsg.getString( "QueryAction" ),
                                                               "QueryAction" }),
                       e );
        }

        // Only the queue ID decides between STATUS and ERROR; a bad QueryAction still yields a
        // STATUS line with SUMMARY.
        if( null != messageQueueId ) {
            
            if( s_log.isLoggable( Level.FINE ) ) {
                s_log.log( Level.FINE, "Looking up status for Subsystem request " + mapMsg.getString( "Name" ) + " Action request " + statusId + "</STATUS>");
            }
            // The line is built from the request values alone; no queue state is read here.
            response.writeLine( "<STATUS>Running ....  Subsystem request " + mapMsg.getString( "Name" ) + " Action request " + statusId + "</STATUS>");

        } else {
            
            s_log.warning( "Error - Unknown subsystem request " + mapMsg.getString( "Name" ));
            response.writeLine( "<ERROR>Error - Unknown subsystem request " + mapMsg.getString( "Name" ) + "</ERROR>");

        }
    }

    /**
     * Sends through the reply session's producer; the caller remains responsible for closing the
     * session.
     */
    void sendReply(JMSMessageSession replySession, Message reply) throws JMSException {
        if(s_log.isLoggable( Level.FINER)) {
            s_log.entering("WebContentMessageListener","sendReply",reply);
        }
        replySession.getProducer().send( reply );
    }

}
