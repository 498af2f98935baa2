/*
 * Builds an AdminEnrollUserState from incoming XML. Each child element's QName is matched against
 * the constants below, and the value goes to the matching setter. Text-valued elements go through
 * tryElementSetFromString. List content for unmetPrerequisites goes through tryElementSetFromList.
 * Null object values are absorbed by tryElementSetFromObject. Every try method casts this.value,
 * so each relies on createValue having run first. Names not matched here fall through to
 * BaseLearningDataObject_Deser.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

// deserialiser class for serialising/deserialising 
// AdminEnrollUserState objects
public class AdminEnrollUserState_Deser extends BaseLearningDataObject_Deser {
	/** Property names */
	private static final QName alreadyEnrolledQName = QNameTable.createQName("",
			"alreadyEnrolled");

	/**
	 * Every element name has an empty namespace, so it matches only unqualified child elements.
	 * The local names are the same as those written by AdminEnrollUserState_Ser.
	 */
	private static final QName enrolledInSimilarOfferingQName = QNameTable
			.createQName("", "enrolledInSimilarOffering");

	private static final QName messageQName = QNameTable.createQName("",
			"message");

	private static final QName notOnEnrolledListQName = QNameTable.createQName(
			"", "notOnEnrolledList");

	private static final QName pendingApprovalQName = QNameTable.createQName(
			"", "pendingApproval");

	private static final QName unmetPrerequisitesQName = QNameTable.createQName(
			"", "unmetPrerequisites");

	private static final QName beforeRegistrationPeriodQName = QNameTable
			.createQName("", "beforeRegistrationPeriod");

	private static final QName afterRegistrationPeriodQName = QNameTable
			.createQName("", "afterRegistrationPeriod");

	private static final QName offeringFullQName = QNameTable.createQName("",
			"offeringFull");

	private static final QName successfulQName = QNameTable.createQName("",
			"successful");

	private static final QName unexpectedErrorQName = QNameTable.createQName(
			"", "unexpectedError");

	/**
	 * Create a new deserialiser
	 * 
	 */
	public AdminEnrollUserState_Deser(Class javaType, QName xmlType,
			TypeDesc typeDesc) {

		// Passes the Java type, XML type and type description straight to the base deserializer.
		// This class keeps no per-instance state of its own.
		super(javaType, xmlType, typeDesc);

	}

	/**
	 * 
	 * @see com.ibm.ws.webservices.engine.encoding.ser.DeserializerBase#createValue()
	 */
	public void createValue() {
		// Every setter call in the try methods writes into this new instance. An element that
		// never arrives leaves that property as the new object had it.
		value = new AdminEnrollUserState();
	}

	/**
	 * 
	 * @see com.ibm.ws.webservices.engine.encoding.ser.DeserializerBase#tryAttributeSetFromString(javax.xml.namespace.QName,
	 *      java.lang.String)
	 */
	protected boolean tryAttributeSetFromString(QName attrQName,
			java.lang.String value) {

		// This type declares no attributes of its own, so every attribute is left to the base
		// class.
		return super.tryAttributeSetFromString(attrQName, value);
	}

	/**
	 * 
	 * @see com.ibm.ws.webservices.engine.encoding.ser.DeserializerBase#tryElementSetFromString(javax.xml.namespace.QName,
	 *      java.lang.String)
	 */
	protected boolean tryElementSetFromString(QName elemQName,
			java.lang.String value) {

		// handled stays true on every branch that sets a property; an unmatched name returns the
		// superclass result instead. Names are compared with ==, so they match only the QName
		// instances QNameTable returned. An equal but distinct QName object falls through to the
		// superclass.
		boolean handled = true;
		String stringValue = value;
		boolean booleanValue;

		/* set the flag ALREADY_ENROLLED */

		if (elemQName == alreadyEnrolledQName) {
			// Each boolean flag follows one pattern: the element text is parsed by
			// SimpleDeserializer.parseboolean and the result is stored on the value being built.
			booleanValue = SimpleDeserializer.parseboolean(stringValue);
			((AdminEnrollUserState) this.value)
					.setAlreadyEnrolled(booleanValue);
		}

		else if (elemQName == enrolledInSimilarOfferingQName) {
			booleanValue = SimpleDeserializer.parseboolean(stringValue);
			((AdminEnrollUserState) this.value)
					.setEnrolledInSimilarOffering(booleanValue);
		}

		else if (elemQName == messageQName) {
			((AdminEnrollUserState) this.value).setMessage(stringValue);
		}

		else if (elemQName == notOnEnrolledListQName) {
			booleanValue = SimpleDeserializer.parseboolean(stringValue);
			((AdminEnrollUserState) this.value)
					.setNotOnEnrolledList(booleanValue);
		}

		else if (elemQName == pendingApprovalQName) {
			booleanValue = SimpleDeserializer.parseboolean(stringValue);
			((AdminEnrollUserState) this.value)
					.setPendingApproval(booleanValue);
		}

		else if (elemQName == beforeRegistrationPeriodQName) {
			booleanValue = SimpleDeserializer.parseboolean(stringValue);
			((AdminEnrollUserState) this.value)
					.setBeforeRegistrationPeriod(booleanValue);
		}

		else if (elemQName == afterRegistrationPeriodQName) {
			booleanValue = SimpleDeserializer.parseboolean(stringValue);
			((AdminEnrollUserState) this.value)
					.setAfterRegistrationPeriod(booleanValue);
		}

		else if (elemQName == offeringFullQName) {
			booleanValue = SimpleDeserializer.parseboolean(stringValue);
			((AdminEnrollUserState) this.value).setOfferingFull(booleanValue);
		}

		else if (elemQName == successfulQName) {
			booleanValue = SimpleDeserializer.parseboolean(stringValue);
			((AdminEnrollUserState) this.value).setSuccessful(booleanValue);
		}

		else if (elemQName == unexpectedErrorQName) {
			booleanValue = SimpleDeserializer.parseboolean(stringValue);
			((AdminEnrollUserState) this.value).setUnexpectedError(booleanValue);
		} else {
			/*
			 * Handle common deserialization for any additional elements sent
			 * across in the XML
			 */
			return super.tryElementSetFromString(elemQName, value);
		}

		// Reached only from a matched branch. unmetPrerequisites is absent from these branches
		// because its content arrives through tryElementSetFromList.
		return handled;
	}

	/**
	 * Only unmetPrerequisites is taken from list content; every other name goes to the base class.
	 */
	protected boolean tryElementSetFromList(QName elemQName, List list) {

        if (elemQName == unmetPrerequisitesQName) {
			UnmetPrerequisites[] arrayValue;
			// The array is sized to exactly list.size(), so toArray fills this array in place. An
			// empty list gives a zero-length array, not null. An element that is not an
			// UnmetPrerequisites makes toArray throw ArrayStoreException.
			arrayValue = new UnmetPrerequisites[list.size()];
			list.toArray(arrayValue);
			((AdminEnrollUserState) this.value)
					.setUnmetPrerequisites(arrayValue);
		} else {
			/*
			 * Handle common deserialization for any additional elements sent
			 * across in the XML
			 */
			return super.tryElementSetFromList(elemQName, list);
		}

		// Reached only after the unmetPrerequisites array has been stored.
		return true;
	}

	/**
	 * Null element values are treated as handled and ignored; any other value
	 * is passed on to the superclass.
	 */

	protected boolean tryElementSetFromObject(QName expectedType,
			java.lang.Object objectValue) {

		// expectedType is forwarded unchanged. No AdminEnrollUserState property is set directly
		// from an object value here.
		boolean handledElement = true;

		if (objectValue != null) {
			/*
			 * Handle common deserialization for any additional elements sent
			 * across in the XML
			 */
			return super.tryElementSetFromObject(expectedType, objectValue);
		}

		return handledElement;
	}

}
