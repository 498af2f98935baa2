/*
 * Saves the course catalog entry held by a CreateCourseWizard into the folder the user picked, as
 * a SetFolderAction subclass. Its hooks supply catalog id 1, fixed navigation keys, no cancel key,
 * and the wizard's current entry as the item. handleSaveEvent creates the entry through
 * OfferingsModule, registers it in the chosen folder through CatalogModule, and then points
 * navigation at the confirm screen. validateWizard accepts only a CreateCourseWizard, the type
 * every cast here assumes.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.TreeStateController;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;

public class SaveCatalogEntryAction extends SetFolderAction
{

    /**
     * SaveMasterAction returns 0 from the same hook.
     */
    protected int getCatalogId()
    {
        return 1;
    }

    protected String getConfirmNavKey(TreeStateController wizard)
    {
        return "catalog.createEntry.courseEntry.confirm";
    }

    protected String getSetFolderNavKey(TreeStateController wizard)
    {
        return "catalog.createEntry.courseEntry.setFolder";
    }

    protected String getCancelNavKey(TreeStateController wizard)
    {
        return null;
    }

    /**
     * The cast throws ClassCastException if the wizard is not a CreateCourseWizard.
     */
    protected Object getCatalogItem(TreeStateController wizard)
    {
        return ((CreateCourseWizard)wizard).getCurrentEntry();
    }

    protected void handleSaveEvent(SetFolderForm form, TreeStateController wizard, HttpServletRequest request)
        throws MethodCheckException, ServiceException, ApplicationBusinessException, SystemBusinessException
    {
        CreateCourseWizard courseWizard = (CreateCourseWizard)wizard;
        OfferingsModule mod = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        CatalogEntryHelper offering = courseWizard.getCurrentEntry();
        // The entry is created first, and registration then uses its oid; if creation throws, the
        // registration step never runs.
        mod.createCatalogEntry(offering, form.getSelectedFolderID());
        // Hook up the new entry to the selected folder
        CatalogModule catMod = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);
        catMod.registerCatalogEntry(form.getSelectedFolderID(), offering.getOid(), 1);

        // The same key that getConfirmNavKey returns.
        request.setAttribute("nav", "catalog.createEntry.courseEntry.confirm");
    }

    public boolean validateWizard(HttpServletRequest request)
    {
        boolean result = false;
        Object wizard = getWizard(request);
        // Any other wizard type on the session gives false, as does no wizard at all.
        if ((wizard != null) && (wizard instanceof CreateCourseWizard))
        {
            result = true;
        }
        return result;
    }
}
