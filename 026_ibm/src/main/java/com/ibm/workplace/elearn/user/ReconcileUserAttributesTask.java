/*
 * Task owner whose runTask looks up the user module through the service locator and calls its
 * reconcileAll, logging when it starts and finishes.
 */
package com.ibm.workplace.elearn.user;

import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.TaskOwner;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class ReconcileUserAttributesTask implements TaskOwner
{
	static Class taskClass;
	/**
	 * taskClass is filled lazily through loadClass, so the logger is bound to this class's Class
	 * object at class initialization.
	 */
	private static LogMgr _logger = Log.get(
			taskClass == null ? (taskClass = loadClass("com.ibm.workplace.elearn.user.ReconcileUserAttributesTask")) : taskClass
		);
	private String OWNER_ID= "TS_user.ReconcileUserAttributesTask";

	public void runTask()
	{
		try
		{
			UserModule userModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
			if(_logger.isInfoEnabled()) _logger.debug("info_usermod_reconcile_all_started");
			userModule.reconcileAll();
			if(_logger.isInfoEnabled()) _logger.debug("info_usermod_reconcile_all_completed");
		}
		catch(ServiceException e)
		{
			// Only a failed service lookup is caught; it is logged as fatal and not rethrown, so
			// runTask still returns normally.
			if(_logger.isFatalEnabled()) _logger.fatal("err_usermod_unable_locate_service", "Other", new Object[]{"User Module"}, e);
		}
	}

	public String getOwnerId()
	{
		return OWNER_ID;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			// A missing class becomes a NoClassDefFoundError with the original exception as its
			// cause, so static initialization fails rather than continuing without a logger.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
		}
	}
}
