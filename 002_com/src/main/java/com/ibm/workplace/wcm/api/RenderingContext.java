/*
 * Declares the mutable state of one rendering: the item to render, the presentation template
 * override, request parameters, path settings, link generation and project. It also declares a
 * clone, so a variant can be set up without changing this context.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;
import java.util.Map;

/**
 * The context a web content item is rendered in.
 */
public interface RenderingContext
{
    public void setPresentationTemplateOverride(String presTemplateName);

    /**
     * The rendered item can be set by path, by content within a site area, or directly by site or
     * site area through the overloads further down.
     */
    public void setRenderedContent(String path);

    public void setRenderedContent(Content content, SiteArea siteArea);

    public void setRequestParameters(Map requestParameters);

    public Map getRequestParameters();

    public Content getContent();

    public Site getSite();

    public SiteArea[] getSiteAreas();

    public String getPrefix();

    public TemplatedDocument getRenderedItem();

    public DocumentId getCurrentResultId();

    public String getPresTemplateOverride();

    public void setWcmWebAppPath(String wcmWebAppPath);

    public void setWcmServletPath(String wcmServletPath);

    public void setPrefix(String prefix);

    public String getPathInfo();

    public boolean isGenerateContextualLinks();

    public void setGenerateContextualLinks(boolean generateContextualLinks);

    public boolean isInEditMode();

    public boolean hasProject();

    public DocumentId getProjectId();

    public RenderingContext clone();

    public void removeProject();

    public void setProject(String projectName);

    public Locale getLocale();

    public void setRenderedContent(Site site);

    public void setRenderedContent(SiteArea siteArea);
}
