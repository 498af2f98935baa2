/*
 * Lets the around advice of WCMAPIWorkspaceAspect proceed into the getParentId body, which looks
 * up and caches the parent ID only while the stored one is the lazy-load marker.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_HierarchicalInfo$AjcClosure7 extends AroundClosure {
    public WCM_HierarchicalInfo$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_HierarchicalInfo ajc$this = (WCM_HierarchicalInfo) state[0];
        WCM_Workspace p_workspace = (WCM_Workspace) state[1];
        DocumentId p_id = (DocumentId) state[2];
        JoinPoint thisJoinPoint = (JoinPoint) state[3];
        // Positions match the array getParentId builds: this, workspace, id, join point.
        DocumentId result = WCM_HierarchicalInfo.getParentId_aroundBody6(ajc$this,
                p_workspace, p_id, thisJoinPoint);
        return result;
    }
}
