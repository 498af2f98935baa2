/*
 * Receives a CatalogEntryEvent with a separate int type, and may throw either business exception.
 */
package com.ibm.workplace.elearn.module;

public interface CatalogEntryEventListener
{
    public void onCatalogEntryEvent(CatalogEntryEvent event, int type)
            throws ApplicationBusinessException, SystemBusinessException;

}
