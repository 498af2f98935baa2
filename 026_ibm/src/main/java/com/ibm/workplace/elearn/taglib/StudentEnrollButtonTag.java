package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class StudentEnrollButtonTag extends ButtonTag 
{  
	private static final long serialVersionUID = 1L;
	private OfferingHelper mOffering = null;

	private static LogMgr _logger = TaglibLogMgr.get();

	private String mFormName = null;
	private String mUserEvent = null;
	
	public String getFormName()
	{
		return mFormName;
	}
	public OfferingHelper getOffering()
	{
		return mOffering;
	}
	public String getUserEvent()
	{
		return mUserEvent;
	}
	private boolean offeringFull()
	{

		boolean offering_full = false;
		
		return offering_full;
	}
	public void setFormName(String form_name) 
	{
		mFormName = form_name;
	}
	public void setUserEvent(String event) 
	{
		mUserEvent = event;
	}
	public void setOffering(OfferingHelper offering) 
	{
		mOffering = offering;
	}

	/**
	 * Builds a javascript: href that sets the form's userEvent field, and expandID when an
	 * offering is set, then submits the form. The button markup itself comes from ButtonTag.
	 */
	public int doStartTag() throws JspException
	{
		// is the user permitted to enroll in the offering?

		if (!checkUserPermission())
		{
			// Without permission nothing is rendered and the body is skipped.
			return SKIP_BODY;
		}

		// find the enclosing form that will actually initiate the enroll function

		String formName = mFormName;

		if (formName == null)
		{
			// An explicit form name takes precedence. Otherwise there must be an enclosing
			// LMSFormTag, or the tag throws a JspException.
			LMSFormTag formTag = (LMSFormTag) TagSupport.findAncestorWithClass(this, LMSFormTag.class);

			if (formTag == null)
			{
				throw new JspException(_logger.getString("err_general_exceptionid5"));
			}

			// default to using the enclosing form

			formName = formTag.getBeanName();
		}

		// the default user event is enroll
		String userEvent = mUserEvent;
		if (userEvent == null)
		{
			userEvent = "enroll";
		}

		// If an offering oid is specified we must also put the offering oid into the expandID field (an existing
		// field name in the struts form).
        String expandID = "";
		if (mOffering != null)
		{
			expandID = "document.forms['" + formName + "'].expandID.value='" + mOffering.getOid() + "';";
		}

		// Example with form "f" and no offering:
		// javascript:document.forms['f'].userEvent.value='enroll'; submitForm('f');
		String href = "javascript:document.forms['" + formName + "'].userEvent.value='" + userEvent + "';" +
                      expandID + " submitForm('" + formName + "');";

		// delegate to superclass to create the final markup
		
		this.setHref(href);
		return super.doStartTag();
	}
	public void release() 
	{
		super.release();

		mOffering = null;
		mFormName = null;
		
	}
}
