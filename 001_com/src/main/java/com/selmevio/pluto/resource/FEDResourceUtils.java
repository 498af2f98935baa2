package com.selmevio.pluto.resource;

import com.selmevio.pluto.cmpnt.FEDCmpnt;
import com.selmevio.pluto.renderer.ContentCacheParam;
import com.selmevio.pluto.renderer.ContentCacheUtils;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.connector.ConnectionException;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.fed.AuthenticationException;
import com.obvelix.connect.connector.fed.FEDConnectionParam;
import com.obvelix.connect.connector.fed.FEDConnector;
import com.obvelix.connect.connector.fed.FEDItem;
import com.obvelix.connect.connector.fed.FEDSearchCriteria;
import com.obvelix.connect.connector.fed.FEDSearchTemplate;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.ExpiryDateFormat;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides access to content from Federated Document Manager data sources.
 */
public class FEDResourceUtils {

    /**
     * These are positions in the list built by saveFullTextQuery: 0 holds the text to find, 1 the
     * index to search.
     */
    public static final int IDX_FULL_TEXT_ENTITY = 0;
    private static final String CONTENT_CACHE = "CONTENT";

    public static final int IDX_FULL_TEXT_QUERY = 1;

    private static final String SEARCH_QUERY_LIST_KEY =
        "WCM_FED_SEARCH_QUERY_LIST";
    /**
     * Upper bound on saved queries per user. saveQuery keeps to it by dropping the oldest entry
     * before adding a new one.
     */
    private static final int MAX_SEARCH_QUERIES = 10;

    private static final String CLASS_DESCRIPTION = "FEDResourceUtils: ";

    private static final String PROP_CACHE_EXPIRY_DATE =
        "resourceserver.cacheExpiryDate";
    private static final String DEFAULT_EXPIRYDATE = "REL 3D";
    private static final String ATTRIBUTE_MIME_TYPE = "text/plain";
    private static final String CM_DATE_FORMAT = "yyyy-MM-dd";

    private static final Logger s_log = WCMLogger.getLogger(FEDResourceUtils.class);

    /**
     * Stored as a Short in element 0 of each saved query. getSavedQueryObjectByName compares it to
     * tell the two kinds apart.
     */
    private static final short FULL_TEXT_SEARCH = 0;
    private static final short TEMPLATE_SEARCH = 1;

    private static Date s_expiryDate = null;

    private static long s_maxCacheObjectSize = 10 * 1024 * 1024;
    private static int s_maxReturnedItems = 0;
    private static HashMap s_mimeTypesToFileExtensions = null;

    private static Logger wLogger = WCMLogger.getLogger(FEDResourceUtils.class);

    static
    {
        // Replaces the 10 MiB (10,485,760 bytes) initial value. Field initializers above run
        // before this block, so the configured value is the one in force.
        s_maxCacheObjectSize = ResourceUtils.getMaxCacheObjectSize();
        // Parsed when the class loads, after surrounding double quotes are stripped from the
        // property. storeFEDContentInCache parses the property again for each entry it stores,
        // so a relative period is measured from the time of storing.
        s_expiryDate = ExpiryDateFormat.parseConnectDate(
                            StringUtils.removeLeadingTrailingStr(
                                        WCMConfig.getString(PROP_CACHE_EXPIRY_DATE, DEFAULT_EXPIRYDATE),
                                        "\"") );
    }

    /**
     * @param cmpnt FEDCmpnt
     * @param jinfo ServletContext
     * @param llocales AccessContext
     * @param textOnly boolean
     * @param locale Locale
     * @return BinaryMime
     * @throws ResourceRetrievalException
     * @see #getFEDData(FEDCmpnt, String, String, ServletContext, AccessContext, boolean, Locale)
     */
    public static BinaryMime getFEDData( FEDCmpnt cmpnt,
                                         ServletContext jinfo,
                                         AccessContext llocales,
                                         boolean textOnly,
                                         Locale locale
                                       )
                                 throws ResourceRetrievalException {
        // There is no attribute name, so the result is read from or stored into the content cache.
        return getFEDData(cmpnt, null, null, jinfo, llocales, textOnly, locale);
    }

    /**
     * @param cmpnt FEDCmpnt
     * @param jinfo ServletContext
     * @param llocales AccessContext
     * @param locale Locale
     * @return BinaryMime
     * @throws ResourceRetrievalException
     * @see #getFEDData(FEDCmpnt, String, String, ServletContext, AccessContext, boolean, Locale)
     */
    public static BinaryMime getFEDData(FEDCmpnt cmpnt,
                                        ServletContext jinfo,
                                        AccessContext llocales,
                                        Locale locale
                                      )
                                 throws ResourceRetrievalException
    {
        return getFEDData(cmpnt, null, null, jinfo, llocales, false, locale);
    }

    /**
     * @param cmpnt FEDCmpnt
     * @param attributeName String
     * @param attributeDateFormat String
     * @param jinfo ServletContext
     * @param llocales AccessContext
     * @param locale Locale
     * @return BinaryMime
     * @throws ResourceRetrievalException
     * @see #getFEDData(FEDCmpnt, String, String, ServletContext, AccessContext, boolean, Locale)
     */
    public static BinaryMime getFEDData( FEDCmpnt cmpnt,
                                         String attributeName,
                                         String attributeDateFormat,
                                         ServletContext jinfo,
                                         AccessContext llocales,
                                         Locale locale
                                       )
                                 throws ResourceRetrievalException
    {
        return getFEDData(cmpnt, attributeName, attributeDateFormat, jinfo, llocales, false, locale);
    }

    /**
     * @param cmpnt FEDCmpnt
     * @param attributeName String
     * @param attributeDateFormat String
     * @param jinfo ServletContext
     * @param llocales AccessContext
     * @param textOnly boolean
     * @param locale Locale
     * @return BinaryMime
     * @throws ResourceRetrievalException
     */
    public static BinaryMime getFEDData( FEDCmpnt cmpnt,
                                         String attributeName,
                                         String attributeDateFormat,
                                         ServletContext jinfo,
                                         AccessContext llocales,
                                         boolean textOnly,
                                         Locale locale
                                       )
                                 throws ResourceRetrievalException
    {
        // Only a null PID is refused here; an empty PID is passed on to the cache and the server.
        if (cmpnt.getPid() == null)
        {
            //the resource component has not been supplied with valid values
            String tempStr = ResourceBundleUtils.getString("com.selmevio.pluto.resource.fed", "SERV_CMPNT_NO_PID");
            String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.resource.fed", "SERV_CMPNT_WRONG_STATE_1",
                                                                    new Object[] {tempStr});
            throw new ResourceRetrievalException(message);
        }

        ContentCacheParam cacheParams = ContentCacheUtils.configureCacheParam(ContentCacheUtils.getContentCacheConfig(), jinfo, llocales);
        String cmpntVersion = cmpnt.getVersionNumber();

        // The control character U+001C separates PID from version so the two cannot run together.
        // Without it, PID "A1" with version "2" and PID "A" with version "12" would both give
        // "A12" and share one cache entry.
        String keyName = cmpnt.getPid() + '\u001c' + cmpntVersion;

        // Copying into a new TreeSet leaves the key set from cacheParams unchanged and sorts the
        // parts. Two keys built from the same parts therefore compare equal, whatever order the
        // parts were added in.
        TreeSet cacheKeySet = new TreeSet(cacheParams.getCacheKey());
        cacheKeySet.add(keyName);

        BinaryMime fedMime = null;
        Cacheable cacheable = null;

        Cache cache = cacheParams.getCache();
        // When the request resolves to the main Connect cache, the named CONTENT cache is used
        // instead. Any other cache, or none, is kept as given.
        if (cache != null && cache == Connect.getCache())
        {
            cache = getCache();
        }

        // Only whole-content requests use the cache. The key holds just PID and version, so a
        // cached attribute value would later be returned for a content request on the same item.
        // Attribute requests therefore always go to the server.
        if (attributeName == null)
        {

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                        CLASS_DESCRIPTION + "getFEDData (" + cacheKeySet + ")");

            }

            //first look in the cache for this item
            if (cache != null && !textOnly)
            {
                // A hit is returned without calling createFEDMime, so textOnly requests skip the
                // lookup and let createFEDMime apply the MIME check. The key does not record
                // whether the stored body came from a textOnly request.
                cacheable = cache.get(cacheKeySet);
            }

            if (cacheable != null)
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER,
                            CLASS_DESCRIPTION + "getFEDData (" + cacheKeySet + "): FEDContent BinaryMime found in cache");
                }
                //the BinaryMime has been returned from the cache
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, CLASS_DESCRIPTION + cacheKeySet +
                            " returned from cache");
                }
                fedMime = (BinaryMime) cacheable;
            }
            else
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER,
                            CLASS_DESCRIPTION + "getFEDData (" + cacheKeySet + "): FEDContent BinaryMime not found in cache, construct new BinaryMime");
                }

                fedMime = createFEDMime(cmpnt, attributeName, attributeDateFormat, textOnly, locale);

                if (fedMime != null)
                {
                    storeFEDContentInCache(fedMime, cacheKeySet, cache);
                }
            }
        }
        else
        {
            fedMime = createFEDMime(cmpnt, attributeName, attributeDateFormat, textOnly, locale);
        }
        return fedMime;
    }

    /**
     * Facilitates the retrieval of an instance of the FEDConnector, configured
     * with default username and password granting access to a particular Sorrento
     * FDM server to retrieve content for display, rather than for authoring purposes.
     *
     * @param locale the current Locale.
     *
     * @throws ResourceRetrievalException if the method encounters problems
     * when retrieving necessary configuration properties.
     *
     * @return Instance of Sorrento FDM Connector class
     */
    public static FEDConnector getFEDConnector(Locale locale)
            throws ResourceRetrievalException
    {
        //return an appropriately configured FEDConnector object
        return FEDResourceUtils.getFEDConnector(null, null, false, locale );
    }

    /**
     * Facilitates the retrieval of an instance of the FEDConnector, configured
     * with specified username and password granting access to a particular Sorrento
     * FDM server to retrieve content.
     *
     * Please note that the DefaultServerAlias in the connector properties file is
     * used to retrieve data used to configured the connector instance.
     *
     * @param username The unqualified username for the Presence Connect session
     * @param password The password for the Presence Connect session
     * @param locale Locale
     * @return A FEDConnector object.
     * @throws ResourceRetrievalException
     */
    public static FEDConnector getFEDConnector(String username, String password, Locale locale)
            throws ResourceRetrievalException
    {
        // Passing true means the given credentials are tried first, then the configured defaults,
        // then the LTPA token.
        return FEDResourceUtils.getFEDConnector(username, password, true, locale);
    }

    /**
     * Facilitates the retrieval of an instance of the FEDConnector, configured
     * with specified username and password granting access to a particular Sorrento
     * FDM server to retrieve content.
     *
     * Please note that the DefaultServerAlias in the connector properties file is
     * used to retrieve data used to configured the connector instance.
     *
     * @param username The unqualified username for the Presence Connect session
     * @param password The password for the Presence Connect session
     * @param useDefaultCredentials boolean
     * @param locale Locale
     * @return A FEDConnector object.
     * @throws ResourceRetrievalException
     */
    public static FEDConnector getFEDConnector( String username,
                                                String password,
                                                boolean useDefaultCredentials,
                                                Locale locale
                                              )
                                        throws ResourceRetrievalException
    {
        String connectorPath = "Connector/FederatedConnector";
        Config appConfig = Connect.getAppConfig();
        Config fedConnectorConfig = appConfig.getChildByPath(connectorPath);

        // A missing connector section and a missing DefaultServerAlias both log the config problem
        // at SEVERE and throw the same generic message. Callers cannot tell the two apart from the
        // message alone.
        if (fedConnectorConfig == null)
        {
            ResourceConfigurationException resourceException =
                    new ResourceConfigurationException(connectorPath);

            s_log.log(Level.SEVERE, null, resourceException);
            String tempStr =
                    ResourceBundleUtils.getString("com.obvelix.connect.connector.connector",
                                                  "FRAM_COULDNT_CONNECT_TO_REMOTE_HOST",
                                                  locale);
            throw new ResourceRetrievalException(tempStr);
        }

        String defaultServerAlias = fedConnectorConfig.getString("DefaultServerAlias");

        if (defaultServerAlias == null)
        {
            ResourceConfigurationException resourceException =
                    new ResourceConfigurationException("DefaultServerAlias");

            s_log.log(Level.SEVERE, null, resourceException);
            String tempStr =
                    ResourceBundleUtils.getString("com.obvelix.connect.connector.connector",
                                                  "FRAM_COULDNT_CONNECT_TO_REMOTE_HOST",
                                                  locale);
            throw new ResourceRetrievalException(tempStr);
        }

        FEDConnectionParam conParam = new FEDConnectionParam();

        // Precedence: the caller's username and password, then DefaultUsername and DefaultPassword
        // from config, then the LTPA token. A pair counts only when both parts are non-null and
        // not blank after trimming, so a single blank part falls through to the next source.
        if (useDefaultCredentials)
        {
            String defaultUsername = fedConnectorConfig.getString("DefaultUsername", null);
            String defaultPassword = fedConnectorConfig.getString("DefaultPassword", null);

            // use supplied credentials if provided
            if (username != null && ! username.trim().equals("") &&
                password != null && ! password.trim().equals(""))
            {
                conParam.setFEDUsername(username);
                conParam.setFEDPassword(password);
            }
            // or use default values from config
            else if (defaultUsername != null && ! defaultUsername.trim().equals("") &&
                     defaultPassword != null && ! defaultPassword.trim().equals(""))
            {
                conParam.setFEDUsername(defaultUsername);
                conParam.setFEDPassword(defaultPassword);
            }
            // or use LTPA token as last resort
            else
            {
                String credentials = ResourceUtils.getLTPATokenValue();
                conParam.setFEDCredentialObject(credentials);
            }
        }
        else
        {
            // get default authoring credentials if exists
            String defaultUsername = fedConnectorConfig.getString("DefaultAuthoringUsername");
            String defaultPassword = fedConnectorConfig.getString("DefaultAuthoringPassword");

            // With useDefaultCredentials false, the username and password arguments are ignored.
            // Only the authoring pair from config or the LTPA token is used.
            if (defaultUsername!= null && ! defaultUsername.trim().equals("") &&
                defaultPassword != null && ! defaultPassword.trim().equals(""))
            {
                conParam.setFEDUsername(defaultUsername);
                conParam.setFEDPassword(defaultPassword);
            }
            // or use LTPA token if AUTHORING credentials don't exist.
            else
            {
                String credentials = ResourceUtils.getLTPATokenValue();
                conParam.setFEDCredentialObject(credentials);
            }
        }

        FEDConnector fedConnector = new FEDConnector();

        //Set a connection timeout if one is configured
        String timeoutStr = fedConnectorConfig.getString("ConnectionTimeout");
        // A non-numeric value such as "30s" leaves the timeout unset instead of failing.
        // Integer.parseInt does not trim, so " 30" is also ignored.
        if(timeoutStr != null)
        {
            try
            {
                conParam.setFEDConnectionTimeout(Integer.parseInt(timeoutStr));
            }
            catch (NumberFormatException nfe)
            {
                //An invalid timeout value is ignored; continue without
                //setting the timeout on the connection.
                 ;
            }
        }

        //Tell the connector what instance of the Sorrento FDM server to use to
        //retrieve the content
        conParam.setFEDServer(defaultServerAlias);

        String connectorStr = fedConnectorConfig.getString("ConnectionString");

        conParam.setFEDConnectionString(connectorStr);

        fedConnector.setConnectionParam(conParam);
        return fedConnector;
    }

    /**
     * @param cmpnt FEDCmpnt
     * @param attributeName String
     * @param attributeDateFormat String
     * @param locale Locale
     * @throws ResourceRetrievalException
     * @return BinaryMime
     * @see #createFEDMime(FEDCmpnt, String, String, boolean, Locale)
     */
    public static BinaryMime createFEDMime(FEDCmpnt cmpnt,
                                           String attributeName,
                                           String attributeDateFormat,
                                           Locale locale )
                                     throws ResourceRetrievalException
    {
        return FEDResourceUtils.createFEDMime(cmpnt,
                                              attributeName,
                                              attributeDateFormat,
                                              false, locale );
    }

    /**
     *
     * @param cmpnt FEDCmpnt
     * @param attributeName String
     * @param attributeDateFormatString String
     * @param textOnly boolean
     * @param locale Locale
     * @throws ResourceRetrievalException
     * @return BinaryMime
     */
    public static BinaryMime createFEDMime( FEDCmpnt cmpnt,
                                            String attributeName,
                                            String attributeDateFormatString,
                                            boolean textOnly,
                                            Locale locale
                                          )
                                    throws ResourceRetrievalException
    {
        //First, load the connector properties
        FEDConnector fedConnector = FEDResourceUtils.getFEDConnector(cmpnt.getUsername(), cmpnt.getPassword(), true, locale );

        FEDConnectionParam fedParams = (FEDConnectionParam)fedConnector.getConnectionParam();

        String fedServer = fedParams.getFEDServer();

        BinaryMime fedMime = null;

        FEDItem fedItem = null;
        String mimeType;

        try
        {
            // connect to server as per data received above
            fedConnector.connect(true);

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                        CLASS_DESCRIPTION + "createFEDMime (" + fedServer + "): connected");
            }


            // build connection object using server alias and item pid above
            if (cmpnt.isLockedToVersion())
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER,
                        CLASS_DESCRIPTION +"createFEDMime Retrieving item (" +
                        cmpnt.getPid() + "): item version: " +
                        cmpnt.getVersionNumber());
                }

                fedItem = fedConnector.getItem(cmpnt.getPid(),
                                               cmpnt.getVersionNumber());
            }
            else
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER,
                    CLASS_DESCRIPTION +"createFEDMime Retrieving item (" +
                    cmpnt.getPid() + "): item with out version");
                }

                fedItem = fedConnector.getItem(cmpnt.getPid());
            }

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                    CLASS_DESCRIPTION +"createFEDMime (" +
                    cmpnt.getPid() + "): item retrieved");
            }

            if (attributeName != null)
            {
                //user requested a particular attribute instead of the content
                //so this is what we will construct the mime with.
                mimeType = ATTRIBUTE_MIME_TYPE;
                String attributeValue = "";

                // attribute type 18 cannot be retrieved as a value
                if( fedItem.getAttributeType(attributeName)!= 18)
                {
                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER,
                        CLASS_DESCRIPTION + "createFEDMime: retrieving Attribute");
                    }
                    attributeValue = fedItem.getAttributeValue(attributeName);

                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER,
                           CLASS_DESCRIPTION + "createFEDMime: Attribute retrieved = " +
                           attributeValue);
                    }
                }
                else
                {
                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER, CLASS_DESCRIPTION +
                            "createFEDMime: Attribute not a valid type for retrieval");

                    }
                }

                // attribute type 7 is a date attribute
                if (attributeDateFormatString != null &&
                        attributeDateFormatString.length() > 0 &&
                        (fedItem.getAttributeType(attributeName) == 7)
                   )
                {
                    //Format date in specified format
                    SimpleDateFormat inputDateFormat =
                            new SimpleDateFormat(CM_DATE_FORMAT);
                    // Both formats are built on each call because SimpleDateFormat keeps parse
                    // state and is not thread-safe, so they must not become shared statics. The
                    // output format uses the JVM default locale, not the locale argument. An
                    // invalid pattern throws IllegalArgumentException, which is not caught here
                    // and leaves through the finally block.
                    SimpleDateFormat outputDateFormat =
                            new SimpleDateFormat(attributeDateFormatString);

                    try
                    {
                        // The value must be in yyyy-MM-dd form. A parse failure is logged at
                        // SEVERE and yields an empty value rather than an exception.
                        Date date = inputDateFormat.parse(attributeValue);

                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST,
                                CLASS_DESCRIPTION +
                                "createFEDMime: Parsing Date Attribute = " +
                                date);
                        }
                        attributeValue = outputDateFormat.format(date);
                    }
                    catch (ParseException e)
                    {
                        if (wLogger.isLoggable(Level.FINEST))
                        {
                            wLogger.log(Level.FINEST,
                                CLASS_DESCRIPTION +
                                "createFEDMime: Formatting Attribute = " +
                                attributeValue);
                        }

                        s_log.log(Level.SEVERE, null, e);
                        attributeValue = "";
                    }

                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER,
                           CLASS_DESCRIPTION +
                           "createFEDMime: Attribute formatted to = " +
                           attributeValue);
                    }
                }

                fedMime = new BinaryMime(mimeType);
                // getBytes() uses the platform default charset, so the bytes of a non-ASCII value
                // depend on the JVM setting.
                fedMime.load(attributeValue.getBytes());
            }
            else
            {
                if (!fedItem.isValidServerType())
                {
                    //The underlying server of this item is not a support server
                    //type, therefore we cannot retrieve it.
                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER, CLASS_DESCRIPTION + "createFEDMime: Underlying server is not a supported server type");
                    }
                    String dsName = ResourceBundleUtils.getString("com.obvelix.connect.connector.cm8.cm8", "FRAM_COULDNT_GET_CM_DATASTORE_DEF");
                    String message = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.fed.fed",
                                                                             "FRAM_UNABLE_TO_RETRIEVE_CONTENT_1",
                                                                             new Object[]{dsName}
                                                                           );
                    throw new ResourceLocationException(message);
                }
                // get mime type stored in FED to use for conversion
                mimeType = fedItem.getContentMimeType();

                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER,
                         CLASS_DESCRIPTION + "createFEDMime: Content MIME TYPE: " + mimeType);

                }
                
                // Checked before getContent, so non-text content is refused without being
                // downloaded. Only the part before the first slash is compared, ignoring case:
                // "TEXT/html" passes and "application/pdf" is refused. A type with no slash is
                // accepted.
                if (textOnly)
                {
                    int slashPos = mimeType.indexOf("/");
                    if (0 <= slashPos)
                    {
                        String newMimeType = mimeType.substring(0, slashPos);
                        
                        if (! newMimeType.equalsIgnoreCase("text"))
                        {
                            String message = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http",
                                                                                    "FRAM_INCORRECT_MIME_FORMAT_1",
                                                                                    new Object[] {"text/*"});
                            throw new ResourceRetrievalException(message);
                        }
                    }
                }

                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, CLASS_DESCRIPTION + "createFEDMime: retrieving Content");
                }
                // retrieve binary content from FDM item
                byte[] fedContent = fedItem.getContent();

                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, CLASS_DESCRIPTION + "createFEDMime: Content retrieved");
                }

                // Null content and an empty array both fail, but with different messages. Null
                // reports that data could not be retrieved; zero bytes reports no content.
                if(fedContent != null && fedContent.length > 0)
                {
                    //The byte[] of content in not empty and so can be used
                    //Pass mime type of item, and array of bytes to BinaryMime
                    fedMime = new BinaryMime(mimeType);

                    //set the displayName as the mime file name if one exists
                    String fileName = cmpnt.getDisplayName();
                    if ((fileName != null) && (fileName.length() > 0))
                    {
                        // The display name is written back to the caller's component as its file
                        // name. With no display name, neither the component nor the mime gets a
                        // file name.
                        cmpnt.setFileName(fileName);
                        fedMime.setFilename(fileName);
                    }

                    fedMime.load(fedContent);
                }
                else
                {
                    if (fedContent == null)
                    {
                        String tempStr =
                                ResourceBundleUtils.getString("com.selmevio.pluto.resource.fed",
                                                              "SERV_UNABLE_TO_RETRIEVE_DATA");

                        throw new ResourceRetrievalException(tempStr);
                    }
                    else
                    {
                        String message =
                                ResourceBundleUtils.getString("com.selmevio.pluto.resource.fed",
                                                              "SERV_NO_CONTENT");
                        throw new ResourceRetrievalException(message);
                    }
                }
            }
        }
        catch (ConnectorException e)
        {
            // An AuthenticationException cause becomes ResourceAuthenticationException. Otherwise
            // getClass() is compared, so only an exception whose class is exactly
            // ConnectionException maps to ResourceConnectionException. Any subclass of it, and
            // every other ConnectorException, becomes ResourceLocationException.
            String tempStr = ResourceBundleUtils.getString("com.selmevio.pluto.resource.fed", "SERV_UNABLE_TO_RETRIEVE_DATA");

            // Check the cause to see if the exception was thrown because of
            // an authentication problem
            if (e.getCause() != null &&
                e.getCause() instanceof AuthenticationException)
            {
                String noAccessDescription =
                    ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.cmgui",
                                                  "SERV_CM_RESOURCE_CMPNT");

                String message =
                    ResourceBundleUtils
                        .getFormattedString("com.selmevio.pluto.security.securitybundle",
                                    "SERV_SECURITY_UNAUTHORISED_TARGET_ACCESS_3",
                                    new Object[] {noAccessDescription,
                                                  e.getCause().toString(),
                                                  ""});

                throw
                    new ResourceAuthenticationException(message,
                                                        e.getCause());
            }
            // If the real cause is not because of authentication, then throw a
            // proper resource exception.
            else if (e.getClass() == ConnectionException.class)
            {
                throw new ResourceConnectionException(tempStr, e);
            }
            else
            {
                throw new ResourceLocationException(tempStr, e);
            }
        }
        finally
        {
            //Whether an error has occurred, or we have successfully retrieved
            //the resource, disconnect the connector from the server.
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                        CLASS_DESCRIPTION + "createFEDMime disconnecting from (" +
                        fedServer + ")");
            }

            // A failed disconnect throws from the finally block. Any exception already leaving the
            // try is then discarded, and a fetch that succeeded becomes a
            // ResourceRetrievalException.
            try {
                fedConnector.disconnect();
            }
            catch (ConnectorException e)
            {
                String tempStr =
                        ResourceBundleUtils.getString("com.selmevio.pluto.resource.fed",
                                "SERV_UNABLE_TO_DISCONNECT");

                throw new ResourceRetrievalException(tempStr, e);
            }

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                        CLASS_DESCRIPTION +
                        "createFEDMime (" + fedServer + "): disconnected");

            }
        }

        return fedMime;
    }

    /**
     * @param fedData BinaryMime
     * @param cacheKey Set
     * @param cache Cache
     */
    private static void storeFEDContentInCache( BinaryMime fedData,
                                                Set cacheKey,
                                                Cache cache
                                              )
    {
        byte [] content = fedData.getContent();

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER,
                    CLASS_DESCRIPTION + "storeFEDContentInCache (" +
                    cacheKey + "): Content length > " + content.length +
                    ", MaxCacheLength > " + s_maxCacheObjectSize);
        }

        // The limit is inclusive: a body of exactly s_maxCacheObjectSize bytes is still cached.
        if (content.length <= s_maxCacheObjectSize)
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Storing " + cacheKey + " in cache");
            }
            //we can store this in the Cache for future use

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                        CLASS_DESCRIPTION + "storeFEDContentInCache (" +
                        cacheKey + "): Storing in cache");
            }

            // cache.put receives only the object, so the key and expiry must be set on its cache
            // data before the put.
            fedData.getCacheData().setKey(cacheKey);
            fedData.getCacheData().setExpiryDate(ExpiryDateFormat.parseConnectDate(
                            StringUtils.removeLeadingTrailingStr(
                                        WCMConfig.getString(PROP_CACHE_EXPIRY_DATE, DEFAULT_EXPIRYDATE),
                                        "\"") ));

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                        CLASS_DESCRIPTION + "storeFEDContentInCache (" +
                        cacheKey + "): Cache expiry > " +
                        (fedData.getCacheData().getExpiryDate()!= null?
                         fedData.getCacheData().getExpiryDate().toString():
                         "not set"));
            }

            if (cache != null)
            {
                cache.put(fedData);
            }
        }
        else   //content is too large to be cached
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Removing " + cacheKey + " from cache");
            }
            //remove any cache entry for this object
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                        CLASS_DESCRIPTION +
                        "storeFEDContentInCachestoreFEDContentInCache (" +
                        cacheKey + "): Removing object from cache");
            }
            if (cache != null)
            {
                // Removing on oversize drops any entry stored earlier under the same key. An
                // older, smaller body for this PID and version is then not served once the content
                // has grown past the limit.
                cache.remove(cacheKey);
            }
        }

    }

    /**
     * @param itemPid itemPid The PID of a file that is not locked to a version.
     * @param locale Locale
     * @throws ResourceRetrievalException
     * @return String
     */
    public static String getCurrentVersion( String itemPid,
                                            Locale locale
                                          )
                                    throws ResourceRetrievalException
    {
        String versionNumber = "";

        //First, load the connector properties
        FEDConnector fedConnector = FEDResourceUtils.getFEDConnector(locale);

        FEDConnectionParam fedParams = (FEDConnectionParam)fedConnector.getConnectionParam();

        String fedServer = fedParams.getFEDServer();

        try
        {
            // connect to server as per data recieved above
            fedConnector.connect(true);

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                    CLASS_DESCRIPTION + "getCurrentVersion: " + " (" +
                    fedServer + "): connected");

            }

            // build connection object using server alias and item pid above
            FEDItem fedItem = fedConnector.getItem(itemPid);

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                   CLASS_DESCRIPTION + "getCurrentVersion: " +
                   " (" + itemPid + "): item retrieved");
            }

            // This is always the item's current version, since getItem was called without a
            // version.
            versionNumber = fedItem.getVersion();

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                    CLASS_DESCRIPTION + "getCurrentVersion: " +
                    " (" + itemPid + "): version retrieved: " + versionNumber);
            }
        }
        catch (ConnectorException ce)
        {
            // Logged at SEVERE before mapping. Unlike createFEDMime, every non-authentication
            // failure here becomes a plain ResourceRetrievalException.
            s_log.log(Level.SEVERE, null, ce);

            // Check the cause to see if the exception was thrown because of
            // an authentication problem
            if (ce.getCause() != null &&
                ce.getCause() instanceof AuthenticationException)
            {
                String noAccessDescription =
                    ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.cmgui",
                                                  "SERV_CM_RESOURCE_CMPNT");

                String message =
                    ResourceBundleUtils
                        .getFormattedString("com.selmevio.pluto.security.securitybundle",
                                    "SERV_SECURITY_UNAUTHORISED_TARGET_ACCESS_3",
                                    new Object[] {noAccessDescription,
                                                  ce.getCause().toString(),
                                                  ""});

                throw
                    new ResourceAuthenticationException(message,
                                                        ce.getCause());
            }

            String tempStr = ResourceBundleUtils.getString("com.selmevio.pluto.resource.fed", "SERV_UNABLE_TO_RETRIEVE_DATA");

            throw new ResourceRetrievalException(tempStr, ce);
        }
        finally
        {
            //Whether an error has occurred, or we have successfully retrieved
            //the resource, disconnect the connector from the server.
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                        CLASS_DESCRIPTION +
                        "getCurrentVersion: " + " disconnecting from (" +
                        fedServer + ")");

            }

            try
            {
                fedConnector.disconnect();
            }
            catch (ConnectorException e)
            {
                String tempStr = ResourceBundleUtils.getString("com.selmevio.pluto.resource.fed", "SERV_UNABLE_TO_DISCONNECT");
                throw new ResourceRetrievalException(tempStr, e);
            }

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                        CLASS_DESCRIPTION + "getCurrentVersion: " +
                        " (" + fedServer + "): disconnected");

            }
        }

        return versionNumber;
    }

    /**
     * @return the content Cache
     */
    private static Cache getCache()
    {
        return Connect.getCacheManager().getCache(FEDResourceUtils.CONTENT_CACHE);
    }

    public static void saveFullTextQuery(String aTextToFind, String anIndexToSearch, String aQueryName)
    {
        // Element 0 is the text to find and element 1 the index to search; IDX_FULL_TEXT_ENTITY
        // and IDX_FULL_TEXT_QUERY hold these positions.
        ArrayList lList = new ArrayList(2);

        lList.add(aTextToFind);
        lList.add(anIndexToSearch);
        saveQuery(new Short(FULL_TEXT_SEARCH), lList, aQueryName);
    }

    /**
     * This replaces the Template saved with the same name
     */
    public static void saveTemplateQuery(FEDSearchTemplate aFSTemplate, String aQueryName)
    {
        // Any existing saved query with this name is replaced, whatever its type.
        saveQuery(new Short(TEMPLATE_SEARCH), convertTemplateToArray(aFSTemplate), aQueryName);
    }


    /**
     * Saved queries live in the current user's data under SEARCH_QUERY_LIST_KEY. The value is a
     * list of three-element lists [Short type, name, value], newest first.
     */
    private static void saveQuery(Short aQueryType, Object aQueryValue, String aQueryName)
    {

        PrincipalInformation pi = WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo();
        Map map = pi.getUserData();
        ArrayList lQueryList = (ArrayList) map.get(SEARCH_QUERY_LIST_KEY);

        // Is this the first time?
        if (lQueryList == null)
        {
            lQueryList = new ArrayList();
        }

        if (aQueryValue != null)
        {
            /*
            * Have to remove any query with the same name you are saving
            */

            for (int i = 0; i < lQueryList.size(); i++)
            {
                ArrayList lList = (ArrayList) lQueryList.get(i);

                // Entries that are not three elements with an ArrayList value are dropped. The
                // name match ignores the type, so saving a template under a full-text query's name
                // replaces that query.
                if (lList.size() == 3)
                {
                    if (lList.get(2) instanceof ArrayList)
                    {
                        if (lList.get(1).toString().equals(aQueryName))
                        {
                            lQueryList.remove(i);
                        }
                    }
                    else
                    {
                        lQueryList.remove(i);
                    }
                }
                else
                {
                    lQueryList.remove(i);
                }
            }
            /*
            * Now set the new query; the oldest query is at the end of the list.
            */
            if (lQueryList.size() >= MAX_SEARCH_QUERIES)
            {
                // When 10 or more entries remain, one is dropped from the end (the oldest) before
                // the new one goes to the front. A list of exactly 10 therefore stays at 10.
                lQueryList.remove(lQueryList.size() - 1);
            }

            ArrayList lNewQuery = new ArrayList();

            lNewQuery.add(aQueryType);
            lNewQuery.add(aQueryName);
            lNewQuery.add(aQueryValue);

            lQueryList.add(0, lNewQuery);
        }
        // With a null value nothing is added, but the list is still written back and stored. A
        // first call therefore creates an empty list.
        map.put(SEARCH_QUERY_LIST_KEY, lQueryList);

        // Now store the user data
        try
        {
            // Storage failures are only logged, so the caller is not told that the query was not
            // saved.
            pi.storeUserData();
        }
        catch (MemberNotFoundException e)
        {
            s_log.log(Level.SEVERE, null, e);
        }
        catch (UserManagementRepositoryException e)
        {
            s_log.log(Level.SEVERE, null, e);
        }

        ArrayList lTestList = (ArrayList) ((Map) pi.getUserData()).get(SEARCH_QUERY_LIST_KEY);
    }

    public static String[] getSavedSearchTemplateNames()
    {
        // Returns the names of saved queries of both kinds, in stored order (newest first), read
        // from element 1 of each entry.
        List lQueryList = (List) ((Map) WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo().getUserData()).get(SEARCH_QUERY_LIST_KEY);
        int lValid = 0;

        if (lQueryList != null)
        {
            lValid = lQueryList.size();
        }

        String[] lQueries = new String[lValid];

        for (int i = 0; i < lValid; i++)
        {
            lQueries[i] = ((ArrayList) lQueryList.get(i)).get(1).toString();
        }
        return lQueries;
    }

    public static FEDSearchTemplate getTemplateQueryByName(String aTemplateName, FEDConnector aFedConnecter, Locale locale)
    {

        FEDSearchTemplate lTemplate = null;
        Object lTempObject = getSavedQueryObjectByName(aTemplateName, TEMPLATE_SEARCH);

        // Null means nothing is saved as a template under this name.
        if (lTempObject != null)
        {
            lTemplate = restoreSavedTemplateArray(aFedConnecter,((ArrayList)lTempObject), locale);
        }
        return lTemplate;
    }

    public static ArrayList getFullTextQueryByName(String aTemplateName)
    {

        ArrayList lFullText = null;
        Object lTempObject = getSavedQueryObjectByName(aTemplateName, FULL_TEXT_SEARCH);

        if (lTempObject != null)
        {
            lFullText = ((ArrayList)lTempObject);
        }
        return lFullText;
    }

    private static Object getSavedQueryObjectByName(String aName, short aType)
    {

        // A null name returns null without reading the user data.
        if (aName == null)
        {
            return null;
        }

        Object lReturnValue = null;
        List lQueryList = (List) ((Map) WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo().getUserData()).get(SEARCH_QUERY_LIST_KEY);
        boolean lFound = false;

        if (lQueryList == null)
        {
            return null;
        }

        // The first match wins, which is the newest, since saveQuery inserts at the front. Both
        // type and name must match.
        for (int i = 0; i < lQueryList.size() && !lFound; i++)
        {
            ArrayList lNext = (ArrayList) lQueryList.get(i);

            if (aType == ((Short) lNext.get(0)).shortValue())
            {
                if (aName.equals(lNext.get(1).toString()))
                {
                    lFound = true;
                    lReturnValue = lNext.get(2);
                }
            }
        }
        return lReturnValue;
    }

    public static int getMaxReturnedItems()
    {
        // Zero marks "not read yet", and a non-numeric setting is cached as -1. Later calls report
        // any value not above zero as -1, but the first call returns the parsed number unchanged.
        // A configured 0 is never cached, so the config is read again on every call.
        if (s_maxReturnedItems == 0)
        {
            String lMaxItems = Connect.getAppConfig().getChildByPath("Connector/FederatedConnector").getString("MaxResultsReturned");
            try
            {
                s_maxReturnedItems = Integer.parseInt(lMaxItems);
            }
            catch (NumberFormatException e)
            {
                s_maxReturnedItems = -1;
            }

            return s_maxReturnedItems;
        }
        else
        {
            if (s_maxReturnedItems > 0)
            {
                return s_maxReturnedItems;
            }
            else
            {
                return -1;
            }
        }
    }

    public static String mapMIMETypeToFileType(String aMimeType)
    {
        // Lookups use lower case, so a MIME type written with capitals in config never matches.
        // The result is null when no extension is configured for the type. aMimeType must not be
        // null.
        return (String)getFileExtensionTable().get(aMimeType.toLowerCase());
    }

    /**
     * Synchronized so the table is built only once. Config keys are extensions and values are MIME
     * types, and the table is inverted. When two extensions give the same MIME type, only the one
     * iterated last is kept.
     */
    private static synchronized HashMap getFileExtensionTable()
    {
        if (s_mimeTypesToFileExtensions == null)
        {
            // Load mime type config

            try
            {
                Config lExtensionConfig = Connect.getAppConfig().getChildByPath("MimeType/FileExtensions");
                Map lFileExtBindings = lExtensionConfig.getValues();

                Iterator lFileExt = lFileExtBindings.keySet().iterator();

                // Construct a HashMap with each mime-type as a key and its file extension as value

                s_mimeTypesToFileExtensions = new HashMap();

                while (lFileExt.hasNext())
                {
                    // Get the name of the extension
                    String lFileExtension = (String)lFileExt.next();

                    // Get the mime types that map to this file extension
                    Object value = lExtensionConfig.getString(lFileExtension);

                    String mimeType = (String)value;

                    s_mimeTypesToFileExtensions.put(mimeType, lFileExtension);
                }
            }
            catch(NullPointerException e)
            {
                //only log this error if the logging level is set to "fine" or less - as we
                //don't want to log this in "normal" processing
                if (wLogger.isLoggable(Level.FINE))
                {
                    wLogger.log(Level.FINE, "", e);
                }

                // Any NullPointerException while loading leaves the table null, discarding entries
                // already added. The next call then tries the load again.
                s_mimeTypesToFileExtensions = null;
            }
        }

        return s_mimeTypesToFileExtensions;
    }

    /**
     * This method redefines the FEDCmpnt back into it's blank default state.
     *
     * @param cmpnt FEDCmpnt
     */
    public static void clearFEDCmpntReference(FEDCmpnt cmpnt)
    {
        // The PID is set to "" rather than null, so getFEDData's null-PID check does not reject a
        // cleared component. The display name, by contrast, becomes null.
        cmpnt.setPid("");
        cmpnt.setDisplayName(null);
        cmpnt.setFileName("");
        cmpnt.setVersionNumber("");
    }

    /**
     * @param exception Exception
     * @param locale Locale
     * @return String
     */
    public static String getDisplayExceptionMessage(Exception exception,
                                                    Locale locale
                                                   )
    {
        // Every exception is logged at SEVERE, even when only a message is wanted. The result is
        // the exception's own message, which may be null, unless it is a ConnectorException caused
        // by an AuthenticationException; that case gets the localized access-denied text.
        s_log.log(Level.SEVERE, null, exception);

        // Check that root exception is not an authentication problem
        String msg = exception.getMessage();

        if (exception instanceof ConnectorException)
        {
            ConnectorException e = (ConnectorException)exception;

            // Check the cause to see if the exception was thrown because of
            // an authentication problem
            if (e.getCause() instanceof AuthenticationException)
            {
                String noAccessDescription =
                    ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.cmgui",
                                                  "SERV_CM_RESOURCE_CMPNT",
                                                  locale);

                msg =
                    ResourceBundleUtils
                        .getFormattedString("com.selmevio.pluto.security.securitybundle",
                                    "SERV_SECURITY_UNAUTHORISED_TARGET_ACCESS_3",
                                    new Object[] {noAccessDescription,
                                                  e.getCause().toString(),
                                                  ""},
                                    locale);
            }
        }

        return msg;
    }

    /**
     * Take the template object and make it into an array. The first value is the name of the search
     * Array will look like <Name of search, query name, operator, value one, value two>
     *
     * @param aFSTemplate The search template
     * @return A array of the search criteria
     */
    public static ArrayList convertTemplateToArray(FEDSearchTemplate aFSTemplate)
    {
        // Layout: element 0 is the template name, then one four-element list per criterion: [name,
        // operator string, first value, second value or null]. A null template gives an empty
        // list.
        ArrayList lList = new ArrayList();

        if (aFSTemplate != null)
        {

            lList.add(aFSTemplate.getName());

            int i = 0;

            try
            {
                for (; i < aFSTemplate.countSearchCriteria(); i++)
                {
                    ArrayList lSearch = new ArrayList(4);
                    FEDSearchCriteria lSearchCriteria = aFSTemplate.getSearchCriteria(i);

                    lSearch.add(lSearchCriteria.getName());
                    lSearch.add(lSearchCriteria.getOperatorAsString());
                    lSearch.add(lSearchCriteria.getValue());                    
                    
                    if (FEDSearchCriteria.requiresMultipleValue(lSearchCriteria.getOperator()))
                    {
                        lSearch.add(lSearchCriteria.getValue(1));
                    }
                    else
                    {
                        lSearch.add(null);
                    }
                    
                    lList.add(lSearch);
                }
            }
            catch (ConnectionException e1)
            {
                // On ConnectionException the criteria read so far are kept and the partial list is
                // returned. saveTemplateQuery stores it as it is.
                s_log.log(Level.SEVERE, null, e1);
            }

        }

        return lList;
    }


    /**
     * Restore the saved FEDSearchTemplate. The name of each FEDSearchCriteria is used as a search
     * key within the saved serach template. Only one of these keys is needed but, just to validate
     * it, the all of the keys are checked within the saved search.
     *
     * @param aFedConnecter The connecter representing the FED Server
     * @param aTemplate The search template stored
     * @param locale Locale
     * @return The Restored FEDSearchTemplate
     */
    public static FEDSearchTemplate restoreSavedTemplateArray(FEDConnector aFedConnecter, ArrayList aTemplate, Locale locale)
    {
        FEDSearchTemplate lTemplate = null;

        // A null or empty list returns null.
        if (aTemplate != null && aTemplate.size() >= 1)
        {

            try
            {
                // The template is fetched fresh from the server by name, and saved values are laid
                // over it by criterion name. Criteria missing from the saved list keep the
                // server's defaults, and saved criteria the template no longer has are ignored. If
                // two saved entries share a name, the later one is applied last and wins.
                lTemplate = aFedConnecter.getSearchTemplate(aTemplate.get(0).toString());

                // So go through all the predefined fields of interest
                for (int i = 0; i < lTemplate.countSearchCriteria(); i++)
                {
                    FEDSearchCriteria lSC = lTemplate.getSearchCriteria(i);

                    for (int j = 1; j < aTemplate.size(); j++)
                    {
                        // go through the field we want to replace
                        ArrayList lNextCriteria = (ArrayList) aTemplate.get(j);

                        if (lSC.getName().equals(lNextCriteria.get(0).toString()))
                        {
                            // setCriteria takes first value, second value, operator and locale, so
                            // elements 2, 3 and 1 are passed in that order. The casts require
                            // these values to be Strings.
                            lSC.setCriteria((String)lNextCriteria.get(2),
                                            (String)lNextCriteria.get(3),
                                            (String)lNextCriteria.get(1),
                                            locale);
                        }
                    }
                }
            }
            catch (ConnectorException e)
            {
                // On ConnectorException the result is null if the fetch failed. Otherwise it is
                // the fetched template with only some criteria restored.
                s_log.log(Level.SEVERE, null, e);
            }
        }

        return lTemplate;
    }
}
