/*
 * Closure that WCM_HistoryLogEntry.getCode passes to WCMAPIWorkspaceAspect's around advice. Its
 * run reads the entry and join point from state[0] and state[1], and boxes getCodeBody's int with
 * Conversions.intObject because run must return an Object. getCode unboxes it again.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_HistoryLogEntry$AjcClosure9 extends AroundClosure {

    public WCM_HistoryLogEntry$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_HistoryLogEntry entry = (WCM_HistoryLogEntry)state[0];
        JoinPoint thisJoinPoint = (JoinPoint)state[1];
        return Conversions.intObject(WCM_HistoryLogEntry.getCodeBody(entry,thisJoinPoint));
    }
}
