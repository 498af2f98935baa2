package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.reflect.Factory;

/**
 * Base class for classes that delegate to the underlying components. Holds the workspace and the controllable wrapper.
 */
class WCM_ComponentDelegate implements WCM_WorkspaceRetriever
{
    private WCM_Workspace m_workspace = null;
    WCM_ControllableWrapper m_controllableWrapper = new WCM_ControllableWrapper();

    /** Static join point of getWorkspace(), handed to the workspace aspect */
    private static StaticPart ajc$tjp_0;

    static
    {
        ajc$preClinit();
    }

    /**
     * Gets the workspace.
     * 
     * @return the workspace
     * @exception IllegalStateException
     *                if no workspace set.
     */
    @Override
    public WCM_Workspace getWorkspace()
    {
        // The join point is built on every call, because both the advised and the direct path pass
        // it to the body.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // Outside the aspect's control flow the call is routed through its around advice
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // Order must match what the closure reads: index 0 is this, index 1 the join point.
            Object[] state = { this, point };
            return (WCM_Workspace) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ComponentDelegate$AjcClosure1(state), point);
        }
        // Inside the aspect's control flow (either counter valid) the body runs directly, so the
        // advice does not wrap nested calls again.
        return getWorkspace_aroundBody0(this, point);
    }

    /**
     * @param workspace workspace to set
     */
    void setWorkspace(WCM_Workspace workspace)
    {
        // Counter 0 is raised around the assignment and lowered in finally, so an exception cannot
        // leave it raised.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            this.m_workspace = workspace;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    WCM_ControllableWrapper getControllableWrapper() 
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return m_controllableWrapper;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    void setControllableWrapper(WCM_ControllableWrapper controllableWrapper) 
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            this.m_controllableWrapper = controllableWrapper;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Body of getWorkspace(), run directly or from the aspect's around advice.
     */
    static final WCM_Workspace getWorkspace_aroundBody0(WCM_ComponentDelegate ajc$this, JoinPoint point)
    {
        WCM_Workspace workspace;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            workspace = ajc$this.m_workspace;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // A null workspace fails with IllegalStateException, its message taken from the api bundle
        // under NO_WORKSPACE_SET.
        if (workspace == null)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                throw new IllegalStateException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "NO_WORKSPACE_SET")); //$NON-NLS-1$ //$NON-NLS-2$
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.m_workspace;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Runs once from the static initializer; ajc$tjp_0 must be set before any getWorkspace call,
     * since makeJP uses it.
     */
    private static void ajc$preClinit()
    {
        Factory factory = new Factory("WCM_ComponentDelegate.java", WCM_ComponentDelegate.class); //$NON-NLS-1$
        // Describes getWorkspace as a public method with no parameters returning WCM_Workspace.
        ajc$tjp_0 = factory.makeSJP("method-execution", //$NON-NLS-1$
            factory.makeMethodSig("1", "getWorkspace", "com.ibm.workplace.wcm.api.WCM_ComponentDelegate", "", "", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                "", "com.ibm.workplace.wcm.api.WCM_Workspace"), 43); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
