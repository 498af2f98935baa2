package com.ibm.workplace.wcm.api;

/**
 * Library component document. The repository object is read and changed through a component
 * delegate, which shares this document's controllable wrapper and workspace; subclasses set the
 * delegate of their component kind.
 */
class WCM_LibraryComponent extends WCM_AEditableDocument implements LibraryComponent
{
    private WCM_ComponentDelegate m_componentDelegate;

    WCM_LibraryComponent()
    {
        setComponentDelegate(new WCM_ComponentDelegate());
    }

    WCM_ComponentDelegate getComponentDelegate()
    {
        return m_componentDelegate;
    }

    void setComponentDelegate(WCM_ComponentDelegate delegate)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            m_componentDelegate = delegate;
            // the delegate works on the same repository object as this document; setWorkspace
            // hands it the workspace
            delegate.setControllableWrapper(getControllableWrapper());
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    void setWorkspace(WCM_Workspace p_workspace)
    {
        super.setWorkspace(p_workspace);
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            m_componentDelegate.setWorkspace(p_workspace);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
}
