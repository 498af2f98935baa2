/*
 * Builds extended data elements for events in one constructor call by setting the name, type and
 * values on the library implementation; CbeHelper adds these to its event for component types and
 * stack traces.
 */
package com.ibm.workplace.util.logging;

import org.eclipse.hyades.logging.events.cbe.impl.ExtendedDataElementImpl;

public class ExtendedDataElementLocal extends ExtendedDataElementImpl
{	
	public ExtendedDataElementLocal()
	{
		super();
	}

	/**
	 * @param name
	 * @param type
	 * @param values
	 * @param hexValues
	 */
	public ExtendedDataElementLocal(String name, String type, String[] values, byte[] hexValues)
	{
		this();
        super.setName(name);
        super.setType(type);
        super.setValues(values);
        super.setValuesAsByteArray(hexValues);
	}

	/**
	 * @param name
	 * @param type
	 * @param values
	 */
	public ExtendedDataElementLocal (String name, String type, String values)
	{
		this();
        super.setName(name);
        super.setType(type);
        // Stores one whole string as the value, such as a printed stack trace.
        super.setValuesAsString(values);
	}
}
