/*
 * Writes an HTML label for a form field, wrapping the trimmed tag body, marking required fields
 * with a red asterisk and placing the field's validation messages before the label. doEndTag does
 * all the work: it picks the for target, then asks the current Struts form bean whether the field
 * is required and which errors it has. isFieldRequired and getErrorMgs each choose their lookup
 * source by which attributes were set. Output is written only when that form bean is an
 * LMSActionForm.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.DynamicField;
import com.ibm.workplace.elearn.util.PropertyInfo;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.view.JspUtil;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * The LMSLabelTag implements the frmLabel style for forms.
 * @see com.ibm.workplace.elearn.util.PropertyInfo
 * 
 */

public class LMSLabelTag 
	extends BodyTagSupport {

    /**
     * use serialVersionUID for interoperability
     */
    private final static long serialVersionUID = 1L;

    
    /**
     * Empty by default, so doEndTag can fall back to mProperty as the label target; release
     * restores the empty string.
     */
    private String mFor = "";
	private String mBeanClass;	
	private String mProperty;
	private String mId;
    /**
     * When set, required status comes from this object: a DynamicField answers directly, and any
     * other instance is checked against mBeanClass and mProperty.
     */
    private Object mInstance;
    
	private String mStyleClass = "frmLabel";

	private String labelColor = "#ff0000";

	public LMSLabelTag() {
	}

	public void setFor(String basic) {
		mFor = basic;
	}

	public String getFor() {
		return mFor;
	}

	public String getBeanClass() {
		return mBeanClass;
	}

	public void setBeanClass(String beanClass) {
		mBeanClass = beanClass;
	}

	/**
	 * @return the styleClass element.
	 */
	public String getStyleClass() {
		return mStyleClass;
	}

	/**
	 * Sets the label style class.
	 * @param styleClass has the value to set.
	 */
	public void setStyleClass(String styleClass) {
		mStyleClass = styleClass;
	}

	/**
	 * @return the property element.
	 */
	public String getPropery() {
		return mProperty;
	}

	/**
	 * @param property the value to set.
	 */
	public void setProperty(String property) {
		mProperty = property;
	}

	/**
	 * @return the id element.
	 */
	public String getId() {
		return mId;
	}

	/**
	 * @param value the id to set.
	 */
	public void setId(String value) {
		mId = value;
	}
    
    /**
     * @param instance the bean object for which we are generating this label.
     */
    public void setInstance(Object instance) {
        mInstance = instance;
    }

    /**
     * @return the bean object for which we are generating this label.
     */
    public Object getInstance() {
        return mInstance;
    }

	/**
	 * Process the body of the label.
	 */
	public int doStartTag()
		throws JspException {
		return EVAL_BODY_BUFFERED;
	}

	/**
	 * Process the body end tag.
	 */
	public int doEndTag()
		throws JspException {

		StringBuffer text = new StringBuffer();

		// The property name is the for target only when no explicit for was given; an empty for
		// with no property gives for="".
		if ("".equals(mFor) && null != mProperty) {
			text.append("<label for=\"" + mProperty + "\" class=\"" + mStyleClass + "\">");
        } else {            
            text.append("<label for=\"" + mFor + "\" class=\"" + mStyleClass + "\">");
        }
        
        if (bodyContent != null) {
            text.append(bodyContent.getString().trim());
        }
        
        
		Locale locale = JspUtil.getLanguage((HttpServletRequest) pageContext.getRequest());
        I18nFacade facade = JspUtil.getFacade((HttpServletRequest) pageContext.getRequest());
		
		Object form = pageContext.findAttribute("org.apache.struts.taglib.html.BEAN");
		if (form instanceof LMSActionForm) {
			LMSActionForm lmsForm = (LMSActionForm) form;
			if (isFieldRequired(lmsForm)) {
                text.append(" <font color=\"" + labelColor + "\"> * </font> ");
            }
            
			if (lmsForm.hasErrors()) {
				
				List list = getErrorMgs(lmsForm.getErrorList());
                
                
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						ValidationError error = (ValidationError) list.get(i);
						String msgKey = error.getErrorId(); 
						Object[] msgFormatArgs = error.getMsgFormatArgs();
						// Each key is looked up in the ApplicationErrors category and filled with
						// its arguments when any exist, so "{0} is required" with args ["Name"]
						// yields "Name is required".
						String errorMsg = facade.getString(locale, "ApplicationErrors", msgKey);

						if (null != msgFormatArgs && msgFormatArgs.length > 0) {
							errorMsg = MessageFormat.format(errorMsg, msgFormatArgs);
						}
						// Inserting at position 0 puts every error before the opening label tag
						// and reverses their order: with errors A then B, the output reads B, then
						// A, then the label.
						text.insert(0, "<br><span class=\"cmnGlobalError\">" + errorMsg + "</span><BR>");
					}
				}

			}
			text.append("</label>");

            // Write the assembled value
            ResponseUtils.write(pageContext, text.toString());
        }
        return EVAL_PAGE;
    }

    /**
     * Errors are looked up by id first, then by property, otherwise by the for value upper-cased
     * and then as given. The returned list is null when the field has no errors.
     */
    private List getErrorMgs(Hashtable errors) {
        List list = null;
        if (null != mId) {
            list = (List) errors.get(mId);
        } else if (null != mProperty) {
            list = (List) errors.get(mProperty);
        } else {
            list = (List) errors.get(mFor.toUpperCase());
            if (null == list) {
                list = (List) errors.get(mFor);
            }
        }
        return list;
    }

    private boolean isFieldRequired(LMSActionForm form)
        throws JspException {
        if (null != mInstance) {
            if (mInstance instanceof DynamicField) {
                return ((DynamicField) mInstance).isRequired();
            }
            try {
                // A ClassNotFoundException for mBeanClass is rethrown as a JspException carrying
                // only its message.
                return PropertyInfo.getPropertyRequired(Class.forName(mBeanClass), mInstance,
                    mProperty);
            } catch (ClassNotFoundException e) {
                throw new JspException(e.getMessage());
            }
        } else if (null != mBeanClass && null != mProperty) {
            try {
                return PropertyInfo
                    .getPropertyRequired(Class.forName(mBeanClass), mProperty);
            } catch (ClassNotFoundException e) {
                throw new JspException(e.getMessage());
            }
        } else {
            // With no instance and without both bean class and property, the form itself decides,
            // using the for value.
            return form.isFieldRequired(mFor);
        }
    }

	public void release() {
		super.release();
		mFor = "";
		mBeanClass = null;
		mProperty = null;
		mId = null;
		mStyleClass = "frmLabel";
	}
}
