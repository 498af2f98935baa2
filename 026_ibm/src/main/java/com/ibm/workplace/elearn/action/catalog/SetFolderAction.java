package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.Resettable;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.TreeStateController;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.LocalTransaction;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Behavior common to actions that use set folder jsp. 
 */
public abstract class SetFolderAction extends LMSAction {

    /**
     * Common features of all set folder contexts:
     * 
     * 1) On a "save" or "saveAsDraft" request, perform the "save" event.
     *    On a business exception, store the exception and the confirmation
     *    navigation key in the request.
     *
     * 2) Otherwise store the caller's cancel navigation key in the request.
     *    
     * 3) On a "page" or "browse" request, populate the wizard with search results.  
     *    On an "expansion" request, populate the wizard with search results and 
     *    the "current" node. A "current" node will be expanded.
     */
    protected ActionForward doPerform(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
        throws Exception {

        // The form must be a SetFolderForm and the wizard a TreeStateController. Both casts are
        // unchecked.
        SetFolderForm f = (SetFolderForm)form;
        String userEvent = f.getUserEvent();

        TreeStateController wiz = (TreeStateController)getWizard(request);

        // Current tree node.
        request.setAttribute("nav", getSetFolderNavKey(wiz));

        // "nav" above holds the set-folder key. Only the two caught exception types replace it
        // with the confirmation key. Any other exception leaves this method, and cancelKey is
        // never set.
        try {
            // save and saveAsDraft share one handler. It receives the form, so it can still tell
            // the two events apart through getUserEvent. The constant-first equals calls make a
            // null event safe.
            if ("save".equals(userEvent) || "saveAsDraft".equals(userEvent)) {
                // Save an template to the new catalog folder.
                handleSaveEvent(f, wiz, request);        
            } else if ("page".equals(userEvent)) {
                // A page event needs getData() to hold an integer page number; see
                // handlePageEvent.
                handlePageEvent(getCatalogId(), f, wiz, request);
            } else {
                // Handle expansion, browse and other events (default commands).
                handleBrowseEvent(getCatalogId(), userEvent, f, wiz, request);
            }

        } catch (ApplicationBusinessException abe) {
            // Roll back the last initiated txn.
            Object co = getCatalogItem(wiz);
            // Only a Resettable catalog item can be marked for rollback. Other item types are
            // skipped, but the transaction below is marked in every case.
            if (co instanceof Resettable)
                setRollbackOnly((Resettable)co);
            // Rollback is requested only for application business exceptions. An access control
            // failure leaves the transaction as it is.
            LocalTransaction.setRollbackOnly();

            // Overwrites "nav" with the confirmation key and keeps the set-folder key under
            // "setFolderKey". The page can then offer a way back.
            setRequestAttribs(abe, request, wiz);
            // Every path forwards to "success". The outcome is told apart by the request
            // attributes "businessException", "nav" and "cancelKey", not by the forward.
            return mapping.findForward("success"); //NLS-STRING-SetFolderAction#1
        } catch (AccessControlException ace) {
            setRequestAttribs(ace, request, wiz);        
            return mapping.findForward("success"); //NLS-STRING-SetFolderAction#2
        }

        // Set only on the normal path. After a caught exception the page has no cancelKey.
        request.setAttribute("cancelKey", getCancelNavKey(wiz));
        return mapping.findForward("success"); //NLS-STRING-SetFolderAction#3
    }

    /**
     * BusinessException handler.
     * @param bex      BusinessException caught.
     * @param request  Store BusinessException in request attribute.
     * @param wiz      TreeStateController encapsulates search results and current node. 
     */
    private void setRequestAttribs(BusinessException bex, HttpServletRequest request, TreeStateController wiz) {
        // Also used for AccessControlException, which is passed in here as a BusinessException.
        request.setAttribute("businessException", bex); //NLS-STRING-SetFolderAction#4
        request.setAttribute("nav", getConfirmNavKey(wiz)); //NLS-STRING-SetFolderAction#5
        request.setAttribute("setFolderKey", getSetFolderNavKey(wiz)); //NLS-STRING-SetFolderAction#6
    }

    
    //--------------------------------------------------------------------------------
    // Sub-class must handle the following meta data.
    //--------------------------------------------------------------------------------
    
    /**
     * Get the catalog item attached to the calling context, as it stands now.
     * It is marked for rollback when an application business exception occurs.
     *  
     * @param wiz  TreeStateController encapsulates search results and current node.
     * @return     The catalog item attached to the calling context. 
     */
    protected abstract Object getCatalogItem(TreeStateController wiz);

    /**
     * Get the target catalog Id. Catalog browse/search is restricted to this catalog.
     *  
     * @return Current target catalog Id.
     */
    protected abstract int getCatalogId();
    
    /**
     * Get the navigation key of the confirmation page shown when a business
     * exception occurs.
     * 
     * @param wiz      wizard State object that encapsulates our set folder search results
     *                 and calling context meta data.    
     * @return Set folder confirmation page.
     */
    protected abstract String getConfirmNavKey(TreeStateController wiz);

    /**
     * Get the name of the first "set folder" browse page for this context.
     * 
     * @param wiz          TreeStateController encapsulates our set folder search results
     *                     and the navigation target where we return to after set folder selection 
     *                     completes.
     * @return             Set folder navigation target.
     */
    protected abstract String getSetFolderNavKey(TreeStateController wiz);
    
    /**
     * Determine which page to return to upon clicking the "cancel" button. 
     * @param wiz  Tree state controller encapsulates cancel navigation targets.
     * @return     Cancel navigation target.
     */
    protected abstract String getCancelNavKey(TreeStateController wiz);

    /**
     * Save selected content to the target catalog folder.
     * 
     * @param f                 SetFolderForm encapsulates user input. 
     * @param wiz               TreeStateController property accessor.
     * @param request           Servlet request context.    
     * @throws MethodCheckException         Access control failure while calling business methods.
     * @throws ServiceException             Service failure while calling business methods. 
     * @throws ApplicationBusinessException Recoverable error. 
     * @throws SystemBusinessException      System error with no recovery path. 
     */
    protected abstract void handleSaveEvent(SetFolderForm f, TreeStateController wiz, HttpServletRequest request) 
    throws MethodCheckException, ServiceException,
    	    ApplicationBusinessException, SystemBusinessException;

    //--------------------------------------------------------------------------------
    // Shared behavior for all set-folder instances
    //--------------------------------------------------------------------------------
    /**
     * Handle a page event.
     * @param catalogId          Target catalog ID.
     * @param f                  SetFolderForm encapsulates user input.
     * @param wiz                TreeStateController property accessor.     
     * @param request            Servlet request context.
     * @throws MethodCheckException     Access control failure while calling business methods.
     * @throws ServiceException         Service failure while calling business methods. 
     * @throws SystemBusinessException  System error with no recovery path. 
     */
    protected void handlePageEvent(int catalogId, SetFolderForm f, TreeStateController wiz, HttpServletRequest request)
    throws MethodCheckException, ServiceException, SystemBusinessException {
        // No search results yet: browse first.
        if (null == wiz.getPages())
            handleBrowseEvent(catalogId, "page", f, wiz, request);

        // handleBrowseEvent stores its result through setPages, so pages exist after the fallback
        // above. parseInt throws NumberFormatException when the data is null or not a number.
        wiz.getPages().setCurrentPageNum(Integer.parseInt(f.getData()));
        // This only ever clears the root flag. The flag's true default in the form covers browsing
        // at root.
        if (null != wiz.getParentFolderID())
            f.setIsRootFolder(false);
    }

    /**
     * Handle the generic browse event. Users can browse from root. Folders to be 
     * expanded become the new base for the next browse action.
     * 
     * The content access check is done here as well. Users without content access
     * will still see sub-folders.
     *
     * Set the search results, current node and parent trail of our calling wizard.     
     *
     * @param catalogId          Target catalog ID.
     * @param userEvent          Sorting order, browse, expand, or simply refresh.    
     * @param f                  SetFolderForm encapsulates user input.
     * @param wiz                TreeStateController property accessor.         
     * @param request            Servlet request context.    
     * @throws MethodCheckException     Access control failure while calling business methods.
     * @throws ServiceException         Service failure while calling business methods. 
     * @throws SystemBusinessException  System error with no recovery path. 
     */
    protected void handleBrowseEvent(int catalogId, String userEvent, SetFolderForm f, TreeStateController wiz, HttpServletRequest request)
    throws MethodCheckException, ServiceException, SystemBusinessException {

        PageIterator folders = null;

        // Selected an item in our hierarchical display. Start browsing inside this folder.
        String parent = null; // root
        
        // On expansion the expanded folder becomes the new parent; otherwise
        // the wizard's current parent is kept.
        if ("expansion".equals(userEvent)) {
            // On expansion, expandID must be non-null or equals throws. "-1" is the only value
            // mapped to root.
            parent = f.getExpandID();
            
            // "-1" stands for the root.
            if (parent.equals("-1"))
                parent = null;
            // Only expansion changes the wizard's parent. Page, browse and sort events reuse the
            // stored parent, so later pages stay inside the expanded folder.
            wiz.setParentFolderID(parent);

        } else {
            parent = wiz.getParentFolderID();
        }

        // Parent may be null here, meaning root. The trail, the access check and the listing are
        // all asked for that same parent.
        CatalogModule catalogEjb = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);

        // Always update the parent trail.
        wiz.setParentTrail(catalogEjb.getPathToRoot(catalogId, parent));
        
        if (null != parent)
            f.setIsRootFolder(false);

        // Display an error message on an access violation, and suppress the create folder link.
        try {
            // A failed check only clears the access flag. The listing below still runs, so
            // sub-folders stay visible without content access. A passing check never sets the flag
            // back to true.
            catalogEjb.checkContentAccess(catalogId, parent, 200, "handleBrowseEvent"); //NLS-STRING-SetFolderAction#7
        } catch (AccessControlException ace) {
            f.setHasAccessToFolderContent(false);
        }
        String lang = JspUtil.getLanguageAsString(request);

        // The same limit value as in the access check is passed here. Only folders are fetched,
        // not content items.
        folders = catalogEjb.getFolderContentsFoldersOnly(catalogId, parent, 200, lang);

        // Initialize our paginator, i.e. items per page, page number.
        JspUtil.initializePageIterator(request, folders);
            
        // Update our search results.
        wiz.setPages(folders);
    }
}
