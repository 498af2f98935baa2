package com.ibm.workplace.wcm.api;

/**
 * A link that places a content item below another site area.
 */
public interface ContentLink extends Document
{
    public DocumentId getContentId();
}
