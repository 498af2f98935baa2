/*
 * Closure that WCM_HistoryLogEntry.getName passes to WCMAPIWorkspaceAspect's around advice. Its
 * run takes the entry from state[0] and the join point from state[1], ignores its args, and
 * returns getNameBody's user name.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_HistoryLogEntry$AjcClosure3 extends AroundClosure {

    public WCM_HistoryLogEntry$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_HistoryLogEntry entry = (WCM_HistoryLogEntry)state[0];
        JoinPoint thisJoinPoint = (JoinPoint)state[1];
        return WCM_HistoryLogEntry.getNameBody(entry,thisJoinPoint);
    }
}
