package com.obvelix.connect.connector;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.utils.ClassFactory;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectResponse;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The is an implementation of the response handler factory interface. This is
 * used by the connector to get the response handler that is associated
 * with the connector's response.
 */
public class DefaultResponseHandlerFactory
    implements ResponseHandlerFactory
{
    private static Logger s_log = WCMLogger.getLogger(DefaultResponseHandlerFactory.class, "com.obvelix.connect.connector.connector");

    //
    // METHODS
    //
    
    /**
     * <p>Create and return a response handler for the connector's connection response.
     * The handler class name is looked up in the configuration by response code,
     * falling back to the "DefaultResponseHandler" entry.
     * @param con The connector sending the response.
     * @param response The connector's connection response.
     * @param config The configuration of the connector.
     * @return The response handler to use for this connector and connection response,
     *         or null if no handler is configured.
     */
    public ResponseHandler createResponseHandler(  Connector con,
                                                   ConnectResponse response,
                                                   ConnectHash config)
        throws ResponseHandlerCreationException
    {
        try
        {
        	// The response code in decimal is the config key, e.g. code 404 looks up the entry
        	// named "404".
        	String handlerKey = Integer.toString(response.getResponseCode());

        	String handler = config.getString(handlerKey);
            if (handler == null)
            {
            	// No entry for this exact code, so fall back to the shared default handler entry.
            	handler = config.getString("DefaultResponseHandler");
            }
            if (handler == null)
            {
            	if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "Could not determine which response handler to load for response code " + response.getResponseCode());
                }
                // Null rather than an exception when neither key is configured; callers must
                // handle a missing handler.
                return null;
            }
            else
            {
                // A loaded class that is not a ResponseHandler fails this cast with
                // ClassCastException, which the catch below wraps like any other load failure.
                return (ResponseHandler)ClassFactory.loadClass(handler);
            }
        }
        catch(Exception exc)
        {
	        // Every exception from the lookup or load, including a null config, surfaces as
	        // CouldNotLoadResponseHandlerException with the original as cause.
	        throw new CouldNotLoadResponseHandlerException(ResourceBundleUtils.getFormattedString(
	                                                            "com.obvelix.connect.connector.connector",
                                                                "FRAM_ERROR_LOADING_RESPONSE_HANDLER_FOR_RESPONSE_CODE_1", // msgkey
                                                                new Object[] { Integer.valueOf(response.getResponseCode()) }), // msg fmt args
	                                                        exc);
        }
    }
}
