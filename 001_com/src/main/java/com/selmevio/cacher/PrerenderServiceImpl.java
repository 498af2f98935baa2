/*
 * Chooses how sites are pre-rendered, based on configuration read in init. init sets an enabled
 * flag from the extended-support property and, only when that flag is true, copies the service
 * properties into an internal map. getServiceProperties exposes that map to the authentication
 * classes. getUpdateTask returns a new extended task when the flag is set and a standard task
 * otherwise, so init must run before getUpdateTask for the extended path to be chosen. All
 * extended tasks share one lazily created authenticator.
 */
package com.selmevio.cacher;

import com.selmevio.cacher.authentication.WCMDefaultPrerenderAuthenticator;
import com.selmevio.pluto.PropertyException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.prerender.PrerenderAuthenticator;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PrerenderServiceImpl implements PrerenderService {

    protected static Logger s_log = WCMLogger.getLogger(PrerenderServiceImpl.class);
    private static final String CONFIG_PROP_PREREDNER_EXTENDED_SUPPORT_ENABLED = "prerender.extended.support.enabled";
    private static final String CONFIG_PROP_PREREDNER_AUTHENTICATOR_CLASSNAME = "prerender.authenticator.classname";
    /**
     * Filled by init only when extended support is enabled; otherwise it stays empty, and any
     * credentials or class names read from it are null.
     */
    Map<String, String> m_properties = new HashMap<String, String>();
    /**
     * Created on first use by getAuthenticator and then passed to every extended task this service
     * creates, so they all share one authenticator instance.
     */
    PrerenderAuthenticator m_authenticator = null;
    boolean m_extendedCacherEnabled = false;


    /**
     * @see com.selmevio.cacher.PrerenderService#getUpdateTask(com.selmevio.cacher.CacherContext)
     */
    public CacherUpdateTask getUpdateTask(CacherContext context) throws PropertyException {
        //
        // If extended cacher support isn't enabled, return the standard update task.
        //
        CacherUpdateTask updateTask = null;
        
        if (m_extendedCacherEnabled) {
            // A new task is built on each call; only the authenticator is reused between them.
            updateTask = new ExtendedCacherUpdateTask(context, getAuthenticator());
        }
        else {
            updateTask = new StandardCacherUpdateTask(context);
        }

        return updateTask;    
    }

    /**
     * Get the PrerenderAuthenticator to use for this request. If the configured
     * PrerenderAuthenticator is returned null or any exception is thrown, we will
     * fall back to the default WCMDefaultPrerenderAuthenticator.
     * @return the authenticator to use
     */
    private PrerenderAuthenticator getAuthenticator() {
        if(m_authenticator == null){
            String authenticatorClass = m_properties.get(CONFIG_PROP_PREREDNER_AUTHENTICATOR_CLASSNAME);
            try {
                // The configured class is created through its public no-argument constructor. A
                // failed load, or a class that is not a PrerenderAuthenticator, is logged and
                // leaves the field null.
                if(authenticatorClass != null){
                    m_authenticator = (PrerenderAuthenticator)Class.forName(authenticatorClass).newInstance();
                }
            } catch (Exception e) {
                s_log.log(Level.WARNING,ResourceBundleUtils.getFormattedString("com.selmevio.servermisc","SERV_CACHER_AUTHENTICATOR_UNAVAILABLE_1",new String[]{authenticatorClass}) , e);
            }
            // Reached when no class name is configured or loading failed. Once the field is set,
            // later calls return the cached instance without reading configuration again.
            if(m_authenticator == null){
                s_log.log(Level.INFO, "Configured PrerenderAuthenticator could not be loaded or not specific, will use default");
                m_authenticator = new WCMDefaultPrerenderAuthenticator();
            }
        }
        return m_authenticator;
    }

    /**
     * @see com.selmevio.cacher.PrerenderService#getServiceProperties()
     */
    public Map<String, String> getServiceProperties() {
        return m_properties;
    }

    /**
     * @see com.ibm.workplace.wcm.services.WCMService#destroy()
     */
    public void destroy() {
        // Nothing to destroy ...
    }

    /**
     * @see com.ibm.workplace.wcm.services.WCMService#init(java.util.Map)
     */
    public void init(Map serviceProperties) {
        s_log.entering("PrerenderServiceImpl","init",serviceProperties);
        //
        // Determine if more extended cacher features are enabled ...
        //
        Object extCacherSupport
            = serviceProperties.get(CONFIG_PROP_PREREDNER_EXTENDED_SUPPORT_ENABLED);
        // Boolean.valueOf ignores case, so "TRUE" or "true" enables the feature, while "yes", "1"
        // or a missing key leave it disabled.
        m_extendedCacherEnabled
            = extCacherSupport != null
                && Boolean.valueOf(extCacherSupport.toString()).booleanValue();
        
        //
        // If extend cacher is enabled, copy all service properties into our internal map
        //
        if (s_log.isLoggable(Level.FINE)) {
            s_log.fine("ExtendedCacher support is enabled : "
                + m_extendedCacherEnabled);
        }
        if (m_extendedCacherEnabled) {
            try {

                // Each value is cast to String. A non-string value throws ClassCastException,
                // which the catch below logs only at FINE; it also stops the copy, leaving the map
                // partly filled.
                for (String key : (Set<String>) serviceProperties.keySet()) {
                    String value = (String) serviceProperties.get(key);
                    m_properties.put(key, value);
                    // Keep password values out of the log
                    String loggedValue = key != null && key.toLowerCase().contains("password") ? "********" : value;
                    s_log.fine(" Adding key:" + key + " with value: " + loggedValue);
                }
            }
            catch (Exception t) {
                
                if(s_log.isLoggable(Level.FINE)){
                    s_log.log(Level.FINE,t.getMessage(),t);
                }
            }
            
        }
    }

    /**
     * Always reports the service as available, whatever init found.
     */
    public boolean isAvailable() {
        return true;
    }



}
