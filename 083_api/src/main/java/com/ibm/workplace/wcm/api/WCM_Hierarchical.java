package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;

/**
 * The Hierarchical WCM API interface.
 */
interface WCM_Hierarchical extends Hierarchical {
  
  /**
   * Get the id of the parent to this component/content.
   * @return The id of the parent to this component/content.
   */
  DocumentId getParentId();

  /**
   * Set the parentId.
   * @param p_parentId The id of the parent to this component/content.
   */
  void setParentId(DocumentId p_parentId);
  
  /**
   * Id denoting that the parentId is not set but is to be lazily loaded.
   */
  static final DocumentId LAZY_LOAD_PARENTID =  new WCM_DocumentId(
                                                  new IdentityReference("LazyLoadParentId",
                                                      com.selmevio.pluto.content.Content.class),
                                                  "LazyLoadParentId", 
                                                  WCM_DocumentType.WCM_Content, null, 1, null,
                                                  false);

  /**
   * @return true if the parent is to be Lazy Loaded.
   */
  boolean isParentLazyLoaded();
}
