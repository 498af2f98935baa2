/*
 * JSP tag that includes its body only when the displayLVC setting is true. The static block reads
 * that setting once, when the class loads, so later changes are not seen. If the settings lookup
 * fails, the flag stays false and a debug trace is logged.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.module.SettingsModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class DisplayLvcTag extends TagSupport
{
	private static final long serialVersionUID = 1L;
    private static LogMgr _logger = TaglibLogMgr.get();
    /**
     * Protected so the inverse tag subclass can read the same cached flag.
     */
    protected static boolean _displayLvc = false;

    
    static
    {
        getValueFromSettings();
    }


    public int doStartTag() throws JspException
    {
        if(_displayLvc)
        {
            return EVAL_BODY_INCLUDE;
        }
        else
        {
            return SKIP_BODY;
        }
     
    }
    
    private static void getValueFromSettings()
    {
        try
        {
	        SettingsModule settings = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME);
	        // Boolean.valueOf gives true only for "true" in any letter case; null or any other
	        // text gives false.
	        _displayLvc = Boolean.valueOf(settings.getSettingManagerSetting("lvcsettings@displayLVC")); 

        }
        catch (ServiceException e) {
            _logger.traceDebug("displayLvc", "doStartTag", "_err_displayLvc");
        }
    }
    
    public void release()
    {
        super.release();
    }
}
