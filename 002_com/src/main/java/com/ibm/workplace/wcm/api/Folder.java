package com.ibm.workplace.wcm.api;

/**
 * A folder of a library that holds items of given types.
 */
public interface Folder extends Document, Editable
{
    public boolean accept(Item item);

    public void setDocumentTypes(FolderDocumentType[] documentTypes);

    public void addDocument(Document document, boolean moveIntoFolder);
}
