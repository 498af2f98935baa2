/*
 * Wraps a workspace given at construction and returns it from getWorkspace. Each getWorkspace call
 * builds a join point and, when neither workspace-aspect control-flow counter is valid, lets the
 * around advice produce the result through a closure. Otherwise it reads the field directly,
 * holding counter 0 during the read.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WorkspaceEventObserver implements WCM_WorkspaceRetriever {
    /**
     * Set only by the constructor in this class; it is null if the constructor received null, and
     * subclasses may replace it.
     */
    protected WCM_Workspace m_workspace = null;
    private static JoinPoint.StaticPart getWorkspaceJoinPoint;

    static {
        ajc$preClinit();
    }

    protected WorkspaceEventObserver(WCM_Workspace p_workspace) {
        this.m_workspace = p_workspace;
    }

    @Override
    public WCM_Workspace getWorkspace() {
        JoinPoint thisJoinPoint = Factory.makeJP(getWorkspaceJoinPoint, this, this);
        // Run through the workspace aspect unless already inside its control flow.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = thisJoinPoint;
            // The advice's result is cast to WCM_Workspace, so it must return that type or null.
            return (WCM_Workspace) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WorkspaceEventObserver$AjcClosure1(state),
                    thisJoinPoint);
        }
        // Nested calls made inside the aspect's control flow return the stored field without
        // running the advice again.
        return getWorkspace_aroundBody0(this, thisJoinPoint);
    }

    static final WCM_Workspace getWorkspace_aroundBody0(WorkspaceEventObserver self, JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return self.m_workspace;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WorkspaceEventObserver.java", WorkspaceEventObserver.class);
        getWorkspaceJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getWorkspace", "com.ibm.workplace.wcm.api.WorkspaceEventObserver", "", "",
                "", "com.ibm.workplace.wcm.api.WCM_Workspace"), 34);
    }
}
