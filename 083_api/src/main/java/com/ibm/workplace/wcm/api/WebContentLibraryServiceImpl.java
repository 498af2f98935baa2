/*
 * Registers the library service object under a fixed portal JNDI name on init and unbinds it on
 * destroy. Both public methods create a JoinPoint from their static part. When no
 * WCMAPIWorkspaceAspect flow counter is valid, they hand the aspect's around advice a closure
 * whose run calls the matching static body; inside a counted flow they call the body directly.
 * Counter 0 is raised around every outside call made from a body.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import javax.naming.CompositeName;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebContentLibraryServiceImpl extends WcmLibraryServiceImpl {
	public WebContentLibraryServiceImpl() {}

	public void init(Properties properties) throws Exception {
		JoinPoint joinPoint = Factory.makeJP(initStaticPart, this, this, properties);
		// The advice runs only when both counters are unset. A call that comes back into init from
		// code running under a raised counter goes straight to init_aroundBody0.
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// The closure's run reads these slots by position, so their order must match
			// WebContentLibraryServiceImpl$AjcClosure1.
			Object[] args = new Object[]{this, properties, joinPoint};
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WebContentLibraryServiceImpl$AjcClosure1(args), joinPoint);
		} else {
			init_aroundBody0(this, properties, joinPoint);
		}
	}

	public void destroy() throws Exception {
		JoinPoint joinPoint = Factory.makeJP(destroyStaticPart, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			Object[] args = new Object[]{this, joinPoint};
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WebContentLibraryServiceImpl$AjcClosure3(args), joinPoint);
		} else {
			destroy_aroundBody2(this, joinPoint);
		}
	}

	// Binds the service into the portal JNDI namespace
	static final void init_aroundBody0(WebContentLibraryServiceImpl service, Properties properties, JoinPoint joinPoint) {
		try {
			// destroy_aroundBody2 unbinds the same literal, so the two strings must stay equal for
			// destroy to remove what init bound.
			String libraryServiceJndiName = "portal:service/wcm/WebContentLibraryService";
			CompositeName libraryServiceCompositeName;
			// Each inc is paired with a dec in finally, so a failure in CompositeName parsing or
			// in bindObject still leaves the counter balanced and later calls still reach the
			// advice.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				libraryServiceCompositeName = new CompositeName(libraryServiceJndiName);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				RootPortalJNDIContext.bindObject(libraryServiceCompositeName, service);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		} catch (Throwable thrown) {
			// Any failure, including a checked naming exception, propagates unchanged to the
			// caller of init.
			throw rethrow(thrown);
		}
	}

	static final void destroy_aroundBody2(WebContentLibraryServiceImpl service, JoinPoint joinPoint) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			RootPortalJNDIContext.unbindObject("portal:service/wcm/WebContentLibraryService");
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	private static JoinPoint.StaticPart initStaticPart;
	private static JoinPoint.StaticPart destroyStaticPart;
	private static void initStaticParts() {
		Factory ajc$factory = new Factory("WebContentLibraryServiceImpl.java", WebContentLibraryServiceImpl.class);
		initStaticPart = ajc$factory.makeSJP("method-execution", ajc$factory.makeMethodSig("1", "init", "com.ibm.workplace.wcm.api.WebContentLibraryServiceImpl", "com.ibm.wps.util.Properties", "properties", "java.lang.Exception", "void"), 43);
		destroyStaticPart = ajc$factory.makeSJP("method-execution", ajc$factory.makeMethodSig("1", "destroy", "com.ibm.workplace.wcm.api.WebContentLibraryServiceImpl", "", "", "java.lang.Exception", "void"), 54);
	}

	static {
		// This fills both static parts at class load, so they are non-null before the first init
		// or destroy call.
		initStaticParts();
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is unchecked, so the Throwable propagates as is. The declared RuntimeException
		// return type only lets callers end a path with "throw".
		throw (T) thrown;
	}
}
