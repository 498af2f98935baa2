package com.ibm.workplace.wcm.api.versioning;

import com.ibm.workplace.wcm.api.Document;
import com.ibm.workplace.wcm.api.Version;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.RestoreFailedException;

/**
 * Restores versions of items.
 */
public interface VersioningService
{
    /**
     * Restores the item of the version to that version, and gives the restored item.
     */
    public Document restore(Version version, RestoreOption... options)
        throws DocumentRetrievalException, AuthorizationException, RestoreFailedException;
}
