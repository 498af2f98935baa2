/*
 * Lets the around advice of WCMAPIWorkspaceAspect proceed into the setParentId body, which stores
 * the given parent ID over whatever value was held before.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_HierarchicalInfo$AjcClosure9 extends AroundClosure {
    public WCM_HierarchicalInfo$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_HierarchicalInfo ajc$this = (WCM_HierarchicalInfo) state[0];
        DocumentId parentId = (DocumentId) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        WCM_HierarchicalInfo.setParentId_aroundBody8(ajc$this, parentId, thisJoinPoint);
        // Null stands for the void body's missing result; setParentId ignores it.
        return null;
    }
}
