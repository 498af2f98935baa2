/*
 * Prepares the zone management page by loading every zone into the session as "zonesList", setting
 * the navigation key and following the "success" forward.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ZonesPrepopulateAction extends LMSAction {

	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {		

		HttpSession session = request.getSession();

		ResourceModule rMod = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
		List zones = rMod.findAllZones();
		// Unlike ZonesAction, the list is stored even when it is empty, so an older list in the
		// session is always overwritten.
		session.setAttribute("zonesList", zones);
		
        request.setAttribute("nav", "resources.manageZones");

		return mapping.findForward("success");
	}
}
