/*
 * Builds the approvals list for the current user acting as approver. It reads the first page of
 * that user's pending requests and keeps those in state 1 whose requesting user is in the same
 * partition. Each kept request is wrapped, with its catalog entry title, into an ApprovalUIHelper.
 * The list is stored under "approvals", the nav key is set, and the action forwards to "success".
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.jsp.ApprovalUIHelper;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ApprovalModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserMgr;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Initialize Approvals Action.
 * Get the list of pending approval requests.
 * 
 */
public class InitApprovalsAction extends LMSAction {
	/**
	 * Shares the home actions' logger from HomeLogMgr.
	 */
	private static LogMgr _logger = HomeLogMgr.get();

	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
									  HttpServletRequest req, 
									  HttpServletResponse res)
			throws MethodCheckException, IOException, ServletException,
			ServiceException, SystemBusinessException, SQLException,
			MappingException {
		
		 // All four services are fetched before the try block, so a failure here propagates
		 // instead of being traced.
		 ApprovalModule am = (ApprovalModule)ServiceLocator.getService(
           "com.ibm.workplace.elearn.module.ApprovalModule");
		UserModule um = (UserModule)ServiceLocator.getService(
				"com.ibm.workplace.elearn.user.UserModule");
		UserMgr userMgr = (UserMgr)ServiceLocator.getService(
	        		"com.ibm.workplace.elearn.user.UserMgr" );
		OfferingsModule omod = (OfferingsModule)ServiceLocator.getService(
				   "com.ibm.workplace.elearn.module.OfferingsModule");

		 try
		 {
	     // Only page 0 is read. The cast expects that page to be a DomainObjectList whose objects
	     // are ApprovalRequestBean instances.
	     Collection pendingRequests = 
	              (Collection) 
	              ((DomainObjectList)am.getPendingRequestsForApprover(
	                      JspUtil.getUser(req).getOid()).getPageByNumber(0)).getObjects();

	     Collection requestList = new ArrayList();
	     
	     for (Iterator iter = pendingRequests.iterator();iter.hasNext();)
	     {
	      ApprovalRequestBean request = (ApprovalRequestBean) iter.next();         
	    
	      // only pending requests are listed
	      if (request.getState() == 1){
	       // The catalog entry is found without an ACL check, and only its title is used in the
	       // helper.
	       CatalogEntryHelper catHelper = omod.findCatalogEntryBypassAcl(request.getCatalogentryOid(),new CatalogEntryHelper.Options(1024));
	       User u = userMgr.getUserFromUserBean(userMgr.findUserByOid(request.getUserOid()));
	       // Requests whose user is in another partition are skipped. With states 1, 1 and 2,
	       // where the second request's user is in another partition, one helper is listed.
	       if (um.isUserInSamePartition(u))
	       	requestList.add(new ApprovalUIHelper(u,null,catHelper.getTitle(),request.getOid(),request.getCatalogentryOid(),request.getOfferingOid(),request.getActionType()));
	      }
	     }
	     
		 req.setAttribute( "approvals" , requestList );
		 }
		 catch(ApplicationBusinessException e)
		 {
		   // An ApplicationBusinessException is only traced. "approvals" is then left unset, while
		   // nav is still set and the forward is still success.
		   if (_logger.isTraceDebugEnabled())
		   {
				_logger.traceDebug("EnrolledAction", "doPerform",
					_logger.getString("DEBUG001", new Object[] { e.toString() }));				
				
					
                          }

		 }
		 req.setAttribute( "nav" , "studenthome.approvals" );
		
		 return mapping.findForward ( "success" );
		
		
		
	}
}
