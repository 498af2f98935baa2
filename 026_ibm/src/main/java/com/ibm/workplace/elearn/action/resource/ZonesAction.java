/*
 * Saves a zone from the edit popup, updating an existing zone when the form carries an oid and
 * creating one otherwise. Name and description are copied onto the bean and validated before any
 * write. Validation errors or an ApplicationBusinessException return the user to the edit page,
 * while success refreshes the session zone list and closes the popup.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.ZoneBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ZonesAction extends LMSAction {
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        ZonesForm zForm = (ZonesForm) form;
        try {
        	boolean isModify = false;
        	// A null or empty oid, for example "", counts as a new zone.
        	if(zForm.getOid()!= null && zForm.getOid().length()>0){
        		isModify = true;
        	}	
            ResourceModule rMod = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
        	ZoneBean zBean;
        	if(isModify){
        		zBean = rMod.findZoneByOID(zForm.getOid());
        	}else{
        		zBean = new ZoneBean();
        	}

        	zBean.setName(zForm.getName());
        	zBean.setDescription(zForm.getDescription());

        	// Nothing is written unless validate returns an empty table; the errors are handed to
        	// the form so the edit page can show them.
        	Hashtable errors = zBean.validate();
        	if( errors.size() > 0){
        		zForm.setErrorList(errors);
        		// false makes this a forward rather than a redirect, so the request attributes and
        		// form stay available to the JSP.
        		ActionForward forward = new ActionForward("/resourcesEditZone.jsp", false);
        		forward.setName("success");
        		return forward;
        	}
        	if(isModify){
             	zBean.setOid(zForm.getOid());
            	rMod.updateZone(zBean);
        	}else{
            	rMod.createZone(zBean);
        	      request.setAttribute("nav", "resources.createLocation.confirm");
        	}


        	List zones = rMod.findAllZones();
        	// The session list is replaced only when at least one zone comes back; with zero zones
        	// the previous list stays.
        	if(zones.size()>0){
        		session.setAttribute("zonesList",zones);
        	}


        } catch (ApplicationBusinessException ex) {
            request.setAttribute("businessException", ex);
    		ActionForward forward = new ActionForward("/resourcesEditZone.jsp", false);
    		forward.setName("success");
    		return forward;
        }

        return mapping.findForward("closePopup");
    }

}
