/*
 * Supplies a WebContentService subclass whose getRepository resolves the real service from the
 * naming context, caches it in an instance field and delegates to it. Calls made outside the
 * aspect's control flow go through the WCMAPIWorkspaceAspect around advice, with a closure
 * carrying this proxy and the join point. Calls already inside that control flow run the static
 * body directly. The static initializer must build the join point description before any call,
 * since getRepository passes it to Factory.makeJP.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.workplace.wcm.api.Repository;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.WebContentService;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** Lazy-loading proxy of the Web Content Service.
 * The WebContentService is looked up through JNDI on the first call
 * instead of when the proxy is created.
 */
public class LazyWebContentServiceProxy extends WebContentService {
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, " + //$NON-NLS-1$
    "5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - " + //$NON-NLS-1$
    "All Rights reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
    "Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
    "Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Describes the getRepository execution join point; it is set once by ajc$preClinit from the
     * static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static final String LOG_CLASS = LazyWebContentServiceProxy.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /**
     * Cached service. It stays null until a lookup succeeds, and it remains null after a
     * NamingException, so the next call tries the lookup again.
     */
    private WebContentService webContentService;
    
    public LazyWebContentServiceProxy() {
        super();
    }
    
    @Override
    public Repository getRepository() {
        final JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The slot order (proxy first, then join point) must match the casts in
            // LazyWebContentServiceProxy$AjcClosure1.run.
            final Object[] closureState = new Object[2];
            closureState[0] = this;
            closureState[1] = point;
            return (Repository) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new LazyWebContentServiceProxy$AjcClosure1(closureState), point);
        }
        // Inside the aspect's control flow the advice is skipped, so the body runs here directly.
        return getRepository_aroundBody0(this, point);
    }

    /**
     * Does the real work of getRepository. It is static, so the closure can call it with the proxy
     * passed in explicitly. The counter increment is undone in finally, so the count stays
     * balanced even when the lookup or the delegate throws.
     */
    static final Repository getRepository_aroundBody0(LazyWebContentServiceProxy proxy, JoinPoint point) {
        // Mark the calls below as running inside the woven method's control flow
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            Repository repository = null;
            final String localMethodName = "getRepository"; //$NON-NLS-1$
            final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, localMethodName, new Object[0]);
            }
            
            if (proxy.webContentService == null) {
                // Get an Initial Context
                try {
                    final Context ctx = new InitialContext();
                    
                    final String wcmServiceNS = "portal:service/wcm/WebContentService"; //$NON-NLS-1$

                    // Lookup WCM Service
                    final Object ref = ctx.lookup(wcmServiceNS);
                    
                    proxy.webContentService = (WebContentService) ref;
                } catch (final NamingException nex) {
                    // On a naming failure the error is logged at SEVERE and null is returned. No
                    // exiting trace is written, and the field is left null.
                    LOGGER.logp(Level.SEVERE, LOG_CLASS, localMethodName, nex
                                    .getLocalizedMessage(), nex);

                    return null;
                }

            }

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, localMethodName);
            }
            
            // Delegation happens on every call: only the service is cached, never the repository
            // it returns.
            repository = proxy.webContentService.getRepository();
            
            return repository;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    private static void ajc$preClinit() {
        final Factory factory = new Factory("LazyWebContentServiceProxy.java", LazyWebContentServiceProxy.class);
        // Builds the method-execution static part for getRepository that getRepository later
        // passes to Factory.makeJP; if the method's signature changes, this description must
        // change with it.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getRepository",
                "com.ibm.workplace.wcm.api.pagecontext.LazyWebContentServiceProxy", "", "", "",
                "com.ibm.workplace.wcm.api.Repository"), 44);
    }
}
