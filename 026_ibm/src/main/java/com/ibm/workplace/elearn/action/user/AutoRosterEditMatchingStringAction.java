/*
 * Handles the popup that edits an existing automatic roster criterion. On "init", including a
 * missing or "none" event, it fills the menu, stores the request's "oid" in the form and copies
 * the stored string and type into it. On "save" it reloads the record by the form's oid, applies
 * the new values and validates. Errors redisplay the page with the error table; valid input is
 * updated through the user module and forwards to "closePopup".
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.AutoRosterCriteriaBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.UserModule;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AutoRosterEditMatchingStringAction
	extends LMSAction 
{
	protected ActionForward doPerform(
		      ActionMapping mapping,
              ActionForm form,
		      HttpServletRequest request,
		      HttpServletResponse response)
		throws Exception
	{	    
    	request.getSession(); 
		ActionForward forward = null;
		String forwardName = "success";
		
	    
		//get event
	    String event = null;
	    AutoRosterEditMatchingStringForm myForm = 
	        (AutoRosterEditMatchingStringForm)form; 
	    event = myForm.getUserEvent();
	    if(event == null  || event.equals("none")){
	        event = "init";
	    }
        // Read on every request but used only on "init"; a save relies on the oid kept in the form
        // instead.
        String targetUserOid = request.getParameter("oid");
	    
	    UserModule um = (UserModule) ServiceLocator.getService
        ("com.ibm.workplace.elearn.user.UserModule");
	    
	    
	    if (event.equals("init"))
		{
	        myForm.setMenuList(UsersObjMatchingStringTypes.
	                getValueBeanListMenu(request));
	        myForm.setOid(targetUserOid);
	        
	        // The result is dereferenced directly, so the oid must name an existing criterion.
	        AutoRosterCriteriaBean autoBean = 
	            um.getAutoRosterCriteriaByOid(targetUserOid);
	        myForm.setMatchingString(autoBean.getMatchString());
	        // The integer type is turned into text, for example 3 into "3", so the menu shows it
	        // as selected.
	        myForm.setSelectedType(Integer.toString(autoBean.getMatchType()));
		}
	    
	    
	    if(event.equals("save"))
	    {
            String type = 
                myForm.getSelectedType();               
            String matchingString = 
                myForm.getMatchingString(); 
            
            // Reloaded by the oid saved in the form at init, so the update targets the record that
            // was shown.
            AutoRosterCriteriaBean autoBean = 
                um.getAutoRosterCriteriaByOid(myForm.getOid());
            autoBean.setMatchType(Integer.parseInt(type));
            autoBean.setMatchString(matchingString);
            Hashtable errorHash = autoBean.validate();
            
            // A rejected edit is never written, but the reloaded bean keeps the new values only in
            // memory for this request.
            if(errorHash.size() > 0)
            {
                //reset menu
                myForm.setMenuList(UsersObjMatchingStringTypes
                        .getValueBeanListMenu(request));
                myForm.setErrorList(errorHash);
            }
            else
            {
                // Persisted only after validation returns an empty table.
                um.updateAutoRosterCriteria(autoBean);
                forwardName = "closePopup";
            }
            
	    }
	    
	    
		forward = mapping.findForward(forwardName);
		return(forward);	    
	}
}
