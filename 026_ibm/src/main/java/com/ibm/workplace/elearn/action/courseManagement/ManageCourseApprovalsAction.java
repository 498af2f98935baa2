/*
 * Handles the approvals page of course management. When the Struts token is valid, it approves or
 * denies the selected approval requests, then lists the pending requests for the targeted class or
 * catalog entry. The ManageCourseWizard in the session supplies that target: its offering helper
 * for a scheduled class, otherwise its catalog entry helper. Each listed request becomes an
 * ApprovalUIHelper holding the requesting user and the request's approvers. The page also learns
 * whether the catalog entry has a wait list.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.jsp.ApprovalUIHelper;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ApprovalModule;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ManageCourseApprovalsAction extends LMSAction 
{

    protected ActionForward doPerform( ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request, 
                                       HttpServletResponse response )
        throws MethodCheckException, IOException,
               ServletException, SystemBusinessException, ServiceException, 
               SQLException, MappingException, ApplicationBusinessException
    {
        
        CourseRosterForm courseForm = (CourseRosterForm) form;
        String userEvent = courseForm.getUserEvent();
        // Read straight from the "wizard" session attribute. It must be a ManageCourseWizard with
        // a catalog entry helper set, since the code below dereferences it in both branches.
        ManageCourseWizard wizard = (ManageCourseWizard)request.getSession().getAttribute( "wizard" );
        String nav = "courseManagement.manageByCourse.enrollByCourseApprovals";
        
        ApprovalModule approvalService = (ApprovalModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.ApprovalModule" );

        // isTokenValid is the Struts transaction-token check, so a resubmitted or stale form skips
        // the approve and deny step and only refreshes the list below.
        if (this.isTokenValid(request))
        {
          if (userEvent.equals("enroll"))
          {
              String selected[] = courseForm.getSelectedIds();
              // need to call approveRequests
              
              for ( int i = 0; i < selected.length; i++ )
              {
                  // Each id is handled on its own: a business failure is stored and the loop moves
                  // on. With ids [a, b, c], a failure on b still lets c be approved; if several
                  // fail, "businessException" holds only the last one.
                  try
                  {
                      ApprovalRequestBean approval = approvalService.findApprovalRequestByOID( selected[i] );
                      approvalService.approveRequest( JspUtil.getUser( request ).getOid(), approval );
                  }
                  catch ( ApplicationBusinessException e )
                  {
                      request.setAttribute( "businessException", e );
                  }
              }
          }
          else if (userEvent.equals("unenroll")) 
          {
              String selected[] = courseForm.getSelectedIds();
              // need to call denyRequests

              for ( int i = 0; i < selected.length; i++ )
              {
                  // Uses the same per-request handling as approval: the denial is recorded against
                  // the acting user's oid, and a failure on one id does not stop the rest.
                  try
                  {
                      ApprovalRequestBean approval = approvalService.findApprovalRequestByOID( selected[i] );
                      approvalService.denyRequest( JspUtil.getUser( request ).getOid(), approval );
                  }
                  catch ( ApplicationBusinessException e )
                  {
                      request.setAttribute( "businessException", e );
                  }
              }
              
          }
        }
        
        // Need to display the approval requests for this course or offering
        
        PageIterator requests = null;
        
        // A null offering helper means the wizard targets a catalog entry without a scheduled
        // class. Otherwise the class's pending requests are used and "isOffering" is set for the
        // page.
        if ( wizard.getOfferingHelper() == null )
        {
            requests = approvalService.getPendingRequestsForNonscheduledOffering( wizard.getCatalogEntryHelper().getOid() );
        }
        else
        {
            requests = approvalService.getPendingRequestsForClass( wizard.getOfferingHelper().getOid() );
            request.setAttribute( "isOffering", "true" );
        }
        
        // Only the first page from the iterator is read, so requests beyond it are not listed.
        List requestList = ( (DomainObjectList)requests.getNextPage() ).getObjects();
        
        List studentList = new ArrayList();
        
        UserModule userModule = (UserModule)ServiceLocator.getService( "com.ibm.workplace.elearn.user.UserModule" );
        
    	// get the enrollable helper of the catalog entry
        EnrollmentModule enrollModule = (EnrollmentModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
    	enrollModule.getEnrollableHelper(wizard.getCatalogEntryHelper().getOid());

        
        for ( int i = 0; i < requestList.size(); i++ )
        {
            ApprovalRequestBean approval = (ApprovalRequestBean)requestList.get( i );
            // only open requests are listed
            if ( !(approval.getState() == 1 ) ) 
            {
                continue;
            }

            // Get the approvers for this request
            PageIterator iter = approvalService.getApproversForRequest( approval );
            // Approvers come from a second paged query for each request, and here too only the
            // first page is used.
            List names = ((DomainObjectList)iter.getNextPage()).getObjects();
            
            User user = userModule.getUserByOid( approval.getUserOid() );

            // Combines the requesting user and the approver list with the request's oid, catalog
            // entry oid, offering oid and action type; the third constructor argument is null
            // here.
            ApprovalUIHelper helper = new ApprovalUIHelper( user, names, null,
                                                            approval.getOid(), 
                                                            approval.getCatalogentryOid(),
                                                            approval.getOfferingOid(),
                                                            approval.getActionType() ) ;
            studentList.add( helper );
        }
        
        request.setAttribute("students", studentList);

        // The wait-list flag is looked up on the catalog entry even when a class is targeted.
        if(enrollModule.getEnrollableHelper(wizard.getCatalogEntryHelper().getOid()).hasWaitList()){
            request.setAttribute("hasWaitlist", "true");
        }
        
        request.setAttribute( "nav", nav );
        return mapping.findForward( "success" );
    }
    /**
     * Creates a fresh ManageCourseWizard only when no wizard of that type is in the session, so an
     * existing one keeps its course and class helpers. Always returns true.
     */
    public boolean validateWizard( HttpServletRequest request ){    
        boolean isValid = true;
        Object wizard = this.getWizard( request );
        if ( wizard == null ||
                !(wizard instanceof ManageCourseWizard) ) {
               HttpSession session = request.getSession();
               session.setAttribute( "wizard", new ManageCourseWizard() );
        } 
        return isValid;
    }

   
}
