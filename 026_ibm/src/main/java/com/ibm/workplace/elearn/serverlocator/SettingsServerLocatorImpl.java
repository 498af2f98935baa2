/*
 * Builds a registry of servers from a settings XML element and answers lookups against it. init
 * walks the element's children and turns each <server> child into a ServerBean. It keys each bean
 * by its id in a static map that every instance shares. Only after all children parse does init
 * publish the instance for getInstance. The find methods read that map, and registerServer and
 * unRegisterServer edit it at run time. The add, update and remove methods of the locator
 * interface and update always throw.
 */
package com.ibm.workplace.elearn.serverlocator;

import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.settings.SettingsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class SettingsServerLocatorImpl implements SettingsComponent, ServerLocator {

	/**
	 * Element name that init matches ignoring case; children with any other name are skipped.
	 */
	public static final String SERVER = "server";

	/**
	 * Values of the type attribute, compared ignoring case. init maps them in this order to the
	 * type codes 1 to 5, so "lvc" becomes 4.
	 */
	public static final String SELF_SERVER_TYPE_STR = "this";
	public static final String LMM_SERVER_TYPE_STR = "LMM";
	public static final String DS_SERVER_TYPE_STR = "DS";
	public static final String LVC_SERVER_TYPE_STR = "LVC";
	public static final String CM_SERVER_TYPE_STR = "CM";

	/**
	 * Set only at the end of an init that parsed every child. getInstance throws
	 * IllegalStateException until then, and a later successful init replaces it.
	 */
	private static ServerLocator mInstance = null;

	public static ServerLocator getInstance() throws IllegalStateException {
		if (null == mInstance) {
			throw new IllegalStateException();
		}
		return mInstance;
	}

	private static final int HASH_SIZE = 10;
	/**
	 * Static, so every instance and every init call share one map. Ids from a second init that
	 * repeat ones already loaded are rejected as duplicates.
	 */
	private static Map svrCache = new HashMap(HASH_SIZE);

	public void init(Element settingsNode) throws SettingsException {
		Element currElem = null;
		Element elem = null;
		Iterator contentItems = settingsNode.getChildren().iterator();
		// Text and other non-element nodes are skipped through continue.
		while (contentItems.hasNext()) { // Find <server> child nodes
			try {
				Object child = contentItems.next();
				if (child instanceof Element) {
					elem = (Element) child;
				} else {
					continue;
				}
				currElem = elem;
				if (elem.getName().equalsIgnoreCase(SERVER)) {
					String serverType = SettingsUtil.getRequiredAttribute(currElem, "type");
					ServerBean entry = new ServerBean();
					entry.setServerId(SettingsUtil.getRequiredAttribute(currElem, "id"));
					entry.setDescription(SettingsUtil.getRequiredAttribute(currElem, "name"));
					entry.setBaseUrl(SettingsUtil.getRequiredAttribute(currElem, "baseURL"));
					// Only "yes", in any case, turns on secure services; any other value gives
					// false.
					entry.setIsServicesSecure((SettingsUtil.getRequiredAttribute(currElem, "secure")).equalsIgnoreCase("YES"));
					entry.setPassword(SettingsUtil.getRequiredAttribute(currElem, "password"));
					entry.setStatus(SettingsUtil.getRequiredAttribute(currElem, "status"));
					entry.setUsername(SettingsUtil.getRequiredAttribute(currElem, "username"));

					// An empty username or password stops init with an exception, even when every
					// other attribute is present.
					if ((entry.getPassword().equalsIgnoreCase("")) || (entry.getUsername().equalsIgnoreCase(""))) {
						throw new SettingsException("err_usrname_password_not_specified");
					}

					String serverName = entry.getServerId();
					int type = 0;

					if (serverType.equalsIgnoreCase(SELF_SERVER_TYPE_STR)) {
						type = 1;
					} else if (serverType.equalsIgnoreCase(LMM_SERVER_TYPE_STR)) {
						type = 2;
					} else if (serverType.equalsIgnoreCase(DS_SERVER_TYPE_STR)) {
						type = 3;
					} else if (serverType.equalsIgnoreCase(LVC_SERVER_TYPE_STR)) {
						type = 4;
					} else if (serverType.equalsIgnoreCase(CM_SERVER_TYPE_STR)) {
						type = 5;
					} else {
						throw new SettingsException("err_SVRUNSUPPORTED");
					}

					entry.setServerType(type);

					// A repeated id, compared case-sensitively as a map key, fails init. Servers
					// read before it stay in the map.
					if (svrCache.containsKey(serverName)) {
						throw new SettingsException("err_svrDuplicateName");
					} else {
						svrCache.put(serverName, entry);
					}
				}
			} catch (Exception e) {
				// Every failure, including the SettingsExceptions thrown above, is wrapped in a
				// new SettingsException. mInstance is then not set by this call.
				throw new SettingsException(e);
			}
		}
		mInstance = this;
	}

	public Hashtable update(Element settingsNode) throws SettingsException {
		throw new SettingsException("err_SVRUNSUPPORTED");
	}

	/**************************************************************
	 * ServerLocator interface
	 *************************************************************/

	public void addServer(ServerBean serverBean) throws ServerLocatorException {
		throw new ServerLocatorException("err_SVRUNSUPPORTED");
	}

	public void updateServer(ServerBean serverBean) throws ServerLocatorException {
		throw new ServerLocatorException("err_SVRUNSUPPORTED");
	}

	public void removeServer(String serverName) throws ServerLocatorException {
		throw new ServerLocatorException("err_general_exceptionid1");
	}

	/**
	 * Returns null for an id that was never loaded or has been unregistered.
	 */
	public ServerBean findServer(String serverName) {
		return (ServerBean) svrCache.get(serverName);
	}

	public ServerBean findServerDirect(String serverName) throws ServerLocatorException {
		return findServer(serverName);
	}

	public ServerBean findServerByOIDDirect(String serverOID) throws ServerLocatorException {
		throw new ServerLocatorException("err_general_exceptionid2");
	}

	public List findServersByTypeDirect(int serverType) throws ServerLocatorException {
		return findServersByType(serverType);
	}

	/**
	 * Scans every cached bean and returns a new list of those whose type code matches, for example
	 * 2 for LMM servers. The list is empty when none match.
	 */
	public List findServersByType(int serverType) {
		List result = new ArrayList();
		for (Iterator it = svrCache.values().iterator(); it.hasNext();) {
			ServerBean bean = (ServerBean) it.next();

			if (bean.getServerType() == serverType) {
				result.add(bean);
			}
		}
		return result;
	}

	/**
	 * Unlike init, an id already present keeps its old bean, and the new one is ignored without
	 * error.
	 */
	public void registerServer(ServerBean serverBean) {
		String serverName = serverBean.getServerId();
		if (!svrCache.containsKey(serverName)) {
			svrCache.put(serverName, serverBean);
		}
	}

	public void unRegisterServer(String serverName) {
		svrCache.remove(serverName);
	}

	public boolean pingServer(ServerBean serverBean) {
		return false;
	}

}
