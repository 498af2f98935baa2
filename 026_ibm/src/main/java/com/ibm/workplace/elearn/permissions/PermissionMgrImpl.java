/*
 * Loads every permission once into a name index and an oid index, where each oid entry pairs the
 * permission with its child permissions read from the cascaded-permission table. init must run
 * before start, because start resolves navigation item permission names through those indexes and
 * hands the system user a permission set holding every index of the loaded list. Later lookups
 * read only this in-memory state. The inner checker tests a named permission against the
 * permission set of the user bound to the current thread.
 */
package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.navigation.NavigationController;
import com.ibm.workplace.elearn.navigation.NavigationItem;
import com.ibm.workplace.elearn.navigation.NavigationManager;
import com.ibm.workplace.elearn.navigation.XmlNavController;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.service.Startable;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PermissionMgrImpl implements PermissionManager,
		PermissionConstants, Startable {
	private static LogMgr _logger = PermissionsLogMgr.get();

	/**
	 * Name to Permission; if two permissions share a name, the later one in the list wins.
	 */
	private HashMap mMapByName;

	/**
	 * Oid to a two-element array: [0] is the Permission, [1] is the List of its cascaded child
	 * Permissions.
	 */
	private HashMap mMapByOid;

	private List mPermColl;
	
	private PermissionSet mAllPermSet;

	private PersistenceModule mPM;

	private UserModule mUserMod;

	private static String mCheckerClassName = _mcheck.class.getName();

	private static final String LS_PRM1014 = "LS-PRM1014";

	private static String smEOL = "\r\n";

	private static final String CASCADED_PERMS_TABLE = "cascaded_permission";

	private static final String PARENT_OID_COLUMN = "parent_oid";

	private static final String CHILD_OID_COLUMN = "child_oid";

	private static final String DEFLT_NAV_CONFIG = "navigation.xml";

	public PermissionMgrImpl() {
	}

	public void init() throws Exception {
		mPM = PMSettings.getPersistenceModule();
		mPermColl = mPM.getRecursiveFullAssociation(Permission.class);
		mUserMod = (UserModule) ServiceLocator
				.getService("com.ibm.workplace.elearn.user.UserModule");
		mMapByName = new HashMap();
		mMapByOid = new HashMap();
		// Runs after mPM is assigned because it queries the cascaded table through it.
		populateMaps(mPermColl);
	}

	public void start() throws Exception {
		// Navigation resolution reads the maps built in init, so start depends on init having run.
		initializeNavigation(DEFLT_NAV_CONFIG);
		initSysPerms();

	}

	private void initSysPerms() {
		User u = mUserMod.getSystemUser();
		PermissionSet pset = createPermissionSet();
		// Adds each position from 0 to size-1, so with 5 loaded permissions the set holds 0 to 4,
		// matching the capacity createPermissionSet gives it.
		for (int i = 0, size = mPermColl.size(); i < size; i++) {
			pset.add(i);
		}
		u.setPermissions(pset);
		mAllPermSet = pset;
	}
	
	public PermissionSet getAllPermissionSet() {
		return mAllPermSet;
	}

	private void initNavItems(Iterator navItems) {
		if (null != navItems) {
			while (navItems.hasNext()) {
				NavigationItem ni = (NavigationItem) navItems.next();
				Permission perm = getPermissionByName(ni.getPermission());
				if (null == perm) {
					if (_logger.isWarnEnabled()) {
						_logger.warn("warn_PERMMGR_WARN_NAVPERM_NOTFOUND",
							"Dependency.NOT MET",
							new Object[] { ni.getPermission() });
					}
					// An unknown permission name is logged and stored as id 0 instead of stopping
					// startup.
					ni.setPermissionId(0);
				} else {
					ni.setPermissionId(perm.getPermId());
				}
				// Recurses into nested items; a null iterator ends the descent.
				initNavItems(ni.getNavigationItems());
			}
		}
	}

	private void initializeNavigation(String xmlNavConfig) {
		NavigationController navController = new XmlNavController(xmlNavConfig);
		navController.setPermissionNameIdResolver(new _nameIdResolver());
		initNavItems(navController.getNavigationItems());

		NavigationManager.initializeController(navController);
	}

	private void populateMaps(Collection permColl) {
		Permission perm;
		String oid, name;
		Object[] valpair;
		for (Iterator iter = permColl.iterator(); iter.hasNext();) {
			perm = (Permission) iter.next();
			oid = perm.getOid();
			valpair = new Object[2];
			valpair[0] = perm;
			valpair[1] = new ArrayList();
			mMapByOid.put(oid, valpair);
			name = perm.getName();
			mMapByName.put(name, perm);
		}

		// Any exception while reading the cascade table is swallowed, so permissions stay loaded
		// and child lists keep whatever rows were read before the failure.
		try {
			TableInfo tblInfo = mPM.getTableInfo(CASCADED_PERMS_TABLE);
			SQLQuery qry = new SQLQuery(tblInfo);
			ValueList vl = mPM.getListOfValues(qry);
			String parent, child;
			Object[] vPair;
			// A row is dropped when its parent or child oid is not a loaded permission; a repeated
			// row adds the same child twice.
			while (vl.next()) {
				parent = vl.getString(PARENT_OID_COLUMN);
				child = vl.getString(CHILD_OID_COLUMN);
				vPair = (Object[]) mMapByOid.get(parent);
				if (vPair != null) {
					List childs = (List) vPair[1];
					Permission cperm = getPermissionByOid(child);
					if (cperm != null) {
						childs.add(cperm);
					}
				}
			}
		} catch (Exception ex) {
			// slurp
		}
	}

	private void clearMaps() {
		// Leaves mPermColl and mAllPermSet untouched, so list-based methods still return the old
		// data.
		mMapByName.clear();
		mMapByOid.clear();
	}

	public Permission getPermissionByName(String name) {
		return (Permission) mMapByName.get(name);
	}

	public Permission getPermissionByOid(String oid) {
		Permission perm = null;
		Object[] vPair = (Object[]) mMapByOid.get(oid);
		if (vPair != null) {
			perm = (Permission) vPair[0];
		}
		return perm;
	}
	
	public int getPermissionCategory(String permOid) {
		Permission perm = getPermissionByOid(permOid);
		if (null == perm) {
			// -1 signals an oid with no loaded permission.
			return -1;
		} else {
			return perm.getCategory();
		}
	}

	public List getCascadedPermissions(String oid) throws MappingException,
			SQLException {
		List children = null;
		Object[] valPair = (Object[]) mMapByOid.get(oid);
		if (valPair != null) {
			// Returns the stored list itself, so a caller that changes it changes the shared map
			// entry; unknown oids get a new empty list.
			children = (List) valPair[1];
		} else {
			children = new ArrayList();
		}
		return children;
	}

	public List getAllPermissions() {
		// The internal list is returned, not a copy.
		return mPermColl;
	}

	public List getPermissionsInCategory(int category) {
		List child = new ArrayList();
		for (Iterator pItr = mPermColl.iterator(); pItr.hasNext();) {
			Permission perm = (Permission) pItr.next();
			if (perm.getCategory() == category) {
				child.add(perm);
			}
		}
		return child;
	}

	public MethodChecker createMethodChecker() {
		return new _mcheck();
	}

	public PermissionSet createPermissionSet() {
		return new PermissionSet(mPermColl.size());
	}

	class _nameIdResolver implements PermissionNameIdResolver {
		public int resolveIdByName(String name) {
			Permission p = getPermissionByName(name);
			// Unknown names resolve to -1 here, while initNavItems stores 0 for them.
			return (p == null) ? -1 : p.getPermId();
		}
	}

	class _mcheck implements MethodChecker {
		
		/**
		 * Returns normally only when a thread user exists, the name is a loaded permission and
		 * that user's set has its id; otherwise it throws LS-PRM1014 with the user's LDAP id (or
		 * "NULL") and the permission name.
		 */
		public void doCheck(String perm) throws MethodCheckException {
			User currUser = mUserMod.getThreadContext();
			if (currUser == null) {
				Object[] args = new Object[] { "NULL", perm };
				if (_logger.isTraceDebugEnabled()) {
					_logger.traceDebug("_mcheck",
							"doCheck", _logger.getString(
									"DebugMessageid3", args));
				}
				throw new MethodCheckException(LS_PRM1014, args,
						_logger.getString("DebugMessageid3", args));
			}
			Permission requiredPerm = getPermissionByName(perm);
			if (null == requiredPerm) {
				Object[] args = new Object[] { currUser.getLdapId(), perm };
				if (_logger.isTraceDebugEnabled()) {
					_logger.traceDebug("_mcheck",
							"doCheck", _logger.getString(
									"DebugMessageid3", args));
				}
				throw new MethodCheckException(LS_PRM1014, args,
						_logger.getString("DebugMessageid3", args));
			} else {
				int permId = requiredPerm.getPermId();
				PermissionSet perms = currUser.getPermissions();
				// The permission id is used directly as the index into the user's set.
				if (!perms.getState(permId)) {
					Object[] args = new Object[] { currUser.getLdapId(), perm };
					if (_logger.isTraceDebugEnabled()) {
						_logger.traceDebug("_mcheck",
								"doCheck", _logger.getString(
										"DebugMessageid3", args));
					}
					throw new MethodCheckException(LS_PRM1014, args,
							_logger.getString("DebugMessageid3", args));
				}
			}
		}
	}
	
}
