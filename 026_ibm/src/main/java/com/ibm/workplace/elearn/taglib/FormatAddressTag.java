/*
 * Custom tag that writes a postal address laid out for the user's locale. The six attribute
 * setters store the parts, and doStartTag escapes each part for HTML. It hands them in a fixed
 * order to I18nFacade.formatAddress and writes the formatted string to the page; release clears
 * the parts so the tag can be reused.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * TagLib to format an address according to the locale.
 */
public class FormatAddressTag extends TagSupport {

	private static final long serialVersionUID = 1L;
	/* variables initialized at tag creation */
	private String mAddr1;
	private String mAddr2;
	private String mCity;
	private String mState;
	private String mPcode;
	private String mCountry;
	
	public FormatAddressTag() {  }	

	public void setAddr1(String a) { mAddr1 = a; }
	public String getAdd1() {
		return mAddr1;
	}
	
	public void setAddr2(String a) { mAddr2 = a; }
	public String getAddr2() {
		return mAddr2;
	}
	
	public void setCity(String c) { mCity = c; }
	public String getCity() {
		return mCity;
	}
	
	public void setPcode(String p) { mPcode = p; }
	public String getPcode() {
		return mPcode;
	}

	public void setState(String state) { mState = state; }
	public String getState() {
		return mState;
	}

	public void setCountry(String c) { mCountry = c; }
	public String getCountry() {
		return mCountry;
	}
	
	public int doStartTag() throws JspException {
		HttpServletRequest request =
			(HttpServletRequest) pageContext.getRequest();
		I18nFacade facade = JspUtil.getFacade(request);
		User user = JspUtil.getUser(request);
		// Locale: the user preference first, the request locale when the preference gives none.
		Locale locale = LocaleUtil.getLocale(user.getLocalePreference());
		if ( locale == null )
			locale = JspUtil.getLocale( request );
		
		ArrayList addrElements = new ArrayList(7);
		
		if (mAddr1 != null & mAddr1 != "") {
			addrElements.add(ResponseUtils.filter(mAddr1));
		} else {
			addrElements.add("");
		}
			
		if (mAddr2 != null & mAddr2 != "") {
			addrElements.add(ResponseUtils.filter(mAddr2));
		} else {
			addrElements.add("");
		}
			
		if (mCity != null & mCity != "") {
			addrElements.add(ResponseUtils.filter(mCity));
		} else {
			addrElements.add("");
		}
			
		if (mState != null & mState != "") {
			addrElements.add(ResponseUtils.filter(mState));
		} else {
			addrElements.add("");
		}
			
		if (mCountry != null & mCountry != "") {
			addrElements.add(ResponseUtils.filter(mCountry));
		} else {
			addrElements.add("");
		}
			
		if (mPcode != null & mPcode != "") {
			addrElements.add(ResponseUtils.filter(mPcode));
		} else {
			addrElements.add("");
		}
			
		// The facade result is written as it is; escaping already happened part by part through
		// ResponseUtils.filter.
		ResponseUtils.write(
			pageContext, facade.formatAddress(locale, addrElements));
	   
		return SKIP_BODY;
	}

	/**
	 * doEndTag.
	 */
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	} 


	/**
	 * Release all allocated resources.
	 */
	public void release() {
		mAddr1 = null;
		mAddr2 = null;
		mCity = null;
		mState = null;
		mPcode = null;
		mCountry = null;
	}

} // FormatAddressTag
