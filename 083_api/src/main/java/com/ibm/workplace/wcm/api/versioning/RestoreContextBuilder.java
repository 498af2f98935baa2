/*
 * Builds a RestoreContext from an existing item and a list of restore options. createContext wraps
 * the call in a join point. When neither of the workspace aspect's cflow counters is valid, it
 * hands the call to the aspect's around advice with a closure that later calls createContextImpl;
 * otherwise it calls createContextImpl directly. createContextImpl raises counter 0 while it runs,
 * so advised calls nested inside it skip the advice. The restore state and project come from at
 * most one RestoreStateOption, and the handler map always starts from
 * VersioningServiceUtils.buildHandlerMap.
 */
package com.ibm.workplace.wcm.api.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.WCM_DocumentId;
import com.ibm.workplace.wcm.services.versioning.CompulsoryReferenceHandler;
import com.ibm.workplace.wcm.services.versioning.VersioningServiceUtils;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.Arrays;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Used to create instances of {@link RestoreContext}.
 *
 */
public final class RestoreContextBuilder {

    static {
        // Runs at class load, so createContextJoinPoint is set before any createContext call
        // builds a join point from it.
        initJoinPoints();
    }
    
    // only use the static createContext method
    private RestoreContextBuilder() {
    }

    /**
     * Creates a <tt>RestoreContext</tt> to be used for the duration of the current
     * restore operation.
     * 
     * @param existingItem the existing item
     * @param options the options that will alter how the restore operation is conducted.
     * 
     * @return a new <tt>RestoreContext</tt>
     */
    public static RestoreContext
    createContext(Controllable existingItem, RestoreOption... options) {
        // The this and target are null because the method is static; both arguments are recorded
        // on the join point.
        JoinPoint joinPoint = Factory.makeJP(createContextJoinPoint, null, null, existingItem, options);
        // Route through the workspace aspect unless already inside an advised call
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // This order must match the indexes that RestoreContextBuilder$AjcClosure1.run reads.
            Object[] state = new Object[] {existingItem, options, joinPoint};
            return (RestoreContext) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new RestoreContextBuilder$AjcClosure1(state), joinPoint);
        }
        // A valid counter means the call is already inside advised control flow, so the advice is
        // not applied a second time.
        return createContextImpl(existingItem, options, joinPoint);
    }

    static final RestoreContext createContextImpl(Controllable existingItem, RestoreOption[] options,
            JoinPoint joinPoint) {
        // The increment comes before the try and the decrement sits in finally, so the counter
        // stays balanced even when the IllegalArgumentException below is thrown.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            if (Trace.doTrace(LOG_CLASS)) {
                final Object[] traceArgs = new Object[] {existingItem, Arrays.toString(options)};
                Trace.entering(LOG_CLASS, "createContext(existingItem, options)", traceArgs);
            }

            /*
             * Initialise the restoreAs and project id parts of the restore context.
             */
            RestoreStateOption.State restoreAsType = RestoreStateOption.State.None;
            // Example: for options (state A, unknown X, state B), A sets the state and project, X
            // is only warned about, and B throws. With no options, the state stays None and the
            // project stays null.
            boolean stateOptionDefined = false;
            IdentityReference projectId = null;
            Map<Class<? extends Controllable>, CompulsoryReferenceHandler> handlerMap = VersioningServiceUtils.buildHandlerMap();
            for (RestoreOption option: options)
            {
                if (option instanceof RestoreStateOption)
                {
                    // Only one state restore option is allowed
                    if (stateOptionDefined)
                    {
                        throw new IllegalArgumentException("Multiple RestoreStateOption options specified " +
                                                           "only one is allowed");
                    }
                    else
                    {
                        restoreAsType = ((RestoreStateOption)option).getType();
                        DocumentId projId = ((RestoreStateOption)option).getProjectId();
                        // The project id must be a WCM_DocumentId; any other DocumentId type makes
                        // this cast throw ClassCastException.
                        projectId = projId == null ? null : ((WCM_DocumentId)projId).getIdentityReference();
                        stateOptionDefined = true;
                    }
                }
                else
                {
                    // An unknown option, log this but otherwise ignore it
                    Object[] paramsForTrace = new Object[] {option};
                    // Unknown options are logged but do not stop the build.
                    Trace.warn(LOG_CLASS, "Unknown RestoreOption: {0}", paramsForTrace);
                }
            }
            
            // This line is skipped when the IllegalArgumentException above is thrown.
            Trace.exiting(LOG_CLASS, "createContext(existingItem, options)");
            
            return new RestoreContext(restoreAsType, projectId, handlerMap);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RestoreContextBuilder.java", RestoreContextBuilder.class);
        createContextJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("89", "createContext",
                "com.ibm.workplace.wcm.api.versioning.RestoreContextBuilder",
                "com.selmevio.pluto.control.Controllable:[Lcom.ibm.workplace.wcm.api.versioning.RestoreOption;",
                "existingItem:options", "", "com.ibm.workplace.wcm.api.versioning.RestoreContext"), 53);
    }

    private static JoinPoint.StaticPart createContextJoinPoint;
    
    private static final String LOG_CLASS = RestoreContextBuilder.class.getName();
}
