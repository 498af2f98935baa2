/*
 * Describes a moved item by where it was before: its previous parent id, name path, library name
 * and name.
 */
package com.ibm.workplace.wcm.api.extensions.syndication;

import com.ibm.workplace.wcm.api.DocumentId;

/**
 * An item that syndication moved.
 */
public interface Moved extends ItemChange
{
    public DocumentId<?> getPreviousParentId();

    public String getPreviousNamePath();

    public String getPreviousLibraryName();

    public String getPreviousName();
}
