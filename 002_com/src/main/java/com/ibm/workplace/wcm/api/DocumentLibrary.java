package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;

import java.util.Locale;

/**
 * A library of web content documents.
 */
public interface DocumentLibrary extends Library
{
    public String getId();

    public String getName();

    public String getTitle();

    public String getTitle(Locale locale);

    public void setTitle(String title);

    public String getTitleTextProviderName();

    public void setTitleTextProviderName(String name);

    public String getTitleTextProviderKey();

    public void setTitleTextProviderKey(String key);

    public String getDescription();

    public String getDescription(Locale locale);

    public void setDescription(String description);

    public Locale getLocale();

    public LibraryProperties getProperties();

    /** The access to the whole library, which its items inherit. */
    public DocumentLibraryACL getLibraryAccess();

    /** Sets the access to the whole library, kept when the library is saved. */
    public void setLibraryAccess(DocumentLibraryACL acl);

    public boolean isEnabled();

    public void setEnabled(boolean enabled);

    public boolean isDeletionProhibited();

    public void setDeletionProhibited(boolean deletionProhibited);

    public Folder getPresetFolder(PresetFolderType type) throws AuthorizationException, DocumentRetrievalException;
}
