/*
 * Adapts an EditionsIterator of VersionData into a ResultIterator of Version objects, turning each
 * element into a WCM_EditionVersion bound to the service's workspace. Each public method builds a
 * join point. If no workspace-aspect control flow is active on the thread, it hands a closure to
 * the aspect's around advice; otherwise it calls the matching static body directly. The bodies
 * raise cflow counter 0 around every step, so nested calls see themselves inside the aspect's flow
 * and are not advised again.
 */
package com.ibm.workplace.wcm.api.editions;

import com.selmevio.identity.IdentityReference;
import com.selmevio.versioncontrol.VersionData;
import com.ibm.workplace.wcm.api.Version;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.WCM_Workspace;
import com.ibm.workplace.wcm.api.exceptions.WCMException;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.workplace.wcm.services.editions.query.EditionsIterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class WCM_VersionIterator implements ResultIterator<Version> {
  final EditionServiceImpl editionService;
  final WCM_Workspace workspace;
  final EditionsIterator<VersionData> iter;
  /**
   * Static descriptors for the execution join points of hasNext, next, remove and getSize, in that
   * order, filled once by ajc$preClinit.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
  private static JoinPoint.StaticPart ajc$tjp_1;
  private static JoinPoint.StaticPart ajc$tjp_2;
  private static JoinPoint.StaticPart ajc$tjp_3;

  static {
    ajc$preClinit();
  }

  /**
   * Takes the workspace from the edition service once, so every Version made later shares it. A
   * workspace that is not a WCM_Workspace fails here with ClassCastException.
   */
  WCM_VersionIterator(
      final EditionServiceImpl p_editionService,
      final EditionsIterator<VersionData> p_iter)
      throws WCMException {
    this.iter = p_iter;
    this.editionService = p_editionService;
    this.workspace = (WCM_Workspace) this.editionService.getWorkspace();
  }

  // Each public method is routed through the workspace aspect unless already inside its control flow.
  public boolean hasNext() {
    final JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
    // isValid is true while either counter is above zero on the calling thread, which means this
    // call is already nested inside the aspect's flow.
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
        && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
      final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      // The advice gets the result boxed by the closure, and it is unboxed here; the other public
      // methods follow the same pattern.
      return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
          new WCM_VersionIterator$HasNextClosure(new Object[] {this, point}), point));
    }
    return hasNextBody(this, point);
  }

  public Version next() {
    final JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
        && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
      final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      return (Version) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
          new WCM_VersionIterator$NextClosure(new Object[] {this, point}), point);
    }
    return nextBody(this, point);
  }

  public void remove() {
    final JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
        && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
      final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
          new WCM_VersionIterator$RemoveClosure(new Object[] {this, point}), point);
      return;
    }
    removeBody(this, point);
  }

  public int getSize() {
    final JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
        && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
      final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
          new WCM_VersionIterator$GetSizeClosure(new Object[] {this, point}), point));
    }
    return getSizeBody(this, point);
  }

  static final boolean hasNextBody(final WCM_VersionIterator self, final JoinPoint point) {
    final EditionsIterator<VersionData> iter;
    // Each step is bracketed by inc and a dec in finally, so the counter stays balanced even when
    // the step throws. A leaked increment would make later calls on this thread skip the advice.
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      iter = self.iter;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      return iter.hasNext();
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  static final Version nextBody(final WCM_VersionIterator self, final JoinPoint point) {
    final EditionsIterator<VersionData> iter;
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      iter = self.iter;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    final VersionData data;
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      data = iter.next();
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    final WCM_Workspace workspace;
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      workspace = self.workspace;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    // No identity reference is supplied, so each Version is built with null for it, alongside the
    // shared workspace and the current VersionData.
    final IdentityReference reference = null;
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      return new WCM_EditionVersion(workspace, reference, data);
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  static final void removeBody(final WCM_VersionIterator self, final JoinPoint point) {
    final UnsupportedOperationException e;
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      e = new UnsupportedOperationException();
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    // The exception is thrown after the counter is lowered, so remove always fails with
    // UnsupportedOperationException and leaves the counter as it found it.
    throw e;
  }

  static final int getSizeBody(final WCM_VersionIterator self, final JoinPoint point) {
    final EditionsIterator<VersionData> iter;
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      iter = self.iter;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    final long size;
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      size = iter.getSize();
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    // The long size is narrowed by a plain cast: sizes up to Integer.MAX_VALUE pass unchanged,
    // while larger ones keep only the low 32 bits, e.g. 4294967301 (2^32 + 5) becomes 5.
    return (int) size;
  }

  private static void ajc$preClinit() {
    // Runs from the static initializer, so the four StaticPart fields are set before any instance
    // exists; each describes a public method by name, declaring type and return type.
    final Factory factory = new Factory("WCM_VersionIterator.java", WCM_VersionIterator.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "hasNext", "com.ibm.workplace.wcm.api.editions.WCM_VersionIterator", "", "",
            "", "boolean"), 56);
    ajc$tjp_1 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "next", "com.ibm.workplace.wcm.api.editions.WCM_VersionIterator", "", "", "",
            "com.ibm.workplace.wcm.api.Version"), 64);
    ajc$tjp_2 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "remove", "com.ibm.workplace.wcm.api.editions.WCM_VersionIterator", "", "",
            "", "void"), 76);
    ajc$tjp_3 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getSize", "com.ibm.workplace.wcm.api.editions.WCM_VersionIterator", "", "",
            "", "int"), 84);
  }
}
