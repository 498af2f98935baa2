/*
 * Writes a complete textarea in one pass: the start tag with its attributes, the escaped content,
 * and the closing tag. The content is the value attribute if one is set; otherwise it is the
 * property read from the bean found under name. A title is written only if the current user has
 * not turned tooltips off.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.util.ResponseUtils;

public class LMSTextareaTag extends LMSBaseFieldTag {
    private static final long serialVersionUID = 1L;

    public int doStartTag() throws JspException {
        StringBuffer results = new StringBuffer("<textarea");

        results.append(" name=\"");
        results.append(this.property);
        results.append("\"");

        if (this.accesskey != null) {
            results.append(" accesskey=\"");
            results.append(this.accesskey);
            results.append("\"");
        }
        if (this.tabindex != null) {
            results.append(" tabindex=\"");
            results.append(this.tabindex);
            results.append("\"");
        }
        if (this.cols != null) {
            results.append(" cols=\"");
            results.append(this.cols);
            results.append("\"");
        }
        if (this.rows != null) {
            results.append(" rows=\"");
            results.append(this.rows);
            results.append("\"");
        }
        if (mId != null) {
            results.append(" id=\"");
            results.append(mId);
            results.append("\"");
        }
		// With no user found, the title is kept. When the user has tooltips off, mTitle is cleared
		// here before it is written.
		User currentUser = JspUtil.getUser((HttpServletRequest)pageContext.getRequest());
		if(currentUser!=null&&!currentUser.getTooltipsPreference()){
			mTitle = null;
		}
		if(mTitle!=null) {
            results.append(" title=\"");
            results.append(mTitle);
            results.append("\"");
		}
		results.append(this.prepareEventHandlers());
	    results.append(this.prepareStyles());
        results.append(">");

        // A value attribute takes precedence, so the bean is not looked up at all.
        if (this.value != null) {
            results.append(ResponseUtils.filter(this.value));
        } else {
            Object bean = pageContext.findAttribute(name);
            // The page fails with the getter.bean message when no bean is stored under name in any
            // scope.
            if (bean == null) {
                throw new JspException(messages.getMessage("getter.bean", name));
            }

            try {
                Object value = null;

                value = BeanUtil.getProperty(bean, this.property);

                String stringValue = null;
                // A null property renders as an empty textarea, not as the text "null".
                if(null == value) {
                	stringValue = "";
                } else {
                	stringValue = value.toString();
                }
                results.append(ResponseUtils.filter(stringValue));
            } catch (Exception e) {
                // Any failure while reading the property becomes a JspException that carries only
                // the original message.
                throw new JspException(e.getMessage());
            }
        }

        results.append("</textarea>");

        ResponseUtils.write(pageContext, results.toString());
        return EVAL_BODY_BUFFERED;
    }

    @Override
	public void release() {
        super.release();
    }
}
