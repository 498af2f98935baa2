package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.LSURLEncoder;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action is used to handle requests for people searches.
 * <p>
 */
public final class SearchUserAction extends LMSAction {
    /**
     * Process the specified HTTP request, and create the corresponding HTTP
     * response (or forward to another web component that will create it).
     * Return an <code>ActionForward</code> instance describing where and how
     * control will be forwarded, or <code>null</code> if the response has
     * already been completed.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param actionform The optional ActionForm bean for this request (if any)
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     *
     * @exception Exception if the application business logic throws
     *  an exception
     */
    protected ActionForward doPerform(ActionMapping mapping,
                                      ActionForm actionform,
                                      HttpServletRequest request,
                                      HttpServletResponse response)
        throws Exception {

        request.getSession();

        UserSearchForm form = (UserSearchForm)actionform;

        ResourceModule rm =
            (ResourceModule) ServiceLocator.getService
                (ResourceModule.class.getName());
        UserSearchWizard wizard =
            (UserSearchWizard)getWizard(request);
        UserSearchComponent component = wizard
            .getUserSearchComponent();
        if (component == null) {
            component = new UserSearchComponent(false);
            wizard.setUserSearchComponent(component);
        }

        if (component.process(form,request) == false) {
            // do it again
            ActionForward fwd = new ActionForward("/userPopup.jsp",false);
            fwd.setName( "success" );
            return fwd;
        }

        // Update the list
        List usersSelected = component.getResults();
        wizard.setSelectedUsers(usersSelected);

        // reset the UserSearchComponent for the next time
        component.reset();

        // forward to the desired JSP
        String nextDest = new String();
        User selectedUser = (User)wizard.getSelectedUsers().get(0);
        if ((request.getParameter("destination") != null) && (request.getParameter("destination").equalsIgnoreCase("setInstructorUser"))) {
            nextDest = new
                StringBuffer().append("/").append(request.getParameter("destination")).append(".jsp")
                .append("?firstName=").append(LSURLEncoder.encode(JspUtil.processString(selectedUser.getFirstName())))
                .append("&lastName=").append(LSURLEncoder.encode(JspUtil.processString(selectedUser.getLastName())))
                .append("&secondName=").append(LSURLEncoder.encode(JspUtil.processString(selectedUser.getSecondName())))
                .append("&secondLastName=").append(LSURLEncoder.encode(JspUtil.processString(selectedUser.getSecondLastName())))
                .append("&email=").append(LSURLEncoder.encode(JspUtil.processString(selectedUser.getEmailAddress())))
                .append("&oid=").append(selectedUser.getOid())
                .append("&phoneNumber=").append(LSURLEncoder.encode(JspUtil.processString(rm.findPhone(selectedUser))))
                .toString();
        } else {
          String destination = request.getParameter("destination");
          if (destination == null || !destination.matches("[\\w-]+")) {
              throw new IllegalArgumentException("Invalid destination");
          }
          nextDest = new
                StringBuffer().append("/").append(destination).append(".jsp")
                .append("?name=").append(LSURLEncoder.encode(JspUtil.processString(selectedUser.getDisplayName())))
                .append("&email=").append(LSURLEncoder.encode(JspUtil.processString(
                                                            selectedUser.getEmailAddress())))
                .append("&contactOid=").append(selectedUser.getOid())
                .append("&phoneNumber=").append(LSURLEncoder.encode(JspUtil.processString(rm.findPhone(selectedUser))))
                .toString();

        }
	    ActionForward fwd = new ActionForward(nextDest,false);
        fwd.setName( "success" );
        return fwd;
    }

    public boolean validateWizard(HttpServletRequest request) {
        Object wizard = getWizard(request);
        if ( wizard != null && wizard instanceof UserSearchWizard) {
            return true;
        }
        HttpSession session = request.getSession();
        session.setAttribute("wizard",new UserSearchWizardImpl());
        return true;
    }
}
