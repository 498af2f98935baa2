/*
 * Handles a 404 that may really be an authentication challenge. Without a WWW-Authenticate header,
 * the response is marked 404 with action 2. With one, the call is handed to a new
 * HttpResponseHandler_401, which changes the same response object that is returned here.
 */
package com.obvelix.connect.connector.http;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.Connector;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.connector.ResponseHandler;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.logging.Level;
import java.util.logging.Logger;

public class HttpResponseHandler_Domino404 implements ResponseHandler {

    private static Logger s_log =
        WCMLogger.getLogger(
            HttpResponseHandler_Domino404.class,
            "com.obvelix.connect.connector.http.http");

    @Override
    public ConnectResponse act(
        ConnectResponse response,
        Message message,
        Connection connection,
        PrincipalInformation user,
        ConnectHash session,
        Connector connector)
        throws ConnectorException {

        HttpResponse origResp = (HttpResponse) response; // local var
        ConnectResponse retVal = (ConnectResponse) origResp;

        // A null value from getString is taken to mean that the server sent no challenge.
        if (((HttpResponse) retVal).getHeader().getString(
                "WWW-Authenticate") == null) {
            // Code 404 together with action 2 marks a plain missing-resource error.
            retVal.setResponseCode(HttpResponse.HTTP_RESPONSE_FILE_NOT_FOUND);

            ((HttpResponse) retVal).setAction(2);
        } else {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(
                    Level.FINE,
                    "HTTPResponseHandler_Domino404 T0001: Return code is 401 not 404");
            }

            // the 404 carries an authentication challenge, so handle it as a 401
            ((HttpResponse) new HttpResponseHandler_401().act(
                    response,
                    message,
                    connection,
                    user,
                    session,
                    connector)).setResponseCode(HttpResponse.HTTP_RESPONSE_UNAUTHORISED);
        }
        // The 401 handler returns the same object it was given, so its changes to action, URL,
        // cookie and header all show through retVal.
        return retVal;
    }

}
