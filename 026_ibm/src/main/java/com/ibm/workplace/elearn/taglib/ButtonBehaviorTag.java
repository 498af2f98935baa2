/*
 * Holds the attributes that describe what a button does when pressed: an href, whether it submits,
 * and a target. The tag's body is always included in the output. Subclasses find the enclosing
 * LMSFormTag's bean name through getFormName. The message for when no behavior can be built is
 * supplied by default or replaced by a subclass.
 */
package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 
 * A button behavior tag describes the JavaScript to be used when a button is pressed. 
 *
 */
 
public class ButtonBehaviorTag extends TagSupport {

	private static final long serialVersionUID = 1L;
    private String mHref = null;
    private boolean mIsSubmit = false;
    private String mTarget = null;
	private String mNoBehaviorText = null;
	
    public int doStartTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Returns null when the tag is not nested in an LMSFormTag.
	 */
	protected String getFormName() {
		String beanName = null;
		LMSFormTag formTag = (LMSFormTag) findAncestorWithClass(this, LMSFormTag.class);
		if (formTag != null) 
			beanName = formTag.getBeanName();
		return beanName;
	}
	
	public String getHref() {
		return mHref;
	}
	
	public boolean getIsSubmit() {
		return mIsSubmit;
	}
	
	/**
	 * The default message is filled in lazily, so a text set earlier through setNoBehaviorText
	 * takes precedence.
	 */
	protected String getNoBehaviorText() {
		if (mNoBehaviorText == null) {
			mNoBehaviorText = "The button behavior tag must either specify an 'href' attribute or an 'isSubmit' attribute.";
		} 
		
		return mNoBehaviorText;
	}

	public String getTarget() {
		return mTarget;
	}

	public void setHref(String href) {
		mHref = href;
	}
	
	public void setIsSubmit(boolean isSubmit) {
		mIsSubmit = isSubmit;
	}
	
	protected void setNoBehaviorText(String newNoBehaviorText) {
		mNoBehaviorText = newNoBehaviorText;
	}

	public void setTarget(String target) {
		mTarget = target;
	}

    public void release() {
        super.release();
		mHref = null;
        mIsSubmit = false;
        mTarget = null;
		mNoBehaviorText = null;
    }
 }
