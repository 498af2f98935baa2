package com.ibm.workplace.elearn.action.search;

/**
 * Form bean holding the location search fields. Each field is null until set; LocationSearchComponent
 * passes the name, city, state and country to the search.
 */
public class LocationSearchForm extends BaseSearchForm {

	private static final long serialVersionUID = 1L;

	private String mName = null;
	private String mOid = null;
	private String mCity = null;
	private String mState = null;
	private String mCountry = null;
	private String mZipCode = null;

	public LocationSearchForm() {
	}

	public String getName() {
		return mName;
	}
	public void setName(String name) {
		mName = name;
	}
	public String getOid() {
		return mOid;
	}
	public void setOid(String oid) {
		mOid = oid;
	}
	public String getCity() {
		return mCity;
	}
	public void setCity(String city) {
		mCity = city;
	}
	public String getState() {
		return mState;
	}
	public void setState(String state) {
		mState = state;
	}
	public String getCountry() {
		return mCountry;
	}
	public void setCountry(String country) {
		mCountry = country;
	}
	public String getZipCode() {
		return mZipCode;
	}
	public void setZipCode(String zipCode) {
		mZipCode = zipCode;
	}

}
