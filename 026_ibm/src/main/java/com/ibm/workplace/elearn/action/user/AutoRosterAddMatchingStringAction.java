/*
 * Handles the popup that adds an automatic roster criterion. On "init", including a missing or
 * "none" event, it fills the match-type menu. On "save" it builds a new criteria bean from the
 * chosen type and string and validates it. Errors redisplay the page with a fresh menu and the
 * error table; valid input is created through the user module and forwards to "closePopup".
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

public class AutoRosterAddMatchingStringAction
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
	    AutoRosterAddMatchingStringForm myForm = 
	        (AutoRosterAddMatchingStringForm)form; 
	    event = myForm.getUserEvent();
	    if(event == null || event.equals("none")){
	        event = "init";
	    }
	    UserModule um = (UserModule) ServiceLocator.getService
	        ("com.ibm.workplace.elearn.user.UserModule");
	    
	    // Only "init" fills the menu, so any other event besides "save" renders the page without
	    // one.
	    if (event.equals("init"))
	    {
	        myForm.setMenuList(UsersObjMatchingStringTypes.
	                getValueBeanListMenu(request));
	    }	    
	    
	    
	    if(event.equals("save"))
	    {
	            String type = 
	                myForm.getSelectedType();               
	            String matchingString = 
	                myForm.getMatchingString();   
	            
	            AutoRosterCriteriaBean autoBean = new AutoRosterCriteriaBean();
	            // The selected type must be a decimal integer string; a null or non-numeric value
	            // makes parseInt throw before validation runs.
	            autoBean.setMatchType(Integer.parseInt(type));
	            autoBean.setMatchString(matchingString);
	            Hashtable errorHash = autoBean.validate();
	            
	            // Unlike the role actions, the result of validate is used without a null check, so
	            // it must return a table, empty when valid.
	            if(errorHash.size() > 0)
	            {
	                //reset menu
	                myForm.setMenuList(UsersObjMatchingStringTypes
	                        .getValueBeanListMenu(request));
	                myForm.setErrorList(errorHash);
	            }
	            else
	            {
	                //create roster
	                um.createAutoRosterCriteria(autoBean);
	                forwardName = "closePopup";
	            }
	        }
	    
	    
		forward = mapping.findForward(forwardName);
	    
		return(forward);	    
	}

}
