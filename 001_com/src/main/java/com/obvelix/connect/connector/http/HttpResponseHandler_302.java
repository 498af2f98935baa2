package com.obvelix.connect.connector.http;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.Connector;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.connector.ResponseHandler;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handles 302 like the 301 handler, but leaves the response alone apart from its code when no
 * Location is given.
 */
public class HttpResponseHandler_302 implements ResponseHandler {

    private static Logger s_log = WCMLogger.getLogger(HttpResponseHandler_302.class,
            "com.obvelix.connect.connector.http.http"); //$NON-NLS-1$

    public HttpResponseHandler_302() {
        super();
    }

    /**
     * Act.
     * 
     * @param response
     *            The response. Cannot be null.
     * @param message
     *            The request.
     * @param connection
     *            The connection.
     * @param user
     *            The user.
     * @param session
     *            The session.
     * @param connector
     *            A connector. Cannot be null.
     * 
     * @return The response, set up to retry at the redirect location if one is given.
     * @exception ConnectorException
     *                If the redirect URL cannot be created.
     */
    @Override
    public ConnectResponse act(ConnectResponse response, Message message, Connection connection,
            PrincipalInformation user, ConnectHash session, Connector connector) throws ConnectorException {
        URL url = null;
        ConnectResponse resp = response;
        HttpResponse httpResp = (HttpResponse) response;
        // The code is set before the Location check, so it becomes 302 even when there is no
        // redirect.
        resp.setResponseCode(HttpResponse.HTTP_RESPONSE_TEMPORARY_REDIRECT);
        String newLocation = httpResp.getHeader().getAttribute("Location"); //$NON-NLS-1$

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "HttpResponseHandler_302.T0001: Location header is " + newLocation); //$NON-NLS-1$
        }

        // Without a Location the action and URL stay as they were.
        if (newLocation != null) {
            try {
                url = new URL(((HttpConnectionParam) connector.getConnectionParam()).getURL(), newLocation);
            } catch (MalformedURLException e) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "HttpResponseHandler_302.T0003: Couldn't create new URL"); //$NON-NLS-1$
                }
                // The MalformedURLException is kept as the cause.
                throw new ConnectorException(ResourceBundleUtils.getString("com.obvelix.connect.connector.http.http", //$NON-NLS-1$
                        "FRAM_COULDNT_CREATE_URL_FOR_REDIRECTION"), e); //$NON-NLS-1$
            }

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "HttpResponseHandler_302.T0004: Redirecting to " + url); //$NON-NLS-1$
            }
            ((HttpResponse) resp).setURL(url);
            ((HttpResponse) resp).setAction(3);
        }

        return resp;
    }

}
