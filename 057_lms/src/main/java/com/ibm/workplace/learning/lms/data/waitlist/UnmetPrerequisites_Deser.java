/*
 * Fills an UnmetPrerequisites from XML. Each of eight string properties arrives as an unqualified
 * child element and is stored as its raw text, without parsing. Each setter call casts this.value,
 * so createValue must have run before any try method. Unlisted names, attributes and list content
 * are passed to BaseLearningDataObject_Deser. Null object values are dropped without setting
 * anything.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

//deserialiser class for serialising/deserialising 
//UnmetPrerequisites objects
public class UnmetPrerequisites_Deser extends BaseLearningDataObject_Deser {
	/** Property names */
	private static final QName nameQName = QNameTable.createQName("", "name");
	
	/**
	 * The local names match the element names that UnmetPrerequisites_Ser writes, so each
	 * serialized child maps back to one setter here.
	 */
	private static final QName oidQName = QNameTable.createQName("", "oid");
	
	private static final QName categoryOidQName = QNameTable.createQName("", "categoryOid");
	
	private static final QName descriptionQName = QNameTable.createQName("", "description");
	
	private static final QName itemInfoQName = QNameTable.createQName("", "itemInfo");
	
	private static final QName learningPlanOidQName = QNameTable.createQName("", "learningPlanOid");
	
	private static final QName attributeOidQName = QNameTable.createQName("", "attributeOid");
	
	private static final QName refOidQName = QNameTable.createQName("", "refOid");
	

	/**
	 * Create a new deserialiser
	 * 
	 */
	public UnmetPrerequisites_Deser(Class javaType, QName xmlType,
			TypeDesc typeDesc) {

		// Only forwards to the base deserializer; no per-instance state is added.
		super(javaType, xmlType, typeDesc);

	}

	/**
	 * 
	 * @see com.ibm.ws.webservices.engine.encoding.ser.DeserializerBase#createValue()
	 */
	public void createValue() {
		// Each setter in tryElementSetFromString writes into this instance.
		value = new UnmetPrerequisites();
	}

	/**
	 * 
	 * @see com.ibm.ws.webservices.engine.encoding.ser.DeserializerBase#tryAttributeSetFromString(javax.xml.namespace.QName,
	 *      java.lang.String)
	 */
	protected boolean tryAttributeSetFromString(QName attrQName,
			java.lang.String value) {

		// This type declares no attributes, so every attribute is left to the base class.
		return super.tryAttributeSetFromString(attrQName, value);
	}

	/**
	 * 
	 * @see com.ibm.ws.webservices.engine.encoding.ser.DeserializerBase#tryElementSetFromString(javax.xml.namespace.QName,
	 *      java.lang.String)
	 */
	protected boolean tryElementSetFromString(QName elemQName,
			java.lang.String value) {

		// The QName constants are compared by reference. Each name appears in exactly one branch,
		// so the order of the branches does not change which setter runs.
		boolean handled = true;
		String objectValue = value;

		/* Set the name */

		if (elemQName == nameQName) {
			((UnmetPrerequisites) this.value).setName(objectValue);
		}
	
		else if (elemQName == oidQName) {
			((UnmetPrerequisites) this.value).setOid(objectValue);
		}
	
		else if (elemQName == categoryOidQName) {
			((UnmetPrerequisites) this.value).setCategoryOid(objectValue);
		}
	
		else if (elemQName == descriptionQName) {
			((UnmetPrerequisites) this.value).setDescription(objectValue);
		}
	
		else if (elemQName == itemInfoQName) {
			((UnmetPrerequisites) this.value).setItemInfo(objectValue);
		}
	
		else if (elemQName == learningPlanOidQName) {
			((UnmetPrerequisites) this.value).setLearningPlanOid(objectValue);
		}
		
		else if (elemQName == attributeOidQName) {
			((UnmetPrerequisites) this.value).setAttributeOid(objectValue);
		}
	
		else if (elemQName == refOidQName) {
			((UnmetPrerequisites) this.value).setRefOid(objectValue);
		}
		 
		else {
			/*
			 * Handle common deserialization for any additional elements sent
			 * across in the XML
			 */
			return super.tryElementSetFromString(elemQName, value);
		}

		// Reached only when one of the eight names matched; unmatched names returned the
		// superclass result earlier.
		return handled;
	}

	protected boolean tryElementSetFromList(QName elemQName, List list) {

		// This type has no list-valued property, so all list content goes to the base class.
		return super.tryElementSetFromList(elemQName, list);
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
		// A non-null object value is left entirely to the base class; no property here is set from
		// an object.
		return super.tryElementSetFromObject(expectedType, objectValue);

	}

}
