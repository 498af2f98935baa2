/*
 * Stand-in for the RCP platform's personalities (com.ibm.rcp.platform.personality): the advisor of
 * the main workbench window, with its tab switcher and cool bar.
 */
package com.ibm.rcp.platform.personality;

import org.eclipse.swt.widgets.Control;

public class DefaultWorkbenchWindowAdvisor implements IPlatformPersonality
{
    private boolean _showToolBar = true;

    private long _switcherTabFolderHandle;

    private Control _coolBar;

    public boolean getShowToolBar()
    {
        return _showToolBar;
    }

    public void setShowToolBar(boolean show)
    {
        _showToolBar = show;
        if (_coolBar != null && !_coolBar.isDisposed())
        {
            _coolBar.setVisible(show);
            _coolBar.getParent().layout(true);
        }
    }

    /** the native handle of the window's tab switcher */
    public long getSwitcherTabFolderhandle()
    {
        return _switcherTabFolderHandle;
    }

    public void setSwitcherTabFolderhandle(long handle)
    {
        _switcherTabFolderHandle = handle;
    }

    public Control getCoolBarControl()
    {
        return _coolBar;
    }

    public void setCoolBarControl(Control coolBar)
    {
        _coolBar = coolBar;
    }
}
