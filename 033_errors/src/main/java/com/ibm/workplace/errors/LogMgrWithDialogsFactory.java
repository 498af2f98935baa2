package com.ibm.workplace.errors;

import com.ibm.workplace.errors.internal.LogMgrWithErrorUIFactoryImpl;
import com.ibm.workplace.util.logging.LogMgr;

import org.eclipse.swt.widgets.Shell;

/**
 * This returns a LogMgr that will get the error message, warning messages, and exceptions for locally managed
 * exception handling.
 */
public class LogMgrWithDialogsFactory {

	/**
	 * Static entry points that pass straight through to LogMgrWithErrorUIFactoryImpl. The shorter
	 * overloads pass no shell, no title, or neither.
	 */
	public static LogMgr getLogMgrWithDialogs(LogMgr lm, Shell sh, String title) {	
		
		return LogMgrWithErrorUIFactoryImpl.getLogMgrWithDialogs(lm, sh, title);
	}	 

	public static LogMgr getLogMgrWithDialogs(LogMgr lm, Shell sh) {	
		return LogMgrWithErrorUIFactoryImpl.getLogMgrWithDialogs(lm,sh);
		
	}	 

	public static LogMgr getLogMgrWithDialogs(LogMgr lm, String title) {	
		return  LogMgrWithErrorUIFactoryImpl.getLogMgrWithDialogs(lm,title) ;
	}	 

	public static LogMgr getLogMgrWithDialogs(LogMgr lm) {	
		return  LogMgrWithErrorUIFactoryImpl.getLogMgrWithDialogs(lm) ;		
	}	 
}
