/*
 * Handles the select-master step of the curriculum-entry wizard. A chosen master id yields a new
 * catalog entry with status 2, which becomes the wizard's current entry. The curriculum master's
 * discussion flag is copied into the wizard before navigation moves to the details step. The other
 * methods give the base class the nav key, search type code 2 and the browse type list for
 * curricula.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * This class abstracts the functionality of the wizard action that represents the "select master" step in the
 * curriculum catalog entry creation wizard.
 * 
 */
public class EntryCurriculumSelectMasterAction extends CatalogEntrySelectMasterAction {

    /** The object types we wish to browse */
    private static ArrayList mBrowseTypes;
    
    /**
     * @see com.ibm.workplace.elearn.action.catalog.CatalogEntrySelectMasterAction#getEntrySelectMasterNavKey()
     */
    protected String getEntrySelectMasterNavKey() {
        return "catalog.createEntry.curriculumEntry"; 
    }   
    
    /**
     * @see com.ibm.workplace.elearn.action.catalog.CatalogEntrySelectMasterAction#getCourseTypeToSearch()
     */
    protected int getCourseTypeToSearch() {
        // Code 2 is also used when the curriculum set-folder step registers the entry, and it is
        // one of the two browse types built below.
        return 2;
    }   
    
    /**
     * @see com.ibm.workplace.elearn.action.catalog.CatalogEntrySelectMasterAction#getTypesToBrowse()
     */
    protected List getTypesToBrowse() {
        return mBrowseTypes;
    }
    
    static {
        // Built once at class load and shared by all instances; getTypesToBrowse returns this same
        // list, which holds 0 and 2.
        mBrowseTypes = new ArrayList();
        mBrowseTypes.add(new Integer(0));
        mBrowseTypes.add(new Integer(2));
    }

    /**
     * @see com.ibm.workplace.elearn.action.catalog.CatalogEntrySelectMasterAction#handleSelectionEvent(CatalogEntrySelectMasterForm, 
     *                                                                       CreateCourseWizard, HttpServletRequest)
     */
    protected void handleSelectionEvent(CatalogEntrySelectMasterForm pForm, 
                                        CreateCourseWizard pWizard,
                                        HttpServletRequest pRequest)
        throws MethodCheckException, ServiceException, SystemBusinessException {

        String oid = pForm.getSelectedMasterID();
        // A null or empty selection changes nothing in the wizard and sets no nav attribute.
        if (oid != null && oid.length() > 0) {
            OfferingsModule offMod = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
            CatalogEntryHelper entry = offMod.getNewCatalogEntry(oid);
            entry.setStatus(2);
            pWizard.setCurrentEntry( entry);
            
            MastersModule mstMod = (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
            // Unlike the certificate step, the master is looked up only for its discussion flag
            // and is not kept in the wizard.
            pWizard.setRequiresDiscussion(mstMod.findCurriculumMasterByOID(oid).getRequiresDiscussion());
            
            /* set the current nav to be details */
            pRequest.setAttribute("nav", "catalog.createEntry.curriculumEntry.details");
        }
    }
}
