/*
 * Declares library administration: a library is first built for a workspace and base locale, then
 * saved through that workspace.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.LibraryCreationException;

import java.util.Locale;

/**
 * Administers libraries and their folders.
 */
public interface WcmLibraryService
{
    public DocumentLibrary createLibrary(Workspace workspace, Locale baseLocale);

    public void saveLibrary(Workspace workspace, DocumentLibrary library) throws LibraryCreationException;
}
