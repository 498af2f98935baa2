/*
 * Writes a fixed HTML block for a horizontal rule: a div whose class is the type attribute, around
 * a full-width single-cell table whose cell has class hrRule. The type defaults to an empty
 * string, and release restores that default.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/** Display a horizontal rule. */
public class HorizontalRuleTag extends TagSupport {

	private static final long serialVersionUID = 1L;
	
	private String mType = "";

	/** Get type attribute. */
	public String getType() {
		return mType;
	}

	/** Set type attribute. */
	public void setType(String type) {
		mType = type;
	}

	/** Process the tag. */
	public int doStartTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		
		// With type "sectionRule" the output begins <div class='sectionRule'>.
		ResponseUtils.write(pageContext, "<div class='"+mType+"'>");
		ResponseUtils.write(pageContext, "  <table border='0' cellpadding='0' cellspacing='0' width='100%'>");
		ResponseUtils.write(pageContext, "    <tr>");
        // The cell's content is whatever JspUtil.spacerType returns for this request and the
        // hrRule class.
        ResponseUtils.write(pageContext, "      <td width=\"100%\" class=\"hrRule\">" + JspUtil.spacerType(request,"hrRule")+ "</td>");
		ResponseUtils.write(pageContext, "    </tr>");
		ResponseUtils.write(pageContext, "  </table>");
		ResponseUtils.write(pageContext, "</div>");

		return SKIP_BODY;
	}

	/** Reset attribute values. */
	public void release() {

		super.release();
		// Resetting to "" rather than null means an unset type gives class='' instead of
		// class='null'.
		mType = "";
	}

}
