package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.util.BeanUtil;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class GetCatalogEntryFromIdTag extends BodyTagSupport {

	private static final long serialVersionUID = 1L;
	
	private String mId = null;
	private String mCatalogOid = null;
	private String mName = null;
	private String mProperty = null;

	/** Sets the OID of the catalog entry to look up. */
	public void setCatalogOid(String catalogOid) {
		mCatalogOid = catalogOid;
	}

	/** Sets the name of the bean containing the list of catalog entries. */
	public void setName(String name) {
		mName = name;
	}

	/** Sets the name of the property (of <code>name</code>) containing the list of catalog entries. */
	public void setProperty(String property) {
		mProperty = property;
	}

	/** Sets the name of the attribute to create, containing the desired catalog entry. */
	public void setId(String id) {
		mId = id;
	}
	
	/**
	 * If the catalog entry is part of the list, create a new attribute with "id" name.
	 * 
	 * @exception JspException if the reference can't be resolved.
	 */
	public int doStartTag() throws JspException {

		// Only a List value is searched; anything else leaves catEntries null, the loop does not
		// run and no attribute is created.
		Object catalogList = BeanUtil.findProperty(mName, mProperty, pageContext);
		List catEntries = null;

		if (catalogList instanceof List) {
			catEntries = (List) catalogList;
		}

		for (int i=0; catEntries != null && i<catEntries.size(); i++) {

			// Every element must be a CatalogEntryHelper with a non-null OID. The first entry
			// whose OID matches wins.
			if (((CatalogEntryHelper)catEntries.get(i)).getOid().equals(mCatalogOid)) {
				// Stored in request scope, not page scope, so later pages in the same request can
				// read it too.
				pageContext.getRequest().setAttribute(mId, catEntries.get(i));
				break;
			}
		}
		
		return EVAL_PAGE;
	}

	/** Release all allocated resources. */
	public void release() {

		super.release();
		mId = null;
		mCatalogOid = null;
	}

}
