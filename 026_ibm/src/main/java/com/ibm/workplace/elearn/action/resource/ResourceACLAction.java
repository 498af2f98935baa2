/*
 * Serves the access-list page for rooms and locations, dispatching add, edit and delete events for
 * ACLs and their entries, then rebuilding the list shown on the form. doPerform first sets the
 * form's scope from the wizard type and checks the user's access to the wizard's node. GET
 * requests for add or edit events return the popup form at once. POST requests apply the change
 * and close the popup. The current node's ACLs are listed, followed by inherited ones, each in its
 * own titled group: for a room node, its location's ACLs first, then the fixed root node's. A
 * source is included only when the user may access that node and it has at least one ACL. Every
 * ACL lookup and access check uses the single domain ID returned by the resource module.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.acl.ACLMgr;
import com.ibm.workplace.elearn.action.ACLWizard;
import com.ibm.workplace.elearn.action.ManageAclAction;
import com.ibm.workplace.elearn.action.ManageAclForm;
import com.ibm.workplace.elearn.action.catalog.InheritedAcl;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Manage ACLs for Room/Locations
 */
public final class ResourceACLAction extends ManageAclAction
{   
    // Get the manager domain ID
    protected String getDomainId (Object wizard)
        throws ServiceException
    {
        // The wizard argument is not consulted, so rooms and locations share one ACL domain,
        // fetched from the module on every call.
        ResourceModule module = (ResourceModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
        return module.getACLDomainId();
    }
    
    // Define sub navigation
    protected  String getAclNavKey (Object wizard)
    {
        // The nav key is chosen by wizard type; any other wizard, including null, gets the
        // top-level "resources" key.
        String nav = null;
        if (wizard instanceof ManageRoomWizard) {
            nav = "resources.searchRoom.viewRoom.editRoomAccess";
        } else if (wizard instanceof ManageLocationWizard) {
            nav = "resources.searchLocation.viewLocation.editLocationAccess";
        } else {
            nav = "resources";
        }
        return nav;
    }
    
    // Process parent ACLs
    protected void processInheritedAcls (ACLWizard wizard, ManageAclForm form, HttpServletRequest request)
        throws MethodCheckException, ServiceException, MappingException, SQLException, SystemBusinessException
    {
        String nodeOid = wizard.getNodeOid();
        boolean isRoom = false;
        // Room nodes are recognised only by the "ROOM" suffix of their OID; only for them is a
        // parent location looked up.
        if (nodeOid.endsWith("ROOM")) {
            isRoom = true;
        }
        
        // Process location for room case
        List anc = new ArrayList(2);
        if (isRoom) {
            ResourceModule resourceModule = (ResourceModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
            // The room record supplies the parent location OID, which is both the access-check
            // target and the ACL lookup key.
            String locationOid = resourceModule.findRoomByOID(nodeOid).getLocationOid();
            processLocationAcls(anc, locationOid, wizard, request, resourceModule);
        }
        
        // Process root acls
        processRootAcls(anc, wizard, request);
        
        // Update form result
        if (anc.size() != 0) {
            form.setInheritedAcls(anc);
            form.setInheritedAclsPresent(true);
        }
    }
    
    private void processLocationAcls (List anc, String locationOid, ACLWizard wizard, HttpServletRequest request, ResourceModule resourceModule)
        throws MethodCheckException, ServiceException, MappingException, SQLException, SystemBusinessException
    {
        // Without access to the location node, its ACLs are skipped without any error, and the
        // root may still be shown.
        boolean access = checkAccess(this.getDomainId(wizard), locationOid, request);
        if (access) {
            ACLMgr aclMgr = (ACLMgr)ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
            List acls = aclMgr.findByNodeOid(this.getDomainId(wizard), locationOid);
            // A null or empty result adds no group, so no heading appears without ACLs under it.
            if (null != acls && acls.size() > 0) {
                // The group heading is the location's own name, fetched only once there are ACLs
                // to show.
                String folderTitle = resourceModule.findLocationByOID(locationOid).getName();
                this.addInheritedAcl(anc, acls, folderTitle, request);
            }
        }
    }
    
    private void processRootAcls (List anc, ACLWizard wizard, HttpServletRequest request)
        throws MethodCheckException, ServiceException, MappingException, SQLException, SystemBusinessException
    {
        // The root node is addressed by this fixed OID literal, which must match the one used for
        // the lookup below.
        boolean access = checkAccess(this.getDomainId(wizard), "FOOO0000000000000000", request);
        if (access) {
            ACLMgr aclMgr = (ACLMgr)ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
            List acls = aclMgr.findByNodeOid(this.getDomainId(wizard), "FOOO0000000000000000");
            if (null != acls && acls.size() > 0) {
                // The root group heading is a localized string read from the request's resource
                // bundle, not a stored name.
                String folderTitle = JspUtil.getLocalizedString(request, "settings.tab.LMMAcl.root");
                this.addInheritedAcl(anc, acls, folderTitle, request);
            }
        }
    }
    
    private void addInheritedAcl (List anc, List acls, String folderTitle, HttpServletRequest request)
        throws ServiceException, MappingException, SQLException
    {
        // convertAcls, inherited from ManageAclAction, turns the raw ACL records into the display
        // form kept on the group.
        InheritedAcl ia = new InheritedAcl();
        ia.setFolderTitle(folderTitle);
        ia.setAcls(this.convertAcls(acls, request));
        anc.add(ia);
    }
    
    /**
     * process acl request
     */
    protected ActionForward doPerform(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
      throws Exception
    {
        // set common objects
        ManageAclForm myForm = (ManageAclForm) form;        
        // The session wizard must be an ACLWizard; its node OID drives both the access check and
        // the inherited-ACL walk.
        ACLWizard wizard = (ACLWizard)this.getWizard(request);        
        String forward = "success";
        String userEvent = myForm.getUserEvent();
        String aclNavKey = this.getAclNavKey(wizard);
        String method = request.getMethod();
        
        // Setup form
        if (wizard instanceof ManageRoomWizard) {
            // Scope 3 is used for room wizards and 1 for location wizards; for any other wizard
            // the form keeps its current scope.
            myForm.setAclScope(3);
        } else if (wizard instanceof ManageLocationWizard) {
            myForm.setAclScope(1);
        }
        
        // Access control
        boolean access = false;
        // For room nodes, access is checked against the OID with "R" prepended; other nodes are
        // checked with the OID as given.
        if (wizard.getNodeOid().endsWith("ROOM")) {
            access = checkAccess(this.getDomainId(wizard), "R" + wizard.getNodeOid(), request);
        } else {
            access = checkAccess(this.getDomainId(wizard), wizard.getNodeOid(), request);
        }
        // If either check fails, the page is shown with hasAccess false, and no event is applied
        // and no list is built.
        if (!access || !isAclOnNode(wizard, myForm, request)) {
            myForm.setHasAccess(false);
            request.setAttribute("nav", aclNavKey);
            return mapping.findForward(forward);
        }

        // Add and edit events are split by method: GET returns the popup form at once, and POST
        // applies the change.
        if ("eventAddAcl".equals(userEvent)) {
            // Pop up add acl on GET
            if ("GET".equalsIgnoreCase(method)) {
                return mapping.findForward("editAcl");
            } else if ("POST".equalsIgnoreCase(method)) {
                // If createAcl reports that the ACL is not unique, the popup stays open: the list
                // is rebuilt below, and the forward becomes "editAcl".
                boolean isUnique = createAcl(myForm, wizard);
                if (isUnique) {
                    return this.closePopupAndReSubmit(mapping, request);
                } else {
                    forward = "editAcl";
                }
            }
        } else if ("eventAddAclEntry".equals(userEvent)) {
            // Pop up add acl entry on GET
            if ("GET".equalsIgnoreCase(method)) {
                prepareAddAclEntryForm(myForm, request);
                return mapping.findForward("editAclEntry");
            } else if ("POST".equalsIgnoreCase(method)) {                
                boolean isUnique = createAclEntry(myForm);
                if (isUnique) {
                    return this.closePopupAndReSubmit(mapping, request);
                } else {
                    forward = "editAclEntry";
                }
            }
        } else if ("eventEditAcl".equals(userEvent)) {
            // Pop up edit ACL Form
            if ("GET".equalsIgnoreCase(method)) {
                prepareEditAclForm(myForm);
                return mapping.findForward("editAcl");
            } else if ("POST".equalsIgnoreCase(method)) {
                updateAcl(myForm);
                // updateAcl reports no uniqueness result, so an edit POST always closes the popup.
                return this.closePopupAndReSubmit(mapping, request);
            }
        } else if ("eventEditAclEntry".equals(userEvent)) {
            // Pop up edit ACL Entry Form
            if ("GET".equalsIgnoreCase(method)) {
                prepareEditAclEntryForm(myForm);
                return mapping.findForward("editAclEntry");
            } else if ("POST".equalsIgnoreCase(method)) {
                boolean isUnique = updateAclEntry(myForm);
                if (isUnique) {
                    return this.closePopupAndReSubmit(mapping, request);
                } else {
                    forward = "editAclEntry";
                }
            }
        } else if ("eventDeleteAcl".equals(userEvent)) {
            // The delete events have no GET/POST split; they run on any method and then fall
            // through to rebuild the list.
            deleteAcl(myForm);
        } else if ("eventDeleteAclEntry".equals(userEvent)) {
            deleteAclEntry(myForm);
        }
        
        // Process ACLS;
        processAcls(wizard, myForm, request);
        
        // Process PACLS
        processInheritedAcls (wizard, myForm, request);
        
        // Return result        
        request.setAttribute("nav", aclNavKey);
        // The forward stays "success" unless a uniqueness check failed, in which case it names the
        // popup page to show again.
        return mapping.findForward(forward);
    }
}
