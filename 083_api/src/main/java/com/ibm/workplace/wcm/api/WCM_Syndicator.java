/*
 * Implements the Syndicator API on top of the controllable object returned by getControllable,
 * exposing its libraries, status, enabled flag, name, update and rebuild requests and pending
 * items. Each public method builds a JoinPoint from a static descriptor, then, unless either
 * WCMAPIWorkspaceAspect cflow counter is already valid, hands a closure holding its arguments to
 * the aspect's around advice; otherwise it calls its static aroundBody method directly. Every body
 * increments counter 0 on entry and decrements it in finally, so API calls made from inside a body
 * skip the advice. The static initializer fills the descriptors and logger that these methods use.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.deployment.DeploymentException;
import com.selmevio.deployment.subscriber.SyndicationUtils;
import com.selmevio.deployment.syndicator.PackageGenerator;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentSaveException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.SyndicationDeploymentException;
import com.ibm.workplace.wcm.api.exceptions.SyndicationNotEnabledException;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.RepositoryException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class WCM_Syndicator extends WCM_AEditableDocument implements Syndicator {
   private static final Logger s_log;
   public static final String CLASS_NAME;
   /**
    * One static descriptor per advised method, numbered 0 to 8 in declaration order; each call
    * combines its descriptor with this and the arguments through Factory.makeJP.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;
   private static JoinPoint.StaticPart ajc$tjp_1;
   private static JoinPoint.StaticPart ajc$tjp_2;
   private static JoinPoint.StaticPart ajc$tjp_3;
   private static JoinPoint.StaticPart ajc$tjp_4;
   private static JoinPoint.StaticPart ajc$tjp_5;
   private static JoinPoint.StaticPart ajc$tjp_6;
   private static JoinPoint.StaticPart ajc$tjp_7;
   private static JoinPoint.StaticPart ajc$tjp_8;

   /**
    * Package-private, so only code in this package creates syndicators.
    */
   WCM_Syndicator() {
   }

   public DocumentLibrary[] getLibraries(Workspace p_workplace) {
      // The join point records this as both the executing object and the target, plus the
      // workspace argument, for the advice to inspect.
      JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, p_workplace);
      // Outside an already advised API call the body runs through the workspace aspect
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         return (DocumentLibrary[])WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Syndicator$GetLibrariesClosure(new Object[]{this, p_workplace, jp}), jp);
      }
      return getLibraries_aroundBody0(this, p_workplace, jp);
   }

   public SyndicationStatus getStatus() {
      JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         return (SyndicationStatus)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Syndicator$GetStatusClosure(new Object[]{this, jp}), jp);
      }
      return getStatus_aroundBody2(this, jp);
   }

   public boolean isEnabled() {
      JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         // The advice returns Object, so the boxed result of the closure is unboxed back to a
         // primitive boolean.
         return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Syndicator$IsEnabledClosure(new Object[]{this, jp}), jp));
      }
      return isEnabled_aroundBody4(this, jp);
   }

   public void setEnabled(boolean p_enabled, Workspace p_workspace) {
      // The flag is boxed both for the join point arguments and for the closure's state array.
      JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, Conversions.booleanObject(p_enabled), p_workspace);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Syndicator$SetEnabledClosure(new Object[]{this, Conversions.booleanObject(p_enabled), p_workspace, jp}), jp);
         // Return right after the advised path so the body is not run a second time below.
         return;
      }
      setEnabled_aroundBody6(this, p_enabled, p_workspace, jp);
   }

   @Override
   public String getName() {
      JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         return (String)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Syndicator$GetNameClosure(new Object[]{this, jp}), jp);
      }
      return getName_aroundBody8(this, jp);
   }

   public boolean update() throws SyndicationNotEnabledException, SyndicationDeploymentException {
      JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Syndicator$UpdateClosure(new Object[]{this, jp}), jp));
      }
      return update_aroundBody10(this, jp);
   }

   public boolean rebuild() throws SyndicationNotEnabledException, SyndicationDeploymentException {
      JoinPoint jp = Factory.makeJP(ajc$tjp_6, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Syndicator$RebuildClosure(new Object[]{this, jp}), jp));
      }
      return rebuild_aroundBody12(this, jp);
   }

   @Override
   public String toString() {
      JoinPoint jp = Factory.makeJP(ajc$tjp_7, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         return (String)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Syndicator$ToStringClosure(new Object[]{this, jp}), jp);
      }
      return toString_aroundBody14(this, jp);
   }

   /**
    * Unlike the public methods, this helper is private and unadvised; raising counter 0 around the
    * lookup makes any advised method reached from getControllable run its body directly, and
    * finally keeps the counter balanced even if the cast throws.
    */
   private PlutoSyndicatorImpl getPlutoSyndicator() {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         return (PlutoSyndicatorImpl)this.getControllable();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   public DocumentIdIterator getPendingItems() {
      JoinPoint jp = Factory.makeJP(ajc$tjp_8, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         return (DocumentIdIterator)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Syndicator$GetPendingItemsClosure(new Object[]{this, jp}), jp);
      }
      return getPendingItems_aroundBody16(this, jp);
   }

   /**
    * Gets the syndicator's library IDs as one space-separated string and turns each ID into a
    * WCM_DocumentLibrary bound to the given workspace; a null or empty string yields an empty
    * array, never null.
    */
   static final DocumentLibrary[] getLibraries_aroundBody0(WCM_Syndicator self, Workspace p_workplace, JoinPoint jp) {
      // Raising counter 0 before any work makes advised methods called during the body skip the
      // advice; the finally below undoes it on every exit path.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         Controllable pluto = self.getControllable();
         // The syndicator's reference ID is the only input; the other three arguments are passed
         // as null.
         String uuidLibraryList = PackageGenerator.getCurrentSyndicationLibrariesAndItemGatherers(pluto.extractReference().getID(), null, null, null);
         DocumentLibrary[] docLibList;
         if (uuidLibraryList != null && !uuidLibraryList.isEmpty()) {
            String[] nameLibraryList = uuidLibraryList.split(" ");
            List<DocumentLibrary> libraryList = new ArrayList<>();

            try {
               // A RepositoryException from any lookup ends the whole loop, so the result holds
               // only the libraries built before it; for IDs "a b c" with a failure on "b", only
               // the library for "a" is returned.
               for(int i = 0; i < nameLibraryList.length; ++i) {
                  LibraryService libService = WCMServiceManager.getService(LibraryService.class);
                  com.ibm.workplace.wcm.services.library.Library currentLib = libService.getLibraryById(nameLibraryList[i]);
                  WCM_DocumentLibrary newDocLib = new WCM_DocumentLibrary(currentLib, p_workplace);
                  libraryList.add(newDocLib);
               }
            } catch (RepositoryException re) {
               // The repository error is logged and not rethrown, so callers cannot tell a partial
               // list from a complete one.
               s_log.log(Level.SEVERE, re.getMessage(), re);
            }

            // The array is sized to the list so toArray fills it in place and keeps the element
            // type DocumentLibrary[].
            docLibList = new DocumentLibrary[libraryList.size()];
            docLibList = libraryList.toArray(docLibList);
         } else {
            docLibList = new DocumentLibrary[0];
         }

         return docLibList;
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Wraps the controllable, cast to PlutoSyndicatorImpl, in a new WCM_SyndicationStatus on every
    * call.
    */
   static final SyndicationStatus getStatus_aroundBody2(WCM_Syndicator self, JoinPoint jp) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         PlutoSyndicatorImpl pluto = (PlutoSyndicatorImpl)self.getControllable();
         return new WCM_SyndicationStatus(pluto);
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Returns false when no syndicator is available, and otherwise the syndicator's own flag; the
    * helper is called twice, once for the null check and once for the value.
    */
   static final boolean isEnabled_aroundBody4(WCM_Syndicator self, JoinPoint jp) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         return self.getPlutoSyndicator() != null && self.getPlutoSyndicator().isEnabled();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Does nothing when the controllable is null; otherwise sets the flag and saves this document
    * through the given workspace.
    */
   static final void setEnabled_aroundBody6(WCM_Syndicator self, boolean p_enabled, Workspace p_workspace, JoinPoint jp) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         Controllable pluto = self.getControllable();
         if (pluto != null) {
            try {
               // The flag is set before the save, so if the save throws, the syndicator object
               // already holds the new value and the error is only logged.
               self.getPlutoSyndicator().setEnabled(p_enabled);
               // A null workspace here would throw NullPointerException, which none of the catch
               // blocks below handles.
               p_workspace.save(self);
            } catch (DocumentSaveException dse) {
               s_log.log(Level.SEVERE, dse.getMessage(), dse);
            } catch (AuthorizationException ae) {
               s_log.log(Level.SEVERE, ae.getMessage(), ae);
            } catch (DuplicateChildException dce) {
               s_log.log(Level.SEVERE, dce.getMessage(), dce);
            }
         }
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }

   }

   /**
    * Returns the name reported by the controllable, cast to PlutoSyndicatorImpl.
    */
   static final String getName_aroundBody8(WCM_Syndicator self, JoinPoint jp) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         PlutoSyndicatorImpl pluto = (PlutoSyndicatorImpl)self.getControllable();
         return pluto.getName();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Sends an update request with false as its argument; only when a syndicator exists and the
    * request returns true is the syndicator status updated with true and true returned, otherwise
    * false.
    */
   static final boolean update_aroundBody10(WCM_Syndicator self, JoinPoint jp) throws SyndicationNotEnabledException, SyndicationDeploymentException {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         boolean isSuccessful = false;

         try {
            if (self.getPlutoSyndicator() != null && self.getPlutoSyndicator().sendUpdateRequest(false)) {
               PlutoSyndicatorImpl syndicator = (PlutoSyndicatorImpl)self.getControllable();
               SyndicationUtils.updateSyndicatorStatus(syndicator, true);
               isSuccessful = true;
            }
         } catch (com.selmevio.syndication.data.SyndicationNotEnabledException se) {
            throw new SyndicationNotEnabledException(se.getMessage(), se);
         } catch (DeploymentException de) {
            throw new SyndicationDeploymentException(de.getMessage(), de);
         }

         return isSuccessful;
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Same steps as the update body except that the request is sent with true; a missing syndicator
    * or a false reply gives false.
    */
   static final boolean rebuild_aroundBody12(WCM_Syndicator self, JoinPoint jp) throws SyndicationNotEnabledException, SyndicationDeploymentException {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         boolean isSuccessful = false;

         try {
            if (self.getPlutoSyndicator() != null && self.getPlutoSyndicator().sendUpdateRequest(true)) {
               PlutoSyndicatorImpl syndicator = (PlutoSyndicatorImpl)self.getControllable();
               SyndicationUtils.updateSyndicatorStatus(syndicator, true);
               isSuccessful = true;
            }
         } catch (com.selmevio.syndication.data.SyndicationNotEnabledException se) {
            throw new SyndicationNotEnabledException(se.getMessage(), se);
         } catch (DeploymentException de) {
            throw new SyndicationDeploymentException(de.getMessage(), de);
         }

         return isSuccessful;
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Builds "Syndicator Name: <name> Uuid: <id>" from the controllable; a syndicator named s1 with
    * ID x7 prints as "Syndicator Name: s1 Uuid: x7".
    */
   static final String toString_aroundBody14(WCM_Syndicator self, JoinPoint jp) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         StringBuilder selfString = new StringBuilder("Syndicator Name: ");
         PlutoSyndicatorImpl pluto = (PlutoSyndicatorImpl)self.getControllable();
         return selfString.append(pluto.getName()).append(" Uuid: ").append(pluto.extractReference().getID()).toString();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Asks ReplicationService for the items tied to this syndicator with PARTIAL scope and wraps
    * the returned iterator, together with this document's workspace, in a WCM_DocumentIdIterator.
    */
   static final DocumentIdIterator getPendingItems_aroundBody16(WCM_Syndicator self, JoinPoint jp) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         ReplicationService replicationService = WCMServiceManager.getService(ReplicationService.class);
         Iterator entryLinkIter = replicationService.findItemsBySyndicator(self.getPlutoSyndicator(), ReplicationService.Scope.PARTIAL);
         return new WCM_DocumentIdIterator<>(entryLinkIter, -1, self.getWorkspace());
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static {
      // Static join point descriptors for the advised API methods
      Factory factory = new Factory("WCM_Syndicator.java", WCM_Syndicator.class);
      // Each descriptor names the method, declaring class, parameter types and names, declared
      // exceptions and return type as text, with colons separating multiple entries.
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLibraries", "com.ibm.workplace.wcm.api.WCM_Syndicator", "com.ibm.workplace.wcm.api.Workspace", "p_workplace", "", "[Lcom.ibm.workplace.wcm.api.DocumentLibrary;"), 73);
      ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStatus", "com.ibm.workplace.wcm.api.WCM_Syndicator", "", "", "", "com.ibm.workplace.wcm.api.SyndicationStatus"), 115);
      ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isEnabled", "com.ibm.workplace.wcm.api.WCM_Syndicator", "", "", "", "boolean"), 129);
      ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setEnabled", "com.ibm.workplace.wcm.api.WCM_Syndicator", "boolean:com.ibm.workplace.wcm.api.Workspace", "p_enabled:p_workspace", "", "void"), 151);
      ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getName", "com.ibm.workplace.wcm.api.WCM_Syndicator", "", "", "", "java.lang.String"), 183);
      ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "update", "com.ibm.workplace.wcm.api.WCM_Syndicator", "", "", "com.ibm.workplace.wcm.api.exceptions.SyndicationNotEnabledException:com.ibm.workplace.wcm.api.exceptions.SyndicationDeploymentException", "boolean"), 201);
      ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "rebuild", "com.ibm.workplace.wcm.api.WCM_Syndicator", "", "", "com.ibm.workplace.wcm.api.exceptions.SyndicationNotEnabledException:com.ibm.workplace.wcm.api.exceptions.SyndicationDeploymentException", "boolean"), 236);
      ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toString", "com.ibm.workplace.wcm.api.WCM_Syndicator", "", "", "", "java.lang.String"), 264);
      ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPendingItems", "com.ibm.workplace.wcm.api.WCM_Syndicator", "", "", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 283);
      // The logger and class name are set after the descriptors; the bodies that log only run once
      // class initialization has finished.
      s_log = WCMLogger.getLogger(WCM_Syndicator.class);
      CLASS_NAME = WCM_Syndicator.class.getName();
   }
}
