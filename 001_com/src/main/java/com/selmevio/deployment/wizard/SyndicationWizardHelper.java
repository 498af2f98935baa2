package com.selmevio.deployment.wizard;

import com.selmevio.deployment.DeploymentException;
import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.subscriber.SyndicationUtils;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityGenerator;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.data.SyndicationNotEnabledException;
import com.selmevio.syndication.data.Syndicator;
import com.selmevio.version.SelmevioVersion;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.app.ui.portlet.command.CommandBundleKeyConstantsBase;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceException;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.repository.CredentialVaultService;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.portletservice.credentialvault.credentials.HttpBasicAuthCredential;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Utility class to help with the creation of a PlutoSubscriber and sending
 * information over to the RemoteSyndicationServlet
 */
public class SyndicationWizardHelper {

    private static final String LOG_CLASS = SyndicationWizardHelper.class.getName();
    
    private static final String SYNDICATOR_SERVLET_URL_CONTEXT = "/basicauth/SyndicationServlet";
    public static final String SYNDICATOR_SERVLET_URL = SYNDICATOR_SERVLET_URL_CONTEXT + "?";
    
    /**
     * The upfront-syntax is validated, the Syndicator-Servlet could not be
     * contacted yet
     */
    private URL m_fullyQualifiedURL = null;
    /**
     * The slot of the Url
     */
    private String m_credentialVaultSlotName = null;
    private boolean m_enabled = true;
    private transient HttpBasicAuthCredential m_basicAuthCredential = null;

    // below stuff for create-request to Selmevio syndicator servlet

    public static final String DEFAULT_ENCODING = "UTF-8";

    public static final String GET_TIMESTAMP_QUERY_STRING = "action=1";
    public static final String GET_LIBRARIES_QUERY_STRING = "action=2";

    public static final String CREATE_REMOTE_SYNDICATOR = "action=3";
    
    public static final String AMPERSAND = "&";
    public static final String EQ = "=";

    /**
     * Create a Subscriber object or a RemoteSyndicationServlet request
     * 
     * @param p_url
     *            the Servlet-Url
     * @param p_credentialVaultSlotName
     *            the used CV-Slot
     * @param p_locale
     *            the used Locale
     * @param p_includeLocale 
     *            must the Locale parameter be included in any HTTP request
     */
    public SyndicationWizardHelper(String p_url, String p_credentialVaultSlotName,
            Locale p_locale, boolean p_includeLocale) throws SyndicatorCommunicationException, CommandException {
        m_credentialVaultSlotName = p_credentialVaultSlotName;
        validateURL(p_url, getCredential(p_locale), p_locale, p_includeLocale);
    }

    /**
     * Return the name of the Slot which is used to store the users credentials
     * 
     * @return the name of the Slot
     */
    public String getCredentialVaultSlotName() {
        return m_credentialVaultSlotName;
    }

    /**
     * Return the Credential from the Credential-vault for the used slot.
     * 
     * @param p_locale
     *            the used Locale
     */
    private HttpBasicAuthCredential getCredential(Locale p_locale) throws CommandException,
            SyndicatorCommunicationException {
        Trace.entering(LOG_CLASS, "getCredential()");
        // we retrieve the UID and PW from the CV-slot
        if (m_basicAuthCredential == null) {
            m_basicAuthCredential = (HttpBasicAuthCredential) CredentialVaultService
                    .getInstance().getCredential(getCredentialVaultSlotName(), "HttpBasicAuth");
        }
        if (m_basicAuthCredential == null) {
            throw new SyndicatorCommunicationException(CommandBundleKeyConstantsBase
                    .getString("REMOTE_SUB_ERROR_NO_CREDENTIAL_VAULT_SLOT_EXISTS", p_locale));
        }
        Trace.exiting(LOG_CLASS, "getCredential()", m_basicAuthCredential);
        return m_basicAuthCredential;
    }

    /**
     * Returns the enabled flag.
     * 
     * @return Returns the enabled.
     */
    public boolean isEnabled() {
        return m_enabled;
    }

    /**
     * Sets the enabled flag.
     * 
     * @param p_enabled
     *            The enabled to set.
     */
    public void setEnabled(boolean p_enabled) {
        m_enabled = p_enabled;
    }

    /**
     * Connect to the Servlet and request the system-time
     * 
     * @param p_locale
     *            the used Locale
     * @return the system-time
     * @throws SyndicatorCommunicationException 
     */
    public long getTimeOnSyndicator(Locale p_locale) throws CommandException, IOException, SyndicatorCommunicationException {
        Trace.entering(LOG_CLASS, "getTimeOnSyndicator()");
        
        Map<String, Serializable> obj = (Map) getDataObjectFromConnection(getCredential(p_locale)
                .getAuthenticatedConnection(m_fullyQualifiedURL + GET_TIMESTAMP_QUERY_STRING));
        Long time = (Long) obj.get("system_time");

        Trace.exiting(LOG_CLASS, "getTimeOnSyndicator()", time);
        return time.longValue();
    }

    /**
     * Connect to the Servlet and request the Syndicators Libraries
     * 
     * @param p_locale
     *            the used Locale
     * @return a Map containing a List of the Libraries-IDs
     * @throws SyndicatorCommunicationException 
     */
    public Map<String, Serializable> getSyndicatorLibraries(Locale p_locale) throws CommandException, IOException, SyndicatorCommunicationException {
        Trace.entering(LOG_CLASS, "getSyndicatorLibraries()");
        
        Map<String, Serializable> libraries = getDataObjectFromConnection(getCredential(p_locale)
                .getAuthenticatedConnection(m_fullyQualifiedURL + GET_LIBRARIES_QUERY_STRING));

        Trace.exiting(LOG_CLASS, "getSyndicatorLibraries()", libraries);
        return libraries;
    }

    /**
     * This helpers method assists with the subscriber creation. A subscriber
     * needs to be configured with a reference to the current domain, this is
     * retrieved by getting the HttpServletRequest request.
     * 
     * This method examines the HttpServletRequest request and generates an URL
     * which will be used.
     * 
     * @param p_request
     *            the request
     * @return a String url
     */
    protected String getSubscriberUrlFromRequest(HttpServletRequest p_request) {
        if (Trace.doTrace(LOG_CLASS)) {
            Trace.entering(LOG_CLASS, "getSubscriberUrlFromRequest(p_request)", new Object[] { p_request });
        }

        String fullUrl = p_request.getRequestURL().toString();
        String pathInfo = p_request.getPathInfo();
        String servletPath = p_request.getServletPath();
        String wcmContext = WCMConfig.getString("wcm.context.path", "/${WCM_CONTEXT_ROOT}");
        String vpContextPath = null;

        VirtualPortalContext vpContext = WCMServiceManager
                .getService(VirtualPortalMappingService.class).getVirtualPortalContext();

        if (vpContext != null) {
            if (vpContext.getHostName() == null && vpContext.getUrlContextPath() != null) {
                vpContextPath = vpContext.getUrlContextPath();
            }

        }

        if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
            Trace.fine(LOG_CLASS, "fullUrl = {0}", new Object[] { fullUrl });
            Trace.fine(LOG_CLASS, "pathInfo = {0}", new Object[] { pathInfo });
            Trace.fine(LOG_CLASS, "servletPath = {0}", new Object[] { servletPath });
            Trace.fine(LOG_CLASS, "wcmContext = {0}", new Object[] { wcmContext });
            Trace.fine(LOG_CLASS, "vpContextPath = {0}", new Object[] { vpContextPath });
        }

        // build the url
        StringBuilder subscriberUrl = new StringBuilder(100);
        subscriberUrl.append("http://").append(p_request.getServerName()).append(":").append(
                p_request.getServerPort()).append(wcmContext).append("/connect");

        if (vpContextPath != null && vpContextPath.length() > 0) {
            subscriberUrl.append("/").append(vpContextPath);
        }

        subscriberUrl.append("?MOD=Subs");

        Trace.fine(LOG_CLASS, "subscriber url = {0}", new Object[] { subscriberUrl });
        return subscriberUrl.toString();
    }

    protected String getVirtualPortalStyleUrl(String p_url) {
        String url = p_url;
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }

        int lastSlash = url.lastIndexOf("/");
        if (lastSlash > 0) {
            String first = url.substring(0, lastSlash);
            String rest = url.substring(lastSlash);

            url = first + SYNDICATOR_SERVLET_URL_CONTEXT + rest + "?";
        }
        
        return url;
    }
    
    protected String getVirtualPortalStyleSyndicaterUrl(String p_url) {
        String url = p_url;
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }

        int lastSlash = url.lastIndexOf("/");
        if (lastSlash > 0) {
            String first = url.substring(0, lastSlash);
            String rest = url.substring(lastSlash);

            url = first + "/myconnect" + rest + "?MOD=Synd";
        }

        return url;
    }

    /**
     * Helper method for validation of URL. Returns true if valid and throws
     * a SyndicatorCommunicationException otherwise. In case of a valid url,
     * the attribute field is updated to hold the URL object built from the
     * provided String input.
     * 
     * @param p_url
     *            the url entered
     * @return the Validation-Status
     * @throws SyndicatorCommunicationException 
     */
    private boolean validateURL(String p_url, HttpBasicAuthCredential p_cred, Locale p_locale,
            boolean p_includeLocale) throws SyndicatorCommunicationException {
        /*
         * Make this compatible with the virtual portal application model. This supports both the traditional
         * and the virtual portal (i.e. name based) URLs. It does this by trying the provided URL and if it
         * fails, then it will attempt the name based URL. If this fails, it will throw the exception.
         */
        boolean urlValidated = false;

        try {
            StringBuilder sb = new StringBuilder();
            sb.append(p_url);
            sb.append( SYNDICATOR_SERVLET_URL); // the context to connect to

            // TODO test for "reqlocale"
            if (p_locale != null && p_includeLocale) {
                // we need to add the "reqlocale" url Parameter in order to get not only the
                // wcm.core part translated but also other wars. But maybe the Syndicator
                // counterpart does not have this version so if the parameter is not
                // valid, the Error message below the selected Language in the dropdown will
                // say that this selected Language is unsupported
                sb.append("reqlocale").append(EQ).append(p_locale.toString()).append("&");
            }

            m_fullyQualifiedURL = new URL(sb.toString());

            HttpURLConnection http_connection = p_cred.getAuthenticatedConnection(m_fullyQualifiedURL);

            http_connection.connect();
            if (http_connection.getResponseCode() == HttpServletResponse.SC_OK) {
                urlValidated = true;
            } 
            else {
                // try a virtual portal style URL. This doesn't have the servlet
                // name, which is now slotted in by the above
                sb.setLength(0);
                sb.append(getVirtualPortalStyleUrl(p_url));
                
                // TODO test for "reqlocale"
                if (p_locale != null && p_includeLocale) {
                    // we need to add the "reqlocale" url Parameter in order to get not only the
                    // wcm.core part translated but also other wars. But maybe the Syndicator
                    // counterpart does not have this version so if the parameter is not
                    // valid, the Error message below the selected Language in the dropdown will
                    // say that this selected Language is unsupported
                    sb.append("reqlocale").append(EQ).append(p_locale.toString()).append("&");
                }
                
                m_fullyQualifiedURL = new URL(sb.toString());
                
                http_connection = p_cred.getAuthenticatedConnection(m_fullyQualifiedURL);
                http_connection.connect();
                int status = http_connection.getResponseCode();
                if (status == HttpServletResponse.SC_OK) {
                    urlValidated = true;
                }
                else {
                    throw new SyndicatorCommunicationException(CommandBundleKeyConstantsBase
                            .getString("REMOTE_SUB_ERROR_INVALID_CREDENTIAL_SLOT", p_locale));
                }
                
            }

        } catch (MalformedURLException mex) {
            throw new SyndicatorCommunicationException(CommandBundleKeyConstantsBase.getString(
                    "REMOTE_SUB_ERROR_MALFORMED_URL", p_locale), mex);
        } catch (Exception ex) {
            // Exception thrown if no servlet found at url
            if (ex instanceof SyndicatorCommunicationException) {
                throw (SyndicatorCommunicationException) ex;
            } else {
                // wrap the exception to return a user friendly message
                String sErr1 = WCMCoreMessages.REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0.formatMessage(p_locale, new Object[0]);
                Trace.error(LOG_CLASS, sErr1 + m_fullyQualifiedURL, ex);
                throw new SyndicatorCommunicationException(sErr1, ex);
            }
        }
        return urlValidated;
    }

    /**
     * For a list of chosen LibraryTitles, this method will check if any of
     * those titles match that of a library in the system. If there are other
     * libraries in the system with the same title but different ID's, these are
     * added to the provided List in order for the JSP to be able to check these
     * libraries in implicitly.
     * 
     * @param p_nvpSyndicatorLibraries
     *            the Name-Value-Pairs of the Syndicator's WCM Libraries
     * @param o_missingTitles
     *            A list out param for any library titles with same title but
     *            different ID
     * @return false if any library title matches but with a different ID,
     *         true otherwise. Exceptions are logged and do not change the
     *         result.
     */
    public boolean validateLibraries(Map<String, String> p_nvpSyndicatorLibraries,
            List<String> o_missingTitles) {

        boolean validStatus = true;

        try {
            LibraryService libraryManager = WCMServiceManager
                    .getService(LibraryService.class);

            List allCurrentLibraries = libraryManager.getAllLibraries(ServiceLayerManager.getWorkspaceManager()
                    .getSystemWorkspace());

            for (int i = 0; i < allCurrentLibraries.size(); i++) {
                Library targetLibraryInSubscriber = (Library) allCurrentLibraries.get(i);
                String currentTargetLibraryTitle = targetLibraryInSubscriber.getTitle();
                String currentTargetLibraryId = targetLibraryInSubscriber.getId();

                // if we have found a title which matches but with a different id
                if (p_nvpSyndicatorLibraries.containsValue(currentTargetLibraryTitle)
                        && !p_nvpSyndicatorLibraries.containsKey(currentTargetLibraryId)) {
                    o_missingTitles.add(currentTargetLibraryTitle);
                    validStatus = false;
                }
            }
        } catch (Exception ex) {
            WCMServiceException wcmSE = new WCMServiceException(ex);
            wcmSE.addObjectsToDumpInFFDC(new Object[] { p_nvpSyndicatorLibraries, o_missingTitles });
            wcmSE.setProbeID("validateLibraries");
            wcmSE.setSourceID(LOG_CLASS);
            Trace.error( LOG_CLASS, wcmSE.getMessage(), wcmSE );
        }

        return validStatus;
    }

    /**
     * Create the subscriber for the remote syndicator, send the subscribe
     * request if the subscriber is enabled and save the created Subscriber to
     * the system library of the WCM repository. Afterwards an initial update
     * request is sent if configured.
     * 
     * @param p_remoteSyndicatorInfo
     *            a map of a couple of predetermined name-value pairs which have
     *            come from a call to the createRemoteSyndicator method
     * @param p_subscriberTitle
     *            the subscriber title
     * @param p_basicSyndicatorIdentity
     *            the identity object which was also sent to the remote
     *            syndicator and is used for the subscriber on the current
     *            system.
     * @param p_syndicatorTitle
     *            the syndicators title which will be used to set the
     *            PlutoSyndicators title attribute.
     * @return a boolean flag which reflects wheather or not a PlutoSubscriber
     *         was created successfully or not.
     * @throws DuplicatePathException 
     */
    private boolean createSubscriber(Map<String, Serializable> p_remoteSyndicatorInfo,
            String p_subscriberTitle, IdentityControl p_basicSyndicatorIdentity,
            String p_syndicatorTitle) throws DuplicatePathException {

        PlutoSubscriber pubSub = null;

        boolean operationSuccessful = false;

        PrincipalInformation creator = 
            WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo();

        // create an VM-internal Access context for saving the subscriber
        AccessContext accessCtx = new AccessContext(creator, 3);

        pubSub = new PlutoSubscriber();
        
        // read the syndicator ID and URL returned by the remote syndicator
        String p_syndicatorId = (String)p_remoteSyndicatorInfo.get("synd.id");
        String p_syndicatorURL = (String)p_remoteSyndicatorInfo.get("synd.url");

        // register the new Subscriber with the given control and syndicator
        pubSub.putControl(p_basicSyndicatorIdentity);
        pubSub.setEnabled(this.isEnabled());
        pubSub.setCreator(creator);
        pubSub.setAuthor(creator);
        pubSub.setName(p_subscriberTitle);
        pubSub.setSyndicator(new Syndicator(p_syndicatorTitle, p_syndicatorId, p_syndicatorURL));
        pubSub.setCredentialVaultSlotName(getCredentialVaultSlotName());
        
        Library systemLibrary = SystemLibraryUtils.getSystemLibrary();

        try {
            if (this.isEnabled()) {
                pubSub.sendSubscribeRequest();
            }
            
            ContentService cs = WCMServiceManager.getService(ContentService.class);
            cs.add(accessCtx, pubSub, systemLibrary);

            operationSuccessful = true;

        } catch (AuthorisationException e) {
            e.addObjectsToDumpInFFDC( new Object[] { p_remoteSyndicatorInfo, p_subscriberTitle, p_basicSyndicatorIdentity, p_syndicatorTitle, pubSub });
            e.setProbeID("createSubscriber");
            e.setSourceID(LOG_CLASS);
            Trace.log( LOG_CLASS, Level.SEVERE, e.getMessage(), e );
        } catch (ItemNotFoundException e) {
            e.addObjectsToDumpInFFDC( new Object[] { p_remoteSyndicatorInfo, p_subscriberTitle, p_basicSyndicatorIdentity, p_syndicatorTitle, pubSub });
            e.setProbeID("createSubscriber");
            e.setSourceID(LOG_CLASS);
            Trace.log( LOG_CLASS, Level.SEVERE, e.getMessage(), e );
        } catch (DuplicatePathException e) {
            throw e;
        } catch (RepositoryException e) {
            e.addObjectsToDumpInFFDC( new Object[] { p_remoteSyndicatorInfo, p_subscriberTitle, p_basicSyndicatorIdentity, p_syndicatorTitle, pubSub });
            e.setProbeID("createSubscriber");
            e.setSourceID(LOG_CLASS);
            Trace.log( LOG_CLASS, Level.SEVERE, e.getMessage(), e );
        } catch (IceException e) {
            // can occur if the subscribe request fails
            e.addObjectsToDumpInFFDC( new Object[] { p_remoteSyndicatorInfo, p_subscriberTitle, p_basicSyndicatorIdentity, p_syndicatorTitle, pubSub });
            e.setProbeID("createSubscriber");
            e.setSourceID(LOG_CLASS);
            Trace.log( LOG_CLASS, Level.SEVERE, e.getMessage(), e );
        } catch (DeploymentException e) {
            e.addObjectsToDumpInFFDC( new Object[] { p_remoteSyndicatorInfo, p_subscriberTitle, p_basicSyndicatorIdentity, p_syndicatorTitle, pubSub });
            e.setProbeID("createSubscriber");
            e.setSourceID(LOG_CLASS);
            Trace.log( LOG_CLASS, Level.SEVERE, e.getMessage(), e );
        } finally {
            if ( operationSuccessful ) {
            
                final boolean inittasksEnabled = WCMConfig.getBoolean( "connect.moduleconfig.syndication.inittasks", true );
                if ( !WCMConfig.getBoolean( "deployment.subscriberOnly", false ) && inittasksEnabled && pubSub.isEnabled() ) {
                    // send an initial update request to the new subscriber
                    try {
                        pubSub.sendUpdateRequest(true);
                    } catch ( SyndicationNotEnabledException ex ) {
                        Trace.fine( LOG_CLASS, ex.getMessage(), new Object[] { ex } );
                    } catch ( IceException ex ) {
                        Trace.fine( LOG_CLASS, ex.getMessage(), new Object[] { ex } );
                    } catch ( DeploymentException ex ) {
                        Trace.fine( LOG_CLASS, ex.getMessage(), new Object[] { ex } );
                    }
                    
                }
            }
        }

        return operationSuccessful;
    }

    /**
     * Helper method to query the remote syndication servlet method with HTTP
     * get and read the serialized Map that is passed in return.
     * 
     * @param http_connection
     *            connection object to remote syndication servlet
     * @return serializable representation of resulting data in a Map object.
     * @throws IOException
     */
    private Map<String, Serializable> getDataObjectFromConnection(HttpURLConnection http_connection) throws IOException {

        java.io.ObjectInputStream ois = null;
        Object dataObject = null;

        try {
            InputStream input = http_connection.getInputStream();
            ois = new ObjectInputStream(input) {   // Read the returned object.
                @Override
                protected Class<?> resolveClass(ObjectStreamClass p_desc) throws IOException,
                        ClassNotFoundException {
                    if (!isPermittedDataClass(p_desc.getName())) {
                        throw new InvalidClassException(p_desc.getName(), "Unexpected class in syndicator response");
                    }
                    return super.resolveClass(p_desc);
                }
            };
            dataObject = ois.readObject();
        } catch (ClassNotFoundException e) {
            // ignore
            Trace.fine( LOG_CLASS, e.getMessage(), new Object[] { e } );
        } finally {
            if (ois != null) {
                ois.close();
            }
        }

        return (Map<String, Serializable>)dataObject;
    }

    /**
     * Checks whether a class read from a syndicator response is one of the
     * plain data types (core language, collection and number types, or arrays
     * of these) that make up the response Map.
     */
    private static boolean isPermittedDataClass(String p_className) {
        String name = p_className;
        if (name.startsWith("[")) {
            while (name.startsWith("[")) {
                name = name.substring(1);
            }
            if (name.length() == 1) {
                return true; // array of a primitive type
            }
            if (name.startsWith("L") && name.endsWith(";")) {
                name = name.substring(1, name.length() - 1);
            }
        }
        return (name.startsWith("java.lang.") && name.indexOf('.', "java.lang.".length()) < 0)
                || name.startsWith("java.util.")
                || name.startsWith("java.math.");
    }

    /**
     * Connects to the Syndicator's {@link RemoteSyndicationServlet} and issues
     * the request to create a new {@link PlutoSyndicator} on the remote
     * Syndicator.
     * 
     * If an exception occurs from the underlying dataServiceLayer, the error is
     * duplicated to the return value of this method for handling on the client
     * side.
     * 
     * The p_subscriptionId is sent over to the servlet.
     * 
     * The Map returned from the call may contain:
     * 
     *     "SYND_FAILED_CREATE"
     *     "SYND_FAILED_CREATE_CAUSE"
     *     "synd.id"
     *     "synd.url"
     *     "version"
     * 
     * @param p_credHelper
     *            the credential object needed to communicate with Syndicator
     * @param p_syndicatorTitle
     *            the syndicator we are connecting to
     * @param p_subscriberTitle
     *            the Subscriber's Title which is to be subscribed to the
     *            Syndicator
     * @param p_nvpLibrariesToSubsTo
     *            the Hashmap containing the Names and Values of libraries which
     *            are to be subscribed to
     * @param p_subscriptionId
     *            the ID of the identity generated for the new subscriber
     * @param p_subscriberURL
     *            the subscriber url as used by the subscriber to receive
     *            syndication updates from the remote syndication response
     *            servlet.
     * @return the Map returned by the remote servlet, or an empty Map if the
     *         connection failed
     * @throws UnsupportedEncodingException 
     */
    private Map<String, Serializable> createRemoteSyndicator(HttpBasicAuthCredential p_credHelper, String p_syndicatorTitle,
            String p_subscriberTitle, Map<String, String> p_nvpLibrariesToSubsTo,
            String p_subscriptionId, String p_subscriberURL) throws UnsupportedEncodingException {

        HttpURLConnection http_connection = null;

        // TODO change this to decode in servlet and handle non-UTF-8 characters in the library names
        // TODO maybe for list of libraries + object parameter style like registerSetConfig ?? 
        
        // the idea here is to pack everything up as a Map and then this can be used
        // on the Syndicator side to build up the obtaining syndicator, subscriber and the
        // subscription data.
        
        // need to encode the URL names from the params
        
        Map<String, Serializable> syndicatorProperties = new HashMap<String, Serializable>();
        
        String encSubTitle = URLEncoder.encode(p_subscriberTitle, DEFAULT_ENCODING);
        String encSynTitle = URLEncoder.encode(p_syndicatorTitle, DEFAULT_ENCODING);
        
        StringBuilder sb = new StringBuilder();
        
       sb.append( m_fullyQualifiedURL ) // the full URL to the servlet
         .append( CREATE_REMOTE_SYNDICATOR ).append(AMPERSAND) // the action to do, i.e. 3
         .append("subscriberName").append(EQ).append( encSubTitle ).append(AMPERSAND) // the name of the subscriber
         .append("syndicatorName").append(EQ).append( encSynTitle ).append(AMPERSAND) // the name of the syndicator
         .append("subscriptionId").append(EQ).append( p_subscriptionId ).append(AMPERSAND) // the subscriber identity
         .append("subscriberURL").append(EQ).append( p_subscriberURL ).append(AMPERSAND) // the subscriber URL
         .append("disableSyn").append(EQ).append( !isEnabled() ).append(AMPERSAND)  // is the syndication disabled?
         .append("itemGatherers").append(EQ).append( SyndicationUtils.itemGathererMapToString(p_nvpLibrariesToSubsTo)).append(AMPERSAND) // map of item gatherer names and values
         .append( "version" ).append( EQ ).append( SelmevioVersion.getVersion() );  // must be equal at both sides otherwise fail

       try {
           http_connection = p_credHelper.getAuthenticatedConnection(sb.toString());
           syndicatorProperties = getDataObjectFromConnection(http_connection);
       } catch (IOException e) {
           Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
       }
       
       return syndicatorProperties;
    }

    /**
     * Attempts to create a remote syndicator via
     * {@link SyndicationWizardHelper#createRemoteSyndicator(HttpBasicAuthCredential, String, String, Map, String, String)}
     * and if successful, will create the subscriber via
     * {@link SyndicationWizardHelper#createSubscriber(Map, String, IdentityControl, String)}
     * 
     * @param p_request
     *            the original request object
     * @param p_syndicatorTitle
     *            the chosen portal's title from the dropdown where all
     *            portals/syndicators on this portal server are listed
     * @param p_subscriberTitle
     *            the subscriber title entered or chosen by the user
     * @param p_nvpLibrariesToSubsTo
     *            the key-value pairs of LibraryID-values and title as keys
     * @param p_locale
     *            the Locale to use
     * @throws UnsupportedEncodingException 
     * @throws DuplicatePathException 
     * @throws SyndicatorCommunicationException 
     * @throws CommandException 
     * @throws IOException 
     * @throws SubscriberCreationException 
     */
    public boolean createSubscriptionPair(HttpServletRequest p_request,
            String p_syndicatorTitle, String p_subscriberTitle,
            Map<String, String> p_nvpLibrariesToSubsTo, Locale p_locale)
            throws UnsupportedEncodingException, DuplicatePathException,
            SyndicatorCreationException, SubscriberCreationException, CommandException, IOException, SyndicatorCommunicationException {
        boolean operationSuccessful = false;

        if (!p_nvpLibrariesToSubsTo.isEmpty()) {
            // determine the subscriber's URL from the request object
            // so that we can pass this across to the remote syndicator
            // which is using this in order to push syndication data
            String subscriberURL = getSubscriberUrlFromRequest(p_request);

            // generate a new identity for the subscriber
            IdentityControl subsUniqueIdentity = 
                IdentityGenerator.createIdentity(PlutoSubscriber.class);
            
            // get the credential and perform the request to the Syndicators remote servlet
            HttpBasicAuthCredential credHelper = this.getCredential(p_locale);
            
            // check for duplicate, if we have one then this is an error
            
            Object subscriberCandidate = ServiceLayerManager.getCoreQueries().getByName( ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), SystemLibraryUtils.getSystemLibrary(), PlutoSubscriber.class, p_subscriberTitle );
            if ( subscriberCandidate != null ) {
                // we have a duplicate, this is an error 
                throw new DuplicatePathException(p_subscriberTitle);
            }
            
            // if there is a duplicate on the remote side, we will get that back 
            Map<String, Serializable> syndicatorProperties = this.createRemoteSyndicator(credHelper, p_syndicatorTitle, 
                    p_subscriberTitle, p_nvpLibrariesToSubsTo, subsUniqueIdentity.getID(), subscriberURL);

            if (!syndicatorProperties.isEmpty()) {
                boolean remoteSynFailedCreate = (Boolean) syndicatorProperties
                        .get("SYND_FAILED_CREATE");

                if (!remoteSynFailedCreate) {
                    boolean subscriberCreated = createSubscriber(syndicatorProperties, p_subscriberTitle,
                            subsUniqueIdentity, p_syndicatorTitle);

                    if (subscriberCreated) {
                        // Update request was also performed inside createSubscriber method
                        operationSuccessful = true;
                    }

                } else {
                    // handle an exception in the syndicator servlet
                    String exType = (String)syndicatorProperties.get("SYND_FAILED_CREATE_CAUSE");
                    
                    if ( exType != null && exType.equalsIgnoreCase(DuplicatePathException.class.getName()) ) {
                        throw new SyndicatorCreationException(CommandBundleKeyConstantsBase
                                .getString("REMOTE_SUB_ERROR_CANNOT_CREATE_SYN", p_locale), new DuplicatePathException(p_syndicatorTitle));
                        
                    } else if ( exType != null && exType.equalsIgnoreCase("version") ) {
                        // this is for a version mismatch between source and target
                        String remoteVersion = (String) syndicatorProperties.get("version");
                        String [] verParams = new String[] {remoteVersion, SelmevioVersion.getVersion().getVersionNumber()};
                        throw new SyndicatorCreationException(CommandBundleKeyConstantsBase
                                .getFormattedString("REMOTE_SUB_ERROR_CANNOT_CREATE_SYN_WRONG_VERSION_2", verParams, p_locale));
 
                    } else {
                        // let anything else result in a generic SyndicatorCreationException
                        throw new SyndicatorCreationException( CommandBundleKeyConstantsBase.getString("REMOTE_SUB_ERROR_CANNOT_CREATE_SYN", p_locale));
                    }
                }
            } else {
                Trace.log(LOG_CLASS,Level.SEVERE, CommandBundleKeyConstantsBase.getString("REMOTE_SUB_ERROR_LOG_CANNOT_CREATE_SYN"));
                throw new SyndicatorCreationException(CommandBundleKeyConstantsBase.getString("REMOTE_SUB_ERROR_CANNOT_CREATE_SYN", p_locale));
            }
        } else {
            throw new SyndicatorCreationException ( CommandBundleKeyConstantsBase.getString("REMOTE_SUB_ERROR_NO_LIBRARIES_SELECTED", p_locale));
        }

        return operationSuccessful;
    }
}
