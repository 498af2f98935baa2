package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * UserEventButtonTag specifies a button which sets a form variable named
 * userEvent to the attribute specified by "userEvent".
 * It builds on the ButtonTag component.
 * 
 */
public class UserEventButtonTag extends ButtonTag 
{
	private static final long serialVersionUID = 1L;
	private static LogMgr _logger = TaglibLogMgr.get();
	private String mUserEvent = null;
	private String mFormName = null;

	/**
	 * Returns the formName.
	 * @return String
	 */
	public String getFormName()
	{
		return mFormName;
	}

	/**
	 * Sets the formName.
	 * @param formName The formName to set
	 */
	public void setFormName(String formName)
	{
		mFormName = formName;
	}

	/**
	 * Returns the userEvent.
	 * @return String
	 */
	public String getUserEvent()
	{
		return mUserEvent;
	}

	/**
	 * Sets the userEvent.
	 * @param avUserEvent The userEvent to set
	 */
	public void setUserEvent(String avUserEvent)
	{
		mUserEvent = avUserEvent;
	}

	/**
	 * Sets the href to the "submitForm" method call and then calls
	 * doStartTag() in ButtonTag.
	 */
	public int doStartTag() throws JspException
	{
		// Without permission, nothing is rendered and ButtonTag.doStartTag is not called.
		if (!checkUserPermission())
		{
			return SKIP_BODY;
		}

		String beanName = null;
		// An explicit formName wins. Otherwise the bean name of the enclosing LMSFormTag is used,
		// and if there is neither, a JspException is thrown.
		if( null != mFormName )
		{
			beanName = mFormName;
		}
		else
		{
			LMSFormTag formTag = (LMSFormTag)TagSupport.findAncestorWithClass(
				this,
				com.ibm.workplace.elearn.taglib.LMSFormTag.class);

			if (formTag == null)
			{
				throw new JspException(_logger.getString("err_general_exceptionid8"));
			}

			beanName = formTag.getBeanName();
		}

		// The form name and user event are inserted unescaped into single-quoted JavaScript, so
		// they must not contain apostrophes.
		String jsCode =
			"javascript:document.forms['"
                + beanName
				+ "'].userEvent.value='"
				+ mUserEvent
				+ "'; submitForm('"
                + beanName
				+ "');";
		// The href is set before delegating to ButtonTag.doStartTag.
		setHref(jsCode);

		return super.doStartTag();
	}

	/**
	 * Releases the component's resources.
	 * @see javax.servlet.jsp.tagext.Tag#release()
	 */
	public void release()
	{
		super.release();
		mUserEvent = null;
		mFormName = null;
	}

}
