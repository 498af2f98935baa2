/*
 * Stores and reads per-user preference rows as UserPreferenceBean objects through the inherited
 * mPM, where each row pairs a user OID with a preference key and value. Lookups by user build a
 * Criteria on the USER_OID column, which needs the table metadata loaded by intialize(), so every
 * query path calls intialize() first. updateUserPreferences merges a key/value map into the stored
 * rows. It first reads the existing beans into a map indexed by key, then for each key either
 * reuses the matching bean or creates a new one, and saves it. The UserPreferenceBean class object
 * is resolved by name on first use and cached in a static field shared by all instances.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.model.UserPreferenceBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RuntimeUserPreferenceMgrImpl extends BaseManager implements RuntimeUserPreferenceMgr {
	private static LogMgr _logger;
	/**
	 * Column metadata for the preference table; null until intialize() runs, and read by both
	 * user-OID queries to resolve the USER_OID column.
	 */
	private TableInfo mUserPreferenceTable;
	/**
	 * Cached Class object for UserPreferenceBean, filled on first use by the conditional
	 * expressions that call loadClass; being static and package-visible, it is shared by every
	 * instance.
	 */
	static Class userPreferenceBeanClass;
	/**
	 * Checked by intialize() to decide whether the table metadata must be fetched.
	 */
	private boolean mInitialized;
	
	
	public RuntimeUserPreferenceMgrImpl() {
		mUserPreferenceTable = null;
		mInitialized = false;
	}
	
	
	/**
	 * Runs BaseManager.init() first; this class adds only entry/exit tracing here, and its table
	 * metadata is loaded later on demand by intialize().
	 */
	public void init() throws Exception {
	    super.init();
	    if (_logger.isTraceEntryExitEnabled())
	        _logger.traceEntry("com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgrImpl", "init");
	    if (_logger.isTraceEntryExitEnabled())
	        _logger.traceExit("com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgrImpl", "init");
	}


	public void createUserPreference(UserPreferenceBean bean) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgrImpl",
					"createUserPreference", new Object[] { bean });
		// Saves the bean as given, without the isNew() check that updateUserPreference applies.
		mPM.saveObject(bean);
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgrImpl",
					"createUserPreference");
	}
	
	
	public void updateUserPreference(UserPreferenceBean bean) throws MappingException, SQLException,
			DeliveryException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgrImpl",
					"updateUserPreference", new Object[] { bean });
		// Only beans not marked new may be updated here; a new bean is rejected with a
		// DeliveryException carrying the localized err_inv_request message, and nothing is saved.
		if (bean.isNew())
			throw new DeliveryException(_logger.getString("err_inv_request"));
		mPM.saveObject(bean);
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgrImpl",
					"updateUserPreference");
	}
	
	
	public UserPreferenceBean findUserPreferenceByOid(String userPreferenceOid)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgrImpl",
					"findUserPreferenceByOid", new Object[] { userPreferenceOid });
		// Loads by primary key, casting whatever mPM.findByKey returns for that OID to
		// UserPreferenceBean.
		UserPreferenceBean bean = (UserPreferenceBean) mPM.findByKey(
				userPreferenceBeanClass == null ? (userPreferenceBeanClass = loadClass("com.ibm.workplace.elearn.model.UserPreferenceBean")) : userPreferenceBeanClass,
				userPreferenceOid);
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgrImpl",
					"findUserPreferenceByOid");
		return bean;
	}
	
	
	public void updateUserPreferences(String userOid, Map userPreferences) throws MappingException,
			SQLException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgrImpl",
					"updateUserPreferences", new Object[] { userOid, userPreferences });
		// intialize() runs before the null check, so table metadata is fetched even when there is
		// nothing to update.
		intialize();
		// A null user OID or a null map makes the call a no-op apart from tracing.
		if (userPreferences != null && userOid != null) {
			Object preferenceBean = null;
			try {
				// Existing rows indexed by preference key; null when the user has none, in which
				// case every key takes the new-bean branch.
				Map previousPreferences = findUserPreferenceBeansByUserOid(userOid);
				String key;
				// The save sits in the for-update clause, so it runs after each body and saves the
				// bean just prepared for that key. Example: stored keys {a} and input {a=1, b=2}
				// save the existing a bean with value 1 and a new bean for b.
				for (Iterator iter = userPreferences.keySet().iterator(); iter.hasNext(); mPM
						.saveObject((UserPreferenceBean) preferenceBean)) {
					key = (String) iter.next();
					if (previousPreferences != null && previousPreferences.containsKey(key)) {
						// Reuses the stored bean, marks it not new and replaces only its value;
						// keys stored but absent from the input map are left as they are.
						preferenceBean = (UserPreferenceBean) previousPreferences.get(key);
						((UserPreferenceBean) preferenceBean).setNew(false);
						((UserPreferenceBean) preferenceBean).setPreferenceValue((String) userPreferences
								.get(key));
					} else {
						// No stored row for this key, so a fresh bean is built with the user OID,
						// key and value, and marked new.
						preferenceBean = new UserPreferenceBean();
						((UserPreferenceBean) preferenceBean).setUserOid(userOid);
						((UserPreferenceBean) preferenceBean).setNew(true);
						((UserPreferenceBean) preferenceBean).setPreferenceKey(key);
						((UserPreferenceBean) preferenceBean)
								.setPreferenceValue((String) userPreferences.get(key));
					}
				}
			} catch (MappingException me) {
				// Both handlers rethrow the caught exception unchanged, so a failure on one key
				// stops processing of the remaining keys.
				throw me;
			} catch (SQLException se) {
				throw se;
			}
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgrImpl",
					"updateUserPreferences");
	}
	
	
	/**
	 * Returns the user's preferences as a map from preference key to preference value.
	 */
	public Map findUserPreferencesByUserOid(String userOid) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled())
			_logger
					.traceEntry("com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgrImpl",
							"findUserPreferencesByUserOid", new Object[] { userOid });
		intialize();
		Map result = null;
		Criteria crit = new Criteria();
		// Matches rows whose USER_OID column equals userOid, using the column taken from the
		// metadata loaded by intialize().
		crit.addElement(mUserPreferenceTable.getColumn("USER_OID"), "=", userOid);
		SQLQuery query = new SQLQuery(crit);
		List preferences = mPM.getListOfObjects(
				userPreferenceBeanClass == null ? (userPreferenceBeanClass = loadClass("com.ibm.workplace.elearn.model.UserPreferenceBean")) : userPreferenceBeanClass, query);
		// No rows yields null, not an empty map, so callers must check for null; if two rows share
		// a key, the later one in list order overwrites the earlier value.
		if (preferences != null && !preferences.isEmpty()) {
			result = new HashMap();
			for (Iterator iter = preferences.iterator(); iter.hasNext();) {
				UserPreferenceBean preferenceBean = (UserPreferenceBean) iter.next();
				result.put(preferenceBean.getPreferenceKey(), preferenceBean.getPreferenceValue());
			}
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgrImpl",
					"findUserPreferencesByUserOid");
		return result;
	}
	
	
	/**
	 * Loads the column metadata for UserPreferenceBean from mPM when mInitialized is false; both
	 * USER_OID queries depend on mUserPreferenceTable being set here.
	 */
	private void intialize() throws MappingException, SQLException {
		if (!mInitialized) {
			mUserPreferenceTable = mPM.getTableInfo(userPreferenceBeanClass == null ? (userPreferenceBeanClass = loadClass("com.ibm.workplace.elearn.model.UserPreferenceBean")) : userPreferenceBeanClass);
		}
	}
	
	
	/**
	 * Runs the same query as findUserPreferencesByUserOid but maps each key to the whole bean, so
	 * updateUserPreferences can modify and re-save it; it likewise returns null when no rows
	 * match.
	 */
	private Map findUserPreferenceBeansByUserOid(String userOid) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgrImpl",
					"findUserPreferenceBeansByUserOid", new Object[] { userOid });
		intialize();
		Map result = null;
		Criteria crit = new Criteria();
		crit.addElement(mUserPreferenceTable.getColumn("USER_OID"), "=", userOid);
		SQLQuery query = new SQLQuery(crit);
		List preferences = mPM.getListOfObjects(userPreferenceBeanClass == null ? (userPreferenceBeanClass = loadClass("com.ibm.workplace.elearn.model.UserPreferenceBean")) : userPreferenceBeanClass, query);
		if (preferences != null && !preferences.isEmpty()) {
			result = new HashMap();
			for (Iterator iter = preferences.iterator(); iter.hasNext();) {
				UserPreferenceBean preferenceBean = (UserPreferenceBean) iter.next();
				result.put(preferenceBean.getPreferenceKey(), preferenceBean);
			}
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.RuntimeUserPreferenceMgrImpl",
					"findUserPreferenceBeansByUserOid");
		return result;
	}

	/**
	 * Resolves a class with Class.forName; a missing class surfaces as a NoClassDefFoundError
	 * whose cause is the ClassNotFoundException, so callers declare no checked exception.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	static {
		// The logger is taken from ManagerLogMgr once, before any instance exists, because every
		// method uses it for tracing.
		_logger = ManagerLogMgr.get();
		userPreferenceBeanClass = null;
	}
}
