package com.ibm.workplace.wcm.api.identity;

import com.ibm.workplace.wcm.api.DocumentId;
import java.net.URI;

/**
 * The REST URI of an item.
 */
public interface RestURI
{
    public URI getURI();

    public DocumentId<?> getDocumentId();
}
