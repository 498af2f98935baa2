/*
 * Starts a local cacher for a site through the shared cacher manager. cacheSite builds a key from
 * the site and library. It registers a new servlet-based cacher under that key only if the manager
 * has none, then refreshes the delay and starts the cacher. Cacher errors are logged rather than
 * thrown.
 */
package com.selmevio.cacher;

import com.selmevio.pluto.PropertyException;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.ClientInterface;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StandardCacherUpdateTask extends CacherUpdateTask {

    private static Logger s_log = WCMLogger.getLogger(StandardCacherUpdateTask.class);
    
    
    /**
     * Constructor
     * @param context
     * @throws PropertyException 
     */
    public StandardCacherUpdateTask(CacherContext context) throws PropertyException {
        super(context);
    }
    

    /**
     * Default way for cache a site
     * @param libraryId
     * @param siteId
     */
    protected void cacheSite(String libraryId, String siteId) {
        // The library ID is lowercased with the English locale, so the key does not depend on the
        // server's default locale; the site ID is used as given. A null library ID throws
        // NullPointerException here, before the try block.
        CacherKey key = new CacherKey(siteId, libraryId.toLowerCase(Locale.ENGLISH));
        try {
            CacherManager cacherManager = CacherContext.getCacherManager();
            // Locking the shared manager makes the contains check, registration and start one
            // step, so two tasks for the same key cannot both register a cacher.
            synchronized (cacherManager) {
                if (!cacherManager.contains(key)) {
                    CacherServletContext cacher = new CacherServletContext(CGIUtils.URL_PATH_SEP_STR, m_cacherUrl, m_servletPath, m_context.getUser());
                    cacher.setInterface(ClientInterface.INTERFACE_SERVLET);
                    m_context.addCacher(cacher, key);
                } 
                // Runs for new and existing cachers alike, so a repeated request for a site reuses
                // its cacher but still refreshes its delay before starting it.
                m_context.updateDelay(key);
                cacherManager.start(key);
                // Info that we started the cacher ...
                s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc","SERV_STARTED_CACHER_FOR_SITE_1", new Object[] { key }));
            }
        } catch (CacherActiveException e) {
            // Ignore this exception ...                    
            if(s_log.isLoggable(Level.FINE)) {
                // An already active cacher is not treated as an error; it is logged at FINE, with
                // the stack trace attached when FINE is loggable.
                s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc","SERV_CACHER_IS_ACTIVE_FOR_SITE_1",new Object[]{key}),e);
            } else {
                s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc","SERV_CACHER_IS_ACTIVE_FOR_SITE_1",new Object[]{key}));    
            }
        } catch (CacherException e) {
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc","SERV_COULDNT_START_CACHER_FOR_SITE_1",new Object[]{key}),e);
        }

    }

}
