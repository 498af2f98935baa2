/*
 * Lets around advice proceed into importLibraryFromStream; there is no library slot, so the input
 * stream sits at slot 2 and the locale at slot 3.
 */
package com.ibm.workplace.wcm.api;

import java.io.InputStream;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure21 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure21(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The cast arguments are passed by position, so swapped slots fail with ClassCastException
        // before the body runs.
        return WebContentLibraryServiceImpl.importLibraryFromStream_aroundBody20((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (InputStream) state[2], (Locale) state[3], (JoinPoint) state[4]);
    }
}
