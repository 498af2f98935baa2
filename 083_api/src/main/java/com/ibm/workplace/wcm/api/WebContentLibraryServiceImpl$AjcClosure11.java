/*
 * Lets around advice proceed into the copyLibrary body for one library and a locale, taking every
 * argument from the state array captured at construction.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure11 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure11(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The args parameter is never read; the slots are the service, workspace, library, locale
        // and join point, and a mismatched slot throws ClassCastException.
        return WebContentLibraryServiceImpl.copyLibrary_aroundBody10((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (DocumentLibrary) state[2], (Locale) state[3], (JoinPoint) state[4]);
    }
}
