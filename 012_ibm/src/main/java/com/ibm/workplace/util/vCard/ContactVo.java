package com.ibm.workplace.util.vCard;

import com.ibm.workplace.interfaces.value.AbstractVo;

/**
 * This class represents a Contact and allows the user of this
 * API to
 * <ul>
 * <li> Add e-mails using the {@link #setDefaultEMail(String) } method
 * <li> Add e-mails for different types like work or personal using the
 *      {@link #setWorkEMail(String) } and
 *      {@link #setPersonalEMail(String) } methods
 * <li> Add phone numbers as in the case of e-mails using the
 *      methods {@link #setDefaultPhone(String) },{@link #setFaxPhone(String) },
 *      {@link #setMobilePhone(String) }, {@link #setPersonalPhone(String) } and
 *      {@link #setWorkPhone(String) }
 * <li> Set the addresses of the contact using the
 *      {@link #setBusinessAddress(String) }
 * <li> Set the company and department of the contact. See
 *      {@link #setComapny(String) } and {@link #setDepartment(String) }
 * <li> Set the name tokens using the methods
 *      {@link #setFirstName(String) },
 *      {@link #setMiddleName(String) },
 *      {@link #setLastName(String) },
 *      {@link #setTitle(String) }
 * </ul>
 * <p>
 * In addition to this the class also allows you to retrieve the above
 * properties. It also exposes a method {@link #computeFullName() }
 * that returns the full name
 */
public class ContactVo extends AbstractVo {
	
	/**
	 * These values are the stored property keys. BasicVCardHandler and NameHandler put them as
	 * keys in their result maps, so changing a value changes the key those maps carry.
	 */
	public static final String DEFAULT_EMAIL = "ibm-primaryEmail";
	public static final String WORK_EMAIL = "ibm-workEmail";
	public static final String DEFAULT_PHONE = "telephoneNumber";
	public static final String WORK_PHONE = "ibm-workTelephoneNumber";
	public static final String MOBILE_PHONE = "mobile";
	public static final String FAX_PHONE = "facsimileTelephoneNumber";
	public static final String COMPANY = "Company";
	public static final String JOB_TITLE = "ibm-jobTitle";
	public static final String BUSINESS_ADDRESS = "ibm-workPostalAddress";
	public static final String DEPARTMENT = "Department";
	public static final String FIRST_NAME = "givenName";
	public static final String MIDDLE_NAME = "ibm-middleName";
	public static final String LAST_NAME = "sn";
	public static final String NAME_TITLE = "ibm-personalTitle";
	public static final String DISPLAY_NAME = "displayName";
	public static final String CONTACTID = "ContactId";
	public static final String ENTRYID = "EntryId";
	public static final String OPTYPE = "Operation";
	public static final String PERSONAL_EMAIL = "ibm-personalEMail";
	public static final String PERSONAL_PHONE = "ibm-personalPhone";
	public static final String COMMENTS = "description";

	public static final String FULLNAME = "FullName";
	
	public void setDefaultEMail(String value) {
	    setPropertyString(ContactVo.DEFAULT_EMAIL, value);
	}
	
	public String getDefaultEMail() {
	    return getPropertyString(ContactVo.DEFAULT_EMAIL);
	}

	public void setWorkEMail(String value) {
	    setPropertyString(ContactVo.WORK_EMAIL, value);
	}
	
	public String getWorkEMail() {
	    return getPropertyString(ContactVo.WORK_EMAIL);
	}

	public void setDefaultPhone(String value) {
	    setPropertyString(ContactVo.DEFAULT_PHONE, value);
	}

	public String getDefaultPhone() {
	    return getPropertyString(ContactVo.DEFAULT_PHONE);
	}
	
	public void setWorkPhone(String value) {
	    setPropertyString(ContactVo.WORK_PHONE, value);
	}
	
	public String getWorkPhone() {
	    return getPropertyString(ContactVo.WORK_PHONE);
	}
	
	public void setMobilePhone(String value) {
	    setPropertyString(ContactVo.MOBILE_PHONE, value);
	}
	
	public String getMobilePhone() {
	    return getPropertyString(ContactVo.MOBILE_PHONE);
	}
	
	public void setFaxPhone(String value) {
	    setPropertyString(ContactVo.FAX_PHONE, value);
	}
	
	public String getFaxPhone() {
	    return getPropertyString(ContactVo.FAX_PHONE);
	}

	public void setComapny(String value) {
	    setPropertyString(ContactVo.COMPANY, value);
	}
	
	public String getCompany() {
	    return getPropertyString(ContactVo.COMPANY);
	}
	
	public void setJobTilte(String value) {
	    setPropertyString(ContactVo.JOB_TITLE, value);
	}
	
	public String getJobTitle() {
	    return getPropertyString(ContactVo.JOB_TITLE);
	}
	
	public void setBusinessAddress(String value) {
	    setPropertyString(ContactVo.BUSINESS_ADDRESS, value);
	}
	
	public String getBusinessAddress() {
		return getPropertyString(ContactVo.BUSINESS_ADDRESS);
	}
	
	public void setDepartment(String value) {
	    setPropertyString(ContactVo.DEPARTMENT, value);
	}
	
	public String getDepartment() {
	    return getPropertyString(ContactVo.DEPARTMENT);
	}
	
	public void setFirstName(String value) {
	    setPropertyString(ContactVo.FIRST_NAME, value);
	}
	
	public String getFirstName() {
	    return getPropertyString(ContactVo.FIRST_NAME);
	}
	
	public void setMiddleName(String value) {
	    setPropertyString(ContactVo.MIDDLE_NAME, value);
	}
	
	public String getMiddleName() {
	    return getPropertyString(ContactVo.MIDDLE_NAME);
	}
	
	public void setLastName(String value) {
		setPropertyString(ContactVo.LAST_NAME, value);
	}
	
	public String getLastName() {
	    return getPropertyString(ContactVo.LAST_NAME);
	}
	
	public void setTitle(String value) {
	    setPropertyString(ContactVo.NAME_TITLE, value);
	}
	
	public String getTitle() {
	    return getPropertyString(ContactVo.NAME_TITLE);
	}
	
	
	public void setDisplayName(String value) {
	    setPropertyString(ContactVo.DISPLAY_NAME, value);
	}
	
	public String getDisplayName() {
	    return getPropertyString(ContactVo.DISPLAY_NAME);
	}
	
	public void setContactID(String value) {
	    setPropertyString(ContactVo.CONTACTID, value);
	}
	
	public String getContactID() {
	    return getPropertyString(ContactVo.CONTACTID);
	}

	public void setEntryID(String value) {
	    setPropertyString(ContactVo.ENTRYID, value);
	}
	
	public String getEntryID() {
	    return getPropertyString(ContactVo.ENTRYID);
	}
	
	/**
	 * Returns the full name as a string. The fields are separated by ";". The order
	 * of fields is:
	 * <ol>
	 * <li>LastName
	 * <li>FirstName
	 * <li>MiddleName
	 * <li>NameTitle
	 * </ol>
	 * @return FullName as string
	 */
	public String computeFullName() {
	   	// Always emits four fields, each followed by ';', so the result has exactly four
	   	// semicolons. Example: last name "Doe" and first name "Jane" with the rest unset gives
	   	// "Doe;Jane;;;".
	   	String fullname = null;
        	
    	String lastName = getLastName();
    	if((null == lastName) || (lastName.length() == 0))
    	{
    		// With no last name, the result starts with ';' so the later fields keep their
    		// positions.
    		fullname = ";";    		    	    	
    	}
    	else
    	{
    		fullname = lastName + ";";
    	}
    	String firstName = getFirstName();
    	if((null == firstName) || (firstName.length() == 0)){
    	    fullname += ";";		    	    	
    	}else {
    		fullname += firstName + ";";
    	}        	
    	String middleName = getMiddleName();
    	if((null == middleName)||(middleName.length() == 0)) {
    	    fullname += ";";
    	}else{
    		fullname += middleName + ";";
    	}
    	String prefix = getTitle();
    	if((null == prefix) || (prefix.length() == 0)) {
    	    fullname += ";";
    	}else{
    		fullname += prefix + ";";                	
    	}
    	
    	return fullname;
	}
	
	public void setPersonalEMail(String value) {
	    setPropertyString(ContactVo.PERSONAL_EMAIL, value);
	}
	
	public String getPersonalEMail() {
	    return getPropertyString(ContactVo.PERSONAL_EMAIL);
	}

	public void setPersonalPhone(String value) {
	    setPropertyString(ContactVo.PERSONAL_PHONE, value);
	}
	
	public String getPersonalPhone() {
	    return getPropertyString(ContactVo.PERSONAL_PHONE);
	}
	
	public String getComments() {
	    return getPropertyString(ContactVo.COMMENTS);
	}
	
	public void setComments(String value) {
	    setPropertyString(ContactVo.COMMENTS, value);
	}
	
	
	
	/**
	 * Returns the given property's value as a string. This
	 * implementation will not return null.
	 */
	public String getPropertyString(String pstrKey) {
	    
	    // Null and empty values both become "", so no getter in this class returns null. Unset and
	    // empty values therefore cannot be told apart.
	    String str = super.getPropertyString(pstrKey);
	    
	    if(null == str || str.length() == 0) {
	        return "";
	    }
	    
	    return str;
	    
	}
}
