/*
 * Master-selection step of the create-course-entry wizard. It searches course type 1 and browses
 * types 0 and 1. When a master is chosen, it builds a new catalog entry from that master and fills
 * the wizard. The master's chat, discussion, offline, preview and content flags, duration and
 * expiry date are copied onto the wizard. The content server choices are loaded as parallel oid
 * and label lists, and catalog-entry custom fields are attached to the entry before nav points to
 * the details page.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.lcms.distribution.ContentServerModule;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.ContentServerHelper;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class CreateCatalogEntrySelectMasterAction extends CatalogEntrySelectMasterAction {

    /**
     * One list is shared by every instance and returned directly by getTypesToBrowse, so any
     * change a caller makes to it affects all later requests.
     */
    private static ArrayList mBrowseTypes = new ArrayList();
    static
    {
        mBrowseTypes.add( new Integer( 0 ) );
        mBrowseTypes.add( new Integer( 1 ) );
    }
    
    protected String getEntrySelectMasterNavKey(){
        return "catalog.createEntry.courseEntry";
    }

    /**
     * getCourseTypeToSearch
     *
     * Returns the course type to search for
     */
    protected int getCourseTypeToSearch(){
        return 1;
    }

    protected List getTypesToBrowse() {
        return mBrowseTypes;
    }
    
    /**
     * Starts a new catalog entry from the selected master and loads the
     * content server and custom field choices into the wizard
     */
    protected void handleSelectionEvent( CatalogEntrySelectMasterForm aForm, CreateCourseWizard aWiz,
                                         HttpServletRequest aRequest) throws MethodCheckException, ServiceException, SystemBusinessException {
        String masterID = aForm.getSelectedMasterID();
        // A null or empty master id leaves both the wizard and the request untouched.
        if (masterID != null && masterID.length() > 0) {
            OfferingsModule offeringsModule = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
            ContentServerModule contentServerModule = (ContentServerModule) ServiceLocator.getService(ContentServerModule.SERVICE_NAME);

            CatalogEntryHelper helper = offeringsModule.getNewCatalogEntry( masterID );

            aWiz.setCurrentEntry( helper );
            
            MastersModule mastersModule = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
            // The master is looked up again through the masters module so that its delivery
            // settings can be copied onto the wizard.
            MasterHelper masterHelper = mastersModule.findCourseMasterByOid( masterID );
            aWiz.setRequiresChat( masterHelper.getRequiresChat() );
            aWiz.setRequiresDiscussion( masterHelper.getRequiresDiscussion() );
            aWiz.setTechDuration( masterHelper.getTechDuration() );
            aWiz.setIbmAllowOffline( masterHelper.getIbmAllowOffline() );
            aWiz.setIbmPreviewable( masterHelper.getIbmPreviewable() );
            aWiz.setHasContent( masterHelper.getHasContent() );
            aWiz.setExpireDate( masterHelper.getExpiredate() );
            
            
            List contentServers = contentServerModule.getAllContentServers();
            List contentServerOids = new ArrayList(contentServers.size());
            List contentServerNames = new ArrayList(contentServers.size());
            String messageBundle = JspUtil.getFacade( aRequest ).getString( aRequest, "settings.content.label.selectAContentServer" );
            // Index 0 pairs an empty oid with the localized prompt, which keeps the oid list and
            // the name list aligned, one entry per server after it.
            contentServerOids.add("");
            contentServerNames.add(messageBundle);
            for (Iterator iter = contentServers.iterator(); iter.hasNext();) {
                ContentServerHelper element = (ContentServerHelper) iter.next();
                contentServerOids.add(element.getOid());
                // Each label joins the server's name and description with " - ".
                contentServerNames.add(element.getName()+" - "+element.getDescription());
            }
            aWiz.setContentServerOids(contentServerOids);
            aWiz.setContentServerNames(contentServerNames);
            // With exactly one server, it is preselected; with none or several, nothing is preset.
            if(contentServers.size() == 1)
            {
                aWiz.setContentServer(((ContentServerHelper)contentServers.get(0)).getContentServerBean());
            }
                
            CustomFieldModule customFieldModule = (CustomFieldModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
            // Custom fields of the catalog-entry domain are attached to the new entry.
            List customFieldHelpers = customFieldModule.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_CATALOGENTYRY);
            helper.setCustomFields(customFieldHelpers);
 
            aRequest.setAttribute( "nav", "catalog.createEntry.courseEntry.details" );
        }
    }

}
