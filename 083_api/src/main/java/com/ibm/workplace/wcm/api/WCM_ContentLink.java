package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ContentLink - API representation of a Document instance.
 * <p>
 * A ContentLink is a reference to a 'shared' Content item which has another
 * parent ContentLink/SiteArea .
 */
class WCM_ContentLink extends WCM_ADocument implements ContentLink {

  /**
   * Get the id of the content to which this link refers.
   *
   * @return The ContentId instance.
   */
  public DocumentId getContentId() {

    // The cast assumes this link is backed by a pluto ContentLink; any other controllable throws
    // ClassCastException.
    Controllable controllable = getControllable();
    com.selmevio.pluto.content.link.ContentLink cntLnkCltr = (com.selmevio.pluto.content.link.ContentLink) controllable;

    final IdentityReference contentRef = cntLnkCltr.getContentId();

    // The id carries the link's workflow status as well as its workspace, so it follows the link's
    // state rather than the target's.
    return APIManager.getWCM_Utils().createObjectIdFromIdentityReference(
        contentRef, cntLnkCltr.getWorkflowStatus(),
        getWorkspace());
  }

  /**
   * Get the Content to which this ContentLink refers.
   *
   * @return Content The Content instance, or null if it could not be retrieved.
   */
  private Content getContent() {

    // The result is cached only after a successful lookup. A failed lookup leaves m_content null,
    // so the next call tries the workspace again.
    if (m_content == null) {
      try {
        WCM_Workspace workspace = getWorkspace();
        DocumentId contentId = getContentId();

        // The id is resolved in this link's own workspace. The cast assumes the referenced id
        // names a Content item.
        m_content = (Content) workspace.getById(contentId);
      }
      catch (AuthorizationException authEx) {
        // Authorization failures are logged and swallowed, so this method returns null instead of
        // throwing.
        if (s_log.isLoggable(Level.WARNING)) {
          s_log.log(Level.WARNING, authEx.getMessage(), authEx);
        }
      }
      catch (DocumentRetrievalException docEx) {
        // Retrieval failures are handled the same way, leaving m_content null.
        if (s_log.isLoggable(Level.WARNING)) {
          s_log.log(Level.WARNING, docEx.getMessage(), docEx);
        }
      }
    }

    return m_content;
  }

  /**
   * Returns the DocumentId of this document's parent.
   *
   * @return The Document's parent Id.
   */
  public DocumentId getParentId() {

    Controllable controllable = getControllable();
    com.selmevio.pluto.content.link.ContentLink cntLnkCltr = (com.selmevio.pluto.content.link.ContentLink) controllable;

    // getParentId reads the parent from the controllable, not from m_parentId.
    DocumentId docId = null;

    final IdentityReference contentRef = cntLnkCltr.getParentId();
    // A link without a stored parent reference yields a null id rather than an exception.
    if (contentRef != null) {
      docId = APIManager.getWCM_Utils().createObjectIdFromIdentityReference(
          contentRef, getWorkspace());
    }

    return docId;
  }

  /**
   * Sets the DocumentId of this document's parent.
   *
   * @param parentId is the DocumentId for the parent of this document.
   */
  public void setParentId(DocumentId parentId) {
    m_parentId = parentId;
  }

  /**
   * Each document type (Site, SiteArea, etc) should indicate what it is allowed
   * to be a child of. This will be used for validation when new Documents are
   * created.
   *
   * @return A DocumentType[] containing the types that this DocumentType is
   * allowed to be a child of
   */
  public DocumentType[] getValidParentTypes() {
    // The same static array instance is returned to every caller.
    return VALID_PARENT_TYPES;
  }

  /**
   * Each document type (Site, SiteArea, etc) should indicate what it is allowed
   * to be a sibling of. This will be used for validation when new Documents are
   * created.
   *
   * @return A DocumentType[] containing the types that this DocumentType is
   * allowed to be a sibling of
   */
  public DocumentType[] getValidSiblingTypes() {
    // The same static array instance is returned to every caller.
    return VALID_SIBLING_TYPES;
  }

  /**
   * @return An array of user ids explicitly called out in the user
   * access for the indicated document. <em>Does not</em> include users assigned
   * access based on group membership.
   */
  public String[] getUserAccessMembers() {
    // Access members come from the referenced Content, so a link reports its target's access
    // lists, not settings of its own.
    return getContent().getUserAccessMembers();
  }

  /**
   * @return An array of user ids explicitly called out in the contributor
   * access for the indicated document. <em>Does not</em> include users assigned
   * access based on group membership.
   */
  public String[] getContributorAccessMembers() {
    return getContent().getContributorAccessMembers();
  }

  /**
   * @return An array of user ids explicitly called out in the editor access
   * for the indicated document. <em>Does not</em> include users assigned
   * access based on group membership.
   */
  public String[] getEditorAccessMembers() {
    return getContent().getEditorAccessMembers();
  }

  /**
   * @return An array of user ids explicitly called out in the manager access
   * for the indicated document. <em>Does not</em> include users assigned
   * access based on group membership.
   */
  public String[] getManagerAccessMembers() {
    return getContent().getManagerAccessMembers();
  }

  /**
   * @return True if the user access rights are inherited from the parent
   * folder (or page in the case of components). This means the rights set
   * at this level are ignored. False, if the user access rights are explicitly
   * set for this document.
   */
  public boolean isUserAccessInherited() {
    // Inheritance flags are likewise read from the referenced Content.
    return getContent().isUserAccessInherited();
  }

  /**
   * @return True if the contributor access rights are inherited from the parent
   * folder (or page in the case of components). This means the rights set
   * at this level are ignored. False, if the contributor access rights are explicitly
   * set for this document.
   */
  public boolean isContributorAccessInherited() {
    return getContent().isContributorAccessInherited();
  }

  /**
   * @return True if the editor access rights are inherited from the parent
   * folder (or page in the case of components). This means the rights set
   * at this level are ignored. False, if the editor access rights are explicitly
   * set for this document.
   */
  public boolean isEditorAccessInherited() {
    return getContent().isEditorAccessInherited();
  }

  /**
   * @return True if the manager access rights are inherited from the parent
   * folder (or page in the case of components). This means the rights set
   * at this level are ignored. False, if the manager access rights are explicitly
   * set for this document.
   */
  public boolean isManagerAccessInherited() {
    return getContent().isManagerAccessInherited();
  }

  /**
   * This constant specifies the types of documents it is valid to be the parent
   * of a ContentLink item.
   */
  private static final DocumentType[] VALID_PARENT_TYPES = new DocumentType[]{DocumentTypes.Site, DocumentTypes.SiteArea};

  /**
   * This constant specifies the types of documents it is valid to be a sibling
   * of a ContentLink item.
   */
  private static final DocumentType[] VALID_SIBLING_TYPES = new DocumentType[]{DocumentTypes.SiteArea, DocumentTypes.Content, DocumentTypes.ContentLink};

  /**
   * Content to which this type of document refers
   */
  private Content m_content = null;

  /**
   * DocumentID for parent of this document
   */
  private DocumentId m_parentId = null;

  /**
   * A single logger is shared by all instances of this class.
   */
  private static Logger s_log = WCMLogger.getLogger(WCM_ContentLink.class);
}
