/*
 * Adapts the generic ACL management action to a single fixed node id, "FOOO0000000000000000",
 * inside the domain that the ACLEngine reports for RoomBean. Access checks, ACL creation and ACL
 * listing all use that node id. The scope argument and the wizard's contents are ignored. Creation
 * validates an ACLHelper first and persists through ACLMgr only when validation returns no errors.
 * Inherited ACLs are never loaded.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.acl.ACLEngine;
import com.ibm.workplace.elearn.acl.ACLHelper;
import com.ibm.workplace.elearn.acl.ACLMgr;
import com.ibm.workplace.elearn.action.ACLWizard;
import com.ibm.workplace.elearn.action.ManageAclAction;
import com.ibm.workplace.elearn.action.ManageAclForm;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class LMMAclAction extends ManageAclAction {

	protected boolean checkAccess(String permission, String scope, HttpServletRequest request)
		throws ServiceException, MappingException, SQLException {
			User user = JspUtil.getUser(request);
			ACLEngine engine = (ACLEngine)ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLEngine");
			// The scope parameter is not used; the check always runs against the fixed node id,
			// the current user and the literal 300.
			boolean result = engine.checkAccess(permission, "FOOO0000000000000000", user, 300);
			return result;
	}
	
	protected boolean createAcl(ManageAclForm form, ACLWizard wizard) throws ServiceException, MappingException, SQLException, MethodCheckException{
		ACLHelper helper = createAclHelper(getDomainId(wizard), "FOOO0000000000000000", " resource", form.getAclLevel(), form.getAclScope());		
		helper.setAclCriteriaHelper(createAclCriteriaHelper(form.getMatchType(),form.getMatchString()));		
		Hashtable ht = helper.validate();

		// A null or empty validation table counts as success. Otherwise the table is put on the
		// form for display and false is returned, with nothing stored.
		if (null == ht || ht.size()<=0) { 
			ACLMgr mgr = (ACLMgr)ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
			mgr.create(helper.getACL());
			return true;
		} 
		form.setErrorList(ht);
		return false;
	}


	protected String getDomainId(Object wizard) throws ServiceException {
		ACLEngine engine = (ACLEngine)ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLEngine");
		// The domain id depends only on the RoomBean class, so every wizard passed in yields the
		// same id.
		String domainId = engine.getDomainId(RoomBean.class);
		return domainId;
	}

	protected String getAclNavKey(Object wizard){
		return "settings.LMM.LMMAcl";
	}				


	protected void processAcls(ACLWizard wizard, ManageAclForm form, HttpServletRequest request) throws ServiceException, MappingException, SQLException, MethodCheckException {
		ACLMgr mgr = (ACLMgr)ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
		List acls= mgr.findByNodeOid(getDomainId(wizard), "FOOO0000000000000000");
		// When no ACLs are found the form is left untouched, so the presence flag and list keep
		// whatever values they held before.
		if (acls.size()>0) {
			form.setAclsPresent(true);
			form.setAcls(convertAcls(acls, request));
		}
	}


	protected void processInheritedAcls(ACLWizard wizard, ManageAclForm form, HttpServletRequest request) throws MethodCheckException, ServiceException, MappingException, SQLException, SystemBusinessException {
		// Inherited ACLs are not processed here; the form receives nothing from this method.
		return;
	}

}
