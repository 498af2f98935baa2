/*
 * Clears the jcr:baseVersion property through the parent node of each visited property of that
 * name; visiting a node changes nothing.
 */
package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

/**
 * Visitor that clears the jcr:baseVersion property of the nodes whose
 * properties it visits.
 */
public class VersionPropertyVisitor extends ChainableItemVisitor {
  private static Logger s_log = WCMLogger.getLogger(VersionPropertyVisitor.class);
  private static final String BASE_VERSION_PROPERTY = "jcr:baseVersion";

  public VersionPropertyVisitor() {
    super();
  }

  /**
   * Left empty so that nodes pass through unchanged and only properties trigger work.
   */
  @Override
  protected void visitNode(Node node) throws RepositoryException {
  }

  @Override
  protected void visitProperty(Property prop) throws RepositoryException {
    // The entry and exit tracing calls run only when FINER is enabled.
    if (s_log.isLoggable(Level.FINER)) {
      s_log.entering(VersionPropertyVisitor.class.getName(), "visitProperty");
    }
    // The name test ignores case. The parent is cast to the repository's own Node type to reach
    // its three-argument setProperty, which is passed a null value.
    if (prop.getName().equalsIgnoreCase(BASE_VERSION_PROPERTY) ) {
      ((com.ibm.icm.jcr.Node)prop.getParent()).setProperty(BASE_VERSION_PROPERTY, (Value) null, true);
    }
    if (s_log.isLoggable(Level.FINER)) {
      s_log.exiting(VersionPropertyVisitor.class.getName(), "visitProperty");
    }  
  }
}
