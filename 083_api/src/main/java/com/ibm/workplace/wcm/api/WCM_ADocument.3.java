package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.versioning.VersionStrategy;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;
import com.ibm.workplace.wcm.util.log.Trace;
import java.util.logging.Level;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint$StaticPart;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Base for API documents: holds the identity and workspace, and sends public calls through the
 * workspace aspect unless already within its control flow.
 */
abstract class WCM_ADocument implements Document, WCM_WorkspaceRetriever
{
    private static final String LOG_CLASS;

    private WCM_Identity        m_identity;
    private WCM_Workspace       m_workspace = null;

    private static JoinPoint$StaticPart ajc$tjp_67;
    private static JoinPoint$StaticPart ajc$tjp_68;
    private static JoinPoint$StaticPart ajc$tjp_69;
    private static JoinPoint$StaticPart ajc$tjp_70;
    private static JoinPoint$StaticPart ajc$tjp_71;

    /**
     * Documents compare by identity alone; the workspace plays no part.
     */
    private boolean equals(WCM_ADocument other)
    {
        boolean bEqual = false;

        // Calls made while the cflow counter is raised bypass the workspace aspect
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            Identity obj1 = other.getIdentity();
            // A null identity on the other document matches only a null identity on this one.
            if (obj1 == null)
            {
                bEqual = getIdentity() == null;
            }
            else
            {
                bEqual = obj1.equals(getIdentity());
            }
        }
        finally
        {
            // Decrementing in finally keeps the counter balanced even when getIdentity throws;
            // otherwise later calls would keep bypassing the aspect.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        return bEqual;
    }

    static final WCM_Workspace getWorkspace_aroundBody0(WCM_ADocument ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // A missing workspace is an error, never a null return, so callers need not null-check
            // the result.
            if (ajc$this.m_workspace == null)
            {
                String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "NO_WORKSPACE_SET"); //$NON-NLS-1$ //$NON-NLS-2$
                throw new IllegalStateException(msg);
            }
            return ajc$this.m_workspace;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /*
     * Logs a warning when the workspace is requested while a synchronization
     * extension is executing, with a stack trace at finest level, and then
     * returns the workspace anyway.
     */
    static final Workspace getSourceWorkspace_aroundBody2(WCM_ADocument ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            ItemSynchronizeService synchronizeService = (ItemSynchronizeService) WCMServiceManager.getService(ItemSynchronizeService.class);
            if (synchronizeService.isExtensionExecuting())
            {
                Trace.log(LOG_CLASS, Level.FINE,
                    "Attempting to access workspace during extension " + "execution, turn on com.ibm.workplace.wcm.api.WCM_ADocument=" + "finest to see more details.");
                // The guard avoids creating a Throwable, which captures a stack trace when built,
                // unless finest tracing is on.
                if (Trace.doTrace(LOG_CLASS, Level.FINEST))
                {
                    Trace.log(LOG_CLASS, Level.FINEST, "Attempting to access workspace during extension execution", new Throwable());
                }
            }
            // Goes through getWorkspace, so this still throws IllegalStateException when no
            // workspace is set.
            return ajc$this.getWorkspace();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Identity getIdentity_aroundBody4(WCM_ADocument ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Built once from the id string and the runtime class, then cached; a later change to
            // getId is not reflected.
            if (ajc$this.m_identity == null)
            {
                String idHalf = ajc$this.getId().getId();
                ajc$this.m_identity = new WCM_Identity(idHalf, ajc$this.getClass());
            }
            return ajc$this.m_identity;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public String toString()
    {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_67, this, this);
        // When either cflow counter is valid the call is already inside the workspace aspect's
        // control flow, so the body runs directly; otherwise it is wrapped in a closure and passed
        // through the aspect's around advice.
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return WCM_ADocument.toString_aroundBody134(this, joinPoint);
        }
        return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure135(
            new Object[] { this, joinPoint }), joinPoint);
    }

    @Override
    public boolean isNew()
    {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_68, this, this);
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return isNew_aroundBody136(this, joinPoint);
        }
        // The around advice returns an Object, so the boolean result is unboxed here.
        return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure137(
            new Object[] { this, joinPoint }), joinPoint));
    }

    public DocumentType[] getValidParentTypes()
    {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_69, this, this);
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return getValidParentTypes_aroundBody138(this, joinPoint);
        }
        return (DocumentType[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure139(
            new Object[] { this, joinPoint }), joinPoint);
    }

    public VersionCatalog getVersionCatalog()
    {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_70, this, this);
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return getVersionCatalog_aroundBody140(this, joinPoint);
        }
        return (VersionCatalog) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure141(
            new Object[] { this, joinPoint }), joinPoint);
    }

    /**
     * Returns the versioning strategy for this document.
     */
    public VersionStrategy getVersionStrategy()
    {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_71, this, this);
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return getVersionStrategy_aroundBody142(this, joinPoint);
        }
        return (VersionStrategy) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure143(
            new Object[] { this, joinPoint }), joinPoint);
    }
}
