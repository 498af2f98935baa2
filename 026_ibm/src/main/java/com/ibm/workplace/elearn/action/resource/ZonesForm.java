/*
 * Struts form bean for editing one zone, holding its oid, name, description and other text fields
 * as strings that start out empty rather than null. The constructor records the ZoneBean class as
 * the form's bean class, and prepopulate copies an existing ZoneBean from the wizard into the form
 * before the edit page is shown.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.ZoneBean;

import javax.servlet.http.HttpServletRequest;

public class ZonesForm extends LMSActionForm {

	private static final long serialVersionUID = 1L;

	private String mOid = new String();
	private String mId = new String();
	private String mLang = new String();
	private String mName = new String();
	private String mDescription = new String();
	private String mZoneName = new String();
	static Class zoneBeanClass;
	
	public ZonesForm(){
		// The ZoneBean class is looked up once and cached in the static field; later instances
		// reuse it.
		mBeanName = zoneBeanClass == null ? (zoneBeanClass = class$("com.ibm.workplace.elearn.model.ZoneBean")) : zoneBeanClass;
	}

	public String getOid(){
		return mOid;
	}
	public void setOid(String oid)	{
		mOid = oid;
	}
	public String getId(){
		return mId;
	}
	public void setId(String id)	{
		mId = id;
	}
	public void setName(String name){
		mName = name;
	}
	/**
	 * Returns the value as entered; ZonesAction copies this into the bean, so saved names hold
	 * the entered text.
	 */
	public String getName(){
		return mName;
	}
	public void setLang(String lang){
		mLang = lang;
	}
	public String getLang(){
		return mLang;
	}
	public void setDescription(String description){
		mDescription = description;
	}
	public String getDescription(){
		return mDescription;
	}
	public void setZoneName(String zoneName){
		mZoneName = zoneName;
	}
	public String getZoneName(){
		return mZoneName;
	}
	public void prepopulate(HttpServletRequest request) {

		request.getSession();
		Object wiz = this.getWizard(request);
		
		// Any other wizard object, or none, leaves the fields as they were.
		if(wiz instanceof ZoneBean){
			ZoneBean zBean = (ZoneBean) wiz;
			this.setName(zBean.getName());
			this.setOid(zBean.getOid());
			this.setDescription(zBean.getDescription());
		}

	}

	/**
	 * Loads a class by name, turning a ClassNotFoundException into a NoClassDefFoundError that
	 * keeps the original as its cause.
	 */
	static Class class$(String ClassName) {
		try {
			try {
				return Class.forName(ClassName);
			}
			catch (ClassNotFoundException e) {
				throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
			}
		}
		catch(Throwable exception) {
			throw exception;
		}
	}
}
