/*
 * Carries the plugin, locale and join point from getDescription so the aspect can proceed into
 * descriptionImpl, which returns the localized description.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;

public class IfNotEmptyPlugin$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure {
    public IfNotEmptyPlugin$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return IfNotEmptyPlugin.descriptionImpl((IfNotEmptyPlugin) state[0], (Locale) state[1], (JoinPoint) state[2]);
    }
}
