package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.MasterSearchComponent;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *         NOTE: This class has an override of the doPerform but does not 
 *               call the doPerform of the super class.
 */
public abstract class CatalogEntrySelectMasterAction extends LMSAction
{

    /**
     * Dispatches on the form's user event; any event other than change, page, search or selection
     * is treated as browse.
     */
    protected ActionForward doPerform(ActionMapping mapping,
                                      ActionForm form, 
                                      HttpServletRequest request,
                                      HttpServletResponse response)
    throws Exception
    {
    	CatalogEntrySelectMasterForm actionForm = (CatalogEntrySelectMasterForm) form;
        String userEvent = actionForm.getUserEvent();
        
        // The session wizard must be a CreateCourseWizard here, otherwise the cast throws
        // ClassCastException.
        CreateCourseWizard wizard = (CreateCourseWizard) getWizard(request);
        // The nav key is set before dispatch, so every event renders the same select master view.
        request.setAttribute("nav", getEntrySelectMasterNavKey());
        
        // Change 
        if ("change".equals(userEvent))
        {
            // Each change event flips the flag, so two changes in a row restore the original mode.
            handleChangeEvent(wizard);
        }
        // Page
        else if ("page".equals(userEvent))
        {
            handlePageEvent(actionForm, wizard);
        }
        // Search
        else if ("search".equals(userEvent))
        {
    		handleSearchEvent(actionForm, wizard, request);
        }
        // Selection
        else if ("selection".equals(userEvent))
        {
            handleSelectionEvent (actionForm, wizard, request);
        }
        // Browse
        else
        {
            handleBrowseEvent(actionForm, wizard, userEvent, request);
        }
       
        return mapping.findForward("success");
    }    

    /**
     * Returns the navigation key of the select master dialog.
     * 
     * @return the nav key of the select master dialog
     */
    protected abstract String getEntrySelectMasterNavKey();

    /**
     * Return the type of course to be searched.
     * 
     * @return the course type passed to the search.
     */
    protected abstract int getCourseTypeToSearch();

    /**
     * Return the types to browse.
     * 
     * @return the list of types.
     */
    protected abstract List getTypesToBrowse();

    /**
     * Handles change event.
     * 
     * @param wizard
     */
    protected void handleChangeEvent(CreateCourseWizard wizard)
    {
        //toggle advanced search boolean
        wizard.setAdvancedSearch( !wizard.getAdvancedSearch() );
    }

    /**
     * Handles page event.
     * 
     * @param actionForm
     * @param wizard
     */
    protected void handlePageEvent(CatalogEntrySelectMasterForm actionForm, CreateCourseWizard wizard)
    {
        // The data field must hold a decimal page number; anything else throws
        // NumberFormatException out of doPerform.
        int pageNo = Integer.parseInt( actionForm.getData() );
        wizard.getMasterPages().setCurrentPageNum(pageNo);
    }

    /**
     * Handles any remaining events as browse events (default handler).
     * 
     * @param actionForm
     * @param wizard
     * @param userEvent
     * @param request
     * @throws MethodCheckException
     * @throws ServiceException
     * @throws SystemBusinessException
     */
    protected void handleBrowseEvent(CatalogEntrySelectMasterForm actionForm, CreateCourseWizard wizard, String userEvent, HttpServletRequest request)
    throws MethodCheckException, ServiceException, SystemBusinessException
    {
        // Only an explicit browse event leaves search mode; other unmatched events refresh the
        // folder list but keep the current mode.
        if ( userEvent.equals("browse"))
        {
            wizard.setMasterSearchMode(false);
        }
        
        String expandId = actionForm.getExpandID();
        // With no expand ID, the folder stored in the wizard is browsed again, so paging back to
        // browse keeps the user's place.
        if (expandId != null && expandId.length() > 0)
        {
        	// "-1" selects the root folder
        	if (expandId.equals("-1"))
        	{
        		expandId = null;
        	}

            wizard.setMasterParentFolderID(expandId);
        }
        else
        {
            expandId = wizard.getMasterParentFolderID();
        }


        CatalogModule catMod = (CatalogModule)(ServiceLocator.getService(CatalogModule.SERVICE_NAME));

        // Each page of folder contents holds at most 100 entries.
        int perpageSize = 100;
        PageIterator iter = catMod.getFolderContentsPaged(0, expandId, 
        		getTypesToBrowse(), 
            perpageSize,
            true, true,
            JspUtil.getLanguageAsString(request));
        // The iterator is initialised from the request before the wizard stores it for later page
        // events.
        JspUtil.initializePageIterator(request, iter);
        wizard.setMasterPages(iter);
        
        // A null expand ID means the root folder, for both the contents and the path trail.
        List l = catMod.getPathToRoot(0, expandId);
        wizard.setMasterParentTrail(l);
    }

    /**
     * Handles search event.
     * 
     * @param actionForm
     * @param wizard
     * @param request
     * @throws Exception
     */
    protected void handleSearchEvent(CatalogEntrySelectMasterForm actionForm, CreateCourseWizard wizard, HttpServletRequest request)
    throws Exception
    {
        // Limits the search to the folder currently being browsed.
        if (actionForm.getUseParentFolder())
        {
            actionForm.setParentFolderId( wizard.getMasterParentFolderID() );
        }
        // These settings travel to the search component through the form, so they must be set
        // before process is called.
        actionForm.setIsAdminSearch( true );
        actionForm.setCourseType( getCourseTypeToSearch() );
        MasterSearchComponent searchComp = new MasterSearchComponent();
        searchComp.process(actionForm, request);

        // The trail is cleared and search mode set because the results are not the contents of one
        // folder; prepopulate copies all three into the form.
        wizard.setMasterPages(actionForm.getPageIterator());
        wizard.setMasterParentTrail(null);
        wizard.setMasterSearchMode(true);
    }
    
    /**
     * Handles selection event.
     * 
     * @param actionForm
     * @param wizard
     * @param request
     * @throws MethodCheckException
     * @throws ServiceException
     * @throws SystemBusinessException
     */
    protected abstract void handleSelectionEvent(CatalogEntrySelectMasterForm actionForm, CreateCourseWizard wizard, HttpServletRequest request)
    throws MethodCheckException, ServiceException, SystemBusinessException;
}
