/*
 * Carries a vendor's name, address and contact fields between the vendor pages and VendorAction,
 * which copies them into a VendorBean to create or update a vendor. prepopulate fills the form
 * from the vendor held by a ManageVendorWizard, or from a new VendorBean when there is none or
 * when the create page is first opened. The destination field steers SearchVendorAction after a
 * single search hit.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.VendorBean;

import javax.servlet.http.HttpServletRequest;

@SuppressWarnings("unchecked")
public class VendorForm extends LMSActionForm {

	private static final long serialVersionUID = 1L;

	/**
	 * A non-null, non-empty oid makes VendorAction update the vendor with that oid; otherwise it
	 * creates a new one.
	 */
	private String mOid = null;
	private String mContactOid = null;
	private String mName = null;
	private String mAddrLine1 = null;
	private String mAddrLine2 = null;
	private String mCity = null;
	private String mState = null;
	private String mCountry = null;
	private String mZipCode = null;
	private String mContactName = null;
	/**
	 * mContactOid, the split name fields and mContactNotes are neither filled by prepopulate nor
	 * read by VendorAction, so they keep whatever was last set on this form.
	 */
	private String mContactFirstName = null;
	private String mContactLastName = null;
	private String mContactSecondName = null;
	private String mContactSecondLastName = null;
	private String mContactPhone = null;
	private String mContactFax = null;
	private String mContactEmail = null;
	private String mContactNotes = null;
	private String mCompanyBillingInfo = null;
	/**
	 * SearchVendorAction compares this, ignoring case, with "Assign", which redirects to the
	 * assign popup, and "Get", which shows the found vendor.
	 */
	private String mDestination = null;
	/**
	 * Cached VendorBean class, loaded on the first construction and shared by later instances.
	 */
	static Class vendorBeanClass;
	
	/** Load a class and error out if not found */
	static Class loadClass(String beanClass) {
		try {
			return Class.forName(beanClass);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().
				initCause(e);
		}
	}

	
	public VendorForm() {
		super();	
		// Loads the bean class only while the cache is still null; if the class cannot be found,
		// loadClass throws NoClassDefFoundError and construction fails.
		mBeanName = (vendorBeanClass == null) ? (vendorBeanClass = 
			loadClass("com.ibm.workplace.elearn.model.VendorBean"))
			: vendorBeanClass;
	}

	public String getOid() {
		return mOid;
	}

	public void setOid(String String) {
		mOid = String;
	}
	
	
	public void setName(String String) {
		mName = String;
	}

	public String getName() {
		return mName;
	}
	
	public void setDestination(String String) {
		mDestination = String;
	}

	public String getDestination() {
		return mDestination;
	}
	
	
	public String getAddrLine1() {
		return mAddrLine1;
	}

	public String getAddrLine2() {
		return mAddrLine2;
	}

	public String getCity() {
		return mCity;
	}

	public String getState() {
		return mState;
	}

	public String getCountry() {
		return mCountry;
	}

	public String getZipCode() {
		return mZipCode;
	}
	
	public void setAddrLine1(String addrLine1) {
		mAddrLine1 = addrLine1;
	}

	public void setAddrLine2(String addrLine2) {
		mAddrLine2 = addrLine2;
	}

	public void setCity(String city) {
		mCity = city;
	}

	public void setState(String state) {
		mState = state;
	}


	public void setCountry(String country) {
		mCountry = country;
	}

	public void setZipCode(String zipcode) {
		mZipCode = zipcode;
	}
	
	public String getContactOid() {
		return mContactOid;
	}

	public void setContactOid(String contactOid) {
		mContactOid = contactOid;
	}

	public String getContactName() {
		return mContactName;
	}
	
	public void setContactName(String contactName) {
		mContactName = contactName;
	}
	
	public String getContactFirstName() {
		return mContactFirstName;
	}

	public void setContactFirstName(String contactFirstName) {
		mContactFirstName = contactFirstName;
	}

	public String getContactLastName() {
		return mContactLastName;
	}

	public void setContactLastName(String contactLastName) {
		mContactLastName = contactLastName;
	}

	public String getContactSecondName() {
		return mContactSecondName;
	}
	
	public void setContactSecondName(String contactSecondName) {
		mContactSecondName = contactSecondName;
	}

	public String getContactSecondLastName() {
		return mContactSecondLastName;
	}

	public void setContactSecondLastName(String contactSecondLastName) {
		mContactSecondLastName = contactSecondLastName;
	}
	
	public String getContactPhone() {
		return mContactPhone;
	}

	public void setContactPhone(String contactPhone) {
		mContactPhone = contactPhone;
	}
	
	public String getContactFax() {
		return mContactFax;
	}

	public void setContactFax(String contactFax) {
		mContactFax = contactFax;
	}

	public void setContactEmail(String contactEmail) {
		mContactEmail = contactEmail;
	}

	public String getContactEmail() {
		return mContactEmail;
	}

	public void setContactNotes(String contactNotes) {
		mContactNotes = contactNotes;
	}

	public String getContactNotes() {
		return mContactNotes;
	}

	/**
	 * Backs the company billing info: VendorAction passes getContactBillingInfo to
	 * VendorBean.setCompanyBillingInfo, and prepopulate fills it from getCompanyBillingInfo.
	 */
	public void setContactBillingInfo(String contactBillingInfo) {
		mCompanyBillingInfo = contactBillingInfo;
	}

	public String getContactBillingInfo() {
		return mCompanyBillingInfo;
	}
	
	public void prepopulate(HttpServletRequest request) 
	{		
		request.getSession();
		Object oWizard = getWizard(request);
		// Without a ManageVendorWizard in the session, the form is filled from a new VendorBean,
		// which overwrites values left from an earlier vendor.
		// The create page opened by its link (not posted) starts from a new VendorBean too, and not from
		// the vendor saved last, whose oid would make the save an update of that vendor.
		if ("resources.createVendor".equals(request.getParameter("nav")) && !"POST".equals(request.getMethod()))
			oWizard = null;
		// Example: a GET with nav=resources.createVendor ignores a ManageVendorWizard holding the
		// last saved vendor and copies from a new VendorBean; a POST with the same nav, or any
		// request with another nav, copies that wizard's vendor.
		VendorBean bean = (oWizard instanceof ManageVendorWizard) ? ((ManageVendorWizard)
				oWizard).getVendor() : new VendorBean();
		// Each copied field is overwritten, so the bean's values, whatever they are, replace what
		// the form held before VendorAction reads them back through setVendorValues.
		setOid( bean.getOid() );
		setName( bean.getName() );		
		setAddrLine1( bean.getAddrLine1() );
		setAddrLine2( bean.getAddrLine2() );
		setCity( bean.getCity() );
		setState( bean.getState() );
		setCountry(bean.getCountry());
		setZipCode(bean.getZipcode());
		setContactName(bean.getContactName());
		setContactEmail(bean.getContactEmail());
		setContactFax( bean.getContactFax() );
		setContactPhone( bean.getContactPhone() );
		setContactBillingInfo(bean.getCompanyBillingInfo());
	}
}
