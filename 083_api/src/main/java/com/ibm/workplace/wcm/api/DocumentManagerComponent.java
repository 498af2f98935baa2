/*
 * Declares access to a component's link to a document library entry: library, path, version name,
 * the lock to that version, and a refresh that may throw DocumentNotFoundException or
 * DocumentIsLockedException.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * A content component holding a reference to a document of a document library.
 */
public interface DocumentManagerComponent extends ContentComponent
{
    public String getDocumentLibrary();

    /**
     * Library and path are set together in one call, which may throw DocumentNotFoundException.
     */
    public void setDocumentInformation(String library, String documentPath) throws DocumentNotFoundException;

    public String getDocumentPath();

    public String getVersionName();

    public boolean isLockedToVersion();

    public void setLockToVersion(boolean locked) throws OperationFailedException;

    public void refreshDocument() throws DocumentNotFoundException, DocumentIsLockedException;
}
