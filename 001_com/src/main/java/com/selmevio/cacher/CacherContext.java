/*
 * Reads the cacher module settings from the application config's ModuleConfig/Cacher node and
 * validates them: directories, delays, busy window and renderer user. It then uses them to build
 * cachers and register them with one static CacherManager that every instance shares. addCacher
 * resolves the library and top-level site area with system access, then instantiates the
 * configured cacher class. It registers the new cacher under the key only if the key is absent,
 * while holding the manager's lock. updateDelay switches a registered cacher between the busy and
 * standard delay by time of day. The access context built from the renderer user is static, so
 * each new instance replaces the value every caller sees.
 */
package com.selmevio.cacher;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PropertiesException;
import com.selmevio.pluto.PropertyException;
import com.selmevio.pluto.PropertyInvalidException;
import com.selmevio.pluto.PropertyMissingException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.wmmcomms.AuthenticationUtils;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.io.File;
import java.security.PrivilegedExceptionAction;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CacherContext
{
	/** Name of the cacher admin user */
	public static final String CACHER_USER_NAME = "CacherAdmin";
	public static final char CONFIG_SEP = ',';

	/**
	 * Keys under the Cacher node. DestDir, TempDir, Delay, BusyDelay, BusyStart and BusyEnd are
	 * read through getProperty, so the constructor throws PropertyMissingException when any of
	 * them is absent. FileExtension, DefaultContentName, OverwriteCache and RendererUser fall back
	 * to defaults.
	 */
	private static final String CONF_DEST_DIR = "DestDir";
	private static final String CONF_TEMP_DIR = "TempDir";
	private static final String CONF_EXTENSION = "FileExtension";
	private static final String CONF_DEFAULT_NAME = "DefaultContentName";
	private static final String CONF_BUSY_END = "BusyEnd";
	private static final String CONF_BUSY_START = "BusyStart";
	private static final String CONF_BUSY_DELAY = "BusyDelay";
	private static final String CONF_DELAY = "Delay";
	private static final String CONF_OVERWRITE_CACHE = "OverwriteCache";
	private static final String CONF_RENDERER_USER = "RendererUser";
	/**
	 * These two are RendererUser values rather than keys: setRenderUser matches them exactly,
	 * case-sensitive, to pick the anonymous or the portal administrator principal.
	 */
	private static final String CONF_ANONYMOUS = "Anonymous";
	private static final String CONF_ADMINISTRATOR = "Administrator";

	/** Logger */
	private static final Logger s_log = WCMLogger.getLogger(CacherContext.class);

	/** Cacher manager for multiple sites */
	private static CacherManager m_cacherManager = new CacherManager();

	/** Location of prerendered pages */
	private File m_destDir;
	/** Location of temporary files */
	private File m_tempDir;
	/** Default page name */
	private String m_defaultContentName;
	/** Generated file extension */
	private String m_extension;
	/** Cacher thread's user */
	private PrincipalInformation m_user;
	/** Cacher module configuration */
	private Config m_config;
	/** Delay between renderings */
	private int m_delay = 0;
	/** Delay between renderings during busy hours */
	private int m_busyDelay = 0;
	/**
	 * Busy window bounds parsed from a time-only string; updateDelay reads only their hour, minute
	 * and second, so the date part plays no role.
	 */
	private Calendar m_busyStart;
	private Calendar m_busyEnd;
	/** True if content in the cache should be overwritten */
	private boolean m_overwriteCache = true;
	/** Default username used while rendering contents */
	private String m_rendererUsername = "Anonymous";
	/** Cacher Access Context */
	private static AccessContext m_accessContext;

	/**
	 * Sets up required configuration details
	 */
	public CacherContext() throws PropertyException, PropertiesException
	{
		String line = null;
		// Busy times use a 12-hour clock with an AM/PM marker, e.g. "9:30 PM"; a value without the
		// marker fails to parse and becomes PropertyInvalidException.
		DateFormat df = new SimpleDateFormat("h:mm a");

		// The lookup runs in two steps, ModuleConfig and then Cacher, and each missing level is
		// logged and thrown as PropertiesException before any other setting is read.
		m_config = Connect.getAppConfig().getChild("ModuleConfig");
		if (m_config == null)
		{
			line = ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_CONFIG_NOT_FOUND_1", new Object[]{"Module"});
			s_log.log(Level.INFO, line);
			throw new PropertiesException(line);
		}

		m_config = m_config.getChild("Cacher");
		if (m_config == null)
		{
			line = ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_CONFIG_NOT_FOUND_1", new Object[]{"Cacher"});
			s_log.log(Level.INFO, line);
			throw new PropertiesException(line);
		}

		// An existing regular file at the path is rejected; otherwise the directory chain is
		// created when missing, before any cacher writes into it.
		m_destDir = new File(getProperty(CONF_DEST_DIR));
		if (m_destDir.exists() && !m_destDir.isDirectory())
		{
			line = ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_MUST_BE_A_DIRECTORY_NOT_A_FILE");
			throw new PropertyInvalidException(CONF_DEST_DIR, line);
		}
		m_destDir.mkdirs();

		m_tempDir = new File(getProperty(CONF_TEMP_DIR));
		if (m_tempDir.exists() && !m_tempDir.isDirectory())
		{
			line = ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_MUST_BE_A_DIRECTORY_NOT_A_FILE");
			throw new PropertyInvalidException(CONF_TEMP_DIR, line);
		}
		m_tempDir.mkdirs();

		// The renderer user must be resolved before setAccessContext runs, because the access
		// context is built from m_user.
		m_rendererUsername = m_config.getString(CONF_RENDERER_USER, m_rendererUsername);
		setRenderUser();
		setAccessContext();

		m_overwriteCache = m_config.getBoolean(CONF_OVERWRITE_CACHE, m_overwriteCache);

		m_defaultContentName = m_config.getString(CONF_DEFAULT_NAME, "index.html");
		m_extension = m_config.getString(CONF_EXTENSION, ".html");
		CacherUtils.setExtension(m_extension);

		try
		{
			// Delay must be a plain integer string: "30" yields 30, while "30s" or an empty value
			// raises PropertyInvalidException. Negative numbers are not rejected at this point.
			m_delay = Integer.parseInt(getProperty(CONF_DELAY));
		}
		catch (NumberFormatException e)
		{
			line = ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_COULDNT_PARSE");
			throw new PropertyInvalidException(CONF_DELAY, line);
		}

		try
		{
			m_busyDelay = Integer.parseInt(getProperty(CONF_BUSY_DELAY));
		}
		catch (NumberFormatException e)
		{
			line = ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_COULDNT_PARSE");
			throw new PropertyInvalidException(CONF_BUSY_DELAY, line);
		}

		try
		{
			// Each bound gets a fresh Calendar so that start and end never share state.
			m_busyStart = Calendar.getInstance();
			m_busyStart.setTime(df.parse(getProperty(CONF_BUSY_START)));
		}
		catch (ParseException pe)
		{
			line = ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_COULDNT_PARSE");
			throw new PropertyInvalidException(CONF_BUSY_START, line);
		}

		try
		{
			m_busyEnd = Calendar.getInstance();
			m_busyEnd.setTime(df.parse(getProperty(CONF_BUSY_END)));
		}
		catch (ParseException pe)
		{
			line = ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_COULDNT_PARSE");
			throw new PropertyInvalidException(CONF_BUSY_END, line);
		}
	}
	/**
	 * Looks up the principal with distinguished name CacherAdmin; if it is not found or the
	 * repository fails, it returns the anonymous user instead, so callers get a principal rather
	 * than an exception.
	 */
	public static PrincipalInformation getCacherAdmin(CacherContext context)
	{
		PrincipalInformation member = null;
		try
		{
			UserManagementService userManagementService = WCMServiceManager.getService(UserManagementService.class);
			member = userManagementService.getPrincipalInfoByDistinguishedName(CACHER_USER_NAME);
		}
		catch (MemberNotFoundException e)
		{
			UserManagementService userManagementService = WCMServiceManager.getService(UserManagementService.class);
			member = userManagementService.getAnonymousUser();

		}
		catch (UserManagementRepositoryException e)
		{
			UserManagementService userManagementService = WCMServiceManager.getService(UserManagementService.class);
			member = userManagementService.getAnonymousUser();

		}
		return member;
	}
	public String getProperty(String key) throws PropertyMissingException
	{
		return getProperty(m_config, key);
	}

	/**
	 * A missing key raises PropertyMissingException naming the key; an empty string is not null
	 * and is returned as is.
	 */
	public String getProperty(Config config, String key) throws PropertyMissingException
	{
		String value = config.getString(key);
		if (value == null)
		{
			throw new PropertyMissingException(key);
		}
		return value;
	}

	public Map<String, String> getChildren(String key) throws PropertyMissingException
	{
		return getChildren(m_config, key);
	}

	/**
	 * A null result from getChildren2 is turned into PropertyMissingException; an empty map is
	 * returned unchanged.
	 */
	public Map<String, String> getChildren(Config config, String key) throws PropertyMissingException
	{
		Map<String, String> values = config.getChildren2(key);
		if (values == null)
		{
			throw new PropertyMissingException(key);
		}

		return values;
	}

	/**
	 * Resolves the key's library in the system workspace and then its top-level site area by name;
	 * a missing site or a failed fetch becomes CacherException carrying the key. These lookups run
	 * before locking, so concurrent calls for one key each repeat them.
	 */
	public void addCacher(ServletContext context, CacherKey key) throws CacherException
	{
		SiteArea site = null;
		Library lib = WCMServiceManager.getService(LibraryService.class).getLibrary(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), key.getLibraryName());
		IdentityReference ir = ServiceLayerManager.getCoreQueries().getTopLevelSiteAreaIdentityReference(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), lib, key.getSiteName());

		if (ir == null)
		{
			throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_NO_SITE_WITH_NAME_1", new Object[]{key}));
		}

		try
		{
			// The site is fetched with SYSTEM_ACCESS rather than the renderer user's context, so
			// the renderer user's permissions do not limit finding the site.
			site = (SiteArea) WCMServiceManager.getService(ContentService.class).get(AccessContext.SYSTEM_ACCESS, ir);
		}
		catch (AuthorisationException e)
		{
			throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_DONT_HAVE_ACCESS_TO_SITE_1", new Object[]{key}));
		}
		catch (SecurityException e)
		{
			throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_DONT_HAVE_ACCESS_TO_SITE_1", new Object[]{key}));
		}
		catch (RepositoryException e)
		{
			throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_FAILED_TO_RETRIEVE_SITE_1", new Object[]{key}));
		}
		catch (ItemNotFoundException e)
		{
			throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_FAILED_TO_RETRIEVE_SITE_1", new Object[]{key}));
		}

		// The check and the add run under the same lock that updateDelay uses, so two concurrent
		// calls for one key cannot both register. A later call leaves the existing cacher in place
		// without error, which also keeps CacherManager.add from throwing on a duplicate.
		synchronized (getCacherManager())
		{
			if (!getCacherManager().contains(key))
			{
				File destDir = getDestDir();
				File tmpDir = getTempDir();

				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, "Site: " + key + " using destination directory: " + destDir);
				}
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, "Site: " + key + " using temp directory: " + tmpDir);
				}

				AbstractCacher cacher = getCacher();

				// The new cacher receives this context's directories, naming settings and renderer
				// principal together with the resolved library and site.
				cacher.init(destDir, tmpDir, getDefaultContentName(), getExtension(), getUser(), context, lib, site, m_overwriteCache);
				getCacherManager().add(key, cacher);
			}
		}
	}

	/**
	 * Picks BusyDelay or Delay by comparing the current time with today's busy window, then
	 * applies it through the manager; a key with no registered cacher raises
	 * CacherNotFoundException.
	 */
	public void updateDelay(CacherKey key) throws CacherNotFoundException
	{
		CacherManager cacherManager = getCacherManager();
		Calendar now = Calendar.getInstance();
		Calendar busyStartTime = Calendar.getInstance();
		Calendar busyEndTime = Calendar.getInstance();

		// Copying only hour, minute and second moves the configured times onto today's date;
		// milliseconds keep whatever value the Calendar had when it was created.
		busyStartTime.set(Calendar.HOUR_OF_DAY, getBusyStart().get(Calendar.HOUR_OF_DAY));
		busyStartTime.set(Calendar.MINUTE, getBusyStart().get(Calendar.MINUTE));
		busyStartTime.set(Calendar.SECOND, getBusyStart().get(Calendar.SECOND));

		busyEndTime.set(Calendar.HOUR_OF_DAY, getBusyEnd().get(Calendar.HOUR_OF_DAY));
		busyEndTime.set(Calendar.MINUTE, getBusyEnd().get(Calendar.MINUTE));
		busyEndTime.set(Calendar.SECOND, getBusyEnd().get(Calendar.SECOND));

		if (s_log.isLoggable(Level.FINER))
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z");
			s_log.log(Level.FINER, "current Time: " + sdf.format(now.getTime()));
			s_log.log(Level.FINER, "busyStartHour: " + sdf.format(busyStartTime.getTime()));
			s_log.log(Level.FINER, "busyEndHour: " + sdf.format(busyEndTime.getTime()));
		}

		synchronized (cacherManager)
		{
			// Both bounds are exclusive. With a window of 9:00 AM to 5:00 PM, 1:15 PM selects
			// BusyDelay, while 8:59 AM or 6:00 PM select Delay.
			if (now.after(busyStartTime) && now.before(busyEndTime))
			{
				s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_UPDATING_CACHER_DELAY_TO_BUSY_DELAY_1", new Object[]{String.valueOf(getBusyDelay())}));
				cacherManager.updateDelay(key, getBusyDelay());

			}
			else
			{
				s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_UPDATING_CACHER_DELAY_TO_STANDARD_DELAY_1", new Object[]{String.valueOf(getDelay())}));
				cacherManager.updateDelay(key, getDelay());
			}
		}
	}

	/**
	 * Sets an explicit delay: a negative value raises CacherException before the manager is
	 * touched, and zero is accepted.
	 */
	public void updateDelay(CacherKey key, int delay) throws CacherNotFoundException, CacherException
	{
		CacherManager cacherManager = getCacherManager();

		synchronized (cacherManager)
		{
			if (delay < 0)
			{
				String line = ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_DELAY_MUST_BE_O_OR_GREATER");
				throw new CacherException(line);
			}

			s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_UPDATING_CACHER_DELAY_TO_1", new Object[]{String.valueOf(delay)}));
			cacherManager.updateDelay(key, delay);
		}
	}

	/**
	 * One static manager backs every CacherContext; the code here synchronizes on it for
	 * check-then-add and for delay changes.
	 */
	public static CacherManager getCacherManager()
	{
		return m_cacherManager;
	}

	public File getDestDir()
	{
		return m_destDir;
	}

	public File getTempDir()
	{
		return m_tempDir;
	}

	public String getDefaultContentName()
	{
		return m_defaultContentName;
	}

	public String getExtension()
	{
		return m_extension;
	}

	public PrincipalInformation getUser()
	{
		return m_user;
	}

	public Config getConfig()
	{
		return m_config;
	}

	public int getDelay()
	{
		return m_delay;
	}

	public int getBusyDelay()
	{
		return m_busyDelay;
	}

	public Calendar getBusyStart()
	{
		return m_busyStart;
	}

	public Calendar getBusyEnd()
	{
		return m_busyEnd;
	}

	/**
	 * Instantiates the class named by CacherClass through its no-argument constructor, giving a
	 * new object on each call. It returns null when the key is absent or the class cannot be
	 * loaded, instantiated or accessed, logging each of those as a warning. A class that is not an
	 * AbstractCacher fails the cast with ClassCastException.
	 */
	AbstractCacher getCacher()
	{
		Object o = null;
		String className = m_config.getString("CacherClass");

		if (className != null)
		{
			try
			{
				o = Class.forName(className).newInstance();
			}
			catch (ClassNotFoundException e)
			{
				s_log.log(Level.WARNING, null, e);
			}
			catch (InstantiationException e)
			{
				s_log.log(Level.WARNING, null, e);
			}
			catch (IllegalAccessException e)
			{
				s_log.log(Level.WARNING, null, e);
			}
		}
		return (AbstractCacher) o;
	}

	/**
	 * Resolves m_rendererUsername to a principal. Anonymous and Administrator select fixed
	 * principals; any other name is looked up first by common name and then by name, each as a
	 * privileged action. Whenever the result is still null, the anonymous user is used.
	 */
	private void setRenderUser()
	{
		if (m_rendererUsername.equals(CONF_ANONYMOUS))
		{
			m_user = WCMServiceManager.getService(UserManagementService.class).getAnonymousUser();
		}
		else if (m_rendererUsername.equals(CONF_ADMINISTRATOR))
		{
			try
			{
				m_user = WCMServiceManager.getService(UserManagementService.class).getPortalAdministratorPrincipal();
			}
			catch (MemberNotFoundException e)
			{
				s_log.log(Level.SEVERE, null, e);
			}
			catch (UserManagementRepositoryException e)
			{
				s_log.log(Level.SEVERE, null, e);
			}
		}
		else
		{
			try
			{
				// Any exception from the common-name lookup, not only a not-found case, moves on
				// to the lookup by name.
				m_user = (PrincipalInformation) AuthenticationUtils.runAsPrivileged(new PrivilegedExceptionAction()
				{
					public Object run() throws Exception
					{
						return WCMServiceManager.getService(UserManagementService.class).getPrincipalInfoByCommonName(m_rendererUsername);
					}
				});
			}
			catch (Exception e)
			{
				//If we didnt find it using common name, try using 'id'
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, "User " + m_rendererUsername + " was not found by common name, searching by id");
				}

				PrivilegedExceptionAction action = new PrivilegedExceptionAction()
				{
					public Object run() throws Exception
					{
						return WCMServiceManager.getService(UserManagementService.class).getPrincipalInfoByName(m_rendererUsername);
					}
				};

				try
				{
					m_user = (PrincipalInformation) AuthenticationUtils.runAsPrivileged(action);
				}
				catch (Exception e1)
				{
					// The logged text carries the first lookup's error message, while the second
					// lookup's exception is attached as the cause.
					String line = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), new Object[]{m_rendererUsername, e.getMessage()});
					s_log.log(Level.WARNING, line, e1);
				}
			}
		}

		// Also catches the Administrator branch when its lookup failed and only logged, so m_user
		// is non-null after this method.
		if (m_user == null)
		{
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.log(Level.FINER, "User " + m_rendererUsername + " was not found. Using anonymous user");
			}
			m_user = WCMServiceManager.getService(UserManagementService.class).getAnonymousUser();
		}
	}

	private void setAccessContext()
	{
		// The field is static, so the most recently constructed CacherContext sets the access
		// context that getAccessContext returns to everyone.
		m_accessContext = new AccessContext(m_user, 0);
	}

	public static AccessContext getAccessContext()
	{
		return m_accessContext;
	}

	/**
	 * Labels and values are joined without a separator, e.g. "\n DestDir/var/cache" for a
	 * destination of /var/cache.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("Cacher Module(Prerendering config :");
		sb.append("\n DestDir" + m_destDir);
		sb.append("\n TempDir" + m_tempDir);
		sb.append("\n UserName" + m_rendererUsername);
		sb.append("\n OverWriteCache" + m_overwriteCache);
		return sb.toString();
	}
}
