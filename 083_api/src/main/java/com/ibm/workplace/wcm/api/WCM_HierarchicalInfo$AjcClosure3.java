/*
 * Lets the around advice of WCMAPIWorkspaceAspect proceed into the setParent body; its
 * OperationFailedException or IllegalDocumentTypeException passes out through run's throws
 * Throwable.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_HierarchicalInfo$AjcClosure3 extends AroundClosure {
    public WCM_HierarchicalInfo$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) throws Throwable {
        Object[] state = super.state;
        WCM_HierarchicalInfo ajc$this = (WCM_HierarchicalInfo) state[0];
        WCM_Workspace p_workspace = (WCM_Workspace) state[1];
        Item p_parent = (Item) state[2];
        Item p_item = (Item) state[3];
        JoinPoint thisJoinPoint = (JoinPoint) state[4];
        WCM_HierarchicalInfo.setParent_aroundBody2(ajc$this, p_workspace, p_parent, p_item,
                thisJoinPoint);
        // The void body gives no value, so the advice gets null, which setParent discards.
        return null;
    }
}
