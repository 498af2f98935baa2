/*
 * Holds the state of a wizard that creates a content server: one ContentServerBean and the list of
 * ContentLocationBeans added to it. Locations added without an oid get a temporary one, so lookups
 * and removals by oid can find them before they are stored. The name, description, base URL and
 * oid accessors pass straight through to the server bean, so setContentServerBean must be called
 * before any of them.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.model.ContentLocationBean;
import com.ibm.workplace.elearn.model.ContentServerBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CreateContentServerWizard implements Wizard, ContentLocationWizard {
	
	private static final long serialVersionUID = 1L;
	private ContentServerBean mContentServerBean = null;
	private List mContentLocationBeans = new ArrayList();
	
	public List getContentLocations() {
		return this.mContentLocationBeans;
	}
	
	public void setContentLocations(List contentLocationBeans) {
		this.mContentLocationBeans = contentLocationBeans;
	}
	
	/**
	 * An oid is generated only when it is null or empty; an existing oid is kept even if another
	 * location in the list already uses it.
	 */
	public void addContentLocation(ContentLocationBean contentLocationBean) {
		String oid = contentLocationBean.getOid();
		if (oid == null || oid.length() == 0) {
			contentLocationBean.setOid(this.generateTmpOid());
		}
		this.mContentLocationBeans.add(contentLocationBean);
	}
	
	public void removeContentLocation(ContentLocationBean contentLocationBean) {
		this.mContentLocationBeans.remove(contentLocationBean);
	}
	
	/**
	 * Finds the bean by oid and removes it; an oid that matches nothing passes null to
	 * removeContentLocation.
	 */
	public void removeContentLocationByOid(String oid) {
		removeContentLocation(getContentLocationByOid(oid));
	}
	
	/**
	 * Returns the most recently added location, or null when the list is empty.
	 */
	public ContentLocationBean getLastContentLocation() {
		int size = this.mContentLocationBeans.size();
		if (size > 0) {
			return (ContentLocationBean)this.mContentLocationBeans.get(size-1);
		}
		else {
			return null;
		}
	}
	
	/**
	 * Both oids are trimmed before comparing, so " 7TMPOID" matches "7TMPOID"; the first match in
	 * insertion order is returned, or null for a null oid or no match.
	 */
	public ContentLocationBean getContentLocationByOid(String oid) {
		if (oid == null) {
			return null;
		}
		
		oid = oid.trim();
		
		Iterator itr = this.mContentLocationBeans.iterator();
		while (itr.hasNext()) {
			ContentLocationBean clBean = (ContentLocationBean)itr.next();
			String clBeanOid = clBean.getOid();
			if (clBeanOid != null) {
				clBeanOid = clBeanOid.trim();
			}
			if (clBeanOid.equals(oid)) {
				return clBean;
			}
		}
		
		return null;
	}
	
	public ContentServerBean getContentServerBean() {
		return mContentServerBean;
	}
	public void setContentServerBean(ContentServerBean contentServerBean) {
		this.mContentServerBean = contentServerBean;
	}
	
	public String getContentServerOid() {
		return mContentServerBean.getOid();
	}

	public String getBaseUrl() {
		return mContentServerBean.getBaseUrl();
	}

	public String getDescription() {
		return mContentServerBean.getDescription();
	}

	public String getName() {
		return mContentServerBean.getName();
	}

	public void setBaseUrl(String baseUrl) {
		mContentServerBean.setBaseUrl(baseUrl);
	}

	public void setDescription(String description) {
		mContentServerBean.setDescription(description);
	}

	public void setName(String name) {
		mContentServerBean.setName(name);
	}
	
	
	/**
	 * Per-wizard counter: the first temporary oid is "0TMPOID", the next "1TMPOID", so they are
	 * unique only within one wizard instance.
	 */
	private int mTmpOidCount = 0;
	private static final String TMP_OID_SUFFIX = "TMPOID";
	private String generateTmpOid() {
		return new StringBuffer().append(this.mTmpOidCount++).append(TMP_OID_SUFFIX).toString();
	}
}
