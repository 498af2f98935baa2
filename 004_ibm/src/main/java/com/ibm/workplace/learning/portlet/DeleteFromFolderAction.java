/*
 * Removes one learning object from a folder, taking the object id from the oid parameter and the
 * folder id from folderOid, and then forwards to myFoldersSuccess. Security and service failures
 * are reported under error.generic on the request. The same forward is returned whether or not the
 * removal succeeded.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegateFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Delete a course offering from a folder
 */
public class DeleteFromFolderAction extends Action
{

    /**
     * @see org.apache.struts.action.Action#execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
     */
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException
    {
        // Only the two LMS exceptions are caught below; any other exception from creating the
        // delegate or from the removal leaves this method.
        LearningFolderServiceDelegate folderServiceDel =
            (LearningFolderServiceDelegate)LearningFolderServiceDelegateFactory.INSTANCE.create();
        try
        {
            String offeringId = request.getParameter("oid");
            String folderId = request.getParameter("folderOid");
            folderServiceDel.removeLearningObjectFromFolder(offeringId, folderId);
        }
        catch (LmsSecurityException lmsSecEx)
        {
            PortletUtil.displayException(request, "error.generic", lmsSecEx);
        }
        catch (LmsServiceException lmsServEx)
        {
            PortletUtil.displayException(request, "error.generic", lmsServEx);
        }
        // Returned after both success and a displayed failure, so the folders page always shows
        // next.
        return mapping.findForward("myFoldersSuccess");
    }
}
