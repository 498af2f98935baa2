/*
 * Builds a WaitListedCourses from XML. totalWaitListed is handled as an int and offeringOid as
 * text, and every other element, attribute and list is passed to Course_Deser. createValue
 * overrides the superclass so that the object being filled is a WaitListedCourses, which the casts
 * here require.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.workplace.learning.lms.data.common.Course_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

// deserialiser class for serialising/deserialising 
// WaitListeCourses objects

public class WaitListedCourses_Deser extends Course_Deser {

	/** Property names */
	private static final QName totalWaitListedQName = QNameTable.createQName(
			"", "totalWaitListed");

	/**
	 * Both element names are unqualified and match those written by WaitListedCourses_Ser.
	 */
	private static final QName offeringOidQName = QNameTable.createQName("",
			"offeringOid");

	/**
	 * Create a deserialiser for WaitListedCourses data object
	 * 
	 */
	public WaitListedCourses_Deser(Class javaType, QName xmlType,
			TypeDesc typeDesc) {
		// Only forwards to Course_Deser.
		super(javaType, xmlType, typeDesc);
	}

	/**
	 * Create a WaitListedCourses data object.
	 * 
	 * @see com.ibm.ws.webservices.engine.encoding.ser.DeserializerBase#createValue()
	 */
	public void createValue() {
		// The casts to WaitListedCourses in tryElementSetFromString depend on this value being
		// created here.
		value = new WaitListedCourses();
	}

	/**
	 * 
	 * @see com.ibm.ws.webservices.engine.encoding.ser.DeserializerBase#tryAttributeSetFromString(javax.xml.namespace.QName,
	 *      java.lang.String)
	 */
	protected boolean tryAttributeSetFromString(QName attrQName,
			java.lang.String value) {
		return super.tryAttributeSetFromString(attrQName, value);
	}

	/**
	 * 
	 * @see com.ibm.ws.webservices.engine.encoding.ser.DeserializerBase#tryElementSetFromString(javax.xml.namespace.QName,
	 *      java.lang.String)
	 */
	protected boolean tryElementSetFromString(QName elemQName,
			java.lang.String value) {

		boolean handled;
		int intValue;
		String stringValue;

		// handled is true for both matched names. An unmatched name returns whatever Course_Deser
		// reports instead.
		handled = true;

		if (elemQName == totalWaitListedQName) {
			// totalWaitListed is parsed with SimpleDeserializer.parseint, so element text of 12
			// stores the int 12.
			intValue = SimpleDeserializer.parseint(value);
			((WaitListedCourses) this.value).setTotalWaitListed(intValue);
		} else if (elemQName == offeringOidQName) {
			// offeringOid is stored as the element text, without parsing.
			stringValue = value;
			((WaitListedCourses) this.value).setOfferingOid(stringValue);
		} else {
	
			return super.tryElementSetFromString(elemQName, value);
		}

		return handled;
	}

	/**
	 * Null element values are treated as handled and ignored; any other value
	 * is passed on to the superclass.
	 */
	protected boolean tryElementSetFromObject(QName expectedType,
			java.lang.Object objectValue) {
		if (objectValue == null) {
			return true;
		}
		// A non-null object value is left to Course_Deser.
		return super.tryElementSetFromObject(expectedType, objectValue);
	}

	protected boolean tryElementSetFromList(QName elemQName, List list) {

		// This type adds no list-valued property, so all list content goes to Course_Deser.
		return super.tryElementSetFromList(elemQName, list);
	}

}
