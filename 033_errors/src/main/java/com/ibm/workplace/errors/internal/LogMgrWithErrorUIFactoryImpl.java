package com.ibm.workplace.errors.internal;

import com.ibm.workplace.errors.api.WorkplaceErrors;
import com.ibm.workplace.util.logging.CbeHelper;
import com.ibm.workplace.util.logging.LogMgr;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Shell;

/**
 * A dynamic proxy for {@link LogMgr} that displays dialogs or
 * messages on the application's status line whenever the user invokes <code>error()</code>,
 * <code>fatal()</code>, or <code>info()</code> on it.
 */
public class LogMgrWithErrorUIFactoryImpl {

	/**
	 * A convenient way to wrap a LogMgr with a dynamic proxy that automatically displays
	 * a dialog whenever calling <code>error()</code>, <code>fatal()</code>, or <code>info()</code>
	 * on the LogMgr. 
	 * 
	 * @param log
	 *            a LogMgr to display errors for.
	 * @param parent
	 *            a Shell to host the dialog.
	 * @param baseTitle
	 *            a base title; <code>null</code> is treated as empty.
	 * @return a proxy for <code>log</code> that will display a dialog when the user invokes <code>error()</code>,
	 *         <code>fatal()</code>, or<code>info()</code> on it.
	 */
	public static LogMgr getLogMgrWithDialogs(LogMgr log, Shell parent, String baseTitle) {
		// Overloads given a parent Shell pass false for regularShell; those without one pass a
		// null shell and true.
		return getLogMgrWithErrorUI(false, log, parent, baseTitle, false);
	}

	/**
	 * A convenient way to wrap a LogMgr with a dynamic proxy that automatically displays
	 * a dialog whenever calling <code>error()</code>, <code>fatal()</code>, or <code>info()</code>
	 * on the LogMgr. 
	 * 
	 * @param log
	 *            a LogMgr to display errors for.
	 * @param parent
	 *            a Shell to host the dialog.
	 * @return a proxy for <code>log</code> that will display a dialog when the user invokes <code>error()</code>,
	 *         <code>fatal()</code>, or<code>info()</code> on it.
	 */
	public static LogMgr getLogMgrWithDialogs(LogMgr log, Shell parent) {
		return getLogMgrWithErrorUI(false, log, parent, "", false);
	}

	/**
	 * A convenient way to wrap a LogMgr with a dynamic proxy that automatically displays
	 * a dialog whenever calling <code>error()</code>, <code>fatal()</code>, or <code>info()</code>
	 * on the LogMgr. 
	 * 
	 * @param log
	 *            a LogMgr to display errors for.
	 * @param baseTitle
	 *            a base title; <code>null</code> is treated as empty.
	 * @return a proxy for <code>log</code> that will display a dialog when the user invokes <code>error()</code>,
	 *         <code>fatal()</code>, or<code>info()</code> on it.
	 */
	public static LogMgr getLogMgrWithDialogs(LogMgr log, String baseTitle) {
		return getLogMgrWithErrorUI(false, log, null, baseTitle, true);
	}

	/**
	 * A convenient way to wrap a LogMgr with a dynamic proxy that automatically displays
	 * a dialog whenever calling <code>error()</code>, <code>fatal()</code>, or <code>info()</code>
	 * on the LogMgr. 
	 * 
	 * @param log
	 *            a LogMgr to display errors for.
	 * @return a proxy for <code>log</code> that will display a dialog when the user invokes <code>error()</code>,
	 *         <code>fatal()</code>, or<code>info()</code> on it.
	 */
	public static LogMgr getLogMgrWithDialogs(LogMgr log) {
		return getLogMgrWithErrorUI(false, log, null, "", true);
	}

	/**
	 * Every public overload passes false for doStatusMessage, so the proxies built here always
	 * show a dialog, never a status line message.
	 */
	private static LogMgr getLogMgrWithErrorUI(
		boolean doStatusMessage,
		LogMgr log,
		Shell parent,
		String baseTitle,
		boolean regularShell) {

		// Proxy only accepts interfaces, so LogMgr must be an interface. The proxy exposes LogMgr
		// alone, not other types the wrapped object implements.
		return (LogMgr) java.lang.reflect.Proxy.newProxyInstance(
			LogMgrWithErrorUIFactoryImpl.class.getClassLoader(),
			new java.lang.Class[] { LogMgr.class },
			new LogMgrWithErrorUIIH(doStatusMessage, log, parent, baseTitle, regularShell));
	}
	/**
	 *
	 * not public; should be instantiated indirectly through the factory method.
	 */
	private static class LogMgrWithErrorUIIH implements java.lang.reflect.InvocationHandler {

		private boolean useStatusLine;
		private LogMgr mgr;
		private Shell shell;
		private String title;
		private boolean useDefaultShell;

		private static final String ERROR = "error";
		private static final String INFO = "info";
		private static final String FATAL = "fatal";

		LogMgrWithErrorUIIH(boolean useStatusline, LogMgr log, Shell parent, String baseTitle, boolean regularShell) {
			this.useStatusLine = useStatusline;
			this.mgr = log;
			this.shell = parent;
			if (baseTitle != null) {
				this.title = baseTitle;
			} else {
				this.title = "";
			}
			this.useDefaultShell = regularShell;
		}

		private boolean dialogRequired(String methodName) {
			// Matching is by name only, so every overload of error, info or fatal triggers the UI.
			if (methodName.equals(ERROR) || methodName.equals(INFO) || methodName.equals(FATAL)) {
				return true;
			}
			return false;
		}

		public Object invoke(Object proxy, java.lang.reflect.Method m, Object[] args) throws java.lang.Throwable {
			// The wrapped logger runs first. If it throws, the exception propagates and no UI is
			// shown.
			Object ret = doLogMgrInvoke(proxy, m, args);
			String methodName = m.getName();

			if (dialogRequired(methodName)) {

				String resourceKey = null;
				// Each error, info or fatal overload must take at least one parameter, and the
				// first must be either the resource key or a CbeHelper that supplies it.
				if (m.getParameterTypes()[0].equals(java.lang.String.class)) {
					resourceKey = (String) args[0];
				} else if (m.getParameterTypes()[0].equals(com.ibm.workplace.util.logging.CbeHelper.class)) {
					CbeHelper cbeHelper = (CbeHelper) args[0];
					resourceKey = cbeHelper.getResourceKey();
				} else {
					// This checked Exception reaches a proxy caller as
					// UndeclaredThrowableException unless the LogMgr method declares it.
					throw new Exception("Unable to determine resourceKey!");
				}
				String msg;
				// Message arguments are only taken from the third parameter position, and only
				// when it is declared Object[]. Otherwise the key is resolved without arguments.
				if (m.getParameterTypes().length >= 3 && m.getParameterTypes()[2].equals(Object[].class)) {
					msg = mgr.getString(resourceKey, (Object[]) args[2]);
				} else {
					msg = mgr.getString(resourceKey);
				}
				
				String pluginId = "Unknown caller of com.ibm.workplace.errors";		// TODO get correct plugin ID
				// TODO correctly set the status's severity level based on the parameters passed in
				int severity = IStatus.ERROR;
				// Fatal has no severity of its own and is shown as IStatus.ERROR, like error.
				if (methodName.equals(INFO))
					severity = IStatus.INFO;
				else if (methodName.equals(ERROR))					
					severity = IStatus.ERROR;
				else if (methodName.equals(FATAL))					
					severity = IStatus.ERROR;

				// Code 0 and no exception, so the dialog shows only the resolved message.
				Status status = new Status(severity, pluginId, 0, msg, null);
				WorkplaceErrors errors = WorkplaceErrors.getDefault();
				if (useStatusLine) {
					errors.showInStatusLine(status);
				} else {
					errors.showInDialog(status, shell);
				}
			}
			return ret;
		}

		public Object doLogMgrInvoke(Object proxy, java.lang.reflect.Method m, Object[] args)
			throws java.lang.Throwable {
			java.lang.reflect.Method logMgrM;
			try {
				// getMethod finds public methods only, matched on the runtime class by name and
				// exact parameter types.
				logMgrM = mgr.getClass().getMethod(m.getName(), m.getParameterTypes());
			} catch (java.lang.Exception e) {
				e.printStackTrace();
				// Returning null from a proxy method with a primitive return type raises
				// NullPointerException in the caller.
				return null;
			}

			try {
				// The target's own exception is rethrown, so callers see what the logger threw
				// rather than the reflective wrapper.
				return logMgrM.invoke(mgr, args);
			} catch (java.lang.IllegalArgumentException e) {
				e.printStackTrace();
			} catch (java.lang.IllegalAccessException e) {
				e.printStackTrace();
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw e.getTargetException();
			}
			return null;
		}

	}

}
