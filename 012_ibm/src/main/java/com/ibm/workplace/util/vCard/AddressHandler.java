package com.ibm.workplace.util.vCard;

import com.ibm.workplace.util.exception.AntException;
import com.ibm.workplace.util.exception.ProductException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class parses the address part of a vCard. It allows the input of
 * the address type string and returns a map that contains the vCard attribute
 * names together with their corresponding parsed values. If the address type
 * cannot be recognized as defined by the vCard 3.0 standard a VCardParserException
 * will be thrown.
 */

public class AddressHandler implements VCardHandler {
	
	private static final char DELIMITER = ';';
	private static final int ADRRESS_COMPONENTS = 7;
	
	private static final int POBOX_INDEX = 0;
	private static final int EXTADDR_INDEX = 1;
	private static final int STREETADR_INDEX = 2;
	private static final int CITY_INDEX = 3;
	private static final int STATE_INDEX = 4;
	private static final int POSTALCODE_INDEX = 5;
	private static final int COUTNRY_INDEX = 6;
	
	
	/**
	 * Returns one entry per address type named in the property, keyed by the mapped Contact
	 * attribute, each holding the whole decoded value. The value is not split into its seven
	 * components here. Any type missing from the address mapping raises VCardParserException.
	 */
	public Map getValues(String property, String value)
	    throws VCardParserException {

        Map map = new HashMap();
                
        // Types are parsed before the value is decoded, so a malformed property fails before the
        // value is touched.
        Map addressTypeMap = getAddressType(property);
        
        String decodedValue = VCardUtils.decodeString(value);
        
        Iterator  addressIter = addressTypeMap.keySet().iterator();
        
        Map mappings = null;
        try {
            mappings = AttributeMappingXmlHelper.getVCardToContactAddressMapping();
        } catch (ProductException exc) {
            ((AntException)exc).printStackTrace();
            throw new VCardParserException("Address mapping could not be loaded");
        }
        
        while(addressIter.hasNext()) {
            
            Object addressType = addressIter.next();            
            
            if(!mappings.containsKey(addressType)) {
                throw new VCardParserException("Unknown Address Type");
            }
            
            // The type keys are unique, but two types that map to the same attribute leave a
            // single entry.
            map.put(mappings.get(addressType), decodedValue);
        
        }
        
        return  map;
	}
	
	/**
	 * Splits the property on ';' and discards the first token, the property name. With one
	 * parameter, "ADR;TYPE=work,home" gives the keys work and home. With several parameters,
	 * "ADR;TYPE=work;TYPE=home" gives the same keys, but their values are not split on ','. Only
	 * the keys matter; every value is null.
	 */
	private Map getAddressType(String string)
	    throws VCardParserException {
	    
	    Map types = new HashMap();
	    StringTokenizer tokenizer = new StringTokenizer(string, ";");
	        
        // StringTokenizer skips empty tokens, so "ADR;;" counts as one token and is rejected.
        int tokens = tokenizer.countTokens();
        if(tokens < 2) {
            throw new VCardParserException("Invalid address type specification");
        }
        
        tokenizer.nextToken();
        
        if(tokens > 2) {
            // several parameters, each one must contain a "=" at index 4 or later;
            // the text after the "=" is taken as the type
            while(tokenizer.hasMoreTokens()) {
                String tok = tokenizer.nextToken();
                int index = tok.indexOf("=");
                if(index < 4) {
                    throw new VCardParserException("Invalid Address Type");
                }
                    types.put(tok.substring(index + 1), null);
            }
            
        } else {
            // here we expect the TYPE specification
            // example string ADR;TYPE=WOrk,Home
            String typeSpec = tokenizer.nextToken();
            if(typeSpec.indexOf("=") != 4) {
                throw new VCardParserException("Invalid Address Type");
            }
            // Drops the four-character parameter name and its '='. The name itself is not checked.
            typeSpec = typeSpec.substring(5);
            if(typeSpec.indexOf(",") != -1) {
                StringTokenizer typeParser = new StringTokenizer(typeSpec, ",");
                while(typeParser.hasMoreTokens()) {
                    String nextToken = typeParser.nextToken();
                    types.put(nextToken, null);
                }
                
            } else {
                types.put(typeSpec, null);
            }
            
        }
	    
	    
	    return types;
	}

	
	
	/**
	 * Returns a valued object of type AddressVo
	 * @param value The address string as found in the vCard
	 * @return A value object containing the parsed address string
	 */
	private AddressVo getAddress(String value)
	    throws VCardParserException {
        
        // Every ';' in the value counts, and exactly six are required, which gives the seven ADR
        // components from PO box through country.
        int count = getDelimiterCount(value, DELIMITER);
	    
	    if(count != ADRRESS_COMPONENTS - 1) {
	        throw new VCardParserException("Address is invalid");
	    }
	    
	    AddressVo vo = new AddressVo();
	    
	    String[] parts = getAddressParts(value);
	    
	    vo.setPOBox(parts[POBOX_INDEX]);
	    vo.setExtendedAddress(parts[EXTADDR_INDEX]);
	    vo.setStreetAddress(parts[STREETADR_INDEX]);
	    vo.setCity(parts[CITY_INDEX]);
	    vo.setState(parts[STATE_INDEX]);
	    vo.setPostalCode(parts[POSTALCODE_INDEX]);
	    vo.setCountry(parts[COUTNRY_INDEX]);
	    
	    return vo;
	}
	
	/**
	 * Counts every occurrence of delim. The search resumes one past each hit, so "a;;b" gives 2.
	 */
	private int getDelimiterCount(String string, char delim) {
	    int index = -1;
	    int count = 0;
	    
	    while((index = string.indexOf(delim, index + 1)) != -1) {
	        count ++;	        
	    }
	    
	    return count;
	}
	
	/**
	 * Requires exactly six ';' in the string; with fewer, indexOf returns -1 and substring throws.
	 * Empty inner components become null. Example: ";;Main St;City;;12345;" gives null, null,
	 * "Main St", "City", null, "12345" and a decoded last part.
	 */
	private String[] getAddressParts(String string) {
	    String[] parts = new String[ADRRESS_COMPONENTS];
	    
	    int last = -1;
	    int next = 0;
	    
	    int i = 0;
	    
	    for(i = 0; i < ADRRESS_COMPONENTS - 1 ; i++) {
	        
	        next = string.indexOf(';', last + 1);
	        // next equal to last + 1 means two adjacent semicolons, or a leading one, so the
	        // component is empty.
	        if(next != last + 1) {
	            parts[i] = VCardUtils.decodeString(string.substring(last + 1, next));
	        } else {
	            parts[i] = null;
	        }
	        last = next;
	    }
	    
	    // After the loop i is 6. The country part is decoded even when empty, so it is never set
	    // to null here.
	    parts[i] = VCardUtils.decodeString(string.substring(last + 1));
	    
	    return parts;
	}
	
	
}
