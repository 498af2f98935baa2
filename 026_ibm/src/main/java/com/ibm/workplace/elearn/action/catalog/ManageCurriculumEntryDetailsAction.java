/*
 * Supplies the inherited curriculum entry action with its next-mode and current-mode navigation
 * keys.
 */
package com.ibm.workplace.elearn.action.catalog;

public class ManageCurriculumEntryDetailsAction extends CurriculumEntryAction
{
    protected String getNextMode() { return "catalog.manageOfferings.curriculumDetails"; }
    protected String getCurrentMode() { return "catalog.manageOfferings.curriculumDEdit"; }
}
