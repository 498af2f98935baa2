package com.ibm.workplace.util.vCard;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Maps the FN and N properties to ContactVo name attributes.
 */
public class NameHandler implements VCardHandler {
	
	private static final char NAME_SEPERATOR = ';'; 
	private static final int NAME_COMPONENTS = 5;

/**
 * This method handles the N an FN tags specified in a vCard and returns
 * the corresponding ContactVo attributes
 *
 * @param property the property name
 * @param value the property value
 * @throws VCardParserException when property is invalid
 * @return A map containing zero or more ContactVo attributes names with their values
 */
public Map getValues(String property, String value) 
						throws VCardParserException{
	Map map = new HashMap();
	
	// Any property other than FN is treated as N. FN must be non-empty.
	if(property.equals("FN")){
		if(value == null || value.length() == 0)
			throw new VCardParserException("Invalid value for property FN");		
		map.put( ContactVo.DISPLAY_NAME, value );
		
	}
	else{
		Vector tokens = VCardUtils.getTokens(value , NAME_SEPERATOR);
		
		// N needs exactly five tokens from VCardUtils.getTokens. Only the first four are mapped:
		// last name, first name, middle name and title. The fifth is not stored.
		if(tokens.size() != NAME_COMPONENTS)
			throw new VCardParserException("Invalid value for property N");
			
		map.put(ContactVo.LAST_NAME, tokens.get(0));
		map.put(ContactVo.FIRST_NAME, tokens.get(1));
		map.put(ContactVo.MIDDLE_NAME, tokens.get(2));
		map.put(ContactVo.NAME_TITLE, tokens.get(3));
	}	
	return map;
}
}
