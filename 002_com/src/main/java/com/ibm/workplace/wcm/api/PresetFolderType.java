package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.services.library.LibraryFolderStructure;

/**
 * The preset folders of a library, with their paths below the library node.
 */
public enum PresetFolderType
{
    CONTENT(LibraryFolderStructure.CONTENT_FOLDER),
    CATEGORY(LibraryFolderStructure.CATEGORIES_FOLDER),
    COMPONENT(LibraryFolderStructure.COMPONENTS_FOLDER),
    AUTHORING_TEMPLATE(LibraryFolderStructure.AUTH_TEMPLATES_FOLDER),
    PRESENTATION_TEMPLATE(LibraryFolderStructure.PRES_TEMPLATES_FOLDER),
    WORKFLOW(LibraryFolderStructure.WORKFLOWS_FOLDER),
    WORKFLOW_STAGE(LibraryFolderStructure.WORKFLOW_STAGES_FOLDER),
    WORKFLOW_ACTION(LibraryFolderStructure.WORKFLOW_ACTIONS_FOLDER);

    private final LibraryFolderStructure.Folder m_folder;

    private PresetFolderType(LibraryFolderStructure.Folder folder)
    {
        m_folder = folder;
    }

    /**
     * The path of the preset folder below the library node.
     */
    public String toPathName()
    {
        return m_folder.getPath();
    }
}
