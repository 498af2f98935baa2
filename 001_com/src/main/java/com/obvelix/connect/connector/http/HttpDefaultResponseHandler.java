package com.obvelix.connect.connector.http;

import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.Connector;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.connector.ResponseHandler;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

/**
 * <p>
 * The default HTTP status code response handler sets the status of
 * the response from its HTTP response code, and passes 300, 301, 302
 * and 401 responses on to their specific handlers.
 * </p>
 *
 */
public class HttpDefaultResponseHandler implements ResponseHandler
{	
  
/**
 * <p>
 * Default status code handler constructor.
 * </p>
 */
    
public HttpDefaultResponseHandler()
{
    return;
}

/**
 * <p>
 * Set the response status and delegate to the handler for the
 * response code:
 *
 * <ul>
 * <li> <code><b>300, 301</b></code> - {@link HttpResponseHandler_301}</li>
 * <li> <code><b>302</b></code> - {@link HttpResponseHandler_302}</li>
 * <li> <code><b>401</b></code> - {@link HttpResponseHandler_401}</li>
 * </ul>
 *
 * </p>
 *
 * @param in_rResponse the ConnectResponse for this protocol -  basically an http response object.
 * @param in_rRequest the message that was sent.
 * @param in_pConnection the connection used.
 * @param in_rPrincipal the principal information.
 * @param in_rParms the parameters.
 * @param in_pInstance the connector.
 */
		
public ConnectResponse act(
                            ConnectResponse in_rResponse,
                            Message in_rRequest,
                            Connection in_pConnection,
                            PrincipalInformation in_rPrincipal,
                            ConnectHash in_rParms,
                            Connector in_pInstance)
                    throws ConnectorException


{
    ResponseHandler rh =           null;

    // Any code of 400 or above gets status 2; every lower code, redirects included, gets status 1.
    if (in_rResponse.getResponseCode() >= 400)
    {
    	in_rResponse.setStatus(2);
    }
    else
    {
    	in_rResponse.setStatus(1);
    }
        
    // Only 300, 301, 302 and 401 get a further handler; every other code returns the response with
    // just its status set.
    switch ( in_rResponse.getResponseCode()) 
    {
        // case 301 is a synonym for 300
        case 300:
        case 301 : rh = new HttpResponseHandler_301();
            break;
        case 302 : rh = new HttpResponseHandler_302();
            break;
        case 401 : rh = new HttpResponseHandler_401();
            break;
        default:
    }
        
    // The status is set before delegating, so the specific handler sees it and may change it; its
    // returned response is the one passed on.
    if (rh != null)
        return rh.act(in_rResponse, in_rRequest, in_pConnection, in_rPrincipal, in_rParms, in_pInstance);                	

    return in_rResponse;
}

}
