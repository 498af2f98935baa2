/*
 * Serves the access list of a single room, using the same event handling as the general resource
 * ACL page. It differs in three ways: the session wizard is treated as a room wizard, the form
 * scope is left as is, and inherited ACLs are never added. doPerform checks access to the room
 * node and applies any add, edit or delete event. Add and edit events use GET to show a popup and
 * POST to save it. The page is then rebuilt from the node's own ACLs.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.action.ACLWizard;
import com.ibm.workplace.elearn.action.ManageAclAction;
import com.ibm.workplace.elearn.action.ManageAclForm;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Display existing room access list
 *
 */
public final class RoomAccessPrepopulateAction extends ManageAclAction
{
    // Get the manager domain ID
    protected String getDomainId(Object wizard) throws ServiceException
    {
        // Every wizard resolves to the resource module's single ACL domain, looked up again on
        // each call.
        ResourceModule module = (ResourceModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.ResourceModule");
        return module.getACLDomainId();
    }

    // Define sub navigation
    protected String getAclNavKey(Object wizard)
    {
        // Only room wizards get the room-access nav key; any other wizard, including null, returns
        // "resources" directly.
        String nav = null;
        if (wizard instanceof ManageRoomWizard) {
            nav = "resources.searchRoom.viewRoom.editRoomAccess";
        }
        else {
            return "resources";
        }
        return nav;
    }

    // Process parent ACLs
    protected void processInheritedAcls(ACLWizard wizard,
            ManageAclForm form,
            HttpServletRequest request) throws MethodCheckException,
            ServiceException, MappingException, SQLException,
            SystemBusinessException
    {
    // rooms have no inherited ACLs to show here
    }

    /**
     * process acl request
     */
    protected ActionForward doPerform(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception
    {
        // set common objects
        ManageAclForm myForm = (ManageAclForm) form;
        // The session wizard must be a ManageRoomWizard, or this cast throws ClassCastException
        // before any access check.
        ManageRoomWizard wizard = (ManageRoomWizard) getWizard(request);
        String forward = "success";
        String userEvent = myForm.getUserEvent();
        String aclNavKey = getAclNavKey(wizard);
        String method = request.getMethod();

        // Access control
        boolean access = false;
        // An OID ending in "ROOM" is checked with "R" prepended; any other OID is checked as
        // given.
        if (wizard.getNodeOid().endsWith("ROOM")) {
            access = checkAccess(getDomainId(wizard), "R"
                    + wizard.getNodeOid(), request);
        }
        else {
            access = checkAccess(getDomainId(wizard), wizard.getNodeOid(),
                    request);
        }
        // A failed access check or a false isAclOnNode shows the page with hasAccess false, and no
        // event is run.
        if (!access || !isAclOnNode(wizard, myForm, request)) {
            myForm.setHasAccess(false);
            request.setAttribute("nav", aclNavKey);
            return mapping.findForward(forward);
        }

        // GET returns the popup at once. POST saves the change and, if it succeeds, closes the
        // popup and resubmits the parent page.
        if ("eventAddAcl".equals(userEvent)) {
            // Pop up add acl on GET
            if ("GET".equalsIgnoreCase(method)) {
                return mapping.findForward("editAcl");
            }
            else if ("POST".equalsIgnoreCase(method)) {
                boolean isUnique = createAcl(myForm, wizard);
                if (isUnique) {
                    return closePopupAndReSubmit(mapping, request);
                }
                else {
                    // If the ACL is not unique, the code falls through so the list is rebuilt,
                    // then shows the add popup again.
                    forward = "editAcl";
                }
            }
        }
        else if ("eventAddAclEntry".equals(userEvent)) {
            // Pop up add acl entry on GET
            if ("GET".equalsIgnoreCase(method)) {
                prepareAddAclEntryForm(myForm, request);
                return mapping.findForward("editAclEntry");
            }
            else if ("POST".equalsIgnoreCase(method)) {
                boolean isUnique = createAclEntry(myForm);
                if (isUnique) {
                    return closePopupAndReSubmit(mapping, request);
                }
                else {
                    forward = "editAclEntry";
                }
            }
        }
        else if ("eventEditAcl".equals(userEvent)) {
            // Pop up edit ACL Form
            if ("GET".equalsIgnoreCase(method)) {
                prepareEditAclForm(myForm);
                return mapping.findForward("editAcl");
            }
            else if ("POST".equalsIgnoreCase(method)) {
                // updateAcl returns no uniqueness result, so an edit POST always closes the popup.
                updateAcl(myForm);
                return closePopupAndReSubmit(mapping, request);
            }
        }
        else if ("eventEditAclEntry".equals(userEvent)) {
            // Pop up edit ACL Entry Form
            if ("GET".equalsIgnoreCase(method)) {
                prepareEditAclEntryForm(myForm);
                return mapping.findForward("editAclEntry");
            }
            else if ("POST".equalsIgnoreCase(method)) {
                boolean isUnique = updateAclEntry(myForm);
                if (isUnique) {
                    return closePopupAndReSubmit(mapping, request);
                }
                else {
                    forward = "editAclEntry";
                }
            }
        }
        else if ("eventDeleteAcl".equals(userEvent)) {
            // Delete events run on any HTTP method and then continue to the list rebuild below.
            deleteAcl(myForm);
        }
        else if ("eventDeleteAclEntry".equals(userEvent)) {
            deleteAclEntry(myForm);
        }

        // Process ACLS;
        processAcls(wizard, myForm, request);

        // Process PACLS
        processInheritedAcls(wizard, myForm, request);

        // Return result
        request.setAttribute("nav", aclNavKey);
        // processInheritedAcls above does nothing here, so the page only ever lists the room's own
        // ACLs.
        return mapping.findForward(forward);
    }
}
