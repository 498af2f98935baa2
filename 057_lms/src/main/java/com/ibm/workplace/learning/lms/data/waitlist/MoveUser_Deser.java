/*
 * Builds a MoveUser from XML. createValue makes the object, and tryElementSetFromString fills
 * relativeMove as an int and userOid as text. Every other element, every attribute and all list
 * content go to BaseLearningDataObject_Deser.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class MoveUser_Deser extends BaseLearningDataObject_Deser {

	/** Property names */
	private static final QName relativeMoveQName = QNameTable.createQName("",
			"relativeMove");

	private static final QName userOidQName = QNameTable.createQName("",
			"userOid");

	/**
	 * Constructor method
	 * 
	 * @param javaType
	 * @param xmlType
	 * @param typeDescription
	 */
	public MoveUser_Deser(Class javaType, QName xmlType,
			TypeDesc typeDescription) {
		super(javaType, xmlType, typeDescription);
	}

	public void createValue() {
		// The casts in tryElementSetFromString depend on this value being a MoveUser.
		value = new MoveUser();
	}

	protected boolean tryAttributeSetFromString(QName attrQName,
			java.lang.String value) {
		return super.tryAttributeSetFromString(attrQName, value);
	}

	protected boolean tryElementSetFromString(
			javax.xml.namespace.QName elemQName, java.lang.String value) {

		int intValue;
		String objectValue;

		// A matched name returns true at once; only unmatched names reach the superclass. The ==
		// test matches only the QName instances QNameTable returned for these names.
		if (elemQName == relativeMoveQName) {
			// relativeMove is parsed as an int by SimpleDeserializer.parseint before it is stored.
			intValue = SimpleDeserializer.parseint(value);
			((MoveUser) this.value).setRelativeMove(intValue);
			return true;
		}

		else if (elemQName == userOidQName) {
			// userOid is stored as the raw element text, without parsing.
			objectValue = value;
			((MoveUser) this.value).setUserOid(objectValue);
			return true;
		}

		return super.tryElementSetFromString(elemQName, value);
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
		return super.tryElementSetFromObject(expectedType, objectValue);
	}

	protected boolean tryElementSetFromList(javax.xml.namespace.QName elemQName,
			java.util.List list) {
		return super.tryElementSetFromList(elemQName, list);
	}
}
