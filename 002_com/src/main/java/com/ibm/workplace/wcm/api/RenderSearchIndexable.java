package com.ibm.workplace.wcm.api;

/**
 * A document whose rendering may be kept in or out of the search index.
 */
public interface RenderSearchIndexable
{
    public void setRenderSearchIndexMode(Mode mode);

    public Mode getRenderSearchIndexMode();

    /**
     * Whether the rendered document goes into the search index, or its template decides.
     */
    public enum Mode
    {
        INCLUDE, EXCLUDE, DEFER_TO_TEMPLATE
    }
}
