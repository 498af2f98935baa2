/*
 * Declares reading and writing of a component's HTML; the second setHTML also takes an
 * EmbeddedImageMap of images keyed by location, and both setters may throw
 * OperationFailedException.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * A content component holding HTML markup.
 */
public interface HTMLComponent extends ContentComponent
{
    public WCM_DocumentType getDocumentType();

    public String getHTML();

    public void setHTML(String p_html) throws OperationFailedException;

    public void setHTML(String html, EmbeddedImageMap images) throws OperationFailedException;
}
