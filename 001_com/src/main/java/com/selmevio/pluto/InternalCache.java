package com.selmevio.pluto;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.workplace.wcm.util.log.Trace;
import com.obvelix.connect.cache.CacheUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

/**
 * An internal cache used by Pluto.
 */
public class InternalCache {
    private static final String LOG_CLASS = InternalCache.class.getName();

    /**
     * The cache name.
     */
    private String m_cacheName = null;

    /**
     * The cache JNDI name.
     */
    private String m_jndiName = null;

    /**
     * Whether the cache is enabled.
     */
    private boolean m_enabled = false;

    /**
     * The cache sharing policy.
     */
    private int m_sharingPolicy = 1;

    /**
     * The cache memory size.
     */
    private int m_memorySize = 0;

    /**
     * The cache disk size.
     */
    private int m_diskSize = 0;

    /**
     * Sharing policy names.
     */
    private static Map<Integer, String> s_sharingPolicyNames = new HashMap<Integer, String>();
    static {
        // Keys are the values returned by DistributedMap.getSharingPolicy. A value not listed here
        // makes the lookup return null, shown as "null" in both the log and the HTML row.
        s_sharingPolicyNames.put(1, "Not Shared"); //$NON-NLS-1$
        s_sharingPolicyNames.put(3, "Pull Only"); //$NON-NLS-1$
        s_sharingPolicyNames.put(2, "Push Only"); //$NON-NLS-1$
        s_sharingPolicyNames.put(4, "Push and Pull"); //$NON-NLS-1$
    }

    /**
     * Construct the cache.
     * 
     * @param p_cacheName
     *            - the cache name.
     * @param p_jndiName
     *            - the cache JNDI name.
     * @param p_enabled
     *            - whether the cache is enabled.
     */
    public InternalCache(String p_cacheName, String p_jndiName, boolean p_enabled) {
        // The enabled flag is stored as given and process never changes it. It reflects
        // configuration, not whether the map could be found.
        m_cacheName = p_cacheName;
        m_jndiName = p_jndiName;
        m_enabled = p_enabled;
    }

    /**
     * Process the details to display.
     */
    public void process() {
        // If the lookup returns null, the sizes stay 0 and the sharing policy stays 1, shown as
        // "Not Shared".
        DistributedMap map = CacheUtils.lookupDistributedMap(m_jndiName);
        if (map != null) {
            // For example, a size(true) of 150 and a size(false) of 100 record a memory size of
            // 100 and a disk size of 50.
            int size = map.size(true);
            m_memorySize = map.size(false);
            // Subtract the memory size from the total size to get an
            // indication of the disk size.
            m_diskSize = size - m_memorySize;
            m_sharingPolicy = map.getSharingPolicy();
        }
    }

    /**
     * Display the cache details to the log.
     * 
     * @param p_locale
     *            - the locale.
     */
    public void displayToLog(final Locale p_locale) {
        String name = ResourceBundleUtils.getString("com.selmevio.pluto.util.util", //$NON-NLS-1$
                "INTERNAL_CACHE_NAME", p_locale); //$NON-NLS-1$
        Trace.log(LOG_CLASS, Level.INFO, name + ": " + m_cacheName); //$NON-NLS-1$
        String jndi = ResourceBundleUtils.getString("com.selmevio.pluto.util.util", //$NON-NLS-1$
                "INTERNAL_CACHE_JNDI", p_locale); //$NON-NLS-1$
        Trace.log(LOG_CLASS, Level.INFO, jndi + ": " + m_jndiName); //$NON-NLS-1$
        String enabled = ResourceBundleUtils.getString("com.selmevio.pluto.util.util", //$NON-NLS-1$
                "INTERNAL_CACHE_ENABLED", p_locale); //$NON-NLS-1$
        Trace.log(LOG_CLASS, Level.INFO, enabled + ": " + m_enabled); //$NON-NLS-1$
        String sharing = ResourceBundleUtils.getString("com.selmevio.pluto.util.util", //$NON-NLS-1$
                "INTERNAL_CACHE_SHARING_POLICY", p_locale); //$NON-NLS-1$
        Trace.log(LOG_CLASS, Level.INFO,
                sharing + ": " + s_sharingPolicyNames.get(m_sharingPolicy)); //$NON-NLS-1$
        String memory = ResourceBundleUtils.getString("com.selmevio.pluto.util.util", //$NON-NLS-1$
                "INTERNAL_CACHE_MEMORY_SIZE", p_locale); //$NON-NLS-1$
        Trace.log(LOG_CLASS, Level.INFO, memory + ": " + m_memorySize); //$NON-NLS-1$
        String disk = ResourceBundleUtils.getString("com.selmevio.pluto.util.util", //$NON-NLS-1$
                "INTERNAL_CACHE_DISK_SIZE", p_locale); //$NON-NLS-1$
        Trace.log(LOG_CLASS, Level.INFO, disk + ": " + m_diskSize); //$NON-NLS-1$
    }

    /**
     * Get the cache details in HTML format.
     * 
     * @return the cache details in HTML format.
     */
    public String getHTML() {
        // The cells appear in the same order as the header row that ExportCacheSettingsModule
        // writes before these rows.
        StringBuilder buf = new StringBuilder();
        buf.append("<tr>"); //$NON-NLS-1$
        buf.append("<td>"); //$NON-NLS-1$
        buf.append(m_cacheName);
        buf.append("</td>"); //$NON-NLS-1$
        buf.append("<td>"); //$NON-NLS-1$
        buf.append("<font face=monospace>"); //$NON-NLS-1$
        buf.append(m_jndiName);
        buf.append("</font>"); //$NON-NLS-1$
        buf.append("</td>"); //$NON-NLS-1$
        buf.append("<td>"); //$NON-NLS-1$
        buf.append(m_enabled);
        buf.append("</td>"); //$NON-NLS-1$
        buf.append("<td>"); //$NON-NLS-1$
        buf.append(s_sharingPolicyNames.get(m_sharingPolicy));
        buf.append("</td>"); //$NON-NLS-1$
        buf.append("<td>"); //$NON-NLS-1$
        buf.append(m_memorySize);
        buf.append("</td>"); //$NON-NLS-1$
        buf.append("<td>"); //$NON-NLS-1$
        buf.append(m_diskSize);
        buf.append("</td>"); //$NON-NLS-1$
        buf.append("</tr>"); //$NON-NLS-1$
        return buf.toString();
    }
}
