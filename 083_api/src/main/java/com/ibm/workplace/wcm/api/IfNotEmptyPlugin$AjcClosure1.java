/*
 * Carries the plugin and join point from getName so the aspect can proceed into nameImpl, which
 * returns the plugin name.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;

public class IfNotEmptyPlugin$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public IfNotEmptyPlugin$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return IfNotEmptyPlugin.nameImpl((IfNotEmptyPlugin) state[0], (JoinPoint) state[1]);
    }
}
