/*
 * Dispatches a catalog-management request to a handler chosen by the form's userEvent. It then
 * forwards to "success", or to "closePopup" after a limit-offerings event that asks for it. The
 * handlers share state through the CatalogWizard the subclass supplies: parent folder id, page
 * iterator, parent trail, selected node and search mode. Browsing reloads folder contents into the
 * wizard, searching replaces them with search results, and paging moves within whichever listing
 * the wizard holds. Subclasses provide the navigation key, the search component, the wizard, and
 * the delete, edit, navigation, selection, unregister and limit-offerings handlers.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.ItemAccessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class ManageCatalogAction extends LMSAction {

  protected ActionForward doPerform( ActionMapping mapping, ActionForm form,
      HttpServletRequest req, HttpServletResponse res ) 
  throws Exception
  {
    ActionForward forward = null;
    CatalogTreeForm ctform = (CatalogTreeForm) form;
    String userEvent = ctform.getUserEvent();
    CatalogWizard wizard = getCatalogWizard( req );
    String forwardName = "success";
    req.setAttribute( "nav", getDefaultNavKey() );

    // A change event stores the advanced-search setting and then browses. A null or unrecognized
    // event falls through to the final branch and also browses; only "openLimitOfferings" forwards
    // without loading anything.
    if(userEvent != null && "change".equals(userEvent)) {
      handleChangeEvent( ctform, wizard, req );
      handleBrowseEvent( ctform, wizard, req );
    }
    else if( "delete".equals( userEvent )) {
       // Business exceptions from the delete handler are put on the request as
       // "businessException", and the method returns at once with the success forward, skipping
       // any further handling.
       try {
        handleDeleteEvent( ctform, wizard, req );
       } catch ( AccessControlException e ) {
        req.setAttribute( "businessException", e );
        return mapping.findForward( "success" );
       }
       catch ( ItemAccessException e ) {
        req.setAttribute( "businessException", e );
        return mapping.findForward( "success" );
       }
       catch ( ApplicationBusinessException e ) {
        req.setAttribute("businessException", e);
        return mapping.findForward("success");
       }
      }
    else if( "unregister".equals( userEvent ) ) {
        try {
            // If unregistering fails with an access error, the browse below is skipped; on
            // success, the browse reloads the listing.
            handleUnregisterEvent( ctform, wizard, req );
        } catch ( AccessControlException e ) {
        req.setAttribute("businessException", e);
        return mapping.findForward("success");
      }
      handleBrowseEvent( ctform, wizard, req );
      }
    else if( "edit".equals( userEvent )) {
       try {
        handleEditEvent( ctform, wizard, req );
       } catch ( AccessControlException e ) {
        req.setAttribute("businessException", e);
        return mapping.findForward("success");
       }
    }
    else if( "navigation".equals( userEvent )) {
      handleNavigationEvent( ctform, wizard, req );
    }
    else if( "page".equals( userEvent )) {
      handlePageEvent( ctform, wizard, req );
    }
    else if( "selection".equals( userEvent )) {
      handleSelectionEvent( ctform, wizard, req );
    }
    else if( "search".equals( userEvent )) {
      handleSearchEvent( ctform, wizard, req );
    }
    else if( "limitOfferings".equals(userEvent)) {
      boolean closePopup = handleLimitOfferingsEvent( ctform, wizard, req );
      // The handler's result decides whether the page forwards to closePopup instead of success.
      if( closePopup )
        forwardName = "closePopup";
    }
    else if( !"openLimitOfferings".equals(userEvent)) {
      // "openLimitOfferings" only forwards to the default page.
      handleBrowseEvent( ctform, wizard, req );
    }

    forward = mapping.findForward( forwardName );
    return forward;
  }

  protected void deleteFolder( String folderId, CatalogWizard wizard,
                               HttpServletRequest req )
  throws MethodCheckException, ServiceException, SystemBusinessException, ApplicationBusinessException
  {
      CatalogModule module = (CatalogModule)
      ServiceLocator.getService( CatalogModule.SERVICE_NAME );
      // A root folder is never deleted; the method returns without refreshing the view.
      if( module.isRootFolder( wizard.getCatalog(), folderId ))
      return;
      module.deleteFolder( wizard.getCatalog(), folderId );
      // The reference check covers the case where both ids are null; otherwise equals compares
      // them. When the deleted folder was the current parent, the parent resets to null, the root,
      // so the refresh below lists the root instead.
      if( folderId == wizard.getParentFolderID()
          || ( folderId != null && folderId.equals( wizard.getParentFolderID() ))) {
        wizard.setParentFolderID( null );
      }

      // refresh the catalog view
      PageIterator pages =
      module.getFolderContentsPaged( wizard.getCatalog(),
                 wizard.getParentFolderID(),
                 200,
                 true, true, JspUtil.getLanguageAsString(req));
      JspUtil.initializePageIterator( req, pages );
      wizard.setPages( pages );

      // The trail follows the possibly reset parent, and the selection is cleared.
      wizard.setParentTrail( module.getPathToRoot( wizard.getCatalog(), wizard.getParentFolderID()) );
      wizard.setSelectedNode( null );
  }

  protected abstract String getDefaultNavKey();

  protected abstract BaseSearchComponent getSearchComponent();

  protected abstract CatalogWizard getCatalogWizard( HttpServletRequest req );

  protected abstract boolean handleLimitOfferingsEvent(
      CatalogTreeForm form,
      CatalogWizard wizard,
      HttpServletRequest req)
     throws MethodCheckException, ServiceException, SystemBusinessException;

  protected void handleBrowseEvent( CatalogTreeForm form,
                      CatalogWizard wizard, 
                      HttpServletRequest req )
  throws MethodCheckException, ServiceException, SystemBusinessException
  {
    // Browsing always leaves search mode, which handleSearchEvent turns on.
    wizard.setSearchMode( false );

    String expandID = form.getExpandID();
    int type = form.getType();
    // A non-empty expandID with type 0 from the form becomes the new parent folder, with "-1"
    // standing for the root (null). Otherwise the wizard's current parent is kept and written back
    // to the form with type reset to 0, so the form shows the folder being listed.
    if( expandID != null && expandID.length() > 0 && type == 0 ) {
      if( expandID.equals("-1"))
      {
      	expandID = null;
      }
      wizard.setParentFolderID( expandID );
    }
    else
    {
      expandID = wizard.getParentFolderID();
      form.setType( 0 );
      form.setExpandID( expandID );
    }

    CatalogModule module = (CatalogModule)
    ServiceLocator.getService( CatalogModule.SERVICE_NAME );
    // Contents are loaded for expandID, which is null for the root.
    PageIterator pages =
    module.getFolderContentsPaged( wizard.getCatalog(), 
        expandID,
        100,
        true, true, JspUtil.getLanguageAsString(req));
    JspUtil.initializePageIterator( req, pages );
    wizard.setPages( pages );
    
    wizard.setParentTrail( module.getPathToRoot( wizard.getCatalog(), expandID ) );

    // The root flag is only ever set to true here, never cleared.
    if( null == expandID )
      form.setIsRootFolder( true );

    // Determine whether the LMS Admin has access to the folder content.
    try
    {
      // An AccessControlException marks the folder content as inaccessible; the flag is only set
      // to false here, and any other exception propagates to the caller.
      module.checkContentAccess( wizard.getCatalog(), expandID, 200, "handleBrowseEvent" );
    }
    catch (AccessControlException ace)
    {
      form.setHasAccessToFolderContent( false );
    }

    wizard.setSelectedNode( null );
  }

  protected void handleChangeEvent( CatalogTreeForm form, CatalogWizard wizard, HttpServletRequest req )
  throws MethodCheckException, ServiceException, SystemBusinessException
  {
        wizard.setAdvancedSearch( form.getAdvancedSearch());
  }

  protected abstract void handleDeleteEvent( CatalogTreeForm form,
      CatalogWizard wizard,
      HttpServletRequest req)
      throws MethodCheckException, ServiceException, SystemBusinessException, ApplicationBusinessException;

  protected abstract void handleEditEvent( CatalogTreeForm form,
                       CatalogWizard wizard, 
                       HttpServletRequest req )
  throws MethodCheckException, ServiceException, SystemBusinessException, AccessControlException;

  protected abstract void handleNavigationEvent( CatalogTreeForm form,
      CatalogWizard wizard, 
      HttpServletRequest req )
  throws MethodCheckException, ServiceException, SystemBusinessException;

  protected void handlePageEvent( CatalogTreeForm form,
                  CatalogWizard wizard, 
                  HttpServletRequest req )
  throws MethodCheckException, ServiceException, SystemBusinessException
  {
    // If nothing has been loaded yet, a browse fills the wizard's pages first so there is an
    // iterator to move.
    if( null == wizard.getPages() ) {
      handleBrowseEvent( form, wizard, req );
    }
    // The form data holds the page number as text, so "3" selects page 3; a non-numeric value
    // throws NumberFormatException.
    wizard.getPages().setCurrentPageNum(
       Integer.parseInt( form.getData() ));
  }

  protected void handleSearchEvent( CatalogTreeForm form, CatalogWizard wizard, HttpServletRequest req )
  throws Exception
  {
    // When the form asks for it, the search is limited to the folder currently open in the wizard.
    if( form.getUseParentFolder() )
      form.setParentFolderId( wizard.getParentFolderID() );
    // indicate LMS Admin search for behavior inside search component
    form.setIsAdminSearch( true );
    getSearchComponent().process( form, req );
    // The results replace the browse pages and the trail is cleared; search mode stays on until
    // the next browse turns it off.
    wizard.setPages( form.getPageIterator() );
    wizard.setParentTrail( null );
    wizard.setSearchMode(true);
  }

  protected abstract void handleSelectionEvent( CatalogTreeForm form, 
                      CatalogWizard wizard,
                      HttpServletRequest req )
  throws MethodCheckException, ServiceException, SystemBusinessException;
  
  protected abstract void handleUnregisterEvent( CatalogTreeForm form, 
      CatalogWizard wizard,
      HttpServletRequest req )
  throws MethodCheckException, ServiceException, SystemBusinessException;

  protected boolean checkAccess( int type, String itemIDs, int action,
      String subjectId, boolean retain )
  throws MethodCheckException, ServiceException
  {
  try {
    CatalogModule module = (CatalogModule)
    ServiceLocator.getService( CatalogModule.SERVICE_NAME );
    // Access is reported as a boolean: an AccessControlException means false, while other
    // exceptions still propagate.
    module.checkAccess( type, itemIDs, action, subjectId, retain );
    return true;
  } catch ( AccessControlException ace ) {
    return false;
  }
  }
}
