package com.selmevio.cacher;

import com.selmevio.pluto.site.SiteArea;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.workmanager.AbstractWcmWork;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.WorkException;
import com.ibm.wps.services.workmanager.WorkManager;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.utils.LoggingWorkListener;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractCacher {
	protected static Logger s_log = WCMLogger.getLogger(AbstractCacher.class);

	protected static File m_destDir;
	protected static File m_tempDir;
	protected PrincipalInformation m_user;
	private ServletContext m_baseServletContext;
	private ServletContext m_processingServletContext;
	protected SiteArea m_siteArea;
	protected int m_delay = 0;
	
	protected CacherStatus m_status;
	
	protected boolean m_overwriteExisting = false;
	private String m_defaultContentName;
	private Library m_library = null;
	private String m_extension;
	private boolean m_initialised = false;
	
	private final static String OLD_SITE_SUFFIX = "-old"; 

	/**
	 * Only the first call takes effect and later calls change nothing, so the result is always
	 * true. The destination and temp directories are static, so they are shared by every cacher
	 * instance.
	 */
	public boolean init(File destDir, File tempDir, String defaultContentName, String extension, PrincipalInformation user, ServletContext bsc, Library library, SiteArea siteArea, boolean overwriteExisting) {
		if(!m_initialised) { 
			m_destDir = destDir;
			m_tempDir = tempDir;
			m_defaultContentName = defaultContentName;
			m_extension = extension;
			m_user = user;
			m_baseServletContext = bsc;
			m_library = library;
			m_siteArea = siteArea;
			m_status = new CacherStatus();
			m_overwriteExisting = overwriteExisting;
			m_initialised = true;
		}
		return m_initialised;
	}

	
	/**
	 * Start running
	 * @throws CacherActiveException
	 */
	public synchronized void start() throws CacherActiveException  {
		// init must run first, because the status object is created there.
		if ( getStatus().isActive() == true) {
			throw new CacherActiveException();
		}
		else {
		    BackgroundCache cache = new BackgroundCache();
		    // A processing context means the caller is inside a request, so the job runs on this
		    // thread and start returns only when caching ends.
		    if (m_processingServletContext != null) {
		        // if servlet context provided then we are inside a request and so can just run the job
		        cache.doCache();
		    }
		    else {
                // if no ServletContext then the request to start the Cacher is outside a request context
		        // so we create a background thread
	            WorkManager workManager = Connect.getWorkManager("Abstract Cacher");
	            try {
	                // Long.MAX_VALUE is the start timeout, so this waits as long as needed for the
	                // work to be accepted.
	                workManager.startWork(cache, Long.MAX_VALUE, new LoggingWorkListener());
	            }
	            catch (WorkException e) {
	                s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.connect", "FRAM_WORK_COULD_NOT_BE_STARTED_1", new Object[] { this.getClass().getName()}), e);
	            }
		    }
		}
	}
		
	
	/**
	 * Stop running
	 */
	public synchronized void stop() {
		CacherStatus status = getStatus();
		if ( getStatus().isActive() == true) {
			// This only raises a flag, and nothing happens if the cacher is idle. The cache
			// implementation must poll stopPending() and end itself.
			status.m_stopPending = true;
		}
	}

	/**
	 * @return the processingServletContext
	 */
	protected ServletContext getProcessingServletContext() {
		// Outside a request this falls back to the base context given to init.
		return (m_processingServletContext != null) ? m_processingServletContext : m_baseServletContext;
	}
	

	/**
	 * @param processingServletContext The processingServletContext to set.
	 */
	protected void setProcessingServletContext(
			ServletContext processingServletContext) {
		this.m_processingServletContext = processingServletContext;
		// The context is wrapped only once, so passing an already extended context keeps it
		// unchanged. Path and request URI come from the base context, so init must have run. If
		// wrapping fails, the unwrapped context stays in use. Null just clears it.
		if (this.m_processingServletContext != null && !(this.m_processingServletContext instanceof ExtendedCacherServletContext)) {
		    try {
                this.m_processingServletContext = new ExtendedCacherServletContext(processingServletContext);
                this.m_processingServletContext.setPath(m_baseServletContext.getPath());
                this.m_processingServletContext.setRequestURIString(m_baseServletContext.getRequestURIString());
            } catch (IOException e) {
                s_log.log(Level.WARNING, e.getMessage(), e);
            }
		}
	}
	
	public void updateDelay(int delay) {
		// Seconds become milliseconds, so 5 gives 5000.
		m_delay = delay * 1000;
	}

	/**
	 * Method to do the actual work. Implimented by specific cachers
	 * @throws CacherException
	 * @throws CacherActiveException
	 */	
	public abstract void cache()  throws CacherException, CacherActiveException;
	
	public File getDestDir() {
		return m_destDir;
	}
	
	public File getTempDir() {
		return m_tempDir;
	}
	
	public String getDefaultContentName() {
		return m_defaultContentName;
	}
	
	public String getExtension() {
		return m_extension;
	}
	
	public File getOutputDir() {
		// With overwrite set, output goes straight into the destination. Otherwise it goes to the
		// temp directory.
		if ( m_overwriteExisting )
			return getDestDir();
		else
			return getTempDir();
	}

	public PrincipalInformation getUser() {
		return m_user;
	}
	
	public CacherStatus getStatus() {
		return m_status;
	}
	
	public static void setLogger(Logger log) {
		s_log = log;
	}
	
	public static String getOldSiteSuffix() {
		return OLD_SITE_SUFFIX;
	}
	
	public SiteArea getSiteArea() {
		return m_siteArea;
	}
	
	public Library getLibrary() {
		return m_library;
	}
	
	private class BackgroundCache extends AbstractWcmWork {
        public BackgroundCache() {
        }

        public void runWork() {
            // associate the System session with the thread
            Connect.getSessionMapper().registerSessionToThread("System");
            
            doCache();
        }
        
        public void doCache() {
            try {
            	// check to see if the anonymous user is the same as the running user
            	// if not then override the user
	            if (!WCMServiceManager.getService(UserManagementService.class).getAnonymousUser().getDistinguishedName().equals(getUser().getDistinguishedName())) {
					WCMServiceManager.getService(UserManagementService.class).setCurrentUser(m_user);
				}
			} catch (MemberNotFoundException e) {
				if ( s_log.isLoggable( Level.WARNING ) ) {
	                String msg = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), new Object[] { m_user.getDisplayName(), e.getMessage() });
	                s_log.log( Level.WARNING, msg );
				}
			} catch (UserManagementRepositoryException e) {
				if ( s_log.isLoggable( Level.WARNING ) ) {
		            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2", 
		                    new Object[]  { e.getMessage(), m_user.getDisplayName() }));
				}
			}
            try {
                cache();
            }
            catch (Exception e) {
            	// A failed run clears the active flag so start can be called again.
            	getStatus().m_isActive = false;
                s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_BACKGROUND_CACHE_FAILED_1", new Object[] { e.toString() }), e);
            }
            finally {
                // The context is always cleared, so a later start runs in the background unless a
                // context is set again.
                setProcessingServletContext(null);
            }
        }
    }
	
	/**
	 * Class to store and access controller status. This should be subclassed to add specific fields for a controller
     *
	 */
	public class CacherStatus {
		private boolean m_isActive = false;
		private boolean m_stopPending = false;

		/**
		 * @return the isActive
		 */
		public boolean isActive() {
			return m_isActive;
		}

		/**
		 * Set the flag to indicate the activity status
		 * @param active
		 */
		public void setActive(boolean active) {
			m_isActive = active;
		}

		/**
		 * Return true if stop has been called. Classes should implement a check
		 * of this using CacherStatus.stopPending() to detect when stop has been
		 * called and stop themselves.
		 * @return true if stop has been requested
		 */
		public boolean stopPending() {
			return m_stopPending;
		}
		
		/*
		 * Reset the State not sure about this but need to clear the request context..
		 */
		protected void reset() {
			// The base context's request data is cleared along with both flags.
			m_baseServletContext.getRequest().clear();
			m_isActive = false;
			m_stopPending = false;
		}

	}

}
