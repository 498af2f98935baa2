/*
 * Publishes one shared digital asset resource service in the portal JNDI tree under
 * SERVICE_JNDI_NAME and removes it again. init and destroy each build an AspectJ join point and,
 * when neither workspace control-flow counter is valid, hand a closure holding their arguments to
 * the WCMAPIWorkspaceAspect around advice; otherwise they call initBody or destroyBody directly.
 * The bodies raise counter 0 around each outside call and lower it in a finally block. Exceptions
 * from the JNDI calls are rethrown unchanged through sneakyThrow.
 */
package com.ibm.workplace.wcm.api.extensions.digitalasset;

import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import javax.naming.CompositeName;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DigitalAssetResourceServiceImpl extends WcmDigitalAssetResourceServiceImpl {

   /** The shared instance of the DigitalAssetResourceServiceImpl */
   private static final DigitalAssetResourceServiceImpl s_damResourceService;

   /** The Digital Asset Resource Service will live under this JNDI name */
   public static final String SERVICE_JNDI_NAME = "portal:service/wcm/DigitalAssetResourceService";

   /**
    * Static join point descriptions, filled once by initJoinPoints and combined with this and the
    * arguments on each call.
    */
   private static JoinPoint.StaticPart s_initStaticPart;
   private static JoinPoint.StaticPart s_destroyStaticPart;

   static {
      initJoinPoints();
      // Created once at class load; getSharedInstance and getInstance return this same object, and
      // initBody binds it into JNDI.
      s_damResourceService = new DigitalAssetResourceServiceImpl();
   }

   /**
    * 
    * Get a shared instance of the IBM WCM Digital Asset Library Resource Service.
    * 
    */
   static DigitalAssetResourceServiceImpl getSharedInstance() {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         return s_damResourceService;
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   @Override
   public void init(Properties properties) throws Exception {
      // The join point records this as both caller and target plus the properties argument, for
      // the advice to inspect.
      JoinPoint point = Factory.makeJP(s_initStaticPart, this, this, properties);
      // Route through the workspace aspect unless already inside its control flow
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()
            || !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
            && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] state = new Object[3];
         state[0] = this;
         state[1] = properties;
         state[2] = point;
         // The advice decides whether to call the closure's run, which reaches initBody; the
         // return below keeps the body from running a second time here.
         aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new DigitalAssetResourceServiceImpl$AjcClosure1(state),
               point);
         return;
      }
      // Reached when a counter is already valid, so the body runs without the advice.
      initBody(this, properties, point);
   }

   /**
    * Clean up.
    */
   @Override
   public void destroy() throws Exception {
      JoinPoint point = Factory.makeJP(s_destroyStaticPart, this, this);
      // Same routing as init, with a two-slot state because destroy takes no arguments.
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()
            || !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
            && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] state = new Object[2];
         state[0] = this;
         state[1] = point;
         aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new DigitalAssetResourceServiceImpl$AjcClosure3(state),
               point);
         return;
      }
      destroyBody(this, point);
   }

   // Get the ResourceService implementation for digital asset management
   static WcmDigitalAssetResourceServiceImpl getInstance() {
      return DigitalAssetResourceServiceImpl.getSharedInstance();
   }

   /**
    * Parses SERVICE_JNDI_NAME into a CompositeName, fetches the shared instance, then binds it
    * under that name; each step has its own counter 0 increment and finally decrement, so the
    * count stays balanced if a step throws.
    */
   static final void initBody(DigitalAssetResourceServiceImpl service, Properties properties, JoinPoint point) {
      try {
         String jndiName = SERVICE_JNDI_NAME;
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
         CompositeName cn;
         try {
            cn = new CompositeName(jndiName);
         } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
         }
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
         DigitalAssetResourceServiceImpl sharedInstance;
         try {
            sharedInstance = getSharedInstance();
         } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
         }
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
         try {
            RootPortalJNDIContext.bindObject(cn, sharedInstance);
         } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
         }
      } catch (Throwable thrown) {
         // Any failure, including a checked naming exception, reaches the caller of init unchanged
         // through its throws Exception clause.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Unbinds by the plain string name, while initBody bound with the parsed CompositeName; the
    * finally lowers counter 0 even after a rethrow.
    */
   static final void destroyBody(DigitalAssetResourceServiceImpl service, JoinPoint point) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         RootPortalJNDIContext.unbindObject(SERVICE_JNDI_NAME);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Builds method-execution static parts naming each method, its declaring class, parameter types
    * and names, declared exception and return type.
    */
   private static void initJoinPoints() {
      Factory factory = new Factory("DigitalAssetResourceServiceImpl.java", DigitalAssetResourceServiceImpl.class);
      s_initStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "init",
            "com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetResourceServiceImpl",
            "com.ibm.wps.util.Properties", "properties", "java.lang.Exception", "void"), 62);
      s_destroyStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "destroy",
            "com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetResourceServiceImpl", "", "",
            "java.lang.Exception", "void"), 74);
   }

   // Rethrows any throwable, checked or not, without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
      // is; the RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
