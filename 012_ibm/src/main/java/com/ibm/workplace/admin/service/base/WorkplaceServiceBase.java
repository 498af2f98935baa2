/*
 * Runtime component base that registers a JMX MBean for itself when initialize is called, through
 * the admin service's MBean factory. It builds a DefaultRuntimeCollaborator bound to this object
 * and the name given to the constructor. It tracks at most one config change listener registered
 * with the Admin service and swaps out any earlier one when a new one is added. Entry and exit
 * tracing goes through a static LogMgr and runs only when that trace level is enabled. A failed
 * MBean activation is logged and printed rather than thrown, so startup continues.
 */
package com.ibm.workplace.admin.service.base;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.JMXManageable;
import com.ibm.websphere.management.MBeanFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.management.collaborator.DefaultRuntimeCollaborator;
import com.ibm.ws.management.service.Admin;
import com.ibm.ws.management.service.ConfigChangeListener;
import com.ibm.ws.runtime.component.ComponentImpl;

import java.util.Properties;

/**
 * Base class for all Workplace services. Handles core 
 * activities, infrastructure/registration, etc.
 *
 */
public class WorkplaceServiceBase extends ComponentImpl implements JMXManageable, ConfigChangeListener {

	/**
	 * One name serves three uses: the MBean type, the MBean id and the value returned by getType.
	 */
	private String _mBeanName = null;
	/**
	 * The listener this object last registered with Admin, or null when none is registered.
	 */
	private ConfigChangeListener _currentConfigListener = null;
	
	/* (non-Javadoc)
	 * @see com.ibm.ws.runtime.component.ComponentImpl#ComponentImpl()
	 */
	protected WorkplaceServiceBase(String mBeanName) {
		
		if (logger.isTraceEntryExitEnabled()) {
			logger.traceEntry(this, "WorkplaceServiceBase");
		}
		
		_mBeanName = mBeanName;
		
		if (logger.isTraceEntryExitEnabled()) {
			logger.traceExit(this, "WorkplaceServiceBase");
		}
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.runtime.component.ComponentImpl#initialize()
	 */
	public void initialize() {
		DefaultRuntimeCollaborator adminAgentRuntimeCollaborator = null;

		if (logger.isTraceEntryExitEnabled()) {
			logger.traceEntry(this, "initialize");
		}

		try {
			// The factory is instantiated and the admin service fetched before activation; neither
			// result is kept.
			new AdminServiceFactory();
			final MBeanFactory factory = AdminServiceFactory.getMBeanFactory();
			AdminServiceFactory.getAdminService();

			// The collaborator wraps this object, so the MBean's JMX calls are served by this
			// instance.
			adminAgentRuntimeCollaborator = new DefaultRuntimeCollaborator(this, _mBeanName);
			// The same name is passed as both the MBean type and its identifier.
			factory.activateMBean(_mBeanName, adminAgentRuntimeCollaborator, _mBeanName );
		} catch (AdminException ae) {
			// The only message argument is the MBean name, so the error names which bean failed to
			// activate.
			Object[] args = new Object[1];
			args[0] = _mBeanName;
			
			if (logger.isErrorEnabled()) {
				logger.error("err.data.not.found", 
						"Other", args);
			}
			// The exception is printed and not rethrown, so initialize returns normally and trace
			// exit is still logged.
			ae.printStackTrace(System.out);
		}
	
		if (logger.isTraceEntryExitEnabled()) {
			logger.traceExit(this, "initialize");
		}

	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.runtime.component.ComponentImpl#destroy()
	 */
	public void destroy() {

	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.management.JMXManageable#getMBeanProperties()
	 */
	public Properties getMBeanProperties() {
		// No extra MBean properties are supplied.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.management.JMXManageable#getType()
	 */
	public String getType() {
		// The MBean type reported to JMX is the constructor's name.
		return _mBeanName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.runtime.component.ComponentImpl#start()
	 */
	public void start() {

	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.runtime.component.ComponentImpl#stop()
	 */
	public void stop() {

	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.management.service.ConfigChangeListener#configChanged(com.ibm.websphere.management.repository.ConfigRepositoryEvent)
	 */
	public void configChanged(ConfigRepositoryEvent event) {
		ConfigChangeNotifier[] ccn = event.getChanges();
		
		for (int ii = 0; ii < ccn.length; ii++) {
		}
		
	}
	
	/**
	 * Registers the given listener with the admin service, replacing any previously registered one.
	 */
	public void addConfigChangeListener(ConfigChangeListener imListener) {
		
		if (logger.isTraceEntryExitEnabled()) {
			logger.traceEntry(this, "addConfigChangeListener");
		}
		
		Admin admin = null;

		// Admin is looked up from the component framework on every call rather than cached.
		admin = (Admin) getService(Admin.class);

		// clean up, shouldn't exist in normal case
		if (_currentConfigListener != null) {
			// Removing the old listener first keeps at most one listener from this object
			// registered.
			admin.removeConfigChangeListener(_currentConfigListener);
		}

		// add new listener
		admin.addConfigChangeListener(imListener);
		// Recorded so that a later add or removeConfigChangeListener can unregister it.
		_currentConfigListener= imListener;
		
		if (logger.isTraceEntryExitEnabled()) {
			logger.traceExit(this, "addConfigChangeListener");
		}
		
	}

	/**
	 * Unregisters the current listener from the admin service, if any.
	 */
	public void removeConfigChangeListener() {
		
		if (logger.isTraceEntryExitEnabled()) {
			logger.traceEntry(this, "removeConfigChangeListener");
		}
		
		Admin admin = null;

		admin = (Admin) getService(Admin.class);

		if (_currentConfigListener != null) {
			admin.removeConfigChangeListener(_currentConfigListener);
		}

		// Cleared even when nothing was registered, so repeated calls do nothing further.
		_currentConfigListener = null;

		if (logger.isTraceEntryExitEnabled()) {
			logger.traceExit(this, "removeConfigChangeListener");
		}
		
	}
	
	/**
	 * Diag-trace level logging facility.
	 */
    private static LogMgr logger = Log.get(WorkplaceServiceBase.workplaceServiceBaseClass == null ? (WorkplaceServiceBase.workplaceServiceBaseClass = classForName("com.ibm.workplace.admin.service.base.WorkplaceServiceBase")) : WorkplaceServiceBase.workplaceServiceBaseClass);

	/**
	 * Loads the named class, turning a missing class into a NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		// Called from the static logger initializer; a missing class becomes an Error, which fails
		// class loading.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/** Class workplaceServiceBaseClass */
	static Class workplaceServiceBaseClass;
}
