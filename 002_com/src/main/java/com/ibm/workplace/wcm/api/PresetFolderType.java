package com.ibm.workplace.wcm.api;

/**
 * The preset folders of a library, with their paths below the library node.
 */
public enum PresetFolderType
{
    CONTENT("Content"),
    CATEGORY("Taxonomies"),
    COMPONENT("Components"),
    AUTHORING_TEMPLATE("Authoring Templates"),
    PRESENTATION_TEMPLATE("Presentation Templates"),
    WORKFLOW("Workflow/Workflows"),
    WORKFLOW_STAGE("Workflow/Stages"),
    WORKFLOW_ACTION("Workflow/Actions");

    /** the path of the folder below the library node, as the core's library folder structure names it */
    private final String m_path;

    private PresetFolderType(String path)
    {
        m_path = path;
    }

    /**
     * The path of the preset folder below the library node.
     */
    public String toPathName()
    {
        return m_path;
    }
}
