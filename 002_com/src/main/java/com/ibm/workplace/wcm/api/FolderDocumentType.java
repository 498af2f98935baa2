package com.ibm.workplace.wcm.api;

/**
 * The types of document a folder may hold.
 */
public enum FolderDocumentType
{
    COMPONENT, PRESENTATION_TEMPLATE, AUTHORING_TEMPLATE;

    /**
     * Gives the type stored under the given ordinal, as written by the folder data.
     */
    public static FolderDocumentType getFolderDocumentTypeByOrdinal(int ordinal)
    {
        return values()[ordinal];
    }
}
