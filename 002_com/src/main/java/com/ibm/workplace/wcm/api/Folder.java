package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;

/**
 * A folder of a library that holds items of given types.
 */
public interface Folder extends Document, Editable
{
    public boolean accept(Item item);

    public void setDocumentTypes(FolderDocumentType[] documentTypes) throws IllegalDocumentTypeException;

    public void addDocument(Document document, boolean moveIntoFolder);
}
