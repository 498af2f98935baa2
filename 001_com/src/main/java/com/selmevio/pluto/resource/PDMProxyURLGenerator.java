package com.selmevio.pluto.resource;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.Pluto;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.selmevio.util.URLUtils;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.data.content.ContentItemVersion;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Renders a legacy PDM proxy servlet URL
 */
public class PDMProxyURLGenerator {
    /**
     * Logger
     */
    private static final Logger s_log = WCMLogger.getLogger(PDMProxyURLGenerator.class);

    /**
     * Formatter used to build the PDM proxy servlet URL
     */
    private static MessageFormat s_pdmContentURLFormatter = null;
    /**
     * Read at class load. If the value is missing, the static block below throws, class
     * initialisation fails, and every later use of this class fails too.
     */
    private static String s_fullPrefixURL = WCMConfig.getString("wcm.secure.servlet.url.prefix", null);

    static {
        if (s_fullPrefixURL == null) {
            String messageText = ResourceBundleUtils.getString(PDMResourceBundleKeyConstants.BUNDLE_NAME,
                    PDMResourceBundleKeyConstants.SERV_MISSING_RESOURCE);
            if (s_log.isLoggable(Level.SEVERE)) {
                s_log.severe(messageText);
            }

            throw new MissingResourceException(messageText, Pluto.class.getName(), "wcm.servlet.url.prefix");
        }

        // MessageFormat inserts strings unchanged, so the setters must URL-encode values before
        // storing them. Placeholder numbers must match the FORMATTER_ARG_* indices. Single quotes
        // in the pattern would be taken as MessageFormat quoting.
        s_pdmContentURLFormatter = new MessageFormat(
                "{0}/?MOD=PDMProxy&TYPE={1}&ID={2}&KEY={3}&LIBRARY={4}&FOLDER={5}" +
                "&DOC_NAME={6}&VERSION_NAME={7}&VERSION_DATE={8}&IGNORE_CACHE={9}&CONVERT={10}" +
                "&MUST_CONVERT={11}");
    }

    /**
     * Indices of the formatter arguments
     */
    private static final int FORMATTER_ARG_URL = 0;
    /**
     * Each index must match both its placeholder in the pattern and its slot in
     * s_defaultFormatterArgs.
     */
    private static final int FORMATTER_ARG_TYPE = 1;
    private static final int FORMATTER_ARG_ID = 2;
    private static final int FORMATTER_ARG_KEY = 3;
    private static final int FORMATTER_ARG_LIBRARY = 4;
    private static final int FORMATTER_ARG_FOLDER = 5;
    private static final int FORMATTER_ARG_DOC_NAME = 6;
    private static final int FORMATTER_ARG_VERSION_NAME = 7;
    private static final int FORMATTER_ARG_VERSION_DATE = 8;
    private static final int FORMATTER_ARG_IGNORE_CACHE = 9;
    private static final int FORMATTER_ARG_CONVERT_TO = 10;
    private static final int FORMATTER_ARG_MUST_CONVERT = 11;

    /**
     * Default values for the formatter fields
     */
    private static final Object[] s_defaultFormatterArgs;

    static {
        // Unset fields appear in the URL as "NONE". Boolean values are rendered as "true" or
        // "false".
        String defaultValue = "NONE";
        s_defaultFormatterArgs = new Object[]{
                s_fullPrefixURL,    // FORMATTER_ARG_URL
                defaultValue,       // FORMATTER_ARG_TYPE
                defaultValue,       // FORMATTER_ARG_ID
                defaultValue,       // FORMATTER_ARG_KEY
                defaultValue,       // FORMATTER_ARG_LIBRARY
                defaultValue,       // FORMATTER_ARG_FOLDER
                defaultValue,       // FORMATTER_ARG_DOC_NAME
                defaultValue,       // FORMATTER_ARG_VERSION_NAME
                defaultValue,       // FORMATTER_ARG_VERSION_DATE
                Boolean.FALSE,      // FORMATTER_ARG_IGNORE_CACHE
                defaultValue,       // FORMATTER_ARG_CONVERT_TO
                Boolean.TRUE        // FORMATTER_ARG_MUST_CONVERT
        };
    }

    /**
     * Arguments for the formatter
     */
    private Object[] m_formatterArgs = s_defaultFormatterArgs.clone();

    /**
     * Sets the the URL prefix based on the host, port and protocol provided
     *
     * @param theProtocol URL parameter specifying the protocol
     * @param theHost     URL parameter specifying the host
     * @param thePort     URL parameter specifying the port
     */
    public void setURLPrefix(String theProtocol, String theHost, String thePort) {
        m_formatterArgs[FORMATTER_ARG_URL] = theProtocol + "://" + theHost + ":" + thePort + getContextURL();
        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("setURLPrefix(): set m_formatterArgs[FORMATTER_ARG_URL]: " + m_formatterArgs[FORMATTER_ARG_URL]);
        }
    }

    /**
     * Sets the URL prefix based on the whole URL specified
     *
     * @param theURL URL specifying the URL to use as a prefix
     */
    public void setURLPrefix(String theURL) {
        m_formatterArgs[FORMATTER_ARG_URL] = theURL + getContextURL();
        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("setURLPrefix(): set m_formatterArgs[FORMATTER_ARG_URL]: " + m_formatterArgs[FORMATTER_ARG_URL]);
        }
    }

    /**
     * Sets the URL prefix to the context URL only so that a relative URL is generated.
     */
    public void setURLRelative() {
        // With only the context and servlet path, the URL is relative to the server root.
        m_formatterArgs[FORMATTER_ARG_URL] = getContextURL();
        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("setURLRelative(): set m_formatterArgs[FORMATTER_ARG_URL]: " + m_formatterArgs[FORMATTER_ARG_URL]);
        }
    }

    /**
     * Sets the content information in the URL
     * @param theInfo The content information in the URL
     */
    public void setContentInfo(ContentInformation theInfo) {
        // Forces the type to "personalization". A later setType or setComponentInfo(String, ...)
        // call replaces it.
        setType("personalization");

        String folder = theInfo.getFolder();
        // A null folder is sent as the encoded root "/".
        if (folder == null) {
            folder = "/";
        }

        m_formatterArgs[FORMATTER_ARG_LIBRARY] = URLUtils.encode(theInfo.getLibrary());
        m_formatterArgs[FORMATTER_ARG_FOLDER] = URLUtils.encode(folder);
        m_formatterArgs[FORMATTER_ARG_DOC_NAME] = URLUtils.encode(theInfo.getDocumentName());
    }

    /**
     * Sets the specified component in the URL
     * @param theID The component's ID
     * @param theKey The component's key
     */
    public void setComponentInfo(Identity theID, String theKey) {
        // The ID is inserted unencoded. The key uses URLEncoder's single-argument form, which
        // applies the platform default encoding, and a null key throws.
        m_formatterArgs[FORMATTER_ARG_ID] = theID.getID();
        m_formatterArgs[FORMATTER_ARG_KEY] = URLEncoder.encode(theKey);
    }

    /**
     * Sets the specified component in the URL
     * @param theType The component's type
     * @param theID The component's ID
     * @param theKey The component's key
     */
    public void setComponentInfo(String theType, Identity theID, String theKey) {
        setType(theType);
        setComponentInfo(theID, theKey);
    }

    /**
     * Sets whether or not to ignore the cache
     * @param theFlag Whether or not to ignore the cache
     */
    public void setIgnoreCache(boolean theFlag) {
        m_formatterArgs[FORMATTER_ARG_IGNORE_CACHE] = theFlag ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Sets what the proxy converter converts the document to
     * @param theType What the proxy converter converts the document to
     */
    public void setConvertTo(String theType) {
        // A null type keeps the previous value, which is "NONE" by default.
        if (theType != null) {
            m_formatterArgs[FORMATTER_ARG_CONVERT_TO] = theType;
        }
    }

    /**
     * Sets whether or not the document must be converted using the proxy
     * @param theFlag Whether or not to convert the document using the proxy
     */
    public void setMustConvert(boolean theFlag) {
        m_formatterArgs[FORMATTER_ARG_MUST_CONVERT] = theFlag ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Sets the component type
     * @param theType The type of component to be targeted
     */
    public void setType(String theType) {
        m_formatterArgs[FORMATTER_ARG_TYPE] = theType;
    }

    /**
     * Specifies the version of the component to retrieve
     *
     * @param theVersion Details of the version to be retrieved
     */
    public void setVersionInfo(ContentItemVersion theVersion) {
        // Falls back to "NONE" when the version, its name, or its date is null.
        String name = "NONE";
        String date = "NONE";

        if (theVersion != null) {
            if (theVersion.getName() != null) {
                name = URLEncoder.encode(theVersion.getName());
            }

            if (theVersion.getDate() != null) {
                // Uses the default-locale short date and time style, so the text depends on the
                // server locale.
                date = URLEncoder.encode(DateFormat.getInstance().format(theVersion.getDate()));
            }
        }

        m_formatterArgs[FORMATTER_ARG_VERSION_NAME] = name;
        m_formatterArgs[FORMATTER_ARG_VERSION_DATE] = date;
    }

    /**
     * @return String legacy PDM proxy servlet URL
     */
    public String generateURL() {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("generateURL(): Generating PDM URL with formatterArgs: " + StringUtils.toString(Arrays.asList(m_formatterArgs), ","));
        }

        final String url;
        // MessageFormat is not thread-safe, and this formatter is shared by every instance. Each
        // instance's argument array is not synchronised, though.
        synchronized (s_pdmContentURLFormatter) {
            url = s_pdmContentURLFormatter.format(m_formatterArgs);
        }

        return url;
    }

    // === PRIVATE ===============================================================================

    /**
     * Determines the context path to use in the URL.
     * @return The context path and servlet path
     */
    private String getContextURL() {
        // Config is read again on every call, so a missing property throws
        // MissingResourceException from any URL prefix setter.
        String context = WCMConfig.getString("wcm.context.path", null);

        if (context == null) {
            String messageText = ResourceBundleUtils.getString(PDMResourceBundleKeyConstants.BUNDLE_NAME,
                    PDMResourceBundleKeyConstants.SERV_MISSING_RESOURCE);
            if (s_log.isLoggable(Level.SEVERE)) {
                s_log.severe(messageText);
            }

            throw new MissingResourceException(messageText, Pluto.class.getName(), "wcm.context.path");
        }

        String servlet = null;

        // Anonymous users get wcm.servlet.path, and all others get connect.secureservletpath.
        if (WCMServiceManager.getService(UserManagementService.class).
                isAnonymousUser(WCMServiceManager.getService(UserManagementService.class).
                getCurrentPrincipalInfo())) {
            servlet = WCMConfig.getString("wcm.servlet.path", null);
        } else {
            servlet = WCMConfig.getString("connect.secureservletpath", null);
        }

        if (servlet == null) {
            String messageText = ResourceBundleUtils.getString(PDMResourceBundleKeyConstants.BUNDLE_NAME,
                    PDMResourceBundleKeyConstants.SERV_MISSING_RESOURCE);
            if (s_log.isLoggable(Level.SEVERE)) {
                s_log.severe(messageText);
            }

            throw new MissingResourceException(messageText, Pluto.class.getName(), "wcm.servlet.path");
        }

        // Joined with no separator, so the configured values must carry their own slashes.
        return context + servlet;
    } // end of getContextURL
}
