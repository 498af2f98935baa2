package com.ibm.workplace.wcm.extensions;

import com.ibm.workplace.wcm.api.DocumentLibrary;

/**
 * Interface extension for DocumentLibrary. This allows public APIs to be added to this interface without
 * breaking compatibility.
 * 
 */
public interface DocumentLibraryExt extends DocumentLibrary {

    /**
     * Overrides the ID of the document library by prepending the given id prefix. Can only be called if the library has
     * been built but not yet persisted.
     * 
     * @param idPrefix
     *           The id prefix to use. Typically, this will be an extension id, for example "testCustomSitesService.".
     *           Cannot be null or empty.
     * @throws IllegalArgumentException
     *            If the id prefix is null or empty or if the document library already has an id override.
     * @throws IllegalStateException
     *            If the document library is not in the building state or if the new id already belongs to another item
     * 
     */    
    public void overrideId(String idPrefix);

}
