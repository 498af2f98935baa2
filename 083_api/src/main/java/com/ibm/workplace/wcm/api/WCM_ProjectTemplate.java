/*
 * Exposes a project template through the API and lazily builds the prototype object tied to it.
 * getPrototype makes an AspectJ join point, then either passes a closure to the workspace aspect's
 * around advice or calls getPrototype_aroundBody0 directly, depending on the aspect's two
 * counters. The body creates a WCM_ProjectPrototype on first use, gives it the template's internal
 * object and workspace, and caches it.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WCM_ProjectTemplate extends WCM_AEditableWorkflowDocument implements ProjectTemplate {
    WCM_ProjectTemplate() {
    }

    /**
     * Null until the first getPrototype call; later calls return this same instance.
     */
    private WCM_ProjectPrototype m_prototype = null;

    /**
     * Describes getPrototype's method-execution join point and is built once in the static
     * initializer.
     */
    private static final JoinPoint.StaticPart getPrototypeJp;

    static {
        try {
            Factory factory = new Factory("WCM_ProjectTemplate.java",
                    Class.forName("com.ibm.workplace.wcm.api.WCM_ProjectTemplate"));
            getPrototypeJp = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getPrototype", "com.ibm.workplace.wcm.api.WCM_ProjectTemplate", "", "",
                    "", "com.ibm.workplace.wcm.api.ProjectPrototype"), 36);
        } catch (Throwable thrown) {
            // Any failure here, such as Class.forName not finding the class, propagates unchanged
            // out of class initialization.
            throw rethrow(thrown);
        }
    }

    @Override
    public ProjectPrototype getPrototype() {
        JoinPoint joinPoint = Factory.makeJP(getPrototypeJp, this, this);
        // Outside any API control flow, the call is routed through the workspace aspect.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            return (ProjectPrototype) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ProjectTemplate$AjcClosure1(new Object[]{this, joinPoint}), joinPoint);
        }
        return getPrototype_aroundBody0(this, joinPoint);
    }

    private com.ibm.workplace.wcm.data.project.ProjectTemplate getInternalImpl() {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return (com.ibm.workplace.wcm.data.project.ProjectTemplate) getControllable();
        } finally {
            // Decrementing in finally keeps the counter balanced even when getControllable throws.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final ProjectPrototype getPrototype_aroundBody0(WCM_ProjectTemplate template, JoinPoint joinPoint) {
        // Marks the control flow as inside the API so nested API calls skip the workspace advice.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Only the first call builds and wires the prototype.
            if (template.m_prototype == null) {
                WCM_ProjectPrototype prototype = new WCM_ProjectPrototype();
                template.m_prototype = prototype;
                try {
                    template.m_prototype.setControllable(template.getInternalImpl());
                    template.m_prototype.setWorkspace(template.getWorkspace());
                } catch (IllegalTypeChangeException e) {
                    // Turns the checked exception into an unchecked one naming the prototype class
                    // and the class of the internal object.
                    throw new IllegalArgumentException("Invalid controllable type" + ". Expected: " + template.m_prototype.getClass().getSimpleName() + ". Found: " + template.getInternalImpl().getClass().getSimpleName());
                }
            }
            return template.m_prototype;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at run time, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
