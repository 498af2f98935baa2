/*
 * Declares the link content component: the referenced document and link image, rendered HTML, link
 * text and description, target and target name, URL and query string, and flags for clearing and
 * replacing.
 */
package com.ibm.workplace.wcm.api;

/**
 * A content component holding a link.
 */
public interface LinkComponent extends ContentComponent
{
    public DocumentId getDocumentReference();

    public String getHTMLBody();

    public void setUseReferenceLinkText(boolean isDefault);

    public boolean isUseReferenceDescription();

    public String getAdditionalAttribute();

    public String getLinkDescription();

    public void setLinkText(String linkText);

    public String getLinkText();

    /**
     * Both type getters return plain ints, and this interface defines no constants for their
     * values.
     */
    public int getLinkTextType();

    public int getLinkType();

    public String getURL();

    public void setLinkTarget(String target);

    public String getLinkTarget();

    public void setLinkTargetName(String targetName);

    public String getLinkTargetName();

    public void setAllowClear(boolean isAllow);

    public DocumentId getLinkImage();

    public boolean isClearable();

    public boolean isReplaceable();

    public String getQueryString();
}
