/*
 * Adapts the platform configuration service to WPConfigRepository. Read operations pass straight
 * to a delegate ConfigService, and write operations always throw through throwConfigException.
 * When given an Admin, the object registers itself for platform change callbacks. configChanged
 * copies each change into a WPConfigChangeNotifier, wraps them in one WPConfigRepositoryEvent and
 * calls every registered WPConfigChangeListener. The listener list is shared between registration
 * and notification, and all access to it synchronizes on the list itself.
 */
package com.ibm.workplace.admin.service.wpconfigservice;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ValidationResult;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WPConfigRepositoryImpl implements com.ibm.workplace.admin.service.wpconfigservice.WPConfigRepository, com.ibm.ws.management.service.ConfigChangeListener {

	private static com.ibm.workplace.util.logging.LogMgr s_logger;
	/**
	 * Source of the cell, node, server and root URI; the matching getters return null when it is
	 * null.
	 */
	private com.ibm.ws.runtime.service.Repository _repository;
	/**
	 * Registered WPConfigChangeListener objects, read and changed only while holding this list's
	 * monitor.
	 */
	private ArrayList _changelisteners;
	/**
	 * Non-null only when an Admin was supplied; it controls both the registration for callbacks
	 * and whether addWPConfigChangeListener keeps listeners.
	 */
	private com.ibm.ws.management.service.Admin _admin;
	/**
	 * Delegate for every read; null when both lookups in getConfigService failed, and then the
	 * reads return null.
	 */
	private com.ibm.websphere.management.configservice.ConfigService _configService;
	// Cached class used for the logger and trace output.
	static Class cachedClassWPConfigRepositoryImpl;


	static {
		s_logger = com.ibm.workplace.util.logging.Log.get(cachedClassWPConfigRepositoryImpl != null ? cachedClassWPConfigRepositoryImpl : (cachedClassWPConfigRepositoryImpl = loadClass("com.ibm.workplace.admin.service.wpconfigservice.WPConfigRepositoryImpl")));
	}

	/**
	 * Tries ConfigServiceFactory first, and if that threw or returned null, builds a
	 * ConfigServiceImpl with a null argument. An exception from the factory is logged only when
	 * trace events are enabled. An exception from the fallback is always logged, and then null is
	 * returned.
	 */
	private ConfigService getConfigService() {
		ConfigService	config = null;

		try {
			config = com.ibm.websphere.management.configservice.ConfigServiceFactory.getConfigService();
		} catch (Exception t) {
			if(s_logger.isTraceEventEnabled()){
				s_logger.error("", "Other", new Object[0], t);
			}
		}
		// In this method, we need to check whether factory is working or not.
		// If the factory is OK, just return the service from factory.
		if(config!=null) return config;
		else {
			try {
				return new com.ibm.ws.management.configservice.ConfigServiceImpl(null);
			}catch (Exception e) {
				s_logger.error("", "Other", new Object[0], e);
			}
		}
		return null;
	}

	/**
	 * The listener list is created before registration with the Admin, and registration comes
	 * last, so a callback arriving at once finds every field assigned.
	 */
	WPConfigRepositoryImpl(com.ibm.ws.runtime.service.Repository repository, com.ibm.ws.management.service.Admin admin) {
		_changelisteners = new ArrayList();
		_admin = null;
		_configService = null;
		if(s_logger.isTraceEntryExitEnabled())
			s_logger.traceEntry(cachedClassWPConfigRepositoryImpl != null ? cachedClassWPConfigRepositoryImpl.getName() : (cachedClassWPConfigRepositoryImpl = loadClass("com.ibm.workplace.admin.service.wpconfigservice.WPConfigRepositoryImpl")).getName(), "WPConfigRepositoryImpl()", String.valueOf(admin));
		_configService = getConfigService();
		_repository = repository;
		_admin = admin;
		if(null != _admin)
			_admin.addConfigChangeListener(this);
	}

	/**
	 * Decodes with the default EncoderDecoder from the default registry. If there is none, it logs
	 * err.no.decoder and throws ConfigServiceException with that resource's text. The decoder's
	 * result is cast to String.
	 */
	public String decodePassword(String password) throws ConfigServiceException {
		if(s_logger.isTraceEntryExitEnabled())
			s_logger.traceEntry(cachedClassWPConfigRepositoryImpl != null ? cachedClassWPConfigRepositoryImpl.getName() : (cachedClassWPConfigRepositoryImpl = loadClass("com.ibm.workplace.admin.service.wpconfigservice.WPConfigRepositoryImpl")).getName(), "decodePassword");
		com.ibm.etools.encoders.EncoderDecoder encoderDecoder = com.ibm.etools.encoders.EncoderDecoderRegistry.getDefaultRegistry().getDefaultEncoderDecoder();
		Object decoded;
		if(encoderDecoder != null) {
			decoded = encoderDecoder.decode(password);
			if(s_logger.isTraceEntryExitEnabled())
				s_logger.traceExit(cachedClassWPConfigRepositoryImpl != null ? cachedClassWPConfigRepositoryImpl.getName() : (cachedClassWPConfigRepositoryImpl = loadClass("com.ibm.workplace.admin.service.wpconfigservice.WPConfigRepositoryImpl")).getName(), "decodePassword");
		} else {
			if(s_logger.isErrorEnabled())
				s_logger.error("err.no.decoder", "Dependency");
			throw new ConfigServiceException(s_logger.getString("err.no.decoder"));
		}
		return ((String) (decoded));
	}

	/**
	 * This getter and the three after it forward to the repository and return null when none was
	 * supplied.
	 */
	public String getNodeName() {
		String nodeName = null;
		if (_repository != null)
			nodeName = _repository.getNodeName();
		return nodeName;
	}

	public String getCellName() {
		String cellName = null;
		if(_repository != null)
			cellName = _repository.getCellName();
		return cellName;
	}

	public String getConfigRootURI() {
		String uri = null;
		if(_repository != null)
			uri = _repository.getRootURI();
		return uri;
	}

	public String getServerName() {
		String serverName = null;
		if(_repository != null)
			serverName = _repository.getServerName();
		return serverName;
	}

	/**
	 * Always throws. It logs warn.method.not.implemented with the operation name and uses the same
	 * resource text for the exception message. In callers with return values, the return null
	 * after the call is never reached and only satisfies the compiler.
	 */
	public void throwConfigException(String operation) throws ConfigServiceException {
		Object args[] = {
			operation
		};
		if(s_logger.isWarnEnabled())
			s_logger.warn("warn.method.not.implemented", "Other", args);
		throw new ConfigServiceException(s_logger.getString("warn.method.not.implemented", args));
	}

	/**
	 * Every write operation from here to deleteConfigData rejects the call this way; AdminTest
	 * relies on save throwing.
	 */
	public void save(Session session, boolean overwriteOnConflict) throws ConfigServiceException, ConnectorException {
		throwConfigException("save");
	}

	public String[] getUnsavedChanges(Session session) throws ConfigServiceException, ConnectorException {
		throwConfigException("getUnsavedChanges");
		return null;
	}

	public Map getConflictDocuments(Session session) throws ConfigServiceException, ConnectorException {
		throwConfigException("getConflictDocuments");
		return null;
	}

	public javax.management.ObjectName[] queryTemplates(Session session, String type) throws ConfigServiceException, ConnectorException {
		throwConfigException("queryTemplates");
		return null;
	}

	public void setProperties(Session session, HashMap properties) throws ConfigServiceException, ConnectorException {
		throwConfigException("setProperties");
	}

	public ValidationResult validate(Session session, javax.management.ObjectName configObject) throws ConfigServiceException, ConnectorException {
		throwConfigException("validate");
		return null;
	}

	public javax.management.ObjectName createConfigData(Session session, javax.management.ObjectName parent, String attributeName, String type, javax.management.AttributeList attributes) throws ConfigServiceException, ConnectorException {
		throwConfigException("createConfigData");
		return null;
	}

	public javax.management.ObjectName createConfigDataByTemplate(Session session, javax.management.ObjectName parent, String attributeName, javax.management.AttributeList attributes, javax.management.ObjectName template) throws ConfigServiceException, ConnectorException {
		throwConfigException("createConfigDataByTemplate");
		return null;
	}

	public void setAttributes(Session session, javax.management.ObjectName configObject, javax.management.AttributeList attributes) throws ConfigServiceException, ConnectorException {
		throwConfigException("setAttributes");
	}

	public void addElement(Session session, javax.management.ObjectName configObject, String attributeName, Object element, int index) throws ConfigServiceException,ConnectorException {
		throwConfigException("addElement");
	}

	public void removeElement(Session session, javax.management.ObjectName configObject, String attributeName, Object element) throws ConfigServiceException, ConnectorException {
		throwConfigException("removeElement");
	}

	public void unsetAttributes(Session session, javax.management.ObjectName configObject, String attributeNames[]) throws ConfigServiceException, ConnectorException {
		throwConfigException("unsetAttributes");
	}

	public void resetAttributes(Session session, javax.management.ObjectName configObject, javax.management.AttributeList attributes) throws ConfigServiceException, ConnectorException {
		throwConfigException("resetAttributes");
	}

	public void deleteConfigData(Session session, javax.management.ObjectName configObject) throws ConfigServiceException, ConnectorException {
		throwConfigException("deleteConfigData");
	}

	/**
	 * Silently does nothing when no delegate service was found.
	 */
	public void discard(Session session) throws ConfigServiceException, ConnectorException {
		if(_configService != null)
			_configService.discard(session);
	}

	/**
	 * This read and the ones after it pass every argument unchanged to the delegate and return
	 * null when there is no delegate, so callers must handle null.
	 */
	public Object getAttribute(Session session, javax.management.ObjectName configObject, String attributeName) throws ConfigServiceException, ConnectorException {
		if(_configService != null)
			return _configService.getAttribute(session, configObject, attributeName);
		else
			return null;
	}

	public javax.management.AttributeList getAttributes(Session session, javax.management.ObjectName configObject, String attributeNames[], boolean all) throws ConfigServiceException, ConnectorException {
		if(_configService != null)
			return _configService.getAttributes(session, configObject, attributeNames, all);
		else
			return null;
	}

	public javax.management.AttributeList getAttributesMetaInfo(String type) throws ConfigServiceException, ConnectorException {
		if(_configService != null)
			return _configService.getAttributesMetaInfo(type);
		else
			return null;
	}

	public javax.management.ObjectName[] getRelationship(Session session, javax.management.ObjectName configObject, String relationshipName) throws ConfigServiceException, ConnectorException {
		if(_configService != null)
			return _configService.getRelationship(session, configObject, relationshipName);
		else
			return null;
	}

	public javax.management.AttributeList getRelationships(Session session, javax.management.ObjectName configObject, String relationshipNames[]) throws ConfigServiceException, ConnectorException {
		if(_configService != null)
			return _configService.getRelationships(session, configObject, relationshipNames);
		else
			return null;
	}

	public javax.management.AttributeList getRelationshipsMetaInfo(String type) throws ConfigServiceException, ConnectorException {
		if(_configService != null)
			return _configService.getRelationshipsMetaInfo(type);
		else
			return null;
	}

	public String[] getSupportedConfigObjectTypes() throws ConfigServiceException, ConnectorException {
		if(_configService != null)
			return _configService.getSupportedConfigObjectTypes();
		else
			return null;
	}

	public javax.management.ObjectName[] queryConfigObjects(Session session, javax.management.ObjectName scope, javax.management.ObjectName pattern, javax.management.QueryExp query) throws ConfigServiceException, ConnectorException {
		if(_configService != null)
			return _configService.queryConfigObjects(session, scope, pattern, query);
		else
			return null;
	}

	public javax.management.ObjectName[] resolve(Session session, String containmentPath) throws ConfigServiceException, ConnectorException {
		if(_configService != null)
			return _configService.resolve(session, containmentPath);
		else
			return null;
	}

	/**
	 * Without an Admin no callbacks are registered, so the listener is silently dropped. Null is
	 * ignored. Because the list accepts duplicates, a listener added twice is notified twice.
	 */
	public void addWPConfigChangeListener(WPConfigChangeListener listener) {
		synchronized(_changelisteners) {
			if(_admin != null && listener != null)
				_changelisteners.add(listener);
		}
		return;
	}

	public void removeWPConfigChangeListener(WPConfigChangeListener listener) {
		synchronized(_changelisteners) {
			if(listener != null) {
				// ArrayList.remove drops only the first equal entry, so a listener added twice
				// must be removed twice.
				_changelisteners.remove(listener);
			}
		}
		return;
	}

	/**
	 * A null change array ends the call without notifying anyone. An empty array still produces an
	 * event with zero notifiers and reaches every listener.
	 */
	public void configChanged(com.ibm.websphere.management.repository.ConfigRepositoryEvent event) {
		com.ibm.websphere.management.repository.ConfigChangeNotifier changes[] = event.getChanges();
		if(s_logger.isTraceEntryExitEnabled())
			s_logger.traceEntry(this, "configChanged", new Object[] {
				event
			});
		if(changes == null)
			return;
		WPConfigChangeNotifier notifiers[] = new WPConfigChangeNotifier[changes.length];
		// Copies each platform change's URI and type, keeping their order.
		for(int i = 0; i < changes.length; i++)
			notifiers[i] = new WPConfigChangeNotifier(changes[i].getUri(), changes[i].getChangeType());

		WPConfigRepositoryEvent evt = new WPConfigRepositoryEvent(this, notifiers);
		// Listeners run while the list's lock is held. Other threads' add and remove calls wait
		// until every listener returns, and an exception from one listener stops the rest. A
		// listener that adds or removes from inside the callback changes the list during
		// iteration, which makes the iterator throw.
		synchronized(_changelisteners) {
			WPConfigChangeListener listener;
			for(Iterator it = _changelisteners.iterator(); it.hasNext(); listener.configChanged(evt))
				listener = (WPConfigChangeListener)it.next();

		}
		if(s_logger.isTraceEntryExitEnabled())
			s_logger.traceEntry(this, "configChanged", new Object[] {
				event
			});
		return;
	}

	/*package*/ static Class loadClass(String className) {
		// Turns a missing class into NoClassDefFoundError so the static initializer, which cannot
		// throw checked exceptions, can call it.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
