/*
 * Writes an UnmetPrerequisites as one element. serialize takes the start-tag attributes from
 * addAttributes and opens the element. addElements then writes the base-class children followed by
 * eight string children, and the element is closed. Each string child takes one of two paths,
 * depending on whether the value is null and whether the context wants xsi:type. The children come
 * out in alphabetical order of their names, as set by the call sequence in addElements rather than
 * by the order of the fields.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

// Serialiser class for serialising/deserialising 
//UnmetPreqerequisites objects
public class UnmetPrerequisites_Ser extends BaseLearningDataObject_Ser {

	/** Property names */
	private static final QName nameQName = QNameTable.createQName("", "name");
	
	/**
	 * Element names are unqualified. stringQName is the XSD type passed to serializeChild when the
	 * typed path is taken.
	 */
	private static final QName oidQName = QNameTable.createQName("", "oid");
	
	private static final QName learningPlanOidQName = QNameTable.createQName("",
			"learningPlanOid");
	
	private static final QName itemInfoQName = QNameTable.createQName("", "itemInfo");
	
	private static final QName categoryOidQName = QNameTable.createQName("", "categoryOid");
	
	private static final QName attributeOidQName = QNameTable.createQName("", "attributeOid");
	
	private static final QName refOidQName = QNameTable.createQName("", "refOid");
	
	private static final QName descriptionQName = QNameTable.createQName("", "description");
	
	private static final QName stringQName = QNameTable.createQName(
			"http://www.w3.org/2001/XMLSchema", "string");

	/**
	 * Create a new serialiser for an UnmetPrerequisites object
	 * 
	 */
	public UnmetPrerequisites_Ser(Class javaType, QName xmlType,
			TypeDesc typeDescription) {
		// Only forwards to the base serializer.
		super(javaType, xmlType, typeDescription);
	}

	/**
	 * @see com.ibm.ws.webservices.engine.encoding.Serializer#serialize(javax.xml.namespace.QName,
	 *      org.xml.sax.Attributes, java.lang.Object,
	 *      com.ibm.ws.webservices.engine.encoding.SerializationContext)
	 */
	public void serialize(QName qName, Attributes attributes,
			Object objectToSerialize, SerializationContext context)
			throws IOException {

		// Attributes are computed before startElement because they belong to the start tag. The
		// children are written only once the element is open.
		context.startElement(qName, addAttributes(attributes,
				objectToSerialize, context));
		
		addElements(objectToSerialize, context);
		context.endElement();

	}

	/**
	 * Adds nothing of its own; the base class decides the attributes.
	 */
	protected Attributes addAttributes(Attributes attrs,
			Object objectToSerialize, SerializationContext context)
			throws IOException {

		/* May be we need to add some code here to add some attributes */

		return super.addAttributes(attrs, objectToSerialize, context);

	}

	protected void addElements(Object objectToSerialize,
			SerializationContext context) throws IOException {

		// Base-class children are written first, so they come before attributeOid and the other
		// seven properties.
		super.addElements(objectToSerialize, context);

		/* Add all the inner elements */
		UnmetPrerequisites up = (UnmetPrerequisites) objectToSerialize;
		
		/* Write the attributeoid element */

		QName TaxonomyNodeQName = attributeOidQName;
		// TaxonomyNodeQName and stringValue are reused for each of the eight properties. Each
		// block sets the element name, reads the getter, then picks a path.
		String stringValue = up.getAttributeOid();

		// Plain path: a non-null value with no xsi:type wanted becomes a bare text element.
		// Otherwise serializeChild writes it with the XSD string type; a null value always takes
		// this second path.
		if (stringValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(TaxonomyNodeQName, null, stringValue
					.toString());
		} else {
			serializeChild(TaxonomyNodeQName, null, stringValue, stringQName,
					true, null, context);
		}

		/* Write the categoryoid element */

		TaxonomyNodeQName = categoryOidQName;
		stringValue = up.getCategoryOid();

		// Same two-way choice for categoryOid; the test must be repeated because each property may
		// be null independently.
		if (stringValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(TaxonomyNodeQName, null, stringValue
					.toString());
		} else {
			serializeChild(TaxonomyNodeQName, null, stringValue, stringQName,
					true, null, context);
		}

		/* Write the description element */

		TaxonomyNodeQName = descriptionQName;
		stringValue = up.getDescription();

		if (stringValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(TaxonomyNodeQName, null, stringValue
					.toString());
		} else {
			serializeChild(TaxonomyNodeQName, null, stringValue, stringQName,
					true, null, context);
		}
		
		/* Write the iteminfo element */

		TaxonomyNodeQName = itemInfoQName;
		// itemInfo follows the same rule. A null itemInfo goes through serializeChild even when
		// the context does not want xsi:type.
		stringValue = up.getItemInfo();

		if (stringValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(TaxonomyNodeQName, null, stringValue
					.toString());
		} else {
			serializeChild(TaxonomyNodeQName, null, stringValue, stringQName,
					true, null, context);
		}

		/* Write the learningplanoid element */

		TaxonomyNodeQName = learningPlanOidQName;
		stringValue = up.getLearningPlanOid();

		if (stringValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(TaxonomyNodeQName, null, stringValue
					.toString());
		} else {
			serializeChild(TaxonomyNodeQName, null, stringValue, stringQName,
					true, null, context);
		}

		/* Write the name element */

		TaxonomyNodeQName = nameQName;
		stringValue = up.getName();

		// name follows the same rule. It comes after learningPlanOid only because of the
		// alphabetical call sequence.
		if (stringValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(TaxonomyNodeQName, null, stringValue
					.toString());
		} else {
			serializeChild(TaxonomyNodeQName, null, stringValue, stringQName,
					true, null, context);
		}

		/* Write the oid element */

		TaxonomyNodeQName = oidQName;
		stringValue = up.getOid();

		if (stringValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(TaxonomyNodeQName, null, stringValue
					.toString());
		} else {
			serializeChild(TaxonomyNodeQName, null, stringValue, stringQName,
					true, null, context);
		}

		/* Write the refoid element */

		TaxonomyNodeQName = refOidQName;
		stringValue = up.getRefOid();

		// refOid is the last child written before serialize closes the element.
		if (stringValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(TaxonomyNodeQName, null, stringValue
					.toString());
		} else {
			serializeChild(TaxonomyNodeQName, null, stringValue, stringQName,
					true, null, context);
		}
	}
}
