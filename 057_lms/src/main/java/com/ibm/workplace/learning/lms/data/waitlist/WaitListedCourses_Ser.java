/*
 * Writes a WaitListedCourses as one element. The children from Course_Ser come first, then
 * totalWaitListed as an XSD int and offeringOid as an XSD string. serialize takes the start-tag
 * attributes from addAttributes before opening the element, and closes it after addElements.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.workplace.learning.lms.data.common.Course_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

//Serialiser class for serialising/deserialising 
////WaitListeCourses objects
public class WaitListedCourses_Ser extends Course_Ser {

	/** Property names */
	private static final QName totalWaitListedQName = QNameTable.createQName(
			"", "totalWaitListed");

	/**
	 * XSD int type passed to serializeChild for totalWaitListed.
	 */
	private static final QName intQName = QNameTable.createQName(
			"http://www.w3.org/2001/XMLSchema", "int");

	private static final QName offeringOidQName = QNameTable.createQName("",
			"offeringOid");

	private static final QName stringQName = QNameTable.createQName(
			"http://www.w3.org/2001/XMLSchema", "string");

	/**
	 * Create a new serialiser for an WaitListedCourses object
	 * 
	 */
	public WaitListedCourses_Ser(Class javaType, QName xmlType,
			TypeDesc typeDescription) {
		// Only forwards to Course_Ser.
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

		// The attributes are built first because they are part of the start tag. The children go
		// between startElement and endElement.
		context.startElement(qName, addAttributes(attributes,
				objectToSerialize, context));

		addElements(objectToSerialize, context);
		context.endElement();

	}

	/**
	 * Adds nothing of its own; Course_Ser decides the attributes.
	 */
	protected Attributes addAttributes(Attributes attrs,
			Object objectToSerialize, SerializationContext context)
			throws IOException {

		/* May be we need to add some code here to add some attributes */

		return super.addAttributes(attrs, objectToSerialize, context);

	}

	protected void addElements(Object objectToSerialize,
			SerializationContext context) throws IOException {

		// Course_Ser's children are written before totalWaitListed and offeringOid.
		super.addElements(objectToSerialize, context);

		/* Add all the inner elements */
		WaitListedCourses awd = (WaitListedCourses) objectToSerialize;

		/*
		 * Write the total element.
		 */
		QName itemToSerializeQName = totalWaitListedQName;
		// stringValue is first given a real value for offeringOid; the totalWaitListed step does
		// not use it.
		String stringValue = null;

		// The int count is boxed because serializeChild takes an Object. A count of 5 becomes a
		// totalWaitListed element typed as XSD int, holding 5.
		serializeChild(itemToSerializeQName, null, new Integer(awd
				.getTotalWaitListed()), intQName, true, null, context);

		itemToSerializeQName = offeringOidQName;
		stringValue = awd.getOfferingOid();

		// A non-null offeringOid becomes a bare text element when no xsi:type is wanted. A null
		// offeringOid, or any offeringOid when xsi:type is wanted, goes through serializeChild
		// with the XSD string type.
		if (stringValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(itemToSerializeQName, null, stringValue
					.toString());
		} else {
			serializeChild(itemToSerializeQName, null, stringValue, stringQName,
					true, null, context);
		}
	}
}
