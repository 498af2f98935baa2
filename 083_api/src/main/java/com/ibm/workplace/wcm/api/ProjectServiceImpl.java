/*
 * Binds the service in the portal JNDI tree under portal:service/wcm/ProjectService on init and
 * unbinds it on destroy, routing both calls through WCMAPIWorkspaceAspect. Each public method
 * builds a join point from static parts made once in the static block. If neither of the aspect's
 * cflow counters is valid, it hands the aspect a closure whose run calls the body. Otherwise it
 * calls the body directly. initBody rethrows any binding failure unchecked, while destroyBody only
 * logs a NamingException.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.CompositeName;
import javax.naming.NamingException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ProjectServiceImpl extends WcmProjectServiceImpl {

    private static final Logger s_log;

    private static JoinPoint.StaticPart initJoinPoint;
    private static JoinPoint.StaticPart destroyJoinPoint;

    static 
    {
        createJoinPoints();
        s_log = WCMLogger.getLogger(ProjectServiceImpl.class);
    }

    @Override
	public void init(Properties properties) throws Exception
    {
        JoinPoint joinPoint = Factory.makeJP(initJoinPoint, this, this, properties);
        // Run through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // Outside the aspect's control flow, the call goes through the around advice with a
            // closure carrying this, properties and joinPoint, and returns without the direct call
            // below.
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new ProjectServiceImpl$AjcClosure1(new Object[] {this, properties, joinPoint}), joinPoint);
            return;
        }
        // Inside the aspect's control flow, the body runs directly and the advice is bypassed.
        initBody(this, properties, joinPoint);
    }

    @Override
	public void destroy()
    {
        JoinPoint joinPoint = Factory.makeJP(destroyJoinPoint, this, this);
        // Run through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new ProjectServiceImpl$AjcClosure3(new Object[] {this, joinPoint}), joinPoint);
            return;
        }
        destroyBody(this, joinPoint);
    }

    static final void initBody(ProjectServiceImpl service, Properties properties, JoinPoint joinPoint)
    {
        try
        {
            // A binding failure of any Throwable type, including a checked NamingException, leaves
            // through rethrow unchanged.
            RootPortalJNDIContext.bindObject(new CompositeName("portal:service/wcm/ProjectService"), service);
        }
        catch (Throwable throwable)
        {
            throw ProjectServiceImpl.<RuntimeException>rethrow(throwable);
        }
    }

    static final void destroyBody(ProjectServiceImpl service, JoinPoint joinPoint)
    {
        try
        {
            // An unbind failure is logged at WARNING, with the stack trace only at FINEST, and
            // destroy returns normally.
            RootPortalJNDIContext.unbindObject("portal:service/wcm/ProjectService");
        }
        catch (NamingException e)
        {
            s_log.log(Level.WARNING, e.getMessage());
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, e.getMessage(), e);
        }
    }

    private static void createJoinPoints()
    {
        Factory factory = new Factory("ProjectServiceImpl.java", ProjectServiceImpl.class);
        // The two static parts describe public void init(Properties) throws Exception and public
        // void destroy() as method-execution join points.
        initJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "init", "com.ibm.workplace.wcm.api.ProjectServiceImpl", "com.ibm.wps.util.Properties", "properties", "java.lang.Exception", "void"), 50);
        destroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "destroy", "com.ibm.workplace.wcm.api.ProjectServiceImpl", "", "", "", "void"), 60);
    }

    // Rethrows any throwable without declaring it, so the bodies can run inside the closures
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast is unchecked and erased, so the original throwable propagates as is. The
        // RuntimeException return type lets initBody write throw rethrow(...) to end its catch
        // block.
        throw (T) thrown;
    }
}
