/*
 * Carries the plugin, locale and join point from getTitle so the aspect can proceed into
 * titleImpl, which returns the localized title.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;

public class IfNotEmptyPlugin$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {
    public IfNotEmptyPlugin$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return IfNotEmptyPlugin.titleImpl((IfNotEmptyPlugin) state[0], (Locale) state[1], (JoinPoint) state[2]);
    }
}
