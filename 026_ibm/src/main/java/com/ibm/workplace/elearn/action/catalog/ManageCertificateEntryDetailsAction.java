/*
 * Reuses CurriculumEntryAction for certificate entries, changing only the current and next mode
 * keys it uses.
 */
package com.ibm.workplace.elearn.action.catalog;

public class ManageCertificateEntryDetailsAction extends CurriculumEntryAction
{

    protected String getNextMode()
    {
        return "catalog.manageOfferings.certificateDetails";
    }

    protected String getCurrentMode()
    {
        return "catalog.manageOfferings.certificateDEdit";
    }

}
