/*
 * Lets around advice proceed into outputDocumentListModifiedBetweenToStream, reading eight state
 * slots: service, workspace, string, two dates, writer, locale and join point.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure27 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure27(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The two Date slots are passed in order, slot 3 then slot 4, so their order in the state
        // array is the order the body receives.
        return WebContentLibraryServiceImpl.outputDocumentListModifiedBetweenToStream_aroundBody26((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (String) state[2], (Date) state[3], (Date) state[4],
                (DocumentListWriter) state[5], (Locale) state[6], (JoinPoint) state[7]);
    }
}
