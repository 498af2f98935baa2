package com.obvelix.connect.connector.http;

import com.selmevio.pluto.resource.ResourceUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.Connector;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.connector.ResponseHandler;
import com.obvelix.connect.user.PassAuthentication;
import com.obvelix.connect.utils.BASE64Codec;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.vault.SSOUtils;
import com.obvelix.connect.vault.VaultCommandsWrapper;
import com.obvelix.connect.wmmcomms.AnonymousPrincipalInformation;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.VaultCommandException;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This handler can be set to handle 401 return codes. Depending on the backend authentication type it retries the
 * request with other credentials, or marks the response as an error.
 * 
 */
public class HttpResponseHandler_401 implements ResponseHandler {

    /**
     * Handles 401 by retrying with LTPA or vault credentials, or by returning a BASIC challenge.
     */
    public static final String AUTH_REQ = "secure"; //$NON-NLS-1$

    private static Logger s_log = WCMLogger.getLogger(HttpResponseHandler_302.class,
            "com.obvelix.connect.connector.http.http"); //$NON-NLS-1$

    /**
     * Act.
     * 
     * @param response
     *            The response. Cannot be null.
     * @param message
     *            The request. Cannot be null.
     * @param connection
     *            The connection.
     * @param user
     *            The current user.
     * @param session
     *            The session.
     * @param connector
     *            A connector. Cannot be null.
     * 
     * @return The response.
     * @exception ConnectorException
     *                An exception.
     */
    @Override
    public ConnectResponse act(ConnectResponse response, Message message, Connection connection,
            PrincipalInformation user, ConnectHash session, Connector connector) throws ConnectorException {

        HttpResponse httpResponse = null;
        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "401 Response code called. Acting upon..."); //$NON-NLS-1$
        }

        // The connector's URL, not the response URL, decides the host and auth type below.
        URL url = ((HttpConnectionParam) connector.getConnectionParam()).getURL();
        HttpResponse origResp = (HttpResponse) response; // local var
        // retVal is the same object as response; the helpers change it in place, so their results
        // are returned through it.
        ConnectResponse retVal = (ConnectResponse) origResp;
        // Code is 401 on every path, including the null-user path.
        retVal.setResponseCode(HttpResponse.HTTP_RESPONSE_UNAUTHORISED);

        // A null user gets no action set; the response keeps its earlier status.
        if (user == null) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.SEVERE, "Null user. this should not happen"); //$NON-NLS-1$
            }
        } else if (user instanceof AnonymousPrincipalInformation) {

            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "401 encountered --> User is anonymous. NO credentials available to retry. Exiting. "); //$NON-NLS-1$
            }
            ((HttpResponse) retVal).setAction(2);
        } else {
            // find out what the real status should be
            String auth = SSOUtils.getBackendAuthType(url.getQuery());
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "401 --> User has specified " + auth + " for this request."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (auth == null || auth.equals("PASSTHRU")) { //$NON-NLS-1$
                httpResponse = handlePassThruFailure(url, message, origResp);
            } else if (auth.equals("ANONYMOUS")) { //$NON-NLS-1$
                httpResponse = handleAnonymousFailure(url, origResp);
            } else {
                // VAULT
                httpResponse = handleVaultFailure(url, message, origResp);
            }
        }

        return retVal;
    }

    /**
     * Populate an HTTP Response object to indicate unauthorised.
     * 
     * @param response
     *            an HTTPResponse object
     * @param url
     *            the request URL that is being used to fetch content
     * 
     * @return the populated HTTPResonse object
     */
    private static HttpResponse populateUnauthenticatedResponse(HttpResponse response, URL url) {
        // tag on a WWW-Authenticate realm attribute
        response.getHeader().putString("WWW-Authenticate", "BASIC realm=\"" + url.getHost() + '\"'); //$NON-NLS-1$ //$NON-NLS-2$
        // Action 2 ends the request so the challenge reaches the caller.
        response.setAction(2);
        return response;
    }

    /**
     * Modify the URL for vault access and return the response as a retry.
     * 
     * @param url
     * @param retVal
     */
    private HttpResponse fallThroughAndRetry(HttpResponse retVal, URL url) {
        // Retries at the vault-modified URL for this host, not the original URL.
        retVal.setAction(3);
        retVal.setURL(SSOUtils.modifyUrlForVault(url, url.getHost()));

        return retVal;
    }

    // =======================================================================
    // =================== handler methods for particular types of 401s
    // =======================================================================

    private HttpResponse handleAnonymousFailure(URL url, HttpResponse retVal) {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "401 --> existing anonymous access denied for this request. Retry with vault entries"); //$NON-NLS-1$
        }

        fallThroughAndRetry(retVal, url);
        return retVal;
    }

    private HttpResponse handlePassThruFailure(URL url, Message message, HttpResponse retVal) {

        // The cookies are those sent with the request, not those in the response.
        HttpCookieCollection cookies = ((HttpMessage) message).getCookie();
        // an LTPA token already sent with the request has been rejected
        HttpCookie ltpaRetriedAlready = cookies.getCookie("LtpaToken"); //$NON-NLS-1$

        // A request that already carried LtpaToken had it rejected, so no second token is tried
        // and the vault is used.
        if (ltpaRetriedAlready != null) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "401 --> existing LTPA denied for this request. Retry with vault entries"); //$NON-NLS-1$
            }
            retVal = fallThroughAndRetry(retVal, url);
        } else {

            // take the current LTPA token value
            String ltpaVal = ResourceUtils.getLTPATokenValue();

            // add the new ltpa to the request & retry
            HttpCookieCollection responseCookies = (HttpCookieCollection) new HttpCookieCollection().put("LtpaToken", ltpaVal); //$NON-NLS-1$
            // The cookie replaces the response's collection; action 3 without setURL keeps the
            // current URL.
            retVal.setCookie(responseCookies);
            retVal.setAction(3);
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "401 --> Passing LTPA for this request and retrying."); //$NON-NLS-1$
            }
        }

        return retVal;
    }

    private HttpResponse handleVaultFailure(URL url, Message message, HttpResponse retVal) {
        try {
            PassAuthentication replacement = null;
            // look up the backend credentials for this host in the vault

            String user = VaultCommandsWrapper.getBackendUserName(WCMServiceManager.getService(UserManagementService.class).getCurrentUser(), url.getHost());
            String pwd = VaultCommandsWrapper.getBackendPassword(WCMServiceManager.getService(UserManagementService.class).getCurrentUser(), url.getHost());

            // Both name and password are needed; otherwise the response is returned unchanged.
            if (user != null && pwd != null) {
                replacement = new PassAuthentication(user, pwd);
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "401 --> Passing uname and pw from vault for this request. uname:" + user); //$NON-NLS-1$
                }
            }

            if (replacement != null) {
                PassAuthentication existing = BASE64Codec.decodeAuthenticateHeader(((HttpMessage) message).getHeader());
                // Resending credentials the host already rejected would fail again, so the user is
                // asked instead.
                if (replacement.equals(existing)) {
                    // NO REAL SOLUTION AVAILABLE - GET USER TO INTERVENE
                    populateUnauthenticatedResponse(retVal, url);

                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.log(Level.FINE, "401 --> Original credentials sent and rejected by remote host. User's retrieved credentials are the same so let's ask user to re-authenticate."); //$NON-NLS-1$
                    }
                } // existing==replacement
                else {
                    // The header must be set before the retry so the new Authorization goes with
                    // it.
                    BASE64Codec.encodeAuthenticateHeader(retVal.getHeader(), replacement);
                    fallThroughAndRetry(retVal, url);

                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.log(Level.FINE, "401 --> Retry URL with new vault credentials."); //$NON-NLS-1$
                    }
                }

            }

        } catch (VaultCommandException vce) {
            // A vault error gets the same challenge as rejected credentials.
            populateUnauthenticatedResponse(retVal, url);
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.SEVERE, "", vce); //$NON-NLS-1$
            }
        }
        return retVal;

    }

}
