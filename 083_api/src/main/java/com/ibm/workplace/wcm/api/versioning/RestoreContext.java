package com.ibm.workplace.wcm.api.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.services.versioning.CompulsoryReferenceHandler;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Represents the context of a restore operation.
 * This context includes information such as the desired restored state, the
 * handlers for compulsory referenced items, and the project that
 * references should be limited to.
 *
 */
public class RestoreContext
{
    static {
        // Join point static parts are set up here, before any accessor can run, because every
        // accessor passes them to Factory.makeJP.
        initJoinPoints();
    }

    /*
     * Constructs a new <tt>RestoreContext</tt>
     *
     * @param restoreAs the type of state that this <tt>RestoreContext</tt> specifies
     *                  that should be restored
     * @param projectId the project that references should be limited to, may be null
     * @param handlerMap the handlers used for compulsory references during the restore
     */
    RestoreContext(RestoreStateOption.State restoreAs, IdentityReference projectId, 
                     Map<Class<? extends Controllable>, CompulsoryReferenceHandler> handlerMap) {    
        // Package-private constructor, so only code in this package, such as
        // RestoreContextBuilder, can create a context. The handler map is kept as passed in;
        // getReferenceHandlerMap hands out copies.
        m_restoreAs = restoreAs;
        
        m_projectId = projectId;
        m_handlerMap = handlerMap;
    }    
    
    /**
     * Returns the type of state that should be restored.
     * @return the type of state that will be restored.
     */
    public RestoreStateOption.State restoreAs()
    {
        // The join point is built on every call, even when the aspect is skipped, because the Impl
        // method takes it either way.
        JoinPoint joinPoint = Factory.makeJP(restoreAsJoinPoint, this, this);
        // Route through the workspace aspect unless already inside an advised call
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // Outside any advised call, the aspect's around advice wraps the read and reaches
            // restoreAsImpl through RestoreContext$AjcClosure1.
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] {this, joinPoint};
            return (RestoreStateOption.State) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new RestoreContext$AjcClosure1(state), joinPoint);
        }
        // Already inside an advised call, so the value is read directly and the advice is not
        // applied a second time.
        return restoreAsImpl(this, joinPoint);
    }

    /**
     * Static so the closure can call it. Raising counter 0 marks this control flow as advised, so
     * nested API calls made here skip the aspect.
     */
    static final RestoreStateOption.State restoreAsImpl(RestoreContext context, JoinPoint joinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return context.m_restoreAs;
        } finally {
            // The decrement is in finally so the counter stays balanced when the body throws. A
            // counter left raised would make later calls on this thread skip the aspect.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    /**
     * Returns a copy of the map from <tt>Controllable</tt> types to a respective
     * {@link com.ibm.workplace.wcm.services.versioning.CompulsoryReferenceHandler}
     * that will be used during the restore phase.  The map contains handlers for the
     * built-in <tt>Controllable</tt> types (see {@link com.ibm.workplace.wcm.services.versioning.VersioningServiceUtils#buildHandlerMap}).
     * 
     * @return a copy of the map from <tt>Controllable</tt> types to a respective <tt>CompulsoryReferenceHandler</tt>.
     * @see com.ibm.workplace.wcm.services.versioning.VersioningServiceUtils#buildHandlerMap
     */
    @SuppressWarnings("unchecked")
    public Map<Class<? extends Controllable>,CompulsoryReferenceHandler>
    getReferenceHandlerMap() {
        JoinPoint joinPoint = Factory.makeJP(referenceHandlerMapJoinPoint, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] {this, joinPoint};
            return (Map<Class<? extends Controllable>,CompulsoryReferenceHandler>) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new RestoreContext$AjcClosure3(state), joinPoint);
        }
        return getReferenceHandlerMapImpl(this, joinPoint);
    }

    static final Map<Class<? extends Controllable>,CompulsoryReferenceHandler>
    getReferenceHandlerMapImpl(RestoreContext context, JoinPoint joinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {        
            // A new HashMap on every call, so a caller's changes never reach this context or other
            // callers. A null handler map makes this throw NullPointerException.
            return new HashMap<Class<? extends Controllable>,CompulsoryReferenceHandler>
                (context.m_handlerMap);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    /**
     * Returns the identity reference of the project that references should be limited to.
     * @return The identity reference of the project, or <code>null</code> if no project was specified.
     */
    public IdentityReference getProjectId()
    {
        JoinPoint joinPoint = Factory.makeJP(projectIdJoinPoint, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] {this, joinPoint};
            return (IdentityReference) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new RestoreContext$AjcClosure5(state), joinPoint);
        }
        return getProjectIdImpl(this, joinPoint);
    }

    static final IdentityReference getProjectIdImpl(RestoreContext context, JoinPoint joinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Null when the RestoreStateOption had no project or no state option was given.
            return context.m_projectId;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The method names, declaring type and return types here must match the accessors, because
     * they describe the join points the aspect receives.
     */
    private static void initJoinPoints()
    {
        Factory factory = new Factory("RestoreContext.java", RestoreContext.class);
        restoreAsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "restoreAs", "com.ibm.workplace.wcm.api.versioning.RestoreContext", "", "",
                "", "com.ibm.workplace.wcm.api.versioning.RestoreStateOption$State"), 58);
        referenceHandlerMapJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getReferenceHandlerMap",
                "com.ibm.workplace.wcm.api.versioning.RestoreContext", "", "", "", "java.util.Map"), 66);
        projectIdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProjectId", "com.ibm.workplace.wcm.api.versioning.RestoreContext", "",
                "", "", "com.selmevio.identity.IdentityReference"), 74);
    }
    
    private final RestoreStateOption.State m_restoreAs;
    private final IdentityReference m_projectId;    
    private final Map<Class<? extends Controllable>,CompulsoryReferenceHandler> m_handlerMap;

    private static JoinPoint.StaticPart restoreAsJoinPoint;
    private static JoinPoint.StaticPart referenceHandlerMapJoinPoint;
    private static JoinPoint.StaticPart projectIdJoinPoint;
    
    private static final String LOG_CLASS = RestoreContext.class.getName();
}
