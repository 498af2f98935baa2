package com.ibm.workplace.util.vCard;

import com.ibm.workplace.util.exception.AntException;
import com.ibm.workplace.util.exception.ProductException;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class parses the email string of a vCard. It allows the input of
 * the e-mail type string and returns a map that contains the vCard attribute
 * names together with their corresponding parsed values. If the e-mail type
 * cannot be recognized as defined by the vCard 3.0 standard a VCardParserExeption
 * will be thrown.
 */

public class EMailHandler implements VCardHandler {
	
	private static final String DELIMITER = ";";
	private static final char MAIL_SEPERATOR = ',';
	private static final String TYPE_EXP = "TYPE=";
	private static final String TYPE_INTERNET = "internet";

	/**
	 * Each listed type except "internet" (any case) must be in the e-mail mapping, or
	 * VCardParserException is raised. The value is stored undecoded under every mapped attribute.
	 * A spec listing only internet gives an empty map.
	 */
	public Map getValues(String property, String value) 
	    throws VCardParserException {

        Vector types = getEMailTypes(property);
        
        Map mappings = null;
        try {
            mappings = AttributeMappingXmlHelper.getVCardToContactEMailMapping();
        } catch (ProductException exc) {
            ((AntException)exc).printStackTrace();
            throw new VCardParserException("EMail mapping could not be loaded");
        }
        Map map = new HashMap();
        
        for(int i = 0; i < types.size(); i++){
            String type = types.get(i).toString();
            
            // skip the generic internet type
            if(type.equalsIgnoreCase(TYPE_INTERNET)) {
                continue;
            }
            if(!mappings.containsKey(type)) {
                throw new VCardParserException("Unknown EMail address type " + type);
            }
            
            map.put(mappings.get(type), value);
        }

	    
		return map;
	}
	
	private Vector getEMailTypes(String eMailSpec) throws VCardParserException {
	    
        StringTokenizer tokenizer = new StringTokenizer(eMailSpec, DELIMITER);
        
        int count = tokenizer.countTokens();
        
        // Exactly one parameter is allowed, as in "EMAIL;TYPE=work,internet".
        if(count != 2) {
            throw new VCardParserException("Invalid EMail specification " + eMailSpec);
        }
        
        // For "EMAIL;TYPE=work,internet" the second token is "TYPE=work,internet"; the
        // part after "TYPE=" (matched in any case) holds the types.
        tokenizer.nextToken();
        String param = tokenizer.nextToken();
        if(!param.regionMatches(true, 0, TYPE_EXP, 0, TYPE_EXP.length())) {
            throw new VCardParserException("Invalid EMail specification " + eMailSpec);
        }
        
        // The types are split on ','.
        return VCardUtils.getTokens(param.substring(TYPE_EXP.length()), MAIL_SEPERATOR);
	}

}
