/*
 * Turns a work manager WorkEvent into a localized status message by looking up, in the work
 * bundle, the key that matches the event's type.
 */
package com.obvelix.connect.utils;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.WorkEvent;

import java.util.logging.Logger;

public class WorkUtils {
	protected final static Logger s_log = WCMLogger.getLogger(WorkUtils.class);
	
    public WorkUtils() {
    }

    public static String getWorkEventMessage(WorkEvent event)
    {
        // Event types outside the four cases keep this initial value, so callers get an empty
        // string for them and the bundle is never consulted.
        String msg = ""; //$NON-NLS-1$
        // Event types: 1000 accepted, 1001 completed, 1002 rejected, 1003 started.
        switch (event.getType())
        {
        case 1000 :
        	msg = ResourceBundleUtils.getString(WorkBundleKeyConstants.BUNDLE_NAME, WorkBundleKeyConstants.WM_WORKACCEPTED);
        	break;
        case 1001 :
        	msg = ResourceBundleUtils.getString(WorkBundleKeyConstants.BUNDLE_NAME, WorkBundleKeyConstants.WM_WORKCOMPLETED);
        	break;
        case 1002 :
        	msg = ResourceBundleUtils.getString(WorkBundleKeyConstants.BUNDLE_NAME, WorkBundleKeyConstants.WM_WORKREJECTED);
        	break;
        case 1003 :
        	// The last case needs no break because the switch ends here.
        	msg = ResourceBundleUtils.getString(WorkBundleKeyConstants.BUNDLE_NAME, WorkBundleKeyConstants.WM_WORKSTARTED);
        }        
        return msg;
    }
}
