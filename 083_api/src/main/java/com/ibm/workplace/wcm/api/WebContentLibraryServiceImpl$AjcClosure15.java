/*
 * Lets around advice proceed into the locale-taking copyLibraries body; it differs from the
 * four-slot variant only by the Locale in slot 3, which pushes the join point to slot 4.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure15 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure15(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 2 is cast to an array here, so capturing a single DocumentLibrary would fail.
        return WebContentLibraryServiceImpl.copyLibraries_aroundBody14((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (DocumentLibrary[]) state[2], (Locale) state[3], (JoinPoint) state[4]);
    }
}
