/*
 * Adds nothing to CatalogEntryDetailsForm beyond being a separate form class for this step.
 */
package com.ibm.workplace.elearn.action.catalog;

public class ManageCatalogEntryDetailsForm extends CatalogEntryDetailsForm {
    
    private static final long serialVersionUID = 1L;

    public ManageCatalogEntryDetailsForm() {
        super();
    }
}
