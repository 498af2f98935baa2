/*
 * Implements the settings module on top of the SettingsManager singleton. init obtains that
 * manager and the application setting service, and getSettingManagerSetting reads one setting
 * through the manager. commitSettings writes a batch after a method permission check, then
 * notifies every registered listener once per Setting in the batch. init must run before
 * commitSettings, because commitSettings uses settingsMgr without a null check.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.ApplicationSettingBean;
import com.ibm.workplace.elearn.model.Setting;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * This class serves as the base implementation for the SettingsModule.
 */
public class SettingsModuleImpl extends BaseModule
								implements SettingsModule,
								SettingsModuleConstants    // just to import the mapper constants.
{

	private static LogMgr _logger = ModuleLogMgr.get();

	private ArrayList mApplicationSettingListeners 
		= new ArrayList();

	private SettingsManager settingsMgr = null;
    private ApplicationSettingModule mApplicationSettingModule;

	public SettingsModuleImpl()
	{
	}

	/**
	 * BaseModule.init runs first. If getting the manager or the service fails, the error is logged
	 * and rethrown, and any field assigned before the failure keeps its value.
	 */
	public void init() throws Exception
	{
        super.init();

		// Sets up the Settings Manager, did this go okay?  If not, then no
		// settings for you.
        try
		{
            settingsMgr = SettingsManager.getInstance();
            mApplicationSettingModule =
                (ApplicationSettingModule) ServiceLocator.getService
                    (ApplicationSettingModule.SERVICE_NAME);
		}
		catch( Exception err )
		{
			_logger.error("err_cannot_access_settingsmgr", "Feature.NOT AVAILABLE", null, err );
			throw err;
		}
	}


	/**
	 * Returns "" when init has not set settingsMgr; otherwise it returns whatever the manager
	 * gives for the tag.
	 */
	public String getSettingManagerSetting( String mainTag )
    {
        String returnValue = "";
        if( null != settingsMgr )
        {
            returnValue = settingsMgr.getSetting( mainTag );
        }

        return returnValue;
    }

	/**
	 * The three caught exceptions are logged, not rethrown. If one occurs before updateSettings
	 * returns, the result is null. If a listener fails later, the manager's table is still
	 * returned, but the remaining settings and listeners are skipped.
	 */
	public Hashtable commitSettings( List elementList )
        throws MethodCheckException
    	{
      	Hashtable returnValue = null;

      	try
      	{
          // Explicit method check for this operation.
          getMethodChecker().doCheck("com.ibm.workplace.elearn.module.SettingsModuleImpl.commitSettings");


          returnValue = settingsMgr.updateSettings( elementList );
          
          // Notify listeners of each changed setting.
          Iterator i = elementList.iterator();
          while (i.hasNext()) {
          	// Each list element must be a Setting; otherwise the cast throws ClassCastException,
          	// which is not caught here.
          	Setting setting = (Setting)i.next();
          	ApplicationSettingBean appSettingEntity = new ApplicationSettingBean();
          	appSettingEntity.setTag(setting.getTag());
          	appSettingEntity.setEncodedAttributes(setting.getEncodedAttributes());
          	appSettingEntity.setCharData(setting.getCharData());
          	appSettingEntity.setUpdateIndex(setting.getUpdateIndex());
          	
	        // Each Setting yields one event. For example, with three settings and two listeners,
	        // there are six listener calls, grouped by setting and in registration order.
	        dispatchApplicationSettingEvent
	        	(new ApplicationSettingEvent(2, appSettingEntity));
          }
      	}
	catch( SystemBusinessException err )
	{
		_logger.error( "err_sysBus_excep", "Other", new Object[]{ err.toString() }, err );
	}
	catch( SQLException err )
	{
		_logger.error( "err_sql_error", "Other", new Object[]{ err }, err );
	}
	catch( SettingsException err )
	{
		_logger.error( "err_settings_excep", "Other", new Object[]{ err }, err );
	}
      return returnValue;
    }

    public void addApplicationSettingEventListener(ApplicationSettingEventListener l)
    {
    	// No duplicate check is made, so a listener added twice receives each event twice.
    	mApplicationSettingListeners.add(l);
    }

	private void dispatchApplicationSettingEvent(ApplicationSettingEvent event)
		throws SystemBusinessException
	{
		// Iterates by index in registration order. A SystemBusinessException from any listener
		// stops the loop and propagates to commitSettings.
		for (int i = 0; i < mApplicationSettingListeners.size(); ++i)
		{
			ApplicationSettingEventListener l 
				= (ApplicationSettingEventListener)mApplicationSettingListeners.get(i);
			l.onApplicationSettingEvent(event);
		}
	}
}
