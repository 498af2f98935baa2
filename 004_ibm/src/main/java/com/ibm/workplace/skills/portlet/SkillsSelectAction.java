/*
 * Struts action that stores the job chosen in SkillsSelectForm in the session under
 * jobSelectionOid and always forwards to skillsDBSuccess.
 */
package com.ibm.workplace.skills.portlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SkillsSelectAction extends Action implements SkillsConst
{
    
	 public ActionForward execute(ActionMapping mapping, ActionForm form,
		        HttpServletRequest request, HttpServletResponse response)  throws IOException, ServletException {
		        
	        	      // The cast requires the mapping to bind a SkillsSelectForm. A null selection
	        	      // leaves any earlier jobSelectionOid in place.
	        	      String jobSelect = ((SkillsSelectForm) form).getJobSelect();
	        	      if (jobSelect != null)
	        	      {
	        	      	HttpSession session = request.getSession();
	        	      	session.setAttribute("jobSelectionOid", jobSelect);
	        	      }
	        	      

	       
	        	      return mapping.findForward("skillsDBSuccess");

	  }
}
