package com.ibm.workplace.elearn.action;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.acl.ACL;
import com.ibm.workplace.elearn.acl.ACLCriteria;
import com.ibm.workplace.elearn.acl.ACLCriteriaHelper;
import com.ibm.workplace.elearn.acl.ACLEngine;
import com.ibm.workplace.elearn.acl.ACLHelper;
import com.ibm.workplace.elearn.acl.ACLMgr;
import com.ibm.workplace.elearn.action.settings.SettingsAclWizard;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is the abstract class for manage ACL's actions. <p>
 * 
 * Concrete implementations of this action should extend this class and provide implementations for these methods:<br>
 *        &nbsp;&nbsp;getDomainId()<br>
 *        &nbsp;&nbsp;getAclNavKey()<br>
 *        &nbsp;&nbsp;processInheritedAcls()<br> <p>
 * 
 * This is the general workflow of the manage ACL's actions:<br>
 *        &nbsp;&nbsp;1) check if the user has EDIT acl access rights to the acl node (if not, mark the form as having no access and return the 'success' forward path)<br>
 *        &nbsp;&nbsp;2) process the actions - new/delete/update access rights<br>
 *        &nbsp;&nbsp;3) get the list of access rights (acl's and their acl criteria) that are configured on this node and build up the access rights list (if there are acl's, at least one, set the 'aclsPresent' attribute to true)<br>
 *        &nbsp;&nbsp;4) get the list of inherited access rights<br>
 *        &nbsp;&nbsp;5) Finally, set the <code>nav</code> attribute in the
 * request scope to be selected in the calling page <p>
 * 
 * WARNING: this action does not rollback changes <p>
 */
public abstract class ManageAclAction extends LMSAction
{
    //possible events
    public static final String EVENT_ADD_ACL = "eventAddAcl";
    public static final String EVENT_EDIT_ACL = "eventEditAcl";
    public static final String EVENT_DELETE_ACL = "eventDeleteAcl";
    public static final String EVENT_ADD_ACLENTRY = "eventAddAclEntry";
    public static final String EVENT_EDIT_ACLENTRY = "eventEditAclEntry";
    public static final String EVENT_DELETE_ACLENTRY = "eventDeleteAclEntry";

    //possible forwards
    public static final String FORWARD_EDIT_ACL = "editAcl";
    public static final String FORWARD_EDIT_ACLENTRY = "editAclEntry";

    protected ActionForward doPerform(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        ManageAclForm form = (ManageAclForm) actionForm;

        Object currentWizard = getWizard(request);

		if (!(currentWizard instanceof ACLWizard))
		{
			SettingsAclWizard settingsWizard = new SettingsAclWizard();
			request.getSession().setAttribute( "wizard", settingsWizard );
		}
		
        ACLWizard wizard = (ACLWizard)getWizard(request);

        //start with success forward path
        String forwardPath = "success";
        String userEvent = form.getUserEvent();
        String aclNavKey = getAclNavKey(wizard);
        String reqMethod = request.getMethod();

        //check if the user has ACL access rights (EDIT person ACL) on the displayed node, and that
        //the ACL named by the request is on that node
        if (!checkAccess(getDomainId(wizard), (wizard.getNodeOid()), request) || !isAclOnNode(wizard, form, request))
        {
            //user does not have ACL access rights (EDIT person ACL) on the displayed node (e.g. a user entered
            //manually this page, with the URL)
            form.setHasAccess(false);
            request.setAttribute("nav", aclNavKey);
            return mapping.findForward(forwardPath);
        }

        //new acl
        if (EVENT_ADD_ACL.equals(userEvent))
        {
            if ("GET".equalsIgnoreCase(reqMethod))
            {
                //get, just show the add new acl form
                return mapping.findForward(FORWARD_EDIT_ACL);
            }
            else if ("POST".equalsIgnoreCase(reqMethod))
            {
                //post, perform add, validate input
                if (createAcl(form, wizard))
                {
                    //POST - REDIRECT to itself
                    return closePopupAndReSubmit(mapping, request);
                }
                //validation failed
                forwardPath = FORWARD_EDIT_ACL;
            }
        }
        //new aclEntry
        else if (EVENT_ADD_ACLENTRY.equals(userEvent))
        {
            if ("GET".equalsIgnoreCase(reqMethod))
            {
                //get, prepare the page for the add new acl entry form
                prepareAddAclEntryForm(form, request);
                return mapping.findForward(FORWARD_EDIT_ACLENTRY);
            }
            else if ("POST".equalsIgnoreCase(reqMethod))
            {
                //post, perform add, validate input
                if (createAclEntry(form))
                {
                    //POST - REDIRECT to itself
                    return closePopupAndReSubmit(mapping, request);
                }
                forwardPath = FORWARD_EDIT_ACLENTRY;
            }
        }
        //edit acl
        else if (EVENT_EDIT_ACL.equals(userEvent))
        {
            if ("GET".equalsIgnoreCase(reqMethod))
            {
                //GET - prepare the form, show the edit popup
                prepareEditAclForm(form);
                return mapping.findForward(FORWARD_EDIT_ACL);
            }
            else if ("POST".equalsIgnoreCase(reqMethod))
            {
                //POST - update ACL access rights
                updateAcl(form);
                //POST - REDIRECT to itself
                return closePopupAndReSubmit(mapping, request);
            }
        }
        //edit acl entry
        else if (EVENT_EDIT_ACLENTRY.equals(userEvent))
        {
            if ("GET".equalsIgnoreCase(reqMethod))
            {
                //GET - prepare the form, show the edit popup
                prepareEditAclEntryForm(form);
                return mapping.findForward(FORWARD_EDIT_ACLENTRY);
            }
            else if ("POST".equalsIgnoreCase(reqMethod))
            {
                //POST - update ACL access rights
                if (updateAclEntry(form))
                {
                    //POST - REDIRECT to itself
                    return closePopupAndReSubmit(mapping, request);
                }
                forwardPath = FORWARD_EDIT_ACLENTRY;
            }
        }
        //delete acl
        else if (EVENT_DELETE_ACL.equals(userEvent))
        {
            deleteAcl(form);
        }
        //delete acl entry
        else if (EVENT_DELETE_ACLENTRY.equals(userEvent))
        {
            deleteAclEntry(form);
        }

        //get and set the local acls
        processAcls(wizard, form, request);

        //get and set the inherited acls
        processInheritedAcls(wizard, form, request);

        //set the return forwarding path
        request.setAttribute("nav", aclNavKey);
        return mapping.findForward(forwardPath);
    }

    /**
     * Checks if the current user has EDIT_X ACL access rights on the given node.
     * 
     * @param domainId The ACL domain
     * @param nodeOid the oid of the node
     * @param request the request object
     * 
     * @return <code>true</code> if the current user has EDIT_X acess on the node, <code>false</code> otherwise.
     */
    protected boolean checkAccess(String domainId, String nodeOid, HttpServletRequest request) throws ServiceException, MappingException, SQLException
    {
        User internalUser = JspUtil.getUser(request);
        // check if the user has ACL access rights EDIT_X (300) on the displayed node
        ACLEngine aclEngine = (ACLEngine) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLEngine");
        return aclEngine.checkAccess(domainId, nodeOid, internalUser, 300);

    }

    /**
     * Creates an ACL based on the information in the passed in <code>ManageAclForm</code>'s collection.
     * 
     * @param form
     * @param wizard the wizard holding the node
     * @return <code>true</code> if the validation succeeded, <code>false</code> otherwise.
     */
    protected boolean createAcl(ManageAclForm form, ACLWizard wizard) throws MethodCheckException, ServiceException, MappingException, SQLException
    {
        ACLHelper aclHelper = createAclHelper(getDomainId(wizard), wizard.getNodeOid(), wizard.getNodePosition(), form.getAclLevel(),
            form.getAclScope());

        //add new ACL criteria to the ACL
        aclHelper.setAclCriteriaHelper(createAclCriteriaHelper(form.getMatchType(), form.getMatchString()));

        //perform the valdation on the helpers
        Hashtable errorTable = aclHelper.validate();

        //check if the validation succeeded
        if (null != errorTable && errorTable.size() > 0)
        {
            //validation failed
            form.setErrorList(errorTable);
            return false;
        }
        else
        {
            ACLMgr aclMgr = (ACLMgr) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
            //add the new acl to the database
            aclMgr.create(aclHelper.getACL());
            // validation succeeded, so return true
            return true;
        }
    }

    /**
     * Prepare the edit ACL form with the data from the selected ACL.
     * 
     * @param form
     */
    protected void prepareEditAclForm(ManageAclForm form) throws ServiceException, MappingException, SQLException, MethodCheckException
    {
        String aclOid = form.getAclOid();

        ACLMgr aclMgr = (ACLMgr) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
        ACL acl = aclMgr.findByKey(aclOid);

        form.setAclLevel(acl.getAccesslevel());
        form.setAclScope(acl.getScope());

    }

    /**
     * Updates the selected ACL based on the values in the passed in <code>ManageAclForm</code>'s collection.
     * 
     * @param form
     */
    protected void updateAcl(ManageAclForm form) throws ServiceException, MappingException, SQLException, MethodCheckException
    {
        String aclOid = form.getAclOid();

        ACLMgr aclMgr = (ACLMgr) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
        ACL acl = aclMgr.findByKey(aclOid);

        acl.setAccesslevel(form.getAclLevel());
        acl.setScope(form.getAclScope());
        aclMgr.update(acl);
    }

    /**
     * Deletes the selected ACL from the database.
     * 
     * @param form
     */
    protected void deleteAcl(ManageAclForm form) throws ServiceException, MappingException, SQLException, MethodCheckException
    {
        String aclOid = form.getAclOid();

        if (null != aclOid)
        {
            ACLMgr aclMgr = (ACLMgr) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
            ACL acl = aclMgr.findByKey(aclOid);
            aclMgr.delete(acl);
        }
    }

    /**
     * Creates a Parent's ACL <code>ACLCriteria</code> based on the information in the passed in <code>ManageAclForm</code>'s collection.
     * 
     * @param form
     */
    protected boolean createAclEntry(ManageAclForm form) throws ServiceException, MappingException, SQLException, MethodCheckException
    {
        String aclOid = form.getAclOid();

        ACLMgr aclMgr = (ACLMgr) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
        ACL acl = aclMgr.findByKey(aclOid);

        ACLCriteriaHelper aclCriteriaHelper = createAclCriteriaHelper(form.getMatchType(), form.getMatchString());

        //perform the valdation on the helpers
        Hashtable errorTable = aclCriteriaHelper.validate();
        //check if the validation succeeded
        if (null != errorTable && errorTable.size() > 0)
        {
            //validation failed
            form.setErrorList(errorTable);
            return false;
        }
        else
        {
            // validation passed, so add the entry to the list
            List aclCriteria = acl.getAclCriteria();
            if (null == aclCriteria || aclCriteria.isEmpty())
            {
                // first entry - the collection is uninitialized
                acl.setAclCriteria(aclCriteriaHelper.getACLCriteria());
            }
            else
            {
                aclCriteria.add(aclCriteriaHelper.getACLCriteria());
            }
            aclMgr.update(acl);

            return true;
        }
    }

    /**
     * Prepare the add new ACL criteria (entry) form with the data from the selected ACL.
     * 
     * @param form
     */
    protected void prepareAddAclEntryForm(ManageAclForm form, HttpServletRequest request) throws ServiceException, MappingException, SQLException,
        MethodCheckException
    {
        String aclOid = form.getAclOid();

        ACLMgr aclMgr = (ACLMgr) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
        ACL acl = aclMgr.findByKey(aclOid);

        String aclLevelAsString = ManageAclForm.getAclLevelAsString(acl.getAccesslevel(), request);
        String aclScopeAsString = ManageAclForm.getAclScopeAsString(acl.getScope(), request);

        form.setAclLevelAsString(aclLevelAsString);
        form.setAclScopeAsString(aclScopeAsString);
    }

    /**
     * Prepare the edit ACL criteria (entry) form with the data from the selected ACL criteria.
     * 
     * @param form
     */
    protected void prepareEditAclEntryForm(ManageAclForm form) throws ServiceException, MappingException, SQLException, MethodCheckException
    {
        String aclCriteriaOid = form.getAclCriteriaOid();

        ACLCriteria aclCriteria = getSelectedACLCriteria(form.getAclOid(), aclCriteriaOid);

        form.setAclCriteriaOid(aclCriteriaOid);
        form.setMatchString(aclCriteria.getMatchString());
        form.setMatchType(aclCriteria.getMatchType());

    }

    /**
     * Updates the selected ACL criteria (entry) based on the values in the passed in <code>ManageAclForm</code>'s collection.
     * 
     * @param form
     */
    protected boolean updateAclEntry(ManageAclForm form) throws ServiceException, MappingException, SQLException, MethodCheckException
    {
        String aclOid = form.getAclOid();

        ACLMgr aclMgr = (ACLMgr) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
        ACL acl = aclMgr.findByKey(aclOid);

        ACLCriteria aclCriteria = getSelectedACLCriteria(acl, form.getAclCriteriaOid());
        aclCriteria.setMatchString(form.getMatchString());
        aclCriteria.setMatchType(form.getMatchType());

        //perform the valdation on aclCriteria
        Hashtable errorTable = ACLCriteriaHelper.validate(aclCriteria);
        //check if the validation succeeded
        if (null != errorTable && errorTable.size() > 0)
        {
            //validation failed
            form.setErrorList(errorTable);
            return false;
        }
        else
        {
            // validation passed, so update entry
            aclMgr.update(acl);
            return true;
        }
    }

    /**
     * Deletes the selected ACL criteria (entry) from the database.
     * 
     * @param form
     */
    protected void deleteAclEntry(ManageAclForm form) throws ServiceException, MappingException, SQLException, MethodCheckException
    {
        String aclOid = form.getParentAclOid();

        ACLMgr aclMgr = (ACLMgr) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
        ACL acl = aclMgr.findByKey(aclOid);

        // do not allow deleting the last ACL criteria on the ACL
        if (acl.getAclCriteria().size() > 1)
        {
            ACLCriteria aclCriteria = getSelectedACLCriteria(acl, form.getAclCriteriaOid());

            acl.deleteAclCriteria(aclCriteria);
            aclMgr.update(acl);
        }

    }

    /**
     * After an action that changes the data, forwards to the page that closes the popup and submits the form.
     * @param mapping
     * @param request
     * @return the forward that closes the popup
     */
    protected ActionForward closePopupAndReSubmit(ActionMapping mapping, HttpServletRequest request)
    {
        //POST - REDIRECT to itself
        request.setAttribute("formName", mapping.getName());
        return mapping.findForward("closePopupWithSubmit");

    }

    /**
     * Checks that the ACLs named by the request (aclOid, parentAclOid) are among those that
     * processAcls lists for the wizard's node, so that the access check on the node covers them.
     * A request that names no ACL passes.
     * 
     * @param wizard the wizard holding the node
     * @param form
     * @param request
     * @return <code>false</code> if a named ACL is not on the node, <code>true</code> otherwise.
     */
    protected boolean isAclOnNode(ACLWizard wizard, ManageAclForm form, HttpServletRequest request) throws MethodCheckException,
        ServiceException, MappingException, SQLException
    {
        ManageAclForm listed = new ManageAclForm();
        processAcls(wizard, listed, request);
        List acls = (null == listed.getAcls()) ? new ArrayList() : listed.getAcls();
        String[] aclOids = { form.getAclOid(), form.getParentAclOid() };
        for (int i = 0; i < aclOids.length; i++)
        {
            boolean found = (null == aclOids[i]) || (aclOids[i].length() == 0);
            for (int j = 0; !found && j < acls.size(); j++)
            {
                found = aclOids[i].equals(((ACLHelper) acls.get(j)).getOid());
            }
            if (!found)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Retrieves an <code>ACLCriteria</code> from the database based on the given <code>ACLCriteria</code> oid.
     * 
     * @param aclOid The oid of the ACL
     * @param aclCriteriaOid The oid of the ACLCriteria
     * 
     * @return The matching <code>ACLCriteria</code>
     */
    protected ACLCriteria getSelectedACLCriteria(String aclOid, String aclCriteriaOid) throws ServiceException, MappingException, SQLException,
        MethodCheckException
    {
        ACLMgr aclMgr = (ACLMgr) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
        ACL acl = aclMgr.findByKey(aclOid);

        return getSelectedACLCriteria(acl, aclCriteriaOid);

    }

    /**
     * Retrieves an <code>ACLCriteria</code> on the given <code>ACL</code> based on the given <code>ACLCriteria</code> oid.
     * 
     * @param acl The ACL containing the expected criteria
     * @param aclCriteriaOid The oid of the ACLCriteria
     * 
     * @return The matching <code>ACLCriteria</code> or null if no matching is found
     */
    protected ACLCriteria getSelectedACLCriteria(ACL acl, String aclCriteriaOid) throws ServiceException, MappingException, SQLException
    {
        List aclCriterias = acl.getAclCriteria();
        Iterator iter = aclCriterias.iterator();

        while (iter.hasNext())
        {
            ACLCriteria aclCriteria1 = (ACLCriteria) iter.next();
            if (aclCriteria1.getOid().equals(aclCriteriaOid))
            {
                // found the matching ACLcriteria
                return aclCriteria1;
            }
        }

        return null;

    }

    /**
     * Implementations of this abstract method should return the ACL domain id for the ACL entity (course, template or catalog)
     * 
     * @return The ACL domain id.
     */
    protected abstract String getDomainId(Object wizard) throws MethodCheckException, ServiceException;

    /**
     * Implementations of this abstract method should return the value of the <code>nav</code> attribute to be used when gonig back to the calling
     * page. Returns the value to be displayed selected in the calling page.
     *  
     * @return The nav value.
     */
    protected abstract String getAclNavKey(Object wizard);

    /**
     * Loads the ACL's configured on the wizard's node and sets them on the form.
     * 
     * @param wizard
     * @param form
     * @param request
     */
    protected void processAcls(ACLWizard wizard, ManageAclForm form, HttpServletRequest request) throws MethodCheckException, ServiceException,
        MappingException, SQLException
    {
        String nodeOid = wizard.getNodeOid();
            
        ACLMgr aclMgr = (ACLMgr) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
        List acls = aclMgr.findByNodeOid(getDomainId(wizard), nodeOid);

        if (acls.size() > 0)
        {
            // there is at least one ACL for this node
            form.setAclsPresent(true);
            // set the acls for this node
            form.setAcls(convertAcls(acls, request));
        }
    }

    /**
     * Converts a <code>List</code> of ACL's to a <code>List</code> of ACLHelpers
     * 
     * @param acls the list of ALC's to be converted
     * @param request
     * @return The converted <code>List</code> of acls
     */
    protected List/* ACLHelper */convertAcls(List acls, HttpServletRequest request) throws ServiceException, MappingException, SQLException
    {
        int size = acls.size();
        List rv = new ArrayList(size);

        for (int i = 0; i < size; i++)
        {
            ACL acl = (ACL) acls.get(i);
            ACLHelper local = new ACLHelper(acl);
            local.setLevelString(ManageAclForm.getAclLevelAsString(acl.getAccesslevel(), request));
            local.setScopeString(ManageAclForm.getAclScopeAsString(acl.getScope(), request));

            rv.add(local);

            // process aclCriteria
            processAclCriteria(acl.getAclCriteria(), local, request);
        }

        return rv;
    }

    /**
     * Implementations of this abstract method should compute the inherited ACL's and set them on the form.
     *
     * @param wizard
     * @param form
     * @param request
     *
     */
    protected abstract void processInheritedAcls(ACLWizard wizard, ManageAclForm form, HttpServletRequest request)
        throws MethodCheckException, ServiceException, MappingException, SQLException, SystemBusinessException;

    /**
     * Process the ACLCriteria collection for an ACL.
     * 
     * @param aclCriteria
     * @param aclHelper
     * @param request
     * 
     */
    protected void processAclCriteria(List aclCriteria, ACLHelper aclHelper, HttpServletRequest request) throws ServiceException, MappingException,
        SQLException
    {
        int size = aclCriteria.size();
        List criteria = new ArrayList(size);

        for (int i = 0; i < size; i++)
        {
            ACLCriteria local = (ACLCriteria) aclCriteria.get(i);
            ACLCriteriaHelper localHelper = new ACLCriteriaHelper(local);
            localHelper.setMatchTypeString(ManageAclForm.getMatchTypeAsString(local.getMatchType(), request));
            criteria.add(localHelper);
        }

        // set the list of ACLCriteria for this ACL
        aclHelper.setAclCriteria(criteria);

    }

    /**
     * Creates an <code>ACLHelper</code> from the given parameters
     * 
     * @param domainId The ACL domain
     * @param nodeOid the node oid
     * @param nodePosition the node position
     * @param accessLevel the access levels (courses actions that can be performed provided by this ACL)
     * @param scope the scope of inheritance of the access rights from the parent node to children nodes - propagates access rights to
     * 			 * children nodes or just on the parent node
     * 
     * @return Theconstructed <code>ACLHelper</code>.
     */
    protected ACLHelper createAclHelper(String domainId, String nodeOid, String nodePosition, int accessLevel, int scope)
    {
        ACLHelper aclHelper = new ACLHelper();
        aclHelper.setDomainId(domainId);
        aclHelper.setNodeOid(nodeOid);
        aclHelper.setNodePosition(nodePosition);
        aclHelper.setAccesslevel(accessLevel);
        aclHelper.setScope(scope);

        return aclHelper;
    }

    /**
     * Creates an <code>ACLCriteriaHelper</code> from the given parameters
     * 
     * @param matchType the match type for this ACL criteria
     * @param matchString the match string (defines the group of users to which this ACL is applied)
     * 
     * @return The constructed <code>ACLCriteriaHelper</code>
     */
    protected ACLCriteriaHelper createAclCriteriaHelper(int matchType, String matchString)
    {
        ACLCriteriaHelper aclCriteriaHelper = new ACLCriteriaHelper();
        aclCriteriaHelper.setMatchType(matchType);
        aclCriteriaHelper.setMatchString(matchString);

        return aclCriteriaHelper;
    }
    
}
