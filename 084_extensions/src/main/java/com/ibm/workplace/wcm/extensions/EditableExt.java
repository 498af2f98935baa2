package com.ibm.workplace.wcm.extensions;

import com.ibm.workplace.wcm.api.Editable;

/**
 * Interface extension for Editable. This allows public APIs to be added to this interface without breaking
 * compatibility.
 * 
 */
public interface EditableExt extends Editable {

    /**
     * Overrides the ID of the editable item by prepending the given id prefix. Can only be called if the item has been
     * built but not yet persisted.
     * 
     * @param idPrefix
     *           The id prefix to use. Typically, this will be an extension id, for example "testCustomSitesService.".
     *           Cannot be null or empty.
     * @throws IllegalArgumentException
     *            If the id prefix is null or empty or if the item already has an id override.
     * @throws IllegalStateException
     *            If the item is not in the building state or if the new id already belongs to another item
     * 
     */    
    public void overrideId(String idPrefix);

}
