package com.obvelix.connect.connector;

import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

/**
 * This is an interface that "handles" the response from a connector. This
 * interface defines the "act" method used to receive and handle the connector's
 * connection response.
 * <p>
 * There are several connectors that return similar response objects to 
 * their actions.  All of these responses are Strings from the web server.
 * It makes sense to allow generic code to act on some of these types of 
 * common responses and then do some other processing.  An example might
 * be for a particular connector to check for a particular HTTP Status 
 * code and then do something.  For example, if a 404 code is detected
 * this particular application may got more than one repository, so maybe
 * it automatically tries a second repository.
 * <p>Alternatively, you can use a specific ResponseHandler class which also
 * performs this type of processing.  In this case, a 404 (or something like
 * it) might throw an exception specific to my application that says a table
 * was not found.  In this case, a particular response handler might look
 * for these specific response codes.
 * <p>
 * This will all be customizable according to need and by changing the cfg 
 * files for each repository.
 */
public interface ResponseHandler
{   
    /**
     * <p>Receive and act on the connector's connection response.
     * The Connector implementation specifies the parameters used by this action
     * and can include the response code, the response, the connection used to
     * send the request, the original request that resulted in this response and
     * the configuration of the connector.
     *
     * @param response The connector's connection response. This will be processed
     *                 and possibly returned if no exception is thrown.
     * @param request The request that is associated with this response. This is used
     *                to pass info to the response handler in case the connection
     *                (which should also be sent) is not set.
     * @param con     The connection used to send the request.
	 * @param cParams The principal information (optional) associated with this connection
	 * @param config  The ResponseHandler will use this configuration when processing 
	 *                the given response.
	 * @param theConnector The ResponseHandler will use information from this connector.
	 *
     * @return The processed connection response.
     * @throws ConnectorException An exception that results from processing.
     *         The exception should be specific to the ResponseHandler and designed
     *         to give detailed feedback to the application layer.
     */
    public ConnectResponse act(      ConnectResponse response,
                               Message request,
							   Connection con,
							   PrincipalInformation cParams,
                               ConnectHash config,
							   Connector theConnector  )
        throws ConnectorException;
}
