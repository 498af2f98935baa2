/*
 * Holds a deferred setProject call for the workspace aspect's around advice. The state array
 * carries the tag, the project name and the join point; run passes them to setProjectImpl and
 * returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SetExplicitContextTag$SetProjectClosure extends AroundClosure {
    public WCM_SetExplicitContextTag$SetProjectClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        WCM_SetExplicitContextTag.setProjectImpl((WCM_SetExplicitContextTag)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
