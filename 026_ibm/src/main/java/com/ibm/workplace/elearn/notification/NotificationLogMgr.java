/*
 * Exposes one shared LogMgr for the notification package, created during class initialization from
 * this class's own Class object, which classForName loads and caches in notificationLogMgrClass.
 */
package com.ibm.workplace.elearn.notification;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class NotificationLogMgr
{
	static private
	LogMgr _logger
		= Log.get( NotificationLogMgr.notificationLogMgrClass == null 
		           ? (NotificationLogMgr.notificationLogMgrClass=NotificationLogMgr.classForName("com.ibm.workplace.elearn.notification.NotificationLogMgr"))
		           : NotificationLogMgr.notificationLogMgrClass
		);
	
	
	private NotificationLogMgr()
	{ ; }

	
	public final
	static LogMgr get()
	{ return _logger; }
	
	
	//
	//  java.lang.Class.forName( .. ) throws the checked ClassNotFoundException;
	//  it is converted to an unchecked NoClassDefFoundError here.
	//
	static
	Class classForName( final String sClassName )
	{
		Class ret = null;
		
		try
		{ ret= Class.forName( sClassName ); }
		catch( ClassNotFoundException cnfe )
		{ throw(NoClassDefFoundError)(new NoClassDefFoundError().initCause(cnfe)); }
		
		return ret;
		
	}
	
	/**
	 * Must stay without an initializer. It is assigned while _logger is being initialized, and an
	 * explicit initializer here would run afterwards and overwrite that value.
	 */
	static Class notificationLogMgrClass;
	
}
