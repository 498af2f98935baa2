package com.obvelix.connect.connector;

import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectResponse;

/**
 * <p>This is an interface to act as a class factory for ResponseHandler objects.
 *
 */
public interface ResponseHandlerFactory
{
    /**
     * <p>Create and return a response handler for the connector's connection response .
     * The Connector implementation specifies the parameters used by this method and
     * can include the response code, the response, the connection used to send the 
     * request, the original request that resulted in this response and the
     * configuration of the connector.
     * @param con The connector sending the response.
     * @param response The connector's connection response.
     * @param config The configuration of the connector.
     * @return The response handler to use for this connector and connection response.
     */
    public ResponseHandler createResponseHandler(  Connector con,
                                                   ConnectResponse response,
                                                   ConnectHash config)
        throws ResponseHandlerCreationException;
}
