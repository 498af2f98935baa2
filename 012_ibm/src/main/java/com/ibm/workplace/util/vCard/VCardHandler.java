package com.ibm.workplace.util.vCard;

import java.util.Map;

/**
 * Turns the value of one vCard property into contact attributes.
 */
public interface VCardHandler {

	/**
	 * @param property the property name with its parameters, e.g. "ADR;TYPE=WORK"
	 * @param value the property value as it stands in the vCard
	 * @return the contact attributes (ContactVo keys) to their values
	 * @throws VCardParserException when the property or value is not valid vCard 3.0
	 */
	public Map getValues(String property, String value) throws VCardParserException;
}
