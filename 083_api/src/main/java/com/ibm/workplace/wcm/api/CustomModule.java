/*
 * Sets up a module that installs a CustomActionDelegateImpl through CustomAction when it starts,
 * and that describes itself with a ModuleInfo. That ModuleInfo is built from resource bundle
 * strings, version values and a fixed configuration key. init either calls the body directly or
 * sends it through WCMAPIWorkspaceAspect's around advice, using a CustomModule$AjcClosure1 that
 * calls init_aroundBody0 later. Each helper raises cflow counter 0 on entry and lowers it in a
 * finally block. This keeps the count balanced when a call throws, and while the count is raised
 * the workspace advice is skipped.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.workflow.actions.CustomAction;
import com.selmevio.pluto.workflow.actions.CustomActionDelegate;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.SelmevioVersion;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.AbstractModule;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ModuleInitException;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CustomModule extends AbstractModule {
   public static final String CONFIG_CUSTOM_KEY = "CUSTOM";
   private static final Logger s_log;
   static Class class$0;
   private static final JoinPoint.StaticPart ajc$tjp_0;

   @Override
   public void init() throws ModuleInitException {
      // The join point is made before the branch so that the same object reaches both paths; the
      // closure stores it with this as its state.
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
      // The workspace advice wraps the body only when not already inside an advised call
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CustomModule$AjcClosure1(new Object[]{this, point}), point);
         return;
      }
      init_aroundBody0(this, point);
   }

   protected ModuleInfo buildInfo() {
      // This increment is undone in the finally block, so an exception from a lookup or a
      // constructor cannot leave the counter raised.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         String name = this.getName();
         String description = this.getDescription();
         // Each of the three Version arguments comes from its own getVersion call.
         Version version = SelmevioVersion.getVersion();
         Version secondVersion = SelmevioVersion.getVersion();
         Version thirdVersion = SelmevioVersion.getVersion();
         String configurationKey = this.getConfigurationKey();
         ModuleInfo info = new ModuleInfo(name, description, version, secondVersion, thirdVersion, configurationKey);
         return info;
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   protected String getConfigurationKey() {
      return "ModuleConfig/CUSTOM";
   }

   protected String getName() {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "CUSTOM_MODULE_NAME");
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   private String getDescription() {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "CUSTOM_MODULE_DESC");
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void init_aroundBody0(CustomModule module, JoinPoint point) throws ModuleInitException {
      // The superclass init runs before the counter is raised, so it is not inside this method's
      // counted region.
      module.super$init();
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         // A new delegate is created and set on each run of the body.
         CustomActionDelegate delegate = new CustomActionDelegateImpl();
         CustomAction.setDelegate(delegate);
         if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Custom action delegate was set");
         }
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * The cast to the type parameter T lets a checked Throwable be thrown without a throws clause,
    * because the compiler does not check generic exception types. The call at its call site never
    * returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private void super$init() throws ModuleInitException {
      super.init();
   }

   static {
      try {
         Factory factory = new Factory("CustomModule.java", Class.forName("com.ibm.workplace.wcm.api.CustomModule"));
         // This static part describes the execution of the public, no-argument init method, which
         // declares ModuleInitException and returns void.
         ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "init", "com.ibm.workplace.wcm.api.CustomModule", "", "", "com.obvelix.connect.business.module.ModuleInitException:", "void"), 44);
         s_log = WCMLogger.getLogger(CustomModule.class);
      } catch (Throwable thrown) {
         // Any failure here, such as Class.forName not finding the class, is thrown again
         // unchanged and not wrapped.
         throw rethrow$(thrown);
      }
   }
}
