/*
 * A page iterator over VersionData that turns each page's iterator into a WCM_VersionIterator, so
 * callers get Version objects. The paging itself comes from WCM_AbstractPageIterator.
 */
package com.ibm.workplace.wcm.api.editions;

import com.selmevio.versioncontrol.VersionData;
import com.ibm.workplace.wcm.api.Version;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.WCM_Workspace;
import com.ibm.workplace.wcm.api.editions.query.WCM_AbstractPageIterator;
import com.ibm.workplace.wcm.api.exceptions.WCMException;
import com.ibm.workplace.wcm.api.query.ResultIterator;

import java.util.Iterator;

public class WCM_VersionPageIterator extends WCM_AbstractPageIterator<Version, VersionData> {
  /**
   * Field initializers run after super(...) returns, so this reads m_service as the base
   * constructor left it and throws NullPointerException if it is null.
   */
  final WCM_Workspace workspace = (WCM_Workspace) this.m_service.getWorkspace();

  WCM_VersionPageIterator(
      final EditionServiceImpl p_service,
      final Iterator<VersionData> p_iter,
      final int pageSize,
      final int startPage)
      throws WCMException {
    super(p_service, p_iter, pageSize, startPage);
  }

  protected ResultIterator<Version> createResultIterator(WCM_AbstractPageIterator.EditionResultIterator<VersionData> iter)
      throws WCMException {
    final EditionServiceImpl service;
    // Both steps raise cflow counter 0, so any advised call made while building the iterator runs
    // without re-entering the workspace aspect.
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      service = this.m_service;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      return new WCM_VersionIterator(service, iter);
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }
}
