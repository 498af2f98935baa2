/*
 * Configures a cache of groups keyed by id from an XML element and keeps it pruned through the
 * task scheduler. init hands the element to the superclass and then registers this object as a
 * task owner, so the scheduler's calls to runTask remove expired entries. update runs validate
 * before the superclass update. validate passes the parsed limits to the superclass through
 * setCacheSettings only after all three attributes pass. Groups are stored and read through the
 * inherited entry methods.
 */
package com.ibm.workplace.elearn.user;

import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.settings.TaskOwner;
import com.ibm.workplace.elearn.settings.TaskScheduler;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import org.jdom.Element;

public class UserMgmtCacheMgrImpl extends DynamicCacheMgrImpl
     implements SettingsComponent, UserMgmtCacheMgr, TaskOwner
{
	// XML attributes of the cache configuration element
	public static final String ATTR_MAXENTRIES = "maxEntries";
	public static final String ATTR_TIMEINTERVAL = "timeInterval";
	/**
	 * The only time units validate accepts are "seconds", "minutes", "hours" and "days", matched
	 * case-sensitively.
	 */
	public static final String ATTR_TIMEUNIT = "timeUnit";
	
	private static final String USER_LOGGING_MESSAGES = "com.ibm.workplace.elearn.user.user";

	private static LogMgr _logger = Log.get( UserMgmtCacheMgrImpl.class );

	private static final String THIS_CLASS =
			"com.ibm.workplace.elearn.user.UserMgmtCacheMgrImpl";

	private Locale mLocale = Locale.getDefault();
	/**
	 * The bundle is resolved with the default locale when each instance is constructed; if it
	 * cannot be found, getBundle throws MissingResourceException and construction fails.
	 */
	ResourceBundle mBundle = ResourceBundle.getBundle(USER_LOGGING_MESSAGES, mLocale);

	/**
	 * Initializes the cache and activates the expiry task.
	 * @param configurationSettings
	 * @throws SettingsException
	 */
	public void init( Element configurationSettings ) 
		throws SettingsException
	{
		if ( _logger.isTraceEntryExitEnabled() )
		{
			_logger.traceEntry( THIS_CLASS,
			    "init",
			    new Object[] {configurationSettings} );
		}
		
		// The cache is set up before the expiry task is activated, so the task is never registered
		// for a cache whose init failed.
		super.init( configurationSettings );
		
		// activate the task that cleans up expired entries
		TaskScheduler.getInstance().activateTask(this);

		if ( _logger.isTraceEntryExitEnabled() )
		{
			_logger.traceExit( THIS_CLASS,
			    "init" );
		}
	}


	/**
	 * Validates and applies new attribute values for the usermgmt cache.
	 * @param newConfigurationSettings
	 * @return always null
	 * @throws SettingsException
	 */
	public Hashtable update( Element newConfigurationSettings ) 
	throws SettingsException
	{
		if ( _logger.isTraceEntryExitEnabled() )
		{
			_logger.traceEntry( THIS_CLASS,
			    "update", new Object[] {newConfigurationSettings} );
		}

		// A SettingsException from validate leaves super.update uncalled. On success, validate has
		// already applied the new limits through setCacheSettings before super.update runs.
		validate( newConfigurationSettings );
		super.update( newConfigurationSettings );

		if ( _logger.isTraceEntryExitEnabled() )
		{
			_logger.traceExit( THIS_CLASS,
			    "update" );
		}
		
		// Returns null on every successful path.
		return null;
	}

	
	/**
	 * Checks for valid usermgmt cache settings
	 * @param configurationSettings
	 * @throws SettingsException
	 */
	public void validate( Element configurationSettings )
	throws SettingsException
	{
		if ( _logger.isTraceEntryExitEnabled() )
		{
			_logger.traceEntry( THIS_CLASS,
			    "validate", new Object[] {configurationSettings} );
		}
		
		if ( _logger.isTraceDebugEnabled() ) {
			_logger.debug("info_usercache_validate_settings");
		}

		// Stays null only on paths that throw, so setCacheSettings always receives parsed,
		// positive values.
		Integer maxEntries = null;	
		
		// validate the maxEntries attribute value
		String maxEntriesStr =
		    configurationSettings.getAttributeValue( ATTR_MAXENTRIES );
		
		// An absent or empty attribute counts as missing. A present value that is out of range or
		// not a number counts as invalid. For example, "0" parses to 0, which is below 1, and
		// "abc" or " 5" throws NumberFormatException.
		if ((maxEntriesStr == null) || (maxEntriesStr.length() <= 0)) {
			if ( _logger.isErrorEnabled() ) {
				_logger.error("err_usercache_maxentries_missing", "Configure");
			}
    		// The error is logged by message key and thrown with the localized text of the same
    		// key from mBundle.
    		throw new SettingsException( mBundle.getString("err_usercache_maxentries_missing") );
		}
		else {		
			try {
				maxEntries = Integer.valueOf(maxEntriesStr);
				if (maxEntries.intValue() < 1) {
					if ( _logger.isErrorEnabled() ) {
						_logger.error("err_usercache_maxentries_invalid", "Configure");
					}
		    		// This SettingsException is not a NumberFormatException, so the catch below
		    		// does not intercept it and it propagates unchanged.
		    		throw new SettingsException( mBundle.getString("err_usercache_maxentries_invalid") );		
				}
							
			}
			catch (NumberFormatException nfe) {
				if (_logger.isErrorEnabled()) {
					_logger.error("err_usercache_maxentries_invalid", "Configure", null, nfe);	
				}
				throw new SettingsException(mBundle.getString("err_usercache_maxentries_invalid"));				
			}
		}
		
		Integer timeIntInt = null;	
		// validate the timeInterval attribute value
		String timeIntStr =
		    configurationSettings.getAttributeValue( ATTR_TIMEINTERVAL );
		
		if ((timeIntStr == null) || (timeIntStr.length() <= 0)) {
			if ( _logger.isErrorEnabled() ) {
				_logger.error("err_usercache_timeinterval_missing", "Configure");
			}
    		throw new SettingsException( mBundle.getString("err_usercache_timeinterval_missing") );
		}
		else {			
			try {
				// Same rules as maxEntries: "30" is accepted, while "0", "-1" or "30s" are
				// rejected as not valid.
				timeIntInt = Integer.valueOf(timeIntStr);
				if (timeIntInt.intValue() < 1) {
					if ( _logger.isErrorEnabled() ) {
						_logger.error("err_usercache_timeinterval_not_valid", "Configure");
					}
		    		throw new SettingsException( mBundle.getString("err_usercache_timeinterval_not_valid") );		
				}							
			}
			catch (NumberFormatException nfe) {
				if (_logger.isErrorEnabled()) {
					_logger.error("err_usercache_timeinterval_not_valid", "Configure", null, nfe);	
				}
				throw new SettingsException(mBundle.getString("err_usercache_timeinterval_not_valid"));				
			}
		}
		
		// validate the timeUnit attribute value
		String timeUnitStr =
		    configurationSettings.getAttributeValue( ATTR_TIMEUNIT );
		
		if ((timeUnitStr == null) || (timeUnitStr.length() <= 0)) {
			if ( _logger.isErrorEnabled() ) {
				_logger.error("err_usercache_timeunit_missing", "Configure");
			}
    		throw new SettingsException( mBundle.getString("err_usercache_timeunit_missing") );
		}
		else {
			// Exact, case-sensitive comparison, so "Minutes" or "min" is rejected. Only after this
			// check are the three values handed to the superclass together.
			if ((!timeUnitStr.equals("seconds")) &&
			     (!timeUnitStr.equals("minutes")) &&
			     (!timeUnitStr.equals("hours")) &&
			     (!timeUnitStr.equals("days"))) {
				if ( _logger.isErrorEnabled() ) {
					_logger.error("err_usercache_timeunit_format_invalid", "Configure");
				}	
			    throw new SettingsException( mBundle.getString("err_usercache_timeunit_format_invalid") );								
			}
			
			// if valid, set the interval settings in the super class
			super.setCacheSettings(maxEntries, timeIntInt, timeUnitStr);
		}
		
		if ( _logger.isTraceEntryExitEnabled() )
		{
			_logger.traceExit( THIS_CLASS,
			    "validate" );
		}
	}


	/**
	 * Returns the cached group for the given id.
	 * @param id
	 * @return the cached group, or whatever the cache holds for the id
	 */
	public Group getGroupEntry(String id) {
		if ( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceEntry( THIS_CLASS, "getGroupEntry", new Object[] {id});	
		}
		
		// The inherited entry is cast to Group. An entry of another type under this id raises
		// ClassCastException here.
		Group  currGp = (Group)super.getEntry( id );
		
		if ( _logger.isTraceEntryExitEnabled() )
		{
			_logger.traceExit( THIS_CLASS,
			    "getGroupEntry" );
		}
		
		return currGp;
	}


	/**
	 * Adds a group to the cache under the given id.
	 * @param id
	 * @param groupElem
	 */
	public void addGroupEntry(String id, Group groupElem) {
		if ( _logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry( THIS_CLASS, "addGroupEntry", new Object[] {id, groupElem} );	
		}
		// Stored under the same id that getGroupEntry reads back.
		super.addEntry(id, groupElem);

		if ( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceExit( THIS_CLASS, "addGroupEntry" );
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.settings.TaskOwner#getOwnerId()
	 */
	public String getOwnerId() {
		if ( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceEntry( THIS_CLASS, "getOwnerId" );	
			_logger.traceExit( THIS_CLASS, "getOwnerId" );
		}

		// A constant, so every instance reports the same owner id to the scheduler.
		return "TS_user.UserMgmtCacheMgrImpl";
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.settings.TaskOwner#runTask()
	 */
	public void runTask() {
		if ( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceEntry( THIS_CLASS, "runTask" );	
		}
			
		// Expiry is delegated to the superclass, which works from the interval and time unit set
		// during validation.
		removeExpiredEntries();
		
		if ( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceExit( THIS_CLASS, "runTask" );
		}		
	}


 }
