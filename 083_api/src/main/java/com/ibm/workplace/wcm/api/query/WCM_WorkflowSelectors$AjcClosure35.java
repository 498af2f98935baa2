/*
 * Wraps a captured additionalViewersContain call with a PrincipalInformation argument so around
 * advice can proceed into it later.
 */
package com.ibm.workplace.wcm.api.query;

import com.obvelix.connect.wmmcomms.PrincipalInformation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_WorkflowSelectors$AjcClosure35 extends AroundClosure {

    public WCM_WorkflowSelectors$AjcClosure35(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is unused; state holds the target, the PrincipalInformation and the join
     * point at indexes 0, 1 and 2.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_WorkflowSelectors.additionalViewersContain_aroundBody34((WCM_WorkflowSelectors) state[0], (PrincipalInformation) state[1], (JoinPoint) state[2]);
    }
}
