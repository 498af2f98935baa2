/*
 * Maps one vendor record between the VendorBean model object and an element whose local name is
 * "InstructorGroup", made of an Id attribute and twelve named String children. The no-argument
 * constructor registers every name with its type. The VendorBean constructor runs it first and
 * then fills each name through the typed setters, and getVendorBean copies the same values back
 * out. Each getter and setter reads or writes slot 0 of its name through basicGet and basicSet, so
 * each field holds a single value.
 */
package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.model.VendorBean;

import java.util.Locale;

public class VendorElement extends BaseElement 
{
	private static final long serialVersionUID = 0x1L;
	/**
	 * Public because VendorsElement registers its children under this same string, so changing it
	 * changes the child name there as well.
	 */
	public static final String ELEMENT_VENDOR = "InstructorGroup";
	/**
	 * Each key below is used both to register the name in the constructor and to look up slot 0 in
	 * its getter and setter, so both sides must use the same constant.
	 */
	private static final String VENDOR_ID = "Id";
	private static final String VENDOR_NAME = "Name";
	private static final String VENDOR_ADDRESS_1 = "Address1";
	private static final String VENDOR_ADDRESS_2 = "Address2";
	private static final String VENDOR_CITY = "City";
	private static final String VENDOR_STATE_OR_PROVINCE = "StateOrProvince";
	private static final String VENDOR_POSTAL_CODE = "PostalCode";
	private static final String VENDOR_COUNTRY = "Country";
	private static final String VENDOR_CONTACT_NAME = "ContactName";
	private static final String VENDOR_CONTACT_EMAIL = "ContactEmail";
	private static final String VENDOR_CONTACT_PHONE = "ContactPhone";
	private static final String VENDOR_CONTACT_FAX = "ContactFAX";
	private static final String VENDOR_BILLING_INFO = "BillingInfo";
	/**
	 * Cached Class for String, left null until the first registration calls class$ and then reused
	 * by every later registration.
	 */
	static Class class$java$lang$String;
	
	public VendorElement() {
		this.changeLocalName(ELEMENT_VENDOR);
		// Each registration calls class$ only while the cached field is still null, so the
		// Class.forName lookup happens once and later lines reuse the result; Id is registered
		// through addAttribute, while the remaining twelve names use addElement.
		this.addAttribute(VENDOR_ID, (VendorElement.class$java$lang$String == null) ? (VendorElement.class$java$lang$String = VendorElement.class$("java.lang.String")) : VendorElement.class$java$lang$String);
		this.addElement(VENDOR_NAME, (VendorElement.class$java$lang$String == null) ? (VendorElement.class$java$lang$String = VendorElement.class$("java.lang.String")) : VendorElement.class$java$lang$String);
		this.addElement(VENDOR_ADDRESS_1, (VendorElement.class$java$lang$String == null) ? (VendorElement.class$java$lang$String = VendorElement.class$("java.lang.String")) : VendorElement.class$java$lang$String);
		this.addElement(VENDOR_ADDRESS_2, (VendorElement.class$java$lang$String == null) ? (VendorElement.class$java$lang$String = VendorElement.class$("java.lang.String")) : VendorElement.class$java$lang$String);
		this.addElement(VENDOR_CITY, (VendorElement.class$java$lang$String == null) ? (VendorElement.class$java$lang$String = VendorElement.class$("java.lang.String")) : VendorElement.class$java$lang$String);
		this.addElement(VENDOR_STATE_OR_PROVINCE, (VendorElement.class$java$lang$String == null) ? (VendorElement.class$java$lang$String = VendorElement.class$("java.lang.String")) : VendorElement.class$java$lang$String);
		this.addElement(VENDOR_POSTAL_CODE, (VendorElement.class$java$lang$String == null) ? (VendorElement.class$java$lang$String = VendorElement.class$("java.lang.String")) : VendorElement.class$java$lang$String);
		this.addElement(VENDOR_COUNTRY, (VendorElement.class$java$lang$String == null) ? (VendorElement.class$java$lang$String = VendorElement.class$("java.lang.String")) : VendorElement.class$java$lang$String);
		this.addElement(VENDOR_CONTACT_NAME, (VendorElement.class$java$lang$String == null) ? (VendorElement.class$java$lang$String = VendorElement.class$("java.lang.String")) : VendorElement.class$java$lang$String);
		this.addElement(VENDOR_CONTACT_EMAIL, (VendorElement.class$java$lang$String == null) ? (VendorElement.class$java$lang$String = VendorElement.class$("java.lang.String")) : VendorElement.class$java$lang$String);
		this.addElement(VENDOR_CONTACT_PHONE, (VendorElement.class$java$lang$String == null) ? (VendorElement.class$java$lang$String = VendorElement.class$("java.lang.String")) : VendorElement.class$java$lang$String);
		this.addElement(VENDOR_CONTACT_FAX, (VendorElement.class$java$lang$String == null) ? (VendorElement.class$java$lang$String = VendorElement.class$("java.lang.String")) : VendorElement.class$java$lang$String);
		this.addElement(VENDOR_BILLING_INFO, (VendorElement.class$java$lang$String == null) ? (VendorElement.class$java$lang$String = VendorElement.class$("java.lang.String")) : VendorElement.class$java$lang$String);
	}
	
	public VendorElement(final VendorBean vendorBean) {
		// this() registers the names that the setters below write to.
		this();
		// A null vendorBean fails here with NullPointerException; Id and Name are copied
		// unchanged, while every later field is passed through notnull first, and getVendorBean
		// keeps the same split.
		this.setId(vendorBean.getOid());
		this.setName(vendorBean.getName());
		this.setAddress1(this.notnull(vendorBean.getAddrLine1()));
		this.setAddress2(this.notnull(vendorBean.getAddrLine2()));
		this.setCity(this.notnull(vendorBean.getCity()));
		this.setStateOrProvince(this.notnull(vendorBean.getState()));
		this.setPostalCode(this.notnull(vendorBean.getZipcode()));
		this.setCountry(this.notnull(vendorBean.getCountry()));
		this.setContactName(this.notnull(vendorBean.getContactName()));
		this.setContactEmail(this.notnull(vendorBean.getContactEmail()));
		this.setContactPhone(this.notnull(vendorBean.getContactPhone()));
		this.setContactFAX(this.notnull(vendorBean.getContactFax()));
		this.setBillingInfo(this.notnull(vendorBean.getCompanyBillingInfo()));
	}
	
	/**
	 * Starts from a new VendorBean and fills it through the two-argument overload.
	 */
	public VendorBean getVendorBean(final Locale locale) {
		return this.getVendorBean(new VendorBean(), locale);
	}
	
	/**
	 * Writes into the caller's bean and returns that same instance, so an existing bean can be
	 * updated in place and its other properties are not touched here; several names differ between
	 * the two sides, e.g. Address1 goes to AddrLine1, PostalCode to Zipcode, ContactFAX to
	 * ContactFax and BillingInfo to CompanyBillingInfo.
	 */
	public VendorBean getVendorBean(final VendorBean vendorBean, final Locale locale) {
		vendorBean.setOid(this.getId());
		vendorBean.setName(this.getName());
		vendorBean.setAddrLine1(this.notnull(this.getAddress1()));
		vendorBean.setAddrLine2(this.notnull(this.getAddress2()));
		vendorBean.setCity(this.notnull(this.getCity()));
		vendorBean.setState(this.notnull(this.getStateOrProvince()));
		vendorBean.setZipcode(this.notnull(this.getPostalCode()));
		vendorBean.setCountry(this.notnull(this.getCountry()));
		vendorBean.setContactName(this.notnull(this.getContactName()));
		vendorBean.setContactEmail(this.notnull(this.getContactEmail()));
		vendorBean.setContactPhone(this.notnull(this.getContactPhone()));
		vendorBean.setContactFax(this.notnull(this.getContactFAX()));
		vendorBean.setCompanyBillingInfo(this.notnull(this.getBillingInfo()));
		return vendorBean;
	}
	
	public String getId() {
		// The cast to String matches the String type registered for this name in the constructor;
		// the other getters rely on the same pairing.
		return (String) this.basicGet(VENDOR_ID, 0);
	}
	
	public void setId(final String id) {
		this.basicSet(VENDOR_ID, 0, id);
	}
	
	public String getName() {
		return (String) this.basicGet(VENDOR_NAME, 0);
	}
	
	public void setName(final String name) {
		this.basicSet(VENDOR_NAME, 0, name);
	}
	
	public String getAddress1() {
		return (String) this.basicGet(VENDOR_ADDRESS_1, 0);
	}
	
	public void setAddress1(final String address1) {
		this.basicSet(VENDOR_ADDRESS_1, 0, address1);
	}
	
	public String getAddress2() {
		return (String) this.basicGet(VENDOR_ADDRESS_2, 0);
	}
	
	public void setAddress2(final String address2) {
		this.basicSet(VENDOR_ADDRESS_2, 0, address2);
	}
	
	public String getCity() {
		return (String) this.basicGet(VENDOR_CITY, 0);
	}
	
	public void setCity(final String city) {
		this.basicSet(VENDOR_CITY, 0, city);
	}
	
	public String getStateOrProvince() {
		return (String) this.basicGet(VENDOR_STATE_OR_PROVINCE, 0);
	}
	
	public void setStateOrProvince(final String stateOrProvince) {
		this.basicSet(VENDOR_STATE_OR_PROVINCE, 0, stateOrProvince);
	}
	
	public String getPostalCode() {
		return (String) this.basicGet(VENDOR_POSTAL_CODE, 0);
	}
	
	public void setPostalCode(final String postalCode) {
		this.basicSet(VENDOR_POSTAL_CODE, 0, postalCode);
	}
	
	public String getCountry() {
		return (String) this.basicGet(VENDOR_COUNTRY, 0);
	}
	
	public void setCountry(final String country) {
		this.basicSet(VENDOR_COUNTRY, 0, country);
	}
	
	public String getContactName() {
		return (String) this.basicGet(VENDOR_CONTACT_NAME, 0);
	}
	
	public void setContactName(final String contactName) {
		this.basicSet(VENDOR_CONTACT_NAME, 0, contactName);
	}
	
	public String getContactEmail() {
		return (String) this.basicGet(VENDOR_CONTACT_EMAIL, 0);
	}
	
	public void setContactEmail(final String contactEmail) {
		this.basicSet(VENDOR_CONTACT_EMAIL, 0, contactEmail);
	}
	
	public String getContactPhone() {
		return (String) this.basicGet(VENDOR_CONTACT_PHONE, 0);
	}
	
	public void setContactPhone(final String contactPhone) {
		this.basicSet(VENDOR_CONTACT_PHONE, 0, contactPhone);
	}
	
	public String getContactFAX() {
		return (String) this.basicGet(VENDOR_CONTACT_FAX, 0);
	}
	
	public void setContactFAX(final String contactFAX) {
		this.basicSet(VENDOR_CONTACT_FAX, 0, contactFAX);
	}
	
	public String getBillingInfo() {
		return (String) this.basicGet(VENDOR_BILLING_INFO, 0);
	}
	
	public void setBillingInfo(final String billingInfo) {
		this.basicSet(VENDOR_BILLING_INFO, 0, billingInfo);
	}
	
	/**
	 * Resolves a class by name for the cached Class fields.
	 */
	static Class class$(final String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// initCause returns Throwable, so the cast is needed to throw it as
			// NoClassDefFoundError; the original ClassNotFoundException stays attached as its
			// cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
