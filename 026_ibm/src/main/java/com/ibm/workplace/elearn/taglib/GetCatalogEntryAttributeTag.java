package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class GetCatalogEntryAttributeTag extends TagSupport {
	
	private static final long serialVersionUID = 1L;
	
	private String mId = null;
	private String mAttribute = null;
	private String mName = null;
	private String mProperty = null;

	/** Sets the name of the bean in which to find the catalog entry. */
	public void setName(String name) {
		mName = name;
	}

	/** Sets the name of the property (of <code>name</code>) which corresponds to the catalog entry. */
	public void setProperty(String property) {
		mProperty = property;
	}

	/** Sets the variable in which to store the useful attribute of the catalog entry. */
	public void setId(String id) {
		mId = id;
	}

	/** Sets the name of the attribute of the catalog entry. One of: {"title"|"description"} */
	public void setAttribute(String attribute) {
		mAttribute = attribute;
	}
	
	/**
	 * Writes the requested attribute of the catalog entry or offering, or stores it
	 * in the page attribute named by <code>id</code>.
	 */
	public int doStartTag() throws JspException {

		// Returns EVAL_PAGE in every case, so a failed lookup never stops the rest of the page.
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		String attValue = null;

		String lang = JspUtil.getLanguageAsString(request);

		try {

			// find the Catalog Entry
			Object catEntryAttribute = BeanUtil.findProperty(mName, mProperty, pageContext);

			if (catEntryAttribute instanceof CatalogEntryHelper) {
				CatalogEntryHelper catalogEntry = (CatalogEntryHelper) catEntryAttribute;
				// The language must be set before the getters are called so that title and
				// description come back in the user's language.
				catalogEntry.setUserPrefLang(lang);
				// Only "title" and "description" are matched; any other attribute leaves attValue
				// null.
				if (mAttribute.equals("title")) {
					attValue = catalogEntry.getTitle();
				} else if (mAttribute.equals("description")) {
					attValue = catalogEntry.getDescription();
				}

				// With no id the value is written into the response; with an id it is only stored
				// in page scope.
				if (mId == null) {
					ResponseUtils.write(pageContext, attValue);
				} else {
					pageContext.setAttribute(mId, attValue);
				}
			}
			else {
				// Any value that is not a CatalogEntryHelper is treated as an OfferingHelper.
				OfferingHelper offering = (OfferingHelper)catEntryAttribute;
				offering.setUserPrefLang(lang);
				if (mAttribute.equals("title")) {
					attValue = offering.getTitle();
				} else if (mAttribute.equals("description")) {
					attValue = offering.getDescription();
				}

				if (mId == null) {
					ResponseUtils.write(pageContext, attValue);
				} else {
					pageContext.setAttribute(mId, attValue);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return EVAL_PAGE;
	}

	/** Release all allocated resources. */
	public void release() {

		super.release();
		mId = null;
		mAttribute = null;
		mName = null;
		mProperty = null;
	}

}
