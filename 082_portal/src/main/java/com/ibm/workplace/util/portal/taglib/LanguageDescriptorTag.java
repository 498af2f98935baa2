package com.ibm.workplace.util.portal.taglib;

import com.ibm.workplace.interfaces.data.LanguageDescriptor;
import com.ibm.workplace.interfaces.value.LanguageDescriptorVo;

import javax.servlet.http.HttpServletRequest;

/**
 * Saves the language descriptor that best matches the request locales in the tag's variable.
 */
public class LanguageDescriptorTag extends LwpTag {
	
	private LanguageDescriptorVo[] _languageDescriptorVos = null;
	private LanguageDescriptor [] _languageDescriptors = null;
	
	/**
	 * With no bean name set, neither array is filled and null is saved in the variable.
	 */
	public void evaluateExpressions() throws LwpTagException {
		if (_languageDescriptorVoBeanName != null) {
			try {
				// First tries the expression as a LanguageDescriptorVo array. On any exception it
				// evaluates the same expression again as a LanguageDescriptor array.
				_languageDescriptorVos =
					(LanguageDescriptorVo[]) eval(
						"languageDescriptors",
						getLanguageDescriptors(),
						(new LanguageDescriptorVo[0]).getClass());
			}
			catch (Exception e) {
				_languageDescriptors =
					(LanguageDescriptor[]) eval(
						"languageDescriptors",
						getLanguageDescriptors(),
						(new LanguageDescriptor[0]).getClass());
			}			
		}
	}
	
	public int doStartTagImpl() throws LwpTagException {
		int result = LwpTag.EVAL_PAGE;
		try {
			this.evaluateExpressions();
			Object language = null;
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			// - determine the best match language based off of vos
			if (_languageDescriptorVos != null) {
				language = LanguageDescriptorHelper.getInstance().getLanguageDescriptor(request, _languageDescriptorVos);
			}
			// - determine the best match language based off of data objs
			else if (_languageDescriptors != null) {
				language = LanguageDescriptorHelper.getInstance().getLanguageDescriptor(request, _languageDescriptors);
			}
			// Null is saved when no array is available or the array is empty.
			this.saveObjectInVar(language);
		}
		catch (Exception e) {
			// Any failure, including from evaluation, is rethrown wrapped in LwpTagException.
			throw new LwpTagException(e);
		}
		return result;
	}
	
	public int doEndTagImpl() throws LwpTagException {
		return LwpTag.EVAL_PAGE;
	}
	
	public String getDebugInfo() {
		return "LanguageDescriptorTag";		
	}

	/**
	 * Get the bean name that represents the LanguageDescriptorVo array object 
	 * that is used to determine the LanguageDescriptorVo based on the locale
	 * from the browser.  
	 * 
	 * @return
	 * 	String
	 */
	public String getLanguageDescriptors() {
		return _languageDescriptorVoBeanName;
	}
	/**
	 * Set the bean name that represents the LanguageDescriptorVo array object 
	 * that is used to determine the LanguageDescriptorVo based on the locale
	 * from the browser.  
	 * 
	 * @param languageDescriptors The _languageDescriptorVoBeanName to set.
	 */
	public void setLanguageDescriptors(String languageDescriptors) {
		this._languageDescriptorVoBeanName = languageDescriptors;
	}
	
	/**
	 * This string represents the bean name that corresponds to the LanguageDescriptorVo array
	 * object that is used to determine the LanguageDescriptorVo based on the locale
	 * from the browser.  
	 */
	private String _languageDescriptorVoBeanName = null;
}
