/*
 * Prepares a proficiency-set page tile by sizing a four-column table model kept in the session to
 * the row count of the request's proficencySetForm. It also builds a two-option sort-order list
 * model with localized labels. The chosen option is applied to both the list model and the page's
 * radio button group, when that group exists, and the model is then stored in the session for the
 * view. With no form in the request, the table gets zero rows and the high-to-low option is
 * selected.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.workplace.learning.portlet.PortletUtil;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class ProficencySetController extends ControllerSupport implements Controller, SkillsConst {
	private static final String SD_RB_LOWTOHIGH = "sd.rb.lowToHigh";
	private static final String SD_RB_HIGHTOLOW = "sd.rb.highToLow";

	
	
	 public void perform(ComponentContext tileContext, HttpServletRequest request,
	            HttpServletResponse response, ServletContext servletContext)
	            throws ServletException, IOException
	{
		HttpSession session = request.getSession();
		int rowNumber = 0;
		
		//If there is actually data to load do so - otherwise we will load the default (empty) table
	    ProficencySetForm proficencySetForm = (ProficencySetForm)request.getAttribute("proficencySetForm"); 
	    if (proficencySetForm != null) {
	     rowNumber = proficencySetForm.getSize();
	    }
		DefaultExtendedTableModel setTable = (DefaultExtendedTableModel)session.getAttribute("skillsDb.proficiencySetTable");
		// The first request creates the model and later requests reuse it. Only the row count is
		// reset, so the column count of four is fixed at creation.
		if (setTable == null)
		{
			session.setAttribute("skillsDb.proficiencySetTable", new DefaultExtendedTableModel(rowNumber ,4));
		}
		else
		{
			setTable.setRowCount(rowNumber );
		}
		// Create the model of the radiobutton.
		String option1 = PortletUtil.getString( request, SD_RB_HIGHTOLOW, "nls.Skills" );
		String option2 = PortletUtil.getString( request, SD_RB_LOWTOHIGH, "nls.Skills" );
		
		DefaultExtendedListModel model = new DefaultExtendedListModel();
		model.addElement( new Option(SD_RB_HIGHTOLOW, option1) );
		model.addElement( new Option(SD_RB_LOWTOHIGH, option2) );
		WRadioButtonGroup radio = (WRadioButtonGroup) WclStrutsUtils.getWCLObject( request, "skills.proficiencySet.page", "sortOrder" );
		// Index 1 (low to high) is chosen for any non-null sort order other than the high-to-low
		// key, including the form's default empty string. A form whose sort order is "" therefore
		// selects low to high, while a null sort order selects high to low.
		if ((proficencySetForm != null) && 
				(proficencySetForm.getSortOrder() != null) && 
				(!proficencySetForm.getSortOrder().equals(SD_RB_HIGHTOLOW)))
				
		{
				model.setSelectionInterval( 1, 1, null );
				if ( radio != null )
					radio.setSelectedIndex( 1 );
		}
		else
		{
				model.setSelectionInterval( 0, 0, null );
				if ( radio != null )
					radio.setSelectedIndex( 0 );
		}
		session.setAttribute("skillsDb.proficiencySetRadio", model);
	 }
}
