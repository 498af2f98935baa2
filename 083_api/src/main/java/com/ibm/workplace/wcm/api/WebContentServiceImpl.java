/*
 * Keeps one eagerly created service; on init it hands that service's repository to WCM_API and
 * binds the instance in the portal JNDI namespace, and on destroy it unbinds that name. Each
 * lifecycle method builds a join point and, unless a workspace-aspect control-flow counter is
 * already valid, passes a closure to the aspect's around advice; otherwise it runs its body
 * directly. Every step inside the bodies holds counter 0, so advised methods reached from there
 * run without re-entering the advice.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import javax.naming.CompositeName;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Singleton content service that hands its repository to <code>WCM_API</code> and binds itself
 * in the portal JNDI namespace at <code>portal:service/wcm/WebContentService</code>.
 * <p>
 * The lifecycle methods are routed through the {@link WCMAPIWorkspaceAspect} around advice.
 */
public class WebContentServiceImpl extends WcmContentServiceImpl {

    /**
     * Declared with its null initializer before the static block, so the block's later assignment
     * is the value that stays.
     */
    private static WebContentServiceImpl s_WcmContentService = null;
    private static JoinPoint.StaticPart initJoinPoint;
    private static JoinPoint.StaticPart destroyJoinPoint;

    static {
        // Must run first so initJoinPoint and destroyJoinPoint are set before any init or destroy
        // call builds a join point from them.
        ajc$preClinit();
        // Instantiate on class load.
        s_WcmContentService = new WebContentServiceImpl();
    }

    /**
     * Gets the instance of the <code>WebContentServiceImpl</code>.
     * 
     * @return a singleton instance that represents the <code>WCM_API</code> service.
     */
    static WcmContentService getInstance() {
        // Raises counter 0 only around the field read; getInstance checks no counter itself, so it
        // never goes through the advice.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return s_WcmContentService;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Initializes the <code>WebContentServiceImpl</code>.
     */
    @Override
    public void init(Properties properties) throws Exception {
        JoinPoint thisJoinPoint = Factory.makeJP(initJoinPoint, this, this, properties);
        // Run through the workspace aspect unless already inside its control flow.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Slot order (service, properties, join point) must match the casts in
            // WebContentServiceImpl$AjcClosure1.run.
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = properties;
            state[2] = thisJoinPoint;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WebContentServiceImpl$AjcClosure1(state),
                    thisJoinPoint);
            // Does not run the body here; the body runs only if the advice proceeds through the
            // closure.
            return;
        }
        init_aroundBody0(this, properties, thisJoinPoint);
    }

    /**
     * Unbinds the <code>WebContentServiceImpl</code> from the portal JNDI namespace.
     */
    @Override
    public void destroy() throws Exception {
        JoinPoint thisJoinPoint = Factory.makeJP(destroyJoinPoint, this, this);
        // Run through the workspace aspect unless already inside its control flow.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = thisJoinPoint;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WebContentServiceImpl$AjcClosure3(state),
                    thisJoinPoint);
            return;
        }
        destroy_aroundBody2(this, thisJoinPoint);
    }

    /**
     * Body shared by both paths of init. The repository is fetched before WCM_API receives it, and
     * the JNDI name is parsed before getInstance supplies the object, so a failure at any step
     * stops the later ones and no binding is made.
     */
    static final void init_aroundBody0(WebContentServiceImpl self, Properties properties, JoinPoint thisJoinPoint) {
        try {
            // Set the Repository.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Repository repository;
            try {
                repository = self.getRepository();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                WCM_API.setRepository(repository);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

            // Bind this service implementation in JNDI at portal:service/wcm/WebContentService
            String servicePath = "portal:service/wcm/WebContentService";
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            CompositeName content_svc_path;
            try {
                content_svc_path = new CompositeName(servicePath);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            WcmContentService instance;
            try {
                instance = getInstance();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                RootPortalJNDIContext.bindObject(content_svc_path, instance);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        } catch (Throwable thrown) {
            // Checked or unchecked, the original throwable leaves through rethrow unwrapped, so
            // init's callers see it even though this method declares no exceptions.
            throw rethrow(thrown);
        }
    }

    /**
     * Unbinds the same portal JNDI name that init_aroundBody0 binds; counter 0 is released in
     * finally even when the unbind fails.
     */
    static final void destroy_aroundBody2(WebContentServiceImpl self, JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            RootPortalJNDIContext.unbindObject("portal:service/wcm/WebContentService");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The signatures built here, including parameter and exception type lists, must stay in step
     * with the public init and destroy declarations.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("WebContentServiceImpl.java", WebContentServiceImpl.class);
        initJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "init", "com.ibm.workplace.wcm.api.WebContentServiceImpl",
                "com.ibm.wps.util.Properties", "properties", "java.lang.Exception", "void"), 57);
        destroyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "destroy", "com.ibm.workplace.wcm.api.WebContentServiceImpl", "", "",
                "java.lang.Exception", "void"), 70);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so the throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...) to satisfy flow
        // analysis.
        throw (T) thrown;
    }
}
