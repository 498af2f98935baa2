/*
 * Reports the cache configuration and live cache state as text in the log and in the response:
 * basic web content caching, advanced web content caching, resource server caching, and a fixed
 * set of internal distributed caches. The constructor builds the internal cache list, pairing each
 * display name with a JNDI name and an enabled flag taken from WCMConfig. processUtility must run
 * before displayUtilityResults, because only processing asks each InternalCache to look up its map
 * and record sizes and sharing policy. Without processing, or when a lookup returns null, the
 * table shows zero sizes and policy 1 ("Not Shared"). The other sections read WCMConfig at display
 * time, and setLocale fixes the output to English.
 */
package com.selmevio.pluto;

import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.util.log.Trace;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.utils.ExpiryDateFormat;
import com.obvelix.connect.utils.MaxAgeFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

/**
 * The module that implements the exportcachesettings command-line utility.
 */
public class ExportCacheSettingsModule extends PlutoUtilityModule {
    /**
     * Serves as the Trace class name and also as the module name returned by getName, so the
     * module is named by its fully qualified class name.
     */
    private static final String LOG_CLASS = ExportCacheSettingsModule.class
            .getName();

    /**
     * Printed in place of an expiry when basic caching is disabled or the advanced cache type
     * resolves to None.
     */
    private static final String NOT_APPLICABLE = "N/A";
    /**
     * Canonical spellings of the advanced cache types. getAdvancedWCMCacheType maps the configured
     * value onto one of these regardless of case, and any unmatched value becomes this None value.
     */
    private static final String NO_CACHE = "None";
    private static final String SITE_CACHE = "Site";
    private static final String SESSION_CACHE = "Session";
    private static final String USER_CACHE = "User";
    private static final String SECURED_CACHE = "Secured";
    private static final String PERSONALIZED_CACHE = "Personalized";

    /**
     * The JNDI names are read once, when the class loads, and each is handed to exactly one
     * InternalCache in the constructor.
     */
    private static final String MODULE_CACHE_JNDI_NAME = WCMConfig
            .getString("module_cache_jndi"); //$NON-NLS-1$
    private static final String PROCESSING_CACHE_JNDI_NAME = WCMConfig
            .getString("processing_cache_jndi"); //$NON-NLS-1$
    private static final String SESSION_CACHE_JNDI_NAME = WCMConfig
            .getString("session_cache_jndi"); //$NON-NLS-1$
    private static final String SITE_CACHE_JNDI_NAME = WCMConfig
            .getString("site_cache_jndi"); //$NON-NLS-1$
    /**
     * The Item cache takes its JNDI name from the strategy_cache_jndi key.
     */
    private static final String REPOSITORY_CACHE_JNDI_NAME = WCMConfig
            .getString("strategy_cache_jndi"); //$NON-NLS-1$
    private static final String SUMMARY_CACHE_JNDI_NAME = WCMConfig
            .getString("summary_cache_jndi"); //$NON-NLS-1$
    private static final String GLOBAL_CACHE_JNDI_NAME = WCMConfig
            .getString("global_cache_jndi"); //$NON-NLS-1$
    private static final String LIBPARENT_CACHE_JNDI_NAME = WCMConfig
            .getString("libparent_cache_jndi"); //$NON-NLS-1$
    private static final String MENU_CACHE_JNDI_NAME = WCMConfig
            .getString("menu_cache_jndi"); //$NON-NLS-1$
    private static final String NAV_CACHE_JNDI_NAME = WCMConfig
            .getString("nav_cache_jndi"); //$NON-NLS-1$
    private static final String ABS_PATH_CACHE_JNDI_NAME = WCMConfig
            .getString("abs_path_cache_jndi"); //$NON-NLS-1$
    private static final String ABS_PATH_REVERSE_CACHE_JNDI_NAME = WCMConfig
            .getString("abs_path_reverse_cache_jndi"); //$NON-NLS-1$
    private static final String MISSED_ABS_PATH_CACHE_JNDI_NAME = WCMConfig
            .getString("missed_path_cache_jndi"); //$NON-NLS-1$

    /**
     * Filled once by the constructor. The list order is the order of processing, of the log lines
     * and of the HTML table rows.
     */
    private List<InternalCache> m_internalCaches = new ArrayList<InternalCache>();

    /**
     * Construct the module.
     */
    public ExportCacheSettingsModule() {
        // Boolean.parseBoolean yields true only for the text "true" in any case. A null or any
        // other value reports the Basic cache as disabled, matching the check in
        // displayBasicWebContentCaching.
        m_internalCaches.add(new InternalCache("Basic",
                MODULE_CACHE_JNDI_NAME,
                Boolean.parseBoolean(getDefaultCache()))); //$NON-NLS-1$ //$NON-NLS-2$
        // The Advanced and Resources cache is always reported as enabled, whatever the
        // configuration says.
        m_internalCaches.add(new InternalCache("Advanced and Resources",
                PROCESSING_CACHE_JNDI_NAME, true)); //$NON-NLS-1$
        // Reported as enabled only when the default content cache is Session, ignoring case. Site,
        // User, Secured, Personalized or None all give false here.
        m_internalCaches.add(new InternalCache(
                "Advanced Session",
                SESSION_CACHE_JNDI_NAME,
                getDefaultContentCache()
                        .equalsIgnoreCase("Session"))); //$NON-NLS-1$ //$NON-NLS-2$
        // The Site, Library, Library Parent and Menu caches are hard-coded as enabled.
        m_internalCaches.add(new InternalCache("Site", SITE_CACHE_JNDI_NAME,
                true)); //$NON-NLS-1$
        // The Item enabled flag comes from contentServiceCache.enable, with true passed as the
        // second argument.
        m_internalCaches.add(new InternalCache("Item",
                REPOSITORY_CACHE_JNDI_NAME, WCMConfig.getBoolean(
                        "contentServiceCache.enable", true))); //$NON-NLS-1$ //$NON-NLS-2$
        m_internalCaches.add(new InternalCache(
                "Object Summary",
                SUMMARY_CACHE_JNDI_NAME,
                WCMConfig.getBoolean("summary.cache.enable", true))); //$NON-NLS-1$ //$NON-NLS-2$
        m_internalCaches.add(new InternalCache("Library", GLOBAL_CACHE_JNDI_NAME, true)); //$NON-NLS-1$
        m_internalCaches.add(new InternalCache("Library Parent",
                LIBPARENT_CACHE_JNDI_NAME, true)); //$NON-NLS-1$
        m_internalCaches.add(new InternalCache("Menu", MENU_CACHE_JNDI_NAME,
                true)); //$NON-NLS-1$
        m_internalCaches.add(new InternalCache("Navigator", NAV_CACHE_JNDI_NAME, WCMConfig //$NON-NLS-1$
                .getBoolean("nav.cache.enable", true))); //$NON-NLS-1$
        // Both absolute path caches read the same absPath.cache.enabled key, so the two rows
        // always show the same flag.
        m_internalCaches.add(new InternalCache("Absolute Path",
                ABS_PATH_CACHE_JNDI_NAME, WCMConfig.getBoolean(
                        "absPath.cache.enabled", true))); //$NON-NLS-1$
        m_internalCaches
                .add(new InternalCache("Absolute Path Reversed",
                        ABS_PATH_REVERSE_CACHE_JNDI_NAME, WCMConfig.getBoolean(
                                "absPath.cache.enabled", true))); //$NON-NLS-1$
        // The Missed Items cache is the only one here that passes false as the second argument to
        // getBoolean.
        m_internalCaches.add(new InternalCache("Missed Items",
                MISSED_ABS_PATH_CACHE_JNDI_NAME, WCMConfig.getBoolean(
                        "missed_absPath.cache.enable", false))); //$NON-NLS-1$
    }

    /**
     * A null key means the module has no configuration section. buildInfo passes this null
     * straight into ModuleInfo.
     */
    @Override
    protected String getConfigurationKey() {
        return null;
    }

    @Override
    protected ModuleInfo buildInfo() {
        // All three version slots are 0.0.0.
        return new ModuleInfo(getName(), getDescription(), new Version(0, 0, 0),
                new Version(0, 0, 0), new Version(0, 0, 0),
                getConfigurationKey());
    }

    private String getDescription() {
        return "Export the cache settings.";
    }

    @Override
    protected String getName() {
        return LOG_CLASS;
    }

    /**
     * Overridden with an empty body, so this module logs nothing about its mode.
     */
    @Override
    protected void logModuleMode() {
    }

    /**
     * The context is ignored, so the report stays in English for every request.
     */
    @Override
    protected void setLocale(final ServletContext context) {
        // Always report in English.
        m_locale = Locale.ENGLISH;
    }

    @Override
    public void processUtility(final PlutoRequestContext context)
            throws PlutoException, ReferentialIntegrityException {
        // Only the internal caches are touched during processing. The Trace entering and exiting
        // calls bracket that work.
        Trace.entering(LOG_CLASS, "processUtility(p_context)", new Object[] { //$NON-NLS-1$
                context});
        processInternalCaches();
        Trace.exiting(LOG_CLASS, "processUtility(p_context)"); //$NON-NLS-1$
    }

    @Override
    public void displayUtilityResults() {
        // This order fixes the order of the sections in both the log and the response, with the
        // internal cache table last.
        displayBasicWebContentCaching();
        displayAdvancedWebContentCaching();
        displayResourceCaching();
        displayInternalCaches();
    }

    /**
     * Process the list of internal caches.
     */
    private void processInternalCaches() {
        // Each process call looks up the cache's distributed map and stores its sizes and sharing
        // policy on that entry for the display methods to read later.
        for (InternalCache internalCache : m_internalCaches) {
            internalCache.process();
        }
    }

    /**
     * Display the basic web content caching settings.
     */
    private void displayBasicWebContentCaching() {
        // An empty line separates this section from whatever was written before it.
        logInfoAndAddToResponse(""); //$NON-NLS-1$
        logInfoAndAddToResponseUnderline(ResourceBundleUtils.getString(
                "com.selmevio.pluto.util.util", "BASIC_WCM_CACHE_HEADING", m_locale)); //$NON-NLS-1$      

        // The same parse as the Basic cache flag in the constructor, so the summary and the table
        // row agree.
        boolean cacheEnabled = Boolean.parseBoolean(getDefaultCache());
        // The summary line is followed by the raw property, for example "
        // (connect.businesslogic.defaultcache=true)".
        displaySummaryAndConfiguration(ResourceBundleUtils
                .getFormattedString("com.selmevio.pluto.util.util", //$NON-NLS-1$
                        "BASIC_WCM_CACHE_ENABLED_1", //$NON-NLS-1$
                        new Object[] {cacheEnabled}, m_locale),
                getCachePropertyDisplayString("connect.businesslogic.defaultcache")); //$NON-NLS-1$      
        if (cacheEnabled) {
            // The expiry is only formatted when caching is enabled. Otherwise the expiry line
            // shows N/A.
            String expiryDateStr = ExpiryDateFormat
                    .getExpiryDateDisplayString(getDefaultCacheExpires());
            displaySummaryAndConfiguration(ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.util.util", "WCM_CACHE_EXPIRY_1", //$NON-NLS-1$ //$NON-NLS-2$
                    new Object[] {expiryDateStr}, m_locale),
                    getCachePropertyDisplayString("connect.businesslogic.defaultcacheexpires")); //$NON-NLS-1$
        } else {
            // The disabled case goes through logInfoAndAddToResponse, so it carries no "
            // (key=value)" suffix.
            logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.util.util", "WCM_CACHE_EXPIRY_1", //$NON-NLS-1$ //$NON-NLS-2$
                    new Object[] {NOT_APPLICABLE}, m_locale));
        }
    }

    /**
     * Display the advanced web content caching settings.
     */
    private void displayAdvancedWebContentCaching() {
        logInfoAndAddToResponse(""); //$NON-NLS-1$
        logInfoAndAddToResponseUnderline(ResourceBundleUtils.getString(
                "com.selmevio.pluto.util.util", "ADVANCED_WCM_CACHE_HEADING", m_locale)); //$NON-NLS-1$      

        // The normalised type is used both for display and for the None check below. For example,
        // "session" becomes "Session" and "foo" becomes "None".
        String cacheType = getAdvancedWCMCacheType();
        displaySummaryAndConfiguration(ResourceBundleUtils
                .getFormattedString("com.selmevio.pluto.util.util", //$NON-NLS-1$
                        "ADVANCED_WCM_CACHE_TYPE_1", //$NON-NLS-1$
                        new Object[] {cacheType}, m_locale),
                getCachePropertyDisplayString("connect.moduleconfig.ajpe.contentcache.defaultcontentcache")); //$NON-NLS-1$      
        // Check if no caching selected.
        if (!cacheType.equalsIgnoreCase(NO_CACHE)) {
            // Reached for Site, Session, User, Secured and Personalized. Unrecognised values were
            // already turned into None.
            String expiryDateStr = ExpiryDateFormat
                    .getExpiryDateDisplayString(getDefaultContentCacheExpires());
            displaySummaryAndConfiguration(ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.util.util", "WCM_CACHE_EXPIRY_1", //$NON-NLS-1$ //$NON-NLS-2$
                    new Object[] {expiryDateStr}, m_locale),
                    getCachePropertyDisplayString("connect.moduleconfig.ajpe.contentcache.contentcacheexpires")); //$NON-NLS-1$
        } else {
            logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.util.util", "WCM_CACHE_EXPIRY_1", //$NON-NLS-1$ //$NON-NLS-2$
                    new Object[] {NOT_APPLICABLE}, m_locale));
        }
    }

    /**
     * Display the resource caching settings.
     */
    private void displayResourceCaching() {
        logInfoAndAddToResponse(""); //$NON-NLS-1$
        logInfoAndAddToResponseUnderline(ResourceBundleUtils.getString(
                "com.selmevio.pluto.util.util", "RESOURCE_SERVER_HEADING", m_locale)); //$NON-NLS-1$      

        // For example, "512" becomes "512 kilobytes", while "1M" fails parsing and is shown
        // unchanged. A null value also throws NumberFormatException, so it too is left unchanged.
        String maxObjectSize = getResourceMaxCacheObjectSize();
        // Attempt to format the string by adding "kilobytes" but in case it's
        // not an integer just leave as is.
        try {
            // The parse only tests that the value is numeric. Its result is discarded.
            Integer.parseInt(maxObjectSize);
            maxObjectSize += " kilobytes";
        } catch (NumberFormatException e) {
        }
        displaySummaryAndConfiguration(ResourceBundleUtils
                .getFormattedString("com.selmevio.pluto.util.util", //$NON-NLS-1$
                        "RESOURCE_SERVER_MAX_CACHE_OBJECT_SIZE_1", //$NON-NLS-1$
                        new Object[] {maxObjectSize}, m_locale),
                getCachePropertyDisplayString("resourceserver.maxCacheObjectSize")); //$NON-NLS-1$      
        // Before formatting, the configured value goes through removeLeadingTrailingStr with a
        // double quote character.
        String expiryDateStr = ExpiryDateFormat
                .getExpiryDateDisplayString(StringUtils.removeLeadingTrailingStr(
                        getResourceExpiryDate(), "\""));
        displaySummaryAndConfiguration(ResourceBundleUtils
                .getFormattedString("com.selmevio.pluto.util.util", //$NON-NLS-1$
                        "RESOURCE_SERVER_EXPIRY_DATE_1", //$NON-NLS-1$
                        new Object[] {expiryDateStr}, m_locale),
                getCachePropertyDisplayString("resourceserver.cacheExpiryDate")); //$NON-NLS-1$      
        // Unlike the web content sections, the resource expiry and max age are always shown, with
        // no enabled check.
        String maxAgeStr = MaxAgeFormat.getMaxAgeDisplayString(getResourceBrowserCacheMaxAge());
        displaySummaryAndConfiguration(ResourceBundleUtils
                .getFormattedString("com.selmevio.pluto.util.util", //$NON-NLS-1$
                        "RESOURCE_SERVER_BROWSER_CACHE_MAX_AGE_1", //$NON-NLS-1$
                        new Object[] {maxAgeStr}, m_locale),
                getCachePropertyDisplayString("resourceserver.browserCacheMaxAge")); //$NON-NLS-1$      
    }

    /**
     * Display the internal caches.
     */
    private void displayInternalCaches() {
        // The heading goes to both log and response. The per-cache details then go to the log as
        // lines and to the response as a table.
        logInfoAndAddToResponse(""); //$NON-NLS-1$
        logInfoAndAddToResponseUnderline(ResourceBundleUtils.getString(
                "com.selmevio.pluto.util.util", "INTERNAL_CACHES_HEADING", m_locale)); //$NON-NLS-1$
        displayInternalCachesLog();
        displayInternalCachesHTML();
    }

    /**
     * Display the details of every internal cache to the log file.
     */
    private void displayInternalCachesLog() {
        // Writes each cache's fields as separate log lines, using the same resource bundle labels
        // as the HTML headings.
        for (InternalCache internalCache : m_internalCaches) {
            internalCache.displayToLog(m_locale);
            // Blank line.
            Trace.log(LOG_CLASS, Level.INFO, ""); //$NON-NLS-1$
        }
    }

    /**
     * Display the internal cache details in HTML table format.
     */
    private void displayInternalCachesHTML() {
        // The style block is written directly before the table, so the dotted borders and heading
        // background travel with each report.
        addResponseTextNoLineBreak("<style type=\"text/css\">"); //$NON-NLS-1$
        addResponseTextNoLineBreak("table { border-width: 1px; border-style: dotted; border-collapse: collapse; }"); //$NON-NLS-1$
        addResponseTextNoLineBreak("tr.heading { background-color: #F7F7F7; }"); //$NON-NLS-1$
        addResponseTextNoLineBreak("td { border-width: 1px; padding: 5px; border-style: dotted; }"); //$NON-NLS-1$
        addResponseTextNoLineBreak("</style>"); //$NON-NLS-1$
        addResponseTextNoLineBreak("<table>"); //$NON-NLS-1$
        // The heading cells must stay in the same order as the cells built by
        // InternalCache.getHTML: name, JNDI name, enabled, sharing policy, memory size, disk size.
        addResponseTextNoLineBreak("<tr class=\"heading\">"); //$NON-NLS-1$
        addResponseTextNoLineBreak("<td>"); //$NON-NLS-1$
        addResponseTextNoLineBreak(ResourceBundleUtils.getString(
                "com.selmevio.pluto.util.util", "INTERNAL_CACHE_NAME", m_locale)); //$NON-NLS-1$
        addResponseTextNoLineBreak("</td>"); //$NON-NLS-1$
        addResponseTextNoLineBreak("<td>"); //$NON-NLS-1$
        addResponseTextNoLineBreak(ResourceBundleUtils.getString(
                "com.selmevio.pluto.util.util", "INTERNAL_CACHE_JNDI", m_locale)); //$NON-NLS-1$
        addResponseTextNoLineBreak("</td>"); //$NON-NLS-1$
        addResponseTextNoLineBreak("<td>"); //$NON-NLS-1$
        addResponseTextNoLineBreak(ResourceBundleUtils.getString(
                "com.selmevio.pluto.util.util", "INTERNAL_CACHE_ENABLED", m_locale)); //$NON-NLS-1$
        addResponseTextNoLineBreak("</td>"); //$NON-NLS-1$
        addResponseTextNoLineBreak("<td>"); //$NON-NLS-1$
        addResponseTextNoLineBreak(ResourceBundleUtils.getString(
                "com.selmevio.pluto.util.util", "INTERNAL_CACHE_SHARING_POLICY", m_locale)); //$NON-NLS-1$
        addResponseTextNoLineBreak("</td>"); //$NON-NLS-1$
        addResponseTextNoLineBreak("<td>"); //$NON-NLS-1$
        addResponseTextNoLineBreak(ResourceBundleUtils.getString(
                "com.selmevio.pluto.util.util", "INTERNAL_CACHE_MEMORY_SIZE", m_locale)); //$NON-NLS-1$
        addResponseTextNoLineBreak("</td>"); //$NON-NLS-1$
        addResponseTextNoLineBreak("<td>"); //$NON-NLS-1$
        addResponseTextNoLineBreak(ResourceBundleUtils.getString(
                "com.selmevio.pluto.util.util", "INTERNAL_CACHE_DISK_SIZE", m_locale)); //$NON-NLS-1$
        addResponseTextNoLineBreak("</td>"); //$NON-NLS-1$
        addResponseTextNoLineBreak("</tr>"); //$NON-NLS-1$
        // One row per cache, in list order. Each row is a complete tr element returned by getHTML.
        for (InternalCache internalCache : m_internalCaches) {
            addResponseTextNoLineBreak(internalCache.getHTML());
        }
        addResponseTextNoLineBreak("</table>"); //$NON-NLS-1$
    }

    /**
     * Display the specified summary and configuration information.
     * 
     * @param p_summary
     *            - the summary information
     * @param p_configuration
     *            - the configuration information.
     */
    private void displaySummaryAndConfiguration(String p_summary,
            String p_configuration) {
        // The log receives plain concatenated text. The response wraps the configuration part in a
        // monospace font tag, so the key and value stand apart from the summary.
        Trace.log(LOG_CLASS, Level.INFO, p_summary + p_configuration);
        addResponseText(p_summary + "<font face=monospace>" + p_configuration //$NON-NLS-1$
                + "</font>"); //$NON-NLS-1$
    }

    /**
     * Get the display string based on the specified key.
     * 
     * @param p_key
     *            - the key.
     * @return the display string based on the specified key.
     */
    private String getCachePropertyDisplayString(String p_key) {
        // The leading space separates the result from the summary text. For example, key
        // resourceserver.maxCacheObjectSize with value 512 gives "
        // (resourceserver.maxCacheObjectSize=512)". A null value is appended as the text "null".
        StringBuilder buf = new StringBuilder();
        buf.append(" ("); //$NON-NLS-1$
        buf.append(p_key);
        buf.append("="); //$NON-NLS-1$
        buf.append(WCMConfig.getString(p_key));
        buf.append(")"); //$NON-NLS-1$
        return buf.toString();
    }

    /**
     * Get the default cache.
     * 
     * @return the default cache.
     */
    private String getDefaultCache() {
        // Returns the raw string. Callers parse it with Boolean.parseBoolean.
        return WCMConfig.getString("connect.businesslogic.defaultcache");
    }

    /**
     * Get the default content cache.
     * 
     * @return the default content cache.
     */
    private String getDefaultContentCache() {
        return WCMConfig
                .getString("connect.moduleconfig.ajpe.contentcache.defaultcontentcache"); //$NON-NLS-1$
    }

    /**
     * Get the advanced WCM cache type.
     * 
     * @return advanced WCM cache type.
     */
    private String getAdvancedWCMCacheType() {
        // The comparison calls equalsIgnoreCase on the configured value, so this depends on the
        // key returning a non-null string. The constructor makes the same call for the Advanced
        // Session flag.
        String cacheType = getDefaultContentCache();
        if (cacheType.equalsIgnoreCase(SITE_CACHE)) {
            cacheType = SITE_CACHE;
        } else if (cacheType.equalsIgnoreCase(SESSION_CACHE)) {
            cacheType = SESSION_CACHE;
        } else if (cacheType.equalsIgnoreCase(USER_CACHE)) {
            cacheType = USER_CACHE;
        } else if (cacheType.equalsIgnoreCase(SECURED_CACHE)) {
            cacheType = SECURED_CACHE;
        } else if (cacheType.equalsIgnoreCase(PERSONALIZED_CACHE)) {
            cacheType = PERSONALIZED_CACHE;
        } else {
            cacheType = NO_CACHE;
        }
        return cacheType;
    }

    /**
     * Get the default cache expires.
     * 
     * @return the default cache expires.
     */
    private String getDefaultCacheExpires() {
        // The keys read by these getters are repeated literally in the
        // getCachePropertyDisplayString calls, so a change to one must be made to both.
        return WCMConfig.getString("connect.businesslogic.defaultcacheexpires"); //$NON-NLS-1$
    }

    /**
     * Get the default content cache expires.
     * 
     * @return the default content cache expires.
     */
    private String getDefaultContentCacheExpires() {
        return WCMConfig
                .getString("connect.moduleconfig.ajpe.contentcache.contentcacheexpires"); //$NON-NLS-1$
    }

    /**
     * Get the resource max cache object size.
     * 
     * @return the resource max cache object size.
     */
    private String getResourceMaxCacheObjectSize() {
        // Returned unparsed. displayResourceCaching decides whether to add the kilobytes unit.
        return WCMConfig.getString("resourceserver.maxCacheObjectSize"); //$NON-NLS-1$
    }

    /**
     * Get the resource expiry date.
     * 
     * @return the resource expiry date.
     */
    private String getResourceExpiryDate() {
        // May hold surrounding double quotes, which displayResourceCaching removes before
        // formatting.
        return WCMConfig.getString("resourceserver.cacheExpiryDate"); //$NON-NLS-1$
    }

    /**
     * Get the resource browser cache max age.
     * 
     * @return the resource browser cache max age.
     */
    private String getResourceBrowserCacheMaxAge() {
        // Passed unchanged to MaxAgeFormat for display.
        return WCMConfig.getString("resourceserver.browserCacheMaxAge"); //$NON-NLS-1$
    }
}
