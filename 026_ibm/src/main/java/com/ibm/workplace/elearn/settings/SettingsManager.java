package com.ibm.workplace.elearn.settings;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.Setting;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.permissions.PermissionManager;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletContext;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * SettingsManager is the class responsible for loading the settings and
 * delegating tasks on configuration
 */
public class SettingsManager implements SettingsConstants, TaskOwner {
	private static LogMgr _logger = SettingsLogMgr.get();

	private static final Logger LOGGER = Logger.getLogger(SettingsManager.class.getName());

	private static ServletContext mServletCtx = null;

	private static boolean settingsFailure = false;

	private static boolean applicationFailure = false;

	private static int mDebug = 0;

	/**
	 * document representing the settings XML file
	 */
	private Document settingsDoc;

	/**
	 * String representing name of settings xml input file.
	 */
	private String mSettingsFile = "settings.xml";

	/**
	 * Singleton SettingsManager instance
	 */
	private static final SettingsManager smInstance = new SettingsManager();

	/**
	 * Flag denoting initialization
	 */
	private static boolean initialized = false;

	/**
	 * Flag denoting whether the settings are available for retrieval.
	 */
	private static boolean available = false;

	/**
	 * SettingsManager constructor
	 */
	private SettingsManager() {
	}

	/**
	 * Get singleton SettingsManager instance
	 * 
	 * @return singleton SettingsManager instance
	 */
	public static SettingsManager getInstance() {
		return getInstance(null, (String) null);
	}

	/**
	 * Initialize singleton SettingsManager instance for servlet container onces
	 * loaded.
	 * 
	 * @param aServletCtx
	 *            Servlet context
	 * @return singleton SettingsManager instance
	 */
	public static SettingsManager getInstance(ServletContext aServletCtx) {
		return getInstance(aServletCtx, (String) null);
	}

	/**
	 * Get singleton SettingsManager instance using the specified settings file.
	 * 
	 * @param settingsFile
	 *            name of customized settings file to load, null if default is
	 *            desired.
	 * @return singleton SettingsManager instance
	 */
	public static SettingsManager getInstance(String settingsFile) {
		return getInstance(null, settingsFile);
	}

	/**
	 * Initialize singleton SettingsManager instance for servlet container onces
	 * loaded.
	 * 
	 * @param aServletCtx
	 *            Servlet context
	 * @param settingsFile
	 *            name of customized settings file to load, null if default is
	 *            desired.
	 * @return singleton SettingsManager instance
	 */
	public static synchronized SettingsManager getInstance(ServletContext aServletCtx, String settingsFile) {
		// The flag is set before init runs, so only the first call's context and file are used,
		// and a failed init is never retried. Later calls get the instance with settingsFailure()
		// reporting the failure.
		if (!initialized) {
			initialized = true;
			mServletCtx = aServletCtx;
			try {
				smInstance.init(settingsFile);
				if (_logger != null) {
					if (_logger.isTraceDebugEnabled()) {
						_logger.debug("info_INIT_SUCCESS");
					} else if (mServletCtx != null) {
						mServletCtx.log(_logger.getString("info_INIT_SUCCESS"));
					} else {
						LOGGER.fine(_logger.getString("info_INIT_SUCCESS"));
					}
				}
			} catch (SettingsException e) {
				_logger
						.error("err_settings_init_failed", "Configure", new Object[] { e.toString() },
								e);
				setSettingsFailure();
			}
		}
		return smInstance;
	}

	/**
	 * Initializes this SettingsManager using the passed setting's file
	 * 
	 * @param aSettingsFile
	 *            String representing the setting's file to use
	 */
	private synchronized void init(String aSettingsFile) throws SettingsException {

		if (aSettingsFile != null) {
			mSettingsFile = aSettingsFile;
		}
		InputStream stream = null;
		// Lookup order: the directory in system property settings.conf.remote, then settings.home,
		// then the class's own resource, then the context class loader. A file that vanishes
		// before opening falls through to the classpath.
		File cfile = getConfigFile();
		if (null != cfile) {
			try {

				stream = new FileInputStream(cfile);
			} catch (FileNotFoundException fnfe) {
				stream = null;
			}
		}
		if (null == stream)
			stream = getConfigStream();
		if (null != stream) {
			loadXML(stream);

			// driver for activating mechanisms such as polling, time-based tasks are
			// handled
			// by this task-scheduler
			TaskScheduler scheduler = TaskScheduler.getInstance();
			// The scheduler is registered only after the whole XML has loaded, so polling never
			// runs against a half-built document.
			scheduler.activateTask(this);

			try {
				// initialize scheduler's user module
				scheduler.initUserModule();
			} catch (ServiceException e) {
				// This failure is flagged but not thrown, so startup carries on.
				_logger.error("err_settings_init_failed", "Start", new Object[] { e.toString() }, e);
				setSettingsFailure();
			}

		} else {
			Object[] args = new Object[] { mSettingsFile, "settings.conf.remote", "settings.home" };
			String errorMessage = _logger.getString("err_locate_settings_file", args);
			if (null != mServletCtx) {
				mServletCtx.log(errorMessage);
			} else {
				LOGGER.fine(errorMessage);
				if (_logger.isTraceDebugEnabled()) {
					_logger.traceDebug("SettingsManager", "init", errorMessage);
				}
			}
			throw new SettingsException(_logger.getString("err_settings_file_not_found", new Object[] { mSettingsFile }));
		}
	}

	/**
	 * Called when this SettingsManager is de-initialized.
	 */
	public synchronized void destroy() {
		if (_logger.isTraceDebugEnabled()) {
			_logger.debug("info_shutdown_begins", new Object[] { new Date().toString() });
		}
		if (_logger.isTraceDebugEnabled()) {
			_logger.debug("info_shutdown_complete", new Object[] { new Date().toString() });
		}
	}

	/**
	 * Parses the settings XML and initializes the components it lists. The
	 * stream is closed afterwards.
	 */
	private void loadXML(InputStream is) throws SettingsException {
		try {
			SAXBuilder builder = new SAXBuilder();
			settingsDoc = builder.build(is);

			Element settingsRoot = settingsDoc.getRootElement();
			String rootName = settingsRoot.getName();
			if (!rootName.equals("settings")) {
				throw new SettingsException(_logger.getString("err_unk_settings_xml_root", new Object[] { rootName, "settings" }));
			}
			// copy the list of children so that we have a more flexible structure
			List children = settingsRoot.getChildren();
			// getChildren is a live view of the document. Removing from it would detach elements,
			// so reordering and removal work on a copy.
			List componentSettings = new ArrayList(children);
			moveServiceLocator(componentSettings);

			// Next, handles the construction and initialization of specific components
			if (_logger.isTraceDebugEnabled()) {
				_logger.debug("info_STARTUP_BANNER", new Object[] { new Date() });
			}

			// 1st make sure we can get the the connection
			processCriticalComponent(componentSettings, "connectionmanager");

			// Init PM Cache before initializing the component
			processPMComponent(componentSettings);

			processComponents(componentSettings);

			if (_logger.isTraceDebugEnabled()) {
				_logger.debug("info_STARTUP_COMPLETE", new Object[] { new Date() });
			}

		} catch (JDOMException e) {
			_logger.error("err_XML_ERROR", "Other", new Object[] { e.toString() }, e);
			throw new SettingsException(e);
		} catch (IOException e) {
			_logger.error("err_XML_ERROR", "Other", new Object[] { e.toString() }, e);
			throw new SettingsException(e);
		} finally {
			try {
				// Runs on success and failure alike. Close errors are ignored so they cannot hide
				// a parse error.
				is.close();
			} catch (Exception closeErr) {
			}
		}

	}

	/**
	 * Moves the service locator element to the end of the list so that it is
	 * initialized last.
	 */
	private void moveServiceLocator(List componentSettings) {
		boolean isFound = false;
		int size = componentSettings.size();
		int cc = 0;
		Element current = null;
		while ((!isFound) && (cc < size)) {
			current = (Element) componentSettings.get(cc);
			if ("servicelocator".equals(current.getName())) {
				isFound = true;
			} else {
				cc++;
			}
		}

		if (isFound) {
			// Only the first servicelocator element is moved. If it is already last, or the list
			// is empty, nothing changes.
			if (cc < (size - 1)) {
				componentSettings.remove(current);
				componentSettings.add(current);
			}
		}

	}

	/**
	 * Handles the construction and initialization of the specific components
	 */
	private void processComponents(List componentSettings) throws SettingsException {
		int size = componentSettings.size();
		for (int cc = 0; cc < size; cc++) {
			Element current = (Element) componentSettings.get(cc);
			if ("servicelocator".equals(current.getName())) {
				// available turns true just before the service locator is initialized, which is
				// last. Components initialized earlier get IllegalStateException from getSetting.
				available = true;
			}
			initSettingsComponent(current, true);
		}
		// Set even when no servicelocator element exists.
		available = true;
	}

	/**
	 * Handles the construction and initialization of the specific components
	 */
	private void processCriticalComponent(List componentSettings, String componentName) throws SettingsException {
		Iterator iter = componentSettings.iterator();
		while (iter.hasNext()) {
			Element current = (Element) iter.next();
			// Only the first matching element is handled. Returning right after the remove avoids
			// iterating a modified list. An absent component is silently skipped.
			if (componentName.equals(current.getName())) {
				if (initSettingsComponent(current, false)) {
					componentSettings.remove(current);
				} else {
					throw new SettingsException(_logger.getString("err_missing_critical_component", new Object[] { componentName }));
				}
				return;
			}
		}
	}

	/**
	 * Handles the construction and initialization of the persistence manager
	 * component
	 */
	private void processPMComponent(List componentSettings) throws SettingsException {

		// Clearing the PMCache before Initiliazing the persistencemanager
		try {		
			// Replaces the static pmCache with an empty map so that cached managers from a
			// previous load are dropped. For a static field the object argument of set is ignored.
			// Any failure is only logged and loading continues.
			Class factoryClass = persistMgrFactoryClass != null ? persistMgrFactoryClass : (persistMgrFactoryClass = classForName(
					"com.ibm.workplace.db.persist.PersistMgrFactory"));
			Field field = factoryClass.getDeclaredField("pmCache");
			field.setAccessible(true);
			field.set(factoryClass, new HashMap());
		} catch (Exception e) {
			LOGGER.fine("Error while clearing PM Cache");
		}


		String componentName = "persistencemanager";
		Iterator iter = componentSettings.iterator();
		while (iter.hasNext()) {
			Element current = (Element) iter.next();
			if (componentName.equals(current.getName())) {
				// A missing persistencemanager element is skipped without error.
				if (initSettingsComponent(current, false)) {
					processInitialDbEntries(current);
				} else {
					throw new SettingsException(_logger.getString("err_missing_critical_component", new Object[] { componentName }));
				}
				return;
			}
		}
	}

	/**
	 * Handles the construction and initialization of the log component
	 */
	private void processLogComponent(List componentSettings) throws SettingsException {
		String componentName = "log";
		Iterator iter = componentSettings.iterator();
		while (iter.hasNext()) {
			Element current = (Element) iter.next();
			if (componentName.equals(current.getName()) && !initSettingsComponent(current, false)) {
				throw new SettingsException(_logger.getString("err_missing_critical_component", new Object[] { componentName }));
			}
		}
	}

	/**
	 * Configures components defined by the settings XML file
	 * 
	 * @param aSettings
	 *            Element representing a hierarchy of setting for a particular
	 *            component to configure
	 */
	private boolean initSettingsComponent(Element aSettings, boolean processInitTables) throws SettingsException {
		boolean success = false;

		Attribute componentAttrib = aSettings.getAttribute("component");
		if (null != componentAttrib) {
			Object compObj = null;
			try {
				// Load or construction failures throw. A missing component attribute, or a class
				// that is not a SettingsComponent, returns false instead.
				compObj = SettingsUtil.loadClass(componentAttrib.getValue()).newInstance();
			} catch (Exception e) {
				// failed to do initialize the component
				throw new SettingsException(e.getClass() + " : " + e.getMessage());
			}
			if (compObj instanceof SettingsComponent) {
				// The database overrides are merged into this element before init, so the
				// component sees the overridden values.
				if (processInitTables)
					processInitialDbEntries(aSettings);
				SettingsComponent sc = (SettingsComponent) compObj;
				sc.init(aSettings);
				success = true;
				// Success is logged only when setDebug was given a positive code.
				if ((null != mServletCtx) && (mDebug > 0)) {
					mServletCtx.log(_logger.getString("info_setting_init_success", new Object[] { aSettings.getName() }));
				} else if ((mDebug > 0) && (_logger.isTraceDebugEnabled())) {
					_logger.traceDebug("SettingsManager", "initSettingsComponent", _logger.getString("info_setting_init_success", new Object[] { aSettings.getName() }));
				}
			}
		}

		return success;
	}

	/**
	 * Get the initial supply of settings in the database and populate the DOM with them
	 * 
	 * @param pSetting
	 *            hierarchy/tree of setting elements
	 */
	private void processInitialDbEntries(Element pSetting) throws SettingsException {
		String elementPath = getTagXpath(pSetting);

		List settings = null;
		try {
			settings = SettingsHelper.getInitialSettings(elementPath);
		} catch (MappingException e) {
			// A mapping failure is flagged but not thrown. Settings stay null and only the warning
			// below is logged. An SQL failure aborts loading.
			_logger.error("err_fatal_mapping_excep_search_db_overrides", "Configure", new Object[] { pSetting.getName() }, e);
			setSettingsFailure();
		} catch (SQLException sqle) {
			throw new SettingsException(_logger.getString("err_sql_excep_db_overrides", new Object[] { pSetting.getName() }), sqle);
		}
		if (null == settings) {
			if (_logger != null) {
				if (_logger.isTraceDebugEnabled()) {
					_logger.warn("warn_no_settings_overide_table_available", "Dependency.NOT MET");
				} else if (mServletCtx != null) {
					mServletCtx.log(_logger.getString("warn_no_settings_overide_table_available"));
				} else {
					LOGGER.fine(_logger.getString("warn_no_settings_overide_table_available"));
					if (_logger.isTraceDebugEnabled()) {
						_logger.traceDebug("SettingsManager", "processInitialDbEntries", _logger.getString("warn_no_settings_overide_table_available"));
					}
				}
			}
		} else {
			Iterator iter = settings.iterator();
			while (iter.hasNext()) {
				Setting element = (Setting) iter.next();
				updateDocSetting(element, settingsDoc);
			}
		}

	}

	/**
	 * Configures or re-configures components defined by the settings XML file
	 * 
	 * @param aSettings
	 *            Element representing a hierarchy of setting for a particular
	 *            component to configure
	 */
	private synchronized Hashtable updateSettingsComponent(Element aSettings) throws SettingsException {
		Hashtable warnings = null;
		Attribute componentAttrib = aSettings.getAttribute("component");
		if (null != componentAttrib) {
			String componentClass = componentAttrib.getValue();
			Object compObj = null;
			try {
				// A fresh instance is built for every update, so no state is kept from init.
				compObj = SettingsUtil.loadClass(componentClass).newInstance();
			} catch (ClassNotFoundException e) {
				throw new SettingsException(e);
			} catch (IllegalAccessException e) {
				throw new SettingsException(e);
			} catch (InstantiationException e) {
				throw new SettingsException(e);
			}
			if (compObj instanceof SettingsComponent) {
				SettingsComponent sc = (SettingsComponent) compObj;

				// notify the components to do their thing
				warnings = sc.update(aSettings);
				compObj = null;

				// A null result means the component accepted the changes.
				if ((warnings == null) && (_logger.isTraceDebugEnabled())) {
					_logger.debug("info_COMP_UPDATE_SUCCESS", new Object[] { aSettings.getName() });
				}
			}
		}
		return warnings;
	}

	public static boolean settingsFailure() {
		return settingsFailure;
	}

	protected static void setSettingsFailure() {
		// Every settings failure is also an application failure. Neither flag is reset anywhere in
		// this class.
		settingsFailure = true;
		setApplicationFailure();
	}

	public static boolean applicationFailure() {
		return applicationFailure;
	}

	public static void setApplicationFailure() {
		applicationFailure = true;
	}

	private File getConfigFile() {
		File cfile = null;
		cfile = getConfigFileFromSysProp("settings.conf.remote");
		if (null == cfile)
			cfile = getConfigFileFromSysProp("settings.home");
		return cfile;
	}

	private InputStream getConfigStream() {
		InputStream is = (settingsManagerClass == null ? settingsManagerClass = classForName("com.ibm.workplace.elearn.settings.SettingsManager")
				: settingsManagerClass).getResourceAsStream(mSettingsFile);
		if (is == null)
			is = Thread.currentThread().getContextClassLoader().getResourceAsStream(mSettingsFile);

		return is;
	}

	private File getConfigFileFromSysProp(String propertyName) {
		File cfile = null;
		String homedir = System.getProperty(propertyName);
		if (null != homedir) {
			if (null != mServletCtx) {
				mServletCtx.log(_logger.getString("info_getting_settings_file", new Object[] { mSettingsFile, homedir }));
			} else {
				if (_logger.isTraceDebugEnabled())
					_logger.traceDebug("SettingsManager", "getConfigFileFromSysProp", _logger.getString("info_getting_settings_file", new Object[] { mSettingsFile, homedir }));
			}
			// Example: property value dir and file settings.xml give dir/settings.xml. A
			// nonexistent file yields null so the next source is tried.
			cfile = new File(homedir + File.separator + mSettingsFile);
			if (!cfile.exists())
				cfile = null;
		}
		return cfile;
	}

	/**
	 * Generates an Xpath for the given element. The xpath is absolute and starts after the settings element.
	 */
	String getTagXpath(Element element) {

		StringBuffer buff = new StringBuffer();

		// The element must be a descendant of the settings root. For <settings><db
		// name="main"><pool/></db></settings>, the pool element gives "db?main/pool", the same
		// syntax findElement accepts.
		Element root = settingsDoc.getRootElement();
		String name = element.getName();
		String attrValue = element.getAttributeValue("name");

		// add the first node
		buff.append(name);
		if (attrValue != null) {
			buff.append(("?" + attrValue));
		}

		// step up the document tree
		Element parent = element.getParent();
		while (parent != root) {

			String parentName = parent.getName();
			String prefix = null;
			String parentAttrValue = parent.getAttributeValue("name");
			if (parentAttrValue != null) {
				prefix = parentName + "?" + parentAttrValue + "/";
			} else {
				prefix = parentName + "/";
			}
			// add the node to the front of the string
			buff.insert(0, prefix);

			parent = parent.getParent();
		}
		return buff.toString();
	}

	private synchronized Element updateDocSetting(Setting pSetting, Document pDoc) throws SettingsException {
		// get element
		String elementTags = pSetting.getTag();
		Element root = null;
		try {
			// get the first xpath thingy
			String rootxpath = null;
			// The first path segment must already exist, otherwise the update fails. For tag
			// "mail/server?primary" with attribute host, the host attribute is set on the server
			// element whose name attribute is "primary", under mail, and that element is created
			// if absent.
			final int slashIndex = elementTags.indexOf("/");
			if (slashIndex != -1) {
				rootxpath = elementTags.substring(0, slashIndex);
			} else {
				rootxpath = elementTags;
			}
			root = findElement(rootxpath, pDoc, false);
			if (root == null) {
				NullPointerException e = new NullPointerException();
				throw new SettingsException(_logger.getString("err_updating_setting", new Object[] { elementTags }), e);
			} else {
				// Only the last segment is created on demand. A missing middle segment makes this
				// null, and the resulting NullPointerException is rethrown as SettingsException.
				Element child = findElement(elementTags, pDoc, true);

				// set the new values as attributes
				Set attrs = pSetting.getAttributeNames();
				Iterator iter = attrs.iterator();

				while (iter.hasNext()) {
					String name = (String) iter.next();
					child.setAttribute(name, pSetting.getAttributeValue(name));
				}
			}
		} catch (NullPointerException e) {
			throw new SettingsException(_logger.getString("err_updating_setting", new Object[] { elementTags }), e);
		}

		// Returns the top-level element so callers can group settings per component.
		return root;
	}

	public Hashtable updateSettings(List changeList) throws SQLException, SettingsException {
		if (!available) {
			throw new IllegalStateException(_logger.getString("err_attempt_to_access_setting_invalid_sequence"));
		}
		return updateSettings(changeList, true);
	}

	/**
	 * Changes settings to reflect values in the changeList.
	 * 
	 * @param changeList
	 *            list of Setting entities
	 * @param updateDatabase
	 *            flag set to true to update database and to false to not update db
	 * @return Hashtable warnings from updating components, merged together; null if there were none
	 * @throws SQLException
	 */
	protected synchronized Hashtable updateSettings(List changeList, boolean updateDatabase) throws SQLException, SettingsException {
		Hashtable warnings = null;

		HashMap rootElements = new HashMap();

		// make a temp copy of the the settings doc and update all the elements first
		Document tmpDoc = (Document) settingsDoc.clone();

		int size = changeList.size();
		for (int cc = 0; cc < size; cc++) {
			Setting pSetting = (Setting) changeList.get(cc);

			Element key = updateDocSetting(pSetting, tmpDoc);
			// Grouping keys are element identities from the clone, so all settings under the same
			// top-level element share one component update. HashMap iteration means the order in
			// which components are updated is not defined.
			ArrayList rootValues = (ArrayList) rootElements.get(key);

			if (rootValues == null) {
				rootValues = new ArrayList();
			}
			rootValues.add(pSetting);

			// update map
			rootElements.put(key, rootValues);
		}

		// now go through the elements and update their components
		warnings = null;
		Hashtable w = null;
		Iterator iter = rootElements.keySet().iterator();
		while (iter.hasNext()) {

			Element elem = (Element) iter.next();

			// pass this off to the components Update method
			w = updateSettingsComponent(elem);

			if (w == null) {
				// okay, this is our list of settings that we need to push to the internal xml and the db

				ArrayList rootValues = (ArrayList) rootElements.get(elem);
				int rSize = rootValues.size();
				for (int cc = 0; cc < rSize; cc++) {
					Setting pSetting = (Setting) rootValues.get(cc);
					try {

						// put these on the actual doc
						updateDocSetting(pSetting, settingsDoc);

						// put these into the db
						if (updateDatabase) {
							SettingsHelper.saveSetting(pSetting);
						}
					} catch (MappingException e) {
						// A mapping failure stops the loop, but groups already written to the
						// document and database stay written.
						setSettingsFailure();
						throw new SettingsException(_logger.getString("err_update_settings_failed", new Object[] { e.getMessage() }));
					}
				}
			} else {
				if (null == warnings)
					warnings = new Hashtable();
				// Return value: null means every group was accepted, including an empty change
				// list.
				for (Enumeration e = w.keys(); e.hasMoreElements();) {
					Object key = e.nextElement();
					// When two components report the same key, the later one in iteration order
					// wins.
					warnings.put(key, w.get(key));
				}
			}
		}
		return warnings;
	}

	/**
	 * Get the setting for specified key
	 * 
	 * @param aPath
	 *            Key (path) used to retrieve setting from settings
	 *            document.
	 * @return setting value for given key
	 */
	// the possible formats for path are <tagname>/.../<tagname>@<att>
	// if the attribute is missing
	// */text() is assumed
	public String getSetting(String aPath) {
		if (!available) {
			throw new IllegalStateException(_logger.getString("err_attempt_to_access_setting_invalid_sequence"));
		}
		Element cur = null;
		String value = null;

		String path = null;
		String attName = null;

		// Example: "db?main/pool@size" reads the size attribute of pool. "db?main/pool" reads its
		// trimmed text. Null is returned when the element or attribute is absent.
		int index = aPath.indexOf('@');
		if (index == -1)
			path = aPath;
		else {
			path = aPath.substring(0, index);
			attName = aPath.substring(index + 1);
		}
		cur = findElement(path, false);
		if (cur != null) {
			if (attName == null) {
				value = cur.getTextTrim();
			} else
				value = cur.getAttributeValue(attName);
		}
		return value;
	}

	protected Element findElement(final String tags, boolean create) {
		return findElement(tags, settingsDoc, create);
	}

	protected Element findElement(final String tags, final Document problemDoc, boolean create) {
		if (tags == null)
			return null;

		Element retElement = null;
		Element root = problemDoc.getRootElement();
		try {
			retElement = findElement(tags, root, create);
		} catch (NullPointerException e) {
			if (_logger.isTraceDebugEnabled())
				_logger.warn("warn_ELEMENT_NOT_FOUND", "Dependency.NOT MET", new Object[] { tags }, e);
			retElement = null;
		}
		return retElement;

	}

	private Element findElement(final String tags, Element current, boolean create) {
		Element retElement = null;
		int index = tags.indexOf('/');
		if (index == -1) {
			Element child = findNamedChild(tags, current);
			if ((child == null) && create) {
				// go ahead and create this child

				// if there's an "?" in there, then set the "name" attribute
				child = null;
				final int attIndex = tags.indexOf('?');
				if (attIndex == -1) {
					child = new Element(tags);
				} else {
					final String tag = tags.substring(0, attIndex);
					final String name = tags.substring(attIndex + 1);
					child = new Element(tag);
					child.setAttribute("name", name);
				}

				current.addContent(child);
			}
			retElement = child;
		} else {
			String curName = tags.substring(0, index);
			Element newCurrent = findNamedChild(curName, current);
			retElement = findElement(tags.substring(index + 1), newCurrent, create);
		}
		return retElement;
	}

	private Element findNamedChild(final String toFind, Element parent) {
		Element retEle = null;
		// Without "?", the first child with that name. With "?", the first child of that name
		// whose name attribute equals the text after "?".
		int index = toFind.indexOf('?');
		if (index == -1) {
			retEle = parent.getChild(toFind);
		} else {
			String elementName = toFind.substring(0, index);
			String targetName = toFind.substring(index + 1);
			List children = parent.getChildren(elementName);
			ListIterator iter = children.listIterator();
			while (iter.hasNext()) {
				Element curr = (Element) iter.next();
				String currName = curr.getAttributeValue("name");
				if (targetName.equals(currName)) {
					retEle = curr;
					break;
				}
			}
		}
		return retEle;
	}

	public void runTask() {
		pollSettingsDB();
	}

	public String getOwnerId() {
		return "TS_settings.SettingsManager";
	}

	protected void pollSettingsDB() {
		List changes = null;
		Hashtable warnings = null;
		try {
			changes = SettingsHelper.pollDB();
			// false, because these changes came from the database and must not be written back.
			warnings = updateSettings(changes, false);
		} catch (MappingException e) {
			_logger.error("err_POLLING_EX", "Configure", new Object[] { e.toString() }, e);
			setSettingsFailure();
		} catch (SQLException e) {
			// SQL errors are logged without flagging a settings failure.
			_logger.error("err_POLLING_SQLEX", "Configure", null, e);
		} catch (SettingsException e) {
			_logger.error("err_POLLING_EX", "Configure", new Object[] { e }, e);
			setSettingsFailure();
		}

		if (warnings != null) {
			Iterator iter = warnings.values().iterator();
			// Only the first rejection is logged, but any rejection flags a failure.
			if (iter.hasNext()) {
				ValidationError element = (ValidationError) iter.next();
				_logger.error("err_POLLING_REJECT", "Configure", new Object[] { element.toString() });
				setSettingsFailure();
			}
		}
	}

	public ServletContext getServletContext() {
		return mServletCtx;
	}

	public static synchronized String getEnvironmentSetting(String rawValue) {
		if (null == rawValue)
			return "";
		int begIndex = rawValue.indexOf("${");
		int endIndex = rawValue.lastIndexOf("}");
		// Only a value that is wholly "${x}" is replaced, by the JNDI entry java:comp/env/x.
		// "a${b}" is returned unchanged. A null input, a failed lookup or a null binding all give
		// "".
		if ((begIndex == 0) && (endIndex == (rawValue.length() - 1))) {
			// do the substitution
			String envValue = rawValue.substring(2, rawValue.length() - 1);
			String value = new StringBuffer().append("java:comp/env/").append(envValue).toString();
			String answer = "";
			try {
				Hashtable env = new Hashtable();
				InitialContext ic = new InitialContext(env);
				Object bound = ic.lookup(value);
				if (bound instanceof String) {
					answer = (String) bound;
				} else if (null != bound) {
					answer = bound.toString();
				} else {
					answer = "";
				}
			} catch (NamingException e) {
				if (_logger.isTraceDebugEnabled())
					_logger.warn("warn_env_var_retrieve", "Configure", new Object[] { value, rawValue, e.toString() }, e);
				answer = "";
			}
			return answer;
		}
		return rawValue;
	}

	public static void setDebug(int code) {
		mDebug = code;
	}

	public void writeSettingsDocument(Writer out) throws java.io.IOException, ServiceException, MethodCheckException {
		PermissionManager ps = (PermissionManager) ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionManager");
		final String methodSig = "com.ibm.workplace.elearn.settings.SettingsManager.writeSettingsDocument";
		// The permission check comes before any polling or output.
		ps.createMethodChecker().doCheck(methodSig);

		XMLOutputter output = new XMLOutputter(" ", true);
		// first get the settings from the db
		pollSettingsDB();
		output.output(settingsDoc, out);
	}

	static Class settingsManagerClass;
	static Class persistMgrFactoryClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The unchecked error lets the cached class fields be initialized inline in
			// expressions.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
