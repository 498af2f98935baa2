/*
 * Fills a nine-row, three-column table model for the configuration page that chooses the default
 * view. Each row holds a localized view name, a localized description and an HTML radio input. The
 * model is kept in the session under "configTableModelKey" and reused across requests. Every cell
 * is rewritten on each call, and the radio whose value matches the current default is marked
 * checked. The tag body is buffered and never written out, so only the session model is produced.
 */
package com.ibm.workplace.learning.taglib;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.jetspeed.portlet.PortletRequest;

public class ConfigPrePopulateTag extends BodyTagSupport 
{

	private static final long serialVersionUID = 1L;

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.IterationTag#doAfterBody()
	 */
	public int doAfterBody() throws JspException 
	{
		// The body is evaluated once and not repeated.
		return BodyTag.SKIP_BODY;
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException 
	{
		// The same request object is cast both to PortletRequest here and to HttpServletRequest
		// below. The value must be non-null, because every row compares it with equals.
		String byDefault = PortletUtil.getByDefault((PortletRequest)pageContext.getRequest());
  		
  		//create html for the configuration pre-population page
  		DefaultExtendedTableModel model = null;
  		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
  		// The model is created on the first request of a session and then reused. Because rows 0
  		// to 8 and columns 0 to 2 are all overwritten below, nothing stale from an earlier request
  		// remains.
  		if(request.getSession().getAttribute("configTableModelKey")==null)
  		{
  		    // Nine rows, one per selectable view, and three columns: name, description and radio
  		    // input.
  		    model = new DefaultExtendedTableModel(9, 3);
  		    request.getSession().setAttribute("configTableModelKey", 
  		            model);
  		}
  		else
  		{
  		    model = (DefaultExtendedTableModel)
  		        request.getSession().getAttribute("configTableModelKey");
  		}
  		
  		String checked;
  		// Exactly one row is marked checked when byDefault matches one of the nine values; an
  		// unknown value leaves every radio unchecked. For example, "completedLearning" marks only
  		// row 3.
  		if(byDefault.equals("enrolledCourses"))
  			checked = " checked";
  		else
  			checked = "";
  		// The row labels and descriptions come from the "nls.MyLearning" bundle, looked up in the
  		// page's locale.
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.enrolledCourses", "nls.MyLearning"), 0, 0);
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.enrolledCourses.description", "nls.MyLearning"), 0, 1);
  		// All radios share the name "byDefault", so a form submission carries only the one
  		// selected value.
  		model.setValueAt("<input type='radio' name='byDefault' value='enrolledCourses'"+checked+">", 0, 2);
  		
  		// The checked marker is recomputed before each row, so a match in an earlier row never
  		// carries over.
  		if(byDefault.equals("enrolledCurriculums"))
  			checked = " checked=true";
  		else
  			checked = "";
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.enrolledCurriculums", "nls.MyLearning"), 1, 0);
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.enrolledCurriculums.description", "nls.MyLearning"), 1, 1);
  		model.setValueAt("<input type='radio' name='byDefault' value='enrolledCurriculums'"+checked+">", 1, 2);
  		
  		if(byDefault.equals("enrolledCertificates"))
  			checked = " checked=true";
  		else
  			checked = "";
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.enrolledCertificates", "nls.MyLearning"), 2, 0);
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.enrolledCertificates.description", "nls.MyLearning"), 2, 1);
  		model.setValueAt("<input type='radio' name='byDefault' value='enrolledCertificates'"+checked+">", 2, 2);
  		
  		if(byDefault.equals("completedLearning"))
  			checked = " checked=true";
  		else
  			checked = "";
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.completedLearning", "nls.MyLearning"), 3, 0);
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.completedLearning.description", "nls.MyLearning"), 3, 1);
  		model.setValueAt("<input type='radio' name='byDefault' value='completedLearning'"+checked+">", 3, 2);
  		
  		if(byDefault.equals("recommendedLearning"))
  			checked = " checked=true";
  		else
  			checked = "";
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.recommendedLearning", "nls.MyLearning"), 4, 0);
  		
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.recommendedLearning.description", "nls.MyLearning"), 4, 1);
  		model.setValueAt("<input type='radio' name='byDefault' value='recommendedLearning'"+checked+">", 4, 2);
  			
  		if(byDefault.equals("progressReport"))
  			checked = " checked=true";
  		else
  			checked = "";
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.progressReport", "nls.MyLearning"), 5, 0);
  		// This row's description cell is filled with the same key as its name cell.
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.progressReport", "nls.MyLearning"), 5, 1);
  		model.setValueAt("<input type='radio' name='byDefault' value='progressReport'"+checked+">", 5 , 2);
  		
  		if(byDefault.equals("scheduledActivities"))
  			checked = " checked=true";
  		else
  			checked = "";
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.scheduledActivities", "nls.MyLearning"), 6, 0);
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.scheduledActivities.description", "nls.MyLearning"), 6, 1);
  		model.setValueAt("<input type='radio' name='byDefault' value='scheduledActivities'"+checked+">", 6, 2);
  		
  		if(byDefault.equals("learningFolders"))
  			checked = " checked=true";
  		else
  			checked = "";
  		// The stored radio value is "learningFolders", while the label key is
  		// "view.myLearningFolders"; they differ.
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.myLearningFolders", "nls.MyLearning"), 7, 0);
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.learningFolders.description", "nls.MyLearning"), 7, 1);
  		model.setValueAt("<input type='radio' name='byDefault' value='learningFolders'"+checked+">", 7, 2);
  		
  		if(byDefault.equals("myLearningPlan"))
  			checked = " checked=true";
  		else
  			checked = "";
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.myLearningPlan", "nls.MyLearning"), 8, 0);
  		// As with the progress report row, the description cell reuses the name key.
  		model.setValueAt(LocaleSupport.getLocalizedMessage(pageContext, "view.myLearningPlan", "nls.MyLearning"), 8, 1);
  		model.setValueAt("<input type='radio' name='byDefault' value='myLearningPlan'"+checked+">", 8, 2);

		// The model is stored again under the same key, which also covers the first-request case.
		request.getSession().setAttribute("configTableModelKey", 
		        model);
		
		// Processing of the rest of the page continues.
		return BodyTag.EVAL_PAGE;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException 
	{
		// The body is buffered, which keeps it from reaching the page.
		return BodyTag.EVAL_BODY_BUFFERED;
	}
}
