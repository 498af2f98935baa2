package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.util.CaseInsensitiveKey;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Singleton registry of component extensions, built once from a property file on the class path.
 * Each enabled entry names a class. One instance of it is indexed under each of its tags, ignoring
 * case, and also kept in a set for lookup by component.
 */
public class ExtensionRegistry
{

    private static final Logger s_log =
        WCMLogger.getLogger(com.selmevio.pluto.content.Content.class);

    /*************************************************************************
     *
     *  Static Data Members
     *
     *************************************************************************/

    /**
     * Path to the extension registry file, which
     * the constructor reads.
     */

    private static final String EXTENSION_REGISTRY =
        "com/selmevio/pluto/cmpnt/codec/extension.registry";

    /**
     * This is the text value that must be assigned to a
     * property key for the component extension to be
     * included in the registry.
     */

    private static final String EXTENSION_ENABLED = "enabled";

    /*************************************************************************
     *
     *  Private Data Members
     *
     *************************************************************************/

    /**
     * A map of all component extensions, indexed by their "Tags"
     */
    private HashMap m_registry;
    /**
     * Holds each registered extension once, however many tags it has. getExtension(Cmpnt) scans
     * this set. A HashSet has no fixed order, so if several extensions accept a component, which
     * one is returned is not defined.
     */
    private HashSet m_registryExtensions;

    /*************************************************************************
     *
     *  Static Method
     *
     *************************************************************************/

    private static ExtensionRegistry s_instance = null;
    /**
     * Synchronized so that concurrent first callers build only one registry. If the constructor
     * throws, s_instance stays null and the next call tries again.
     */
    public static synchronized ExtensionRegistry getInstance() throws IOException
    {
        if (s_instance == null)
            s_instance = new ExtensionRegistry();
        return s_instance;
    }


    /*************************************************************************
     *
     *  Constructor
     *
     *************************************************************************/


    /**
     * This constructor attempts to load the
     * extension registry file, which is formatted as
     * a property list keyed by implementing class name,
     * with property values either
     *
     *    enabled
     *
     * for extensions that should be included in the
     * registry, or blank.
     */

    private ExtensionRegistry() throws IOException
    {
        // Resolved through this class's loader, so the file must be visible to that loader at this
        // path.
        InputStream is =
            ExtensionRegistry.class
                .getClassLoader()
                    .getResourceAsStream(EXTENSION_REGISTRY);

        Properties propList = new Properties();

        try {
             // A missing file raises IllegalStateException, not IOException. The finally block
             // still runs but has nothing to close.
             if (is == null)
                throw
                    new IllegalStateException(
                            ResourceBundleUtils.getFormattedString(
                                "com.selmevio.pluto.cmpnt.cmpnt",
                                "SERV_CANT_FIND_EXT_REG_PROPS_1",
                                new Object [] { EXTENSION_REGISTRY }));

            propList.load(is);
        }

        finally {
            // Runs whether or not load() succeeded, so the stream is never left open.
            if (is != null)
                is.close();
        }


        m_registry = new HashMap();
        m_registryExtensions = new HashSet();

        //
        // NOTE:
        //
        // We won't have non-string keys or values
        // if we loaded this info from the property
        // file, so we won't have to worry about
        // instanceof checks, etc.
        //
        // However, if you happen to load additional
        // properties programmatically (probably during
        // unit testing), and these properties have
        // non-string keys or values, you could run into
        // trouble.
        //

        String className = null;
        String propValue = null;
        String [] tags = null;
        for (Iterator itKeys = propList.keySet().iterator();
                      itKeys.hasNext(); )
        {
            className = (String) itKeys.next();
            propValue = propList.getProperty(className);

            // The value is compared ignoring case, so "Enabled" also counts. Any other value,
            // including blank, skips the class.
            if ((propValue != null) &&
                EXTENSION_ENABLED.equalsIgnoreCase(propValue))
            {
                try {
                    // A listed, enabled class that cannot be found or instantiated aborts the
                    // whole registry. A class that is not a CmpntExtension is skipped without
                    // notice.
                    Class klass = Class.forName(className);

                    if (CmpntExtension.class.isAssignableFrom(klass))
                    {
                        CmpntExtension ext = (CmpntExtension)klass.newInstance();

                        // Multi-tag extensions are filed only under getTags(), and getTag() is not
                        // consulted. If two entries share a tag, the later one replaces the
                        // earlier in the map, but both stay in the set.
                        if (ext instanceof IMultiTagExtension)
                        {
                            tags = ((IMultiTagExtension)ext).getTags();
                            for (int i = 0; i < tags.length; i++)
                            {
                                // Internally always stored as a case insensitive key.
                                m_registry.put(new CaseInsensitiveKey(tags[i]), ext);
                            }
                        }
                        else
                        {
                            // Internally always stored as a case insensitive key.
                            m_registry.put(new CaseInsensitiveKey(ext.getTag()), ext);
                        }
                        m_registryExtensions.add(ext);
                    }
                }
                catch (ClassNotFoundException ex) {
                    if (s_log.isLoggable(Level.WARNING))
                        s_log.log(Level.WARNING, "", ex);
                    // Only the text of the cause reaches the caller. The full stack trace goes
                    // only to the warning log.
                    throw new IOException(ex.toString());
                }
                catch (InstantiationException ex) {
                    if (s_log.isLoggable(Level.WARNING))
                        s_log.log(Level.WARNING, "", ex);
                    throw new IOException(ex.toString());
                }
                catch (IllegalAccessException ex) {
                    if (s_log.isLoggable(Level.WARNING))
                        s_log.log(Level.WARNING, "", ex);
                    throw new IOException(ex.toString());
                }

            }
        }
    }

    /*************************************************************************
     *
     *  Public Methods
     *
     *************************************************************************/

    public boolean containsExtension(String tag)
        throws NullPointerException
    {
        boolean retVal = false;
        // The lookup ignores case, matching how the keys were stored.
        retVal = m_registry.containsKey(new CaseInsensitiveKey(tag));
        return retVal;
    }

    public CmpntExtension getExtension(String tag)
        throws NullPointerException
    {
        CmpntExtension retVal = null;
        retVal = (CmpntExtension) m_registry.get(new CaseInsensitiveKey(tag));
        return retVal;
    }

    public CmpntExtension getExtension(Cmpnt cmpnt)
        throws NullPointerException
    {
        CmpntExtension retVal = null;
        CmpntExtension ext = null;
        // Stops at the first extension whose canHandle accepts the component. Returns null if none
        // does.
        for (Iterator it = m_registryExtensions.iterator(); (retVal == null) && it.hasNext(); )
        {
            ext = (CmpntExtension)it.next();
            retVal = ext.canHandle(cmpnt) ? ext: null;
        }
        return retVal;
    }

}
