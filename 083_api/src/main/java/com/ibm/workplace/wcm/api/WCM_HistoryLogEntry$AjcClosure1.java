/*
 * Closure that WCM_HistoryLogEntry.getDate passes to WCMAPIWorkspaceAspect's around advice. Its
 * run takes the entry from state[0] and the join point from state[1], ignores its own args, and
 * returns getDateBody's Date.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_HistoryLogEntry$AjcClosure1 extends AroundClosure {

    public WCM_HistoryLogEntry$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_HistoryLogEntry entry = (WCM_HistoryLogEntry)state[0];
        JoinPoint thisJoinPoint = (JoinPoint)state[1];
        return WCM_HistoryLogEntry.getDateBody(entry,thisJoinPoint);
    }
}
