/*
 * Binds this service into the portal JNDI tree on init and unbinds it on destroy. Both public
 * methods hand their body to the workspace aspect's around advice as a closure, unless a cflow
 * counter of that aspect is already valid. In that case they call the body directly. The bodies
 * raise cflowCounter$0 around their JNDI calls, so advised calls reached from there skip the
 * advice.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import javax.naming.CompositeName;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * For package internal use only.
 * 
 */
public class SyndicationServiceImpl extends WcmSyndicationServiceImpl
{
    /**
     * Used both to bind in initBody and to unbind in destroyBody, so the two must keep naming the
     * same entry.
     */
    private static final String SYNDICATION_SERVICE_JNDI = "portal:service/wcm/SyndicationService";

    /**
     * These hold the static join point parts for destroy (tjp_0) and init (tjp_1), filled once by
     * ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // This must run before any instance method, because init and destroy pass these static
        // parts to Factory.makeJP.
        ajc$preClinit();
    }

    public SyndicationServiceImpl() {
    }

	public void init(Properties properties) throws Exception {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, properties);

		// The advice applies only when both counters are invalid, meaning the call is not already
		// inside the aspect's control flow.
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();

			// Set up run closure arguments.
			Object[] closureArgs = new Object[1 + 2];
			// The layout must match SyndicationServiceImpl$AjcClosure1.run: index 0 holds the
			// service, 1 the properties and 2 the join point.
			closureArgs[0] = this;
			closureArgs[1] = properties;
			closureArgs[2] = joinPoint;

			// Create the closure object.
			SyndicationServiceImpl$AjcClosure1 run = new SyndicationServiceImpl$AjcClosure1(closureArgs);

			// Invoke around advice on this joinpoint.
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(run, joinPoint);
			return;
		}
		else {
			// The call is already inside the aspect's flow, so the body runs without the advice.
			initBody(this, properties, joinPoint);
		}
	}

	public void destroy() throws Exception {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);

		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();

			// Set up run closure arguments.
			Object[] closureArgs = new Object[1 + 1];
			// The layout must match SyndicationServiceImpl$AjcClosure3.run: index 0 holds the
			// service and 1 the join point.
			closureArgs[0] = this;
			closureArgs[1] = joinPoint;

			// Create the closure object.
			SyndicationServiceImpl$AjcClosure3 run = new SyndicationServiceImpl$AjcClosure3(closureArgs);

			// Invoke around advice on this joinpoint.
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(run, joinPoint);
			return;
		}
		else {
			destroyBody(this, joinPoint);
		}
	}

	static final void initBody(SyndicationServiceImpl t, Properties properties, JoinPoint thisJoinPoint) {
       try
       {
            ///////////////////////////////////////////////////////////////////
            // Bind the SyndicationServiceImpl into JNDI
            ///////////////////////////////////////////////////////////////////
            CompositeName name = null;
			// The finally block decrements the counter even when the call throws, so the count
			// stays balanced.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                name = new CompositeName(SYNDICATION_SERVICE_JNDI);

            }
            finally {
    			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                // This binds the instance t itself, so a lookup under the name returns this
                // service.
                RootPortalJNDIContext.bindObject(name, t);
            }
            finally {
    			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
       }
       catch (Throwable thrown)
       {
       	// A checked exception such as a naming failure leaves unchanged, although initBody
       	// declares none.
       	throw rethrow(thrown);
       }
	}

	static final void destroyBody(SyndicationServiceImpl t, JoinPoint thisJoinPoint) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
		    // The name is passed as a plain string here, while binding used a CompositeName.
		    RootPortalJNDIContext.unbindObject(SYNDICATION_SERVICE_JNDI);
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
        finally {
    		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
	}

	private static void ajc$preClinit() {
		Factory eventFactory = new Factory("SyndicationServiceImpl.java", SyndicationServiceImpl.class);
		
		ajc$tjp_1 = eventFactory.makeSJP("method-execution", eventFactory.makeMethodSig("1", "init", "com.ibm.workplace.wcm.api.SyndicationServiceImpl", "com.ibm.wps.util.Properties", "properties", "java.lang.Exception", "void"), 44);
		
		ajc$tjp_0 = eventFactory.makeSJP("method-execution", eventFactory.makeMethodSig("1", "destroy", "com.ibm.workplace.wcm.api.SyndicationServiceImpl", "", "", "java.lang.Exception", "void"), 54);
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased, so nothing is checked at runtime. At each throw site T is inferred
		// as unchecked, and the declared RuntimeException is never actually returned.
		throw (T) thrown;
	}
}
