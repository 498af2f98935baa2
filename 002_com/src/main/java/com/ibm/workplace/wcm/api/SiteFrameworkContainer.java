package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

/**
 * A site or site area, which holds the items below it.
 */
public interface SiteFrameworkContainer extends ContentComponentContainer
{
    public RenderingBehaviour getRenderingBehaviour();

    public DocumentId getDefaultContent() throws AuthorizationException, PropertyRetrievalException;

    public DocumentIdIterator getChildren();

    public DocumentIdIterator getChildren(int depth);

    public void addTemplateMapping(DocumentId authoringTemplateId, DocumentId presentationTemplateId);

    /**
     * How a site area renders when it is requested.
     */
    public enum RenderingBehaviour
    {
        RENDER_SELECTED_CONTENT_AS_CHILD, REDIRECT_TO_SELECTED_CONTENT, RENDER_DIRECTLY, RENDER_FIRST_CHILD_CONTENT, RENDER_FIRST_CHILD
    }
}
