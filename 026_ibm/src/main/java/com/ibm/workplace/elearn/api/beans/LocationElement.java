/*
 * Maps a Location XML element to and from a LocationBean. The constructor registers Id as an
 * attribute and twelve string child elements, each read and written at index 0 of its key in
 * BaseElement. The bean constructor fills these fields from a LocationBean. getLocationBean copies
 * all of them back onto a bean, while updateLocationBean copies only the ones that are present.
 * validateForCreate and validateForUpdate check the fields each kind of operation requires.
 */
package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.model.LocationBean;

import java.util.Locale;

public class LocationElement extends BaseElement {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_LOCATION = "Location";

	/**
	 * The same key both registers and reads each field, so changing one of these strings changes
	 * the registration and its accessors together.
	 */
	private static final String LOCATION_ID = "Id";
	private static final String LOCATION_NAME = "Name";
	private static final String LOCATION_ADDRESS1 = "Address1";
	private static final String LOCATION_ADDRESS2 = "Address2";
	private static final String LOCATION_CITY = "City";
	private static final String LOCATION_STATE = "StateOrProvince";
	private static final String LOCATION_POSTALCODE = "PostalCode";
	private static final String LOCATION_COUNTRY = "Country";
	private static final String LOCATION_DIRECTIONS = "Directions";
	private static final String LOCATION_CONTACTNAME = "ContactName";
	private static final String LOCATION_CONTACTEMAIL = "ContactEmail";
	private static final String LOCATION_CONTACTPHONE = "ContactPhone";
	private static final String LOCATION_CONTACTCOMMENTS = "ContactComments";


	/**
	 * Resolved once, on the first construction, and reused for every field of later instances.
	 */
	static Class stringClass;
	
	public LocationElement() {
		changeLocalName(ELEMENT_LOCATION);
		if (stringClass == null) {
			stringClass = loadClass("java.lang.String");
		}
		// Id is the only value registered as an attribute; every other field is registered as a
		// child element.
		addAttribute(LOCATION_ID, stringClass);
		addElement(LOCATION_NAME, stringClass);
		addElement(LOCATION_ADDRESS1, stringClass);
		addElement(LOCATION_ADDRESS2, stringClass);
		addElement(LOCATION_CITY, stringClass);
		addElement(LOCATION_STATE, stringClass);
		addElement(LOCATION_POSTALCODE, stringClass);
		addElement(LOCATION_COUNTRY, stringClass);
		addElement(LOCATION_DIRECTIONS, stringClass);
		addElement(LOCATION_CONTACTNAME, stringClass);
		addElement(LOCATION_CONTACTEMAIL, stringClass);
		addElement(LOCATION_CONTACTPHONE, stringClass);
		addElement(LOCATION_CONTACTCOMMENTS, stringClass);
	}

	/**
	 * Calls the no-argument constructor first so every key is registered before the setters store
	 * values. Oid and name are copied as they are, while every other field passes through notnull
	 * first.
	 */
	public LocationElement(LocationBean loc) {
		this();
		setId(loc.getOid());
		setName(loc.getName());
		setAddress1(notnull(loc.getAddrLine1()));
		setAddress2(notnull(loc.getAddrLine2()));
		setCity(notnull(loc.getCity()));
		setStateOrProvince(notnull(loc.getState()));
		setPostalCode(notnull(loc.getZipcode()));
		setCountry(notnull(loc.getCountry()));
		setDirections(notnull(loc.getDrivingDirections()));
		setContactName(notnull(loc.getContactName()));
		setContactEmail(notnull(loc.getContactEmail()));
		setContactPhone(notnull(loc.getContactPhone()));
		setContactComments(notnull(loc.getContactComment()));
	}

	/**
	 * Only Name is checked for a create; Id is not required.
	 */
	public void validateForCreate() throws XmlElement.IllegalXmlArgumentException {
		checkField(0, LOCATION_NAME);
	}

	/**
	 * An update checks Id first and then Name.
	 */
	public void validateForUpdate() throws XmlElement.IllegalXmlArgumentException {
		checkField(0, LOCATION_ID);
		checkField(1, LOCATION_NAME);
	}

	/**
	 * Builds a fresh LocationBean and fills it through the two-argument overload.
	 */
	public LocationBean getLocationBean(Locale locale) {
		return getLocationBean(new LocationBean(), locale);
	}

	/**
	 * Overwrites every field of loc, including its Oid, with the element's current values, even
	 * null ones. Name, city, state and country are stored with the given locale. Returns the same
	 * loc that was passed in.
	 */
	public LocationBean getLocationBean(LocationBean loc, Locale locale) {
		loc.setOid(getId());
		loc.setName(getName(), locale);
		loc.setAddrLine1(getAddress1());
		loc.setAddrLine2(getAddress2());
		loc.setCity(getCity(), locale);
		loc.setState(getStateOrProvince(), locale);
		loc.setZipcode(getPostalCode());
		loc.setCountry(getCountry(), locale);
		loc.setDrivingDirections(getDirections());
		loc.setContactName(getContactName());
		loc.setContactEmail(getContactEmail());
		loc.setContactPhone(getContactPhone());
		loc.setContactComment(getContactComments());

		return loc;
	}

	/**
	 * Unlike getLocationBean, leaves the Oid untouched and skips any field whose getter returns
	 * null. For example, an element carrying only Name and City changes just those two fields of
	 * loc, with locale applied to both.
	 */
	public void updateLocationBean(LocationBean loc, Locale locale) {
		if (getName() != null) {
			loc.setName(getName(), locale);
		}
		if (getAddress1() != null) {
			loc.setAddrLine1(getAddress1());
		}
		if (getAddress2() != null) {
			loc.setAddrLine2(getAddress2());
		}
		if (getCity() != null) {
			loc.setCity(getCity(), locale);
		}
		if (getStateOrProvince() != null) {
			loc.setState(getStateOrProvince(), locale);
		}
		if (getPostalCode() != null) {
			loc.setZipcode(getPostalCode());
		}
		if (getCountry() != null) {
			loc.setCountry(getCountry(), locale);
		}
		if (getDirections() != null) {
			loc.setDrivingDirections(getDirections());
		}
		if (getContactName() != null) {
			loc.setContactName(getContactName());
		}
		if (getContactEmail() != null) {
			loc.setContactEmail(getContactEmail());
		}
		if (getContactPhone() != null) {
			loc.setContactPhone(getContactPhone());
		}
		if (getContactComments() != null) {
			loc.setContactComment(getContactComments());
		}
	}

	/**
	 * Each getter and setter below reads or writes slot 0 of its key; the getters cast the stored
	 * value to String.
	 */
	public String getId() {
		return (String) this.basicGet(LOCATION_ID, 0);
	}

	public void setId(String value) {
		this.basicSet(LOCATION_ID, 0, value);
	}

	public String getName() {
		return (String) this.basicGet(LOCATION_NAME, 0);
	}

	public void setName(String value) {
		this.basicSet(LOCATION_NAME, 0, value);
	}

	public String getAddress1() {
		return (String) this.basicGet(LOCATION_ADDRESS1, 0);
	}

	public void setAddress1(String value) {
		this.basicSet(LOCATION_ADDRESS1, 0, value);
	}

	public String getAddress2() {
		return (String) this.basicGet(LOCATION_ADDRESS2, 0);
	}

	public void setAddress2(String value) {
		this.basicSet(LOCATION_ADDRESS2, 0, value);
	}

	public String getCity() {
		return (String) this.basicGet(LOCATION_CITY, 0);
	}

	public void setCity(String value) {
		this.basicSet(LOCATION_CITY, 0, value);
	}

	public String getStateOrProvince() {
		return (String) this.basicGet(LOCATION_STATE, 0);
	}

	public void setStateOrProvince(String value) {
		this.basicSet(LOCATION_STATE, 0, value);
	}

	public String getPostalCode() {
		return (String) this.basicGet(LOCATION_POSTALCODE, 0);
	}

	public void setPostalCode(String value) {
		this.basicSet(LOCATION_POSTALCODE, 0, value);
	}

	public String getCountry() {
		return (String) this.basicGet(LOCATION_COUNTRY, 0);
	}

	public void setCountry(String value) {
		this.basicSet(LOCATION_COUNTRY, 0, value);
	}

	public String getDirections() {
		return (String) this.basicGet(LOCATION_DIRECTIONS, 0);
	}

	public void setDirections(String value) {
		this.basicSet(LOCATION_DIRECTIONS, 0, value);
	}

	public String getContactName() {
		return (String) this.basicGet(LOCATION_CONTACTNAME, 0);
	}

	public void setContactName(String value) {
		this.basicSet(LOCATION_CONTACTNAME, 0, value);
	}

	public String getContactEmail() {
		return (String) this.basicGet(LOCATION_CONTACTEMAIL, 0);
	}

	public void setContactEmail(String value) {
		this.basicSet(LOCATION_CONTACTEMAIL, 0, value);
	}

	public String getContactPhone() {
		return (String) this.basicGet(LOCATION_CONTACTPHONE, 0);
	}

	public void setContactPhone(String phone) {
		this.basicSet(LOCATION_CONTACTPHONE, 0, phone);
	}

	public String getContactComments() {
		return (String) this.basicGet(LOCATION_CONTACTCOMMENTS, 0);
	}

	public void setContactComments(String value) {
		this.basicSet(LOCATION_CONTACTCOMMENTS, 0, value);
	}

	// Resolves a class by name; a missing class is reported as NoClassDefFoundError.
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
