/*
 * Publishes the custom workflow service object under a fixed portal JNDI name when init runs and
 * removes that name when destroy runs. Each public lifecycle method builds a JoinPoint from a
 * static part set up at class load. If neither WCMAPIWorkspaceAspect flow counter is valid, the
 * method passes a closure over its arguments to the aspect's around advice; otherwise it calls the
 * body directly. The bodies raise counter 0 around each outside call, so lifecycle calls reached
 * from inside them skip the advice.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import javax.naming.CompositeName;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebContentCustomWorkflowServiceImpl extends WcmCustomWorkflowServiceImpl {
	public WebContentCustomWorkflowServiceImpl() {}

	public void init(Properties properties) throws Exception {
		JoinPoint joinPoint = Factory.makeJP(initStaticPart, this, this, properties);
		// A valid counter means execution is already inside a counted flow. The advice is applied
		// only when both counters are unset, which keeps it from wrapping a call nested inside a
		// body.
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// The slot order must match the casts in
			// WebContentCustomWorkflowServiceImpl$AjcClosure1.run.
			Object[] args = new Object[]{this, properties, joinPoint};
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WebContentCustomWorkflowServiceImpl$AjcClosure1(args), joinPoint);
		} else {
			init_aroundBody0(this, properties, joinPoint);
		}
	}

	public void destroy() throws Exception {
		JoinPoint joinPoint = Factory.makeJP(destroyStaticPart, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			Object[] args = new Object[]{this, joinPoint};
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WebContentCustomWorkflowServiceImpl$AjcClosure3(args), joinPoint);
		} else {
			destroy_aroundBody2(this, joinPoint);
		}
	}

	// Binds the service into the portal JNDI namespace
	static final void init_aroundBody0(WebContentCustomWorkflowServiceImpl service, Properties properties, JoinPoint joinPoint) {
		try {
			// destroy_aroundBody2 unbinds this same literal, so the two names must change
			// together.
			String customWorkflowServiceJndiName = "portal:service/wcm/WebContentCustomWorkflowService";
			CompositeName customWorkflowServiceCompositeName;
			// Counter 0 stays raised only for the call. The finally block lowers it even if the
			// call throws; a counter left raised would stay valid and send every later init or
			// destroy past the advice.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				customWorkflowServiceCompositeName = new CompositeName(customWorkflowServiceJndiName);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				RootPortalJNDIContext.bindObject(customWorkflowServiceCompositeName, service);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	static final void destroy_aroundBody2(WebContentCustomWorkflowServiceImpl service, JoinPoint joinPoint) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			RootPortalJNDIContext.unbindObject("portal:service/wcm/WebContentCustomWorkflowService");
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	private static JoinPoint.StaticPart initStaticPart;
	private static JoinPoint.StaticPart destroyStaticPart;
	private static void initStaticParts() {
		Factory ajc$factory = new Factory("WebContentCustomWorkflowServiceImpl.java", WebContentCustomWorkflowServiceImpl.class);
		initStaticPart = ajc$factory.makeSJP("method-execution", ajc$factory.makeMethodSig("1", "init", "com.ibm.workplace.wcm.api.WebContentCustomWorkflowServiceImpl", "com.ibm.wps.util.Properties", "properties", "java.lang.Exception", "void"), 43);
		destroyStaticPart = ajc$factory.makeSJP("method-execution", ajc$factory.makeMethodSig("1", "destroy", "com.ibm.workplace.wcm.api.WebContentCustomWorkflowServiceImpl", "", "", "java.lang.Exception", "void"), 54);
	}

	static {
		// This runs at class load, before any instance exists, so initStaticPart and
		// destroyStaticPart are already set when init or destroy passes them to makeJP.
		initStaticParts();
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets the original Throwable propagate unchanged. The RuntimeException
		// return type only lets callers write "throw rethrow(...)" so that the path ends there.
		throw (T) thrown;
	}
}
