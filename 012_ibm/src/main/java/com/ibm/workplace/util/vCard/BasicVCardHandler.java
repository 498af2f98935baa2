package com.ibm.workplace.util.vCard;

import java.util.HashMap;
import java.util.Map;

/**
 * This class handles the "singleton" properties as found in a vCard. These
 * are -
 * <ul>
 * <li>Verification of the BEGIN and END statement which
 * mark the start and finish of a vCard
 * <li>Verification of the vCard version number
 * <li>The ORG, TITLE, DEP, ADR and COMMENTS properties, which are mapped
 *     to the corresponding Contact attributes
 * </ul>
 * All other properties are ignored.
 */
public class BasicVCardHandler implements VCardHandler {
	
	public static final String VCARD = "vCard";
	public static final String VERSION_STRING = "3.0";
	

    /**
     * Property names are matched case-sensitively. BEGIN, END and VERSION only validate, and like
     * unknown properties they return null, meaning no attributes. The other values are stored raw,
     * without decoding.
     */
    public Map getValues(String property, String value)
	    throws VCardParserException {
    	
	    if(property.equals("BEGIN")) {
	        checkBegin(value);
	        return null;
	    }
	    else if(property.equals("END")) {
	        checkEnd(value);
	        return null;
	    }
	    else if(property.equals("VERSION")) {
	        checkVersion(value);
	        return null;
	    }
	    else if(property.equals("ORG")) {
	        return parseCompany(value);
	    }
	    else if(property.equals("TITLE")) {
	        return parseTitle(value);
	    }
	    else if(property.equals("DEP")) {
	        return parseDepartment(value);
	    }
	    else if(property.equals("ADR")) {
	        return parseAddress(value);
	    }
	    else if(property.equals("COMMENTS")) {
	        return parseComments(value);
	    }
	    else {
	        // some attribute that we are not interested in
	        return null;
	    }
	    
	}
	
	private void checkBegin(String value)
	    throws VCardParserException {
	    // BEGIN and END values are compared case-insensitively, so "VCARD" is accepted.
	    if(!value.equalsIgnoreCase(VCARD)) {
	        throw new VCardParserException("Invalid VCard");
	    }
	}
	
	private void checkEnd(String value)
	    throws VCardParserException {
	    if(!value.equalsIgnoreCase(VCARD)) {
	        throw new VCardParserException("Invalid VCard");
	    }
	}
	
	private void checkVersion(String value)
	    throws VCardParserException {
	    
	    // The match is exact: "3.00" or " 3.0" is rejected.
	    if(!value.equals(VERSION_STRING)) {
	        throw new VCardParserException("Version " + value + " not supported");
	    }
	}
	
	private Map parseCompany(String value) {
	    
	    Map map = new HashMap();
	    map.put(ContactVo.COMPANY, value);
	    
	    return map;
	}

	private Map parseTitle(String value) {
	    
	    Map map = new HashMap();
	    map.put(ContactVo.JOB_TITLE, value);
	    
	    return map;
	}

	public Map parseDepartment(String value) {
	    
	    Map map = new HashMap();
	    map.put(ContactVo.DEPARTMENT, value);
	    
	    return map;
	}

	public Map parseAddress(String value) {
	    
	    Map map = new HashMap();
	    // The whole raw ADR value goes to the business address, without the component split or
	    // type check done in AddressHandler.
	    map.put(ContactVo.BUSINESS_ADDRESS, value);
	    
	    return map;
	}
	
	public Map parseComments(String value) {
	    
	    Map map = new HashMap();
	    map.put(ContactVo.COMMENTS, value);
	    
	    return map;
	}

}
