/*
 * Lets around advice proceed into createLibrary, which receives only a workspace and a locale
 * besides the service.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure5 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The join point sits at slot 3 because no library slot comes before the locale.
        return WebContentLibraryServiceImpl.createLibrary_aroundBody4((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (Locale) state[2], (JoinPoint) state[3]);
    }
}
