/*
 * Fetches the process id of the local application server once, when the class loads, by invoking
 * the getPid operation on the WebSphere admin service, and caches it for getPid. On a rich-client
 * platform, on a null result, or on any Throwable from the lookup, the cached value is "UNKNOWN".
 */
package com.ibm.workplace.util.logging;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.workplace.util.Config;
import com.ibm.workplace.util.Platform;

import javax.management.ObjectName;

public class Pid
{
    private static final String UNKNOWN = "UNKNOWN";
    private static final boolean s_inWAS = Config.useWasInfrastructure();			
    private static String _pid = UNKNOWN;
    
    static
    {
        if (!(Platform.getPlatform().isRichClient()))
        {
            try
            {
                ObjectName adminServerName = AdminServiceFactory.getAdminService().getLocalServer();
                _pid = (String)AdminServiceFactory.getAdminService().invoke(adminServerName, "getPid", null, null);
                if (_pid == null)
                    _pid = UNKNOWN;   //$NLS-NON-NLS-1$
            }
            catch (Throwable t)
            {
                // Catching Throwable keeps a failed lookup from aborting class initialization,
                // which would make the class unusable.
                _pid = UNKNOWN;       
            }
        }
        else
            _pid = UNKNOWN;
    }
    
    protected static String getPid()
    {
        return _pid;
    }
    
}
