package com.obvelix.connect.connector.mail;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.connector.AbstractConnector;
import com.obvelix.connect.connector.CacheParam;
import com.obvelix.connect.connector.ConnectionManager;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.ConfigKeys;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.Session;

/**  Main interface to Java mail API: used to create sessions for sending mail;
 *   uses MailConnectionManager for obtaining the connections.
 */
public class MailConnector extends AbstractConnector implements ConfigKeys
{
	/**
	 * Static, so every MailConnector instance returns this same manager from getConnectionManager.
	 */
	private static final MailConnectionManager m_conMgr = new MailConnectionManager();    
	private static Logger  s_log            = 
	        WCMLogger.getLogger( MailConnectionFactory.class,
	                             "com.obvelix.connect.connector.connector" );     
	
    /**
     * Obtain the type of connection used for the mail connection 
     * 
     * @param  param connection parameters
     * @return a mail Session object containing the JavaMail connection
     */
     
    public Session getMailConnection( ConnectionParam param )
    	    throws ConnectorException
    {
    	if ( s_log.isLoggable( Level.FINER ) )
    	{
    	    s_log.log(Level.FINER,"MailConnector : Getting native connection");
    	}
       
    	// Order matters: the connection is read only after connect has been called with this
    	// param.
    	connect (param);
        // The native connection is cast to a JavaMail Session; any other type throws
        // ClassCastException.
        return (Session)((MailConnection) getConnection()).getNativeConnection();      
    }
	
    /**
     * Caching not yet implemented so just return.
     */
    protected void cacheResponse (ConnectResponse response, CacheParam param)
    {
        // Nothing is stored, so checkCache and the other cache hooks below always come back empty.
        return;
    }
	
	/**
	 * Check cache for response. Not implemented 
	 * 
	 * @return  ConnectResponse
	 */
	protected ConnectResponse checkCache ()
	{
		return null;
	}

    /**
     * Returns the connection manager shared by all mail connectors.
     */
    public ConnectionManager getConnectionManager()
    {
        return m_conMgr;
    }
	
	 /**
    * Matching method for the default case.
    * 
    * @param message field values identifies the data to be matched
    * @param config Contains the connector propeties from the CM.
    * @return MailRequestMessage If necessary, messages fields with defaults added.
    *
    */
    protected Message addConfiguredMessageDefaults( Message message, 
                                                    ConnectHash config )
	{
        MailRequestMessage msg = null;
            // The cast runs before the null check: a null message casts to null without error, but
            // any message that is not a MailRequestMessage throws ClassCastException.
            msg = (MailRequestMessage) message;

        if ( message != null )
        {
            try
            {
                // A From set by the caller is kept; the default fills only a null one. If the
                // configured value fails setFrom's check, the error is logged at FINER and From
                // stays null.
                if ( msg.getFrom() == null)
                {
                	
                    msg.setFrom(config.getString( "DefaultFromAddress" ));
                }
            }
            catch ( ConnectorException e )
            {
                if ( s_log.isLoggable( Level.FINER ) )
                {
                    s_log.log( Level.FINER,
                               "MailConnector: config parameter DefaultFromAddress is invalid" );
                }
               
            } 
          
            try
            {
            	
                // If the configured reply-to is null, setReplyTo copies the current From, which is
                // why From is defaulted first.
                if ( msg.getReplyTo() == null )
                {
                    msg.setReplyTo( config.getString( "DefaultReplyToAddress"));
                }
            }
             catch ( ConnectorException e )
            {
            	if ( s_log.isLoggable( Level.FINER ) )
               {
            	  s_log.log( Level.FINER,
                               "MailConnector: config parameter DefaultReplyToAddress is invalid" );
               }
              
            }
        }
        return msg;
    }   
    /**
    * Matching method for the default case.
    * 
    * @param param field values identifies the data to be matched
    * @param config Contains the connector propeties from the CM.
    * @return MailConnectionParam If necessary, connection fields with defaults added.
    */
    protected ConnectionParam addConfiguredConnectionDefaults (ConnectionParam param, ConnectHash config){
          
       MailConnectionParam params = null;
       // A null param gives a null result, not a param built only from config defaults.
       if ( param != null )
        {
       		
         // Any ConnectionParam other than MailConnectionParam throws ClassCastException here.
         MailConnectionParam conParam = (MailConnectionParam )param;
         String host = conParam.getHost();
         String username = conParam.getUsername();
         String password = conParam.getPassword();
         int port = conParam.getPort();
           if ( host == null)
           {
               host = config.getString( "DefaultSMTPServer"); 
           } 
           if ( username == null)
           {
         	  username = config.getString( "DefaultUserName"); 
           } 
           if (password == null){
         	  password = config.getString( "DefaultPassword"); 
           }
           // -1 marks an unset port; when DefaultSMTPPort is not configured either, 25 is used.
           if (port == -1)
           {
        	// get the port property , default is 25
        	   port=config.getInt( "DefaultSMTPPort",25 );
           } 
        // Each value is defaulted on its own, so a caller can set just the host and keep the
        // configured credentials. The new param carries only these four values.
        params = new MailConnectionParam( host, 
                                            port,
                                            username,
                                            password);
        }   
        return params;
    }
   
    /**
     * No key and no data, so this connector never holds cache entries.
     */
    protected Object getCacheKey ()
    {
        return null;
    }
    protected Cacheable getCacheableData (ConnectResponse response, CacheParam param)
    {
        return null;
    }
    protected ConnectResponse buildResponseFromCachedData (Cacheable cached)
    {
        return null;
    }
    protected ConnectResponse buildCheckedResponseFromCachedData (Cacheable cached)
    {
		return null;
	}
	 /**
     * Returns the name of the default connection manager class
     *   to use for the Connnector.
     */   
    protected String getDefaultConnectionManagerClass()
    {
        return MailConnectionManager.class.getName();
    }
    /**
     * Returns the configuration key of the MailConnector.
     *
     * @return Configuration key for the MailConnector
     */ 
    protected String getConfigurationKey()
    {
        // Path relative to the application config; getConnectorConfig resolves it with
        // getChildByPath.
        return "Connector/MailConnector" ;
    }
    
    /**
     * Returns the Connect Configuration for the MailConnector
     * @return Config The configuration 
     */
    public Config getConnectorConfig()
    {
    	// Get the configuration object for this connector
        return Connect.getAppConfig().getChildByPath(getConfigurationKey());

    }
    
    /**
     * Connection settings are read from the connector configuration on every call and replace the
     * current connection param.
     */
    public void sendMail(MailRequestMessage mailMessage,String conParam) throws ConnectorException
	    {
			  	ConnectionParam param = null;
				ConnectResponse response;
		     	String username = getConnectorConfig().getString("DefaultUserName");
		     	String password = getConnectorConfig().getString("DefaultPassword");
				String smtpServer = getConnectorConfig().getString("DefaultSMTPServer");
		     	int port = getConnectorConfig().getInt("DefaultSMTPPort",25);
		     	// Credentials are used only when both are configured; if either is missing, the
		     	// connection is built from host and port alone.
		     	if (username != null && password != null)
				{
					param = new MailConnectionParam(smtpServer, port, username, password);
					
			    }
				else
				{
					param = new MailConnectionParam(smtpServer, port);
				}
				setConnectionParam(param);
	    		
	    		// credential of the current principal
				UserManagementService usm = WCMServiceManager.getService(UserManagementService.class);
	    		
	    		// Deliver the message
	    		response = deliverMessage(mailMessage, 
	    		                          getConnectionParam(), 
	    		                          usm.getCurrentPrincipalInfo(), 
	    		                          getCacheParam());

	    		// handle the response
	    		if (response.getStatus() == 1)
	    		    return;
	    		
	    		// Log/throw the exception
	    		Exception e = response.getException();
	    		// Any status other than 1 is a failure; with no exception attached, a generic
	    		// message is thrown.
	    		if (e == null)
	    		{
	    			throw new ConnectorException(ResourceBundleUtils.getString(
	    			                                 "com.obvelix.connect.connector.connector",
	    			                                 "FRAM_SEND_MAIL_FAILED_NO_REASON"));
	    		}
	    		// Only the message text of the underlying exception is carried over, not the
	    		// exception itself.
	    		throw new ConnectorException(ResourceBundleUtils.getFormattedString(
	    		                                 "com.obvelix.connect.connector.connector", "FRAM_SEND_MAIL_FAILED_1",
	    		                                 new Object[]{e.getMessage()}));
	    } 
}
