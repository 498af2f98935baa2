package com.ibm.workplace.util.vCard;

import com.ibm.workplace.interfaces.value.AbstractVo;

/**
 * This class represents a single instance of a vCard address specification.
 * The appropriate attributes as defined by the vCard standard are-
 * <ul>
 * <li>A type specifying whether this is a WORK or HOME address ({@link #setAddressType(String) })
 * <li>Paramters that the POBox, ExtendedAddress etc. can be set to. See {@link #setPOBox(String) },
 * {@link #setExtendedAddress(String) }, {@link #setStreetAddress(String) }, {@link #setCity(String) },
 * {@link #setState(String) }, {@link #setPostalCode(String) }, {@link #setCountry(String) }.
 * </ul>
 * This class also provides a method which converts the object to a string representation
 */
 
public class AddressVo extends AbstractVo {
	
	/**
	 * This attribute is of type String and represents the type of address
	 * as can be found in a vCard. It can have value as WORK or HOME.
	 */	
	public static final String ADDR_TYPE = "AddressType";
	
	/**
	 * This attribute is of type String represents the POBox
	 * as can be found in a vCard. 
	 */	
	public static final String PO_BOX = "POBox";
	
	/**
	 * This attribute is of type String represents the ExtendedAddress
	 * as can be found in a vCard.
	 */		
	public static final String EXT_ADDRESS = "ExtendedAddress";
	
	/**
	 * This attribute is of type String represents the StreetAddress
	 * as can be found in a vCard. 
	 */	
	public static final String STREET_ADDRESS = "StreetAddress";
	
	/**
	 * This attribute is of type String represents the City
	 * as can be found in a vCard.
	 */		
	public static final String CITY = "City";
	
	/**
	 * This attribute is of type String represents the State
	 * as can be found in a vCard.
	 */		
	public static final String STATE = "State";
	
	/**
	 * This attribute is of type String represents the PostalCode
	 * as can be found in a vCard.
	 */		
	public static final String POSTAL_CODE = "PostalCode";
	
	/**
	 * This attribute is of type String represents the Country
	 * as can be found in a vCard
	 */	
	public static final String COUNTRY = "Country";

	/**
	 * Sets the address type
	 * @param type One of WORK or HOME
	 */
	public void setAddressType(String type) {
	    // Every accessor reads and writes the inherited property store under the key constants
	    // above. Changing a constant changes the key that is stored.
	    setPropertyString(ADDR_TYPE, type);
	}
	
	/**
	 * Returns the address type
	 * @return WORK or HOME
	 */
	public String getAddressType() {
	    return getPropertyString(ADDR_TYPE);
	}
	
	/**
	 * Sets the POBox of this address
	 * @param poBox POBox string
	 */
	public void setPOBox(String poBox) {
	    setPropertyString(PO_BOX, poBox);
	}
	
	/**
	 * Returns the POBox of this address
	 * @return POBox string value
	 */
	public String getPOBox() {
	    return getPropertyString(PO_BOX);
	}
	
	/**
	 * Sets the ExtendedAddress of this address
	 * @param extendedAddr ExtendedAddress string
	 */
	public void setExtendedAddress(String extendedAddr) {
	    setPropertyString(EXT_ADDRESS, extendedAddr);
	}
	
	/**
	 * Returns the ExtendedAddress of this address
	 * @return ExtendedAddress string value
	 */	
	public String getExtendedAddress() {
	    return getPropertyString(EXT_ADDRESS);
	}
	
	/**
	 * Sets the StreetAddress of this address
	 * @param streetAddr StreetAddress string
	 */
	public void setStreetAddress(String streetAddr) {
	    setPropertyString(STREET_ADDRESS, streetAddr);
	}
	
	/**
	 * Returns the StreetAddress of this address
	 * @return StreetAddress string value
	 */		
	public String getStreetAddress() {
	    return getPropertyString(STREET_ADDRESS);
	}

	/**
	 * Sets the City of this address
	 * @param city City string
	 */
	public void setCity(String city) {
	    setPropertyString(CITY, city);
	}
	
	/**
	 * Returns the City of this address
	 * @return City string value
	 */		
	public String getCity() {
	    return getPropertyString(CITY);
	}
	
	/**
	 * Sets the State of this address
	 * @param state State string
	 */
	public void setState(String state) {
	    setPropertyString(STATE, state);
	}
	
	/**
	 * Returns the State of this address
	 * @return State string value
	 */		
	public String getState() {
	    return getPropertyString(STATE);
	}

	/**
	 * Sets the PostalCode of this address
	 * @param postalCode PostalCode string
	 */
	public void setPostalCode(String postalCode) {
	    setPropertyString(POSTAL_CODE, postalCode);
	}
	
	/**
	 * Returns the PostalCode of this address
	 * @return PostalCode string value
	 */		
	public String getPostalCode() {
	    return getPropertyString(POSTAL_CODE);
	}

	/**
	 * Sets the Country of this address
	 * @param country Country string
	 */
	public void setCountry(String country) {
	    setPropertyString(COUNTRY, country);
	}
	
	/**
	 * Returns the Country of this address
	 * @return Country string value
	 */		
	public String getCountry() {
	    return getPropertyString(COUNTRY);
	}
	
	/**
	 * Returns a string representing this address in a way
	 * as defined by the vCard format
	 * @return A string as defined in a vCard
	 */
	public String toString() {
		// Joins the seven components in vCard ADR order and writes null as empty. The result
		// therefore always has six semicolons, the count AddressHandler.getAddress requires. The
		// address type is not included. Example: with only City "Berlin" set, the result is
		// ";;;Berlin;;;".
		String nullReplacement = "";
	    String value = new String();
	    
	    // This class does not override getPropertyString, so each getter is checked for null
	    // before use. Each getter is called twice.
	    String pobox = getPOBox() == null ? nullReplacement : getPOBox();
	    String extAddr = getExtendedAddress() == null ? nullReplacement : getExtendedAddress();
	    String streetAddr = getStreetAddress() == null ? nullReplacement : getStreetAddress();
	    String city = getCity() == null ? nullReplacement : getCity();
	    String state = getState() == null ? nullReplacement : getState();
	    String postalCode = getPostalCode() == null ? nullReplacement : getPostalCode();
	    // This local shadows the static COUNTRY key. Within toString, COUNTRY is the country
	    // value, not the key "Country".
	    String COUNTRY = getCountry() == null ? nullReplacement : getCountry();
	    
	    value = pobox + ";" + extAddr + ";" + streetAddr + ";" + city + ";" + state
	            + ";" + postalCode + ";" + COUNTRY;
	    
	    return value;
	
	}
	

}
