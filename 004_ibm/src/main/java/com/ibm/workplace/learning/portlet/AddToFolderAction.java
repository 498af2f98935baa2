package com.ibm.workplace.learning.portlet;

import com.ibm.learning.Utils.ValuePair;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegateFactory;

import java.io.IOException;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action to add a learning object to a learning folder.
 * 
 */
public class AddToFolderAction extends Action {

    /**
     * Adds the selected learning object to the selected folder and forwards
     * back to the first page on the breadcrumb stack.
     * 
     * @return The <code>ActionForward</code> instance describing where and how
     *         control should be forwarded.
     * 
     * @param mapping
     *            The <code>ActionMapping</code> used to select this instance
     * @param form
     *            The <code>ActionForm</code> instance describing the current
     *            request
     * @param request
     *            The <code>HttpServletRequest</code> instance describing the
     *            current HTTP request we are processing
     * @param response
     *            The <code>HttpServletResponse</code> instance describing the
     *            HTTP response we are creating
     * @exception IOException
     *                if an input/output error has occurred
     * @exception ServletException
     *                if a servlet exception occurs
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        // The cast requires the mapping to bind AddToFolderForm to this action.
        AddToFolderForm myForm = (AddToFolderForm) form;

        try {

            LearningFolderServiceDelegate delegate = (LearningFolderServiceDelegate) LearningFolderServiceDelegateFactory.INSTANCE.create();

            // A null or non-numeric type makes parseInt throw. The Throwable branch reports that
            // as a generic error, and the forward below still runs.
            delegate.addLearningObjectToFolder(myForm.getOid(), Integer
                    .parseInt(myForm.getType()), myForm.getAddFolderSelect());

        } catch (LmsServiceException e) {
            // Service failures are only shown as a warning, so the user returns to the breadcrumb
            // page either way.
            PortletUtil.displayWarning(request, e.getLocalizedMessage());

        } catch (Throwable e) {
            // add an error message.
            PortletUtil.displayException(request, "error.generic", e);
        }

        // get the breadcrumbs
        Stack breadcrumbs = PortletUtil.getBreadcrumbs(request);
        // The bottom of the breadcrumb stack is the first page. An empty stack makes firstElement
        // throw NoSuchElementException.
        ValuePair parentPage = (ValuePair) breadcrumbs.firstElement();
        StringBuffer sb = new StringBuffer();
        sb.append(parentPage.getSecondaryValue());
        sb.append("");
        String url = sb.toString();

        // popCount is the full stack size, joined with '?' or '&' as the URL needs. With 3 crumbs,
        // "/a.do" gives "/a.do?popCount=3" and "/a.do?x=1" gives "/a.do?x=1&popCount=3".
        if (url.indexOf('?') == -1) {
            url = url + "?" + "popCount" + "=" + breadcrumbs.size();
        } else {
            url = url + "&" + "popCount" + "=" + breadcrumbs.size();
        }
        ActionForward af = new ActionForward();
        af.setName("success");
        af.setPath(url);
        // This is a server-side forward, so the target runs within this same request.
        af.setRedirect(false);
        return af;
    }
}
