/*
 * Prepares the session data that the person-search tile renders. It resizes the result table model
 * to the number of users SearchPersonAction stored under searchPersonResult, and it builds the
 * option list for the attribute combo box once per session. The table model is created on first
 * use with two columns; after that only its row count changes. The option list starts with a
 * searchPersonDefault prompt, followed by attribute values sorted by their localized labels; these
 * values are the names the action sends as search categories.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.icu.text.Collator;
import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.workplace.learning.portlet.PortletUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class SearchPersonController extends ControllerSupport implements Controller, SkillsConst {

	public void perform(ComponentContext tilesContext,
			HttpServletRequest request, HttpServletResponse response,
			ServletContext servletContext) throws ServletException,
			IOException {
			
		// Stays 0 when no result is stored, for example after the action cleared it, which gives
		// an empty table.
		int count = 0;	
		
		ArrayList result = (ArrayList) request.getSession().getAttribute("searchPersonResult");

	
		if (result != null)
		
			count = result.size();

		DefaultExtendedTableModel tmpModel = (DefaultExtendedTableModel)
		    
	        request.getSession().getAttribute("searchPersonData");

		// The model lives in the session across requests; later renders reuse it and only change
		// its row count.
		if (tmpModel == null) {

			DefaultExtendedTableModel model = new DefaultExtendedTableModel(count, 2);

		    request.getSession().setAttribute("searchPersonData", model);

    	} else
	
	    	tmpModel.setRowCount(count); 


		// Built only when absent, so the labels keep the locale of the first render in this
		// session.
		if (request.getSession().getAttribute("searchPersonList") == null) {

			DefaultExtendedListModel model;

			// sort the attribute names by their localized display text
        	Collator collator =  PortletUtil.getPortalGlobalizationPreferences(request).getCollator();
        	// Keys are the localized labels ordered by the portal collator, so the menu follows
        	// the user's language order. Two labels that compare equal share one key, and only the
        	// later value is kept.
        	TreeMap sortedMap = new TreeMap(collator);
        	String displayStr=null;
        	String value=null;
        	
			displayStr = PortletUtil.getString(request, "search.users.WMMAttributeNames.BusinessCategory", "nls.Skills" ); 
			value = "BusinessCategory";
			sortedMap.put(displayStr, value);
			
			displayStr = PortletUtil.getString(request, "search.users.WMMAttributeNames.Description", "nls.Skills" ); 
			value = "Description";
			sortedMap.put(displayStr, value);
			
			displayStr = PortletUtil.getString(request, "search.users.WMMAttributeNames.DisplayName", "nls.Skills" ); 
			value = "DisplayName";
			sortedMap.put(displayStr, value);
			
			displayStr = PortletUtil.getString(request, "search.users.WMMAttributeNames.EmployeeNumber", "nls.Skills" ); 
			value = "EmployeeNumber";
			sortedMap.put(displayStr, value);
			
			displayStr = PortletUtil.getString(request, "search.users.WMMAttributeNames.EmployeeType", "nls.Skills" ); 
			value = "EmployeeType";
			sortedMap.put(displayStr, value);
			
			displayStr = PortletUtil.getString(request, "search.users.WMMAttributeNames.Initials", "nls.Skills" ); 
			value = "Initials";
			sortedMap.put(displayStr, value);
			
			displayStr = PortletUtil.getString(request, "search.users.WMMAttributeNames.LdapId", "nls.Skills" ); 
			value = "LdapId";
			sortedMap.put(displayStr, value);
			
			// The Location label selects the value City.
			displayStr = PortletUtil.getString(request, "search.users.WMMAttributeNames.Location", "nls.Skills" ); 
			value = "City";
			sortedMap.put(displayStr, value);
			
			displayStr = PortletUtil.getString(request, "search.users.WMMAttributeNames.OrganizationalUnit", "nls.Skills" ); 
			value = "OrganizationalUnit";
			sortedMap.put(displayStr, value);
			
			displayStr = PortletUtil.getString(request, "search.users.WMMAttributeNames.Title", "nls.Skills" ); 
			value = "Title";
			sortedMap.put(displayStr, value);
			
			
			
			model= new DefaultExtendedListModel();
			// The default option comes first, outside the sort; the action treats this value as no
			// attribute chosen.
			model.addElement( new Option( "searchPersonDefault", PortletUtil.getString(request, "str.search.person.select",
            			"nls.Skills")));
			
			Set attrs = sortedMap.keySet();
			Iterator it = attrs.iterator();
			while( it.hasNext() )
			{
				displayStr = (String) it.next();
				value = (String)sortedMap.get(displayStr);
				model.addElement( new Option( value, displayStr ) );
			}
			
			request.getSession().setAttribute("searchPersonList", model);

		   }

		    
	    }

}
