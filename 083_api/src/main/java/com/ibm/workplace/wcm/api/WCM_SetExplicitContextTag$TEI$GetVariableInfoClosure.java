/*
 * Holds a deferred TEI.getVariableInfo call for the workspace aspect's around advice. The state
 * array carries the TEI instance, the TagData and the join point, and run returns the VariableInfo
 * array from getVariableInfoImpl unchanged.
 */
package com.ibm.workplace.wcm.api;

import javax.servlet.jsp.tagext.TagData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SetExplicitContextTag$TEI$GetVariableInfoClosure extends AroundClosure {
    public WCM_SetExplicitContextTag$TEI$GetVariableInfoClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return WCM_SetExplicitContextTag.TEI.getVariableInfoImpl((WCM_SetExplicitContextTag.TEI)state[0], (TagData)state[1], (JoinPoint)state[2]);
    }
}
