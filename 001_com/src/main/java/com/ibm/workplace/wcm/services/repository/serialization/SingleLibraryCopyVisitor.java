package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryImpl;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * This visitor sets the icm:label and icm:title properties of a library node
 * that already has a label, so that the library is visible in the UI. It also
 * creates a LibraryImpl for the library node found. The label is set to a
 * lowercased version of the title.
 */
public class SingleLibraryCopyVisitor extends AbstractLibraryVisitor {
  /**
   * Class-wide logger. FINE details are built only when FINE is enabled.
   */
  private static Logger s_log = WCMLogger.getLogger(SingleLibraryCopyVisitor.class);
  private String m_libraryTitle;
  /**
   * Stays null until a document library node that already has icm:label is visited.
   */
  private Library m_resultLibrary = null;

  /**
   * @param libraryTitle
   * @param baseLocale
   */
  public SingleLibraryCopyVisitor(String libraryTitle, Locale baseLocale) {
    super(baseLocale);
    this.m_libraryTitle = libraryTitle;
  }

  /**
   * visitNode should be called only when a Node is accepted.
   * 
   * @param node
   *          The node to be visited.
   */
  protected void visitNode(Node node) throws RepositoryException {
    boolean isLoggable = s_log.isLoggable(Level.FINE);
    // Only nodes whose type name matches icm:documentLibrary, ignoring case, are changed. Other
    // nodes pass through untouched.
    if ("icm:documentLibrary".equalsIgnoreCase(node.getNodeType().getName())) {
      if (isLoggable) {
        s_log.log(Level.FINE, "******** visit library node -  name: " + node.getName() + "  uuid: " + node.getUUID());
      }
      // A library node with no icm:label is left as it is and produces no result library.
      if (node.hasProperty("icm:label")) {
    	// Locale.ENGLISH keeps the lowercased label independent of the default locale. For
    	// example, "Web Content" becomes "web content". A null title throws NullPointerException
    	// here.
    	String newLabel = m_libraryTitle.toLowerCase(Locale.ENGLISH);
		node.setProperty("icm:label", newLabel);    	
        node.setProperty("icm:title", m_libraryTitle);

        // If several library nodes qualify, each visit replaces the previous result, so the last
        // one visited wins.
        m_resultLibrary = new LibraryImpl(node.getUUID(), newLabel, m_libraryTitle);
        m_resultLibrary.setCapabilities(this.getNewCapMap());
        m_resultLibrary.setTitle(m_libraryTitle);
        m_resultLibrary.setAbsoluteNodePath(node.getPath());

        if (isLoggable) {
          s_log.log(Level.FINE, "Fixed up Library Node :" + node.getPath());
          s_log.log(Level.FINE, "\tName:        " + m_resultLibrary.getName());
          s_log.log(Level.FINE, "\tTitle:       " + m_resultLibrary.getTitle());
          s_log.log(Level.FINE, "\tDescription: " + m_resultLibrary.getDescription());
          s_log.log(Level.FINE, "\tLocale:    " + m_resultLibrary.getBaseLocale());
        }
      }
    }
  }

  /**
   * @return the library object corresponding to the library node found, or
   *         null if none was fixed up.
   */
  public Library getResultLibrary() {
    return m_resultLibrary;
  }
}
