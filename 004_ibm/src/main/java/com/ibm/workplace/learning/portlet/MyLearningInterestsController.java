/*
 * Prepares the My Interests view when Tiles calls the controller. It reads the profile and
 * category lists left in the session, turns each category into an option in a reusable list model,
 * and sizes a profile table model to the number of profiles. It also records the result of a
 * permission check as a request attribute. Both models are written back to the session, so the
 * next call finds and reuses them instead of building new ones.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.workplace.learning.lms.data.common.Job;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class MyLearningInterestsController extends ControllerSupport implements Controller, MyLearningConst
{                      
	/**
	 * Builds the category list model and the profile table model from the session
	 * and flags whether the profile button is enabled for the current user.
	 */
	public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext) throws ServletException, IOException 
	{
		ArrayList profiles = (ArrayList)request.getSession().getAttribute(MYINTERESTS_PROFILES); 		

	  	if (profiles == null)
		{
	  		profiles = new ArrayList();
	  	}

	  	ArrayList categories = (ArrayList)request.getSession().getAttribute(MYINTERESTS_CATEGORIES);

	    //Obtain the category list model.
	    DefaultExtendedListModel tableModel = (DefaultExtendedListModel)request.getSession().getAttribute(MYINTERESTS_CATEGORY_LIST_MODEL);

	    if (tableModel == null)
	    {
	    	tableModel = new DefaultExtendedListModel();
	    }

	    // A model taken from the session still holds the options from the previous call. Clearing
	    // it first makes sure each category is listed once rather than piling up across requests.
	    tableModel.clear();

        if (categories != null)
	    {
	    	for (Iterator iterator = categories.iterator(); iterator.hasNext();)
		    {
	    		// Every element of the list must be a Job, or the cast throws ClassCastException.
	    		// Each option pairs the job's oid with its display name.
	    		Job job = (Job)iterator.next();
	    		tableModel.addElement(new Option(job.getOid(), job.getName()));  
	    	}
		}
        
	    DefaultExtendedTableModel profileList = 
	      (DefaultExtendedTableModel) request.getSession().getAttribute(MYINTERESTS_PROFILE_TABLE_MODEL);
	    if (profileList == null) {
	      // The table gets two columns and one row per profile, so an absent or empty profile list
	      // gives zero rows.
	      profileList = new DefaultExtendedTableModel(profiles.size(),2);
	    } else {
	      profileList.setRowCount( profiles.size());
	    }
	    
		// "disable_butt" is set to "false" when the permission check fails and to "true" when it
		// passes.
		if(PortletUtil.hasPermission(request, "com.ibm.workplace.elearn.module.UserProfileModuleImpl.addProfilesToUsers") == false)
		{
			request.setAttribute("disable_butt", "false");	
		}
		else
		    request.setAttribute("disable_butt", "true");	
		  
	    request.getSession().setAttribute(MYINTERESTS_PROFILE_TABLE_MODEL,profileList);
	    request.getSession().setAttribute(MYINTERESTS_CATEGORY_LIST_MODEL,tableModel);
	    
	    StrutsLocaleUtil.initLozalizationParameters(request);
	  }
}
