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
 * Handles 301 by pointing the response at the Location target for a retry.
 */
public class HttpResponseHandler_301 implements ResponseHandler {

    private static Logger s_log = WCMLogger.getLogger(HttpResponseHandler_301.class,
            "com.obvelix.connect.connector.http.http"); //$NON-NLS-1$

    public HttpResponseHandler_301() {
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
     * @return The response, set up to retry at the redirect location.
     * @exception ConnectorException
     *                If the redirect URL cannot be created.
     */
    @Override
    public ConnectResponse act(ConnectResponse response, Message message, Connection connection,
            PrincipalInformation user, ConnectHash session, Connector connector) throws ConnectorException {
        URL url = null;
        ConnectResponse resp = response;
        // The response must be an HttpResponse; anything else throws ClassCastException.
        HttpResponse httpResp = (HttpResponse) response;
        resp.setResponseCode(HttpResponse.HTTP_RESPONSE_PERMANENT_REDIRECT);

        // Unlike the 302 handler, a missing Location is not checked for here.
        String locationURL = httpResp.getHeader().getAttribute("Location"); //$NON-NLS-1$
        try {
            // recreate the url from the original URL for redirect
            url = new URL(((HttpConnectionParam) connector.getConnectionParam()).getURL(), locationURL);
        } catch (MalformedURLException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "HttpResponseHandler_301 T0001: Couldn't create new URL"); //$NON-NLS-1$
            }
            // The cause is kept, so the bad Location text can be traced.
            throw new ConnectorException(ResourceBundleUtils.getString("com.obvelix.connect.connector.http.http", //$NON-NLS-1$
                    "FRAM_COULDNT_CREATE_URL_FOR_REDIRECTION"), e); //$NON-NLS-1$
        }
        ((HttpResponse) resp).setURL(url);
        ((HttpResponse) resp).setAction(3);
        return resp;
    }

}
