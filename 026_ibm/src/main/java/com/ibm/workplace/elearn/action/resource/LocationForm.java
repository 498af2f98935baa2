package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.action.Prepopulate;
import com.ibm.workplace.elearn.model.LocationBean;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Represents the user input for a location to be created or edited
 *
 */
public class LocationForm extends LMSActionForm implements Prepopulate {

	/** 
	 * Required for serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/** 
	 * The ObjectId of the location
	 */
	private String mOid = null;
	/** 
	 * The name of the location
	 */
	private String mName = null;
	/** 
	 * The first address line of the location address
	 */
	private String mAddrLine1 = null;
	/** 
	 * The second address line of the location address
	 */
	private String mAddrLine2 = null;
	/** 
	 * The city of the location
	 */
	private String mCity = null;
	/** 
	 * The state or province of the location
	 */
	private String mState = null;
	/** 
	 * The zipcode of the location
	 */
	private String mZipCode = null;
	/** 
	 * The country of the location
	 */
	private String mCountry = null;
	/** 
	 * The driving directions to get to the location
	 */
	private String mDirections = null;
	
	/** 
	 * The name of the contact person for the location
	 */
	private String mContactName = null;
	/** 
	 * The ObjectId of the contact person for the location
	 */
	private String mContactOid = null;
	/** 
	 * The contact person's email for the location
	 */
	private String mContactEmail = null;
	/** 
	 * The phone number of the contact person for the location
	 */
	private String mContactPhone = null;
	/** 
	 * The comments of the contact person for the location
	 */
	private String mContactComment = null;

	/**
	 * Creates a new locationForm
	 */
	public LocationForm() {
		// Records LocationBean as the bean class for this form in the inherited field.
		mBeanName = LocationBean.class;
	}
	
	/**
	 * Sets the ObjectId of the location
	 * @param oid the ObjectId of the location
	 */
	public void setOid(String oid) {
		// LocationAction treats a null or empty oid as a create and any other value as an edit.
		mOid = oid;
	}
	
	/**
	 * Sets the name of the location
	 * @param name the name of the location
	 */
	public void setName(String name) {
		mName = name;
	}
	
	/**
	 * Sets the first address line of the location
	 * @param address1 the first address line of the location
	 */
	public void setAddrLine1(String address1) {
		mAddrLine1 = address1;
	}
	
	/**
	 * Sets the second address line of the location
	 * @param address2 the second address line of the location
	 */
	public void setAddrLine2(String address2) {
		mAddrLine2 = address2;
	}
	
	/**
	 * Sets the city of the location
	 * @param city the city of the location
	 */
	public void setCity(String city) {
		mCity = city;
	}
	
	/**
	 * Sets the state or province of the location
	 * @param state the state or province of the location
	 */
	public void setState(String state) {
		mState = state;
	}
	
	/**
	 * Sets the country of the location
	 * @param country the country of the location
	 */
	public void setCountry(String country) {
		mCountry = country;
	}
	
	/**
	 * Sets the zipcode of the location
	 * @param zipCode the zipcode of the location
	 */
	public void setZipCode(String zipCode) {
		mZipCode = zipCode;
	}

	/**
	 * Sets the driving directions to get to the location
	 * @param directions the driving directions to the location
	 */
	public void setDirections(String directions) {
		mDirections = directions;
	}
	
	/**
	 * Sets the name of the contact person for the location
	 * @param contactName the name of the contact person for the location
	 */
	public void setContactName(String contactName) {
		mContactName = contactName;
	}
	
	/**
	 * Sets the ObjectId of the contact person for the location
	 * @param contactOid the ObjectId of the contact person for the location
	 */
	public void setContactOid(String contactOid) {
		mContactOid = contactOid;
	}
	
	/**
	 * Sets the contact person's email for the location
	 * @param contactEmail the contact person's email for the location
	 */
	public void setContactEmail(String contactEmail) {
		mContactEmail = contactEmail;
	}
	
	/**
	 * Sets the phon number of the contact person for the location
	 * @param contactPhone the phone number of the contact person for the location
	 */
	public void setContactPhone(String contactPhone) {
		mContactPhone = contactPhone;
	}
	
	/**
	 * Sets the comments of the contact person for the location
	 * @param contactComment the comments of the contact person for the location
	 */
	public void setContactComment(String contactComment) {
		mContactComment = contactComment;
	}
	
	/**
	 * Returns the ObjectId of the location
	 * @return the ObjectId of the location
	 */
	public String getOid() {
		return mOid;
	} 
	
	/**
	 * Returns the name of the location
	 * @return the name of the location
	 */
	public String getName() {
		return mName;
	}
	
	/**
	 * Returns the first address line of the location
	 * @return the first address line of the location
	 */
	public String getAddrLine1() {
		return mAddrLine1;
	}
	
	/**
	 * Returns the second address line of the location
	 * @return the second address line of the location
	 */
	public String getAddrLine2() {
		return mAddrLine2;
	}
	
	/**
	 * Returns the city of the location
	 * @return the city of the location
	 */
	public String getCity() {
		return mCity;
	}
	
	/**
	 * Returns the state or province of the location
	 * @return the state or province of the location
	 */
	public String getState() {
		return mState;
	}
	
	/**
	 * Returns the country of the location
	 * @return the country of the location
	 */
	public String getCountry() {
		return mCountry;
	}
	
	/**
	 * Returns the zipcode of the location
	 * @return the zipcode of the location
	 */
	public String getZipCode() {
		return mZipCode;
	}	
	
	/**
	 * Returns the driving directions to the location
	 * @return the driving directions to the location
	 */
	public String getDirections() {
		return mDirections;
	}
	
	/**
	 * Returns the ObjectId of the contact person for this location
	 * @return the ObjectId of the contact person for this location
	 */
	public String getContactOid() {
		return mContactOid;
	}
	
	/**
	 * Returns the name of the contact person for this location
	 * @return the name of the contact person for this location
	 */
	public String getContactName() {
		return mContactName;
	}
	
	/**
	 * Returns the email of the contact person for this location
	 * @return the email of the contact person for this location
	 */
	public String getContactEmail() {
		return mContactEmail;
	}
	
	/**
	 * Returns the phone number of the contact person for this location
	 * @return the phone number of the contact person for this location
	 */
	public String getContactPhone() {
		return mContactPhone;
	}	
	
	/**
	 * Returns the comments of the contact person for this location
	 * @return the comments of the contact person for this location
	 */
	public String getContactComment() {
		return mContactComment;
	}
	
	/**
	 * @see com.ibm.workplace.elearn.action.Prepopulate#prepopulate(javax.servlet.http.HttpServletRequest)
	 */
	public void prepopulate(HttpServletRequest request ) {
		// The form is refilled from the wizard kept in the session, if there is one.
		Object wizardObject = request.getSession().getAttribute("wizard");
		LocationBean locationBean = null;
		
		// Only a ManageLocationWizard is used; a wizard of any other type leaves the form as it is
		// apart from the oid.
		if(wizardObject instanceof ManageLocationWizard)
			locationBean = ((ManageLocationWizard)wizardObject).getLocation();
		
		// Because ManageLocationWizard.getLocation never returns null, this branch is taken
		// whenever a location wizard is present.
		if(locationBean != null) {
			// The oid is copied as well, so a form refilled after a failed edit is submitted again
			// as an edit, not as a new location.
			setOid(locationBean.getOid());
			setName(locationBean.getName());
			setAddrLine1(locationBean.getAddrLine1());
			setAddrLine2(locationBean.getAddrLine2());
			setCity(locationBean.getCity());
			setState(locationBean.getState());
			setCountry(locationBean.getCountry());
			// Bean and form names differ here and below (zipcode, drivingDirections,
			// contactUserOid). They must stay the reverse of LocationAction.setLocationValues.
			setZipCode(locationBean.getZipcode());
			setDirections(locationBean.getDrivingDirections());
			setContactName(locationBean.getContactName());
			setContactOid(locationBean.getContactUserOid());
			setContactEmail(locationBean.getContactEmail());
			setContactPhone(locationBean.getContactPhone());
			setContactComment(locationBean.getContactComment());
		}
		else {
			// Clearing the oid makes the next submit a create. The other fields keep whatever
			// values they already had.
			setOid(null);			
		}
	}
}
