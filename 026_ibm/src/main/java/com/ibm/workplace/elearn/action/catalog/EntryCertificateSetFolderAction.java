/*
 * Completes the set-folder step of the certificate-entry wizard. On save it creates the wizard's
 * current entry under the chosen folder if that entry has not been stored yet, registers it in
 * that folder with type code 3, and sends navigation to the confirm step. The other methods give
 * the shared base class the catalog id, this wizard's nav keys and the item being placed, all read
 * from a CreateCertificateWizard.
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

/**
 * This class abstracts the functionality of the wizard action that represents the "set folder" step in the 
 * create certificate catalog entry wizard.
 * 
 */
public class EntryCertificateSetFolderAction extends SetFolderAction {
    
    /**
     * @see com.ibm.workplace.elearn.action.catalog.SetFolderAction#getCatalogId()
     */
    protected int getCatalogId() {
        // Catalog 1 is also the catalog whose root path and folders the certificate details step
        // loads before this step.
        return 1;
    }
    
    /**
     * @see com.ibm.workplace.elearn.action.catalog.SetFolderAction#getConfirmNavKey(TreeStateController)
     */
    protected String getConfirmNavKey(TreeStateController pWizard) {
        return "catalog.createEntry.certificateEntry.confirm";
    }
    
    /**
     * @see com.ibm.workplace.elearn.action.catalog.SetFolderAction#getSetFolderNavKey(TreeStateController)
     */
    protected String getSetFolderNavKey(TreeStateController pWizard) {
        return "catalog.createEntry.certificateEntry.setFolder";
    }

    /**
     * @see com.ibm.workplace.elearn.action.catalog.SetFolderAction#getCancelNavKey(TreeStateController)
     */
    protected String getCancelNavKey(TreeStateController pWizard) {
        // Returns null, so this wizard gives the base class no cancel destination key.
        return null;
    }    
    
    /**
     * @see com.ibm.workplace.elearn.action.catalog.SetFolderAction#getCatalogItem(TreeStateController)
     */
    protected Object getCatalogItem(TreeStateController pWizard) {
        return ((CreateCertificateWizard)pWizard).getCurrentEntry();
    }    

    /**
     * @see com.ibm.workplace.elearn.action.catalog.SetFolderAction#handleSaveEvent(SetFolderForm,
     *                                                                              TreeStateController,
     *                                                                              HttpServletRequest)
     */
    protected void handleSaveEvent(SetFolderForm pForm, 
                                      TreeStateController pWizard, 
                                      HttpServletRequest pRequest)
        throws MethodCheckException, ServiceException, ApplicationBusinessException, SystemBusinessException {
        
        CatalogEntryHelper entry = ((CreateCertificateWizard)pWizard).getCurrentEntry();

        OfferingsModule offMod = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        String parentOid = pForm.getSelectedFolderID();

        // Only an entry whose bean is still new is created, so running the save again for the same
        // entry does not create it a second time; the registration below runs on every save.
        if (entry.getCatalogEntryBean().isNew()) {
            offMod.createCatalogEntry(entry,parentOid);
        }
        CatalogModule mod = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);
        // Registration comes after the create call, so it uses the entry's oid once any creation
        // has taken place.
        mod.registerCatalogEntry(parentOid, entry.getOid(), 3);

        /* set the current nav to be confirm */
        pRequest.setAttribute("nav", "catalog.createEntry.certificateEntry.confirm");
    }
    
    public boolean validateWizard(HttpServletRequest pRequest) {
        Object wizard = getWizard(pRequest);
        // Only a CreateCertificateWizard passes this check, and the casts in getCatalogItem and
        // handleSaveEvent depend on that.
        return wizard != null && wizard instanceof CreateCertificateWizard;
    }
}
