package com.ibm.workplace.elearn.user;

import java.util.ArrayList;

/**
 * Objects of this class serve as the attribute structure that will 
 * retain the field information of any kind (both string or object) 
 * that forms the part of an LDIF file.
 * 
 * 
 */
public class LdifAttribute {
	private String name;
	/**
	 * Never null after the name-only or name/value constructors. The list constructor and
	 * setValues keep the caller's list itself, so a null list makes setValue and getValue throw.
	 */
	private ArrayList values;

	/**
	 * Sets the field name and initializes the
	 * value array.
	 * @param name of the field
	 */
	public LdifAttribute(String name) {
		this.name = name;
		this.values = new ArrayList();
	}
	
	/**
	 * Constructor method
	 *  
	 * @param name name of the field
	 * @param values initial list of values to assign
	 */
	public LdifAttribute(String name, ArrayList values) {
		this.name = name;
		this.values = values;
	}

	/**
	 * Constructor method
	 * @param name of field
	 * @param value initial value to store
	 */
	public LdifAttribute(String name, String value) {
		this.name = name;
		this.values = new ArrayList();
		setValue(value);
	}

	/**
	 * Sets a list of values to the attribute
	 * @param values to set to the field 
	 */
	public void setValues(ArrayList values) {
		this.values = values;
	}

	/**
	 * Sets a single value to the attribute
	 * @param value to set to the field
	 */
	public void setValue(Object value) {
		this.values.clear();
		// Clears first, so exactly one value remains afterward whatever was held before.
		this.values.add(0, value );
	}

	/**
	 * Retrieves all of the values assigned to this attribute
	 * @return list of values
	 */
	public ArrayList getValues() {
		return this.values;
	}
	 
	/**
	 * Retrieves the single value assigned to this attribute
	 * @return the field value
	 */
	public Object getValue() {
		// Throws IndexOutOfBoundsException when no value is held, for example right after the
		// name-only constructor.
		return this.values.get(0);
	}

	/**
	 * Retrieves the name assigned to this attribute
	 * @return the name assigned to this attribute
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the name of the attribute
	 * @param name assign to the attribute
	 */
	public void setName(String name) {
		this.name = name;
	}
}
