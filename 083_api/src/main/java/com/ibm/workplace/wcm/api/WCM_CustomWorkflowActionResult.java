package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult;
import com.ibm.workplace.wcm.api.custom.Directive;
import com.ibm.workplace.wcm.api.custom.DirectiveParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p>
 * This class represents the result of a custom workflow action.
 * </p>
 *
 * <p>
 * Instances of this class cannot be created by client code.
 * </p>
 */
class WCM_CustomWorkflowActionResult
    implements CustomWorkflowActionResult
{
    /**
     * <p>This field describes the directive returned by the custom workflow
     * action.</p>
     */
    private Directive m_directive;

    /**
     * <p>This field describes the optional message to be displayed to the user
     * when processing the action request, subsequent to successful processing
     * of the custom workflow action.</p>
     */
    private String m_message;

    /**
     * This field describes the parameters provided by the custom workflow to
     * the custom workflow action handler.
     */
    private DirectiveParams m_directiveParams;

    /**
     * One static join point per getter, built once by initJoinPoints; each call to a getter wraps
     * its own one in a fresh JoinPoint.
     */
    private static JoinPoint.StaticPart s_getDirectiveJoinPoint;
    private static JoinPoint.StaticPart s_getMessageJoinPoint;
    private static JoinPoint.StaticPart s_getDirectiveParamsJoinPoint;

    /**
     * Class initialization fills these before any instance exists, so makeJP never receives a null
     * static part.
     */
    static
    {
        initJoinPoints();
    }

    /**
     * <p>Creates a new instance of this object. This object defines the result
     * of a custom workflow action.</p>
     *
     * @param p_directive the directive returned by the custom workflow action
     * @param p_message the optional message displayed to the user when
     * processing the action request, subsequent to successful processing of the
     * custom workflow action; or <code>null</code>
     * @param p_directiveParams the parameters provided by the custom workflow
     * to the custom workflow action handler; or <code>null</code>
     */
    WCM_CustomWorkflowActionResult( Directive p_directive, 
                                    String p_message,
                                    DirectiveParams p_directiveParams )
    {
        // Stored as given with no checks, so any of the three may be null and the getters then
        // return null.
        m_directive = p_directive;
        m_message = p_message;
        m_directiveParams = p_directiveParams;
    }

    /**
     * <p>Returns the directive to be used for further processing of a
     * custom workflow action request.</p>
     *
     * @return the directive to be used for further processing of a custom
     * workflow action request
     */
    @Override
    public Directive getDirective()
    {
        // Built on every call, even when the aspect is bypassed, because the body method also
        // takes the join point.
        JoinPoint joinPoint = Factory.makeJP(s_getDirectiveJoinPoint, this, this);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Order matters: the closure reads state[0] as this result and state[1] as the join
            // point.
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = joinPoint;
            return (Directive) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_CustomWorkflowActionResultGetDirectiveClosure(args), joinPoint);
        }
        // Reached when either counter is active, so the value is read directly without the around
        // advice.
        return getDirectiveBody(this, joinPoint);
    }

    /**
     * <p>Returns the optional message to be displayed to the user when
     * processing the action request, subsequent to successful processing of the
     * custom workflow action.</p>
     *
     * @return the optional message to be displayed to the user when processing
     * the action request, subsequent to successful processing of the custom
     * workflow action; or <code>null</code>
     */
    @Override
    public String getMessage()
    {
        JoinPoint joinPoint = Factory.makeJP(s_getMessageJoinPoint, this, this);
        // Same bypass rule as getDirective.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = joinPoint;
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_CustomWorkflowActionResultGetMessageClosure(args), joinPoint);
        }
        return getMessageBody(this, joinPoint);
    }

    /**
     * <p>Returns the parameters provided by a custom workflow to the
     * action handler.</p>
     *
     * @return the parameters provided by a custom workflow to the action
     * handler
     */
    @Override
    public DirectiveParams getDirectiveParams()
    {
        JoinPoint joinPoint = Factory.makeJP(s_getDirectiveParamsJoinPoint, this, this);
        // Same bypass rule as getDirective.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = joinPoint;
            return (DirectiveParams) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_CustomWorkflowActionResultGetDirectiveParamsClosure(args), joinPoint);
        }
        return getDirectiveParamsBody(this, joinPoint);
    }

    /**
     * Shared by the direct path and the closure. Counter 0 is raised around the read so calls made
     * inside it bypass the advice; finally keeps it balanced even if the read throws on a null
     * result.
     */
    static final Directive getDirectiveBody(WCM_CustomWorkflowActionResult actionResult, JoinPoint joinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return actionResult.m_directive;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Same counter bracketing as getDirectiveBody.
     */
    static final String getMessageBody(WCM_CustomWorkflowActionResult actionResult, JoinPoint joinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return actionResult.m_message;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Same counter bracketing as getDirectiveBody.
     */
    static final DirectiveParams getDirectiveParamsBody(WCM_CustomWorkflowActionResult actionResult,
            JoinPoint joinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return actionResult.m_directiveParams;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Names and return types here must stay in step with the getter signatures, or the join points
     * describe the wrong methods.
     */
    private static void initJoinPoints()
    {
        Factory factory = new Factory("WCM_CustomWorkflowActionResult.java", WCM_CustomWorkflowActionResult.class);
        s_getDirectiveJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDirective", "com.ibm.workplace.wcm.api.WCM_CustomWorkflowActionResult",
                "", "", "", "com.ibm.workplace.wcm.api.custom.Directive"), 50);
        s_getMessageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getMessage", "com.ibm.workplace.wcm.api.WCM_CustomWorkflowActionResult", "",
                "", "", "java.lang.String"), 59);
        s_getDirectiveParamsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDirectiveParams",
                "com.ibm.workplace.wcm.api.WCM_CustomWorkflowActionResult", "", "", "",
                "com.ibm.workplace.wcm.api.custom.DirectiveParams"), 68);
    }
}
