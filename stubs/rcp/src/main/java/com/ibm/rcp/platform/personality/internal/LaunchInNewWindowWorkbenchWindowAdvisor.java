/*
 * Stand-in for the RCP platform's personalities (com.ibm.rcp.platform.personality.internal): the
 * advisor of a window an application was launched in; its tab is the window's only tab.
 */
package com.ibm.rcp.platform.personality.internal;

import com.ibm.rcp.platform.personality.DefaultWorkbenchWindowAdvisor;

public class LaunchInNewWindowWorkbenchWindowAdvisor extends DefaultWorkbenchWindowAdvisor
{
    public long getTabHandleForNewWindow()
    {
        return getSwitcherTabFolderhandle();
    }
}
