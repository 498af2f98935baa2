/*
 * Keeps one JMS connection, a map of destinations by name and a cache of session wrappers keyed by
 * the same names, shared by the queue and topic subclasses. Subclass constructors fill
 * m_connection and m_destinations. createJMSSession builds a wrapper, and getJMSSession caches it
 * by name. clearSessions and clearAll tear these down.
 */
package com.ibm.workplace.wcm.messaging.data;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Session;

public abstract class AbstractJMSContext<C extends Connection, 
                                         D extends Destination, 
                                         S extends Session, 
                                         JS extends JMSSession<D,S>>
{

	private static Logger s_log = WCMLogger.getLogger(AbstractJMSContext.class);
	
	protected C                m_connection = null;
	protected Map<String, D>   m_destinations = new HashMap<String, D>();
	protected Map<String, JS>  m_sessions = new HashMap<String, JS>();
	
	
	
	public boolean isAvailable()
	{
		if (s_log.isLoggable(Level.FINER))
			s_log.entering("JMSContext", "isAvailable");
		
		if (s_log.isLoggable(Level.FINER))
			s_log.exiting("JMSContext", "isAvailable", Boolean.valueOf(m_connection != null));
		
		return (m_connection != null);
	}

	/**
	 * Sessions are closed before the connection, and close errors are ignored. The field is then
	 * nulled, so isAvailable returns false afterwards.
	 */
	public void clearAll() { 
		clearSessions();
		if (m_connection != null) {
			try {
				m_connection.close();
			}
			catch (JMSException ignore) {
			}
			m_connection = null;
		}}


	public void clearSessions() { 
		try {
			for (JMSSession<D,S> ses: m_sessions.values()) {
				ses.close();
			}
			m_sessions.clear();
		}
		catch (Exception ignore) {
		}
	}

	protected abstract JS createJMSSession(D destination) throws JMSException; 
	
	/**
	 * A null name builds a fresh session with no destination and never caches it. Otherwise the
	 * first call for a name builds a session for that name's destination, which is null if none
	 * was registered, and later calls return the cached one.
	 */
	public JS getJMSSession(String name) throws JMSException {
		if (name == null)
			return createJMSSession(null);	

		JMSSession<D,S> session = m_sessions.get(name);
		if (session == null) {
			session = createJMSSession(m_destinations.get(name));
			m_sessions.put(name, (JS)session);
		}
		return (JS)session;
	}

	
	public S getSession(String name) throws JMSException {
		return getJMSSession(name).getSession();
	}
	

	public C getConnection()
	{
		return m_connection;
	}
	

	/**
	 * Example: with props {a=x}, asking for a gives x, while a missing name or null props give
	 * defaultValue.
	 */
	protected String getProperty(Map<String,String> props, String propName, String defaultValue)
	{
		String retVal = defaultValue;
		if (props != null) {
			String propValue = props.get(propName);
			if (propValue != null)
				retVal = propValue;	
		}
		return retVal;
	}
}
