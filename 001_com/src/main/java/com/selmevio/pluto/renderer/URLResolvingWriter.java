/*
 * Streams character output to a wrapped writer while replacing text tokens that begin with
 * "[WCM_URL" by resolved links. write scans each buffer with a small state machine kept in
 * m_currentState. Plain text passes through in runs, and characters that may begin a token are
 * held back, so a prefix split across two write calls is still recognised. Once the prefix is
 * complete, WCMUrlToken parses the token body. resolveWCMUrlToken then writes either a POC URL
 * from the PocURLFactory or the output of a UrlResolver. close and flush only delegate to the
 * wrapped writer.
 */
package com.selmevio.pluto.renderer;

import com.selmevio.pluto.cmpnt.link.InvalidTokenException;
import com.selmevio.pluto.cmpnt.link.WCMUrlToken;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.addressability.AddressabilityService;
import com.ibm.workplace.wcm.services.addressability.PocException;
import com.ibm.workplace.wcm.services.addressability.PocURLFactory;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  A WCMURLResolvingWriter
 *
 */
public class URLResolvingWriter extends Writer {
    private static final Logger s_log = WCMLogger.getLogger(URLResolvingWriter.class);

    /**
     * Count of prefix characters matched so far (0 to 7), or INSIDE_WCM_URL once the whole prefix
     * has been seen; kept between write calls so a prefix split across buffers is still matched.
     */
    private int m_currentState = 0;
    /**
     * Stays null unless contextual links were requested and the factory was obtained; while null,
     * resolveWCMUrlToken never tries a POC URL.
     */
    private PocURLFactory m_pocURLFactory;
    private HttpServletRequest m_servletRequest;
    private HttpServletResponse m_servletResponse;
    private RenderContext m_renderingContext;
    private Writer m_internalWriter;
    private String m_defaultPrefix;

    /**
     * Prefix that opens a token; its eight characters are matched one at a time against the
     * stream.
     */
    private static final char[] WCM_URL_TOKEN_START_CHARS = "[WCM_URL".toCharArray();
    /**
     * State meaning the prefix is complete and the next character starts the token body that
     * WCMUrlToken parses.
     */
    private static final int INSIDE_WCM_URL = -1;
    /**
     * Request attribute under which a caller may store its own UrlResolver to take the place of
     * the default one.
     */
    private static final String URL_RESOLVER_KEY = "UrlResolver";
    private static final UrlResolver s_defaultResolver = new DefaultPrefixUrlResolver();


    public URLResolvingWriter(Writer p_internalWriter, HttpServletRequest p_servletRequest,
                              HttpServletResponse p_servletResponse, RenderContext p_renderingContext,
                              boolean p_generateContextualLinks) {
        super();

        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "WCM_URLResolvingWriter: p_generateContextualLinks: " + p_generateContextualLinks + ", p_defaultPrefix: " + p_renderingContext.getWebAppUrl().getPrefix());
        }

        m_internalWriter      = p_internalWriter;
        m_servletRequest      = p_servletRequest;
        m_servletResponse     = p_servletResponse;
        m_defaultPrefix       = p_renderingContext.getWebAppUrl().getPrefix();
        m_renderingContext    = p_renderingContext;
        m_pocURLFactory       = null;

        // The factory is only fetched when contextual links are wanted. A PocException is logged
        // and leaves the factory null, so links fall back to the UrlResolver path instead of
        // construction failing.
        try {
            if (p_generateContextualLinks) {
                AddressabilityService addressService = WCMServiceManager.getService(AddressabilityService.class);
                m_pocURLFactory = addressService.getPocURLFactory(p_servletRequest, p_servletResponse);
            }
        }

        catch(PocException pex) { s_log.log(Level.SEVERE, pex.getMessage(), pex); }

    }


    /* (non-Javadoc)
     * @see java.io.Writer#close()
     */
    public void close()
        throws IOException {

        m_internalWriter.close();
    }

    /* (non-Javadoc)
     * @see java.io.Writer#flush()
     */
    public void flush()
        throws IOException {

        m_internalWriter.flush();
    }

    /* (non-Javadoc)
     * @see java.io.Writer#write(char[], int, int)
     */
    public void write(char[] p_charArray, int p_offset, int p_charCount)
        throws IOException {

        // startPosition and untouchedTextCount describe the run of plain text in this buffer not
        // yet written; matched prefix characters stay out of the count until a mismatch shows they
        // are plain text.
        int startPosition      = p_offset;
        int untouchedTextCount = 0;
        int chArrIndex         = p_offset;
        int maxCharIndex       = chArrIndex + p_charCount;
        WCMUrlToken urlToken   = new WCMUrlToken();
        // Prefix characters matched at the end of the previous call were never written. If this
        // buffer does not complete the token, they must be emitted from the constant array, since
        // they are not in p_charArray.
        int pendingPrefixCount = Math.max(0, m_currentState);

        for (; chArrIndex < maxCharIndex; chArrIndex++) {
            if (m_currentState >= 0) {
                // A match only advances the state; the character is held back rather than counted
                // as plain text.
                if (p_charArray[chArrIndex] == WCM_URL_TOKEN_START_CHARS[m_currentState]) { m_currentState++;

                    if (m_currentState == WCM_URL_TOKEN_START_CHARS.length) {
                        // flush out the untouched text if any
                        if (untouchedTextCount > 0) {
                            m_internalWriter.write(p_charArray, startPosition, untouchedTextCount);
                            startPosition      = Math.max(0, chArrIndex - WCM_URL_TOKEN_START_CHARS.length);
                            untouchedTextCount = 0;
                        }

                        // Switch to token mode; the loop's increment moves to the character after
                        // the prefix, which the next iteration hands to WCMUrlToken.
                        m_currentState = INSIDE_WCM_URL;
                        pendingPrefixCount = 0;
                    }
                }

                else {
                    // On a mismatch after a prefix carried over from the last call, those carried
                    // characters are written first and subtracted from the count. The state added
                    // below still includes them, but they lie outside this buffer.
                    if (pendingPrefixCount > 0) {
                        m_internalWriter.write(WCM_URL_TOKEN_START_CHARS, 0, pendingPrefixCount);
                        untouchedTextCount -= pendingPrefixCount;
                        pendingPrefixCount = 0;
                    }

                    // A mismatching '[' may itself begin a new token, so the earlier matched
                    // characters become plain text and matching restarts at state 1. In
                    // "[W[WCM_URL" the state is 2 at the second '[', so "[W" adds 2 plain
                    // characters and the new '[' is held.
                    if ((m_currentState != 0) && (p_charArray[chArrIndex] == WCM_URL_TOKEN_START_CHARS[0])) {
                        untouchedTextCount += m_currentState;
                        m_currentState = 1;
                    }

                    else {
                        // Otherwise the held characters and the current one are all plain text.
                        // For "[WX" the state is 2 at 'X', so three characters are added and
                        // matching restarts at 0.
                        untouchedTextCount += (m_currentState + 1);
                        m_currentState = 0;
                    }
                }
            }


            else if (m_currentState == INSIDE_WCM_URL) {
                try {
                    // reset parses the token body from this position and returns the index the
                    // loop treats as the token's last character, so scanning resumes just after
                    // it.
                    chArrIndex = urlToken.reset(p_charArray, chArrIndex);
                    resolveWCMUrlToken(urlToken, m_pocURLFactory, m_renderingContext, m_servletRequest, m_servletResponse, m_defaultPrefix, m_internalWriter);
                }

                catch(InvalidTokenException invEx) {
                    // An invalid token is written back as literal text: the prefix, then the
                    // current character, after which scanning carries on from the next character.
                    if (untouchedTextCount > 0) { m_internalWriter.write(p_charArray, startPosition, untouchedTextCount); }
                    m_internalWriter.write("[WCM_URL");
                    m_internalWriter.write(p_charArray[chArrIndex]);
                }

                // Plain text restarts after the token or the rejected character, and prefix
                // matching begins again from state 0.
                startPosition  = chArrIndex + 1;
                untouchedTextCount = 0;
                m_currentState = 0;
            }
        }

        // Flush the plain run left at the end; prefix characters still being matched stay held in
        // m_currentState for the next call.
        if (untouchedTextCount > 0) { m_internalWriter.write(p_charArray, startPosition, untouchedTextCount); }
    }


    /**
     * Writes the replacement for one parsed token to p_targetWriter. A POC URL is tried first when
     * a factory exists and the token has a "pocId". If that yields nothing, the "path" attribute
     * is resolved through the request's UrlResolver or the default one. A bad URI or a
     * PocException also leads to that fallback; both are only logged.
     */
    static void resolveWCMUrlToken(WCMUrlToken p_urlToken, PocURLFactory p_pocUrlFactory, RenderContext p_context,
                                   HttpServletRequest p_servletRequest,
                                   HttpServletResponse p_servletResponse, String p_defaultPrefix,
                                   Writer p_targetWriter)
        throws IOException {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "resolveWCMUrlToken: p_urlToken: " + p_urlToken + ", p_pocUrlFactory: " +
                      p_pocUrlFactory + ", pocId: " + p_urlToken.get("pocId"));
        }

        String pocUri = p_urlToken.get("pocId");
        String pocHref = null;

        if ((p_pocUrlFactory != null) && (pocUri != null)) {
            try {
            	
            	UserManagementService securityService = WCMServiceManager.getService(UserManagementService.class);

                // Anonymous users get the public portal URL and signed-in users the protected one,
                // both built from the pocId parsed as a URI.
                if ( securityService.isAnonymousUser(securityService.getCurrentPrincipalInfo()) )
                    pocHref = p_pocUrlFactory.getPublicPortalURL(new URI(pocUri));

                else pocHref = p_pocUrlFactory.getProtectedPortalURL(new URI(pocUri));
            }

            catch(URISyntaxException uriEx) { s_log.log(Level.WARNING, "", uriEx);}
            catch(PocException pocEx) { s_log.log(Level.WARNING, "", pocEx);}
        }

        if (pocHref != null) {
            p_targetWriter.write(pocHref);

            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "resolveWCMUrlToken: Wrote poc url: " + pocHref); //$NON-NLS-1$
            }
        }

        else {
            // A resolver stored on the request under "UrlResolver" takes precedence; otherwise the
            // shared DefaultPrefixUrlResolver is used.
            UrlResolver urlResolver = (UrlResolver)p_servletRequest.getAttribute(URL_RESOLVER_KEY);

            if (urlResolver == null) urlResolver = s_defaultResolver;

            if (urlResolver != null) {
                // Token attributes are passed as dialog properties only when the token carries a
                // "dialogPocUri"; otherwise the resolver receives null.
                String dialogUri = p_urlToken.get("dialogPocUri");
                Map dialogProps = null;
                if (dialogUri != null) dialogProps = p_urlToken.getAttributes();

                // When the servlet request wraps a JSR portlet request, the portlet overload is
                // called with the matching portlet response; otherwise the servlet overload is
                // used.
                PortletRequest jsrPortletRequest =
                    PortletContextUtils.getJSRPortletRequest(p_servletRequest);

                if (jsrPortletRequest != null ) {
                    urlResolver.resolveURL(p_targetWriter, p_context, jsrPortletRequest, PortletContextUtils.getJSRPortletResponse(p_servletRequest), p_urlToken.get("path"), dialogProps);
                }

                else {
                    urlResolver.resolveURL(p_targetWriter, p_context, p_servletRequest, p_servletResponse, p_urlToken.get("path"), dialogProps);
                }
            }

            else {
                p_targetWriter.write(p_defaultPrefix);
                String realPath = p_urlToken.get("path");

                if (realPath != null) p_targetWriter.write(realPath);
                if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "resolveWCMUrlToken: Wrote regular url: " + realPath); //$NON-NLS-1$
            }
        }
    }

}
