package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * This class only forwards calls. Every LinkComponent operation goes to the
 * WCM_LinkComponentDelegate installed by the constructor, so validation and the stored link state
 * live in that delegate, not here.
 */
class WCM_LinkComponent extends WCM_AContentComponent implements LinkComponent {

  WCM_LinkComponent() {
    // All accessors call getLinkComponentDelegate, so the delegate has to be present before any of
    // them runs. Setting it here gives every instance built through this constructor one from the
    // start.
    setComponentDelegate(new WCM_LinkComponentDelegate());
  }

  @Override
  public WCM_DocumentType getDocumentType() {
    // This is a fixed type tag. Every instance of this class reports WCM_LinkComponent regardless
    // of what the link points to. getLinkType gives the kind of target.
    return WCM_DocumentType.WCM_LinkComponent;
  }

  WCM_LinkComponentDelegate getLinkComponentDelegate() {
    // The cast holds because the constructor installs a WCM_LinkComponentDelegate. If the delegate
    // is later replaced with another type through setComponentDelegate, every method below fails
    // with a ClassCastException.
    return (WCM_LinkComponentDelegate) getComponentDelegate();
  }

  /**
   * Sets the URL of the target document.
   * 
   * @param url
   *          URL of the target document
   */
  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.workplace.wcm.api.LinkComponent#setExternalReference(java.lang
   * .String)
   */
  public void setExternalReference(String url) {
    getLinkComponentDelegate().setExternalReference(url);
  }

  /**
   * Sets the target of this link to the specified DocumentId.
   * 
   * @param id
   *          DocumentId which should be the target of this link
   * @throws IllegalArgumentException
   *           if an error occurs
   */
  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.workplace.wcm.api.LinkComponent#setDocumentReference(com.ibm
   * .workplace.wcm.api.DocumentId)
   */
  public void setDocumentReference(final DocumentId id) throws IllegalArgumentException {
    // Nothing is checked in this class. Any IllegalArgumentException comes from the delegate and
    // reaches the caller unchanged.
    getLinkComponentDelegate().setDocumentReference(id);
  }

  /**
   * Sets the target of this link to the specified document manager resource.
   * 
   * @param library
   *          ID of the content repository containing the document manager
   *          resource
   * @param documentPath
   *          Document manager resource path on that content repository
   * @throws IllegalArgumentException
   *           if an error occurs
   */
  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.workplace.wcm.api.LinkComponent#setDocumentManagerReference(
   * java.lang.String, java.lang.String)
   */
  public void setDocumentManagerReference(final String library, final String documentPath) throws IllegalArgumentException {
    // Both arguments go to the delegate as given. Any IllegalArgumentException for a bad library
    // or path is raised there, not here.
    getLinkComponentDelegate().setDocumentManagerReference(library, documentPath);

  }


  /**
   * Returns the DocumentId to which this link points.
   * 
   * @return DocumentId Returns a DocumentId.
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#getDocumentReference()
   */
  public DocumentId getDocumentReference() {
    // Unlike most getters in this class, this one passes the component's current workspace to the
    // delegate. The result is computed with whatever getWorkspace returns at call time, not with a
    // value fixed when the reference was set.
    return getLinkComponentDelegate().getDocumentReference(getWorkspace());
  }

  /**
   * Sets the HTML body of this link component.
   * 
   * @param HTMLBody
   *          Reference of the HTML file or External URL in the Link component
   * @exception OperationFailedException
   *              if an error occurs
   */
  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.workplace.wcm.api.LinkComponent#setHTMLBody(java.lang.String)
   */
  public void setHTMLBody(final String HTMLBody) throws OperationFailedException {
    // Any OperationFailedException comes from the delegate and is passed on without wrapping.
    getLinkComponentDelegate().setHTMLBody(HTMLBody);
  }

  /**
   * Returns the HTML body of this link component.
   * 
   * @return the HTML body of the link
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#getHTMLBody()
   */
  public String getHTMLBody() {
    // This passes the controllable wrapper rather than the workspace. It is the only accessor here
    // that hands the delegate that object.
    return getLinkComponentDelegate().getHTMLBody(getControllableWrapper());
  }

  /**
   * If true, this link will use text from the referenced source.
   * 
   * @param isDefault
   *          if given as true, this Link will use text from the referenced
   *          source. If false, alternative string shall be used.
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#setUseReferenceLinkText(
   * boolean)
   */

  public void setUseReferenceLinkText(final boolean isDefault) {
    // The public "reference link text" flag is the delegate's "default link text" flag.
    // isUseReferenceLinkTextEnabled reads the same flag back through isUseDefaultLinkText.
    getLinkComponentDelegate().setUseDefaultLinkText(isDefault);
  }

  /**
   * Returns whether this link uses the text from the referenced source.
   * 
   * @return boolean true if the link text of the referenced source is used
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#isUseReferenceLinkTextEnabled
   * ()
   */
  public boolean isUseReferenceLinkTextEnabled() {
    return getLinkComponentDelegate().isUseDefaultLinkText();
  }

  /**
   * If true, this link will use description from the referenced source.
   * 
   * @param isDefault
   *          if given as true, this Link will use the description from the
   *          referenced source.
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#setUseReferenceDescription
   * (boolean)
   */
  public void setUseReferenceDescription(final boolean isDefault) {
    // This uses the same mapping as the link text flag. "Reference description" here is the
    // delegate's "default description", read back by isUseReferenceDescription.
    getLinkComponentDelegate().setUseDefaultDescription(isDefault);
  }

  /**
   * Returns whether this link uses the description from the referenced source.
   * 
   * @return boolean true if the description of the referenced source is used
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#isUseReferenceDescription()
   */
  public boolean isUseReferenceDescription() {
    return getLinkComponentDelegate().isUseDefaultDescription();
  }

  /**
   * Sets the additional attribute for the Link.
   * 
   * @param attribute
   *          specifies the additional attributes for link.
   */
  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.workplace.wcm.api.LinkComponent#setAdditionalAttribute(java.
   * lang.String)
   */
  public void setAdditionalAttribute(final String attribute) {
    getLinkComponentDelegate().setAdditionalAttribute(attribute);
  }

  /**
   * Gets the additional attribute for the Link.
   * 
   * @return String returns the additional attribute
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#getAdditionalAttribute()
   */
  public String getAdditionalAttribute() {
    return getLinkComponentDelegate().getAdditionalAttribute();
  }

  /**
   * Sets the value of the description.
   * 
   * @param description
   *          Specifies the value or reference for the description.
   */
  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.workplace.wcm.api.LinkComponent#setLinkDescription(java.lang
   * .String)
   */
  public void setLinkDescription(final String description) {
    getLinkComponentDelegate().setLinkDescription(description);
  }

  /**
   * Gets the description of the link.
   * 
   * @return String Returns the value or reference of the description.
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#getLinkDescription()
   */
  public String getLinkDescription() {
    return getLinkComponentDelegate().getLinkDescription();
  }

  /**
   * Sets the text for this link.
   * 
   * @param linkText
   *          to be displayed for the default link text
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#setLinkText(java.lang.String)
   */
  public void setLinkText(final String linkText) {
    getLinkComponentDelegate().setLinkText(linkText);
  }

  /**
   * Gets the text displayed for this link.
   * 
   * @return String Returns the Link text
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#getLinkText()
   */
  public String getLinkText() {
    return getLinkComponentDelegate().getLinkText();
  }

  /**
   * Gets flag indicating whether to use default value or alternate value from
   * link text.
   * 
   * @return useDefaultLinkText returns a flag used to indicate whether to use
   *         the default link text or the alternate link text.
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#getLinkTextType()
   */
  public int getLinkTextType() {
    return getLinkComponentDelegate().getLinkTextType();
  }

  /**
   * Used to retrieve the link type, or more precisely, the type of the
   * document being linked.
   * 
   * @return integer Returns the Link Type
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#getLinkType()
   */
  public int getLinkType() {
    return getLinkComponentDelegate().getLinkType();
  }

  /**
   * Returns a string which can be used as the href component of the &lt;a
   * href=....&gt; Link tag.
   * 
   * @return the URL of the link.
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#getURL()
   */
  public String getURL() {
    return getLinkComponentDelegate().getURL();
  }

  /**
   * Sets the link target string for this Link element.
   * 
   * @param target
   *          target link string
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#setLinkTarget(java.lang.
   * String)
   */
  public void setLinkTarget(final String target) {
    // The value is stored as the delegate's target string. That is a separate value from the frame
    // or window name set through setLinkTargetName, so setting one does not touch the other here.
    getLinkComponentDelegate().setLinkTargetString(target);

  }

  /**
   * Gets the link target string for this Link element.
   * 
   * @return link target string
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#getLinkTarget()
   */
  public String getLinkTarget() {
    return getLinkComponentDelegate().getLinkTargetString();
  }

  /**
   * Sets the window or frame name that shall be addressed by the link.
   * 
   * @param targetName
   *          the frame or window name where the link target should be opened
   *          in.
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#setLinkTargetName(java.lang
   * .String)
   */
  public void setLinkTargetName(final String targetName) {
    // This is kept apart from the target string set by setLinkTarget. getLinkTargetName returns
    // this value only.
    getLinkComponentDelegate().setLinkTargetName(targetName);
  }

  /**
   * Gets the name of the window/frame where this Link component will display its
   * target.
   * 
   * @return String Link Target name
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#getLinkTargetName()
   */
  public String getLinkTargetName() {
    return getLinkComponentDelegate().getLinkTargetName();
  }

  /**
   * Sets whether this link can be cleared or not.
   * 
   * @param isAllow
   *          flag indicating that the link can be cleared.
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#setAllowClear(boolean)
   */
  public void setAllowClear(final boolean isAllow) {
    getLinkComponentDelegate().setAllowClear(isAllow);
  }

  /**
   * Sets the link text image.
   * 
   * @param id
   *          document ID of the link text image.
   */

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.workplace.wcm.api.LinkComponent#setLinkImage(com.ibm.workplace
   * .wcm.api.DocumentId)
   */
  public void setLinkImage(final DocumentId id) {
    // The public "link image" is the delegate's "link text image". getLinkImage reads it back.
    getLinkComponentDelegate().setLinkTextImage(id);

  }

  /**
   * Gets the link text image.
   * 
   * @return DocumentId returns the document ID of the link image.
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#getLinkImage()
   */
  public DocumentId getLinkImage() {
    // This also passes the current workspace, as getDocumentReference does. The setter,
    // setLinkImage, does not pass one.
    return getLinkComponentDelegate().getLinkTextImage(getWorkspace());
  }

  /**
   * Returns the display name of the document this link refers to.
   * 
   * @return String.
   */
  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.workplace.wcm.api.LinkComponent#getReferenceDisplayName()
   */
  public String getReferenceDisplayName() {
    return getLinkComponentDelegate().getReferenceDisplayName();
  }

  /**
   * This is to find out if the link can be cleared by the user.
   * 
   * @return boolean Returns a bool which shows whether this link is clearable or
   *         not.
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#isClearable()
   */
  public boolean isClearable() {
    return getLinkComponentDelegate().isClearable();
  }

  /**
   * This is to check whether a new document can be entered on a link.
   * 
   * @return boolean Returns the flag representing whether a document can be
   *         entered on a link.
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#isReplaceable()
   */
  public boolean isReplaceable() {
    return getLinkComponentDelegate().isReplaceable();
  }

  /**
   * Sets the query string for this link.
   * 
   * @param queryString
   *          specifies the string for the query.
   */
  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.workplace.wcm.api.LinkComponent#setQueryString(java.lang.String)
   */
  public void setQueryString(final String queryString) {
    getLinkComponentDelegate().setQueryString(queryString);
  }

  /**
   * Gets the query string for this link.
   * 
   * @return String query string for this link
   */
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.api.LinkComponent#getQueryString()
   */
  public String getQueryString() {
    return getLinkComponentDelegate().getQueryString();
  }

}
