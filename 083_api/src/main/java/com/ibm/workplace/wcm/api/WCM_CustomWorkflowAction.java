/*
 * Exposes a custom workflow action's factory name, action name and factory through the workspace
 * around advice. Each public getter builds a join point and either hands the advice a closure over
 * its static body or, when a cflow counter is already valid, runs that body directly. The two name
 * bodies cast the inherited controllable to CustomAction and read from it. getFactory reads the
 * factory name and looks it up in the CustomWorkflowRegistry singleton.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.CustomAction;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * This class implements {@link CustomWorkflowAction}.
 * 
 */
class WCM_CustomWorkflowAction extends WCM_ScheduledWorkflowAction
    implements CustomWorkflowAction
{

    /**
     * Empty and package-private; the controllable that the getters read comes from the superclass,
     * and if getControllable returns null the name getters fail with a NullPointerException.
     */
    WCM_CustomWorkflowAction()
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.CustomWorkflowAction#getFactoryName()
     */
    public String getFactoryName()
    {
        // The join point uses this as both the executing object and the target, and has no
        // arguments.
        JoinPoint point = Factory.makeJP(getFactoryNameJoinPoint, this, this);
        // Advice is skipped when either cflow counter is valid, which is the case when getFactory
        // calls this method from inside its own body.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            // The advice's Object result is cast to String; the closure passes back the body's
            // String.
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_CustomWorkflowAction$AjcClosure1(state), point);
        }
        return getFactoryName_aroundBody0(this, point);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.CustomWorkflowAction#getActionName()
     */
    public String getActionName()
    {
        JoinPoint point = Factory.makeJP(getActionNameJoinPoint, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_CustomWorkflowAction$AjcClosure3(state), point);
        }
        // Direct path, used when the call is already inside advised code.
        return getActionName_aroundBody2(this, point);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.CustomWorkflowAction#getFactory()
     */
    public CustomWorkflowActionFactory getFactory()
    {
        JoinPoint point = Factory.makeJP(getFactoryJoinPoint, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (CustomWorkflowActionFactory) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_CustomWorkflowAction$AjcClosure5(state), point);
        }
        return getFactory_aroundBody4(this, point);
    }

    // Every step runs with the cflow counter raised so that nested calls are not advised again.
    static final String getFactoryName_aroundBody0(WCM_CustomWorkflowAction ajc$this, JoinPoint point)
    {
        Controllable controllable;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // getControllable is inherited; it runs with counter 0 raised, so any advised method
            // it reaches runs without advice.
            controllable = ajc$this.getControllable();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // A controllable that is not a CustomAction throws ClassCastException here; a null one
        // passes the cast and fails on the next call.
        CustomAction action = (CustomAction) controllable;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return action.getFactoryName();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    } 

    static final String getActionName_aroundBody2(WCM_CustomWorkflowAction ajc$this, JoinPoint point)
    {
        Controllable controllable;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            controllable = ajc$this.getControllable();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // Same cast as for the factory name, with the same failures for a non-CustomAction or a
        // null controllable.
        CustomAction action = (CustomAction) controllable;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return action.getActionName();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    } 

    static final CustomWorkflowActionFactory getFactory_aroundBody4(WCM_CustomWorkflowAction ajc$this, JoinPoint point)
    {
        CustomWorkflowRegistry registry;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The registry is fetched on each call rather than stored on this object.
            registry = CustomWorkflowRegistry.getInstance();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        String factoryName;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // This calls the public getter, not its body; because counter 0 is raised, its guard
            // runs getFactoryName_aroundBody0 directly, so the advice wraps getFactory once rather
            // than twice.
            factoryName = ajc$this.getFactoryName();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The registry resolves the factory from the name just read; nothing is cached on this
            // object.
            return registry.getFactory(factoryName);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    } 

    // Start Aspect code
    private static void ajc$preClinit()
    {
        // Builds static parts for the three public getters, each a public (modifier 1)
        // method-execution taking no parameters, assigned once when the class initializes.
        Factory factory = new Factory(
            "WCM_CustomWorkflowAction.java", WCM_CustomWorkflowAction.class);
        getFactoryNameJoinPoint = factory.makeSJP(
            "method-execution", factory.makeMethodSig(
                "1", "getFactoryName", 
                "com.ibm.workplace.wcm.api.WCM_CustomWorkflowAction", "", "", "", 
                "java.lang.String"), 29);
        getActionNameJoinPoint = factory.makeSJP(
            "method-execution", factory.makeMethodSig(
                "1", "getActionName", 
                "com.ibm.workplace.wcm.api.WCM_CustomWorkflowAction", "", "", "", 
                "java.lang.String"), 37);
        getFactoryJoinPoint = factory.makeSJP(
            "method-execution", factory.makeMethodSig(
                "1", "getFactory", 
                "com.ibm.workplace.wcm.api.WCM_CustomWorkflowAction", "", "", "", 
                "com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory"), 
            45);
    } 

    /**
     * Every getter reads these through makeJP, so they must be set before the first call.
     */
    private static JoinPoint.StaticPart getFactoryNameJoinPoint;
    private static JoinPoint.StaticPart getActionNameJoinPoint;
    private static JoinPoint.StaticPart getFactoryJoinPoint;

    /**
     * Runs at class initialization; the fields above have no initializers, so the values assigned
     * here stay.
     */
    static
    {
        ajc$preClinit();
    } 
}
